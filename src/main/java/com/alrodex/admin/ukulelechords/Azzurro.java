/*
 * Plays a looping backing track with its sheet music, loaded from a bundled PDF, on a full-screen
 * landscape screen. onCreate builds the player and wires two bars: the position bar seeks, and the
 * volume bar scales both channels. It then starts a background thread that posts the playback
 * position once a second. The handler receives those posts on the main thread and updates the
 * position bar and the elapsed and remaining labels. The play button toggles between start and
 * pause, and onDestroy ends the thread before releasing the player.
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

public class Azzurro extends AppCompatActivity {

    PDFView pdfAzzurro;

    Button playButtonAzzurro;
    TextView elapsedTimeLabelAzzurro;
    TextView remainingTimeLabelAzzurro;
    MediaPlayer azzurro;
    Thread threadAzzurro;
    /**
     * Track length in milliseconds, read once in onCreate; it is both the position bar's maximum
     * and the base for the remaining time.
     */
    int totalTimeAzzurro;

    SeekBar positionBarAzzurro;
    SeekBar volumeBarAzzurro;

    /**
     * Runs on the thread that created it, so positions posted by the polling thread reach the
     * views only from here.
     */
    private Handler handlerAzzurro = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The poller packs the position in milliseconds into what, so no object is attached to
            // the message.
            int currentPosition = msg.what;
            // Update positionBarAzzurro.
            positionBarAzzurro.setProgress(currentPosition);

            // Update Labels.
            String elapsedTimeAzzurro = createTimeLabelAzzurro(currentPosition);
            elapsedTimeLabelAzzurro.setText(elapsedTimeAzzurro);

            // For a 150000 ms track at 30000 ms this shows 2:00.
            String remainingTimeAzzurro = createTimeLabelAzzurro(totalTimeAzzurro-currentPosition);
            remainingTimeLabelAzzurro.setText(remainingTimeAzzurro);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_azzurro);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        pdfAzzurro = findViewById(R.id.pdfAzzurro);
        pdfAzzurro.fromAsset("azzurro.pdf")
                .load();

        // Button
        playButtonAzzurro = findViewById(R.id.playButtonAzzurro);
        elapsedTimeLabelAzzurro = findViewById(R.id.elapsedTimeLabelAzzurro);
        remainingTimeLabelAzzurro = findViewById(R.id.remainingTimeLabelAzzurro);

        // Media Player
        azzurro = MediaPlayer.create(this, R.raw.azzurro);
        // With looping on, the position wraps to zero at the end, and the next poll moves the bar
        // back to the start.
        azzurro.setLooping(true);
        azzurro.seekTo(0);
        azzurro.setVolume(0.5f, 0.5f);
        totalTimeAzzurro = azzurro.getDuration();

        // Position Bar
        positionBarAzzurro = findViewById(R.id.positionBarAzzurro);
        // Progress is in the same milliseconds as the player, so a bar value can go straight to
        // seekTo.
        positionBarAzzurro.setMax(totalTimeAzzurro);
        positionBarAzzurro.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The handler's setProgress calls also arrive here, with fromUser false;
                        // only user drags seek, so each tick does not pull playback back.
                        if (fromUser) {
                            azzurro.seekTo(progress);
                            positionBarAzzurro.setProgress(progress);
                        }
                    }
                }
        );

        // Volume Bar
        volumeBarAzzurro = findViewById(R.id.volumeBarAzzurro);
        volumeBarAzzurro.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Maps progress to the 0.0 to 1.0 scale that setVolume takes: a progress
                        // of 50 gives 0.5, the level set in onCreate.
                        float volumeNumber = progress / 100f;
                        azzurro.setVolume(volumeNumber, volumeNumber);
                    }
                }
        );

        // Thread (Update positionBarAzzurro & timeLabel)
        threadAzzurro = new Thread(new Runnable() {
            public void run() {
                try {
                    // Nothing shown sets the player to null, so the loop ends when interrupt makes
                    // sleep throw and the empty catch lets run return.
                    while (azzurro!=null) {
                        Message msg = new Message();
                        msg.what = azzurro.getCurrentPosition();
                        handlerAzzurro.sendMessage(msg);
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {}
            }
        });
        threadAzzurro.start();
    }

    /**
     * Turns milliseconds into m:ss using integer division: 125000 gives min 2 and sec 5, so
     * "2:05"; minutes are never folded into hours.
     */
    public String createTimeLabelAzzurro(int time) {
        String timeLabel = "";
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }

    public void playButtonClickAzzurro(View v){
        // The player's own state picks the action; the background shows the stop image while
        // playing and the play image while paused.
        if(!azzurro.isPlaying()){
            azzurro.start();
            playButtonAzzurro.setBackgroundResource(R.drawable.stop);
        } else {
            azzurro.pause();
            playButtonAzzurro.setBackgroundResource(R.drawable.play);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Only the back key stops playback; every key, back included, still goes on to the
            // default handling below.
            azzurro.stop();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling thread before the player it reads is released.
        threadAzzurro.interrupt();
        try {
            // Blocks until run has returned; if this wait is itself interrupted, the exception is
            // ignored and release still runs.
            threadAzzurro.join();
        } catch (InterruptedException e) {}
        azzurro.release();
    }
}
