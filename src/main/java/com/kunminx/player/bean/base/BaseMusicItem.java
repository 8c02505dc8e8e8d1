/*
 * A mutable record of one track whose public fields can be set directly or through setters; type
 * has a setter but no getter here, so it is read through the field.
 */
package com.kunminx.player.bean.base;

/**
 * One track: what the player plays (url) and what the screens show. The type tells which source
 * the track came from.
 */
public class BaseMusicItem<A extends BaseArtistItem> {

    public enum Type {
        VK, KW, YOUTUBE
    }

    public String musicId;
    public String coverImg;
    public String url;
    public String title;
    /**
     * The artist type is a parameter of its own, so a track's artist and its album's artist can be
     * different subclasses of BaseArtistItem.
     */
    public A artist;
    public Type type;

    public String getMusicId() {
        return musicId;
    }

    public void setMusicId(String musicId) {
        this.musicId = musicId;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public A getArtist() {
        return artist;
    }

    public void setArtist(A artist) {
        this.artist = artist;
    }

    public void setType(Type type) {
        this.type = type;
    }
}
