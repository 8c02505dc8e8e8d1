// Stand-in for com.github.kiulian.downloader.downloader.DownloaderImpl (java-youtube-downloader), which no
// registry serves: fetches one web page with OkHttp. A failure (no answer, or a status other than 2xx)
// is kept in the response's pending data.
package com.github.kiulian.downloader.downloader;

import com.github.kiulian.downloader.YoutubeException;
import com.github.kiulian.downloader.downloader.request.RequestWebpage;
import com.github.kiulian.downloader.downloader.response.ResponseImpl;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class DownloaderImpl {
    public final OkHttpClient client = new OkHttpClient();

    public ResponseImpl<String> downloadWebpage(RequestWebpage request) {
        CompletableFuture<String> data = new CompletableFuture<>();
        Request.Builder builder = new Request.Builder().url(request.url);
        if (request.headers != null) {
            for (Map.Entry<String, String> header : request.headers.entrySet()) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        if (request.body != null) {
            // The caller's headers carry the content type.
            builder.method(request.method, RequestBody.create(null, request.body));
        }
        try (Response response = client.newCall(builder.build()).execute()) {
            if (response.isSuccessful()) {
                data.complete(response.body().string());
            } else {
                data.completeExceptionally(new YoutubeException.DownloadException("Failure, response code: " + response.code()));
            }
        } catch (Exception e) {
            data.completeExceptionally(e);
        }
        return new ResponseImpl<>(data, null);
    }
}
