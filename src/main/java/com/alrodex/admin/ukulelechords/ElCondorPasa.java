/*
 * Binds the Song screen to el_condor_pasa.pdf in assets and the raw el_condor_pasa track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for El Condor Pasa.
 */
public class ElCondorPasa extends Song {

    public ElCondorPasa() {
        super("el_condor_pasa.pdf", R.raw.el_condor_pasa);
    }
}
