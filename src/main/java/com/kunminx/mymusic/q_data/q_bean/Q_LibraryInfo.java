/*
 * A plain holder with public, mutable fields; the constructor checks nothing.
 */
package com.kunminx.mymusic.q_data.q_bean;

/**
 * One entry of the drawer's library list: its title and icon.
 */
public class Q_LibraryInfo {
    public String title;
    public int imageId;

    public Q_LibraryInfo(String title, int imageId) {
        this.title = title;
        this.imageId = imageId;
    }
}
