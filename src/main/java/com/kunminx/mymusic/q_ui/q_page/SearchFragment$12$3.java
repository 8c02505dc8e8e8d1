package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

class SearchFragment$12$3 implements Runnable {


    public final /*synthetic*/ SearchFragment$12 this$1;


    public SearchFragment$12$3(final SearchFragment$12 searchFragment$12) {
        this.this$1 = searchFragment$12;
    }

    /**
     * Runs only if posting the result runnable threw. It falls back to the empty state.
     */
    @Override
    public final void run() {
        this$1.this$0.mBinding.pbSearchLoading.setVisibility(View.GONE);
        this$1.this$0.mBinding.noMusicVk.setVisibility(View.VISIBLE);
    }
}
