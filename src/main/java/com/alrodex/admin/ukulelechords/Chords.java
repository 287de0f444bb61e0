/*
 * Shows a grid of chord images on a full-screen portrait screen and plays a short chord sound when
 * a cell is tapped. onCreate makes one MediaPlayer per chord sound, 29 in all, then sets the
 * adapter and makes this activity the grid's click listener. onItemClick picks the player by
 * tapped position, starts it and shows the chord name in a toast. onDestroy releases each of the
 * 29 players.
 */
package com.alrodex.admin.ukulelechords;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

public class Chords extends Activity implements AdapterView.OnItemClickListener {

    /**
     * One player per chord sound, numbered in grid order: mmPlay1 serves position 0 and mmPlay29
     * serves position 28, with no array or map linking them.
     */
    MediaPlayer mmPlay1, mmPlay2, mmPlay3, mmPlay4, mmPlay5, mmPlay6, mmPlay7, mmPlay8, mmPlay9, mmPlay10;
    MediaPlayer mmPlay11, mmPlay12, mmPlay13, mmPlay14, mmPlay15, mmPlay16, mmPlay17, mmPlay18, mmPlay19, mmPlay20;
    MediaPlayer mmPlay21, mmPlay22, mmPlay23, mmPlay24, mmPlay25, mmPlay26, mmPlay27, mmPlay28, mmPlay29;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requested before setContentView, since the window accepts feature requests only until
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_chords);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        GridView grdUkulele = findViewById(R.id.grdUkulele);
        // The switch in onItemClick maps positions to sounds by number alone, so the adapter's
        // item order must follow the same chord order as the players below.
        ImageAdapter imageAdapter = new ImageAdapter(this);

        mmPlay1 = MediaPlayer.create(this, R.raw.a_chord_uke); //creates the player for the specific chord sound
        // Creation order here fixes which sound each numbered player holds; changing a line means
        // changing the matching case too.
        mmPlay2 = MediaPlayer.create(this, R.raw.a7_chord_uke);
        mmPlay3 = MediaPlayer.create(this, R.raw.ab_chord_uke);
        mmPlay4 = MediaPlayer.create(this, R.raw.am_chord_uke);
        mmPlay5 = MediaPlayer.create(this, R.raw.b_chord_uke);
        mmPlay6 = MediaPlayer.create(this, R.raw.b7_chord_uke);
        mmPlay7 = MediaPlayer.create(this, R.raw.bb_chord_uke);
        mmPlay8 = MediaPlayer.create(this, R.raw.bb7_chord_uke);
        mmPlay9 = MediaPlayer.create(this, R.raw.bm_chord_uke);
        mmPlay10 = MediaPlayer.create(this, R.raw.c_chord_uke);
        mmPlay11 = MediaPlayer.create(this, R.raw.c7_chord_uke);
        mmPlay12 = MediaPlayer.create(this, R.raw.cm_chord_uke);
        mmPlay13 = MediaPlayer.create(this, R.raw.c6_chord_uke);
        mmPlay14 = MediaPlayer.create(this, R.raw.d_chord_uke);
        mmPlay15 = MediaPlayer.create(this, R.raw.d7_chord_uke);
        mmPlay16 = MediaPlayer.create(this, R.raw.db_chord_uke);
        mmPlay17 = MediaPlayer.create(this, R.raw.dm_chord_uke);
        mmPlay18 = MediaPlayer.create(this, R.raw.e_chord_uke);
        mmPlay19 = MediaPlayer.create(this, R.raw.e7_chord_uke);
        mmPlay20 = MediaPlayer.create(this, R.raw.eb_chord_uke);
        mmPlay21 = MediaPlayer.create(this, R.raw.eb7_chord_uke);
        mmPlay22 = MediaPlayer.create(this, R.raw.em_chord_uke);
        mmPlay23 = MediaPlayer.create(this, R.raw.f_chord_uke);
        mmPlay24 = MediaPlayer.create(this, R.raw.f7_chord_uke);
        mmPlay25 = MediaPlayer.create(this, R.raw.fm_chord_uke);
        mmPlay26 = MediaPlayer.create(this, R.raw.g_chord_uke);
        mmPlay27 = MediaPlayer.create(this, R.raw.g7_chord_uke);
        mmPlay28 = MediaPlayer.create(this, R.raw.gb_chord_uke);
        mmPlay29 = MediaPlayer.create(this, R.raw.gm_chord_uke);

        // The adapter supplies the cells whose positions onItemClick receives.
        grdUkulele.setAdapter(imageAdapter);
        // This activity implements the click interface, so taps on any cell come to onItemClick.
        grdUkulele.setOnItemClickListener(this);

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        // Position n starts mmPlay n+1: position 9 starts mmPlay10 with the c sound and toasts
        // "c". Positions outside 0 to 28 match no case and do nothing.
        switch (position){

            case 0:
                // Each chord has its own player, so tapping different cells in quick succession
                // lets their sounds overlap rather than cutting each other off.
                mmPlay1.start();
                // The toast text is the short chord name used as the prefix of the raw resource
                // name, so the user sees which chord played.
                Toast.makeText(this,"a", Toast.LENGTH_SHORT).show();
                break;
            case 1:
                mmPlay2.start();
                Toast.makeText(this,"a7", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                mmPlay3.start();
                Toast.makeText(this,"ab", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                mmPlay4.start();
                Toast.makeText(this,"am", Toast.LENGTH_SHORT).show();
                break;
            case 4:
                mmPlay5.start();
                Toast.makeText(this,"b", Toast.LENGTH_SHORT).show();
                break;
            case 5:
                mmPlay6.start();
                Toast.makeText(this,"b7", Toast.LENGTH_SHORT).show();
                break;
            case 6:
                mmPlay7.start();
                Toast.makeText(this,"bb", Toast.LENGTH_SHORT).show();
                break;
            case 7:
                mmPlay8.start();
                Toast.makeText(this,"bb7", Toast.LENGTH_SHORT).show();
                break;
            case 8:
                mmPlay9.start();
                Toast.makeText(this,"bm", Toast.LENGTH_SHORT).show();
                break;
            case 9:
                mmPlay10.start();
                Toast.makeText(this,"c", Toast.LENGTH_SHORT).show();
                break;
            case 10:
                mmPlay11.start();
                Toast.makeText(this,"c7", Toast.LENGTH_SHORT).show();
                break;
            case 11:
                mmPlay12.start();
                Toast.makeText(this,"cm", Toast.LENGTH_SHORT).show();
                break;
            case 12:
                // c6 comes after cm in both the player list and the switch; the order must be kept
                // the same in both places.
                mmPlay13.start();
                Toast.makeText(this,"c6", Toast.LENGTH_SHORT).show();
                break;
            case 13:
                mmPlay14.start();
                Toast.makeText(this,"d", Toast.LENGTH_SHORT).show();
                break;
            case 14:
                mmPlay15.start();
                Toast.makeText(this,"d7", Toast.LENGTH_SHORT).show();
                break;
            case 15:
                mmPlay16.start();
                Toast.makeText(this,"db", Toast.LENGTH_SHORT).show();
                break;
            case 16:
                mmPlay17.start();
                Toast.makeText(this,"dm", Toast.LENGTH_SHORT).show();
                break;
            case 17:
                mmPlay18.start();
                Toast.makeText(this,"e", Toast.LENGTH_SHORT).show();
                break;
            case 18:
                mmPlay19.start();
                Toast.makeText(this,"e7", Toast.LENGTH_SHORT).show();
                break;
            case 19:
                mmPlay20.start();
                Toast.makeText(this,"eb", Toast.LENGTH_SHORT).show();
                break;
            case 20:
                mmPlay21.start();
                Toast.makeText(this,"eb7", Toast.LENGTH_SHORT).show();
                break;
            case 21:
                mmPlay22.start();
                Toast.makeText(this,"em", Toast.LENGTH_SHORT).show();
                break;
            case 22:
                mmPlay23.start();
                Toast.makeText(this,"f", Toast.LENGTH_SHORT).show();
                break;
            case 23:
                mmPlay24.start();
                Toast.makeText(this,"f7", Toast.LENGTH_SHORT).show();
                break;
            case 24:
                mmPlay25.start();
                Toast.makeText(this,"fm", Toast.LENGTH_SHORT).show();
                break;
            case 25:
                mmPlay26.start();
                Toast.makeText(this,"g", Toast.LENGTH_SHORT).show();
                break;
            case 26:
                mmPlay27.start();
                Toast.makeText(this,"g7", Toast.LENGTH_SHORT).show();
                break;
            case 27:
                mmPlay28.start();
                Toast.makeText(this,"gb", Toast.LENGTH_SHORT).show();
                break;
            case 28:
                // The last case; adding a chord needs a new field, a create call, a case, and an
                // entry in the release array in onDestroy.
                mmPlay29.start();
                Toast.makeText(this,"gm", Toast.LENGTH_SHORT).show();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the 29 players that onCreate made; each visit makes a new set.
        for (MediaPlayer mmPlay : new MediaPlayer[]{mmPlay1, mmPlay2, mmPlay3, mmPlay4, mmPlay5, mmPlay6, mmPlay7,
                mmPlay8, mmPlay9, mmPlay10, mmPlay11, mmPlay12, mmPlay13, mmPlay14, mmPlay15, mmPlay16, mmPlay17,
                mmPlay18, mmPlay19, mmPlay20, mmPlay21, mmPlay22, mmPlay23, mmPlay24, mmPlay25, mmPlay26, mmPlay27,
                mmPlay28, mmPlay29}) {
            mmPlay.release();
        }
    }
}
