/*
 * Receives the Juc search response and parses it on the OkHttp thread. It first strips a
 * JSONP-style wrapper, then reads the "response" array and posts it to the UI thread.
 * ResultsRunnable compares the searchId snapshot with the fragment's current value. If they match,
 * it appends the accepted tracks to mJucMusiclist and refreshes mjucdAdapter. Network errors,
 * parse errors and failures while posting all end in one state: the Juc spinner hidden and the
 * empty view shown.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.player.bean.base.BaseArtistItem;
import com.kunminx.player.bean.base.BaseMusicItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OkHttp callback for the Juc search. The body is parsed on the OkHttp thread, and only the array
 * is handed to the UI thread.
 */
class SearchJucCallback implements Callback {
    public final SearchFragment this$0;
    public final int searchId;

    public SearchJucCallback(SearchFragment this$0) {
        this.this$0 = this$0;
        // Snapshot of the fragment's searchId at request time, used to drop stale answers.
        this.searchId = this$0.searchId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            // With a detached fragment getActivity() is null and the exception is swallowed, so no
            // view changes.
            this.this$0.getActivity().runOnUiThread(new FailureRunnable(this));
        } catch (Exception e2) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String text = response.body().string();
        // Strip the JSONP wrapper "(...);"
        if (text.startsWith("(")) {
            // For ({"response":[]}); substring(1) drops the "(" and the split keeps
            // {"response":[]}.
            text = text.substring(1).split("\\);")[0];
        }
        try {
            // Because parsing happens here, a malformed body never reaches the UI thread. Any
            // exception, a missing activity included, is routed to onFailure.
            final JSONArray newres = new JSONObject(text).getJSONArray("response");
            this.this$0.getActivity().runOnUiThread(new ResultsRunnable(this, newres));
        } catch (Exception e) {
            // Calling onFailure reuses its UI posting. If the activity is gone, that post fails as
            // well and is swallowed.
            onFailure(call, new IOException(e));
        }
    }

    /**
     * Runs on the UI thread after a failed Juc request: stops the spinner, shows the empty view.
     */
    static class FailureRunnable implements Runnable {
        public final SearchJucCallback this$1;

        public FailureRunnable(SearchJucCallback this$1) {
            this.this$1 = this$1;
        }

        @Override
        public void run() {
            this.this$1.this$0.mBinding.pbJucLoading.setVisibility(View.GONE);
            this.this$1.this$0.mBinding.noMusicJuc.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills mJucMusiclist on the UI thread from the "response" array already parsed in
     * SearchJucCallback.
     */
    static class ResultsRunnable implements Runnable {
        public final SearchJucCallback this$1;
        /**
         * Already parsed on the network thread and only read on the UI thread.
         */
        public final JSONArray val$jsonArray;

        public ResultsRunnable(SearchJucCallback this$1, JSONArray jSONArray) {
            this.this$1 = this$1;
            this.val$jsonArray = jSONArray;
        }

        @Override
        public void run() {
            // The answer of an earlier search is dropped.
            if (this.this$1.searchId != this.this$1.this$0.searchId) {
                return;
            }
            // Both views are hidden before the entries are checked; the else branch below shows
            // the empty view again.
            this.this$1.this$0.mBinding.pbJucLoading.setVisibility(View.GONE);
            this.this$1.this$0.mBinding.noMusicJuc.setVisibility(View.GONE);
            try {
                JSONArray newres = this.val$jsonArray;
                List<BaseMusicItem> list = new ArrayList<>();
                // An empty array, or a search key failing Constants.isHideSong, shows the empty view
                // and leaves the list untouched.
                if (newres != null && newres.length() > 0 && Constants.isHideSong(this.this$1.this$0.searchKey)) {
                    for (int i = 0; i < newres.length(); i++) {
                        // Skip malformed entries
                        try {
                            BaseMusicItem music = new Q_TestAlbum.TestMusic();
                            music.setType(BaseMusicItem.Type.VK);
                            JSONObject resobj2 = newres.getJSONObject(i);
                            // A missing "title", "artist" or "url" throws into the inner catch,
                            // and only that entry is lost. Example: an entry without "url" is
                            // skipped, while the rest of the page is still added.
                            String title = resobj2.getString("title");
                            String singer = resobj2.getString("artist");
                            String url = resobj2.getString("url");
                            music.setUrl(url);
                            music.setTitle(title);
                            BaseArtistItem artist = new Q_TestAlbum.TestArtist();
                            artist.setName(singer);
                            music.setArtist(artist);
                            // A track is kept only when isHideSong(title) and isHideSinger(singer)
                            // both return true.
                            if (Constants.isHideSong(title) && Constants.isHideSinger(singer)) {
                                this.this$1.this$0.mJucMusiclist.add(music);
                            }
                        } catch (Exception ex) {
                        }
                    }
                    // The notify runs after the loop even if every entry was skipped.
                    this.this$1.this$0.mjucdAdapter.notifyDataSetChanged();
                } else {
                    // Unlike the JMD path, an empty later page shows the empty view even when
                    // earlier pages already filled the list.
                    this.this$1.this$0.mBinding.noMusicJuc.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                try {
                    // Each entry has its own catch, so only failures outside the loop reach here.
                    this.this$1.this$0.getActivity().runOnUiThread(new ParseErrorRunnable(this));
                } catch (Exception ex) {
                }
                // The trace is printed after the post is attempted, whether or not the post
                // succeeded.
                e.printStackTrace();
            }
        }

        /**
         * Posted when building the Juc list throws: hides the spinner and shows the empty view.
         */
        static class ParseErrorRunnable implements Runnable {
            public final ResultsRunnable this$2;

            public ParseErrorRunnable(ResultsRunnable this$2) {
                this.this$2 = this$2;
            }

            @Override
            public void run() {
                this.this$2.this$1.this$0.mBinding.pbJucLoading.setVisibility(View.GONE);
                this.this$2.this$1.this$0.mBinding.noMusicJuc.setVisibility(View.VISIBLE);
            }
        }
    }
}
