/*
 * Binds the Song screen to polkka.pdf in assets and the raw polkka track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Ievan polkka.
 */
public class Polkka extends Song {

    public Polkka() {
        super("polkka.pdf", R.raw.polkka);
    }
}
