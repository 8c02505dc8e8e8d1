package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

class SearchFragment$12$1 implements Runnable {


    public final /*synthetic*/ SearchFragment$12 this$1;


    public SearchFragment$12$1(final SearchFragment$12 searchFragment$12) {
        this.this$1 = searchFragment$12;
    }

    /**
     * Runs on the UI thread after the search request fails. It stops the spinner and shows the
     * empty view.
     */
    @Override
    public final void run() {
        this$1.this$0.mBinding.pbSearchLoading.setVisibility(View.GONE);
        this$1.this$0.mBinding.noMusicVk.setVisibility(View.VISIBLE);
    }
}
