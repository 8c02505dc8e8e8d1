package com.kunminx.mymusic.q_ui.q_page;

import androidx.recyclerview.widget.RecyclerView;

import com.github.kiulian.downloader.model.videos.VideoInfo;
import com.github.kiulian.downloader.model.videos.formats.AudioFormat;
import com.kunminx.mymusic.GetYoutubeListener;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Q_ToastUtils;

/**
 * Plays an item once its stream has been resolved.
 */
class SearchFragment$9$2 implements GetYoutubeListener {
    public final SearchFragment$9 this$1;
    public final RecyclerView.ViewHolder val$holder;
    public final Q_TestAlbum.TestMusic val$item;

    public SearchFragment$9$2(SearchFragment$9 searchFragment$9, Q_TestAlbum.TestMusic testMusic, RecyclerView.ViewHolder viewHolder) {
        this.this$1 = searchFragment$9;
        this.val$item = testMusic;
        this.val$holder = viewHolder;
    }

    public final void onError() {
        Q_ToastUtils.show("Please try again");
        this.this$1.this$0.disa();
    }

    public final void onGet(VideoInfo videoInfo) {
        RecyclerView.ViewHolder viewHolder = this.val$holder;
        Q_TestAlbum.TestMusic testMusic = this.val$item;
        SearchFragment$9 searchFragment$9 = this.this$1;
        // Any failure, an empty format list included, ends in the retry toast.
        try {
            // disa() runs first so the loading state ends even if a later step throws.
            searchFragment$9.this$0.disa();
            testMusic.setUrl(((AudioFormat) videoInfo.audioFormats().get(0)).url);
            Q_TestAlbum q_TestAlbum = new Q_TestAlbum();
            Q_TestAlbum.TestArtist testArtist = new Q_TestAlbum.TestArtist();
            q_TestAlbum.setMusics(searchFragment$9.this$0.mKGMusiclist);
            // The item and the album share an artist with an empty name, which replaces the item's
            // own artist.
            testArtist.setName("");
            q_TestAlbum.setArtist(testArtist);
            testMusic.setArtist(testArtist);
            Q_PlayerManager q_PlayerManager = Q_PlayerManager.sManager;
            q_PlayerManager.loadAlbum(q_TestAlbum);
            // -1 means the holder is no longer bound to a row, so playback is skipped.
            if (viewHolder.getAdapterPosition() != -1) {
                q_PlayerManager.playAudio(viewHolder.getAdapterPosition());
            }
        } catch (Exception unused) {
            Q_ToastUtils.show("Please try again");
        }
    }
}
