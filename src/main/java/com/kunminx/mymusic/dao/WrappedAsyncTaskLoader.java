package com.kunminx.mymusic.dao;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

/**
 * 文件描述： 包装 AsyncTaskLoader 加载器，新增数据缓存功能。
 */
public abstract class WrappedAsyncTaskLoader<D> extends AsyncTaskLoader<D> {

    public D mData;

    protected WrappedAsyncTaskLoader(Context context) {
        super(context);
    }

    /**
     * Delivers new data to the client unless the loader has been reset.
     */
    @Override
    public final void deliverResult(@Nullable D data) {
        // After a reset, results are dropped and the cache keeps the null set by onReset.
        if (!isReset()) {

            // Cache before delivering so a later onStartLoading can hand back the same data
            // without reloading.
            mData = data;

            super.deliverResult(data);
        }
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    public final void onReset() {
        // Stop first, then clear the cache, so the next start finds no data and forces a fresh
        // load.
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        mData = null;
    }

    /**
     * Handles a request to start the Loader.
     */
    @Override
    public final void onStartLoading() {
        super.onStartLoading();

        // Cached data is delivered at once; a load starts when the content changed or there is no data.
        if (mData != null) {
            // Deliver any previously loaded data immediately.
            deliverResult(mData);
        }
        if (takeContentChanged() || mData == null) {
            forceLoad();
        }
    }

    /**
     * Handles a request to stop the Loader.
     */
    @Override
    public final void onStopLoading() {
        super.onStopLoading();

        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }
}
