/*
 * Binds each playlist row: it shows the playlist's name and a song count read from the database,
 * opens the detail screen when the row is tapped, and offers Play, Rename and Delete from the
 * option button's menu. Each call to convert queries the database again by playlist name and turns
 * those songs into player music items. The Play action uses those items. Rename and Delete need
 * moreListener to be set to a Q_PlaylistActivity.PlaylistMoreListener first, because the menu
 * casts it to reach the host activity's fragment manager. findView caches child views in the
 * holder, so repeated binds skip the lookup.
 */
package com.kunminx.mymusic.q_playlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.music.downloader.free.dddpui.R;
import com.kunminx.mymusic.db.MyDbFunctions;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.player.bean.base.BaseArtistItem;
import com.kunminx.player.bean.base.BaseMusicItem;

import java.util.ArrayList;

public class Q_PlaylistAdapter extends Q_BaseAdapter<Playlist> {
    /**
     * Must be a Q_PlaylistActivity.PlaylistMoreListener before Rename or Delete is picked. The menu casts it and
     * takes its host's fragment manager to show the dialog.
     */
    public MoreListener moreListener;

    public interface MoreListener {
    }

    public Q_PlaylistAdapter(Context mContext, int mLayoutId, ArrayList mDatas) {
        super(mContext, mLayoutId, mDatas);
    }

    @Override
    public final void convert(final int position,Q_BaseHolder viewHolder, final Object item) {
        // The cast assumes every item in the adapter data is a Playlist; any other type throws
        // ClassCastException here.
        final Playlist playlist = (Playlist) item;
        String playlistName=playlist.name;

        ((TextView) findView(viewHolder, R.id.name)).setText(playlistName);

        MyDbFunctions db=MyDbFunctions.getInstance(mContext);
        // Songs are looked up by playlist name on every bind; the detail screen receives and
        // queries by the same name.
        ArrayList<Song> songs = db.getPlaylistSongs(playlist.name);

        final int numSongs = songs.size();

        // Zero and one both take the singular form: 0 gives "0 song", 1 gives "1 song", 2 gives "2
        // songs".
        if (numSongs>1){
            String string = numSongs + " songs";
            ((TextView) findView(viewHolder, R.id.text_songs)).setText(string);
        }
        else {
            String string = numSongs + " song";
            ((TextView) findView(viewHolder, R.id.text_songs)).setText(string);
        }

        // A new list is built on each bind and captured by the Play action, so Play uses the songs
        // as they were when this row was last bound.
        final ArrayList musicList = new ArrayList<>();

        // Each Song becomes a music item carrying its artist name, its title and its data path as
        // the url. Database order is kept, so index 0 is the first song.
        for (int i = 0; i < songs.size(); i++) {
            BaseMusicItem musicItem = new Q_TestAlbum.TestMusic();
            BaseArtistItem baseArtistItem = new Q_TestAlbum.TestArtist();
            // artistName must not be null, because contains is called on it below.
            String name_v =songs.get(i).artistName;
            baseArtistItem.setName(name_v);
            if (name_v.contains("unknown")){
            }
            musicItem.setArtist(baseArtistItem);
            musicItem.setTitle(songs.get(i).title);
            musicItem.setUrl(songs.get(i).data);
            musicList.add(musicItem);


        }


        // The name goes under "extra_playlist", which Q_PlaylistDetailActivity reads in onCreate
        // to load and title the playlist.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context=mContext;
                Intent i = new Intent(context,Q_PlaylistDetailActivity.class);
                i.putExtra("extra_playlist", playlist.name);
                context.startActivity(i);
                Constants.showLocal();
            }
        });



        final View.OnClickListener itemClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle(playlist.name);
                String[] options = new String[3];
                options[0] = "Play";
                options[1] = "Rename";
                options[2] = "Delete";
                // item is the chosen index into options: 0 is Play, 1 is Rename, 2 is Delete.
                builder.setItems(options, (dialog, item) -> {
                    switch (item) {
                        case 0:
                            Constants.showLocal();
                            Q_TestAlbum album = new Q_TestAlbum();
                            album.setMusics(musicList);
                            // The captured list is loaded as a fresh album into the shared player
                            // manager, and playback starts from its first track.
                            Q_PlayerManager manager = Q_PlayerManager.sManager;
                            manager.loadAlbum(album);
                            manager.playAudio(0);
                            break;
                        case 1: {
                            // Throws ClassCastException if moreListener is some other
                            // MoreListener, and NullPointerException if it was never set.
                            Q_PlaylistActivity.PlaylistMoreListener listener = (Q_PlaylistActivity.PlaylistMoreListener) moreListener;
                            Q_RenamePlaylistDialog renameDialog = new Q_RenamePlaylistDialog();
                            Bundle bundle = new Bundle();
                            // The rename dialog gets both the id and the current name in its
                            // arguments.
                            bundle.putLong("playlist_id", playlist.id);
                            bundle.putString("as", playlist.name);
                            renameDialog.setArguments(bundle);
                            renameDialog.show(listener.activity.getSupportFragmentManager(), "RENAME_PLAYLIST");
                            break;
                        }
                        case 2: {
                            Q_PlaylistActivity.PlaylistMoreListener listener = (Q_PlaylistActivity.PlaylistMoreListener) moreListener;
                            ArrayList<Playlist> list = new ArrayList<>();
                            list.add(playlist);
                            Q_DeletePlaylistDialog deleteDialog = new Q_DeletePlaylistDialog();
                            Bundle bundle = new Bundle();
                            // Delete expects a list of playlists, so the single playlist is
                            // wrapped in a parcelable array list.
                            bundle.putParcelableArrayList("playlists", new ArrayList<>(list));
                            deleteDialog.setArguments(bundle);
                            deleteDialog.show(listener.activity.getSupportFragmentManager(), "DELETE_PLAYLIST");
                            break;
                        }
                    }
                });
                builder.show();
            }
        };
        // Only the option button opens this menu; a tap elsewhere on the row navigates to the
        // detail screen instead.
        findView(viewHolder, R.id.option).setOnClickListener(itemClickListener);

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
