/*
 * this$0 is the fragment whose fields historys, searchHistoryAdapter and rvSearchHistory the
 * listener changes directly; gaining focus does nothing.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

class SearchFocusListener implements View.OnFocusChangeListener {
    public final SearchFragment this$0;

    public SearchFocusListener(SearchFragment fragment) {
        this.this$0 = fragment;
    }

    /**
     * On losing focus, the history suggestions are emptied and the list hidden. 0 is VISIBLE and 8
     * is GONE.
     */
    public final void onFocusChange(View view, boolean z) {
        SearchFragment searchFragment = this.this$0;
        // z is hasFocus, so this runs only when focus leaves.
        if (!z) {
            // Adapter errors are ignored so the list still gets hidden.
            try {
                searchFragment.historys.clear();
                searchFragment.searchHistoryAdapter.notifyDataSetChanged();
            } catch (Exception unused) {
            }
            // Only a VISIBLE list is hidden; an INVISIBLE one stays as it is.
            if (searchFragment.rvSearchHistory.getVisibility() == 0) {
                searchFragment.rvSearchHistory.setVisibility(8);
            }
        }
    }
}
