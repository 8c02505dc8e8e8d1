/*
 * Builds a one-field text dialog for naming a new playlist, with Create and cancel buttons. The
 * entered text goes to Q_CreatePlaylistCallback, which is handed this fragment.
 */
package com.kunminx.mymusic.q_playlist;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.music.downloader.free.dddpui.R;

// 创建播放列表对话框
public class Q_CreatePlaylistDialog extends DialogFragment {
 @Override
 public final Dialog onCreateDialog(Bundle bundle) {
  FragmentActivity activity = getActivity();//需要的活动
  MaterialDialog.Builder builder = new MaterialDialog.Builder(activity)//对话生成  新的播放列表
   .title("New playlist")
   .positiveText("Create")//创建
   .negativeText(android.R.string.cancel).inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS)
   .input(activity.getText(R.string.playlist_name_empty), null, false, new Q_CreatePlaylistCallback(this));
  return builder.build();
 }
}
