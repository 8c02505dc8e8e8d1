/*
 * On input, a non-blank trimmed name gets a new PLAYLIST row holding only that name. Then each
 * song from the dialog's "songs" argument is added under that name, and only after all of that is
 * the listener told.
 */
package com.kunminx.mymusic.q_playlist;

import android.content.ContentValues;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kunminx.mymusic.db.MyDbFunctions;

import java.util.ArrayList;

/**
 * The input callback of Q_CreatePlaylistDialog: creates the playlist, adds the dialog's "songs" to
 * it and tells MyDbFunctions.listener.
 */
final class Q_CreatePlaylistCallback implements MaterialDialog.InputCallback {
    private final Q_CreatePlaylistDialog dialog;

    Q_CreatePlaylistCallback(Q_CreatePlaylistDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
        String name = charSequence.toString().trim();
        if (!name.isEmpty()) {//播放列表名称正常否
            MyDbFunctions instance = MyDbFunctions.getInstance(dialog.getActivity());
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", name);
            // Only the name is set, so the row id comes from the table.
            instance.db.insert("PLAYLIST", null, contentValues);
            // The dialog must have been given a "songs" list; a missing one fails in the loop.
            ArrayList<Song> songs = dialog.getArguments().getParcelableArrayList("songs");
            for (Song song : songs) {
                instance.addToPlaylist(song, name);//添加到播放列表
            }
            if (MyDbFunctions.listener != null) {
                MyDbFunctions.listener.change();
            }
        }
    }
}
