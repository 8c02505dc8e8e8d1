// Stand-in for com.github.kiulian.downloader.downloader.request.RequestWebpage (java-youtube-downloader),
// which no registry serves: one web request as GetYoutubeVideoTask builds it. headers stays null until
// the caller adds a map.
package com.github.kiulian.downloader.downloader.request;

import java.util.Map;

public class RequestWebpage {
    public final String url;
    public final String method;
    public final String body;
    public Map<String, String> headers;

    public RequestWebpage(String url) {
        this(url, "GET", null);
    }

    public RequestWebpage(String url, String method, String body) {
        this.url = url;
        this.method = method;
        this.body = body;
    }
}
