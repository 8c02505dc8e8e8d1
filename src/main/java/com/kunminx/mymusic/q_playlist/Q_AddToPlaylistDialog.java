/*
 * Shows a list dialog whose first row opens the create-playlist dialog and whose other rows name
 * the stored playlists. create packs one song into the arguments under "songs", and
 * Q_PlaylistDialogCallback reads that key, together with the playlist list it is given, to act on
 * the chosen row.
 */
package com.kunminx.mymusic.q_playlist;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kunminx.mymusic.db.MyDbFunctions;

import java.util.ArrayList;
import java.util.List;

//添加到播放列表对话框
public class Q_AddToPlaylistDialog extends DialogFragment {
    public static Q_AddToPlaylistDialog create(Song song) {//播放列表用法
        ArrayList<Song> songs = new ArrayList<Song>();
        songs.add(song);
        Q_AddToPlaylistDialog dialog = new Q_AddToPlaylistDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("songs", new ArrayList<Song>(songs));//歌曲放到参数
        dialog.setArguments(args);
        return dialog;
    }
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Playlist> playlists =//从singleton获取
                MyDbFunctions.getInstance(getActivity()).getAllPlaylists();
        //列出播放列表
        CharSequence[] itemNames = new CharSequence[playlists.size() + 1];//创建字符类型数组，长度=列表大小+1
        itemNames[0] = "New playlist...";//添加到播放列表
        // Row i shows playlist i-1 because row 0 is the New playlist entry; two stored playlists A
        // and B give the rows New playlist, A, B.
        for (int i = 1; i < itemNames.length; i++) {//播放列表名称:
            itemNames[i] = playlists.get(i - 1).name;
        }
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity())
                .title("Add to playlist")//添加到播放列表
                .items(itemNames);//列出播放列表
        // The callback gets this same list so a chosen row i maps back to playlists.get(i - 1).
        builder.itemsCallback(new Q_PlaylistDialogCallback(this, playlists));//监听返回
        return builder.build();
    }
}
