/*
 * Binds the Song screen to molly_malone.pdf in assets and the raw molly_malone track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Molly Malone.
 */
public class MollyMalone extends Song {

    public MollyMalone() {
        super("molly_malone.pdf", R.raw.molly_malone);
    }
}
