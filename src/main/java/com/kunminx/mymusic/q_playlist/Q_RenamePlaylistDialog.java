package com.kunminx.mymusic.q_playlist;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kunminx.mymusic.db.MyDbFunctions;

// Displays a dialog that allows the user to rename a playlist.
public class Q_RenamePlaylistDialog extends DialogFragment {@Override public final Dialog onCreateDialog(Bundle savedInstanceState) {final String oldName = getArguments().getString("as");MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());builder.positiveText("Rename");builder.negativeText(android.R.string.cancel);builder.title("Rename playlist");builder.input("Playlist name", oldName, false, (materialDialog, charSequence) -> {if (getActivity() != null && MyDbFunctions.getInstance(getActivity()).db != null) {MyDbFunctions.renamePlaylist(oldName, charSequence.toString(), MyDbFunctions.getInstance(getActivity()).db);if (MyDbFunctions.listener != null) {MyDbFunctions.listener.change();}}});builder.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PERSON_NAME | InputType.TYPE_TEXT_FLAG_CAP_WORDS);return builder.build();}}
