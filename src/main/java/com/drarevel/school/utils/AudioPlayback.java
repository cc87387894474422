/*
 * Drives one audio row's MediaPlayer and keeps its play button, seek bar and time text in step.
 * toggle pauses a playing file; otherwise it creates and prepares a player on first use and starts
 * it. The updatePosition runnable then reposts itself on the main looper for as long as the player
 * plays. release stops those updates and frees the player, and the completion listener calls
 * release, so the next toggle prepares the file again.
 */
package com.drarevel.school.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.drarevel.school.R;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Plays one downloaded audio file for an audio row: the button toggles play and pause, the seek bar
 * and the duration text follow the position every 100 ms, and the end of the file resets the row.
 */
public class AudioPlayback {

    private static final int PLAYBACK_POSITION_REFRESH_INTERVAL_MS = 100;

    private final ImageView playPause;
    private final SeekBar audioProgress;
    private final TextView audioDuration;
    /**
     * Bound to the main looper, so every position update touches the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;

    private final Runnable updatePosition = new Runnable() {
        @Override
        public void run() {
            // The loop ends by not reposting once the player is paused, finished or released;
            // toggle posts it again on each start.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int position = mediaPlayer.getCurrentPosition();
                // Positions are in milliseconds, so the seek bar works in milliseconds too, and
                // seekTo in the listener takes the same unit.
                audioProgress.setMax(mediaPlayer.getDuration());
                audioProgress.setProgress(position);
                // Example: 83500 ms gives 1 minute and 83 % 60 = 23 seconds, shown as 01:23.
                audioDuration.setText(String.format(Locale.US, "%02d:%02d",
                        TimeUnit.MILLISECONDS.toMinutes(position),
                        TimeUnit.MILLISECONDS.toSeconds(position) % 60));
                handler.postDelayed(this, PLAYBACK_POSITION_REFRESH_INTERVAL_MS);
            }
        }
    };

    public AudioPlayback(ImageView playPause, SeekBar audioProgress, TextView audioDuration) {
        this.playPause = playPause;
        this.audioProgress = audioProgress;
        this.audioDuration = audioDuration;
        audioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // only a drag by the user moves the player
                if (fromUser && mediaPlayer != null) {
                    mediaPlayer.seekTo(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    public void toggle(Context context, File file) {
        // A tap on a playing file pauses it and keeps the player, so the next tap resumes from the
        // same position.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPause.setBackgroundResource(R.drawable.video_play_image);
            return;
        }
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(context, Uri.fromFile(file));
                mediaPlayer.prepare();
            } catch (IOException e) {
                release();
                return;
            }
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    audioProgress.setProgress(0);
                    playPause.setBackgroundResource(R.drawable.video_play_image);
                    // The player is released on completion, so a replay prepares the file afresh
                    // and starts from 0.
                    release();
                }
            });
        }
        mediaPlayer.start();
        playPause.setBackgroundResource(R.drawable.ic_pause_white_24dp);
        handler.post(updatePosition);
    }

    public void release() {
        // Removing queued callbacks first means no update runs after the player is gone.
        handler.removeCallbacks(updatePosition);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Setting the field to null lets toggle build a fresh player next time, and makes a
            // second release leave the player untouched.
            mediaPlayer = null;
        }
    }
}
