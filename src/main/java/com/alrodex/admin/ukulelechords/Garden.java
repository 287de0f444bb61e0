/*
 * Binds the Song screen to garden.pdf in assets and the raw garden track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for In a garden, in an orchard.
 */
public class Garden extends Song {

    public Garden() {
        super("garden.pdf", R.raw.garden);
    }
}
