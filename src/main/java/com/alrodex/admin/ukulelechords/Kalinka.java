/*
 * Binds the Song screen to kalinka.pdf in assets and the raw kalinka track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Kalinka.
 */
public class Kalinka extends Song {

    public Kalinka() {
        super("kalinka.pdf", R.raw.kalinka);
    }
}
