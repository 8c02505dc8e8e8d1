/*
 * A plain holder whose fields are public as well as settable; getMusics returns the stored list
 * itself, so changes to that list are seen by every holder of the album.
 */
package com.kunminx.player.bean.base;

import java.util.List;

/**
 * A list of tracks that the player plays in order, with the artist it is shown under.
 */
public class BaseAlbumItem<M extends BaseMusicItem, A extends BaseArtistItem> {
    public A artist;
    public List<M> musics;

    public void setArtist(A artist) {
        this.artist = artist;
    }

    public List<M> getMusics() {
        return musics;
    }

    public void setMusics(List<M> musics) {
        this.musics = musics;
    }
}
