/*
 * One listener class serves five adapters. onClick casts f$0 to the adapter that $r8$classId picks
 * and reads its SearchFragment from this$0. It then calls Constants.showDownload and either
 * downloads f$1 or, for rows without a url, looks the url up first. Ids outside 1 to 4 take the
 * default branch, so f$0 must then be a SearchKgAdapter or the cast fails.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.GetYoutubeVideoTask;
import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.kunminx.mymusic.q_youtube.Q_GetVideoStreamTask;

/**
 * The download icon of a search result row. $r8$classId names the adapter in f$0: 1 is
 * SearchVkAdapter, 2 is SearchYoutubeAdapter, 3 is SearchJmdAdapter, 4 is SearchJucAdapter and
 * 5 is SearchKgAdapter.
 * The url is resolved as the row click does, then the fragment downloads the item.
 */
public final class SearchDownloadClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick and fixes which adapter type f$0 must be.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SimpleBaseBindingAdapter f$0;
    public final /* synthetic */ Q_TestAlbum.TestMusic f$1;

    public SearchDownloadClickListener(SimpleBaseBindingAdapter adapter, Q_TestAlbum.TestMusic testMusic, int i) {
        this.$r8$classId = i;
        this.f$0 = adapter;
        this.f$1 = testMusic;
    }

    public final void onClick(View view) {
        Q_TestAlbum.TestMusic testMusic = this.f$1;
        SearchFragment searchFragment;
        switch (this.$r8$classId) {
            case 1:
                searchFragment = ((SearchVkAdapter) this.f$0).this$0;
                break;
            case 2:
                SearchYoutubeAdapter youtubeAdapter = (SearchYoutubeAdapter) this.f$0;
                searchFragment = youtubeAdapter.this$0;
                Constants.showDownload();
                // YouTube rows carry only the video id: the audio url is looked up first, by the
                // engine the config names, and the listener downloads.
                if (testMusic.getUrl() == null || "".equals(testMusic.getUrl())) {
                    searchFragment.showLoading();
                    // Any TubeEngine value other than "2" takes Q_GetVideoStreamTask.
                    if (Q_App.getFreeMusic().TubeEngine.equals("2")) {
                        new GetYoutubeVideoTask(testMusic.getMusicId(), new SearchYoutubeAdapter.DownloadListener(youtubeAdapter, testMusic)).executeInParallel();
                    } else {
                        new Q_GetVideoStreamTask(testMusic.getMusicId(), new SearchYoutubeAdapter.DownloadStreamListener(youtubeAdapter, testMusic), false).executeInParallel();
                    }
                    return;
                }
                // currentMusic is set first, since download() takes no argument.
                searchFragment.currentMusic = testMusic;
                searchFragment.download();
                return;
            case 3:
                searchFragment = ((SearchJmdAdapter) this.f$0).this$0;
                break;
            case 4:
                searchFragment = ((SearchJucAdapter) this.f$0).this$0;
                break;
            default:
                SearchKgAdapter kgAdapter = (SearchKgAdapter) this.f$0;
                searchFragment = kgAdapter.this$0;
                Constants.showDownload();
                if (testMusic.getUrl() == null || "".equals(testMusic.getUrl())) {
                    searchFragment.showLoading();
                    // Unlike the YouTube branch, this one always uses GetYoutubeVideoTask,
                    // whatever TubeEngine says.
                    new GetYoutubeVideoTask(testMusic.getMusicId(), new SearchKgAdapter.DownloadListener(kgAdapter, testMusic)).executeInParallel();
                    return;
                }
                searchFragment.currentMusic = testMusic;
                searchFragment.download();
                return;
        }
        // VK, JMD and Juc rows come with their url from the search.
        Constants.showDownload();
        // A null and an empty url are treated alike: a toast, and nothing is downloaded.
        if (testMusic.getUrl() == null || testMusic.getUrl().isEmpty()) {
            Q_ToastUtils.show("Song does not exist");
            return;
        }
        searchFragment.currentMusic = testMusic;
        searchFragment.download();
    }
}
