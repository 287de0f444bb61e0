/*
 * Binds the Song screen to joe.pdf in assets and the raw joe track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Cotton-Eye Joe.
 */
public class Joe extends Song {

    public Joe() {
        super("joe.pdf", R.raw.joe);
    }
}
