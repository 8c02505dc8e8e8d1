/*
 * Animates a PlayPauseView's drawable to its playing or paused shape. Both branches run the same
 * steps and differ only in the flag written to the drawable.
 */
package com.kunminx.mymusic.q_ui.q_base;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.view.animation.DecelerateInterpolator;

import com.kunminx.mymusic.q_ui.q_view.PlayPauseDrawable;
import com.kunminx.mymusic.q_ui.q_view.PlayPauseView;

public abstract class Q_AdapterBinding {
    public static void isPlaying(PlayPauseView playPauseView, boolean isPlaying) {
        if (isPlaying) {
            // Cancelling first stops an earlier animation from still driving the same drawable.
            if (playPauseView.mAnimatorSet != null) {
                playPauseView.mAnimatorSet.cancel();
            }
            playPauseView.mAnimatorSet = new AnimatorSet();
            PlayPauseDrawable drawable = playPauseView.mDrawable;
            // The flag is written before the animator is requested, so the drawable already holds
            // the target state when its animator is built.
            drawable.mIsPlay = true;
            Animator pausePlayAnim = drawable.getPausePlayAnimator();

            playPauseView.mAnimatorSet.setInterpolator(new DecelerateInterpolator());
            // 200 ms with deceleration; these settings apply to the set, which plays the drawable
            // animator.
            playPauseView.mAnimatorSet.setDuration(200);
            playPauseView.mAnimatorSet.play(pausePlayAnim);
            // The new set is stored on the view so the next call can cancel it.
            playPauseView.mAnimatorSet.start();
        }
        else {
            if (playPauseView.mAnimatorSet != null) {
                playPauseView.mAnimatorSet.cancel();
            }
            playPauseView.mAnimatorSet = new AnimatorSet();
            PlayPauseDrawable drawable = playPauseView.mDrawable;
            // False selects the paused state; the remaining steps mirror the playing branch.
            drawable.mIsPlay = false;
            Animator pausePlayAnim = drawable.getPausePlayAnimator();

            playPauseView.mAnimatorSet.setInterpolator(new DecelerateInterpolator());
            playPauseView.mAnimatorSet.setDuration(200);
            playPauseView.mAnimatorSet.play(pausePlayAnim);
            playPauseView.mAnimatorSet.start();
        }
    }
}
