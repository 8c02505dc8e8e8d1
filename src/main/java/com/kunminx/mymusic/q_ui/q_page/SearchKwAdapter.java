/*
 * Binds rows of the KW list and, on a tap, resolves each track's stream URL over OkHttp. On bind,
 * a Request is built from getMusicId() and shared by two listeners: SearchRowClickListener on the
 * download icon and RowClickListener on the row. RowClickListener enqueues that request with
 * PlayCallback. PlayCallback posts PlayRunnable, which loads mKWMusiclist as an album and plays
 * the tapped position. DownloadCallback stores a successful body as the item's URL and calls
 * download(). Both callbacks treat any status outside 200–299 as a failure and call disa() on
 * every outcome.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.databinding.AdapterPlayItemBinding;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.music.downloader.free.dddpui.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Row adapter for the KW result list. Each bind builds one request from the track's music id, and
 * both the download icon and the row click share it.
 */
class SearchKwAdapter extends SimpleBaseBindingAdapter<Q_TestAlbum.TestMusic, AdapterPlayItemBinding> {

    /**
     * Owning fragment; the callbacks reach it as this$1.this$0.
     */
    public final SearchFragment this$0;

    public SearchKwAdapter(SearchFragment fragment, Context context) {
        super(context, R.layout.adapter_play_item);
        this.this$0 = fragment;
    }

    @Override
    public void onSimpleBindItem(final AdapterPlayItemBinding binding, final Q_TestAlbum.TestMusic item, final RecyclerView.ViewHolder holder) {
        binding.tvTitle.setText(item.getTitle());
        binding.tvArtist.setText(item.getArtist().getName());
        int currentIndex = Q_PlayerManager.sManager.mController.mPlayingInfoManager.mAlbumIndex;
        item.getMusicId();
        // The id follows the MUSIC_ prefix, so music id 123 gives rid=MUSIC_123.
        final String url = "https://antiserver.kuwo.cn/anti.s?response=url&type=convert_url&br=128kmp3&format=mp3&rid=MUSIC_" + item.getMusicId();
        // Built once per bind. OkHttp requests are immutable, so every tap can send this same
        // object again.
        final Request request = new Request.Builder().url(url).build();
        // The icon's listener gets the request and the item, but no view holder.
        binding.ivDownload.setOnClickListener(new SearchRowClickListener(this, request, item));
        binding.getRoot().setOnClickListener(new RowClickListener(this, request, item, holder));
    }

    /**
     * Row click handler. The request is built before the click, so every tap sends the same request
     * again.
     */
    static final class RowClickListener implements View.OnClickListener {
        public final SearchKwAdapter f$0;
        public final /* synthetic */ Request f$1;
        public final /* synthetic */ Q_TestAlbum.TestMusic f$2;
        /**
         * A holder rather than a fixed position, so PlayRunnable can read the row's position after
         * the network round trip.
         */
        public final /* synthetic */ RecyclerView.ViewHolder f$3;

        public RowClickListener(SearchKwAdapter adapter, Request request, Q_TestAlbum.TestMusic testMusic, RecyclerView.ViewHolder viewHolder) {
            this.f$0 = adapter;
            this.f$1 = request;
            this.f$2 = testMusic;
            this.f$3 = viewHolder;
        }

        @Override
        public final void onClick(View view) {
            // The ad call runs first, on every click, before loading starts.
            Constants.showAd();
            this.f$0.this$0.showLoading();
            // The response is handled by PlayCallback, which plays from this row's position.
            Constants.getOkhttpClient().newCall(this.f$1).enqueue(new PlayCallback(this.f$0, this.f$2, this.f$3));
        }
    }

    /**
     * Download path: the whole response body becomes the item's URL.
     */
    static class DownloadCallback implements Callback {


        public final SearchKwAdapter this$1;

        /**
         * The item whose URL is overwritten with the response body, or cleared to empty on
         * failure.
         */
        public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;


        public DownloadCallback(final SearchKwAdapter searchFragment$15, final Q_TestAlbum.TestMusic testMusic) {
            this.this$1 = searchFragment$15;
            this.val$item = testMusic;
        }

        @Override
        public final void onFailure(final Call call, final IOException e) {
            // On failure the URL is reset to empty before reporting.
            val$item.setUrl("");
            try {
                this$1.this$0.getActivity().runOnUiThread(new FailureRunnable(this));
            } catch (Exception e2) {
                // With no activity there is no toast; disa() runs on this background thread instead.
                this$1.this$0.disa();
            }
        }

