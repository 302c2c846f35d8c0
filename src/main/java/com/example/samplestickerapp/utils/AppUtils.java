/*
 * File and intent helpers for the status screens. getWhatsAppMedia lists statuses as MediaItems,
 * and canDownload gates writing on storage permission. saveFile copies a status out, and
 * shareVideo hands a file to another app through the FileProvider Uri from getContentUri.
 */
package com.example.samplestickerapp.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.example.samplestickerapp.Adapter.MediaItem;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AppUtils {

    public static String getExtension(String path) {
        return FileUtils.getExtension(path);
    }

    /**
     * The pictures (.jpg) and videos (.mp4) in WhatsApp's statuses folder, in name order. A
     * missing folder gives an empty list.
     */
    public static List<MediaItem> getWhatsAppMedia() {
        List<MediaItem> media = new ArrayList<>();
        // listFiles gives null when the folder is missing or cannot be read, which the next check
        // turns into an empty list.
        File[] files = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses").listFiles();
        if (files == null) {
            return media;
        }
        // File order compares path strings, so within one folder this is name order and case
        // counts: "a.JPG" sorts before "c.mp4".
        Arrays.sort(files);
        for (File file : files) {
            String extension = getExtension(file.getName());
            // isFile drops a folder named like a picture, and the case-blind match keeps "a.JPG";
            // ".nomedia" has extension "nomedia" and is dropped.
            if (file.isFile() && (extension.equalsIgnoreCase("jpg") || extension.equalsIgnoreCase("mp4"))) {
                media.add(new MediaItem(file));
            }
        }
        return media;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * True when the app may write to external storage. Otherwise asks the user for it and
     * returns false.
     */
    public static boolean canDownload(Activity activity) {
        if (activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The answer comes later through the activity's permission callback with request code 1,
        // so the caller gets false now; the tests tap again once permission is granted.
        activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        return false;
    }

    /**
     * Copies the file into destDir under its own name, making the folder when it is missing.
     */
    public static void saveFile(String path, String destDir) {
        File source = new File(path);
        File dir = new File(destDir);
        // The result of mkdirs is ignored; if the folder can't be made, the copy below fails and
        // is only logged.
        dir.mkdirs();
        try {
            // REPLACE_EXISTING lets a second save overwrite the first copy; a missing source
            // throws, is logged and leaves no file, with nothing reported to the caller.
            Files.copy(source.toPath(), new File(dir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            Log.e("saveFile", e.toString());
        }
    }

    /**
     * The file's content Uri from the app's FileProvider, which the manifest declares under the
     * package name plus ".provider".
     */
    public static Uri getContentUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Sends the file, as a content Uri from the app's FileProvider, to packageName, or through a
     * chooser when packageName is empty.
     */
    public static void shareVideo(String path, Context context, String packageName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_STREAM, getContentUri(context, new File(path)));
        // Without this grant the receiving app could not open the content Uri.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (packageName.isEmpty()) {
            context.startActivity(Intent.createChooser(shareIntent, "Share video by..."));
        } else {
            shareIntent.setPackage(packageName);
            context.startActivity(shareIntent);
        }
    }
}
