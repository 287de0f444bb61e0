/*
 * Binds the Song screen to snow.pdf in assets and the raw snow track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Let It Snow!.
 */
public class Snow extends Song {

    public Snow() {
        super("snow.pdf", R.raw.snow);
    }
}
