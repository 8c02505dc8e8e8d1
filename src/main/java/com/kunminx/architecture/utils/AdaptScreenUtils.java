/*
 * Hands back the metrics of the given Resources as they are, with nothing scaled or changed.
 */
package com.kunminx.architecture.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen adaptation: the display metrics that a Resources object lays out with.
 */
public final class AdaptScreenUtils {
    private AdaptScreenUtils() {
    }

    public static DisplayMetrics getDisplayMetrics(Resources resources) {
        return resources.getDisplayMetrics();
    }
}
