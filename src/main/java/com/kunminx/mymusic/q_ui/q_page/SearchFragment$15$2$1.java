package com.kunminx.mymusic.q_ui.q_page;

import com.kunminx.mymusic.q_util.Q_ToastUtils;

class SearchFragment$15$2$1 implements Runnable {


    public final /*synthetic*/ SearchFragment$15$2 this$2;


    public SearchFragment$15$2$1(final SearchFragment$15$2 searchFragment$15$2) {
        this.this$2 = searchFragment$15$2;
    }

    /**
     * UI-thread report for a failed play request.
     */
    @Override
    public final void run() {
        this$2.this$1.this$0.disa();
        Q_ToastUtils.show("Loading failed, please try again");
    }
}
