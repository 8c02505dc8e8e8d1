/*
 * A plain View that hosts one PlayPauseDrawable: it sizes the drawable to the whole view, paints
 * it in onDraw and accepts it in verifyDrawable, so the drawable's invalidateSelf calls redraw the
 * view while the animation runs.
 */
package com.kunminx.mymusic.q_ui.q_view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The play/pause button: draws a PlayPauseDrawable; mAnimatorSet holds its running change
 * (Q_AdapterBinding.isPlaying starts it).
 */
public class PlayPauseView extends View {
    public final PlayPauseDrawable mDrawable = new PlayPauseDrawable();
    public AnimatorSet mAnimatorSet;

    public PlayPauseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The callback routes the drawable's invalidateSelf to this view.
        mDrawable.setCallback(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mDrawable.setBounds(0, 0, w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mDrawable.draw(canvas);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Without this match, invalidations from the drawable would be ignored.
        return who == mDrawable || super.verifyDrawable(who);
    }
}
