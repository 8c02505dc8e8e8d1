/*
 * Tests the navigation drawer in Q_MainActivity: which rows it shows, which intents they start,
 * and a hidden switch on its header. Q_MainActivityTest.reset() runs before and after each test to
 * clear shared state, including Constants.isShowYT and the FreeMusic values the tests change.
 * launch() destroys any earlier activity before starting a new one. click() returns the next
 * activity the tapped row started.
 */
package com.kunminx.mymusic.q_ui.q_page;

import static com.kunminx.mymusic.Q_MainActivityTest.idle;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.Q_MainActivity;
import com.kunminx.mymusic.Q_MainActivityTest;
import com.kunminx.mymusic.q_playlist.Q_PlaylistActivity;
import com.kunminx.mymusic.q_util.*;
import com.music.downloader.free.dddpui.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The drawer's rows and its hidden header switch. */
@RunWith(RobolectricTestRunner.class)
public class DrawerFragmentTest {
    ActivityController<Q_MainActivity> controller;

    @Before
    public void setUp() {
        Q_MainActivityTest.reset();
    }

    @After
    public void tearDown() {
        // Every test calls launch, so controller is set by the time tearDown runs.
        controller.pause().stop().destroy();
        Q_MainActivityTest.reset(); // isShowYT stays on otherwise
    }

    DrawerFragment launch() {
        // Relaunching builds a new drawer, so a FreeMusic value changed between launches can show
        // up in the row count.
        if (controller != null) controller.pause().stop().destroy();
        controller = Q_MainActivityTest.start();
        return (DrawerFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.drawer_fragment);
    }

    Intent click(DrawerFragment drawer, int row) {
        drawer.mBinding.rv.findViewHolderForAdapterPosition(row).itemView.performClick();
        idle();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    @Test
    public void rowsOpenDownloadsPlaylistsShareAndTheStore() {
        // A non-empty promotionID points the fourth row's store link at that package instead of
        // the app's own.
        Q_App.getFreeMusic().promotionID = "com.example.pro";
        DrawerFragment drawer = launch();
        assertEquals(4, drawer.mBinding.rv.getAdapter().getItemCount());
        assertEquals(Q_DownloadedActivity.class.getName(), click(drawer, 0).getComponent().getClassName());
        assertEquals(Q_PlaylistActivity.class.getName(), click(drawer, 1).getComponent().getClassName());
        Intent share = click(drawer, 2);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.music.downloader.free.dddpui"));
        assertEquals("market://details?id=com.example.pro", click(drawer, 3).getDataString());
    }

    @Test
    public void versionProOnlyOutsideJmdModeAndOwnPackageWithoutPromotion() {
        // With "30" the fourth row is absent; with "31" it comes back.
        Q_App.getFreeMusic().VersionJMD = "30"; // JMD mode
        assertEquals(3, launch().mBinding.rv.getAdapter().getItemCount());
        Q_App.getFreeMusic().VersionJMD = "31";
        // An empty promotionID makes the store link use the app's own package.
        Q_App.getFreeMusic().promotionID = "";
        DrawerFragment drawer = launch();
        assertEquals(4, drawer.mBinding.rv.getAdapter().getItemCount());
        assertEquals("market://details?id=com.music.downloader.free.dddpui", click(drawer, 3).getDataString());
    }

    @Test
    public void eightHeaderTapsWithinASecondShowYouTube() {
        DrawerFragment drawer = launch();
        // Two idle seconds first let any earlier tap window run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        for (int i = 0; i < 8; i++) { // slower: 150 ms apart, 1050 ms from first to last
            drawer.mBinding.header.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
        }
        // A one-second wait separates the slow series from the quick one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int i = 0; i < 7; i++) drawer.mBinding.header.performClick(); // fewer: 7 quick ones
        // Seven quick taps leave the switch off, so the eighth is the one that turns it on.
        assertFalse(Constants.isShowYT);
        drawer.mBinding.header.performClick();
        assertTrue(Constants.isShowYT);
        assertEquals("show", ShadowToast.getTextOfLatestToast());
    }
}
