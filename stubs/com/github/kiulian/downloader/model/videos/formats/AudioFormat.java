// Stand-in for com.github.kiulian.downloader.model.videos.formats.AudioFormat (java-youtube-downloader),
// which no registry serves: one audio stream's address, read as the field or the method.
package com.github.kiulian.downloader.model.videos.formats;

import com.alibaba.fastjson.JSONObject;

public class AudioFormat {
    public final String url;

    public AudioFormat(JSONObject json) {
        url = json.getString("url");
    }

    public String url() {
        return url;
    }
}
