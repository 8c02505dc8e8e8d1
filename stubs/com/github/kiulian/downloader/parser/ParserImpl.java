// Stand-in for com.github.kiulian.downloader.parser.ParserImpl (java-youtube-downloader), which no registry
// serves: reads video details, audio formats and captions out of a player response. Formats that carry
// only a signature cipher are left out: deciphering them needs the player script, which this stand-in
// does not run.
package com.github.kiulian.downloader.parser;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.kiulian.downloader.YoutubeException;
import com.github.kiulian.downloader.downloader.DownloaderImpl;
import com.github.kiulian.downloader.extractor.ExtractorImpl;
import com.github.kiulian.downloader.model.videos.VideoDetails;
import com.github.kiulian.downloader.model.videos.formats.AudioFormat;

import java.util.ArrayList;
import java.util.List;

public class ParserImpl {
    public final DownloaderImpl downloader;
    public final ExtractorImpl extractor;

    public ParserImpl(DownloaderImpl downloader, ExtractorImpl extractor) {
        this.downloader = downloader;
        this.extractor = extractor;
    }

    public static VideoDetails parseVideoDetails(JSONObject playerResponse) {
        JSONObject details = playerResponse.getJSONObject("videoDetails");
        return new VideoDetails(details == null ? new JSONObject() : details);
    }

    /** The audio formats, "formats" then "adaptiveFormats", in the order the response lists them. */
    public List<AudioFormat> parseFormats(JSONObject playerResponse, String jsUrl) throws YoutubeException {
        JSONObject streamingData = playerResponse.getJSONObject("streamingData");
        if (streamingData == null) {
            throw new YoutubeException.BadPageException("streamingData not found");
        }
        List<AudioFormat> formats = new ArrayList<>();
        for (String key : new String[]{"formats", "adaptiveFormats"}) {
            JSONArray list = streamingData.getJSONArray(key);
            for (int i = 0; list != null && i < list.size(); i++) {
                JSONObject format = list.getJSONObject(i);
                String mimeType = format.getString("mimeType");
                if (format.getString("url") != null && mimeType != null && mimeType.startsWith("audio/")) {
                    formats.add(new AudioFormat(format));
                }
            }
        }
        return formats;
    }

    /** The caption tracks' addresses. */
    public static List<String> parseCaptions(JSONObject playerResponse) {
        List<String> captions = new ArrayList<>();
        JSONObject renderer = playerResponse.getJSONObject("captions");
        renderer = renderer == null ? null : renderer.getJSONObject("playerCaptionsTracklistRenderer");
        JSONArray tracks = renderer == null ? null : renderer.getJSONArray("captionTracks");
        for (int i = 0; tracks != null && i < tracks.size(); i++) {
            captions.add(tracks.getJSONObject(i).getString("baseUrl"));
        }
        return captions;
    }
}
