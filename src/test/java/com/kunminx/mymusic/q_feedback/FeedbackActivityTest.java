/*
 * Opens FeedbackActivity and takes the dialog of its B_FeedbackDialogFragment. The tests check how
 * the star rating sets the label, that OK under four stars stores the never-show flag in
 * customSetting, and that only cancel closes the dialog, leaving that flag untouched.
 */
package com.kunminx.mymusic.q_feedback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.music.downloader.free.dddpui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {
    private FeedbackActivity activity;
    private Dialog dialog;

    @Before
    public void showDialog() {
        activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // Idling runs the fragment transaction so the dialog fragment exists before the lookup.
        shadowOf(getMainLooper()).idle();
        dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("B_FeedbackDialogFragment")).getDialog();
    }

    private String rate(float stars) {
        ((RatingBar) dialog.findViewById(R.id.b_rating_bar)).setRating(stars);
        return ((TextView) dialog.findViewById(R.id.likeOrdislike)).getText().toString();
    }

    private SharedPreferences settings() {
        return activity.getSharedPreferences("customSetting", Context.MODE_PRIVATE);
    }

    @Test
    public void okUnderFourStarsStoresNeverShowAgainAndCloses() {
        assertTrue(dialog.isShowing());
        assertEquals("Disliked it", rate(2));
        dialog.findViewById(R.id.ok).performClick();
        // With a default of true, reading false shows the value was actually written.
        assertFalse(settings().getBoolean("isShowFeedbackDialog", true));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void ratingWordsChangeAfterTheirInclusiveBounds() {
        // Each pair is a bound and the half star above it: 2, 3 and 4 keep the lower word, while
        // 2.5, 3.5 and 4.5 take the next.
        float[] stars = {0.5f, 2, 2.5f, 3, 3.5f, 4, 4.5f, 5};
        String[] words = {"Disliked it", "Disliked it", "It's OK", "It's OK", "Like it", "Like it", "Love it", "Love it"};
        for (int i = 0; i < stars.length; i++) assertEquals(words[i], rate(stars[i]));
    }

    @Test
    public void backAndOutsideTapsKeepItOpenAndCancelLeavesTheSetting() {
        dialog.onBackPressed();
        // ACTION_OUTSIDE at negative coordinates is a tap outside the window, which a dialog that
        // cancels on outside touch would close.
        dialog.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -10, -10, 0));
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.cancel).performClick();
        assertFalse(dialog.isShowing());
        // contains rather than getBoolean, because cancel must leave the key absent.
        assertFalse(settings().contains("isShowFeedbackDialog"));
    }
}
