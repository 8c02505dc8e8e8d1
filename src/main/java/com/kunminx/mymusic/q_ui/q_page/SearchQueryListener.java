/*
 * Connects the fragment's SearchView to its suggestion list and its search. Any text change makes
 * rvSearchHistory visible, and each non-empty change starts a GetSuggestions task. Clearing the
 * text empties historys and hides the list. Submitting empties and hides the list, runs
 * startSearch, then drops focus.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final SearchFragment this$0;

    public SearchQueryListener(SearchFragment fragment) {
        this.this$0 = fragment;
    }

    /**
     * Any text change first shows the suggestion list. Non-empty text fetches suggestions on a
     * parallel task, and empty text clears and hides it again.
     */
    public final boolean onQueryTextChange(String str) {
        SearchFragment searchFragment = this.this$0;
        // 8 is View.GONE and 0 is View.VISIBLE.
        if (searchFragment.rvSearchHistory.getVisibility() == 8) {
            searchFragment.rvSearchHistory.setVisibility(0);
        }
        if (!TextUtils.isEmpty(str)) {
            // A new task starts for every change. Nothing here cancels the previous one.
            searchFragment.new GetSuggestions(str).executeInParallel();
            // Returning false keeps SearchView's own handling of the change.
            return false;
        }
        // Exceptions while clearing are swallowed, including one from a null historys or adapter.
        try {
            searchFragment.historys.clear();
            searchFragment.searchHistoryAdapter.notifyDataSetChanged();
        } catch (Exception unused) {
        }
        if (searchFragment.rvSearchHistory.getVisibility() != 0) {
            return false;
        }
        searchFragment.rvSearchHistory.setVisibility(8);
        return false;
    }

    public final boolean onQueryTextSubmit(String str) {
        SearchFragment searchFragment = this.this$0;
        try {
            searchFragment.historys.clear();
            searchFragment.searchHistoryAdapter.notifyDataSetChanged();
        } catch (Exception unused) {
        }
        if (searchFragment.rvSearchHistory.getVisibility() == 0) {
            searchFragment.rvSearchHistory.setVisibility(8);
        }
        // The history list is cleared and hidden before the search starts, and focus is dropped
        // afterwards.
        searchFragment.startSearch(str);
        SearchView searchView = searchFragment.searchView;
        // With no searchView, focus is left as it is and false is still returned.
        if (searchView == null) {
            return false;
        }
        searchView.clearFocus();
        return false;
    }
}
