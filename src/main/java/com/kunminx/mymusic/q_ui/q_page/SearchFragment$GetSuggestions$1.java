package com.kunminx.mymusic.q_ui.q_page;

class SearchFragment$GetSuggestions$1 implements Runnable {
    public final SearchFragment.GetSuggestions this$1;

    public SearchFragment$GetSuggestions$1(SearchFragment.GetSuggestions getSuggestions) {
        this.this$1 = getSuggestions;
    }

    /**
     * Refreshes the suggestion list. As a Runnable, it can be run on the UI thread.
     */
    public final void run() {
        this.this$1.this$0.searchHistoryAdapter.notifyDataSetChanged();
    }
}
