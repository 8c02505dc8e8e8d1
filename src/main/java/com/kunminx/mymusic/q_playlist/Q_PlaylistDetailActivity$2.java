package com.kunminx.mymusic.q_playlist;

/**
 * Hands the detail activity to the song adapter, which casts onClick back to this class.
 */
class Q_PlaylistDetailActivity$2 implements Q_PlaylistSongAdapter.OnClick {
    public final Q_PlaylistDetailActivity activity;

    public Q_PlaylistDetailActivity$2(Q_PlaylistDetailActivity playlistDetailActivity) {
        this.activity = playlistDetailActivity;
    }
}
