/*
 * Shows the sheet music for one song as a PDF in landscape full screen, with a looping audio
 * track, a seek bar, a volume bar and time labels. onCreate builds the player at half volume and
 * wires both bars to it. It then starts a background thread that samples the playback position
 * every second and hands it to a Handler, which redraws the bar and labels on the main thread.
 * Play and pause share one button, the back key stops the track, and onDestroy joins the thread
 * before the player is released.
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

public class WhiskeyInTheJar extends AppCompatActivity {

    PDFView pdfWhiskeyInTheJar;
    Button playButtonWhiskeyInTheJar;
    TextView elapsedTimeLabelWhiskeyInTheJar;
    TextView remainingTimeLabelWhiskeyInTheJar;

    // MediaPlayer
    MediaPlayer whiskey_in_the_jar;
    Thread threadWhiskeyInTheJar;

    // Seekbar
    SeekBar positionBarWhiskeyInTheJar;
    SeekBar volumeBarWhiskeyInTheJar;

    // Media Pos
    int totalTimeWhiskeyInTheJar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_whiskey_in_the_jar);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        pdfWhiskeyInTheJar=findViewById(R.id.pdfWhiskeyInTheJar);
        // Reads whiskey_in_the_jar.pdf from the app's assets folder into the viewer.
        pdfWhiskeyInTheJar.fromAsset("whiskey_in_the_jar.pdf").load();

        // Initialize Buttons
        playButtonWhiskeyInTheJar = this.findViewById(R.id.playButtonWhiskeyInTheJar);

        // Отображение времени трека
        elapsedTimeLabelWhiskeyInTheJar = findViewById(R.id.elapsedTimeLabelWhiskeyInTheJar);
        remainingTimeLabelWhiskeyInTheJar = findViewById(R.id.remainingTimeLabelWhiskeyInTheJar);

        // Media Player
        whiskey_in_the_jar = MediaPlayer.create(this, R.raw.whiskey_in_the_jar);
        whiskey_in_the_jar.setLooping(true);
        whiskey_in_the_jar.seekTo(0);
        whiskey_in_the_jar.setVolume(0.5f, 0.5f);
        // Measured in milliseconds and used as the position bar's maximum, so bar progress and
        // player position share one unit.
        totalTimeWhiskeyInTheJar = whiskey_in_the_jar.getDuration();

        // Position Bar
        positionBarWhiskeyInTheJar = findViewById(R.id.positionBarWhiskeyInTheJar);
        positionBarWhiskeyInTheJar.setMax(totalTimeWhiskeyInTheJar);
        positionBarWhiskeyInTheJar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress set by the Handler arrives here with fromUser false. Only drags
                        // by the user seek, otherwise every one-second update would seek the
                        // player again.
                        if (fromUser) {
                            whiskey_in_the_jar.seekTo(progress);
                            positionBarWhiskeyInTheJar.setProgress(progress);
                        }
                    }
                });

        // Volume Bar
        volumeBarWhiskeyInTheJar = findViewById(R.id.volumeBarWhiskeyInTheJar);
        volumeBarWhiskeyInTheJar.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Progress becomes a gain for both channels, e.g. progress 25 gives 0.25.
                        float volumeNum = progress / 100f;
                        whiskey_in_the_jar.setVolume(volumeNum, volumeNum);
                    }
                });
        // Thread
        threadWhiskeyInTheJar = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // Polls the position once every 1000 ms until onDestroy interrupts it,
                    // passing it in msg.what as milliseconds.
                    while (whiskey_in_the_jar != null) {
                        Message msg = new Message();
                        msg.what = whiskey_in_the_jar.getCurrentPosition();
                        handlerWhiskeyInTheJar.sendMessage(msg);
                        // If the interrupt lands while sendMessage runs, the flag stays set and
                        // this sleep throws immediately, leaving the loop.
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                }
            }
        });
        threadWhiskeyInTheJar.start();
    }

    /**
     * Formats milliseconds as minutes and two-digit seconds, e.g. 61000 gives "1:01" and 600000
     * gives "10:00".
     */
    public String createTimeLabelWhiskeyInTheJar(int time) {
        String timeLabel = "";
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }

    // Handler - отображение времени на экране
    private Handler handlerWhiskeyInTheJar = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentPosition = msg.what;
            // Update positionBar.
            positionBarWhiskeyInTheJar.setProgress(currentPosition);

            // Update Labels.
            String elapsedTime = createTimeLabelWhiskeyInTheJar(currentPosition);
            elapsedTimeLabelWhiskeyInTheJar.setText(elapsedTime);

            // Because the track loops, the position drops back near 0 after the end, and the
            // remaining time jumps back to the full length.
            String remainingTime = createTimeLabelWhiskeyInTheJar(totalTimeWhiskeyInTheJar - currentPosition);
            remainingTimeLabelWhiskeyInTheJar.setText(remainingTime);
        }
    };

    public void playButtonClickWhiskeyInTheJar(View view){
        // Follows the player's actual state: stopped or paused starts it and shows the stop icon,
        // playing pauses it and shows the play icon.
        if (whiskey_in_the_jar.isPlaying() == false) {

            whiskey_in_the_jar.start();
            playButtonWhiskeyInTheJar.setBackgroundResource(R.drawable.stop);
        } else {
            whiskey_in_the_jar.pause();
            playButtonWhiskeyInTheJar.setBackgroundResource(R.drawable.play);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Stops the track, then lets the default handling finish the activity.
            whiskey_in_the_jar.stop();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling thread before the player it reads is released.
        threadWhiskeyInTheJar.interrupt();
        try {
            // Blocks until the polling loop has exited, so release below cannot race a
            // getCurrentPosition call.
            threadWhiskeyInTheJar.join();
        } catch (InterruptedException e) {
        }
        whiskey_in_the_jar.release();
    }
}
