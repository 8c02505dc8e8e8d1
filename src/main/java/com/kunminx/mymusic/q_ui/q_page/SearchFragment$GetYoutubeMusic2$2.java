package com.kunminx.mymusic.q_ui.q_page;

class SearchFragment$GetYoutubeMusic2$2 implements Runnable {
    public final SearchFragment.GetYoutubeMusic2 this$1;

    public SearchFragment$GetYoutubeMusic2$2(SearchFragment.GetYoutubeMusic2 youtubeMusic2) {
        this.this$1 = youtubeMusic2;
    }

    /**
     * Results are in: the Kg progress bar is hidden, then mAdapter redraws the list.
     */
    public final void run() {
        SearchFragment.GetYoutubeMusic2 getYoutubeMusic2 = this.this$1;
        getYoutubeMusic2.this$0.mBinding.pbKgLoading.setVisibility(8);
        getYoutubeMusic2.this$0.mAdapter.notifyDataSetChanged();
    }
}
