/*
 * Each call sets a new listener with its own lastClick, replacing the view's previous listener.
 */
package com.kunminx.architecture.utils;

import android.view.View;

/**
 * Click helpers: a listener that ignores repeated taps on the same view within a short window.
 */
public final class ClickUtils {
    private static final long DEBOUNCING_DEFAULT_VALUE = 200;

    private ClickUtils() {
    }

    public static void applySingleDebouncing(View view, View.OnClickListener listener) {
        view.setOnClickListener(new View.OnClickListener() {
            long lastClick;

            @Override
            public void onClick(View v) {
                long now = android.os.SystemClock.uptimeMillis();
                // Example: taps come at 1000, 1150 and 1250 ms. The first passes, 1150 is 150 ms
                // after it and is dropped, and 1250 is 250 ms after it and passes.
                if (lastClick == 0 || now - lastClick >= DEBOUNCING_DEFAULT_VALUE) {
                    lastClick = now;
                    listener.onClick(v);
                }
            }
        });
    }
}
