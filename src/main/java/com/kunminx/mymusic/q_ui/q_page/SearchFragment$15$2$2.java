package com.kunminx.mymusic.q_ui.q_page;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Q_ToastUtils;

/**
 * Plays the tapped row once its URL has arrived. It runs on the UI thread.
 */
class SearchFragment$15$2$2 implements Runnable {


    public final /*synthetic*/ SearchFragment$15$2 this$2;

    public final /*synthetic*/ String val$json;


    public SearchFragment$15$2$2(final SearchFragment$15$2 searchFragment$15$2, final String str) {
        this.this$2 = searchFragment$15$2;
        this.val$json = str;
    }

    @Override
    public final void run() {
        this$2.val$item.setUrl(val$json);
        this$2.this$1.this$0.currentMusic = this$2.val$item;

        Q_TestAlbum album = new Q_TestAlbum();
        // mKWMusiclist must be in row order, because the adapter position is used as the album
        // index.
        album.setMusics(this$2.this$1.this$0.mKWMusiclist);
        String searchName = this$2.this$1.this$0.searchKey;

        Q_PlayerManager.sManager.loadAlbum(album);
        // -1 means the row was unbound or removed while the URL was resolving, as on the YouTube
        // play paths. Playback is then skipped.
        if (this$2.val$holder.getAdapterPosition() != -1) {
            Q_PlayerManager.sManager.playAudio(this$2.val$holder.getAdapterPosition());
        } else {
            Q_ToastUtils.show("Play failed");
        }
    }
}
