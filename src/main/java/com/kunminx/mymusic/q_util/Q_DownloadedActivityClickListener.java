/*
 * Handles the song dialogs opened from Q_DownloadedActivity. The per-song menu adds the song to a
 * playlist, shares its file, sets it as the ringtone, or opens a delete confirmation that reuses
 * this class. A delete first tries to remove the file directly; if that fails, it deletes the
 * media-store row by the id that activity.getId finds for the path. After a delete it edits the
 * activity's mMusiclist, mAdapter and nodownload view itself, so it relies on onCreate and
 * getMusics having set those public fields.
 */
package com.kunminx.mymusic.q_util;

import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_playlist.Q_AddToPlaylistDialog;
import com.kunminx.mymusic.q_playlist.Song;
import com.music.downloader.free.dddpui.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One listener serves two dialogs, chosen by classId: 1 is the per-song options menu, where which
 * is the option index, and 0 is the delete confirmation.
 */
public final class Q_DownloadedActivityClickListener implements DialogInterface.OnClickListener {
    /**
     * music must be the same object held in activity.mMusiclist, because a delete removes it from
     * that list by equality.
     */
    public Q_DownloadedActivityClickListener(Q_DownloadedActivity activity, Q_TestAlbum.TestMusic music, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.music = music;
    }
    private final int classId;
    private final Q_DownloadedActivity activity;
    private final Q_TestAlbum.TestMusic music;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Arrow cases never fall through, so the menu branch never runs into the delete branch
        // below it.
        switch (classId) {
            //选项菜单
            case 1 -> {
                // which is the menu index from the items array in Q_DownloadedActivity; index 0
                // builds a Song from the title, artist name, path and media id and opens the
                // playlist dialog.
                switch (which) {
                    //加到歌单
                    case 0 -> Q_AddToPlaylistDialog.create(new Song(music.getTitle(),music.getArtist().getName(),music.getUrl(),music.id)).show(activity.getSupportFragmentManager(),"ADD_PLAYLIST");
                    //分享
                    case 1 -> {
                        // The shared stream is the song's file. On Android N and later it is sent
                        // as a FileProvider URI under this authority, below N as a plain file URI,
                        // and a chooser lets the user pick the target app.
                        File file = new File(music.getUrl());
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("audio/*");
                        Uri contentUri = null;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            contentUri = FileProvider.getUriForFile(activity, "com.music.downloader.free.dddpui.fileprovider", file);
                        } else {
                            contentUri = Uri.fromFile(file);
                        }
                        share.putExtra(Intent.EXTRA_STREAM, contentUri);
                        activity.startActivity(Intent.createChooser(share, "Share"));
                    }
                    //设置铃声
                    case 2 -> {
                        // On M and later, writing system settings needs the user's grant. Without
                        // it the settings screen for this package opens and nothing is set, so the
                        // user picks the option again after granting.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!Settings.System.canWrite(activity.getApplicationContext())) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                                activity.startActivityForResult(intent, 0);
                            }else {
                                File ringTone = new File(music.getUrl());
                                Context context = activity.getApplicationContext();
                                // getId returns 0 for a path the media store doesn't know.
                                long id = activity.getId(music.getUrl());
                                ContentResolver contentResolver = context.getContentResolver();
                                Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                Uri newUri = ContentUris.withAppendedId(uri, id);
                                try {
                                    final String[] COLUMNS = new String[]{MediaStore.Audio.Media.TITLE};
                                    final String SELECTION = MediaStore.Audio.Media._ID + "=?";
                                    final String[] SELECTION_DATA = new String[]{String.valueOf(id)};
                                    // The ringtone is written only when exactly one row has this
                                    // _ID; otherwise the setting stays unchanged and no message
                                    // appears.
                                    Cursor cursor = contentResolver.query(uri, COLUMNS, SELECTION, SELECTION_DATA, null);
                                    try {
                                        if (cursor != null && cursor.getCount() == 1) {
                                            cursor.moveToFirst();
                                            // The setting stores the content URI built from the
                                            // id, not the file path; for id 42 this is the
                                            // external audio URI ending in /42.
                                            Settings.System.putString(contentResolver, Settings.System.RINGTONE, newUri.toString());
                                            Toast.makeText(context, "Success", Toast.LENGTH_LONG).show();
                                        }
                                    } catch (Exception ex) {
                                        // A failure while reading or writing gives a toast, and
                                        // the finally block still closes the cursor.
                                        ex.printStackTrace();
                                        Q_ToastUtils.show("Set the ringtone fail");
                                    } finally {
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    }
                                } catch (SecurityException ignored) {
                                    // 无权查询媒体库时不做处理
                                }
                            }
                        }else{
                            // Below M no write grant is needed, and the steps match the branch
                            // above.
                            File ringTone = new File(music.getUrl());
                            Context context =activity.getApplicationContext();
                            long id = activity.getId(music.getUrl());
                            ContentResolver contentResolver = context.getContentResolver();
                            Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                            Uri newUri = ContentUris.withAppendedId(uri, id);
                            try {
                                final String[] COLUMNS = new String[]{
                                        MediaStore.Audio.Media.TITLE, };

                                final String SELECTION = MediaStore.Audio.Media._ID + "=?";

                                final String[] SELECTION_DATA = new String[]{
                                        String.valueOf(id)
                                };
                                Cursor cursor = contentResolver.query(uri, COLUMNS, SELECTION, SELECTION_DATA, null);
                                try {
                                    if (cursor != null && cursor.getCount() == 1) {
                                        // Set the system setting to make this the current ringtone
                                        cursor.moveToFirst();
                                        Settings.System.putString(contentResolver, Settings.System.RINGTONE, newUri.toString());
                                        Toast.makeText(context, "Success", Toast.LENGTH_LONG).show();
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    Q_ToastUtils.show("Set the ringtone fail");
                                } finally {
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                }
                            } catch (SecurityException ignored) {
                                // 无权查询媒体库时不做处理
                            }

                        }
                    }
                    //删除
                    case 3 -> {
                        // The DELETE button gets a new listener for the same song with classId 0,
                        // handled in the branch below; CANCEL has no listener and just closes the
                        // dialog.
                        AlertDialog.Builder dialog1 = new AlertDialog.Builder(activity, R.style.FeedbackDialogTheme);
                        dialog1.setMessage("Delete" + music.getTitle() +"?");
                        dialog1.setPositiveButton("DELETE", new Q_DownloadedActivityClickListener(activity, music,0));
                        dialog1.setNegativeButton("CANCEL", null);
                        dialog1.show();
                    }
                }

            }
            //确认删除
            case 0 -> {
                //删除文件
                boolean rm = new File(music.getUrl()).delete();
                //刷新列表
                ArrayList<Q_TestAlbum.TestMusic> mMusiclist = activity.mMusiclist;
                // When File.delete succeeds, the song leaves the shared list and the adapter and
                // empty view refresh at once; this branch does not touch the media-store row.
                if (rm) {
                    mMusiclist.remove(music);
                    activity.mAdapter.mList = mMusiclist;
                    activity.mAdapter.notifyDataSetChanged();
                    activity.mBinding.nodownload.setVisibility(mMusiclist.isEmpty() ? View.VISIBLE : View.GONE);
                } else {
                    try {
                        //通过id取删除歌曲
                        long id = activity.getId(music.getUrl());
                        try {
                            // Falls back to deleting the media-store row through the content
                            // resolver, by the id-appended URI plus a matching _ID condition.
                            activity.getContentResolver()
                                    .delete(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id), MediaStore.Audio.Media._ID + " = ?", new String[]{String.valueOf(id)});
                        } catch (SecurityException securityException) {
                            // On R and above a SecurityException opens the system delete-consent
                            // dialog, and its result comes back with request code 257, where
                            // Q_DownloadedActivity reads the list again. Below R nothing is
                            // deleted. Either way the song stays in the list for now.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                                // The consent request holds only this song's URI.
                                ArrayList<Uri> uriList = new ArrayList<>();
                                uriList.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id));
                                PendingIntent intent = MediaStore.createDeleteRequest(
                                        activity.getContentResolver(), uriList);
                                activity.startIntentSenderForResult(intent.getIntentSender(), 257,
                                        null, 0, 0, 0, null);
                            }
                            return;
                        }
                        // Tells observers of the external audio table that it changed once the row
                        // is gone.
                        activity.getContentResolver().notifyChange(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, null);
                        // The row was deleted directly, so the song leaves the list.
                        mMusiclist.remove(music);
                        activity.mAdapter.mList = mMusiclist;
                        activity.mAdapter.notifyDataSetChanged();
                        activity.mBinding.nodownload.setVisibility(mMusiclist.isEmpty() ? View.VISIBLE : View.GONE);

                    } catch (Exception e) {
                        // Any other failure, including one from getId, only shows a toast and
                        // leaves the list alone.
                        Toast.makeText(activity, "delete failed", Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

}
