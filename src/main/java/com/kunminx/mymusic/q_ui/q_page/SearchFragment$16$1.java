package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

class SearchFragment$16$1 implements Runnable {
    public final SearchFragment$16 this$1;

    public SearchFragment$16$1(SearchFragment$16 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Runs on the UI thread after a failed KW request: stops the spinner, shows the empty view.
     */
    @Override
    public void run() {
        this.this$1.this$0.mBinding.pbKwLoading.setVisibility(View.GONE);
        this.this$1.this$0.mBinding.noMusicKw.setVisibility(View.VISIBLE);
    }
}
