/*
 * Receives the VK search page as HTML, picks out its result rows with jsoup, and builds playable
 * items from them on the UI thread. Like the KW callback, it records the fragment's searchId at
 * construction and drops results once a newer search has started. Kept rows are appended to
 * mVKMusiclist, which is then attached to mvkAdapter and rvVk. A network failure, or a failure to
 * post the results, shows noMusicVk instead.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.player.bean.base.BaseMusicItem;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * OkHttp callback for the search request. It runs off the UI thread, so every view change is
 * posted through the activity.
 */
class SearchVkCallback implements Callback {

    public final /*synthetic*/ SearchFragment this$0;
    /**
     * A copy taken at construction, so each request needs a fresh callback for the staleness check
     * in ResultsRunnable.
     */
    public final int searchId;

    public SearchVkCallback(final SearchFragment searchFragment) {
        this.this$0 = searchFragment;
        this.searchId = searchFragment.searchId;
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        // getActivity() is null once the fragment is detached. The exception is swallowed, so a
        // late failure does nothing.
        try {
            this$0.getActivity().runOnUiThread(new FailureRunnable(this));
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) throws IOException {
        // An OkHttp body can be read only once, so it is taken whole as a string.
        String mess = response.body().string();
        // Parsing happens on the network thread. Only the selected rows are handed to the UI
        // thread.
        Document document = Jsoup.parse(mess);
        // Only li elements inside a ul with class playlist count as rows. A page without that
        // structure yields an empty Elements and no items.
        Elements elements = document.select("ul.playlist li");

        try {
            // Any exception from posting, including one from a null activity, leads to the
            // fallback below.
            this$0.getActivity().runOnUiThread(new ResultsRunnable(this, elements));
        } catch (
            Exception e) {
            try {
                // Second attempt, posting the empty state instead. A failure here is ignored.
                this$0.getActivity().runOnUiThread(new FallbackRunnable(this));
            } catch (Exception ignored) {

            }
        }
    }

    static class FailureRunnable implements Runnable {


        public final SearchVkCallback this$1;


        public FailureRunnable(final SearchVkCallback searchFragment$12) {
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

    /**
     * Builds result items from the parsed rows on the UI thread, then refreshes the list.
     */
    static class ResultsRunnable implements Runnable {


        public final SearchVkCallback this$1;

        /**
         * Rows selected on the network thread. They are read here only on the UI thread.
         */
        public final /*synthetic*/ Elements val$elements;


        public ResultsRunnable(final SearchVkCallback searchFragment$12, final Elements elements) {
            this.this$1 = searchFragment$12;
            this.val$elements = elements;
        }

        @Override
        public final void run() {
            // The answer of an earlier search is dropped.
            if (this.this$1.searchId != this.this$1.this$0.searchId) {
                return;
            }
            this$1.this$0.mBinding.pbSearchLoading.setVisibility(View.GONE);
            this$1.this$0.mBinding.noMusicVk.setVisibility(View.GONE);
            // If isHideSong rejects the search key, no rows are parsed and the empty view is shown.
            // The adapter below is still rebound.
            if (Constants.isHideSong(this$1.this$0.searchKey)) {
                // For 10 rows where 3 fail the title or singer check, 7 items are appended.
                for (int i = 0; i < val$elements.size(); i++) {
                    Element element = val$elements.get(i);
                    Q_TestAlbum.TestMusic music = new Q_TestAlbum.TestMusic();
                    Q_TestAlbum.TestArtist artist = new Q_TestAlbum.TestArtist();
                    // When a selector matches nothing, jsoup gives an empty string rather than null.
                    // The item is still built.
                    String url = element.select("div.playlist-btn a.playlist-play").attr("data-url");
                    String title = element.select("div.playlist-name span.playlist-name-title a em").text();
                    String singer = element.select("div.playlist-name span.playlist-name-artist a").text();
                    artist.setName(singer);
                    music.setType(BaseMusicItem.Type.VK);
                    music.setArtist(artist);
                    // The play url comes straight from the row's data-url. An empty value makes a
                    // row tap in SearchRowClickListener report that the song does not exist.
                    music.setUrl(url);
                    music.setTitle(title);
                    // A row is kept only when isHideSong accepts its title and isHideSinger accepts
                    // its singer.
                    if (!Constants.isHideSong(title)) {
                        continue;
                    }
                    if (!Constants.isHideSinger(singer)) {
                        continue;
                    }
                    // Items are appended. This method never clears mVKMusiclist.
                    this$1.this$0.mVKMusiclist.add(music);
                }
            } else {
                this$1.this$0.mBinding.noMusicVk.setVisibility(View.VISIBLE);
            }

            // Rebinding and refreshing happen on both branches, so the view always reflects
            // mVKMusiclist.
            this$1.this$0.mvkAdapter.mList = this$1.this$0.mVKMusiclist;
            // The adapter is set again on every result, after its list has been pointed at
            // mVKMusiclist.
            this$1.this$0.mBinding.rvVk.setAdapter(this$1.this$0.mvkAdapter);
            this$1.this$0.mvkAdapter.notifyDataSetChanged();
        }
    }

    static class FallbackRunnable implements Runnable {


        public final SearchVkCallback this$1;


        public FallbackRunnable(final SearchVkCallback searchFragment$12) {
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
}
