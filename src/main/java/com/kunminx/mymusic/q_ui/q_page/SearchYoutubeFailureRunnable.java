/*
 * Switches the YouTube results area of SearchFragment from loading to empty: run hides the spinner
 * and shows the no-music view through the fragment's binding.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

class SearchYoutubeFailureRunnable implements Runnable {


    /**
     * The fragment whose binding run changes.
     */
    public final /*synthetic*/ SearchFragment this$0;


    public SearchYoutubeFailureRunnable(final SearchFragment searchFragment) {
        this.this$0 = searchFragment;
    }

    /**
     * Shows the YouTube empty view with the spinner hidden. It must run on the UI thread.
     */
    @Override
    public final void run() {
        this$0.mBinding.pbYoutubeLoading.setVisibility(View.GONE);
        this$0.mBinding.noMusicYt.setVisibility(View.VISIBLE);
    }
}
