package com.kunminx.mymusic.q_ui.q_page;

class SearchFragment$GetYoutubeMusic2$3 implements Runnable {
    public final SearchFragment.GetYoutubeMusic2 this$1;

    public SearchFragment$GetYoutubeMusic2$3(SearchFragment.GetYoutubeMusic2 youtubeMusic2) {
        this.this$1 = youtubeMusic2;
    }

    /**
     * No results: the Kg progress bar is hidden and the empty notice shown in its place.
     */
    public final void run() {
        SearchFragment.GetYoutubeMusic2 getYoutubeMusic2 = this.this$1;
        getYoutubeMusic2.this$0.mBinding.pbKgLoading.setVisibility(8);
        getYoutubeMusic2.this$0.mBinding.noMusicKg.setVisibility(0);
    }
}
