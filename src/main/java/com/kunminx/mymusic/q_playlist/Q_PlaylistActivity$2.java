package com.kunminx.mymusic.q_playlist;

/**
 * Hands the playlist activity to the playlist adapter, whose Rename and Delete cast moreListener
 * back to this class to reach the activity's fragment manager.
 */
class Q_PlaylistActivity$2 implements Q_PlaylistAdapter.MoreListener {
    public final Q_PlaylistActivity this$0;

    public Q_PlaylistActivity$2(Q_PlaylistActivity playlistActivity) {
        this.this$0 = playlistActivity;
    }
}
