package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.player.bean.base.BaseArtistItem;
import com.kunminx.player.bean.base.BaseMusicItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs on the UI thread with the raw KW body. It appends filtered tracks to mKWMusiclist and
 * refreshes the adapter.
 */
class SearchFragment$16$2 implements Runnable {
    public final SearchFragment$16 this$1;
    public final String val$json;

    public SearchFragment$16$2(SearchFragment$16 this$1, String str) {
        this.this$1 = this$1;
        this.val$json = str;
    }

    @Override
    public void run() {
        // The answer of an earlier search is dropped.
        if (this.this$1.searchId != this.this$1.this$0.searchId) {
            return;
        }
        JSONArray newres;
        BaseMusicItem music;
        // Both views are hidden first. The empty view returns only for an empty array or a search
        // key failing Constants.isHideSong.
        this.this$1.this$0.mBinding.pbKwLoading.setVisibility(View.GONE);
        this.this$1.this$0.mBinding.noMusicKw.setVisibility(View.GONE);
        try {
            newres = new JSONObject(this.val$json).getJSONArray("abslist");
            List<BaseMusicItem> list = new ArrayList<>();
            // getJSONArray throws instead of returning null, so a missing "abslist" key goes to
            // the catch block.
            if (newres != null && newres.length() > 0 && Constants.isHideSong(this.this$1.this$0.searchKey)) {
                for (int i = 0; i < newres.length(); i++) {
                    music = new Q_TestAlbum.TestMusic();
                    music.setType(BaseMusicItem.Type.KW);
                    JSONObject resobj2 = newres.getJSONObject(i);
                    String title = resobj2.getString("NAME");
                    String singer = resobj2.getString("ARTIST");
                    String cid = resobj2.getString("ALBUMID");
                    String str = resobj2.getString("DC_TARGETID");
                    music.setMusicId(str);
                    music.setTitle(title);
                    music.setUrl("");
                    BaseArtistItem artist = new Q_TestAlbum.TestArtist();
                    artist.setName(singer);
                    music.setArtist(artist);
                    // A track is kept only when isHideSong(title) and isHideSinger(singer) both
                    // return true.
                    if (!Constants.isHideSong(title) || !Constants.isHideSinger(singer)) {
                    } else {
                        list.add(music);
                    }
                }
                this.this$1.this$0.mKWMusiclist.addAll(list);
                SearchFragment searchFragment = this.this$1.this$0;
                // The page advances even when every entry was filtered out.
                searchFragment.page_KW = searchFragment.page_KW + 1;
                this.this$1.this$0.mKWAdapter.notifyDataSetChanged();
            } else {
                this.this$1.this$0.mBinding.noMusicKw.setVisibility(View.VISIBLE);
            }
        } catch (JSONException e) {
            try {
                // Reached when any entry lacks one of the read keys; none of the batch is added.
                this.this$1.this$0.getActivity().runOnUiThread(new SearchFragment$16$2$1(this));
            } catch (Exception ex) {}
            e.printStackTrace();
        }
    }
}
