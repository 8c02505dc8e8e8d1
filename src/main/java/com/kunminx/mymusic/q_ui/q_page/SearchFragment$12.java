package com.kunminx.mymusic.q_ui.q_page;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * OkHttp callback for the search request. It runs off the UI thread, so every view change is
 * posted through the activity.
 */
class SearchFragment$12 implements Callback {

    public final /*synthetic*/ SearchFragment this$0;
    public final int searchId;

    public SearchFragment$12(final SearchFragment searchFragment) {
        this.this$0 = searchFragment;
        this.searchId = searchFragment.searchId;
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        // getActivity() is null once the fragment is detached. The exception is swallowed, so a
        // late failure does nothing.
        try {
            this$0.getActivity().runOnUiThread(new SearchFragment$12$1(this));
        } catch (Exception ignored) {

        }
    }

    @Override
    public final void onResponse(final Call call, final Response response) throws IOException {
        String mess = response.body().string();
        // Parsing happens on the network thread. Only the selected rows are handed to the UI
        // thread.
        Document document = Jsoup.parse(mess);
        Elements elements = document.select("ul.playlist li");

        try {
            this$0.getActivity().runOnUiThread(new SearchFragment$12$2(this, elements));
        } catch (
            Exception e) {
            try {
                // Second attempt, posting the empty state instead. A failure here is ignored.
                this$0.getActivity().runOnUiThread(new SearchFragment$12$3(this));
            } catch (Exception ignored) {

            }
        }
    }
}
