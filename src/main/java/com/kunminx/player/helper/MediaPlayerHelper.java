/*
 * Lazily builds one shared helper around a single MediaPlayer; callers get it through getInstance,
 * attach listeners to getMediaPlayer, then call prepare for each track.
 */
package com.kunminx.player.helper;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * The one MediaPlayer of the app. Tracks are given as a file path, a file or content URI or a web
 * address, all resolved through the application context.
 */
public class MediaPlayerHelper {
    public static MediaPlayerHelper sInstance;
    public final Context mContext;
    public final MediaPlayer mMediaPlayer = new MediaPlayer();

    private MediaPlayerHelper(Context context) {
        // Only the application context is kept, so an Activity passed in is never held by the
        // static instance.
        mContext = context.getApplicationContext();
    }

    /**
     * synchronized stops two threads from each building a helper; after the first call the context
     * argument goes unused.
     */
    public static synchronized MediaPlayerHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MediaPlayerHelper(context);
        }
        return sInstance;
    }

    public MediaPlayer getMediaPlayer() {
        return mMediaPlayer;
    }

    /**
     * Drops what the player holds and prepares url in the background; the player's
     * OnPreparedListener hears when it can start.
     */
    public void prepare(String url) throws IOException {
        // setDataSource is only allowed in the idle state, which reset returns to even when a
        // track is loaded or playing.
        mMediaPlayer.reset();
        mMediaPlayer.setDataSource(mContext, Uri.parse(url));
        mMediaPlayer.prepareAsync();
    }
}
