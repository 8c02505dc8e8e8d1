/*
 * Confirmation dialog for deleting the playlists passed under the "playlists" argument. Its text
 * gives the count when more than one playlist is passed, or the single playlist's name otherwise,
 * and confirming runs Q_PlaylistDialogCallback.onClick with the same list.
 */
package com.kunminx.mymusic.q_playlist;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.music.downloader.free.dddpui.R;

import java.util.ArrayList;

public class Q_DeletePlaylistDialog extends DialogFragment {//删除播放列表对话框
 @Override
 public final Dialog onCreateDialog(Bundle bundle) {
  // The arguments must hold a non-empty "playlists" list, since the single-playlist branch reads
  // get(0).
  ArrayList playlists = getArguments().getParcelableArrayList("playlists");
  Spanned content;
  int deletePlaylistTitle;
  if(playlists.size()>1){
   // The count is given twice: once to pick the plural form, once as the format argument;
   // Html.fromHtml renders any markup in the resource.
   content = Html.fromHtml(getResources().getQuantityString(R.plurals.delete_x_playlists, playlists.size(), playlists.size()));//删除自定义播放列表：数量
   deletePlaylistTitle = R.string.delete_playlists_dialog_title;
  }else{
   content = Html.fromHtml(getString(R.string.delete_playlist_x, ((Playlist) playlists.get(0)).name));//删除自定义播放列表：列表名
   deletePlaylistTitle = R.string.delete_playlist_dialog_title;
  }
  MaterialDialog.Builder singleButton = new MaterialDialog.Builder(getActivity())
          .title(deletePlaylistTitle)
          .content(content)
          .positiveText(R.string.delete_action)//删除
          .negativeText(android.R.string.cancel)//取消
          .onPositive(new Q_PlaylistDialogCallback(this, playlists));//回调

  return singleButton.build();

 }
}
