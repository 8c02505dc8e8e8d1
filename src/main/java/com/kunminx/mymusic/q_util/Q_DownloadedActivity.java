/*
 * Lists audio files from the media store that lie under the Music folder or whose paths contain
 * the app's download folder names, shows them in a RecyclerView and plays one on tap. getMusics
 * fills mMusiclist from a MediaStore query. The adapter, the row click handlers and
 * Q_DownloadedActivityClickListener all share that same list object, so removals made by the
 * listener reach both playback and the view. Each row's option button opens a four-item menu
 * handled by Q_DownloadedActivityClickListener, which calls back into getId and reads mAdapter,
 * mBinding and mMusiclist directly. A media-store delete that needs the user's consent returns
 * through onActivityResult, which clears the list and reloads it.
 */
package com.kunminx.mymusic.q_util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.databinding.ActivityDownloadedBinding;
import com.kunminx.mymusic.databinding.AdapterPlayItemBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_ui.q_base.Q_BaseActivity;
import com.music.downloader.free.dddpui.R;

import java.util.ArrayList;

public class Q_DownloadedActivity extends Q_BaseActivity {

    /**
     * Created in onCreate; the click listener also changes its nodownload view after a delete.
     */
    public ActivityDownloadedBinding mBinding;
    public SimpleBaseBindingAdapter mAdapter;
    /**
     * Shared song list: getMusics fills it, the adapter gets it as mList, a tap passes all of it
     * to the player, and the click listener removes from it. getMusics only appends, so a reload
     * must clear it first.
     */
    public final ArrayList<Q_TestAlbum.TestMusic> mMusiclist = new ArrayList<>();
    public ClipboardManager cm;
    public ClipData mClipData;
    /**
     * Path of the public Music folder; getMusics keeps any file whose path contains this string.
     */
    public final String downloadDir = Environment.getExternalStorageDirectory() + "/Music";

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Q_DownloadedActivityViewModel viewModel = ViewModelProviders.of(this).get(Q_DownloadedActivityViewModel.class);
        //DataBinding绑定Activity的布局
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_downloaded);
        //实例化ClickProxy，用于Activity相关操作的监听回调
        mBinding.setClick(new ClickProxy());
        //实例化SimpleBaseBindingAdapter适配器
        mAdapter = new SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding>(this, R.layout.adapter_play_item) {
            @Override
            public void onSimpleBindItem(AdapterPlayItemBinding binding, Q_TestAlbum.TestMusic baseMusicItem, RecyclerView.ViewHolder viewHolder) {
                // Runs for each bound row: it sets the title, the artist name and the option icon,
                // then attaches two click handlers that capture this row's song and holder.
                binding.tvTitle.setText(baseMusicItem.getTitle());
                binding.tvArtist.setText(baseMusicItem.getArtist().getName());
                binding.ivDownload.setImageResource(R.drawable.q_ic_option);
                int albumIndex = Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex;
                //给item添加点击事件
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View v) {
                       Constants.showLocal();

                       // A fresh album wraps the whole current list, so the tapped row's adapter
                       // position is also its index in the album; tapping the third row plays
                       // index 2.
                       Q_TestAlbum testAlbum = new Q_TestAlbum();
                       testAlbum.setMusics(mMusiclist);

                       //分专辑加载
                       Q_PlayerManager.sManager.loadAlbum(testAlbum);

                       Log.e(baseMusicItem.getTitle(),viewHolder.getAdapterPosition()+"+++++"+baseMusicItem.getUrl());
                       //模拟下载的音乐列表开始播放
                       Q_PlayerManager.sManager.playAudio(viewHolder.getAdapterPosition());
                   }
               });
                binding.ivDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 弹出对话框并处理事件

                        AlertDialog.Builder build = new AlertDialog.Builder(Q_DownloadedActivity.this);
                        // Each entry's index is the which value that
                        // Q_DownloadedActivityClickListener switches on: 0 playlist, 1 share, 2
                        // ringtone, 3 delete.
                        String[] items = new String[]{"Add to playlist", "Share", "Set Ringtone", "Delete"};
                        // 设置对话框的标题
                        build.setTitle(baseMusicItem.getTitle());
                        // 设置对话框的按钮
                        build.setItems(items, new Q_DownloadedActivityClickListener(Q_DownloadedActivity.this, baseMusicItem,1));
                        build.show();
                    }
                });
            }
        };
        // Runs after the adapter exists, because getMusics assigns the adapter's list and attaches
        // the adapter to rvLocal.
        getMusics();

    }
//根据文件路径查询媒体库中的id
    public final long getId(String path) {
        // The media table is picked from the path itself, and the same path is then matched
        // against DATA.
        Uri songUri = MediaStore.Audio.Media.getContentUriForPath(path);
        Cursor c = getContentResolver().query(songUri,
                null, MediaStore.Audio.Media.DATA + "=?",
                new String[]{path}, null);
        if (c == null) {
            return 0;
        }
        long id = 0;
        if (c.moveToFirst() && c.getCount() > 0) {
            int idColumn = c.getColumnIndex(MediaStore.Audio.Media._ID);
            id = c.getLong(idColumn);
        }
        c.close();
        return id;
    }
