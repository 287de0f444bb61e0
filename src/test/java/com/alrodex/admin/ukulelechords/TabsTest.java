/*
 * Tests the song list in Tabs and the screens it opens under Robolectric. The first test checks
 * each row's title and description against Tabs' arrays, and checks that banner rows got an ad
 * request. The second clicks every row, follows the started intent into its screen, and drives
 * play, pause, back and destroy, checking player states and that no thread from the app's package
 * survives. The third checks seeking, volume and the polled time labels on Azzurro and on one Song
 * subclass. setUp records every MediaPlayer created, so each test can reach its screen's player.
 */
package com.alrodex.admin.ukulelechords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    /** The screen each row of the list opens; the banner rows 3 and 9 open none. */
    private static final Class<?>[] SCREENS = {ElCondorPasa.class, Kalinka.class, MorrisonsJig.class, null,
            ToiJyry.class, Polkka.class, DrunkenSailor.class, Garden.class, WhiskeyInTheJar.class, null,
            MollyMalone.class, LaBamba.class, Joe.class, Snow.class, Krakowiak.class, Azzurro.class,
            Cooley.class, Hokey.class, Butterfly.class, Matilda.class, Miss.class};

    /**
     * Filled by the create listener in setUp and cleared before each screen is built, so index 0
     * is that screen's track.
     */
    private final List<MediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // The phone's part: it reads each track's media info, here a duration of 3:05.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(185000, 0));
        // Registered before any screen exists, so the player made in onCreate is captured.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    @Test
    public void listShowsTitlesDescriptionsAndBanners() throws Exception {
        Tabs tabs = Robolectric.buildActivity(Tabs.class).setup().get();
        ListView list = tabs.findViewById(R.id.lv_notes);
        ListAdapter adapter = list.getAdapter();
        // Reads the stub AdView's private field by reflection; it is non-null only after Tabs
        // calls loadAd, which marks the banner as asked to load.
        Field request = AdView.class.getDeclaredField("request");
        request.setAccessible(true);

        // SCREENS also has 21 entries, so the loop below covers every row.
        assertEquals(21, adapter.getCount());
        for (int i = 0; i < SCREENS.length; i++) {
            View row = adapter.getView(i, null, list);
            if (SCREENS[i] == null) {
                assertNotNull(request.get(row.findViewById(R.id.adView)));
            } else {
                // mTitle and mDescription are read by the same row position i, and only for rows
                // that open a screen.
                assertEquals(tabs.mTitle[i], ((TextView) row.findViewById(R.id.tv_Main)).getText().toString());
                assertEquals(tabs.mDescription[i], ((TextView) row.findViewById(R.id.tv_Sub)).getText().toString());
            }
        }
    }

    @Test
    public void eachSongRowOpensAScreenThatPlaysPausesAndStopsOnBack() {
        Tabs tabs = Robolectric.buildActivity(Tabs.class).setup().get();
        ListView list = tabs.findViewById(R.id.lv_notes);

        for (int i = 0; i < SCREENS.length; i++) {
            // Passes a null view, so Tabs' click listener must not use its view argument.
            list.performItemClick(null, i, i);
            // Returns and removes the next started intent, or null when the click started nothing,
            // as for banner rows.
            Intent intent = shadowOf(tabs).getNextStartedActivity();
            if (SCREENS[i] == null) {
                assertNull(intent);
                continue;
            }
            assertEquals(SCREENS[i].getName(), intent.getComponent().getClassName());

            players.clear();
            // Snapshot of live threads, so threads started by the screen can be told apart
            // afterwards.
            Set<Thread> before = Thread.getAllStackTraces().keySet();
            ActivityController<? extends Activity> screen =
                    Robolectric.buildActivity(SCREENS[i].asSubclass(Activity.class), intent).setup();
            Activity song = screen.get();
            MediaPlayer player = players.get(0);
            // openRawResourceFd throws when the id is not a raw resource, so this proves the track
            // exists.
            assertNotNull(song.getResources().openRawResourceFd(shadowOf(player).getSourceResId()));
            ArrayList<View> found = new ArrayList<>();
            // Finds the play button by its "Play/Pause" text, which works across screens whose
            // button ids differ.
            song.getWindow().getDecorView().findViewsWithText(found, "Play/Pause", View.FIND_VIEWS_WITH_TEXT);
            View play = found.get(0);

            play.performClick();
            assertTrue(player.isPlaying());
            // getCreatedFromResId tells which drawable was set as the background.
            assertEquals(R.drawable.stop, shadowOf(play.getBackground()).getCreatedFromResId());
            play.performClick();
            assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).getState());
            assertEquals(R.drawable.play, shadowOf(play.getBackground()).getCreatedFromResId());
            // Only a key-down is sent, which reaches onKeyDown; the test does not rely on the
            // screen finishing.
            song.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player).getState());

            // Leaving the screen releases its track and ends its polling thread.
            screen.pause().stop().destroy();
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                // Skips threads that existed before the screen and the test's own thread; any
                // other thread still inside the app's package would mean the polling thread
                // outlived destroy.
                if (!before.contains(thread.getKey()) && thread.getKey() != Thread.currentThread()) {
                    for (StackTraceElement frame : thread.getValue()) {
                        assertFalse(frame.getClassName().startsWith("com.alrodex"));
                    }
                }
            }
        }
    }

    @Test
    public void positionBarSeeksOnDragsOnlyVolumeFollowsItsBarAndLabelsTick() throws Exception {
        // Azzurro uses its own view ids but has the same bars and labels, so one helper checks
        // both screens.
        checkBarsAndLabels(Azzurro.class, R.id.positionBarAzzurro, R.id.volumeBarAzzurro,
                R.id.elapsedTimeLabelAzzurro, R.id.remainingTimeLabelAzzurro);
        checkBarsAndLabels(Kalinka.class, R.id.positionBarSong, R.id.volumeBarSong,
                R.id.elapsedTimeLabelSong, R.id.remainingTimeLabelSong);
    }

    private void checkBarsAndLabels(Class<? extends Activity> screen, int positionBarId, int volumeBarId,
                                    int elapsedId, int remainingId) throws InterruptedException {
        players.clear();
        Activity song = Robolectric.buildActivity(screen).setup().get();
        MediaPlayer player = players.get(0);

        SeekBar positionBar = song.findViewById(positionBarId);
        // Calls the listener with fromUser true to stand for a drag to 30 s.
        shadowOf(positionBar).getOnSeekBarChangeListener().onProgressChanged(positionBar, 30000, true);
        // idle runs queued main-looper work, including handler messages from the polling thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, player.getCurrentPosition());
        // A setProgress from code reports fromUser false, so the player must stay at 30000.
        positionBar.setProgress(90000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, player.getCurrentPosition());

        ((SeekBar) song.findViewById(volumeBarId)).setProgress(25);
        // 25 on the volume bar maps to 25 / 100 = 0.25.
        assertEquals(0.25f, shadowOf(player).getLeftVolume(), 0);
        assertEquals(0.25f, shadowOf(player).getRightVolume(), 0);

        // The player is not started, so its position stays at 65000 while the loop polls up to 50
        // × 100 ms = 5 s, idling the looper so the handler's label update is delivered.
        player.seekTo(65000);
        TextView elapsed = song.findViewById(elapsedId);
        for (int i = 0; i < 50 && !elapsed.getText().toString().equals("1:05"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("1:05", elapsed.getText().toString());
        // 185000 − 65000 = 120000 ms, which shows as 2:00.
        assertEquals("2:00", ((TextView) song.findViewById(remainingId)).getText().toString());
    }
}
