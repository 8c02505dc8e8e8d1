/*
 * One callback class serves three dialogs through three interfaces: list selection for
 * Q_AddToPlaylistDialog, text input for Q_RenamePlaylistDialog, and a button click for
 * Q_DeletePlaylistDialog. Each method casts owner to its own dialog type, and stashed holds what
 * that dialog passed in: the playlist list, the old name, or the playlists to delete. After a
 * database change the selection, input and click methods call change() on MyDbFunctions.listener
 * when one is set, so an open playlist screen reloads.
 */
package com.kunminx.mymusic.q_playlist;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.kunminx.mymusic.db.MyDbFunctions;

import java.util.ArrayList;
import java.util.List;

final class Q_PlaylistDialogCallback implements MaterialDialog.ListCallback, MaterialDialog.SingleButtonCallback, MaterialDialog.InputCallback {//播放列表对话框回调
    private final DialogFragment owner;
    /**
     * Its type depends on the owning dialog and each method casts it, so pairing a method with the
     * wrong dialog throws ClassCastException.
     */
    private final Object stashed;

    Q_PlaylistDialogCallback(DialogFragment dialogFragment, Object obj) {
        this.owner = dialogFragment;
        this.stashed = obj;
    }

    /**
     * Row 0 is the New playlist entry and opens the create dialog with the same songs; any other
     * row i adds the first song to entry i-1 of stashed, so with playlists A and B, row 2 adds to
     * B.
     */
    public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence text) {
        Q_AddToPlaylistDialog q_AddToPlaylistDialog = (Q_AddToPlaylistDialog) this.owner;
        ArrayList arrayList = q_AddToPlaylistDialog.getArguments().getParcelableArrayList("songs");
        if (arrayList != null) {
            if (i == 0) {
                // The list dialog is dismissed before the create dialog is shown, so the two are
                // not open at once.
                materialDialog.dismiss();
                Q_CreatePlaylistDialog q_CreatePlaylistDialog = new Q_CreatePlaylistDialog();
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("songs", new ArrayList(arrayList));
                q_CreatePlaylistDialog.setArguments(bundle);
                q_CreatePlaylistDialog.show(q_AddToPlaylistDialog.getActivity().getSupportFragmentManager(), "ADD_TO_PLAYLIST");
                return;
            }
            materialDialog.dismiss();
            // Only the first song is added, matching create, which stores exactly one.
            MyDbFunctions.getInstance(q_AddToPlaylistDialog.getContext()).addToPlaylist((Song) arrayList.get(0), ((Playlist) ((List) this.stashed).get(i - 1)).name);
            if (MyDbFunctions.listener != null) {
                MyDbFunctions.listener.change();
            }

        }
    }
    /**
     * Blank or whitespace-only input is ignored. Otherwise the row is renamed first. Then the
     * songs read under the old name are moved to the new name, and listeners are notified.
     */
    public void onInput(MaterialDialog materialDialog, CharSequence editable) {
        Q_RenamePlaylistDialog q_RenamePlaylistDialog = (Q_RenamePlaylistDialog) this.owner;
        String name = editable.toString().trim();
        if (!name.isEmpty()) {//播放列表名称正常否
            MyDbFunctions instance = MyDbFunctions.getInstance(q_RenamePlaylistDialog.getActivity());
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", name);
            String oldName = (String) this.stashed;
            // The PLAYLIST row is renamed first, matching rows by the old name.
            instance.db.update("PLAYLIST", contentValues, "name=?", new String[]{oldName});
            // Songs are read under the old name before they are deleted, so they can be re-added
            // under the new one; swapping these two steps would lose them.
            List<Song> playlistSongs = instance.getPlaylistSongs(oldName);
            instance.db.delete("SONGS", "playlist=?", new String[]{oldName});
            for (Song song : playlistSongs) {
                instance.addToPlaylist(song, name);//添加到播放列表
            }
            if (MyDbFunctions.listener != null) {
                MyDbFunctions.listener.change();
            }
        }
    }

    /**
     * On confirm, deletes the PLAYLIST row named by the first entry of stashed, and only while the
     * dialog is still attached to an activity.
     */
    public void onClick(MaterialDialog materialDialog, DialogAction which) {
        SQLiteDatabase sQLiteDatabase;
        Q_DeletePlaylistDialog q_DeletePlaylistDialog = (Q_DeletePlaylistDialog) this.owner;
        if (q_DeletePlaylistDialog.getActivity() != null) {
            MyDbFunctions instance = MyDbFunctions.getInstance(q_DeletePlaylistDialog.getActivity());
            String playlistName = ((Playlist) ((List) this.stashed).get(0)).name;
            try {
                // An empty name or a null database skips both the delete and the notification.
                if (!TextUtils.isEmpty(playlistName) && (sQLiteDatabase = instance.db) != null) {//db数据库播放列表
                    sQLiteDatabase.delete("PLAYLIST", "name=?", new String[]{playlistName});
                    if (MyDbFunctions.listener != null) {//播放列表
                        MyDbFunctions.listener.change();
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
