package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.player.bean.base.BaseArtistItem;
import com.kunminx.player.bean.base.BaseMusicItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills mJucMusiclist on the UI thread from the "response" array already parsed in
 * SearchFragment$20.
 */
class SearchFragment$20$2 implements Runnable {
    public final SearchFragment$20 this$1;
    public final JSONArray val$jsonArray;

    public SearchFragment$20$2(SearchFragment$20 this$1, JSONArray jSONArray) {
        this.this$1 = this$1;
        this.val$jsonArray = jSONArray;
    }

    @Override
    public void run() {
        // The answer of an earlier search is dropped.
        if (this.this$1.searchId != this.this$1.this$0.searchId) {
            return;
        }
        this.this$1.this$0.mBinding.pbJucLoading.setVisibility(View.GONE);
        this.this$1.this$0.mBinding.noMusicJuc.setVisibility(View.GONE);
        try {
            JSONArray newres = this.val$jsonArray;
            List<BaseMusicItem> list = new ArrayList<>();
            // An empty array, or a search key failing Constants.isHideSong, shows the empty view
            // and leaves the list untouched.
            if (newres != null && newres.length() > 0 && Constants.isHideSong(this.this$1.this$0.searchKey)) {
                for (int i = 0; i < newres.length(); i++) {
                    // Skip malformed entries
                    try {
                        BaseMusicItem music = new Q_TestAlbum.TestMusic();
                        music.setType(BaseMusicItem.Type.VK);
                        JSONObject resobj2 = newres.getJSONObject(i);
                        String title = resobj2.getString("title");
                        String singer = resobj2.getString("artist");
                        String url = resobj2.getString("url");
                        music.setUrl(url);
                        music.setTitle(title);
                        BaseArtistItem artist = new Q_TestAlbum.TestArtist();
                        artist.setName(singer);
                        music.setArtist(artist);
                        // A track is kept only when isHideSong(title) and isHideSinger(singer)
                        // both return true.
                        if (Constants.isHideSong(title) && Constants.isHideSinger(singer)) {
                            this.this$1.this$0.mJucMusiclist.add(music);
                        }
                    } catch (Exception ex) {
                    }
                }
                // The notify runs after the loop even if every entry was skipped.
                this.this$1.this$0.mjucdAdapter.notifyDataSetChanged();
            } else {
                this.this$1.this$0.mBinding.noMusicJuc.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            try {
                // Each entry has its own catch, so only failures outside the loop reach here.
                this.this$1.this$0.getActivity().runOnUiThread(new SearchFragment$20$2$1(this));
            } catch (Exception ex) {
            }
            e.printStackTrace();
        }
    }
}
