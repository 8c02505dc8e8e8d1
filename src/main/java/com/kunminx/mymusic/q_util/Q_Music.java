/*
 * An immutable value holding one search result's four strings, built by Q_NewPipeVideoBySearch and
 * read through the getters.
 */
package com.kunminx.mymusic.q_util;

/**
 * One YouTube search result: the video id, its title, the channel as artist and the thumbnail.
 */
public class Q_Music {
    public final String id;
    public final String title;
    public final String artist;
    /**
     * The URL of the last entry in the thumbnail list the search parser found.
     */
    public final String imageUrl;

    public Q_Music(String id, String title, String artist, String imageUrl) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.imageUrl = imageUrl;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
