/*
 * Gives a grid one ImageView per chord drawable, reusing the view the grid hands back when it
 * offers one. The position doubles as the item id and as the index into chordImages, so a cell,
 * its id and its picture always agree.
 */
package com.alrodex.admin.ukulelechords;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Chord pictures for the grid in Chords, listed in the order of its switch: position 0 = a through
 * 28 = gm.
 */
public class ImageAdapter extends BaseAdapter {

    Context context;

    /**
     * Holds 29 entries, indices 0 to 28, and getCount reports this length; ChordsTest pairs each
     * index with the toast and sound for the same position, so inserting or reordering entries
     * shifts every later chord.
     */
    int[] chordImages = {
            R.drawable.a_chord, R.drawable.a7_chord, R.drawable.ab_chord, R.drawable.am_chord,
            R.drawable.b_chord, R.drawable.b7_chord, R.drawable.bb_chord, R.drawable.bb7_chord,
            R.drawable.bm_chord, R.drawable.c_chord, R.drawable.c7_chord, R.drawable.cm_chord,
            R.drawable.c6_chord, R.drawable.d_chord, R.drawable.d7_chord, R.drawable.db_chord,
            R.drawable.dm_chord, R.drawable.e_chord, R.drawable.e7_chord, R.drawable.eb_chord,
            R.drawable.eb7_chord, R.drawable.em_chord, R.drawable.f_chord, R.drawable.f7_chord,
            R.drawable.fm_chord, R.drawable.g_chord, R.drawable.g7_chord, R.drawable.gb_chord,
            R.drawable.gm_chord
    };

    public ImageAdapter(Context c) {
        context = c;
    }

    @Override
    public int getCount() {
        return chordImages.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable id, not a view.
        return chordImages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes any recycled view came from this method; no scaling or padding is set,
        // so each picture keeps the ImageView defaults.
        ImageView imageView = convertView == null ? new ImageView(context) : (ImageView) convertView;
        imageView.setImageResource(chordImages[position]);
        return imageView;
    }
}
