/*
 * Binds the Song screen to miss.pdf in assets and the raw miss track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Miss McLeod's.
 */
public class Miss extends Song {

    public Miss() {
        super("miss.pdf", R.raw.miss);
    }
}
