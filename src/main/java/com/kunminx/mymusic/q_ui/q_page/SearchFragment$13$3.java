package com.kunminx.mymusic.q_ui.q_page;

import androidx.recyclerview.widget.RecyclerView;

import com.github.kiulian.downloader.model.videos.VideoInfo;
import com.kunminx.mymusic.GetYoutubeListener;
import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Q_ToastUtils;

/**
 * Resolves audio for a tapped YouTube row, then plays the whole YouTube list starting at that row.
 */
class SearchFragment$13$3 implements GetYoutubeListener {


    public final /*synthetic*/ SearchFragment$13 this$1;

    public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;

    public final /*synthetic*/ RecyclerView.ViewHolder val$holder;


    public SearchFragment$13$3(final SearchFragment$13 searchFragment$13, final Q_TestAlbum.TestMusic testMusic, final RecyclerView.ViewHolder viewHolder) {
        this.this$1 = searchFragment$13;
        this.val$item = testMusic;
        this.val$holder = viewHolder;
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
        Q_TestAlbum album = new Q_TestAlbum();
        Q_TestAlbum.TestArtist artist = new Q_TestAlbum.TestArtist();
        // The album is built from mYoutubeMusiclist so the row's adapter position can serve as the
        // album index.
        album.setMusics(this$1.this$0.mYoutubeMusiclist);
        // One empty-named artist is shared by the album and the tapped item. It replaces the
        // item's own artist.
        artist.setName("");
        album.setArtist(artist);
        val$item.setArtist(artist);
        Q_PlayerManager.sManager.loadAlbum(album);
        // -1 means the row was unbound or removed while the URL was resolving. Playback is then
        // skipped.
        if (val$holder.getAdapterPosition() != -1) {
            Q_PlayerManager.sManager.playAudio(val$holder.getAdapterPosition());

        } else {
            Q_ToastUtils.show("Play failed");
        }
    }
}
