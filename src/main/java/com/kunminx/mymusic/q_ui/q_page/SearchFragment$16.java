package com.kunminx.mymusic.q_ui.q_page;

import android.util.Log;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * OkHttp callback for the KW search. Both outcomes hop back to the UI thread through
 * runOnUiThread.
 */
class SearchFragment$16 implements Callback {
    public final SearchFragment this$0;
    public final int searchId;

    public SearchFragment$16(SearchFragment this$0) {
        this.this$0 = this$0;
        this.searchId = this$0.searchId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            // Once the fragment is detached there is no activity, and the exception is swallowed.
            this.this$0.getActivity().runOnUiThread(new SearchFragment$16$1(this));
        } catch (Exception e2) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        final String text = response.body().string();
        Log.e("", text);
        try {
            // An exception here is swallowed, and no UI update happens.
            this.this$0.getActivity().runOnUiThread(new SearchFragment$16$2(this, text));
        } catch (Exception e) {
        }
    }
}
