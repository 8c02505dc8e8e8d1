/*
 * A text view kept as its own type for the player panel's lyrics, with only the constructor
 * inflation needs.
 */
package com.kunminx.mymusic.q_ui.q_view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The lyrics area of the player panel: text the layout gives it (the tracks carry no lyrics).
 */
public class LyricView extends AppCompatTextView {
    public LyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
