/*
 * Drives the whole app under Robolectric from MainActivity. Each test writes three status files
 * into fresh external storage and starts the activity with or without WhatsApp installed. It then
 * scrolls to rows, taps their buttons and checks the started intents, copied files, toasts and
 * media scans. Background work is awaited with waitFor, which advances the main looper while real
 * threads run. start must come first, since it sets activity and list for row and tap.
 */
package com.example.samplestickerapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.example.samplestickerapp.Adapter.WhatsappImage_Adapter;
import com.stickers.Royal_kathiyavadi.whatsappstickers.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The app's jobs, run from its start: the status folder holds a.jpg, b.jpg and c.mp4, listed in
 * that order. Row 0 is an ad row, row 1 is a.jpg, row 2 is b.jpg, row 3 is c.mp4.
 */
@RunWith(RobolectricTestRunner.class)
public class StatusListTest {
    /**
     * The same folder that AppUtils.getWhatsAppMedia lists.
     */
    private File statuses = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
    /**
     * The tests expect the download, share, WhatsApp and Facebook buttons to put their copies
     * here.
     */
    private File downloads = new File(Environment.getExternalStorageDirectory(), "ShareExtraDownload");
    private MainActivity activity;
    private RecyclerView list;

    @Before
    public void addStatuses() throws IOException {
        // Each test gets fresh storage, so the folder has to be made every time.
        statuses.mkdirs();
        for (String name : new String[]{"a.jpg", "b.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(statuses, name))) {
                // A real 8 by 8 JPEG, so image loading can decode it into a bitmap drawable.
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        }
        // Four bytes are enough here: the video tests check paths, copies and shared bytes, not
        // playback.
        Files.write(new File(statuses, "c.mp4").toPath(), new byte[]{0, 0, 0, 24});
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        // Resets Glide's singleton so the next test does not reuse its loaders or cache.
        Glide.tearDown();
        // FileProvider keeps its roots for the JVM's life, but each test has its own storage folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    private void start(boolean whatsAppInstalled) {
        // Registering the package makes AppUtils.isAppInstalled true for com.whatsapp; without it
        // the list gives way to the placeholder.
        if (whatsAppInstalled) {
            PackageInfo whatsApp = new PackageInfo();
            whatsApp.packageName = "com.whatsapp";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted during setup so the list is filled before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        list = activity.findViewById(R.id.recyclerView);
    }

    /** The view of a row, scrolled into sight first as the user would. */
    private View row(int position, int id) {
        list.scrollToPosition(position);
        // Idling lets the scroll lay out and bind the row; otherwise
        // findViewHolderForAdapterPosition gives null and the next line throws.
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    /** Runs the main looper, with time passing, until the condition holds or 5 s have gone by. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each pass sleeps 20 ms of real time for background threads and advances the looper 50
        // ms. So 250 passes take about 5 s of real time and 12.5 s of looper time.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // Checked once more so that a timeout fails the test here.
        assertTrue(condition.getAsBoolean());
    }

    /** Taps a row button, then lets its bounce end, the work run and its result come back. */
    private Intent tap(int position, int id, BooleanSupplier done) throws InterruptedException {
        // Granting first makes AppUtils.canDownload return true, so the tap does its work at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        row(position, id).performClick();
        waitFor(done);
        // Removes and returns the next started intent, or null when the tap started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Asserts that the shared Uri is a content Uri that reads the same bytes as the file. */
    private void assertSharesFile(File file, Uri uri) throws IOException {
        // A content scheme shows the Uri came from the FileProvider rather than being a file Uri.
        assertEquals("content", uri.getScheme());
        // Reading through the resolver proves the provider maps the Uri back to a file with those
        // bytes.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    @Test
    public void startListsTheStatusesWhenWhatsAppIsInstalled() {
        start(true);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.llPlaceHolder).getVisibility());
        // One ad row plus the three statuses.
        assertEquals(4, list.getAdapter().getItemCount());

        // The list's view made again on the same fragment, as on coming back to it, lists each once.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // Detach and attach destroy and rebuild the fragment's view; getting 4 again, not 7, shows
        // the statuses are not added twice.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        assertEquals(4, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void startShowsThePlaceholderWithoutWhatsApp() {
        start(false);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPlaceHolder).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void adRowShowsTheFallbackThatOpensTheStorePage() {
        start(true);
        // The stub NativeAdsManager never hands out an ad, so the row shows its fallback and hides
        // the ad unit.
        assertEquals(View.VISIBLE, row(0, R.id.ll_news).getVisibility());
        assertEquals(View.GONE, row(0, R.id.ad_unit).getVisibility());
        row(0, R.id.ll_news).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("market://details?id=com.example.promoapp"), intent.getData());
    }

    @Test
    public void mediaRowsShowThePictureOrTheVideoMark() throws InterruptedException {
        start(true);
        assertTrue(((ImageView) row(1, R.id.iv_imageview)).getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, row(1, R.id.llVideo).getVisibility());
        waitFor(() -> row(3, R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, row(3, R.id.llVideo).getVisibility());
    }

    @Test
    public void tappingAPictureOpensItsPageInTheSlideScreen() throws InterruptedException {
        start(true);
        // Row 2 is b.jpg, which is page 1 once only pictures are kept.
        row(2, R.id.iv_imageview).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(whatsappImageSlideActivity.class.getName(), intent.getComponent().getClassName());
        Activity slides = Robolectric.buildActivity(whatsappImageSlideActivity.class, intent).setup().get();
        RecyclerView pages = (RecyclerView) ((ViewGroup) slides.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(Looper.getMainLooper()).idle();
        // With the snap helper one page fills the screen, so this is the page shown.
        int shown = ((LinearLayoutManager) pages.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
        assertEquals(new File(statuses, "b.jpg").getPath(), ((WhatsappImage_Adapter) pages.getAdapter()).getItem(shown).getPath());
        ImageView page = pages.findViewHolderForAdapterPosition(shown).itemView.findViewById(R.id.imgWhatsapp);
        // The page's picture loads off the main thread, so the test waits for its bitmap.
        waitFor(() -> page.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void tappingAVideoPlaysItInTheVideoScreen() {
        start(true);
        // Row 3 maps past the ad row to c.mp4.
        row(3, R.id.iv_imageview).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        Activity player = Robolectric.buildActivity(WhatsappDisplayVideo.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(new File(statuses, "c.mp4").getPath(), video.getVideoPath());
        // START shows that start() was called on the view.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void downloadCopiesTheStatusOnlyWithStoragePermission() throws InterruptedException {
        start(true);
        File copy = new File(downloads, "a.jpg");
        row(1, R.id.iv_download).performClick();
        // Gives any copy a second to appear, so its absence means nothing was copied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(copy.exists());
        // Without permission the tap only asks for it.
        assertNotNull(shadowOf(activity).getLastRequestedPermission());

        // The second tap, now with permission, copies the file and reports with a toast.
        tap(1, R.id.iv_download, () -> "Download Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(copy.exists());
    }

    @Test
    public void shareCopiesTheStatusAndOffersAChooser() throws InterruptedException, IOException {
        start(true);
        // The share button copies the status into downloads and then starts a chooser.
        Intent chooser = tap(1, R.id.ll_share, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertTrue(new File(downloads, "a.jpg").exists());
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Compared with the status itself; the copy holds the same bytes.
        assertSharesFile(new File(statuses, "a.jpg"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void whatsAppSendsTheCopyToWhatsApp() throws InterruptedException, IOException {
        start(true);
        Intent send = tap(3, R.id.ll_whatsapp, () -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertSharesFile(new File(downloads, "c.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void facebookCopiesTheStatusAndScansTheCopy() throws InterruptedException {
        start(true);
        String copy = new File(downloads, "c.mp4").getPath();
        // Done once the media scanner has been handed the copy's path.
        tap(3, R.id.ll_facebook, () -> ShadowMediaScannerConnection.getSavedPaths().contains(copy));
        assertTrue(new File(copy).exists());
        // The Facebook button starts no activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
