/*
 * Keeps which album plays and where in it; the index methods only compute a position and leave
 * assigning mAlbumIndex to the caller.
 */
package com.kunminx.player;

import com.kunminx.player.bean.base.BaseAlbumItem;
import com.kunminx.player.bean.base.BaseMusicItem;

/**
 * What is playing: the album and the index of its track. The list wraps round at both ends.
 */
public class PlayingInfoManager {
    public BaseAlbumItem mMusicAlbum;
    public int mAlbumIndex;

    /** The track at mAlbumIndex; null while the album has no track. */
    public BaseMusicItem getCurrentPlayingMusic() {
        return mMusicAlbum.getMusics().isEmpty() ? null : (BaseMusicItem) mMusicAlbum.getMusics().get(mAlbumIndex);
    }

    public int countNextIndex() {
        // With 3 tracks, index 2 gives 0; an empty list divides by zero, so callers need at least
        // one track.
        return (mAlbumIndex + 1) % mMusicAlbum.getMusics().size();
    }

    public int countPreviousIndex() {
        int size = mMusicAlbum.getMusics().size();
        // Adding size first keeps the dividend non-negative: index 0 of 3 gives (0+3-1)%3 = 2,
        // where -1 % 3 would be -1.
        return (mAlbumIndex + size - 1) % size;
    }
}
