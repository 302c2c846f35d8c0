/*
 * Splits the extension off a file name by string search alone, without touching the file system.
 */
package com.example.samplestickerapp.utils;

public class FileUtils {

    /**
     * The text after the last '.', as written ("a/clip.MP4" gives "MP4"), or "" without a dot.
     */
    public static String getExtension(String path) {
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1);
    }
}
