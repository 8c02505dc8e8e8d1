package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

/**
 * Posted when building the Juc list throws: hides the spinner and shows the empty view.
 */
class SearchFragment$20$2$1 implements Runnable {
    public final SearchFragment$20$2 this$2;

    public SearchFragment$20$2$1(SearchFragment$20$2 this$2) {
        this.this$2 = this$2;
    }

    @Override
    public void run() {
        this.this$2.this$1.this$0.mBinding.pbJucLoading.setVisibility(View.GONE);
        this.this$2.this$1.this$0.mBinding.noMusicJuc.setVisibility(View.VISIBLE);
    }
}
