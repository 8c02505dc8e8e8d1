package com.kunminx.mymusic.q_playlist;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;
import com.kunminx.mymusic.db.MyDbFunctions;
import com.music.downloader.free.dddpui.R;

import java.util.ArrayList;

// Dialog that asks the user to confirm if they want to remove songs from a playlist, or not. Shows a different message based on if its one or more songs.
public class Q_RemoveFromPlaylistDialog extends DialogFragment {@Override public final Dialog onCreateDialog(Bundle savedInstanceState) {final ArrayList<Song> songs = getArguments().getParcelableArrayList("songs");final String playlist = getArguments().getString("playlist_name");final CharSequence message;final int title;if (songs.size() > 1) {message = Html.fromHtml(getResources().getQuantityString(R.plurals.remove_x_songs_from_playlist, songs.size(), songs.size()));title = R.string.remove_songs_from_playlist_title;} else {message = Html.fromHtml(getString(R.string.remove_song_x_from_playlist, songs.get(0).title));title = R.string.remove_song_from_playlist_title;}MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());builder.title(title).content(message).positiveText(R.string.remove_action).negativeText(android.R.string.cancel);builder.onPositive((materialDialog, which) -> {if (getActivity() != null) {MyDbFunctions mdb = MyDbFunctions.getInstance(getActivity());if (mdb.db != null) {boolean removed = false;for (Song song : songs) {if (song != null) {mdb.db.delete("SONGS", "title=? and playlist=?", new String[]{song.title, playlist});removed = true;}}if (removed && MyDbFunctions.listener != null) {MyDbFunctions.listener.change();}}}});return builder.build();}}
