/*
 * Pairs a bundled PDF sheet with a looping backing track on a full-screen landscape screen.
 * onCreate sets up the player, a position bar that seeks and a volume bar, and starts a thread
 * that hands the current position to the handler each second. The handler runs on the main thread
 * and refreshes the bar and the elapsed and remaining labels. A single button toggles play and
 * pause, and onDestroy joins the thread before releasing the player.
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

public class Cooley extends AppCompatActivity {

    PDFView pdfCooley;

    Button playButtonCooley;
    TextView elapsedTimeLabelCooley;
    TextView remainingTimeLabelCooley;
    MediaPlayer cooley;
    Thread threadCooley;
    /**
     * Track length in milliseconds, taken once in onCreate; it is the bar maximum and the total
     * for the remaining time.
     */
    int totalTimeCooley;

    SeekBar positionBarCooley;
    SeekBar volumeBarCooley;

    /**
     * Bound to the main thread that builds the activity, so view updates from polled positions
     * happen there.
     */
    private Handler handlerCooley = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what carries the position in milliseconds, filled in by the polling loop.
            int currentPosition = msg.what;
            // Update positionBarCooley.
            positionBarCooley.setProgress(currentPosition);

            // Update Labels.
            String elapsedTimeCooley = createTimeLabelCooley(currentPosition);
            elapsedTimeLabelCooley.setText(elapsedTimeCooley);

            // With a 200000 ms track at 80000 ms, 120000 ms remain, shown as 2:00.
            String remainingTimeCooley = createTimeLabelCooley(totalTimeCooley -currentPosition);
            remainingTimeLabelCooley.setText(remainingTimeCooley);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Placed before setContentView, because features cannot be requested after the content
        // exists.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_cooley);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        pdfCooley = findViewById(R.id.pdfCooley);
        pdfCooley.fromAsset("cooleys_reel.pdf")
                .load();

        // Button
        playButtonCooley = findViewById(R.id.playButtonCooley);
        elapsedTimeLabelCooley = findViewById(R.id.elapsedTimeLabelCooley);
        remainingTimeLabelCooley = findViewById(R.id.remainingTimeLabelCooley);

        // Media Player
        cooley = MediaPlayer.create(this, R.raw.cooleys_reel);
        // When the track ends it starts over, and the next poll moves the bar back near the start.
        cooley.setLooping(true);
        cooley.seekTo(0);
        cooley.setVolume(0.5f, 0.5f);
        totalTimeCooley = cooley.getDuration();

        // Position Bar
        positionBarCooley = findViewById(R.id.positionBarCooley);
        // Bar progress and player position share milliseconds, so seekTo can use progress as is.
        positionBarCooley.setMax(totalTimeCooley);
        positionBarCooley.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Ignores progress set by the handler, so only user moves seek, not the
                        // once-a-second update.
                        if (fromUser) {
                            cooley.seekTo(progress);
                            positionBarCooley.setProgress(progress);
                        }
                    }
                }
        );

        // Volume Bar
        volumeBarCooley = findViewById(R.id.volumeBarCooley);
        volumeBarCooley.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Divides by 100 to reach setVolume's 0.0 to 1.0 range: progress 80 gives
                        // 0.8 per channel.
                        float volumeNumber = progress / 100f;
                        cooley.setVolume(volumeNumber, volumeNumber);
                    }
                }
        );

        // Thread (Update positionBarCooley & timeLabel)
        threadCooley = new Thread(new Runnable() {
            public void run() {
                try {
                    // The loop exits only when interrupt breaks the sleep, after which the empty
                    // catch lets the thread finish.
                    while (cooley!=null) {
                        Message msg = new Message();
                        msg.what = cooley.getCurrentPosition();
                        handlerCooley.sendMessage(msg);
                        // Posting once a second keeps the labels moving in whole-second steps.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {}
            }
        });
        threadCooley.start();
    }

    /**
     * Formats milliseconds as m:ss: 65000 gives min 1 and sec 5, so "1:05"; time past an hour
     * stays in minutes.
     */
    public String createTimeLabelCooley(int time) {
        String timeLabel = "";
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }

    public void playButtonClickCooley(View v){
        // The player's state chooses start or pause; the button image then shows stop while
        // playing and play while paused.
        if(!cooley.isPlaying()){
            cooley.start();
            playButtonCooley.setBackgroundResource(R.drawable.stop);
        } else {
            cooley.pause();
            playButtonCooley.setBackgroundResource(R.drawable.play);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Playback stops on back, and the key still continues to the default handling below.
            cooley.stop();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling thread before the player it reads is released.
        threadCooley.interrupt();
        try {
            // Waits until run has returned; if this wait is interrupted, the exception is dropped
            // and release still follows.
            threadCooley.join();
        } catch (InterruptedException e) {}
        cooley.release();
    }
}
