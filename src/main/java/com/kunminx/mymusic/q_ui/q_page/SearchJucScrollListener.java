/*
 * Asks the fragment for more Juc results through getdisplayJuiceMusicList once the Juc list
 * reaches its last fully visible row.
 */
package com.kunminx.mymusic.q_ui.q_page;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

class SearchJucScrollListener extends RecyclerView.OnScrollListener {
    public final SearchFragment this$0;

    public SearchJucScrollListener(SearchFragment fragment) {
        this.this$0 = fragment;
    }

    /**
     * Runs on every scroll callback while the last row of a non-empty list is fully visible.
     */
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        super.onScrolled(recyclerView, i, i2);
        // Load more once the last item is fully visible
        if (recyclerView.getLayoutManager().getItemCount() > 0 && ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition() == recyclerView.getLayoutManager().getItemCount() - 1) {
            // No loading flag or search key is checked here, so repeated scroll events can trigger
            // several calls in a row.
            this.this$0.getdisplayJuiceMusicList();
        }
    }
}
