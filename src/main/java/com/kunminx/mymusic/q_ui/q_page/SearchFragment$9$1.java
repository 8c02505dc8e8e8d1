package com.kunminx.mymusic.q_ui.q_page;

import com.github.kiulian.downloader.model.videos.VideoInfo;
import com.github.kiulian.downloader.model.videos.formats.AudioFormat;
import com.kunminx.mymusic.GetYoutubeListener;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Q_ToastUtils;

/**
 * Resolves an item's stream and then calls download().
 */
class SearchFragment$9$1 implements GetYoutubeListener {
    public final SearchFragment$9 this$1;
    public final Q_TestAlbum.TestMusic val$item;

    public SearchFragment$9$1(SearchFragment$9 searchFragment$9, Q_TestAlbum.TestMusic testMusic) {
        this.this$1 = searchFragment$9;
        this.val$item = testMusic;
    }

    public final void onError() {
        Q_ToastUtils.show("Please try again");
        this.this$1.this$0.disa();
    }

    public final void onGet(VideoInfo videoInfo) {
        Q_TestAlbum.TestMusic testMusic = this.val$item;
        try {
            // Only the first audio format is used. An empty list throws here and ends the loading
            // state with the retry toast. The url stays on the item, so later row taps skip the
            // lookup.
            testMusic.setUrl(((AudioFormat) videoInfo.audioFormats().get(0)).url);
            SearchFragment searchFragment = this.this$1.this$0;
            searchFragment.currentMusic = testMusic;
            searchFragment.download();
        } catch (Exception unused) {
            Q_ToastUtils.show("Please try again");
            this.this$1.this$0.disa();
        }
    }
}
