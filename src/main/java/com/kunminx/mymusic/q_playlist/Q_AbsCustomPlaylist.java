/*
 * Abstract Playlist subtype whose constructor passes 0 and null to Playlist.
 */
package com.kunminx.mymusic.q_playlist;

public abstract class Q_AbsCustomPlaylist extends Playlist {//播放列表基类

    protected Q_AbsCustomPlaylist() {
        super(0, null);
    }

}
