/*
 * Holds the CREATE statements for SONGS and PLAYLIST and runs them when the database file is first
 * created. The two tables are related only by a SONGS.playlist value that equals a PLAYLIST.name.
 */
package com.kunminx.mymusic.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyDbHelper extends SQLiteOpenHelper {

    /**
     * The playlist column holds the playlist's name text, which is the key that MyDbFunctions
     * queries and renames by.
     */
    final String CREATE_SONG_TABLE = "create table SONGS (" +
            "id integer primary key autoincrement, " +
            "title text, artist text, dataPath text, playlist text)";

    final String CREATE_PLAYLIST_TABLE = "create table PLAYLIST (" +
            "id integer primary key autoincrement, name text)";



    /**
     * Assigned by MyDbFunctions.getInstance; this class does not read it.
     */
    public Context mContext;

    public MyDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);

    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Runs only when the database file does not exist yet, so changing these statements does
        // not alter an existing database.
        db.execSQL(CREATE_SONG_TABLE);
        db.execSQL(CREATE_PLAYLIST_TABLE);

    }

    /**
     * Empty, so raising the version above 1 leaves the existing schema and data unchanged.
     */
    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
