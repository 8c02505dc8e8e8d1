/*
 * Tests the screen for one playlist, reusing the helpers from Q_PlaylistActivityTest. setUp resets
 * the database singleton and seeds playlist A with songs A1 and A2, plus an empty playlist B. It
 * then opens the detail activity for A through the extra_playlist extra. Each test acts on song
 * rows, their options menus and the shared Q_PlayerManager. The share test needs each song's path
 * to resolve through the FileProvider under the current test's external storage.
 */
package com.kunminx.mymusic.q_playlist;

import static com.kunminx.mymusic.q_playlist.Q_PlaylistActivityTest.dialog;
import static com.kunminx.mymusic.q_playlist.Q_PlaylistActivityTest.menu;
import static com.kunminx.mymusic.q_playlist.Q_PlaylistActivityTest.playlist;
import static com.kunminx.mymusic.q_playlist.Q_PlaylistActivityTest.positive;
import static com.kunminx.mymusic.q_playlist.Q_PlaylistActivityTest.row;
import static com.kunminx.mymusic.q_playlist.Q_PlaylistActivityTest.settle;
import static com.kunminx.mymusic.q_playlist.Q_PlaylistActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.core.content.FileProvider;

import com.kunminx.mymusic.db.MyDbFunctions;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.music.downloader.free.dddpui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Q_PlaylistDetailActivityTest {
    private MyDbFunctions db;
    private Q_PlaylistDetailActivity a;

    @Before
    public void setUp() {
        MyDbFunctions.myDbFunctions = null;
        MyDbFunctions.listener = null;
        // FileProvider keeps the roots it read first; each test has its own external storage.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        db = MyDbFunctions.getInstance(RuntimeEnvironment.getApplication());
        playlist(db, "A", 2);
        // With 0 songs B gets only its playlist row; it serves as a second target for "add to
        // playlist" and as the empty list in the play tests.
        playlist(db, "B", 0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Q_PlaylistDetailActivity.class)
                .putExtra("extra_playlist", "A");
        a = Robolectric.buildActivity(Q_PlaylistDetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheSongsAndPlaysAllOrFromARow() {
        assertEquals("A", a.title.getText().toString());
        assertEquals("A2", text(row(a.recyclerView, 1), R.id.title));
        assertEquals("artist2", text(row(a.recyclerView, 1), R.id.artist));

        // Play all starts at index 0 with both songs loaded, and a later row tap switches to that
        // row's song.
        a.menu_play.performClick();
        assertEquals(0, Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex);
        assertEquals(2, Q_PlayerManager.sManager.mController.mPlayingInfoManager.mMusicAlbum.getMusics().size());
        row(a.recyclerView, 1).performClick();
        assertEquals("A2", Q_PlayerManager.sManager.getCurrentPlayingMusic().getTitle());
    }

    @Test
    public void playAllNextAndPreviousOnAnEmptyPlaylistPlayNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Q_PlaylistDetailActivity.class).putExtra("extra_playlist", "B");
        Q_PlaylistDetailActivity empty = Robolectric.buildActivity(Q_PlaylistDetailActivity.class, intent).setup().get();
        // Captured so the test can show later that nothing new was announced as playing.
        Object playing = Q_PlayerManager.sManager.mController.changeMusicLiveData.getValue();
        empty.menu_play.performClick();
        // the player panel's next and previous
        assertNull(Q_PlayerManager.sManager.getCurrentPlayingMusic());
        // On an empty album, next and previous must neither pick a song nor replace
        // changeMusicLiveData's value.
        Q_PlayerManager.sManager.mController.playNext(empty);
        Q_PlayerManager.sManager.playPrevious();
        assertTrue(Q_PlayerManager.sManager.mController.mPlayingInfoManager.mMusicAlbum.getMusics().isEmpty());
        assertSame(playing, Q_PlayerManager.sManager.mController.changeMusicLiveData.getValue());
    }

    @Test
    public void deleteFromPlaylistAsksThenTheListRefreshes() {
        // Option 0 of a song row removes it from the playlist, but only after a confirmation.
        menu(row(a.recyclerView, 0), R.id.options, 0);
        assertEquals("Remove the song A1 from the playlist?", dialog().getContentView().getText().toString());
        positive();
        assertEquals(1, a.adapter.getItemCount());
        assertEquals("A2", text(row(a.recyclerView, 0), R.id.title));
        // The row is gone from the database as well as from the adapter.
        assertEquals(1, db.getPlaylistSongs("A").size());
    }

    @Test
    public void addToPlaylistAndShare() {
        // In the playlist picker, position 2 adds the song to B and position 1 adds it to A
        // itself, as the assertions that follow show. Position 0 is not used here.
        menu(row(a.recyclerView, 1), R.id.options, 1);
        dialog().getRecyclerView().findViewHolderForAdapterPosition(2).itemView.performClick();
        settle();
        assertEquals("A2", db.getPlaylistSongs("B").get(0).title);
        menu(row(a.recyclerView, 1), R.id.options, 1);
        dialog().getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        settle();
        // Adding A2 to A again gives A a third row, so the same song may appear twice.
        assertEquals(3, a.adapter.getItemCount());

        // Option 2 shares the song. The started intent is a chooser that wraps the send intent,
        // whose EXTRA_STREAM is a content URI built from the provider authority and the external
        // root.
        menu(row(a.recyclerView, 0), R.id.options, 2);
        Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.music.downloader.free.dddpui.fileprovider/external/Music/A1.mp3",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }
}
