/*
 * Handles the HTTP answer of one paged JMD search and updates the fragment's JMD list on the UI
 * thread. The constructor snapshots the fragment's searchId so that ResultsRunnable can ignore
 * answers from a search that has since been replaced. onResponse reads the body on the OkHttp
 * thread and posts ResultsRunnable. ResultsRunnable parses the results and the headers, filters
 * the tracks, appends them to mJMDMusiclist, refreshes mjmdAdapter and increments page_jmd.
 * Network failures, malformed bodies and failed posts all end in the same state: the spinner
 * hidden and the empty view shown.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.player.bean.base.BaseArtistItem;
import com.kunminx.player.bean.base.BaseMusicItem;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * OkHttp callback for the JMD search. Parsing and its fallback happen inside ResultsRunnable
 * on the UI thread.
 */
class SearchJmdCallback implements Callback {
    public final SearchFragment this$0;
    /**
     * Copied from the fragment when the request is built and compared later in ResultsRunnable.
     * Example: a request started under id 2 is dropped if its answer arrives after a new search
     * has set id 3.
     */
    public final int searchId;

    public SearchJmdCallback(SearchFragment this$0) {
        this.this$0 = this$0;
        this.searchId = this$0.searchId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            // After detach getActivity() returns null, so this call throws and the catch swallows
            // it; no view is updated in that case.
            this.this$0.getActivity().runOnUiThread(new FailureRunnable(this));
        } catch (Exception e2) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read here on the network thread. OkHttp lets string() consume a body only
        // once, so only the text is passed on.
        final String text = response.body().string();
        try {
            this.this$0.getActivity().runOnUiThread(new ResultsRunnable(this, text));
        } catch (Exception e) {
            try {
                // Reached only if posting the parse step throws. A second failure is swallowed.
                this.this$0.getActivity().runOnUiThread(new FallbackRunnable(this));
            } catch (Exception e2) {
            }
        }
    }

    static class FailureRunnable implements Runnable {
        public final SearchJmdCallback this$1;

        public FailureRunnable(SearchJmdCallback this$1) {
            this.this$1 = this$1;
        }

        /**
         * Runs on the UI thread after a failed JMD request: stops the spinner, shows the empty view.
         */
        @Override
        public void run() {
            this.this$1.this$0.mBinding.pbJmdLoading.setVisibility(View.GONE);
            this.this$1.this$0.mBinding.noMusicJmd.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Parses a JMD body on the UI thread, appends tracks to mJMDMusiclist and advances page_jmd.
     */
    static class ResultsRunnable implements Runnable {
        public final SearchJmdCallback this$1;
        /**
         * Raw response text; run() parses it on the UI thread.
         */
        public final String val$json;

        public ResultsRunnable(SearchJmdCallback this$1, String str) {
            this.this$1 = this$1;
            this.val$json = str;
        }

        @Override
        public void run() {
            // The answer of an earlier search is dropped.
            if (this.this$1.searchId != this.this$1.this$0.searchId) {
                // Nothing is touched, the spinner included, because the views now belong to the
                // newer search.
                return;
            }
            JSONArray newres;
            JSONObject header;
            BaseMusicItem music;
            try {
                // A body without a "results" array throws JSONException, which reaches the catch
                // below.
                newres = new JSONObject(this.val$json).getJSONArray("results");
                // The body is parsed a second time to read headers. A missing "next" throws before the
                // spinner is hidden.
                header = new JSONObject(this.val$json).getJSONObject("headers");
                // jmdUrl is overwritten with the headers' "next" value on every page that parses.
                this.this$1.this$0.jmdUrl = header.getString("next");
                this.this$1.this$0.mBinding.pbJmdLoading.setVisibility(View.GONE);
                this.this$1.this$0.mBinding.noMusicJmd.setVisibility(View.GONE);

                // The search key itself is checked with isHideSong. When it fails, no entry is
                // read and the empty view is shown instead.
                if (Constants.isHideSong(this.this$1.this$0.searchKey)) {
                    for (int i = 0; i < newres.length(); i++) {
                        JSONObject resobj2 = newres.getJSONObject(i);
                        music = new Q_TestAlbum.TestMusic();
                        BaseArtistItem artist = new Q_TestAlbum.TestArtist();
                        // Every field is read with getString, so one entry that lacks any of these
                        // keys throws and ends the whole page in the catch. No entry from that
                        // page is added after that point.
                        String id = resobj2.getString("id");
                        String title = resobj2.getString("name");
                        String singer = resobj2.getString("artist_name");
                        String cid = resobj2.getString("album_id");
                        String album_name = resobj2.getString("album_name");
                        String album_image = resobj2.getString("album_image");
                        String url = resobj2.getString("audio");
                        artist.setName(singer);
                        // These tracks take their audio url and cover image straight from the response
                        // entry.
                        music.setType(BaseMusicItem.Type.VK);
                        music.setArtist(artist);
                        music.setUrl(url);
                        music.setCoverImg(album_image);
                        music.setTitle(title);
                        // A track is kept only when isHideSong(title) and isHideSinger(singer) both hold.
                        if (!Constants.isHideSong(title) || !Constants.isHideSinger(singer)) {
                        } else {
                            this.this$1.this$0.mJMDMusiclist.add(music);
                        }
                    }
                } else {
                    this.this$1.this$0.mBinding.noMusicJmd.setVisibility(View.VISIBLE);
                }
                // Runs whether or not anything was added, so the list redraws even for a page
                // where every track was filtered out.
                this.this$1.this$0.mjmdAdapter.notifyDataSetChanged();
                // This checks the whole list, so an empty later page keeps earlier results visible.
                if (this.this$1.this$0.mJMDMusiclist.size() <= 0) {
                    this.this$1.this$0.mBinding.noMusicJmd.setVisibility(View.VISIBLE);
                }
                SearchFragment searchFragment = this.this$1.this$0;
                // page_jmd advances even when nothing passes the filter or the search key is rejected.
                searchFragment.page_jmd = searchFragment.page_jmd + 1;
            } catch (JSONException e) {
                // Malformed response: as after a failed request
                new FailureRunnable(this.this$1).run();
            }
        }
    }

    static class FallbackRunnable implements Runnable {
        public final SearchJmdCallback this$1;

        public FallbackRunnable(SearchJmdCallback this$1) {
            this.this$1 = this$1;
        }

        /**
         * Posted only if posting the parse step threw: hides the spinner and shows the empty view.
         */
        @Override
        public void run() {
            this.this$1.this$0.mBinding.pbJmdLoading.setVisibility(View.GONE);
            this.this$1.this$0.mBinding.noMusicJmd.setVisibility(View.VISIBLE);
        }
    }
}