//显示列表方法
    public final void getMusics() {
        // Skips short clips: 500 * 1024 = 512000 bytes and 30 * 1000 = 30000 ms fill the two ?
        // arguments of the selection, so a 400 KB file or a 20 second file is never listed.
        long minSize = 500 * 1024;
        long minDuration = 30 * 1000;
        String[] selectionArgs = new String[]{String.valueOf(minSize), String.valueOf(minDuration)};
        // Rows are sorted by DATE_ADDED descending, so the newest additions come first, and the
        // list keeps that order.
        Cursor cursor = getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID, // 0
                        MediaStore.Audio.Media.IS_MUSIC, // 1
                        MediaStore.Audio.Media.TITLE, // 2
                        MediaStore.Audio.Media.ARTIST, // 3
                        MediaStore.Audio.Media.ALBUM, // 4
                        MediaStore.Audio.Media.ALBUM_ID, // 5
                        MediaStore.Audio.Media.DATA, // 6
                        MediaStore.Audio.Media.DISPLAY_NAME, // 7
                        MediaStore.Audio.Media.SIZE, // 8
                        MediaStore.Audio.Media.DURATION, // 9
                },
                MediaStore.Audio.Media.SIZE + " >= ? AND " + MediaStore.Audio.Media.DURATION + " >= ?",
                selectionArgs,
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
        // 遍历Cursor
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Each column is read by name through getColumnIndex, so the numbers beside the
                // projection are only reminders.
                long id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media._ID));
                String title = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.TITLE));
                String artist = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST));
                String album = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM));
                long albumId = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID));
                long displayName = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));
                String path = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                String musicName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
                long size = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.Media.SIZE));
                //筛选下载目录及AFreeMusic文件夹下的音频文件
                if (path.contains(downloadDir) || path.contains("AFreeMusic") ||path.contains("ADownloadMusic1")) {
                    // A row is kept when its path contains the Music folder path or either folder
                    // name anywhere; /storage/emulated/0/AFreeMusic/a.mp3 matches. Album, album id
                    // and size are read above but not stored.
                    Q_TestAlbum.TestMusic item = new Q_TestAlbum.TestMusic();
                    item.setTitle(title);
                    item.setUrl(path);
                    Q_TestAlbum.TestArtist artistItem = new Q_TestAlbum.TestArtist();
                    // Any artist name that contains unknown, such as <unknown>, is shown as an
                    // empty name instead.
                    if (artist.contains("unknown")) {
                        artist = "";
                    }
                    artistItem.setName(artist);
                    item.setArtist(artistItem);
                    // The media-store _ID stays on the item; the playlist option passes it on in
                    // the Song it builds.
                    item.id = id;
                    mMusiclist.add(item);
                }

            }

            //给适配器传值
            mAdapter.mList = mMusiclist;
            // The empty view shows exactly while the list is empty.
            mBinding.nodownload.setVisibility(mMusiclist.size()==0 ? View.VISIBLE : View.GONE);
            // The adapter is attached again on every call, including a reload after a delete
            // consent or a permission grant.
            mBinding.rvLocal.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
            // The cursor is closed after the loop, and only when the query returned one.
            cursor.close();
        }
    }
    /**
     * Bound to the layout through setClick. copy shows the download folder in a dialog, and its
     * copy button puts the folder name AFreeMusic on the clipboard, not a full path.
     */
    public class ClickProxy {
        public final Q_DownloadedActivity activity = Q_DownloadedActivity.this;
        //添加添加布局点击监听事件
        public final void copy() {

            // 弹出对话框并处理事件
            AlertDialog.Builder build = new AlertDialog.Builder(Q_DownloadedActivity.this);
            // 设置对话框的标题
            build.setTitle("Download Dir").setMessage("Music downloaded  folder:  /AFreeMusic/")
                    .setNegativeButton("copy", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,int which){
                            // The clipboard manager and clip are kept in the activity's fields.
                            cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                            mClipData = ClipData.newPlainText("Label", "AFreeMusic");
                            cm.setPrimaryClip(mClipData);
                            dialog.dismiss(); //隐藏对话框
                            Q_ToastUtils.show("Already pasted to clipboard");
                        }
                    });
            build.create().show();
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 257: the user allowed the media store delete, so the list is read again without the song.
        if (requestCode == 257 && resultCode == RESULT_OK) {
            // Cleared first because getMusics appends to mMusiclist; without this every remaining
            // song would be listed twice.
            mMusiclist.clear();
            getMusics();
        }
    }
    @Override
    public final void onRequestPermissionsResult(int requestCode,String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 1949 is the code Q_PermissionsActivity uses. On a grant the list is loaded;
            // otherwise a long toast asks for storage access and the list stays unchanged.
            case 1949:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getMusics();
                } else {
                    Toast.makeText(this, "For get local musics,please give us storage permission", Toast.LENGTH_LONG).show();
                    }
                break;
            default:
                break;
        }
    }
}
