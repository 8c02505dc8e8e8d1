/*
 * The callback pair of a stream lookup: one call with the found stream, or the error call.
 */
package com.kunminx.mymusic.q_youtube;

/**
 * Told by Q_GetVideoStreamTask, on the main thread, which stream it found.
 */
public interface Q_GetDesiredStreamListener {

    void onGetDesiredStream(Q_StreamMetaData streamMetaData);

    void onGetDesiredStreamError();
}
