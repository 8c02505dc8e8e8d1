/*
 * Requests another JMD page whenever the JMD list is scrolled to its last row. It fires on every
 * scroll event while that row stays fully visible. Nothing here checks whether a request is
 * already running, so getJMDMusic can be called several times with the same searchKey before a
 * page arrives.
 */
package com.kunminx.mymusic.q_ui.q_page;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Infinite scroll for the JMD list.
 */
class SearchJmdScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment this$0;

    public SearchJmdScrollListener(SearchFragment searchFragment) {
        this.this$0 = searchFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Load the next page once the last item of a non-empty list is fully visible
        if (layoutManager.getItemCount() > 0 && ((LinearLayoutManager) layoutManager).findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
            // The layout manager is cast to LinearLayoutManager, so the list must use one or this
            // throws on scroll.
            this.this$0.getJMDMusic(this.this$0.searchKey);
        }
    }
}
