package com.kunminx.mymusic.q_ui.q_page;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Play-path callback. It fetches the stream URL, then posts playback to the UI thread.
 */
class SearchFragment$15$2 implements Callback {


    public final /*synthetic*/ SearchFragment$15 this$1;

    public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;

    public final /*synthetic*/ RecyclerView.ViewHolder val$holder;


    public SearchFragment$15$2(final SearchFragment$15 searchFragment$15, final Q_TestAlbum.TestMusic testMusic, final RecyclerView.ViewHolder viewHolder) {
        this.this$1 = searchFragment$15;
        this.val$item = testMusic;
        this.val$holder = viewHolder;
    }

    @Override
    public final void onFailure(final Call call, final IOException e) {
        try {
            // getActivity() is null after detach. The catch then calls disa() and shows no toast.
            this$1.this$0.getActivity().runOnUiThread(new SearchFragment$15$2$1(this));
        } catch (Exception e2) {
            this$1.this$0.disa();
        }
    }

    @Override
    public final void onResponse(final Call call, Response response) throws IOException {
        // The body of a successful answer is the URL; an error status is a failed request.
        final String body = response.body().string();
        if (!response.isSuccessful()) {
            onFailure(call, new IOException(body));
            return;
        }
        // disa() runs here and again in the catch, so it runs twice if posting fails.
        this$1.this$0.disa();
        try {

            this$1.this$0.getActivity().runOnUiThread(new SearchFragment$15$2$2(this, body));
        } catch (
            Exception e2) {
            this$1.this$0.disa();
        }
    }
}
