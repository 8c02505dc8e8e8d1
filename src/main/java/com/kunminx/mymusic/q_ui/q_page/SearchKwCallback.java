/*
 * Receives the KW search response on an OkHttp worker thread and moves all view work onto the UI
 * thread. The callback copies SearchFragment.searchId when it is built. ResultsRunnable compares
 * that copy with the fragment's current value, so only the newest search writes into mKWMusiclist.
 * A parsed body is filtered and appended, and page_KW is advanced so the next load asks for the
 * following page. A network failure or a JSON error instead hides pbKwLoading and shows noMusicKw.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.util.Log;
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
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp callback for the KW search. Both outcomes hop back to the UI thread through
 * runOnUiThread.
 */
class SearchKwCallback implements Callback {
    /**
     * The owning fragment. The posted runnables read and write its views, lists, search key and
     * page counter through this reference.
     */
    public final SearchFragment this$0;
    /**
     * Fixed at construction, so each request needs its own callback for the staleness check to
     * work. If the fragment was on search 3 when this was built and a newer search moved it to 4,
     * the results are dropped.
     */
    public final int searchId;

    public SearchKwCallback(SearchFragment this$0) {
        this.this$0 = this$0;
        this.searchId = this$0.searchId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            // Once the fragment is detached there is no activity, and the exception is swallowed.
            this.this$0.getActivity().runOnUiThread(new FailureRunnable(this));
        } catch (Exception e2) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An OkHttp body can be consumed only once, so the whole text is read here and carried to
        // the UI-thread runnable.
        final String text = response.body().string();
        Log.e("", text);
        try {
            // An exception here is swallowed, and no UI update happens.
            this.this$0.getActivity().runOnUiThread(new ResultsRunnable(this, text));
        } catch (Exception e) {
        }
    }

    static class FailureRunnable implements Runnable {
        public final SearchKwCallback this$1;

        public FailureRunnable(SearchKwCallback this$1) {
            this.this$1 = this$1;
        }

        /**
         * Runs on the UI thread after a failed KW request: stops the spinner, shows the empty view.
         */
        @Override
        public void run() {
            this.this$1.this$0.mBinding.pbKwLoading.setVisibility(View.GONE);
            this.this$1.this$0.mBinding.noMusicKw.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs on the UI thread with the raw KW body. It appends filtered tracks to mKWMusiclist and
     * refreshes the adapter.
     */
    static class ResultsRunnable implements Runnable {
        public final SearchKwCallback this$1;
        /**
         * Raw response body. It is parsed only inside run(), on the UI thread.
         */
        public final String val$json;

        public ResultsRunnable(SearchKwCallback this$1, String str) {
            this.this$1 = this$1;
            this.val$json = str;
        }

        @Override
        public void run() {
            // The answer of an earlier search is dropped.
            if (this.this$1.searchId != this.this$1.this$0.searchId) {
                return;
            }
            JSONArray newres;
            BaseMusicItem music;
            // Both views are hidden first. The empty view returns only for an empty array or a search
            // key failing Constants.isHideSong.
            this.this$1.this$0.mBinding.pbKwLoading.setVisibility(View.GONE);
            this.this$1.this$0.mBinding.noMusicKw.setVisibility(View.GONE);
            try {
                // A body that is not a JSON object throws JSONException here, the same way a
                // missing "abslist" does.
                newres = new JSONObject(this.val$json).getJSONArray("abslist");
                List<BaseMusicItem> list = new ArrayList<>();
                // getJSONArray throws instead of returning null, so a missing "abslist" key goes to
                // the catch block.
                if (newres != null && newres.length() > 0 && Constants.isHideSong(this.this$1.this$0.searchKey)) {
                    for (int i = 0; i < newres.length(); i++) {
                        music = new Q_TestAlbum.TestMusic();
                        music.setType(BaseMusicItem.Type.KW);
                        JSONObject resobj2 = newres.getJSONObject(i);
                        String title = resobj2.getString("NAME");
                        String singer = resobj2.getString("ARTIST");
                        String cid = resobj2.getString("ALBUMID");
                        String str = resobj2.getString("DC_TARGETID");
                        // The DC_TARGETID value becomes the item's music id.
                        music.setMusicId(str);
                        music.setTitle(title);
                        // The search response supplies no stream url, so each item is stored with
                        // an empty one.
                        music.setUrl("");
                        BaseArtistItem artist = new Q_TestAlbum.TestArtist();
                        artist.setName(singer);
                        music.setArtist(artist);
                        // A track is kept only when isHideSong(title) and isHideSinger(singer) both
                        // return true.
                        if (!Constants.isHideSong(title) || !Constants.isHideSinger(singer)) {
                        } else {
                            list.add(music);
                        }
                    }
                    // Entries are appended, not replaced, so earlier pages stay in the list. For
                    // example, 20 kept from one page and 15 from the next leave 35 rows.
                    this.this$1.this$0.mKWMusiclist.addAll(list);
                    SearchFragment searchFragment = this.this$1.this$0;
                    // The page advances even when every entry was filtered out.
                    searchFragment.page_KW = searchFragment.page_KW + 1;
                    this.this$1.this$0.mKWAdapter.notifyDataSetChanged();
                } else {
                    // page_KW is left unchanged on this branch, unlike the success branch.
                    this.this$1.this$0.mBinding.noMusicKw.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                // This code already runs on the UI thread, so runOnUiThread executes the runnable
                // at once instead of queueing it.
                try {
                    // Reached when any entry lacks one of the read keys; none of the batch is added.
                    this.this$1.this$0.getActivity().runOnUiThread(new ParseErrorRunnable(this));
                } catch (Exception ex) {}
                e.printStackTrace();
            }
        }

        static class ParseErrorRunnable implements Runnable {
            public final ResultsRunnable this$2;

            public ParseErrorRunnable(ResultsRunnable this$2) {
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
    }
}
