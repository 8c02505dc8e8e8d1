package com.kunminx.player;

import com.kunminx.player.bean.base.BaseAlbumItem;
import com.kunminx.player.bean.base.BaseMusicItem;

/**
 * What is playing: the album and the index of its track. The list wraps round at both ends.
 */
public class PlayingInfoManager {
    public BaseAlbumItem mMusicAlbum;
    public int mAlbumIndex;

    public BaseMusicItem getCurrentPlayingMusic() {
        return (BaseMusicItem) mMusicAlbum.getMusics().get(mAlbumIndex);
    }

    public int countNextIndex() {
        return (mAlbumIndex + 1) % mMusicAlbum.getMusics().size();
    }

    public int countPreviousIndex() {
        int size = mMusicAlbum.getMusics().size();
        return (mAlbumIndex + size - 1) % size;
    }
}
