package com.kunminx.mymusic.q_ui.q_page;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for the JMD search. Parsing and its fallback happen inside SearchFragment$18$2
 * on the UI thread.
 */
class SearchFragment$18 implements Callback {
    public final SearchFragment this$0;
    public final int searchId;

    public SearchFragment$18(SearchFragment this$0) {
        this.this$0 = this$0;
        this.searchId = this$0.searchId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            this.this$0.getActivity().runOnUiThread(new SearchFragment$18$1(this));
        } catch (Exception e2) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String text = response.body().string();
        try {
            this.this$0.getActivity().runOnUiThread(new SearchFragment$18$2(this, text));
        } catch (Exception e) {
            try {
                // Reached only if posting the parse step throws. A second failure is swallowed.
                this.this$0.getActivity().runOnUiThread(new SearchFragment$18$3(this));
            } catch (Exception e2) {
            }
        }
    }
}
