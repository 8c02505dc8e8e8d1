// Stand-in for com.github.kiulian.downloader.downloader.response.ResponseImpl (java-youtube-downloader),
// which no registry serves: pending data, or the error that stopped it.
package com.github.kiulian.downloader.downloader.response;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;

public class ResponseImpl<T> {
    public Future<T> data;
    public Throwable error;

    public ResponseImpl(Future<T> data, Throwable error) {
        this.data = data;
        this.error = error;
    }

    public static <T> ResponseImpl<T> from(T data) {
        return new ResponseImpl<>(CompletableFuture.completedFuture(data), null);
    }

    /** Waits for the data; false when it failed or an error is already known. */
    public boolean ok() {
        if (error != null || data == null) {
            return false;
        }
        try {
            data.get();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The data, or null when there is none; a failure is kept in error. */
    public T data() {
        if (data == null) {
            return null;
        }
        try {
            return data.get();
        } catch (Exception e) {
            error = e;
            return null;
        }
    }
}
