/*
 * A Parcelable value of four final fields. The parcel carries title, artistName, data and id in
 * that order, and the Parcel constructor reads them in the same order.
 */
package com.kunminx.mymusic.q_playlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A song in a playlist: title, artist and the path of its file (data); id is the media-store id
 * where it is known.
 */
public class Song implements Parcelable {
    public final String title;
    public final String artistName;
    public final String data;
    public final long id;

    public Song(String title, String artistName, String data) {
        // Without a known id, 0 is stored.
        this(title, artistName, data, 0);
    }

    public Song(String title, String artistName, String data, long id) {
        this.title = title;
        this.artistName = artistName;
        this.data = data;
        this.id = id;
    }

    protected Song(Parcel in) {
        this(in.readString(), in.readString(), in.readString(), in.readLong());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a missing text field survives the round trip as null.
        dest.writeString(title);
        dest.writeString(artistName);
        dest.writeString(data);
        dest.writeLong(id);
    }

    /**
     * Android finds the creator through this static field by name; newArray only sizes an empty
     * array.
     */
    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel source) {
            return new Song(source);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };
}
