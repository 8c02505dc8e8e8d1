/*
 * Specialises the player library's generic album base with nested music and artist types; the
 * music type adds only a long id.
 */
package com.kunminx.mymusic.q_data.q_bean;

import com.kunminx.player.bean.base.BaseAlbumItem;
import com.kunminx.player.bean.base.BaseArtistItem;
import com.kunminx.player.bean.base.BaseMusicItem;

public class Q_TestAlbum extends BaseAlbumItem<Q_TestAlbum.TestMusic, Q_TestAlbum.TestArtist> {

    public static class TestMusic extends BaseMusicItem<TestArtist> {
        public long id;
    }

    public static class TestArtist extends BaseArtistItem {
    }

}
