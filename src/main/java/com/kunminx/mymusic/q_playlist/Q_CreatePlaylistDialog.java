package com.kunminx.mymusic.q_playlist;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.music.downloader.free.dddpui.R;

import okhttp3.internal.Util$$ExternalSyntheticLambda0;

// 创建播放列表对话框
public class Q_CreatePlaylistDialog extends DialogFragment {
 @Override
 public final Dialog onCreateDialog(Bundle bundle) {
  FragmentActivity requireActivity = getActivity();//需要的活动
  // The input is required (allowEmpty is false) and has no prefilled text. The hint text comes
  // from playlist_name_empty.
  MaterialDialog.Builder autoDismiss = new MaterialDialog.Builder(requireActivity)//对话生成  新的播放列表
   .title((CharSequence) "New playlist")
   .positiveText((CharSequence) "Create")//创建
   .negativeText(android.R.string.cancel).inputType(8289)
   .input(requireActivity.getText(R.string.playlist_name_empty), (CharSequence) null, false, new Util$$ExternalSyntheticLambda0(this, 12));
  return autoDismiss.build();
 }
}
