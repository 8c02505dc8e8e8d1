package com.kunminx.mymusic.q_ui.q_page;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * OkHttp callback for the Juc search. The body is parsed on the OkHttp thread, and only the array
 * is handed to the UI thread.
 */
class SearchFragment$20 implements Callback {
    public final SearchFragment this$0;
    public final int searchId;

    public SearchFragment$20(SearchFragment this$0) {
        this.this$0 = this$0;
        this.searchId = this$0.searchId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        try {
            this.this$0.getActivity().runOnUiThread(new SearchFragment$20$1(this));
        } catch (Exception e2) {
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String text = response.body().string();
        // Strip the JSONP wrapper "(...);"
        if (text.startsWith("(")) {
            // For ({"response":[]}); substring(1) drops the "(" and the split keeps
            // {"response":[]}.
            text = text.substring(1).split("\\);")[0];
        }
        try {
            final JSONArray newres = new JSONObject(text).getJSONArray("response");
            this.this$0.getActivity().runOnUiThread(new SearchFragment$20$2(this, newres));
        } catch (Exception e) {
            onFailure(call, new IOException(e));
        }
    }
}
