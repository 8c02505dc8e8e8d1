/*
 * Opens one shared SQLite database through MyDbHelper and offers playlist reads and writes on its
 * SONGS and PLAYLIST tables. A song belongs to a playlist through the playlist name stored in its
 * SONGS row, not through an id. getInstance must be called first to open the database; the context
 * matters only on that first call.
 */
package com.kunminx.mymusic.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.kunminx.mymusic.q_playlist.Playlist;
import com.kunminx.mymusic.q_playlist.Song;

import java.util.ArrayList;

public class MyDbFunctions {

    public SQLiteDatabase db;
    /**
     * Volatile so the unlocked null check in getInstance sees the instance only after db has been
     * assigned.
     */
    public static volatile MyDbFunctions myDbFunctions;
    public  static PlaylistListener listener;

    /**
     * Double-checked locking: the second check stops two threads that both saw null from each
     * opening the database.
     */
    public static MyDbFunctions getInstance(Context context) {
        if (myDbFunctions == null) {
            synchronized (MyDbFunctions.class) {

                if (myDbFunctions == null) {

                    MyDbFunctions functions = new MyDbFunctions();

                    MyDbHelper dbHelper = new MyDbHelper(context, "Mung_Music", null, 1);
                    dbHelper.mContext = context;
                    functions.db = dbHelper.getWritableDatabase();
                    // publish only once the database is open
                    myDbFunctions = functions;
                }
            }
        }
        return myDbFunctions;
    }
    public final void addToPlaylist(Song song, String name) {
        // A null song or a missing database makes this a silent no-op. Adding the same song twice
        // stores two rows, since each insert gets a new autoincrement id.
        if (song != null && db != null) {
            ContentValues cv = new ContentValues();
            cv.put("title", song.title);
            cv.put("artist", song.artistName);
            cv.put("dataPath", song.data);
            cv.put("playlist", name);
            db.insert("SONGS", null, cv);
        }
    }


    /**
     * Returns an empty list when there is no database or the query throws. Errors are only
     * printed.
     */
    public final ArrayList<Playlist> getAllPlaylists() {
        ArrayList<Playlist> list = new ArrayList<>();
        try
        {
            Playlist playlist;
            if (db != null) {
                Cursor c = db.query("PLAYLIST", null, null, null, null, null, null);
                if (c.moveToFirst()) {
                    do {
                        // Column 0 is the id, the first column in the PLAYLIST create statement.
                        int pid = c.getInt(0);
                        String pname = c.getString(c.getColumnIndex("name"));
                        playlist = new Playlist(pid, pname);
                        list.add(playlist);
                    } while (c.moveToNext());
                }
                c.close();

            }
        }  catch (Exception e)
        {
            e.printStackTrace();
        }

        return list;
    }

    public final ArrayList<Song> getPlaylistSongs(String playlistname) {
        ArrayList<Song> list = new ArrayList<>();
        Song song;
        if (db != null) {
            // Rows are matched by exact name, so a name with no rows yields an empty list.
            Cursor c = db.query("SONGS", null, "playlist =?", new String[]{playlistname}, null, null, null);
            if (c.moveToFirst()) {
                do {
                    String title = c.getString(c.getColumnIndex("title"));
                    String artist = c.getString(c.getColumnIndex("artist"));
                    String data = c.getString(c.getColumnIndex("dataPath"));
                    String playlist = c.getString(c.getColumnIndex("playlist"));
                    song = new Song(title, artist, data);
                    if (playlist.equals(playlistname))
                        list.add(song);
                } while (c.moveToNext());
            }
            c.close();
        }
        return list;
    }

    /**
     * Renames the PLAYLIST row and moves its SONGS rows to the new name, since songs are joined
     * to playlists by name.
     */
    public static void renamePlaylist(String oldName, String newName, SQLiteDatabase db) {
        // If newName already names another playlist, the songs of both end up under that one name.
        ContentValues cv = new ContentValues();
        cv.put("name", newName);
        db.update("PLAYLIST", cv, "name=?", new String[]{oldName});
        ContentValues songs = new ContentValues();
        songs.put("playlist", newName);
        db.update("SONGS", songs, "playlist=?", new String[]{oldName});
    }

    public interface PlaylistListener
    {
        void change();
    }
}
