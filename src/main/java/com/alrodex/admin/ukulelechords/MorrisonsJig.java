/*
 * Binds the Song screen to morrisons_jig.pdf in assets and the raw morrisons_jig track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Morrison's jig.
 */
public class MorrisonsJig extends Song {

    public MorrisonsJig() {
        super("morrisons_jig.pdf", R.raw.morrisons_jig);
    }
}
