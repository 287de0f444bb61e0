/*
 * Binds the Song screen to krakowiak.pdf in assets and the raw krakowiak track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Krakowiak.
 */
public class Krakowiak extends Song {

    public Krakowiak() {
        super("krakowiak.pdf", R.raw.krakowiak);
    }
}
