/*
 * Pages the YouTube search results of SearchFragment: each scroll checks whether the last row is
 * fully in view and, if so, shows the spinner and starts a GetYoutubeMusic task on the fragment's
 * paged source, run on the shared pool.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the next page for the list backed by getYouTubeVideos once its last row is fully visible.
 */
class SearchYoutubeScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment this$0;

    public SearchYoutubeScrollListener(SearchFragment this$0) {
        this.this$0 = this$0;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The list must use a LinearLayoutManager, as the cast below requires; with 5 rows the
        // test passes once row 4 is fully visible.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Nothing is requested while getYouTubeVideos is null or the list is empty, as in SearchJmdScrollListener.
        if (layoutManager.getItemCount() > 0 && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1 && this.this$0.getYouTubeVideos != null) {
            this.this$0.mBinding.pbYoutubeLoading.setVisibility(View.VISIBLE);
            this.this$0.new GetYoutubeMusic(this.this$0.getYouTubeVideos).executeInParallel();
        }
    }
}
