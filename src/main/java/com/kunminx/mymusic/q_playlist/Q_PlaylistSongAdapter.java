/*
 * Binds each song row of a playlist with its title and artist, and plays the tapped song in the
 * context of the whole playlist. Each row's options button offers Delete from playlist, Add to
 * playlist, and share. Every bind rebuilds mMusiclist from all of mDatas; row taps and the detail
 * activity's play-all button both hand that list to Q_PlayerManager. The menu actions cast onClick
 * to Q_PlaylistDetailActivity.SongOnClick to get the host activity, which supplies the fragment
 * manager for dialogs, the playlist name, and the context for sharing.
 */
package com.kunminx.mymusic.q_playlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import com.music.downloader.free.dddpui.R;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.player.bean.base.BaseArtistItem;
import com.kunminx.player.bean.base.BaseMusicItem;

import java.io.File;
import java.util.ArrayList;

public class Q_PlaylistSongAdapter extends Q_BaseAdapter<Song> {

    /**
     * Kept parallel to mDatas: index i holds the music item for song i, so a row position is also
     * a track index for playAudio.
     */
    public ArrayList mMusiclist;
    /**
     * Must be a Q_PlaylistDetailActivity.SongOnClick, because every menu action casts it to reach the
     * activity.
     */
    public OnClick onClick;

    public interface OnClick {
    }

    public Q_PlaylistSongAdapter(Context mContext, int mLayoutId, ArrayList mDatas) {
        super(mContext, mLayoutId, mDatas);
        // Starts empty and stays empty until the first row is bound.
        mMusiclist = new ArrayList<>();
    }

    @Override
    public final void convert(final int position,Q_BaseHolder viewHolder, final Object item) {
        Song track = (Song) item;

        String title = track.title;
        ((TextView) findView(viewHolder, R.id.title)).setText(title);


        String artist =track.artistName;

        ((TextView) findView(viewHolder, R.id.artist)).setText(artist);



        // Rebuild the playable list from the current songs on every bind
        mMusiclist.clear();
        // Because the list is shared and rebuilt in full, binding any single row brings it back in
        // step with mDatas after update has changed the songs.
        for (int i = 0; i < mDatas.size(); i++) {
            BaseMusicItem musicItem = new Q_TestAlbum.TestMusic();
            BaseArtistItem baseArtistItem = new Q_TestAlbum.TestArtist();
            // artistName must not be null, because contains is called on it below.
            String name_v =mDatas.get(i).artistName;
            baseArtistItem.setName(name_v);
            if (name_v.contains("unknown")){
            }
            musicItem.setArtist(baseArtistItem);
            musicItem.setTitle(mDatas.get(i).title);
            musicItem.setUrl(mDatas.get(i).data);
            mMusiclist.add(musicItem);


        }




        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.showLocal();
                Q_TestAlbum album = new Q_TestAlbum();
                album.setMusics(mMusiclist);
                Q_PlayerManager manager = Q_PlayerManager.sManager;
                manager.loadAlbum(album);
                // position is captured at bind time and indexes into mMusiclist; for example,
                // tapping the third row plays index 2.
                manager.playAudio(position);
            }
        });



        final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(track.title);
                String[] options = new String[3];
                options[0] = "Delete from playlist";
                options[1] = "Add to playlist";
                options[2] = "share";
                // item is the chosen index into options: 0 removes the song, 1 adds it to a
                // playlist, 2 shares it.
                builder.setItems(options, (dialog, item) -> {
                    switch (item) {
                        case 0: {
                            // Throws ClassCastException if onClick is some other OnClick, and
                            // NullPointerException if it is unset.
                            Q_PlaylistDetailActivity activity = ((Q_PlaylistDetailActivity.SongOnClick) onClick).activity;
                            String playlist = activity.playlist;
                            ArrayList<Song> list = new ArrayList<>();
                            list.add(track);
                            Q_RemoveFromPlaylistDialog removeDialog = new Q_RemoveFromPlaylistDialog();
                            Bundle bundle = new Bundle();
                            // The remove dialog takes a list of songs plus the playlist name, so
                            // this single track is wrapped in a parcelable array list.
                            bundle.putParcelableArrayList("songs", new ArrayList<>(list));
                            bundle.putString("playlist_name", playlist);
                            removeDialog.setArguments(bundle);
                            removeDialog.show(activity.getSupportFragmentManager(), "REMOVE_FROM_PLAYLIST");
                            break;
                        }
                        case 1: {
                            Q_PlaylistDetailActivity activity = ((Q_PlaylistDetailActivity.SongOnClick) onClick).activity;
                            // create builds the add-to-playlist dialog for this one track, shown
                            // on the activity's fragment manager.
                            Q_AddToPlaylistDialog.create(track).show(activity.getSupportFragmentManager(), "ADD_PLAYLIST");
                            break;
                        }
                        case 2: {
                            Context context = ((Q_PlaylistDetailActivity.SongOnClick) onClick).activity;
                            // track.data is used as a file path for the shared audio.
                            File file = new File(track.data);
                            Intent shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("audio/*");
                            shareIntent.putExtra(Intent.EXTRA_STREAM, Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                                    FileProvider.getUriForFile(context, "com.music.downloader.free.dddpui.fileprovider", file) : Uri.fromFile(file));
                            // Wrapped in a chooser so the user picks the receiving app each time.
                            context.startActivity(Intent.createChooser(shareIntent, "Share"));
                        }
                    }
                });
                builder.show();
            }
        };
        // Only the options button opens this menu; a tap elsewhere on the row starts playback.
        findView(viewHolder, R.id.options).setOnClickListener(itemClickListener);

    }

    // Returns the holder's cached child view, looking it up and caching it on first use.
    private static View findView(Q_BaseHolder viewHolder, int viewId) {
        SparseArray views = viewHolder.mViews;
        View view = (View) views.get(viewId);
        if (view == null) {
            view = viewHolder.mConvertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

}
