package com.example.samplestickerapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.example.samplestickerapp.utils.AppData;

/**
 * Plays the status at the given list position, whose ad rows (one before every seven statuses)
 * AppData.mediaFiles doesn't hold.
 */
public class WhatsappDisplayVideo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        int position = getIntent().getIntExtra("position", 0);
        videoView.setVideoPath(AppData.mediaFiles.get(position - position / 8 - 1).getPath());
        videoView.start();
    }
}
