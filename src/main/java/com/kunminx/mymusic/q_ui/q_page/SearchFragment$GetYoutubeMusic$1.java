package com.kunminx.mymusic.q_ui.q_page;

class SearchFragment$GetYoutubeMusic$1 implements Runnable {
    public final SearchFragment.GetYoutubeMusic this$1;

    public SearchFragment$GetYoutubeMusic$1(SearchFragment.GetYoutubeMusic youtubeMusic) {
        this.this$1 = youtubeMusic;
    }

    /**
     * Shows the empty notice for the video list and leaves its progress bar as it is.
     */
    public final void run() {
        this.this$1.this$0.mBinding.noMusicYt.setVisibility(0);
    }
}
