/*
 * Screen listing stored playlists in a RecyclerView, with a back button and two buttons that open
 * the create-playlist dialog. init reloads every playlist from MyDbFunctions into the adapter's
 * list and redraws it. It runs in onCreate, again in onStart, and 200 ms after each change() call
 * on the listener this screen puts in the static MyDbFunctions.listener. onStart reinstalls that
 * listener because other screens may replace it, and onDestroy clears it only if it is still this
 * screen's own.
 */
package com.kunminx.mymusic.q_playlist;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.db.MyDbFunctions;
import com.music.downloader.free.dddpui.R;

import java.util.ArrayList;
import java.util.List;

//播放列表Activity
public class Q_PlaylistActivity extends AppCompatActivity {
    public RecyclerView recyclerView;//列表视图
    /**
     * The adapter keeps this same object as mDatas, so init refills it in place.
     */
    private ArrayList<Playlist> playlists = new ArrayList<>();
    public ImageButton menu_add;

    public View add;//添加播放列表
    public Q_PlaylistAdapter adapter;
    public MyDbFunctions myDbFunctions;//我的数据库功能
    public MyDbFunctions.PlaylistListener dbListener;//the detail screen takes MyDbFunctions.listener while open

    /**
     * Refills the adapter's existing list rather than swapping in a new one, since mDatas is
     * final; notifyDataSetChanged then redraws every row.
     */
    public final void init() {//初始化，数据改变后刷新列表
        ArrayList<Playlist> allPlaylists =
                myDbFunctions.getAllPlaylists();//从数据库获取播放列表集合
        List mDatas = adapter.mDatas;
        if (mDatas != null) {
            mDatas.clear();
            mDatas.addAll(allPlaylists);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playlist);

        myDbFunctions =
                MyDbFunctions.getInstance(Q_PlaylistActivity.this);//单例
        add = findViewById(R.id.add);
        menu_add = findViewById(R.id.menu_add);
        recyclerView = findViewById(R.id.rv_list);//recycle列表视图
        LinearLayoutManager layoutManager = new LinearLayoutManager(
                Q_PlaylistActivity.this);
        recyclerView.setLayoutManager(layoutManager);//设置布局管理器
        adapter = new Q_PlaylistAdapter(
                Q_PlaylistActivity.this,
                R.layout.q_playlist_item, playlists);
        recyclerView.setAdapter(adapter);//添加设置adapter

        //后退
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        init();//初始化

        //更多点击监听器
        adapter.moreListener = new PlaylistMoreListener(this);

        //创建播放自定义播放列表
        add.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // Passes an empty "songs" list under the key Q_PlaylistDialogCallback also uses
                // when it opens this dialog from the add-to-playlist list.
                List<Song> songs = new ArrayList<Song>();
                Q_CreatePlaylistDialog newPlaylistDialog = new Q_CreatePlaylistDialog();
                Bundle args = new Bundle();
                args.putParcelableArrayList("songs", new ArrayList<Song>(songs));
                newPlaylistDialog.setArguments(args);
                newPlaylistDialog.show(getSupportFragmentManager(),
                        "CREATE_PLAYLIST");
            }
        });
        //创建播放自定义播放列表
        menu_add.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                List<Song> songs = new ArrayList<Song>();
                Q_CreatePlaylistDialog newPlaylistDialog = new Q_CreatePlaylistDialog();
                Bundle args = new Bundle();
                args.putParcelableArrayList("songs", new ArrayList<Song>(songs));
                newPlaylistDialog.setArguments(args);
                newPlaylistDialog.show(getSupportFragmentManager(),
                        "CREATE_PLAYLIST");
            }
        });

        // 监听播放列表变更
        MyDbFunctions.listener = dbListener = new MyDbFunctions.PlaylistListener() {
            @Override
            public void change() {
                // Handler() binds to the calling thread's looper, so change() must run on a thread
                // with a looper, such as the main thread, and the reload runs there 200 ms later.
                new Handler().postDelayed(new Runnable() {//装载post的队列，在looper中得到
                                              public void run() {
                                                  init();//初始化
                                              }
                                          }
                        , 200);
                // 200 = 0.2s
            }
        };
    }


    @Override
    public final void onStart() {
        super.onStart();
        // Takes back the static hook that another screen may have claimed while this one was
        // hidden, then reloads to pick up changes made meanwhile.
        MyDbFunctions.listener = dbListener;
        init();
    }

    @Override
    public final void onDestroy() {
        // The static hook must not keep this closed screen alive.
        if (MyDbFunctions.listener == dbListener) {
            MyDbFunctions.listener = null;
        }
        super.onDestroy();
    }

    /**
     * Hands the playlist activity to the playlist adapter, whose Rename and Delete cast moreListener
     * back to this class to reach the activity's fragment manager.
     */
    static class PlaylistMoreListener implements Q_PlaylistAdapter.MoreListener {
        /**
         * Read through a cast by the adapter's Rename and Delete actions.
         */
        public final Q_PlaylistActivity activity;

        public PlaylistMoreListener(Q_PlaylistActivity playlistActivity) {
            this.activity = playlistActivity;
        }
    }
}
