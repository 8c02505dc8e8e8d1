package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.player.bean.base.BaseMusicItem;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Builds result items from the parsed rows on the UI thread, then refreshes the list.
 */
class SearchFragment$12$2 implements Runnable {


    public final /*synthetic*/ SearchFragment$12 this$1;

    public final /*synthetic*/ Elements val$elements;


    public SearchFragment$12$2(final SearchFragment$12 searchFragment$12, final Elements elements) {
        this.this$1 = searchFragment$12;
        this.val$elements = elements;
    }

    @Override
    public final void run() {
        // The answer of an earlier search is dropped.
        if (this.this$1.searchId != this.this$1.this$0.searchId) {
            return;
        }
        this$1.this$0.mBinding.pbSearchLoading.setVisibility(View.GONE);
        this$1.this$0.mBinding.noMusicVk.setVisibility(View.GONE);
        // If isHideSong rejects the search key, no rows are parsed and the empty view is shown.
        // The adapter below is still rebound.
        if (Constants.isHideSong(this$1.this$0.searchKey)) {
            for (int i = 0; i < val$elements.size(); i++) {
                Element element = val$elements.get(i);
                Q_TestAlbum.TestMusic music = new Q_TestAlbum.TestMusic();
                Q_TestAlbum.TestArtist artist = new Q_TestAlbum.TestArtist();
                // When a selector matches nothing, jsoup gives an empty string rather than null.
                // The item is still built.
                String url = element.select("div.playlist-btn a.playlist-play").attr("data-url");
                String title = element.select("div.playlist-name span.playlist-name-title a em").text();
                String singer = element.select("div.playlist-name span.playlist-name-artist a").text();
                artist.setName(singer);
                music.setType(BaseMusicItem.Type.VK);
                music.setArtist(artist);
                music.setUrl(url);
                music.setTitle(title);
                // A row is kept only when isHideSong accepts its title and isHideSinger accepts
                // its singer.
                if (!Constants.isHideSong(title)) {
                    continue;
                }
                if (!Constants.isHideSinger(singer)) {
                    continue;
                }
                // Items are appended. This method never clears mVKMusiclist.
                this$1.this$0.mVKMusiclist.add(music);
            }
        } else {
            this$1.this$0.mBinding.noMusicVk.setVisibility(View.VISIBLE);
        }

        // Rebinding and refreshing happen on both branches, so the view always reflects
        // mVKMusiclist.
        this$1.this$0.mvkAdapter.mList = this$1.this$0.mVKMusiclist;
        this$1.this$0.mBinding.rvVk.setAdapter(this$1.this$0.mvkAdapter);
        this$1.this$0.mvkAdapter.notifyDataSetChanged();
    }
}
