/*
 * Static state shared between screens: whatever last filled mediaFiles decides what a position
 * means to the video and slide screens.
 */
package com.example.samplestickerapp.utils;

import com.example.samplestickerapp.Adapter.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class AppData {
    /** The ad placement the status list asks for native ads. */
    public static String nativeAdPlacementId = "status_list_native";
    /** The statuses last listed, read by position by the video and image screens. */
    public static List<MediaItem> mediaFiles = new ArrayList<>();
}
