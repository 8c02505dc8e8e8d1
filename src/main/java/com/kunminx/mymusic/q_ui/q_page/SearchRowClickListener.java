/*
 * Handles taps on search result rows and on the KW download icon. Each instance captures an
 * adapter, the tapped item, and either a holder or a request when it is bound. On click it does
 * one of three things. It plays directly through Q_PlayerManager.sManager. It resolves a missing
 * stream with a background task whose listener plays later. Or it enqueues a KW download request.
 * Playback loads the fragment's whole source list for that adapter as a Q_TestAlbum and plays the
 * holder's adapter position, read at click time rather than bind time.
 */
package com.kunminx.mymusic.q_ui.q_page;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.architecture.ui.adapter.SimpleBaseBindingAdapter;
import com.kunminx.mymusic.GetYoutubeVideoTask;
import com.kunminx.mymusic.Q_App;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Constants;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.kunminx.mymusic.q_youtube.Q_GetVideoStreamTask;
import com.kunminx.player.bean.base.BaseMusicItem;

import okhttp3.Request;

/**
 * One click listener shared by several result adapters. $r8$classId picks the branch and decides
 * what f$0, f$1 and f$2 must hold.
 * It is the row tap of every result list but KW's, whose row has its own listener; for KW it
 * serves the download icon (id 3).
 */
public final class SearchRowClickListener implements View.OnClickListener {
    /**
     * Branch selector, fixed by whichever constructor ran. The general constructor takes it from
     * its last argument.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The adapter that created the listener. onClick casts it to the concrete adapter type for the
     * branch.
     */
    public final /* synthetic */ SimpleBaseBindingAdapter f$0;
    public final /* synthetic */ Q_TestAlbum.TestMusic f$1;
    /**
     * A RecyclerView.ViewHolder for the playback branches, or an okhttp Request for id 3.
     */
    public final /* synthetic */ Object f$2;

    /**
     * General constructor used for the id passed as the last argument. SearchYoutubeAdapter uses
     * it with 2.
     */
    public SearchRowClickListener(SimpleBaseBindingAdapter adapter, Q_TestAlbum.TestMusic testMusic, RecyclerView.ViewHolder viewHolder, int i) {
        this.$r8$classId = i;
        this.f$0 = adapter;
        this.f$1 = testMusic;
        this.f$2 = viewHolder;
    }