        @Override
        public final void onResponse(final Call call, Response response) throws IOException {
            // The body is read before the status check so it can become the IOException message.
            // Example: a 404 answer with the body "not found" reaches onFailure as
            // IOException("not found") and clears the URL.
            final String body = response.body().string();
            // An error status is a failed request, not a URL.
            if (!response.isSuccessful()) {
                onFailure(call, new IOException(body));
                return;
            }
            // Here disa() and the download call both run on the OkHttp thread, not the UI thread.
            this$1.this$0.disa();
            // The body is not trimmed or checked, so any successful body, whitespace included,
            // becomes the URL.
            val$item.setUrl(body);
            this$1.this$0.currentMusic = val$item;
            this$1.this$0.download();
        }

        static class FailureRunnable implements Runnable {


            public final DownloadCallback this$2;


            public FailureRunnable(final DownloadCallback searchFragment$15$1) {
                this.this$2 = searchFragment$15$1;
            }

            /**
             * Posted from the network thread when the URL request fails, so the toast shows on the UI
             * thread.
             */
            @Override
            public final void run() {
                this$2.this$1.this$0.disa();
                Q_ToastUtils.show("Loading failed, please try again");
            }
        }
    }

    /**
     * Play-path callback. It fetches the stream URL, then posts playback to the UI thread.
     */
    static class PlayCallback implements Callback {


        public final SearchKwAdapter this$1;

        public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;

        /**
         * Read on the UI thread after the response arrives, by which time the row may have moved
         * or been recycled.
         */
        public final /*synthetic*/ RecyclerView.ViewHolder val$holder;


        public PlayCallback(final SearchKwAdapter searchFragment$15, final Q_TestAlbum.TestMusic testMusic, final RecyclerView.ViewHolder viewHolder) {
            this.this$1 = searchFragment$15;
            this.val$item = testMusic;
            this.val$holder = viewHolder;
        }

        @Override
        public final void onFailure(final Call call, final IOException e) {
            try {
                // getActivity() is null after detach. The catch then calls disa() and shows no toast.
                this$1.this$0.getActivity().runOnUiThread(new FailureRunnable(this));
            } catch (Exception e2) {
                this$1.this$0.disa();
            }
        }

        @Override
        public final void onResponse(final Call call, Response response) throws IOException {
            // The body of a successful answer is the URL; an error status is a failed request.
            final String body = response.body().string();
            if (!response.isSuccessful()) {
                // Error statuses go through the same posting and toast path as network errors.
                onFailure(call, new IOException(body));
                return;
            }
            // disa() runs here and again in the catch, so it runs twice if posting fails.
            this$1.this$0.disa();
            try {

                // The body is passed to PlayRunnable, which stores it as the URL on the UI thread.
                this$1.this$0.getActivity().runOnUiThread(new PlayRunnable(this, body));
            } catch (
                Exception e2) {
                this$1.this$0.disa();
            }
        }

        static class FailureRunnable implements Runnable {


            public final PlayCallback this$2;


            public FailureRunnable(final PlayCallback searchFragment$15$2) {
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

        /**
         * Plays the tapped row once its URL has arrived. It runs on the UI thread.
         */
        static class PlayRunnable implements Runnable {


            public final PlayCallback this$2;

            /**
             * Despite the name, this holds the plain response body, used unchanged as the URL.
             */
            public final /*synthetic*/ String val$json;


            public PlayRunnable(final PlayCallback searchFragment$15$2, final String str) {
                this.this$2 = searchFragment$15$2;
                this.val$json = str;
            }

            @Override
            public final void run() {
                this$2.val$item.setUrl(val$json);
                // currentMusic points at this item from here on, even when playback is skipped
                // below.
                this$2.this$1.this$0.currentMusic = this$2.val$item;

                Q_TestAlbum album = new Q_TestAlbum();
                // mKWMusiclist must be in row order, because the adapter position is used as the album
                // index.
                album.setMusics(this$2.this$1.this$0.mKWMusiclist);
                String searchName = this$2.this$1.this$0.searchKey;

                // loadAlbum runs before the position check, so the previous album is replaced even
                // when this row can no longer be played.
                Q_PlayerManager.sManager.loadAlbum(album);
                // -1 means the row was unbound or removed while the URL was resolving, as on the YouTube
                // play paths. Playback is then skipped.
                if (this$2.val$holder.getAdapterPosition() != -1) {
                    Q_PlayerManager.sManager.playAudio(this$2.val$holder.getAdapterPosition());
                } else {
                    Q_ToastUtils.show("Play failed");
                }
            }
        }
    }
}
