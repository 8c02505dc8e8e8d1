/*
 * Fetches YouTube search suggestions: getSuggestion builds the suggestion URL with the typed text,
 * runs it synchronously on the shared OkHttp client, and returns the second element of the JSON
 * answer as strings. One shared instance is reached through get().
 */
package com.kunminx.mymusic.q_youtube;

import com.alibaba.fastjson.JSON;
import com.kunminx.mymusic.q_util.Constants;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The YouTube service: search suggestions for what the user types.
 */
public class Q_NewPipeService {

    public static final Q_NewPipeService sService = new Q_NewPipeService();

    public static Q_NewPipeService get() {
        return sService;
    }

    /** The suggestions YouTube gives for the typed text. Blocks, so call it off the main thread. */
    public List<String> getSuggestion(String query) throws IOException {
        // addQueryParameter encodes the text, so spaces and symbols reach the server intact.
        HttpUrl url = HttpUrl.get("https://suggestqueries.google.com/complete/search?client=firefox&ds=yt")
                .newBuilder().addQueryParameter("q", query).build();
        try (Response response = Constants.getOkhttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // Any answer outside 2xx reaches the caller as an IOException.
            if (!response.isSuccessful()) {
                throw new IOException("Suggestions failed: " + response.code());
            }
            // The answer is ["typed text", ["suggestion", ...]]
            return JSON.parseArray(response.body().string()).getJSONArray(1).toJavaList(String.class);
        }
    }
}
