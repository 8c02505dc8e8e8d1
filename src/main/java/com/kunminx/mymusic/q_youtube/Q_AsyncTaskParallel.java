/*
 * Adds executeInParallel to AsyncTask, which starts the task on THREAD_POOL_EXECUTOR with no
 * params; subclasses read their inputs from their own fields.
 */
package com.kunminx.mymusic.q_youtube;

import android.os.AsyncTask;

/**
 * An AsyncTask that runs on the shared thread pool, so several lookups run side by side instead of
 * one after another.
 */
public abstract class Q_AsyncTaskParallel<P, Pr, R> extends AsyncTask<P, Pr, R> {

    @SuppressWarnings("unchecked")
    public final void executeInParallel() {
        // No params: a generic empty array would be an Object[], which the subclasses' Void[] can't take.
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (P[]) null);
    }
}
