package com.kunminx.mymusic.q_ui.q_page;

import android.net.Uri;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.kunminx.mymusic.q_youtube.Q_GetDesiredStreamListener;
import com.kunminx.mymusic.q_youtube.Q_StreamMetaData;

/**
 * Stream-lookup path for downloads. The resolved stream URI becomes the item's URL.
 */
class SearchFragment$13$2 implements Q_GetDesiredStreamListener {


    public final /*synthetic*/ SearchFragment$13 this$1;

    public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;


    public SearchFragment$13$2(final SearchFragment$13 searchFragment$13, final Q_TestAlbum.TestMusic testMusic) {
        this.this$1 = searchFragment$13;
        this.val$item = testMusic;
    }

    @Override
    public final void onGetDesiredStream(final Q_StreamMetaData streamMetaData) {
        this$1.this$0.disa();
        Uri uri = streamMetaData.uri;
        String downloadUrl = uri.toString();
        val$item.setUrl(downloadUrl);
        // currentMusic must be set before the download call, which takes no item argument.
        this$1.this$0.currentMusic = val$item;
        SearchFragment._$$Nest$mdownload(this$1.this$0);
    }

    @Override
    public final void onGetDesiredStreamError() {
        // On error the item keeps its previous URL; nothing is overwritten.
        Q_ToastUtils.show("Please try again");
        this$1.this$0.disa();
    }
}
