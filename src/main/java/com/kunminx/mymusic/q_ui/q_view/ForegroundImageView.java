/*
 * An image view kept as its own class for the player panel's album art, adding nothing to
 * AppCompatImageView beyond the layout constructor.
 */
package com.kunminx.mymusic.q_ui.q_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The album art of the player panel: an image view that also draws the android:foreground the
 * layout gives it (every view does from API 23).
 */
public class ForegroundImageView extends AppCompatImageView {
    /**
     * The two-argument constructor is the one layout inflation calls.
     */
    public ForegroundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
