package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

/**
 * Runs on the UI thread after a failed Juc request: stops the spinner, shows the empty view.
 */
class SearchFragment$20$1 implements Runnable {
    public final SearchFragment$20 this$1;

    public SearchFragment$20$1(SearchFragment$20 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void run() {
        this.this$1.this$0.mBinding.pbJucLoading.setVisibility(View.GONE);
        this.this$1.this$0.mBinding.noMusicJuc.setVisibility(View.VISIBLE);
    }
}
