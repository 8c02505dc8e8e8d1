package com.kunminx.mymusic.q_ui.q_page;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Download path: the whole response body becomes the item's URL.
 */
class SearchFragment$15$1 implements Callback {


    public final /*synthetic*/ SearchFragment$15 this$1;

    public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;


    public SearchFragment$15$1(final SearchFragment$15 searchFragment$15, final Q_TestAlbum.TestMusic testMusic) {
        this.this$1 = searchFragment$15;
        this.val$item = testMusic;
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        // On failure the URL is reset to empty before reporting.
        val$item.setUrl("");
        try {
            this$1.this$0.getActivity().runOnUiThread(new SearchFragment$15$1$1(this));
        } catch (Exception e2) {
            // With no activity there is no toast; disa() runs on this background thread instead.
            this$1.this$0.disa();
        }
    }

    @Override
    public final void onResponse(final Call call, Response response) throws IOException {
        final String body = response.body().string();
        // An error status is a failed request, not a URL.
        if (!response.isSuccessful()) {
            onFailure(call, new IOException(body));
            return;
        }
        // Here disa() and the download call both run on the OkHttp thread, not the UI thread.
        this$1.this$0.disa();
        val$item.setUrl(body);
        this$1.this$0.currentMusic = val$item;
        SearchFragment._$$Nest$mdownload(this$1.this$0);
    }
}
