/*
 * Checks UpdateActivity's loading dialog by advancing the paused main looper: back does not close
 * it, it closes at exactly 2000 ms, and destroying the activity first closes it at once with
 * nothing left to reopen it.
 */
package com.kunminx.mymusic;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class UpdateActivityTest {
    @Test
    public void loadingDialogCannotBeCancelledAndClosesAfterTwoSeconds() {
        ProgressDialog dialog = Robolectric.buildActivity(UpdateActivity.class).setup().get().progressDialog;
        assertTrue(dialog.isShowing());
        dialog.onBackPressed();
        // 1999 ms and then 1 ms pin the close to the 2000 ms mark.
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertTrue(dialog.isShowing());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void destroyedWithinTheTwoSecondsClosesTheDialog() {
        ProgressDialog dialog = Robolectric.buildActivity(UpdateActivity.class).setup().destroy().get().progressDialog;
        assertFalse(dialog.isShowing());
        // Letting the delay pass after destroy checks that no pending task shows it again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(dialog.isShowing());
    }
}
