/*
 * Plays one song's audio beside its sheet music, shown as a PDF, on a landscape full-screen page
 * with a seek bar, a volume bar and elapsed and remaining time labels. onCreate sets up a looping
 * player at half volume. It also starts a thread that reads the playback position every second and
 * posts it to a Handler, which updates the bar and labels on the main thread. The play button
 * toggles start and pause, the back key stops playback, and onDestroy ends the thread before
 * releasing the player.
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

public class ToiJyry extends AppCompatActivity {
    PDFView pdfToiJyry;
    Button playButtonToiJyry;
    TextView elapsedTimeLabelToiJyry;
    TextView remainingTimeLabelToiJyry;

    // MediaPlayer
    MediaPlayer toi_jyry;
    Thread threadToiJyry;

    // Seekbar
    SeekBar positionBarToiJyry;
    SeekBar volumeBarToiJyry;

    // Media Pos
    int totalTimeToiJyry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_toi_jyry);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        pdfToiJyry=findViewById(R.id.pdfToiJyry);
        pdfToiJyry.fromAsset("toi_jyry.pdf").load();

        // Initialize Buttons
        playButtonToiJyry = this.findViewById(R.id.playButtonToiJyry);

        // Отображение времени трека
        elapsedTimeLabelToiJyry = findViewById(R.id.elapsedTimeLabelToiJyry);
        remainingTimeLabelToiJyry = findViewById(R.id.remainingTimeLabelToiJyry);

        // Media Player
        toi_jyry = MediaPlayer.create(this, R.raw.toi_jyry);
        toi_jyry.setLooping(true);
        toi_jyry.seekTo(0);
        toi_jyry.setVolume(0.5f, 0.5f);
        // Duration in milliseconds; it becomes the position bar's maximum, so one step of that bar
        // is one millisecond of audio.
        totalTimeToiJyry = toi_jyry.getDuration();

        // Position Bar
        positionBarToiJyry = findViewById(R.id.positionBarToiJyry);
        positionBarToiJyry.setMax(totalTimeToiJyry);
        positionBarToiJyry.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // The Handler calls setProgress every second, which fires this callback
                        // with fromUser false. Checking the flag keeps those updates from seeking
                        // the player every second.
                        if (fromUser) {
                            toi_jyry.seekTo(progress);
                            positionBarToiJyry.setProgress(progress);
                        }
                    }
                });

        // Volume Bar
        volumeBarToiJyry = findViewById(R.id.volumeBarToiJyry);
        volumeBarToiJyry.setOnSeekBarChangeListener(
                new SeekBar.OnSeekBarChangeListener() {

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Maps bar progress to the player's gain, e.g. progress 50 gives 0.5, the
                        // same level set at startup.
                        float volumeNum = progress / 100f;
                        toi_jyry.setVolume(volumeNum, volumeNum);
                    }
                });
        // Thread
        threadToiJyry = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The player field is never set to null here, so the loop ends only through an
                    // interrupt. An interrupt arriving outside sleep leaves the flag set, and the
                    // next sleep throws at once.
                    while (toi_jyry != null) {
                        Message msg = new Message();
                        // The position in milliseconds travels in msg.what, which the Handler
                        // reads back as an int.
                        msg.what = toi_jyry.getCurrentPosition();
                        handlerToiJyry.sendMessage(msg);
                        Thread.sleep(1000);
                    }
                } catch (InterruptedException e) {
                }
            }
        });
        threadToiJyry.start();
    }

    /**
     * Splits milliseconds into minutes and zero-padded seconds, e.g. 125000 gives 2 and 5, shown
     * as "2:05"; minutes are not capped at 59.
     */
    public String createTimeLabelToiJyry(int time) {
        String timeLabel = "";
        int min = time / 1000 / 60;
        int sec = time / 1000 % 60;

        timeLabel = min + ":";
        if (sec < 10) timeLabel += "0";
        timeLabel += sec;

        return timeLabel;
    }

    // Handler - отображение времени на экране
    private Handler handlerToiJyry = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int currentPosition = msg.what;
            // Update positionBar.
            positionBarToiJyry.setProgress(currentPosition);

            // Update Labels.
            String elapsedTime = createTimeLabelToiJyry(currentPosition);
            elapsedTimeLabelToiJyry.setText(elapsedTime);

            // E.g. a duration of 180000 and a position of 125000 leave 55000 ms, shown as "0:55".
            String remainingTime = createTimeLabelToiJyry(totalTimeToiJyry - currentPosition);
            remainingTimeLabelToiJyry.setText(remainingTime);
        }
    };

    public void playButtonClickToiJyry(View view){
        // Decides by the player's own state, so the icon shows stop while playing and play while
        // paused.
        if (toi_jyry.isPlaying() == false) {

            toi_jyry.start();
            playButtonToiJyry.setBackgroundResource(R.drawable.stop);
        } else {
            toi_jyry.pause();
            playButtonToiJyry.setBackgroundResource(R.drawable.play);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Halts playback before the default back handling closes the screen.
            toi_jyry.stop();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the polling thread before the player it reads is released.
        threadToiJyry.interrupt();
        try {
            // join waits until the thread has left its loop, so it cannot call getCurrentPosition
            // on a released player.
            threadToiJyry.join();
        } catch (InterruptedException e) {
        }
        toi_jyry.release();
    }
}
