/*
 * Loads stream formats and captions for one video id on a background thread and hands the result
 * to a listener. It first posts a JSON request to the player API. If that request fails or its
 * answer cannot be parsed, it downloads the watch page and reads the player config embedded in it.
 * Both paths share one parser, downloader and extractor, taken from a fresh YoutubeDownloader. A
 * YoutubeException becomes a null result, and onPostExecute turns null or any exception into
 * listener.onError.
 */
package com.kunminx.mymusic;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.kiulian.downloader.YoutubeDownloader;
import com.github.kiulian.downloader.YoutubeException;
import com.github.kiulian.downloader.downloader.DownloaderImpl;
import com.github.kiulian.downloader.downloader.request.RequestWebpage;
import com.github.kiulian.downloader.downloader.response.ResponseImpl;
import com.github.kiulian.downloader.extractor.ExtractorImpl;
import com.github.kiulian.downloader.model.videos.VideoDetails;
import com.github.kiulian.downloader.model.videos.VideoInfo;
import com.github.kiulian.downloader.parser.ParserImpl;
import com.kunminx.mymusic.q_youtube.Q_AsyncTaskParallel;

import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * No input parameters are used, String is the progress type and the task result is a VideoInfo.
 */
public class GetYoutubeVideoTask extends Q_AsyncTaskParallel<Void, String, VideoInfo> {

    public final String id;
    public final GetYoutubeListener listener;

    public GetYoutubeVideoTask(String id, GetYoutubeListener listener) {
        this.id = id;
        this.listener = listener;
    }

    @Override
    public final VideoInfo doInBackground(Void[] voids) {

        // A new downloader is built on every run, and both request paths reuse its parser and the
        // concrete downloader and extractor cast from it.
        YoutubeDownloader downloader = new YoutubeDownloader();
        ParserImpl parser = downloader.parser;
        ResponseImpl<VideoInfo> response;
        try {
            DownloaderImpl webDownloader = (DownloaderImpl) parser.downloader;
            ExtractorImpl extractor = (ExtractorImpl) parser.extractor;
            VideoInfo info = null;

            // First ask the player API as an Android client
            String body = "{  \"videoId\": \"" + id
                    + "\",  \"context\": {    \"client\": {      \"hl\": \"en\",      \"gl\": \"US\",      \"clientName\": \"ANDROID_TESTSUITE\",      \"clientVersion\": \"1.9\",      \"androidSdkVersion\": 31    }  }}";
            RequestWebpage request = new RequestWebpage("https://youtubei.googleapis.com/youtubei/v1/player?key=YOUR_API_KEY",
                    "POST", body);
            // The request may have no header map yet, so one is created before the content type is
            // added.
            if (request.headers == null) {
                request.headers = new HashMap<>();
            }
            request.headers.put("Content-Type", "application/json");
            ResponseImpl<String> apiResponse = webDownloader.downloadWebpage(request);
            // On a failed API call info stays null, so control drops to the watch-page path below.
            if (apiResponse.ok()) {
                JSONObject playerResponse = null;
                boolean parsed = false;
                try {
                    playerResponse = JSON.parseObject(apiResponse.data());
                    parsed = true;
                } catch (Exception e) {
                    // An unreadable answer falls back to the watch page
                }
                if (parsed) {
                    VideoDetails details = ParserImpl.parseVideoDetails(playerResponse);
                    // Formats are parsed unless the video is live now, or is live content with a
                    // length of zero; for example, a finished broadcast with isLiveContent true
                    // and lengthSeconds 3600 still gets its formats.
                    if (!details.isLive && (!details.isLiveContent || details.lengthSeconds != 0)) {
                        extractor.extractClientVersionFromContext(playerResponse.getJSONObject("responseContext"));
                        // No player script URL is passed here, unlike the watch-page path, which
                        // passes the one read from the page config.
                        info = new VideoInfo(parser.parseFormats(playerResponse, null),
                                ParserImpl.parseCaptions(playerResponse));
                    } else {
                        // Live streams have no formats or captions
                        info = new VideoInfo(Collections.emptyList(), Collections.emptyList());
                    }
                }
            }

            // Otherwise read the player config from the watch page
            if (info == null) {
                String url = "https://www.youtube.com/watch?v=" + id;
                ResponseImpl<String> pageResponse = webDownloader.downloadWebpage(new RequestWebpage(url));
                // On failure, waiting on the pending future records its InterruptedException or
                // ExecutionException as the response error, whose message then goes into the
                // thrown DownloadException.
                if (!pageResponse.ok()) {
                    Future<String> pending = pageResponse.data;
                    if (pending != null) {
                        try {
                            pending.get();
                        } catch (InterruptedException | ExecutionException e) {
                            pageResponse.error = e;
                        }
                    }
                    Throwable error = pageResponse.error;
                    throw new YoutubeException.DownloadException(
                            "Could not load url: " + url + ", exception: " + error.getMessage());
                }
                JSONObject config = extractor.extractPlayerConfigFromHtml(pageResponse.data());
                JSONObject playerResponse = config.getJSONObject("args").getJSONObject("player_response");
                // The page is rejected only when both keys are missing; either one alone is enough
                // to go on.
                if (!playerResponse.containsKey("streamingData") && !playerResponse.containsKey("videoDetails")) {
                    throw new YoutubeException.BadPageException("streamingData and videoDetails not found");
                }
                VideoDetails details = ParserImpl.parseVideoDetails(playerResponse);
                if (!details.isLive && (!details.isLiveContent || details.lengthSeconds != 0)) {
                    // The script URL is read from the page config and handed to parseFormats along
                    // with the player response.
                    String jsUrl = extractor.extractJsUrlFromConfig(config, id);
                    extractor.extractClientVersionFromContext(config.getJSONObject("args")
                            .getJSONObject("player_response").getJSONObject("responseContext"));
                    info = new VideoInfo(parser.parseFormats(playerResponse, jsUrl),
                            ParserImpl.parseCaptions(playerResponse));
                } else {
                    info = new VideoInfo(Collections.emptyList(), Collections.emptyList());
                }
            }
            response = ResponseImpl.from(info);
        } catch (YoutubeException e) {
            response = new ResponseImpl<>(null, e);
        }
        return response.data();
    }

    @Override
    public final void onPostExecute(VideoInfo videoInfo) {
        try {
            if (videoInfo != null) {
                // audioFormats is called and its result dropped, so any exception it raises
                // reaches onError before onGet is ever called.
                videoInfo.audioFormats();
                listener.onGet(videoInfo);
            } else {
                listener.onError();
            }
        } catch (Exception e) {
            listener.onError();
        }
    }
}
