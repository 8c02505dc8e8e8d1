/*
 * Drives PlayerFragment inside a real Q_MainActivity, using the shared Q_PlayerManager and the
 * shadow MediaPlayer tracks from Q_PlayerManagerTest.album(). The first test checks that the
 * panel's cover, seek bar and play/pause drawable follow what the manager plays, and that its
 * buttons and seek bar drive the player. The second checks that expanding the sliding panel sets
 * allowDrawerOpen to false and collapsing sets it back to true. idle() runs 300 ms of posted work,
 * and settle() steps the panel's scroll the way drawn frames would.
 */
package com.kunminx.mymusic.q_ui.q_page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.SeekBar;

import com.kunminx.mymusic.Q_MainActivity;
import com.kunminx.mymusic.databinding.FragmentPlayerBinding;
import com.kunminx.mymusic.q_player.Q_PlayerManagerTest;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.player.helper.MediaPlayerHelper;
import com.music.downloader.free.dddpui.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PlayerFragmentTest {

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Frames as drawing would run them: the panel slides in computeScroll. */
    static void settle(SlidingUpPanelLayout sliding) {
        // 60 frames of 16 ms, about 960 ms in all, give the slide time to reach its final state.
        for (int i = 0; i < 60; i++) {
            sliding.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void panelFollowsWhatPlaysAndDrivesThePlayer() {
        Q_MainActivity activity = Robolectric.buildActivity(Q_MainActivity.class).setup().get();
        PlayerFragment fragment = (PlayerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.player_fragment);
        FragmentPlayerBinding b = fragment.mBinding;
        Q_PlayerManager manager = Q_PlayerManager.sManager;
        MediaPlayer player = MediaPlayerHelper.getInstance(activity).getMediaPlayer();

        // A screen plays its list from a row.
        manager.loadAlbum(Q_PlayerManagerTest.album());
        manager.playAudio(1);
        idle();
        assertTrue(player.isPlaying());
        assertEquals("cover1", fragment.mPlayerViewModel.coverImg.get());
        // Track 1 lasts 61_000 ms in album(), and the seek bar's max is set to the track length.
        assertEquals(61_000, b.seekBottom.getMax());
        // The play/pause drawable's progress is 1 while playing and 0 while paused.
        assertEquals(1f, b.playPause.mDrawable.mProgress, 0f);

        // Play/pause pauses and resumes the same track; the button turns back to the play sign.
        b.playPause.performClick();
        idle();
        assertFalse(player.isPlaying());
        assertEquals(0f, b.playPause.mDrawable.mProgress, 0f);
        b.playPause.performClick();
        idle();
        assertTrue(player.isPlaying());
        // Resuming keeps index 1 instead of starting another track.
        assertEquals(1, manager.mController.mPlayingInfoManager.mAlbumIndex);

        // Next from the last track goes to the first, previous from the first to the last.
        b.next.performClick();
        b.next.performClick();
        idle();
        assertEquals(0, manager.mController.mPlayingInfoManager.mAlbumIndex);
        assertEquals("cover0", fragment.mPlayerViewModel.coverImg.get());
        b.previous.performClick();
        idle();
        assertEquals(2, manager.mController.mPlayingInfoManager.mAlbumIndex);
        assertEquals(62_000, b.seekBottom.getMax());

        // The bar follows the position, and a release seeks to where it was let go.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(player.getCurrentPosition(), b.seekBottom.getProgress(), 1000);
        b.seekBottom.setProgress(30_000);
        // onStopTrackingTouch is called by hand, as a released drag would call it, so the player
        // seeks to the bar's 30_000.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(b.seekBottom).getOnSeekBarChangeListener();
        listener.onStopTrackingTouch(b.seekBottom);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30_000, player.getCurrentPosition());
    }

    @Test
    public void openPanelLocksTheDrawer() {
        Q_MainActivity activity = Robolectric.buildActivity(Q_MainActivity.class).setup().get();
        activity.onWindowFocusChanged(true);
        SlidingUpPanelLayout sliding = activity.findViewById(R.id.sliding_layout);

        sliding.setPanelState(PanelState.EXPANDED);
        settle(sliding);
        assertEquals(PanelState.EXPANDED, sliding.getPanelState());
        // The check reads the activity view model's allowDrawerOpen value rather than the drawer
        // itself.
        assertEquals(Boolean.FALSE, activity.mMainActivityViewModel.allowDrawerOpen.getValue());

        sliding.setPanelState(PanelState.COLLAPSED);
        settle(sliding);
        assertEquals(Boolean.TRUE, activity.mMainActivityViewModel.allowDrawerOpen.getValue());
    }
}
