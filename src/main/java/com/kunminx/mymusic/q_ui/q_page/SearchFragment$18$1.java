package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

class SearchFragment$18$1 implements Runnable {
    public final SearchFragment$18 this$1;

    public SearchFragment$18$1(SearchFragment$18 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Runs on the UI thread after a failed JMD request: stops the spinner, shows the empty view.
     */
    @Override
    public void run() {
        this.this$1.this$0.mBinding.pbJmdLoading.setVisibility(View.GONE);
        this.this$1.this$0.mBinding.noMusicJmd.setVisibility(View.VISIBLE);
    }
}
