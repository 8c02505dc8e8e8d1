/*
 * Exercises the playlist list screen against a real MyDbFunctions database. setUp clears its
 * static state and opens a fresh instance, playlist() seeds rows, and the tests check the adapter,
 * the dialogs and the shared Q_PlayerManager. Q_PlaylistDetailActivityTest imports the static
 * helpers settle, row, text, menu, dialog and positive. Each helper advances the main looper so
 * that posted database updates and dialog work finish before the next assertion.
 */
package com.kunminx.mymusic.q_playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kunminx.mymusic.db.MyDbFunctions;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.music.downloader.free.dddpui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class Q_PlaylistActivityTest {
    private MyDbFunctions db;

    @Before
    public void setUp() {
        // Nulling the static instance and listener before getInstance keeps one test's database
        // and listener out of the next.
        MyDbFunctions.myDbFunctions = null;
        MyDbFunctions.listener = null;
        // Every data source reports a 60 s duration, so any song path can be prepared without
        // registering it first.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        db = MyDbFunctions.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A playlist row and n songs in it, as the app stores them. */
    static void playlist(MyDbFunctions db, String name, int n) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        db.db.insert("PLAYLIST", null, v);
        // Song titles are the playlist name plus 1..n, so ("A", 2) gives A1 and A2, with paths
        // under Music/ in external storage. With n = 0 only the playlist row is written.
        for (int i = 1; i <= n; i++) {
            db.addToPlaylist(new Song(name + i, "artist" + i, new File(Environment.getExternalStorageDirectory(), "Music/" + name + i + ".mp3").getPath()), name);
        }
    }

    /** Runs what the database listener posts (200 ms later) and lays the lists out again. */
    static void settle() {
        // 300 ms covers the 200 ms delay with room to spare; idleFor also runs everything else
        // that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    static View row(RecyclerView rv, int i) {
        settle();
        // Settling first lays the list out; a position with no bound holder would make
        // findViewHolderForAdapterPosition return null.
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens a row's menu (the view with id) and picks an option. */
    static void menu(View row, int id, int option) {
        // After the click settles, the latest dialog is cast to an AlertDialog list, and option
        // serves as both the position and the id of the item click.
        row.findViewById(id).performClick();
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        settle();
    }

    static MaterialDialog dialog() {
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    static void positive() {
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
        settle();
    }

    private Q_PlaylistActivity launch() {
        return Robolectric.buildActivity(Q_PlaylistActivity.class).setup().get();
    }

    @Test
    public void createsAPlaylistOnlyWithAName() {
        Q_PlaylistActivity a = launch();
        a.add.performClick();
        settle();
        MaterialDialog d = dialog();
        // The positive button starts disabled, so an empty name cannot create a playlist.
        assertFalse(d.getActionButton(DialogAction.POSITIVE).isEnabled());
        d.getInputEditText().setText("Road");
        assertTrue(d.getActionButton(DialogAction.POSITIVE).isEnabled());
        positive();
        assertEquals(1, a.adapter.getItemCount());
        assertEquals("Road", text(row(a.recyclerView, 0), R.id.name));
        assertEquals("0 song", text(row(a.recyclerView, 0), R.id.text_songs));
        // The current value is captured so the test can show that playing an empty playlist leaves
        // the very same object in place.
        Object playing = Q_PlayerManager.sManager.mController.changeMusicLiveData.getValue();
        menu(row(a.recyclerView, 0), R.id.option, 0); // Play: no song, nothing plays
        assertTrue(Q_PlayerManager.sManager.mController.mPlayingInfoManager.mMusicAlbum.getMusics().isEmpty());
        assertSame(playing, Q_PlayerManager.sManager.mController.changeMusicLiveData.getValue());

        a.menu_add.performClick();
        settle();
        dialog().getInputEditText().setText("Night");
        positive();
        assertEquals(2, a.adapter.getItemCount());
    }

    @Test
    public void rowsCountSongsAndTheMenuPlaysAndRenames() {
        playlist(db, "A", 2);
        playlist(db, "B", 1);
        // The controller is kept so the list activity can be paused, stopped and restarted around
        // the detail screen.
        ActivityController<Q_PlaylistActivity> c = Robolectric.buildActivity(Q_PlaylistActivity.class).setup();
        Q_PlaylistActivity a = c.get();
        assertEquals("2 songs", text(row(a.recyclerView, 0), R.id.text_songs));
        assertEquals("1 song", text(row(a.recyclerView, 1), R.id.text_songs));

        // Option 0 plays the playlist from its first song and loads both of A's songs into the
        // player.
        menu(row(a.recyclerView, 0), R.id.option, 0);
        assertEquals(0, Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex);
        assertEquals(2, Q_PlayerManager.sManager.mController.mPlayingInfoManager.mMusicAlbum.getMusics().size());
        assertEquals("A1", Q_PlayerManager.sManager.getCurrentPlayingMusic().getTitle());

        // the list still follows the database after the detail screen was open
        c.pause().stop();
        // The detail screen is fully created and destroyed in between, to show its teardown does
        // not cut the list off from database updates.
        Robolectric.buildActivity(Q_PlaylistDetailActivity.class, new Intent().putExtra("extra_playlist", "A")).setup().pause().stop().destroy();
        c.restart().start().resume();
        // Option 1 renames, and its input is prefilled with the current name.
        menu(row(a.recyclerView, 0), R.id.option, 1);
        assertEquals("A", dialog().getInputEditText().getText().toString());
        dialog().getInputEditText().setText("C");
        positive();
        assertEquals("C", text(row(a.recyclerView, 0), R.id.name));
        assertEquals("2 songs", text(row(a.recyclerView, 0), R.id.text_songs));
        // The songs move with the name: C still counts 2 songs, and none are left under A.
        assertEquals(0, db.getPlaylistSongs("A").size());
    }

    @Test
    public void deleteAsksFirstAndATapOpensTheDetail() {
        playlist(db, "A", 1);
        playlist(db, "B", 1);
        Q_PlaylistActivity a = launch();
        // Option 2 deletes, and row 1 is playlist B; the first attempt is cancelled and the second
        // confirmed.
        menu(row(a.recyclerView, 1), R.id.option, 2);
        assertEquals("Delete the playlist B?", dialog().getContentView().getText().toString());
        dialog().getActionButton(DialogAction.NEGATIVE).performClick();
        settle();
        assertEquals(2, a.adapter.getItemCount());
        menu(row(a.recyclerView, 1), R.id.option, 2);
        positive();
        assertEquals(1, a.adapter.getItemCount());
        assertEquals(1, db.getAllPlaylists().size());

        row(a.recyclerView, 0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(Q_PlaylistDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A", next.getStringExtra("extra_playlist"));
    }
}
