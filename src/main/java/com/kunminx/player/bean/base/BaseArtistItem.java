/*
 * A mutable name holder; the field is public, so the getter and setter are one way in of two.
 */
package com.kunminx.player.bean.base;

/**
 * An artist as the player shows it: only its name.
 */
public class BaseArtistItem {
    public String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