    public final void onClick(View view) {
        // 0 is a SearchKgAdapter row, 1 is SearchVkAdapter, 2 is SearchYoutubeAdapter, 3 is a
        // SearchKwAdapter download with an okhttp Request in f$2, 4 is SearchJmdAdapter, and any
        // other id is SearchJucAdapter. f$0 must match the id or the cast throws.
        switch (this.$r8$classId) {
            case 0:
                SearchKgAdapter searchFragment$9 = (SearchKgAdapter) this.f$0;
                // The getClass() result is unused. The call only throws if the adapter reference
                // is null.
                searchFragment$9.getClass();
                Constants.showAd();
                Q_TestAlbum.TestMusic testMusic = this.f$1;
                String url = testMusic.getUrl();
                RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) this.f$2;
                SearchFragment searchFragment = searchFragment$9.this$0;
                // A null or empty url means the stream is not resolved yet. It is looked up first,
                // and playback starts from the callback instead.
                if (url == null || "".equals(testMusic.getUrl())) {
                    searchFragment.showLoading();
                    // This branch always uses GetYoutubeVideoTask, whatever TubeEngine holds,
                    // unlike branch 2. The listener receives the holder along with the item.
                    new GetYoutubeVideoTask(testMusic.getMusicId(), new SearchKgAdapter.PlayListener(searchFragment$9, testMusic, viewHolder)).executeInParallel();
                    return;
                }
                // The holder position indexes into mKGMusiclist, so that list must hold the rows
                // in the adapter's order.
                Q_TestAlbum q_TestAlbum = new Q_TestAlbum();
                q_TestAlbum.setMusics(searchFragment.mKGMusiclist);
                Q_PlayerManager q_PlayerManager = Q_PlayerManager.sManager;
                // loadAlbum runs before playAudio, so the index refers to the newly loaded list.
                q_PlayerManager.loadAlbum(q_TestAlbum);
                // A tap on the third row gives position 2, so the album's third track plays.
                q_PlayerManager.playAudio(viewHolder.getAdapterPosition());
                return;
            case 1:
                SearchVkAdapter searchFragment$11 = (SearchVkAdapter) this.f$0;
                searchFragment$11.getClass();
                Constants.showAd();
                // The loading toast is shown before the url check, so a row with no url shows both
                // messages.
                Q_ToastUtils.show("Loading song");
                BaseMusicItem baseMusicItem = this.f$1;
                // Rows without a url cannot be resolved here, so they are reported and skipped.
                if (baseMusicItem.getUrl() == null || baseMusicItem.getUrl().isEmpty()) {
                    Q_ToastUtils.show("Song does not exist");
                    return;
                }
                Q_TestAlbum q_TestAlbum2 = new Q_TestAlbum();
                // The position indexes into mVKMusiclist, which must match the adapter's row
                // order.
                q_TestAlbum2.setMusics(searchFragment$11.this$0.mVKMusiclist);
                Q_PlayerManager q_PlayerManager2 = Q_PlayerManager.sManager;
                q_PlayerManager2.loadAlbum(q_TestAlbum2);
                q_PlayerManager2.playAudio(((RecyclerView.ViewHolder) this.f$2).getAdapterPosition());
                return;
            case 2:
                SearchYoutubeAdapter searchFragment$13 = (SearchYoutubeAdapter) this.f$0;
                searchFragment$13.getClass();
                Constants.showAd();
                SearchFragment searchFragment2 = searchFragment$13.this$0;
                Q_TestAlbum.TestMusic testMusic2 = this.f$1;
                // The same missing-url test as id 0: a null or empty url needs a lookup before
                // playing.
                if (testMusic2.getUrl() == null || "".equals(testMusic2.getUrl())) {
                    searchFragment2.showLoading();
                    // TubeEngine picks the lookup: "2" uses GetYoutubeVideoTask, and any other
                    // value uses Q_GetVideoStreamTask.
                    if (Q_App.getFreeMusic().TubeEngine.equals("2")) {
                        new GetYoutubeVideoTask(testMusic2.getMusicId(), new SearchYoutubeAdapter.PlayListener(searchFragment$13, testMusic2, (RecyclerView.ViewHolder) this.f$2)).executeInParallel();
                        return;
                    } else {
                        new Q_GetVideoStreamTask(testMusic2.getMusicId(), new SearchYoutubeAdapter.PlayStreamListener(searchFragment$13, testMusic2, (RecyclerView.ViewHolder) this.f$2), false).executeInParallel();
                        return;
                    }
                } else {
                    Q_TestAlbum q_TestAlbum3 = new Q_TestAlbum();
                    // The position indexes into mYoutubeMusiclist, which must match the adapter's
                    // row order.
                    q_TestAlbum3.setMusics(searchFragment2.mYoutubeMusiclist);
                    Q_PlayerManager q_PlayerManager3 = Q_PlayerManager.sManager;
                    q_PlayerManager3.loadAlbum(q_TestAlbum3);
                    q_PlayerManager3.playAudio(((RecyclerView.ViewHolder) this.f$2).getAdapterPosition());
                    return;
                }
            case 3:
                SearchKwAdapter searchFragment$15 = (SearchKwAdapter) this.f$0;
                searchFragment$15.getClass();
                Constants.showDownload();
                // Nothing in this branch hides the loading view again.
                searchFragment$15.this$0.showLoading();
                // enqueue sends the request asynchronously. The response reaches
                // SearchKwAdapter.DownloadCallback together with the item.
                Constants.getOkhttpClient().newCall((Request) this.f$2).enqueue(new SearchKwAdapter.DownloadCallback(searchFragment$15, this.f$1));
                return;
            // Same flow as id 1, with mJMDMusiclist as the source list.
            case 4:
                SearchJmdAdapter searchFragment$17 = (SearchJmdAdapter) this.f$0;
                searchFragment$17.getClass();
                Constants.showAd();
                Q_ToastUtils.show("Loading song");
                BaseMusicItem baseMusicItem2 = this.f$1;
                if (baseMusicItem2.getUrl() == null || baseMusicItem2.getUrl().isEmpty()) {
                    Q_ToastUtils.show("Song does not exist");
                    return;
                }
                Q_TestAlbum q_TestAlbum4 = new Q_TestAlbum();
                // The position indexes into mJMDMusiclist, which must match the adapter's row
                // order.
                q_TestAlbum4.setMusics(searchFragment$17.this$0.mJMDMusiclist);
                Q_PlayerManager q_PlayerManager4 = Q_PlayerManager.sManager;
                q_PlayerManager4.loadAlbum(q_TestAlbum4);
                q_PlayerManager4.playAudio(((RecyclerView.ViewHolder) this.f$2).getAdapterPosition());
                return;
            // Same flow as ids 1 and 4, with mJucMusiclist as the source list.
            default:
                SearchJucAdapter searchFragment$19 = (SearchJucAdapter) this.f$0;
                searchFragment$19.getClass();
                Constants.showAd();
                Q_ToastUtils.show("Loading song");
                BaseMusicItem baseMusicItem3 = this.f$1;
                if (baseMusicItem3.getUrl() == null || baseMusicItem3.getUrl().isEmpty()) {
                    Q_ToastUtils.show("Song does not exist");
                    return;
                }
                Q_TestAlbum q_TestAlbum5 = new Q_TestAlbum();
                // The position indexes into mJucMusiclist, which must match the adapter's row
                // order.
                q_TestAlbum5.setMusics(searchFragment$19.this$0.mJucMusiclist);
                Q_PlayerManager q_PlayerManager5 = Q_PlayerManager.sManager;
                q_PlayerManager5.loadAlbum(q_TestAlbum5);
                q_PlayerManager5.playAudio(((RecyclerView.ViewHolder) this.f$2).getAdapterPosition());
                return;
        }
    }

    /**
     * Always builds the id 1 listener for SearchVkAdapter rows.
     */
    public SearchRowClickListener(SearchVkAdapter adapter, Q_TestAlbum.TestMusic testMusic, String str, RecyclerView.ViewHolder viewHolder) {
        this.$r8$classId = 1;
        this.f$0 = adapter;
        this.f$1 = testMusic;
        this.f$2 = viewHolder;
    }

    /**
     * Id 3: f$2 holds the Request and f$1 the item, in the reverse of the argument order.
     */
    public SearchRowClickListener(SearchKwAdapter adapter, Request request, Q_TestAlbum.TestMusic testMusic) {
        this.$r8$classId = 3;
        this.f$0 = adapter;
        this.f$2 = request;
        this.f$1 = testMusic;
    }
}
