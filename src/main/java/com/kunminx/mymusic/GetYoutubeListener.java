/*
 * onGet carries the found video's info; onError reports a failed lookup without details.
 */
package com.kunminx.mymusic;

import com.github.kiulian.downloader.model.videos.VideoInfo;

/**
 * Told by GetYoutubeVideoTask, on the main thread, what it found for one video id.
 */
public interface GetYoutubeListener {

    void onGet(VideoInfo videoInfo);

    void onError();
}
