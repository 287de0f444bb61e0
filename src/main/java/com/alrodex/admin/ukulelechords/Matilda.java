/*
 * Binds the Song screen to matilda.pdf in assets and the raw matilda track.
 */
package com.alrodex.admin.ukulelechords;

/**
 * Song screen for Waltzing Matilda.
 */
public class Matilda extends Song {

    public Matilda() {
        super("matilda.pdf", R.raw.matilda);
    }
}
