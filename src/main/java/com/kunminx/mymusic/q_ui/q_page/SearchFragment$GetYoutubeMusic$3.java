package com.kunminx.mymusic.q_ui.q_page;

class SearchFragment$GetYoutubeMusic$3 implements Runnable {
    public final SearchFragment.GetYoutubeMusic this$1;

    public SearchFragment$GetYoutubeMusic$3(SearchFragment.GetYoutubeMusic youtubeMusic) {
        this.this$1 = youtubeMusic;
    }

    /**
     * No results: the progress bar is hidden and the empty notice shown in its place.
     */
    public final void run() {
        SearchFragment.GetYoutubeMusic getYoutubeMusic = this.this$1;
        getYoutubeMusic.this$0.mBinding.pbYoutubeLoading.setVisibility(8);
        getYoutubeMusic.this$0.mBinding.noMusicYt.setVisibility(0);
    }
}
