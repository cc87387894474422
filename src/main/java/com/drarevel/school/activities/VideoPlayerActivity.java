/*
 * Plays the video in the "path" extra as soon as the screen opens, with standard media controls.
 */
package com.drarevel.school.activities;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.drarevel.school.R;

/**
 * Plays the video at the "path" extra, a file or an address.
 */
public class VideoPlayerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        VideoView videoView = findViewById(R.id.video_view);
        MediaController controller = new MediaController(this);
        // Anchoring to the video view places the controls over it.
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        // setVideoPath takes either a local path or a URL.
        videoView.setVideoPath(getIntent().getStringExtra("path"));
        videoView.start();
    }
}
