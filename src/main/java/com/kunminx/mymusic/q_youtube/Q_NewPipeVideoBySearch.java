/*
 * Pages through YouTube search results: setRequest resets the state, each getNextVideos posts
 * either the query or the saved continuation token, and collect walks the whole JSON answer,
 * turning every videoRenderer into a Q_Music and keeping the last continuation token it meets for
 * the next call. query, continuation and page carry over between calls, so one instance serves one
 * search and calls must not overlap.
 */
package com.kunminx.mymusic.q_youtube;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_Music;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * YouTube video search, one page per getNextVideos() call: the first page asks for the query, each
 * later page for the continuation token that the page before it gave.
 */
public class Q_NewPipeVideoBySearch implements Q_GetYouTubeVideos {

    public static final String SEARCH_URL = "https://www.youtube.com/youtubei/v1/search?prettyPrint=false";

    /**
     * The search text; sent only with the first page.
     */
    public String query;
    public String continuation;
    /**
     * Pages loaded so far; 0 means the next call sends the query.
     */
    public int page;

    /** Starts a new search for the query; the next getNextVideos() returns its first page. */
    public void setRequest(String query) throws IOException {
        this.query = query;
        continuation = null;
        page = 0;
    }

    @Override
    public List<Q_Music> getNextVideos() {
        List<Q_Music> videos = new ArrayList<>();
        // After the first page, no token means the results have ended.
        if (page > 0 && continuation == null) {
            return videos;
        }
        JSONObject client = new JSONObject();
        client.put("clientName", "WEB");
        client.put("clientVersion", "2.20240101.00.00");
        client.put("hl", "en");
        JSONObject context = new JSONObject();
        context.put("client", client);
        JSONObject body = new JSONObject();
        body.put("context", context);
        if (page == 0) {
            body.put("query", query);
            // Videos only
            body.put("params", "EgIQAQ%3D%3D");
        } else {
            body.put("continuation", continuation);
        }
        Request request = new Request.Builder().url(SEARCH_URL)
                .post(RequestBody.create(MediaType.get("application/json"), body.toJSONString())).build();
        try (Response response = Constants.getOkhttpClient().newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A failed HTTP answer leaves continuation and page as they were, so the next call
                // asks for the same page again.
                return videos;
            }
            // Cleared before parsing, so a page without a token ends the search on the next call.
            continuation = null;
            collect(JSON.parse(response.body().string()), videos);
            // Counted only when the whole answer was read; if collect throws, the entries added
            // before the failure are still returned but page stays.
            page++;
        } catch (Exception e) {
            // A page that can't be loaded or read gives no videos.
        }
        return videos;
    }

    /** Walks the answer for video entries and the token of the next page. */
    private void collect(Object node, List<Q_Music> videos) {
        if (node instanceof JSONArray) {
            for (Object child : (JSONArray) node) {
                collect(child, videos);
            }
        } else if (node instanceof JSONObject) {
            JSONObject object = (JSONObject) node;
            JSONObject video = object.getJSONObject("videoRenderer");
            if (video != null) {
                // An empty thumbnail list makes the index below -1 and throws, which ends the walk
                // through the catch in getNextVideos.
                JSONArray thumbnails = video.getJSONObject("thumbnail").getJSONArray("thumbnails");
                // A videoRenderer becomes one entry; its children are not searched further.
                videos.add(new Q_Music(video.getString("videoId"), text(video.getJSONObject("title")),
                        text(video.getJSONObject("ownerText")),
                        thumbnails.getJSONObject(thumbnails.size() - 1).getString("url")));
                return;
            }
            JSONObject command = object.getJSONObject("continuationCommand");
            if (command != null) {
                // A later token in the walk overwrites an earlier one, so the last one found is
                // used.
                continuation = command.getString("token");
            }
            for (Object child : object.values()) {
                collect(child, videos);
            }
        }
    }

    /** The words of a text object, which YouTube gives as "simpleText" or as "runs". */
    private static String text(JSONObject text) {
        if (text == null) {
            return "";
        }
        // simpleText wins when both forms are present.
        if (text.containsKey("simpleText")) {
            return text.getString("simpleText");
        }
        StringBuilder words = new StringBuilder();
        JSONArray runs = text.getJSONArray("runs");
        // Example: runs [{"text":"Lo"},{"text":"fi"}] give "Lofi"; with neither form the result is
        // "".
        for (int i = 0; runs != null && i < runs.size(); i++) {
            words.append(runs.getJSONObject(i).getString("text"));
        }
        return words.toString();
    }
}
