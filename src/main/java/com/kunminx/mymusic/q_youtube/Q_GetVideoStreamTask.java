/*
 * Finds an audio stream for one video: doInBackground posts a player request for the video id as
 * an Android client, scans the answer's adaptive formats for audio entries that carry a direct
 * URL, and keeps the one with the highest bitrate. onPostExecute then hands that stream, or the
 * error, to the listener. Any failure in the request or parsing ends as the error call.
 */
package com.kunminx.mymusic.q_youtube;

import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kunminx.mymusic.q_util.Constants;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Looks up one video's streams through the YouTube player API and reports the audio stream with
 * the highest bitrate.
 */
public class Q_GetVideoStreamTask extends Q_AsyncTaskParallel<Void, Void, Q_StreamMetaData> {

    public static final String PLAYER_URL = "https://www.youtube.com/youtubei/v1/player?prettyPrint=false";

    public final String videoId;
    public final Q_GetDesiredStreamListener listener;

    public Q_GetVideoStreamTask(String videoId, Q_GetDesiredStreamListener listener, boolean video) {
        this.videoId = videoId;
        this.listener = listener;
    }

    @Override
    public Q_StreamMetaData doInBackground(Void[] voids) {
        JSONObject client = new JSONObject();
        client.put("clientName", "ANDROID");
        client.put("clientVersion", "19.09.37");
        client.put("androidSdkVersion", 30);
        client.put("hl", "en");
        JSONObject context = new JSONObject();
        context.put("client", client);
        JSONObject body = new JSONObject();
        body.put("videoId", videoId);
        body.put("context", context);
        Request request = new Request.Builder().url(PLAYER_URL)
                .post(RequestBody.create(MediaType.get("application/json"), body.toJSONString())).build();
        // try-with-resources closes the response, and its body, on every path.
        try (Response response = Constants.getOkhttpClient().newCall(request).execute()) {
            // A missing streamingData or format list throws, and the catch turns that into null.
            JSONObject streamingData = JSON.parseObject(response.body().string()).getJSONObject("streamingData");
            JSONArray formats = streamingData.getJSONArray("adaptiveFormats");
            JSONObject best = null;
            for (int i = 0; i < formats.size(); i++) {
                JSONObject format = formats.getJSONObject(i);
                // Entries without a plain url are skipped, so only streams that can be opened
                // directly count.
                if (format.getString("url") == null) {
                    continue;
                }
                // Strict greater-than keeps the first of two entries with equal bitrate. Example:
                // audio at 128000 then 160000 picks the second.
                if (format.getString("mimeType").startsWith("audio/")
                        && (best == null || format.getIntValue("bitrate") > best.getIntValue("bitrate"))) {
                    best = format;
                }
            }
            // null when no audio entry had a url.
            return best == null ? null : new Q_StreamMetaData(Uri.parse(best.getString("url")));
        } catch (Exception e) {
            // No answer, or one without a playable stream
            return null;
        }
    }

    @Override
    public void onPostExecute(Q_StreamMetaData streamMetaData) {
        // Runs on the main thread, so listeners can touch views.
        if (streamMetaData != null) {
            listener.onGetDesiredStream(streamMetaData);
        } else {
            listener.onGetDesiredStreamError();
        }
    }
}
