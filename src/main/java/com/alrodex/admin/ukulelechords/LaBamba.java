/*
 * Binds the Song screen to la_bamba.pdf in assets and the raw la_bamba track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for La Bamba.
 */
public class LaBamba extends Song {

    public LaBamba() {
        super("la_bamba.pdf", R.raw.la_bamba);
    }
}
