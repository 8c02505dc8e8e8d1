/*
 * Draws a morphing play/pause icon: draw blends each of eight corners between the play and pause
 * tables by mProgress and fills the two resulting four-sided shapes in white. getPausePlayAnimator
 * returns an animator that moves mProgress from where it is toward the sign mIsPlay picks,
 * redrawing on each frame. Set mIsPlay before asking for the animator, and start the returned
 * animator yourself.
 */
package com.kunminx.mymusic.q_ui.q_view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * The play sign (a triangle) that turns into the pause sign (two bars) and back. mIsPlay says which
 * sign getPausePlayAnimator heads for: the pause sign while music plays.
 */
public class PlayPauseDrawable extends Drawable {
    /** Corners (x, y in a unit square) of the left and the right half, as play and as pause. */
    private static final float[] PLAY = {0.3f, 0.2f, 0.55f, 0.35f, 0.55f, 0.65f, 0.3f, 0.8f,
            0.55f, 0.35f, 0.8f, 0.5f, 0.8f, 0.5f, 0.55f, 0.65f};
    /**
     * Same corner order as PLAY, so corner k of one table morphs into corner k of the other.
     */
    private static final float[] PAUSE = {0.25f, 0.2f, 0.42f, 0.2f, 0.42f, 0.8f, 0.25f, 0.8f,
            0.58f, 0.2f, 0.75f, 0.2f, 0.75f, 0.8f, 0.58f, 0.8f};
    public boolean mIsPlay;
    /** 0 draws the play sign, 1 the pause sign. */
    public float mProgress;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();

    public PlayPauseDrawable() {
        mPaint.setColor(Color.WHITE);
    }

    public Animator getPausePlayAnimator() {
        // Starting from the current mProgress lets a reversal mid-animation carry on smoothly
        // instead of jumping to an end.
        ValueAnimator animator = ValueAnimator.ofFloat(mProgress, mIsPlay ? 1f : 0f);
        animator.addUpdateListener(animation -> {
            mProgress = (float) animation.getAnimatedValue();
            invalidateSelf();
        });
        return animator;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        mPath.reset();
        for (int i = 0; i < PLAY.length; i += 2) {
            // Linear blend: with mProgress 0.5 the first corner's x is 0.3 + (0.25 - 0.3) * 0.5 =
            // 0.275 of the width.
            float x = bounds.left + bounds.width() * (PLAY[i] + (PAUSE[i] - PLAY[i]) * mProgress);
            float y = bounds.top + bounds.height() * (PLAY[i + 1] + (PAUSE[i + 1] - PLAY[i + 1]) * mProgress);
            // Indices 0 and 8 begin the two halves, so each half is a separate subpath of four
            // corners.
            if (i % 8 == 0) {
                mPath.moveTo(x, y);
            } else {
                mPath.lineTo(x, y);
            }
        }
        // Filling with the paint's default fill style closes each subpath, so both halves come out
        // as solid shapes.
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Translucent because the shape covers only part of its bounds.
        return PixelFormat.TRANSLUCENT;
    }
}
