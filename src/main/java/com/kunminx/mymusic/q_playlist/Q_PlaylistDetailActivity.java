/*
 * Shows the songs of one playlist, named by the "extra_playlist" extra, and lets the user play
 * them all or act on single songs through Q_PlaylistSongAdapter. onCreate gives the adapter an
 * empty list and fills it through update. It then sets adapter.onClick to a SongOnClick wrapping
 * this activity, which the adapter's menu actions cast to reach the activity.
 * MyDbFunctions.listener is a static hook set here, so a database change refills the list and
 * notifies the adapter.
 */
package com.kunminx.mymusic.q_playlist;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.db.MyDbFunctions;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Constants;
import com.music.downloader.free.dddpui.R;

import java.util.ArrayList;
import java.util.List;

public class Q_PlaylistDetailActivity extends AppCompatActivity {

    public ImageButton menu_play;

    /**
     * Playlist name: it is the database key, the screen title, and the name the song adapter
     * passes when removing a song.
     */
    public String playlist;

    public Q_PlaylistSongAdapter adapter;
    public RecyclerView recyclerView;
    public TextView title;
    public ImageView btn_return;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.activity_playlist_detail);

        // Throws NullPointerException if the activity is started without extras.
        playlist = getIntent().getExtras().getString("extra_playlist");

        menu_play = findViewById(R.id.menu);

        // recycler view
        recyclerView = findViewById(R.id.rv_songs);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);


        title=findViewById(R.id.title_playlist);
        btn_return=findViewById(R.id.btn_back);

        title.setText(playlist);

        btn_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {finish();}
        });

        // recycler view adapter
        ArrayList<Song> songs=new ArrayList<>();
        adapter = new Q_PlaylistSongAdapter(this,R.layout.q_playlist_song_item,songs);

        recyclerView.setAdapter(adapter);

        // update fills mDatas in place without notifying the adapter; here the list is filled
        // before the first layout pass.
        update();
        adapter.onClick =new SongOnClick(this);


        menu_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Constants.showLocal();
                Q_TestAlbum album = new Q_TestAlbum();
                // mMusiclist is rebuilt by the song adapter on each bind, so it stays empty until
                // at least one row has been bound.
                album.setMusics(adapter.mMusiclist);
                Q_PlayerManager playerManager = Q_PlayerManager.sManager;
                playerManager.loadAlbum(album);
                playerManager.playAudio(0);
            }
        });




        // The listener is static, so it holds only one callback at a time; the most recently
        // created detail activity replaces any earlier one.
        MyDbFunctions.listener = () -> {
            update();
            adapter.notifyDataSetChanged();
        };
    }

    /**
     * Refills the adapter's existing list so the adapter keeps the same reference. Callers must
     * notify the adapter afterwards. Nothing happens if mDatas is null.
     */
    private void update() {
        List<Song> songs = MyDbFunctions.getInstance(this).getPlaylistSongs(playlist);
        List<Song> mDatas = adapter.mDatas;
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(songs);
        }
    }

    /**
     * Carries only the activity reference; the song adapter casts onClick to this type to reach
     * it.
     */
    static class SongOnClick implements Q_PlaylistSongAdapter.OnClick {
        public final Q_PlaylistDetailActivity activity;

        public SongOnClick(Q_PlaylistDetailActivity playlistDetailActivity) {
            this.activity = playlistDetailActivity;
        }
    }
}
