/*
 * Wraps one status file, fixing its absolute path and file Uri when built; the video and slide
 * screens read the path.
 */
package com.example.samplestickerapp.Adapter;

import android.net.Uri;

import java.io.File;

/**
 * One status file: its absolute path, and its Uri for loaders that take one.
 */
public class MediaItem {
    public Uri uri;
    private String path;

    public MediaItem(File file) {
        this.path = file.getAbsolutePath();
        this.uri = Uri.fromFile(file);
    }

    public String getPath() {
        return path;
    }
}
