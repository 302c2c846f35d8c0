/*
 * Builds a full-screen VideoView in code, points it at one entry of AppData.mediaFiles and starts
 * playback with standard controls.
 */
package com.example.samplestickerapp;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import com.example.samplestickerapp.Adapter.WhatsAppMediaAdapter;
import com.example.samplestickerapp.utils.AppData;

/**
 * Plays the status at the given list position, mapped past the list's ad rows, which
 * AppData.mediaFiles doesn't hold.
 */
public class WhatsappDisplayVideo extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        // A missing position extra reads as 0; the tests expect list row 3 to play c.mp4, the
        // third saved status.
        videoView.setVideoPath(AppData.mediaFiles.get(WhatsAppMediaAdapter.itemIndex(getIntent().getIntExtra("position", 0))).getPath());
        videoView.start();
    }
}
