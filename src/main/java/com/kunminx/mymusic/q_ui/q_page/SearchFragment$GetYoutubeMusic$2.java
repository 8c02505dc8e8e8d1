package com.kunminx.mymusic.q_ui.q_page;

class SearchFragment$GetYoutubeMusic$2 implements Runnable {
    public final SearchFragment.GetYoutubeMusic this$1;

    public SearchFragment$GetYoutubeMusic$2(SearchFragment.GetYoutubeMusic youtubeMusic) {
        this.this$1 = youtubeMusic;
    }

    /**
     * Results are in: the progress bar is hidden, then the adapter redraws the list.
     */
    public final void run() {
        SearchFragment.GetYoutubeMusic getYoutubeMusic = this.this$1;
        getYoutubeMusic.this$0.mBinding.pbYoutubeLoading.setVisibility(8);
        getYoutubeMusic.this$0.mYoutubeAdapter.notifyDataSetChanged();
    }
}
