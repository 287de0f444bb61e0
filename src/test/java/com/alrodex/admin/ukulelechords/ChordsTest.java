/*
 * Tests the chord grid under Robolectric: builds Chords, clicks all 29 cells in turn and checks
 * that each cell's picture, the toast text and the sound share one chord name, that each click
 * leaves its player playing, and that destroying the screen releases every player.
 */
package com.alrodex.admin.ukulelechords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.media.MediaPlayer;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChordsTest {

    @Test
    public void eachCellPlaysAndNamesTheChordItShows() {
        // The phone's part: it reads each sound's media info.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        List<MediaPlayer> players = new ArrayList<>();
        // Players are collected in creation order, so index i is taken to be the sound of cell i.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        ActivityController<Chords> screen = Robolectric.buildActivity(Chords.class).setup();
        Chords chords = screen.get();
        GridView grid = chords.findViewById(R.id.grdUkulele);
        Resources resources = chords.getResources();

        assertEquals(29, grid.getAdapter().getCount());
        for (int i = 0; i < 29; i++) {
            ImageView cell = (ImageView) grid.getAdapter().getView(i, null, grid);
            grid.performItemClick(cell, i, i);
            String name = ShadowToast.getTextOfLatestToast();
            // E.g. a toast of "gm" requires the cell to show gm_chord and the player to use
            // gm_chord_uke.
            assertEquals(name + "_chord", resources.getResourceEntryName(shadowOf(cell.getDrawable()).getCreatedFromResId()));
            assertEquals(name + "_chord_uke", resources.getResourceEntryName(shadowOf(players.get(i)).getSourceResId()));
            assertTrue(players.get(i).isPlaying());
        }
        assertEquals("gm", ShadowToast.getTextOfLatestToast());
        // mmPlay29 is read directly, so that field must stay visible to this package.
        assertSame(chords.mmPlay29, players.get(28));

        // Leaving the grid releases all 29 players.
        screen.pause().stop().destroy();
        for (MediaPlayer player : players) {
            // END is the state a player reaches after release.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }
}
