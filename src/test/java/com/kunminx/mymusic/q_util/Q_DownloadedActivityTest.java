/*
 * Drives Q_DownloadedActivity under Robolectric against a fake media store: the nested Media
 * provider, registered under the "media" authority, answers every query and delete from an
 * in-memory SQLite "audio" table that song() fills before launch(). setUp rebuilds that table and
 * clears the static state other tests leave behind (MyDbFunctions' instance, FileProvider's cached
 * roots, the toast fields), so the order of tests does not matter. The helpers idle the main
 * looper before touching views, because list layout, dialogs and clicks run as posted tasks. The
 * row menu's options are used by index: 0 adds to a playlist, 1 shares, 2 sets the ringtone and 3
 * deletes. Each test then checks one of these paths, the list's filtering and order, or the copy
 * and back buttons.
 */
package com.kunminx.mymusic.q_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kunminx.mymusic.db.MyDbFunctions;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_playlist.Song;
import com.music.downloader.free.dddpui.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class Q_DownloadedActivityTest {
    /** The host's media store: serves the audio rows a test made. */
    public static class Media extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; setUp replaces it with a fresh
         * database before each test, and the tests read it directly to check deletes.
         */
        static SQLiteDatabase db;
        @Override public boolean onCreate() { return true; }
        /**
         * The Uri is ignored, so every media-store Uri reaches the same audio table; projection,
         * selection, arguments and sort order pass through unchanged.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return db.query("audio", p, s, a, null, null, o); }
        /**
         * Like query, any Uri deletes from the audio table using the caller's selection, and the
         * count of removed rows is returned.
         */
        @Override public int delete(Uri u, String s, String[] a) { return db.delete("audio", s, a); }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * 600 KiB, which is 614400 bytes. A 100 KiB song is left out of the list, so every row meant
     * to be listed uses this size.
     */
    private static final long SONG_SIZE = 600 * 1024;
    private File ext;

    @Before
    public void setUp() {
        // A null path gives an in-memory database that lasts only for this test.
        Media.db = SQLiteDatabase.create(null);
        // _id is an integer primary key, so insert returns it as the row id. That id is what the
        // ringtone Uri ends with and what the delete check looks up.
        Media.db.execSQL("create table audio (_id integer primary key, is_music int, title text, artist text, album text,"
                + " album_id int, _data text, _display_name text, _size int, duration int, date_added int)");
        Robolectric.setupContentProvider(Media.class, "media");
        // Every data source reports a 60000 ms duration and no preparation delay, so the playback
        // started by a tap can prepare at once.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Drops any instance kept from an earlier test, whose application and database are gone.
        MyDbFunctions.myDbFunctions = null;
        // FileProvider keeps the roots it read first; each test has its own external storage.
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        Q_ToastUtils.sContext = RuntimeEnvironment.getApplication(); // as Q_MainActivity sets it
        // Drops a toast kept from an earlier test, so ShadowToast sees the toast made in this one.
        Q_ToastUtils.sToast = null;
        // Robolectric gives each test its own external storage folder; song() paths and expected
        // file paths are built under it.
        ext = Environment.getExternalStorageDirectory();
    }

    /** A media-store row for ext/path, titled by the file's name. */
    private long song(String path, String artist, long size, long duration, long date) {
        ContentValues v = new ContentValues();
        v.put("title", path.replaceAll(".*/|\\.mp3", ""));
        v.put("artist", artist);
        // Stored as an absolute path under ext, as a real media store would hold it.
        v.put("_data", new File(ext, path).getPath());
        v.put("_size", size);
        v.put("duration", duration);
        v.put("date_added", date);
        return Media.db.insert("audio", null, v);
    }

    private static void idle() {
        // Runs every task posted to the main thread until none are left: adapter layout, dialog
        // shows and the work behind clicks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(Q_DownloadedActivity a, int i) {
        idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out; the
        // lists here are short enough that every row is bound.
        return a.mBinding.rvLocal.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Opens the row's menu and picks an option. */
    private static void menu(Q_DownloadedActivity a, int i, int option) {
        row(a, i).findViewById(R.id.iv_download).performClick();
        idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, option, option);
        idle();
    }

    private static void button(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        idle();
    }

    private static Q_DownloadedActivity launch() {
        return Robolectric.buildActivity(Q_DownloadedActivity.class).setup().get();
    }

    @Test
    public void listsDownloadsNewestFirstAndTapPlaysFromTheRow() {
        song("Music/a.mp3", "x", SONG_SIZE, 40000, 1);
        song("Other/AFreeMusic/b.mp3", "y", SONG_SIZE, 40000, 3);
        song("Other/ADownloadMusic1/c.mp3", "<unknown>", SONG_SIZE, 40000, 2);
        song("Podcasts/d.mp3", "x", SONG_SIZE, 40000, 4);
        song("Music/small.mp3", "x", 100 * 1024, 40000, 5);
        song("Music/short.mp3", "x", SONG_SIZE, 29000, 6);
        // Of six rows only three are listed: d in Podcasts is dropped, small.mp3 at 100 KiB is
        // dropped for size, and short.mp3 at 29000 ms is dropped for length. So the size cut lies
        // above 100 KiB and at most 600 KiB, and the length cut lies above 29 s and at most 40 s.
        Q_DownloadedActivity a = launch();

        // The kept rows come newest date_added first: b (3), c (2), a (1). c's artist "<unknown>"
        // shows as an empty string.
        assertEquals(3, a.mBinding.rvLocal.getAdapter().getItemCount());
        assertEquals("b", text(row(a, 0), R.id.tv_title));
        assertEquals("c", text(row(a, 1), R.id.tv_title));
        assertEquals("", text(row(a, 1), R.id.tv_artist));
        assertEquals("a", text(row(a, 2), R.id.tv_title));
        assertEquals(View.GONE, a.mBinding.nodownload.getVisibility());

        // Tapping the second row makes it the current song at album index 1 in the player's list.
        row(a, 1).performClick();
        assertEquals(1, Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex);
        assertEquals("c", Q_PlayerManager.sManager.getCurrentPlayingMusic().getTitle());
    }

    @Test
    public void noDownloadsShowsTheEmptyImage() {
        // The only row is in Podcasts, which is filtered out, so the list is empty and the
        // nodownload image shows.
        song("Podcasts/d.mp3", "x", SONG_SIZE, 40000, 4);
        assertEquals(View.VISIBLE, launch().mBinding.nodownload.getVisibility());
    }

    @Test
    public void shareSendsTheFileThroughTheFileProvider() {
        song("Music/a.mp3", "x", SONG_SIZE, 40000, 1);
        Q_DownloadedActivity a = launch();
        // Option 1 shares, and the send intent is wrapped in a chooser.
        menu(a, 0, 1);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The file's path under ext shows up after the "external" root of the app's FileProvider
        // authority, so ext/Music/a.mp3 becomes .../external/Music/a.mp3.
        assertEquals("content://com.music.downloader.free.dddpui.fileprovider/external/Music/a.mp3",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void setRingtoneAsksForWriteSettingsUntilGrantedThenSetsIt() {
        long id = song("Music/a.mp3", "x", SONG_SIZE, 40000, 1);
        Q_DownloadedActivity a = launch();
        AppOpsManager ops = a.getSystemService(AppOpsManager.class);
        // Denies this app the write-settings app op, so the first ringtone attempt cannot write.
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ERRORED);
        menu(a, 0, 2);
        Intent ask = shadowOf(a).getNextStartedActivity();
        // Without the grant, the activity opens the system's write-settings screen for this
        // package and leaves the ringtone unset.
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, ask.getAction());
        assertEquals("package:" + a.getPackageName(), ask.getDataString());
        assertNull(Settings.System.getString(a.getContentResolver(), Settings.System.RINGTONE));

        // Once the op is allowed, the same menu choice stores the row's media-store Uri, which
        // ends in the row id, as the ringtone and toasts "Success".
        shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), a.getPackageName(), AppOpsManager.MODE_ALLOWED);
        menu(a, 0, 2);
        assertEquals("content://media/external/audio/media/" + id,
                Settings.System.getString(a.getContentResolver(), Settings.System.RINGTONE));
        assertEquals("Success", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteAsksThenRemovesTheFileElseTheMediaStoreRow() throws Exception {
        File f = new File(ext, "Music/a.mp3");
        // Only a.mp3 exists on disk; b.mp3 has a media-store row but no file.
        f.getParentFile().mkdirs();
        f.createNewFile();
        // a's date_added of 2 is newer than b's 1, so a is row 0 until it is deleted.
        song("Music/a.mp3", "x", SONG_SIZE, 40000, 2);
        long gone = song("Music/b.mp3", "x", SONG_SIZE, 40000, 1);
        Q_DownloadedActivity a = launch();

        menu(a, 0, 3);
        // Cancelling the confirmation must leave the file in place.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(f.exists());
        menu(a, 0, 3);
        button(DialogInterface.BUTTON_POSITIVE);
        // Confirming deletes the file and drops the row from the list, so b moves up to row 0.
        assertFalse(f.exists());
        assertEquals(1, a.mBinding.rvLocal.getAdapter().getItemCount());
        assertEquals("b", text(row(a, 0), R.id.tv_title));

        // b has no file, so confirming its delete must remove its media-store row through the
        // provider instead, which leaves the list empty.
        menu(a, 0, 3);
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, DatabaseUtils.queryNumEntries(Media.db, "audio", "_id=" + gone));
        assertEquals(0, a.mBinding.rvLocal.getAdapter().getItemCount());
    }

    @Test
    public void addToPlaylistOffersNewPlaylistFirstThenAddsToThePickedOne() {
        song("Music/a.mp3", "x", SONG_SIZE, 40000, 1);
        Q_DownloadedActivity a = launch();
        MyDbFunctions db = MyDbFunctions.getInstance(a);
        ContentValues v = new ContentValues();
        v.put("name", "Road");
        // Creates the playlist "Road" straight through MyDbFunctions' database, so it exists
        // before the menu is opened.
        db.db.insert("PLAYLIST", null, v);

        menu(a, 0, 0);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The picker lists the "New playlist..." entry first and then the stored playlists.
        assertEquals("[New playlist..., Road]", d.getItems().toString());
        d.getRecyclerView().findViewHolderForAdapterPosition(1).itemView.performClick();
        idle();
        List<Song> road = db.getPlaylistSongs("Road");
        assertEquals(1, road.size());
        // The playlist keeps the song's absolute file path as its data.
        assertEquals(new File(ext, "Music/a.mp3").getPath(), road.get(0).data);

        // Picking entry 0 opens a name-input dialog. A positive answer with "Night" creates that
        // playlist holding the song, whose title is "a".
        menu(a, 0, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView().findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        MaterialDialog create = (MaterialDialog) ShadowDialog.getLatestDialog();
        create.getInputEditText().setText("Night");
        create.getActionButton(DialogAction.POSITIVE).performClick();
        idle();
        assertEquals("a", db.getPlaylistSongs("Night").get(0).title);
    }

    @Test
    public void copyPutsTheFolderNameOnTheClipboardAndBackCloses() {
        Q_DownloadedActivity a = launch();
        a.mBinding.copy.performClick();
        idle();
        // After the copy button's dialog is dismissed with its negative button, the clipboard
        // holds "AFreeMusic" and the confirmation toast is the latest toast.
        button(DialogInterface.BUTTON_NEGATIVE);
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("AFreeMusic", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Already pasted to clipboard", ShadowToast.getTextOfLatestToast());
        a.mBinding.btnBack.performClick();
        // The back button finishes the activity.
        assertTrue(a.isFinishing());
    }
}
