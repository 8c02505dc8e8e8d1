package com.kunminx.mymusic.q_ui.q_page;

import androidx.recyclerview.widget.RecyclerView;

import com.kunminx.mymusic.q_data.q_bean.Q_TestAlbum;
import com.kunminx.mymusic.q_player.Q_PlayerManager;
import com.kunminx.mymusic.q_util.Q_ToastUtils;
import com.kunminx.mymusic.q_youtube.Q_GetDesiredStreamListener;
import com.kunminx.mymusic.q_youtube.Q_StreamMetaData;

/**
 * Stream-lookup path for playback. It loads the YouTube list as an album and plays from the tapped
 * row.
 */
class SearchFragment$13$4 implements Q_GetDesiredStreamListener {


    public final /*synthetic*/ SearchFragment$13 this$1;

    public final /*synthetic*/ Q_TestAlbum.TestMusic val$item;

    public final /*synthetic*/ RecyclerView.ViewHolder val$holder;


    public SearchFragment$13$4(final SearchFragment$13 searchFragment$13, final Q_TestAlbum.TestMusic testMusic, final RecyclerView.ViewHolder viewHolder) {
        this.this$1 = searchFragment$13;
        this.val$item = testMusic;
        this.val$holder = viewHolder;
    }

    @Override
    public final void onGetDesiredStream(final Q_StreamMetaData streamMetaData) {
        this$1.this$0.disa();
        String downloadUrl = streamMetaData.uri.toString();
        // The stream URI string replaces any earlier URL on the item.
        val$item.setUrl(downloadUrl);
        Q_TestAlbum album = new Q_TestAlbum();
        Q_TestAlbum.TestArtist artist = new Q_TestAlbum.TestArtist();
        // The album is built from mYoutubeMusiclist, so adapter positions must match the album's
        // indices.
        album.setMusics(this$1.this$0.mYoutubeMusiclist);
        artist.setName("");
        album.setArtist(artist);
        // The tapped item's artist is replaced by the shared empty-named artist.
        val$item.setArtist(artist);
        Q_PlayerManager.sManager.loadAlbum(album);
        // -1 means the row left the adapter while the stream resolved. In that case only a toast
        // is shown.
        if (val$holder.getAdapterPosition() != -1) {
            Q_PlayerManager.sManager.playAudio(val$holder.getAdapterPosition());

        } else {
            Q_ToastUtils.show("Play failed");
        }
    }

    @Override
    public final void onGetDesiredStreamError() {
        Q_ToastUtils.show("Please try again");
        this$1.this$0.disa();
    }
}
