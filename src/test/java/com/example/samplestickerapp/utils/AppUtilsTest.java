/*
 * Checks AppUtils against Robolectric's per-test external storage and package manager: extension
 * parsing, status listing with its filters and order, saveFile on missing and present sources, and
 * the installed-app lookup.
 */
package com.example.samplestickerapp.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;

import com.example.samplestickerapp.Adapter.MediaItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    @Test
    public void extensionIsTheTextAfterTheLastDot() {
        // The dot in the folder name is passed over because the last dot wins, and the case is
        // kept.
        assertEquals("MP4", AppUtils.getExtension("a.b/clip.MP4"));
        assertEquals("", AppUtils.getExtension("a/clip"));
    }

    @Test
    public void whatsAppMediaHoldsOnlyPicturesAndVideosInNameOrder() throws IOException {
        // Before the folder exists listFiles gives null, which comes back as an empty list.
        assertTrue(AppUtils.getWhatsAppMedia().isEmpty());
        File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        // A folder named like a picture, to be dropped by the isFile check.
        new File(statuses, "d.jpg").mkdirs();
        // ".nomedia" has extension "nomedia" and "b.txt" has "txt", so both are dropped; "a.JPG"
        // stays by the case-blind match.
        for (String name : new String[]{"c.mp4", ".nomedia", "b.txt", "a.JPG"}) {
            Files.write(new File(statuses, name).toPath(), new byte[]{1});
        }
        List<String> paths = new ArrayList<>();
        for (MediaItem item : AppUtils.getWhatsAppMedia()) {
            paths.add(item.getPath());
        }
        // a.JPG sorts first although it was written last.
        assertEquals(List.of(new File(statuses, "a.JPG").getPath(), new File(statuses, "c.mp4").getPath()), paths);
    }

    @Test
    public void saveFileMakesTheFolderAndCopiesNothingFromAMissingSource() throws IOException {
        File source = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        File dest = new File(Environment.getExternalStorageDirectory(), "new/folder");
        // The source doesn't exist yet: the folder is still made, the copy fails inside saveFile
        // and no exception reaches the test.
        AppUtils.saveFile(source.getPath(), dest.getPath());
        assertFalse(new File(dest, "clip.mp4").exists());

        Files.write(source.toPath(), new byte[]{1, 2, 3});
        // A trailing slash on the folder path still lands the copy in the same place.
        AppUtils.saveFile(source.getPath(), dest.getPath() + "/");
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(dest, "clip.mp4").toPath()));
    }

    @Test
    public void isAppInstalledAsksThePackageManager() {
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(AppUtils.isAppInstalled(context, "com.whatsapp"));
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(context.getPackageManager()).installPackage(whatsApp);
        assertTrue(AppUtils.isAppInstalled(context, "com.whatsapp"));
    }
}
