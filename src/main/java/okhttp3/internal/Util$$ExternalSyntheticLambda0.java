package okhttp3.internal;

import android.content.ContentValues;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kunminx.mymusic.db.MyDbFunctions;
import com.kunminx.mymusic.q_playlist.Q_CreatePlaylistDialog;
import com.kunminx.mymusic.q_playlist.Song;

import java.util.ArrayList;

/**
 * The input callback of Q_CreatePlaylistDialog, kept under the name the dex merger gave it: creates
 * the playlist, adds the dialog's "songs" to it and tells MyDbFunctions.listener. f$1 is the merged
 * lambda's index (12 is the create-playlist one).
 */
public final class Util$$ExternalSyntheticLambda0 implements MaterialDialog.InputCallback {
    public final Object f$0;
    public final int f$1;

    public Util$$ExternalSyntheticLambda0(Object obj, int i) {
        this.f$0 = obj;
        this.f$1 = i;
    }

    @Override
    public final void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
        Q_CreatePlaylistDialog dialog = (Q_CreatePlaylistDialog) this.f$0;
        String name = charSequence.toString().trim();
        if (!name.isEmpty()) {//播放列表名称正常否
            MyDbFunctions instance = MyDbFunctions.getInstance(dialog.getActivity());
            ContentValues contentValues = new ContentValues();
            contentValues.put("name", name);
            instance.db.insert("PLAYLIST", null, contentValues);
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
