/*
 * One eagerly built instance wraps a single PlayerController. playAudio, playPrevious and seeks
 * pass it mContext, so init must have run first. The usual order is loadAlbum, then playAudio with
 * a row index into that album.
 */
package com.kunminx.mymusic.q_player;

import android.content.Context;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.player.PlayerController;
import com.kunminx.player.bean.base.BaseMusicItem;

/**
 * The app's entry to the player: every screen loads its list as an album and plays it from a row.
 * What plays is published by mController's live data, which PlayerFragment follows.
 */
public class Q_PlayerManager {
    public static final Q_PlayerManager sManager = new Q_PlayerManager();
    public final PlayerController mController = new PlayerController();
    /**
     * Holds whatever context init was given, for as long as the instance lives.
     */
    public Context mContext;

    public static Q_PlayerManager getInstance() {
        return sManager;
    }

    public void init(Context context) {
        mContext = context;
    }

    public void loadAlbum(Q_TestAlbum album) {
        mController.loadAlbum(album);
    }

    public void playAudio(int albumIndex) {
        mController.playAudio(mContext, albumIndex);
    }

    public void playPrevious() {
        mController.playPrevious(mContext);
    }

    public BaseMusicItem getCurrentPlayingMusic() {
        return mController.getCurrentPlayingMusic();
    }
}
