/*
 * Drives playback of an album over the MediaPlayer from MediaPlayerHelper: loadAlbum sets the
 * album, playAudio with an index prepares that track and starts it once the prepared callback
 * fires, and next/previous take their indices from PlayingInfoManager. State flows out through the
 * live data fields, and mPrepared gates starting and seeking. mProgressTask reposts itself each
 * second while the player plays, and pause removes it. loadAlbum must run before any play call.
 */
package com.kunminx.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.kunminx.player.bean.base.BaseAlbumItem;
import com.kunminx.player.bean.base.BaseMusicItem;
import com.kunminx.player.helper.MediaPlayerHelper;

import java.io.IOException;

/**
 * Plays the tracks of an album one after the other over the MediaPlayer of MediaPlayerHelper, and
 * tells the pages through live data what plays, whether it is paused, and where it stands
 * (refreshed every second while playing). Call it on the main thread.
 */
public class PlayerController {
    public final PlayingInfoManager mPlayingInfoManager = new PlayingInfoManager();
    public final MutableLiveData<BaseMusicItem> changeMusicLiveData = new MutableLiveData<>();
    /**
     * Starts true, since nothing plays until playAudio.
     */
    public final MutableLiveData<Boolean> pauseLiveData = new MutableLiveData<>(true);
    /** Position and duration of the track in ms. */
    public final MutableLiveData<Integer> positionLiveData = new MutableLiveData<>(0);
    public final MutableLiveData<Integer> durationLiveData = new MutableLiveData<>(0);
    /** True once the track in the player is prepared, so that it can start or seek. */
    public boolean mPrepared;
    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Runnable mProgressTask = new Runnable() {
        @Override
        public void run() {
            MediaPlayer player = MediaPlayerHelper.getInstance(mContext).getMediaPlayer();
            positionLiveData.setValue(player.getCurrentPosition());
            durationLiveData.setValue(player.getDuration());
            // Stops rescheduling once the player stops, as at the end of a track.
            if (player.isPlaying()) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Context of the last play call; the progress task reaches the player through it.
     */
    public Context mContext;

    public void loadAlbum(BaseAlbumItem album) {
        mPlayingInfoManager.mMusicAlbum = album;
        // Index 0, but nothing plays until playAudio runs, and the live data still shows the track
        // before.
        mPlayingInfoManager.mAlbumIndex = 0;
    }

    public BaseMusicItem getCurrentPlayingMusic() {
        return mPlayingInfoManager.getCurrentPlayingMusic();
    }

    /** True when the loaded album has no track: play, next and previous then do nothing. */
    private boolean isEmptyAlbum() {
        return mPlayingInfoManager.mMusicAlbum.getMusics().isEmpty();
    }

    /** Plays the track at albumIndex of the loaded album from its start. */
    public void playAudio(Context context, int albumIndex) {
        if (isEmptyAlbum()) {
            return;
        }
        mPlayingInfoManager.mAlbumIndex = albumIndex;
        mContext = context;
        BaseMusicItem music = mPlayingInfoManager.getCurrentPlayingMusic();
        changeMusicLiveData.setValue(music);
        positionLiveData.setValue(0);
        // Cleared before the new prepare, so a seek or resume meanwhile does not touch a
        // half-ready player.
        mPrepared = false;
        MediaPlayerHelper helper = MediaPlayerHelper.getInstance(context);
        MediaPlayer player = helper.getMediaPlayer();
        // Listeners are set anew on each call, replacing those of the track before.
        player.setOnPreparedListener(mp -> {
            mPrepared = true;
            // With mPrepared now true this takes the start branch of playAudio(Context).
            playAudio(context);
        });
        // The end of a track plays the next index from PlayingInfoManager.
        player.setOnCompletionListener(mp -> playNext(context));
        // Handled here, so a track that fails stops the player instead of counting as finished;
        // play then prepares it anew.
        player.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            pauseLiveData.setValue(true);
            return true;
        });
        try {
            helper.prepare(music.getUrl());
        } catch (IOException e) {
            e.printStackTrace();
            // If the source can't be set, the track stays unprepared and the pages see a pause.
            pauseLiveData.setValue(true);
        }
    }

    /** Resumes the track in hand; one not prepared yet is played from its start. */
    public void playAudio(Context context) {
        // Example: after a player error mPrepared is false, so pressing play reloads the current
        // index from its start.
        if (!mPrepared) {
            playAudio(context, mPlayingInfoManager.mAlbumIndex);
            return;
        }
        mContext = context;
        MediaPlayerHelper.getInstance(context).getMediaPlayer().start();
        pauseLiveData.setValue(false);
        // Removing first keeps a single progress loop even when play is pressed twice.
        mHandler.removeCallbacks(mProgressTask);
        // One tick now publishes position and duration at once and schedules the next.
        mProgressTask.run();
    }

    public void pauseAudio(Context context) {
        MediaPlayerHelper.getInstance(context).getMediaPlayer().pause();
        mHandler.removeCallbacks(mProgressTask);
        pauseLiveData.setValue(true);
    }

    public void playNext(Context context) {
        if (isEmptyAlbum()) {
            return;
        }
        playAudio(context, mPlayingInfoManager.countNextIndex());
    }

    public void playPrevious(Context context) {
        if (isEmptyAlbum()) {
            return;
        }
        playAudio(context, mPlayingInfoManager.countPreviousIndex());
    }

    /** Moves the prepared track to position (ms). */
    public void setSeek(Context context, int position) {
        // Seeks before preparation are dropped, not kept for later.
        if (mPrepared) {
            MediaPlayerHelper.getInstance(context).getMediaPlayer().seekTo(position);
            // Published at once instead of waiting for the next progress tick.
            positionLiveData.setValue(position);
        }
    }
}
