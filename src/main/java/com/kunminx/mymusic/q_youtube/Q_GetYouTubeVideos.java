package com.kunminx.mymusic.q_youtube;

import com.kunminx.mymusic.q_util.Q_Music;

import java.util.List;

/**
 * A paged source of YouTube videos. Each call blocks for one page, so call it off the main thread.
 */
public interface Q_GetYouTubeVideos {

    /** The next page; empty when there is none or it could not be loaded. */
    List<Q_Music> getNextVideos();
}
