package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Constants;

import okhttp3.Request;

/**
 * Row click handler. The request is built before the click, so every tap sends the same request
 * again.
 */
public final /* synthetic */ class SearchFragment$15$$ExternalSyntheticLambda1 implements View.OnClickListener {
    public final /* synthetic */ SearchFragment$15 f$0;
    public final /* synthetic */ Request f$1;
    public final /* synthetic */ Q_TestAlbum.TestMusic f$2;
    public final /* synthetic */ RecyclerView.ViewHolder f$3;

    public /* synthetic */ SearchFragment$15$$ExternalSyntheticLambda1(SearchFragment$15 adapter, Request request, Q_TestAlbum.TestMusic testMusic, RecyclerView.ViewHolder viewHolder) {
        this.f$0 = adapter;
        this.f$1 = request;
        this.f$2 = testMusic;
        this.f$3 = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        // The ad call runs first, on every click, before loading starts.
        Constants.showAd();
        SearchFragment._$$Nest$mshowLoading(this.f$0.this$0);
        // The response is handled by SearchFragment$15$2, which plays from this row's position.
        Constants.getOkhttpClient().newCall(this.f$1).enqueue(new SearchFragment$15$2(this.f$0, this.f$2, this.f$3));
    }
}
