/*
 * Binds the Song screen to drunken_sailor.pdf in assets and the raw drunken_sailor track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Drunken sailor.
 */
public class DrunkenSailor extends Song {

    public DrunkenSailor() {
        super("drunken_sailor.pdf", R.raw.drunken_sailor);
    }
}
