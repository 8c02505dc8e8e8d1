package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

class SearchFragment$16$2$1 implements Runnable {
    public final SearchFragment$16$2 this$2;

    public SearchFragment$16$2$1(SearchFragment$16$2 this$2) {
        this.this$2 = this$2;
    }

    /**
     * Posted when the KW response cannot be parsed: hides the spinner and shows the empty-result
     * view.
     */
    @Override
    public void run() {
        this.this$2.this$1.this$0.mBinding.pbKwLoading.setVisibility(View.GONE);
        this.this$2.this$1.this$0.mBinding.noMusicKw.setVisibility(View.VISIBLE);
    }
}
