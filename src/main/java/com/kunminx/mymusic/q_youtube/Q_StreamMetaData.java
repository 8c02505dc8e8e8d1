/*
 * Wraps the URI of the stream that Q_GetVideoStreamTask picked.
 */
package com.kunminx.mymusic.q_youtube;

import android.net.Uri;

/**
 * One playable stream of a video.
 */
public class Q_StreamMetaData {
    public final Uri uri;

    public Q_StreamMetaData(Uri uri) {
        this.uri = uri;
    }
}
