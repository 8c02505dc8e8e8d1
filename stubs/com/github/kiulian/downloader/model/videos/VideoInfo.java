// Stand-in for com.github.kiulian.downloader.model.videos.VideoInfo (java-youtube-downloader), which no
// registry serves: a video's audio formats and caption tracks.
package com.github.kiulian.downloader.model.videos;

import com.github.kiulian.downloader.model.videos.formats.AudioFormat;

import java.util.List;

public class VideoInfo {
    public final List<AudioFormat> formats;
    public final List<String> subtitles;

    public VideoInfo(List<AudioFormat> formats, List<String> subtitles) {
        this.formats = formats;
        this.subtitles = subtitles;
    }

    public List<AudioFormat> audioFormats() {
        return formats;
    }
}
