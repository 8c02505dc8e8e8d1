package com.kunminx.mymusic.q_ui.q_page;

class SearchFragment$GetYoutubeMusic2$1 implements Runnable {
    public final SearchFragment.GetYoutubeMusic2 this$1;

    public SearchFragment$GetYoutubeMusic2$1(SearchFragment.GetYoutubeMusic2 youtubeMusic2) {
        this.this$1 = youtubeMusic2;
    }

    /**
     * Shows the empty notice for the Kg list and leaves its progress bar as it is.
     */
    public final void run() {
        this.this$1.this$0.mBinding.noMusicKg.setVisibility(0);
    }
}
