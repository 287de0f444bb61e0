/*
 * Shows a sheet-music PDF full screen in landscape and plays a looping track with play/pause, seek
 * and volume controls. onCreate wires the views and the MediaPlayer, then starts a thread that
 * posts the player's position once a second to handler. The handler moves the position bar and
 * rewrites the elapsed and remaining labels on the main thread. The back key stops the player, and
 * onDestroy ends the thread and only then releases the player.
 */
package com.alrodex.admin.ukulelechords;

import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.barteksc.pdfviewer.PDFView;

/**
 * Song screen for the tunes whose class only names its sheet music PDF in assets and its looping
 * track in res/raw: the sheet in landscape plus the track with position and volume bars and time
 * labels.
 */
public class Song extends AppCompatActivity {

    private final String sheet;
    private final int track;

    PDFView pdf;

    Button playButton;
    TextView elapsedTimeLabel;
    TextView remainingTimeLabel;
    MediaPlayer mp;
    Thread thread;
    /**
     * Track length in milliseconds from getDuration; it is both the position bar's maximum and the
     * base for the remaining time.
     */
    int totalTime;

    SeekBar positionBar;
    SeekBar volumeBar;

    /**
     * Package-private and taking arguments, so Android, which needs a public no-argument
     * constructor, cannot launch Song itself; each subclass supplies one that passes its sheet and
     * track.
     */
    Song(String sheet, int track) {
        this.sheet = sheet;
        this.track = track;
    }

    /**
     * Created on the main thread, so handleMessage runs there and the polling thread's positions
     * change the views on the main thread only.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what carries the position in milliseconds, e.g. 30000 for 0:30.
            int currentPosition = msg.what;
            // Update positionBar.
            positionBar.setProgress(currentPosition);

            // Update Labels.
            String elapsedTime = createTimeLabel(currentPosition);
            elapsedTimeLabel.setText(elapsedTime);

            // E.g. totalTime 185000 and position 65000 leave 120000, shown as 2:00.
            String remainingTime = createTimeLabel(totalTime - currentPosition);
            remainingTimeLabel.setText(remainingTime);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestWindowFeature has to come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_song);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        pdf = findViewById(R.id.pdfSong);
        // sheet is a file name in the app's assets folder.
        pdf.fromAsset(sheet).load();

        // Button
        playButton = findViewById(R.id.playButtonSong);
        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabelSong);
        remainingTimeLabel = findViewById(R.id.remainingTimeLabelSong);

        // Media Player
        mp = MediaPlayer.create(this, track);
        mp.setLooping(true);
        mp.seekTo(0);
        // Half volume is what a reading of 50 on the volume bar's 0 to 100 scale gives; the bar
        // itself is not moved to match.
        mp.setVolume(0.5f, 0.5f);
        totalTime = mp.getDuration();

        // Position Bar
        positionBar = findViewById(R.id.positionBarSong);
        // The bar counts milliseconds, so progress values feed seekTo directly.
        positionBar.setMax(totalTime);
        positionBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The handler's setProgress lands here too; only user drags seek.
                        if (fromUser) {
                            mp.seekTo(progress);
                            positionBar.setProgress(progress);
                        }
                    }
                }
        );

        // Volume Bar
        volumeBar = findViewById(R.id.volumeBarSong);
        volumeBar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // E.g. progress 25 gives 0.25 on both channels.
                        float volumeNumber = progress / 100f;
                        mp.setVolume(volumeNumber, volumeNumber);
                    }
                }
        );

        // Thread (Update positionBar & timeLabel)
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // Ends when the sleep is interrupted, as onDestroy does; mp is assigned only
                    // in onCreate, so the null check alone does not stop it.
                    while (mp!=null) {
                        Message msg = new Message();
                        // getCurrentPosition runs on this background thread; only the handler
                        // touches views.
                        msg.what = mp.getCurrentPosition();
                        handler.sendMessage(msg);
                        // One update per second, so the labels can trail the track by up to a
                        // second.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {}
            }
        });
        thread.start();
    }

    /**
     * Milliseconds to m:ss, e.g. 65000 → "1:05".
     */
    public String createTimeLabel(int time) {
        String timeLabel = "";
        // Integer division truncates, e.g. 185000 gives 3 minutes and 185 % 60 = 5 seconds, so the
        // label is "3:05".
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timeLabel = min + ":";
        // Pads one-digit seconds so 5 reads "05".
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }

    /**
     * The View argument is unused; the button image shows the action the next tap will take, stop
     * while playing and play while paused.
     */
    public void playButtonClickSong(View v){
        if(!mp.isPlaying()){
            mp.start();
            playButton.setBackgroundResource(R.drawable.stop);
        } else {
            mp.pause();
            playButton.setBackgroundResource(R.drawable.play);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Stops the track before the default back handling closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Leaves the player stopped; onDestroy later releases it.
            mp.stop();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling thread before the player it reads is released.
        thread.interrupt();
        try {
            // join blocks the main thread until run returns; the interrupt cuts the current sleep
            // short, so the wait is brief.
            thread.join();
        } catch (InterruptedException e) {}
        // Released last, once no thread can still call getCurrentPosition.
        mp.release();
    }
}
