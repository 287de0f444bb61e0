/*
 * Binds the Song screen to hokey.pdf in assets and the raw hokey track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for The Hokey-Pokey.
 */
public class Hokey extends Song {

    public Hokey() {
        super("hokey.pdf", R.raw.hokey);
    }
}
