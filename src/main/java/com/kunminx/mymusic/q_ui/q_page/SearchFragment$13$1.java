package com.kunminx.mymusic.q_ui.q_page;

import com.github.kiulian.downloader.model.videos.VideoInfo;
import com.kunminx.mymusic.GetYoutubeListener;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Q_ToastUtils;

/**
 * Resolves a YouTube item's audio URL, then starts its download.
 */
class SearchFragment$13$1 implements GetYoutubeListener {


    public final /*synthetic*/ SearchFragment$13 this$1;

    public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;


    public SearchFragment$13$1(final SearchFragment$13 searchFragment$13, final Q_TestAlbum.TestMusic testMusic) {
        this.this$1 = searchFragment$13;
        this.val$item = testMusic;
    }

    @Override
    public final void onError() {
        Q_ToastUtils.show("Please try again");
        this$1.this$0.disa();
    }

    @Override
    public final void onGet(final VideoInfo videoInfo) {
        this$1.this$0.disa();
        // Only the first audio format is used. An empty format list throws here.
        String downloadUrl = videoInfo.audioFormats().get(0).url();
        val$item.setUrl(downloadUrl);
        // currentMusic is set first because the download call takes no item argument.
        this$1.this$0.currentMusic = val$item;
        SearchFragment._$$Nest$mdownload(this$1.this$0);
    }
}
