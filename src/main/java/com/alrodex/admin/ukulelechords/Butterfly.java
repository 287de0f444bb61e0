/*
 * Shows a bundled PDF sheet beside a looping backing track on a full-screen landscape screen.
 * onCreate creates the player and hooks up a seeking position bar and a volume bar, then starts a
 * thread that sends the current position to the handler every second. The handler runs on the main
 * thread and redraws the position bar and both time labels from that value. The play button
 * switches between start and pause, and onDestroy stops the thread before the player is freed.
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

public class Butterfly extends AppCompatActivity {

    PDFView pdf;

    Button playButton;
    TextView elapsedTimeLabel;
    TextView remainingTimeLabel;
    MediaPlayer mp;
    Thread thread;
    /**
     * Duration in milliseconds from onCreate; the position bar uses it as its maximum and the
     * handler subtracts from it for the remaining time.
     */
    int totalTime;

    SeekBar positionBar;
    SeekBar volumeBar;

    /**
     * Created on the main thread, so messages from the background thread are handled there, where
     * views may be changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The position arrives in what as milliseconds, as set by the polling loop.
            int currentPosition = msg.what;
            // Update positionBar.
            positionBar.setProgress(currentPosition);

            // Update Labels.
            String elapsedTime = createTimeLabel(currentPosition);
            elapsedTimeLabel.setText(elapsedTime);

            // At 61000 ms into a 90000 ms track, this gets 29000 ms and shows 0:29.
            String remainingTime = createTimeLabel(totalTime-currentPosition);
            remainingTimeLabel.setText(remainingTime);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Has to precede setContentView, or the window refuses the feature request.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_butterfly);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        pdf = findViewById(R.id.pdf_Butterfly);
        pdf.fromAsset("butterfly.pdf").load();

        // Button
        playButton = findViewById(R.id.playButton_Butterfly);
        elapsedTimeLabel = findViewById(R.id.elapsedTimeLabel_Butterfly);
        remainingTimeLabel = findViewById(R.id.remainingTimeLabel_Butterfly);

        // Media Player
        mp = MediaPlayer.create(this, R.raw.butterfly);
        // Looping lets the track restart by itself, and the next poll then resets the bar near
        // zero.
        mp.setLooping(true);
        mp.seekTo(0);
        mp.setVolume(0.5f, 0.5f);
        totalTime = mp.getDuration();

        // Position Bar
        positionBar = findViewById(R.id.positionBar_Butterfly);
        // Bar units equal player milliseconds, so the listener below can seek to progress
        // directly.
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
                        // Skips changes made by the handler's own setProgress, which would
                        // otherwise seek on every update.
                        if (fromUser) {
                            mp.seekTo(progress);
                            positionBar.setProgress(progress);
                        }
                    }
                }
        );

        // Volume Bar
        volumeBar = findViewById(R.id.volumeBar_Butterfly);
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
                        // Scales progress down by 100 for setVolume: progress 25 gives 0.25 on
                        // both channels.
                        float volumeNumber = progress / 100f;
                        mp.setVolume(volumeNumber, volumeNumber);
                    }
                }
        );

        // Thread (Update positionBar & timeLabel)
        thread = new Thread(new Runnable() {
            public void run() {
                try {
                    // The loop stops only when interrupt breaks the sleep; the catch then swallows
                    // the exception and the thread ends.
                    while (mp!=null) {
                        Message msg = new Message();
                        msg.what = mp.getCurrentPosition();
                        handler.sendMessage(msg);
                        // One-second spacing is why the labels step in whole seconds.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {}
            }
        });
        thread.start();
    }

    /**
     * Milliseconds to m:ss: 3000 gives min 0 and sec 3, so "0:03" after the zero pad.
     */
    public String createTimeLabel(int time) {
        String timeLabel = "";
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }

    public void playButtonClick_Butterfly(View v){
        // Picks start or pause from the player's current state, and swaps the button image to
        // match.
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
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back stops playback, then the key is still passed to the default handling.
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
            // Waits for run to finish; an interruption of this wait is ignored, and release runs
            // anyway.
            thread.join();
        } catch (InterruptedException e) {}
        mp.release();
    }
}
