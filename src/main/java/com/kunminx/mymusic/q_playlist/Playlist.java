/*
 * A Parcelable value of two final fields. The parcel carries id then name, and the Parcel
 * constructor reads them back in that order; the two must stay in step.
 */
package com.kunminx.mymusic.q_playlist;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A user playlist as stored in the PLAYLIST table: its row id and its name. Songs refer to it by name.
 */
public class Playlist implements Parcelable {
    public final int id;
    public final String name;

    public Playlist(int id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Playlist(Parcel in) {
        this(in.readInt(), in.readString());
    }

    @Override
    public int describeContents() {
        // 0: no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }

    /**
     * Android finds the Parcelable's creator through this static CREATOR field by name.
     */
    public static final Creator<Playlist> CREATOR = new Creator<Playlist>() {
        @Override
        public Playlist createFromParcel(Parcel source) {
            return new Playlist(source);
        }

        @Override
        public Playlist[] newArray(int size) {
            return new Playlist[size];
        }
    };
}
