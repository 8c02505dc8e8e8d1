// Stand-in for com.github.kiulian.downloader.model.videos.VideoDetails (java-youtube-downloader), which no
// registry serves: the live flags and length GetYoutubeVideoTask decides on.
package com.github.kiulian.downloader.model.videos;

import com.alibaba.fastjson.JSONObject;

public class VideoDetails {
    public final boolean isLive;
    public final boolean isLiveContent;
    public final int lengthSeconds;

    public VideoDetails(JSONObject json) {
        isLive = json.getBooleanValue("isLive");
        isLiveContent = json.getBooleanValue("isLiveContent");
        lengthSeconds = json.getIntValue("lengthSeconds");
    }
}
