/*
 * Drives the shared Q_PlayerManager through Robolectric's shadow MediaPlayer. album() registers
 * media info for three URLs so the shadow player can prepare them. The test then plays a track,
 * completes it and fails it, reading the controller's album index and pauseLiveData after each
 * step. The main looper is idled after every action because preparation and listener callbacks run
 * through it. PlayerFragmentTest reuses album() and depends on its covers and durations.
 */
package com.kunminx.mymusic.q_player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.player.PlayerController;
import com.kunminx.player.helper.MediaPlayerHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class Q_PlayerManagerTest {

    /** Three tracks the player can prepare at once: durations 60, 61 and 62 s, covers cover0..2. */
    public static Q_TestAlbum album() {
        ArrayList<Q_TestAlbum.TestMusic> musics = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            Q_TestAlbum.TestMusic music = new Q_TestAlbum.TestMusic();
            music.setUrl("http://music.test/" + i + ".mp3");
            music.setCoverImg("cover" + i);
            // A URL with no registered media info cannot be prepared by the shadow player.
            // Durations are 60_000 + i * 1000 ms, so track 2 lasts 62_000 ms.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(music.getUrl()), new ShadowMediaPlayer.MediaInfo(60_000 + i * 1000, 0));
            musics.add(music);
        }
        Q_TestAlbum album = new Q_TestAlbum();
        album.setMusics(musics);
        return album;
    }

    @Test
    public void finishedTrackPlaysTheNextAndFailedTrackStopsUntilPlayedAgain() {
        Q_PlayerManager manager = Q_PlayerManager.getInstance();
        PlayerController controller = manager.mController;
        MediaPlayer player = MediaPlayerHelper.getInstance(manager.mContext).getMediaPlayer();
        manager.loadAlbum(album());
        manager.playAudio(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals("cover2", manager.getCurrentPlayingMusic().getCoverImg());

        // Completion on the last track (index 2) wraps to index 0 and keeps playing instead of
        // stopping.
        shadowOf(player).invokeCompletionListener();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, controller.mPlayingInfoManager.mAlbumIndex);
        assertTrue(player.isPlaying());
        assertEquals(Boolean.FALSE, controller.pauseLiveData.getValue());

        // An error leaves the index at 0 but sets pauseLiveData to true, so the panel shows the
        // track as paused.
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, controller.mPlayingInfoManager.mAlbumIndex);
        assertEquals(Boolean.TRUE, controller.pauseLiveData.getValue());

        // Play after a failure prepares the same track anew.
        controller.playAudio(manager.mContext);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isPlaying());
        assertEquals(0, controller.mPlayingInfoManager.mAlbumIndex);
    }
}
