/*
 * Lists media files from AppUtils.getWhatsAppMedia in a RecyclerView and turns each row button
 * into a copy or share action. a inflates the layout and stores recyclerView and placeHolder
 * before calling setupList, because setupList and updateEmptyState use both views. Tapping a row
 * opens an image slide screen for jpg files and a video screen for anything else. The Facebook,
 * WhatsApp and share buttons each play a bounce animation and, when it ends, start
 * FacebookShareTask, WhatsAppShareTask or DownloadTask. Each of those tasks first copies the file
 * into ShareExtraDownload on external storage; the download button does the same copy on a plain
 * thread.
 */
package com.example.samplestickerapp.fragments;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.samplestickerapp.Adapter.MediaItem;
import com.example.samplestickerapp.Adapter.WhatsAppMediaAdapter;
import com.example.samplestickerapp.WhatsappDisplayVideo;
import com.example.samplestickerapp.whatsappImageSlideActivity;
import com.example.samplestickerapp.tasks.DownloadTask;
import com.example.samplestickerapp.tasks.FacebookShareTask;
import com.example.samplestickerapp.tasks.WhatsAppShareTask;
import com.example.samplestickerapp.utils.AppData;
import com.example.samplestickerapp.utils.AppUtils;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;
import com.stickers.Royal_kathiyavadi.whatsappstickers.R;

import java.util.ArrayList;
import java.util.List;

public class WhatsAppMediaFragment extends BaseFragment implements NativeAdsManager.Listener {
    WhatsAppMediaAdapter adapter;
    private NativeAdsManager adsManager;
    /**
     * Holds the same entries as AppData.mediaFiles and is handed to the adapter; setupList refills
     * it each time it runs.
     */
    List<MediaItem> items = new ArrayList<>();
    RecyclerView recyclerView;
    View placeHolder;
    private ProgressDialog progressDialog;
    private String tag = WhatsAppMediaFragment.class.getSimpleName();

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_whatsapp_, container, false);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.placeHolder = view.findViewById(R.id.llPlaceHolder);
        setupList();
        return view;
    }

    public void setupList() {
        // The dialog uses a horizontal bar with a range of 0 to 100, and the user can dismiss it
        // by cancelling.
        this.progressDialog = new ProgressDialog(k());
        this.progressDialog.setMessage("Downloading file. Please wait...");
        this.progressDialog.setIndeterminate(false);
        this.progressDialog.setMax(100);
        this.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        this.progressDialog.setCancelable(true);
        // Requests up to 8 native ads for the placement id kept in AppData; the same manager is
        // then passed to the adapter's constructor.
        this.adsManager = new NativeAdsManager(m(), AppData.nativeAdPlacementId, 8);
        this.adsManager.loadAds();
        this.adsManager.setListener(this);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(m()));
        this.adapter = new WhatsAppMediaAdapter(m(), this.adsManager);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setNestedScrollingEnabled(true);
        // Each callback receives the adapter position, which the handler turns back into an item
        // with adapter.getItem.
        this.adapter.setListener(new WhatsAppMediaAdapter.MediaActionListener() {

            @Override
            public void onItemClick(int pos, String path) {
                // Only an extension equal to "jpg", in any case, counts as an image. For example
                // "IMG-1.JPG" opens the slide screen, while "clip.mp4" and "photo.jpeg" both go to
                // the video screen.
                if (AppUtils.getExtension(path).equalsIgnoreCase("jpg")) {
                    Intent intent = new Intent(WhatsAppMediaFragment.this.m(), whatsappImageSlideActivity.class);
                    intent.putExtra("picture", path);
                    intent.putExtra("NAME", "WHATSAPP");
                    intent.putExtra("position", pos);
                    WhatsAppMediaFragment.this.a(intent);
                    return;
                }
                // Unlike the image screen, the video screen gets no path, only the source tag and
                // the position.
                Intent i = new Intent(WhatsAppMediaFragment.this.m(), WhatsappDisplayVideo.class);
                i.putExtra("NAME", "WHATSAPP");
                i.putExtra("position", pos);
                WhatsAppMediaFragment.this.a(i);
            }

            @Override
            public void onFacebookClick(int pos, View view, String path) {
                // The item is looked up at tap time and captured, so the share acts on the row
                // that was tapped when the animation ends.
                final MediaItem item = WhatsAppMediaFragment.this.adapter.getItem(pos);
                final Animation myAnim = AnimationUtils.loadAnimation(WhatsAppMediaFragment.this.m().getBaseContext(), R.anim.bounce);
                final Animation fadeOut = AnimationUtils.loadAnimation(WhatsAppMediaFragment.this.m().getBaseContext(), R.anim.abc_fade_out);
                view.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    // The share runs only after the bounce finishes, and only when
                    // AppUtils.canDownload allows it; otherwise the button just fades.
                    public void onAnimationEnd(Animation animation) {
                        view.startAnimation(fadeOut);
                        if (AppUtils.canDownload(WhatsAppMediaFragment.this.m())) {
                            // Passing an empty Void array matches the cast back to Void[] in the
                            // task's doInBackground.
                            new FacebookShareTask(WhatsAppMediaFragment.this.m(), item.getPath()).execute(new Void[0]);
                        }
                    }
                });
            }

            @Override
            public void onWhatsAppClick(int pos, View view) {
                final MediaItem item = WhatsAppMediaFragment.this.adapter.getItem(pos);
                final Animation myAnim = AnimationUtils.loadAnimation(WhatsAppMediaFragment.this.m().getBaseContext(), R.anim.bounce);
                final Animation fadeOut = AnimationUtils.loadAnimation(WhatsAppMediaFragment.this.m().getBaseContext(), R.anim.abc_fade_out);
                view.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        view.startAnimation(fadeOut);
                        if (AppUtils.canDownload(WhatsAppMediaFragment.this.m())) {
                            // WhatsAppShareTask copies the file the same way, then sends the copy
                            // to the package com.whatsapp.
                            new WhatsAppShareTask(WhatsAppMediaFragment.this.m(), item.getPath()).execute(new Void[0]);
                        }
                    }
                });
            }

            @Override
            public void onShareClick(int pos, View view) {
                final MediaItem item = WhatsAppMediaFragment.this.adapter.getItem(pos);
                final Animation myAnim = AnimationUtils.loadAnimation(WhatsAppMediaFragment.this.m().getBaseContext(), R.anim.bounce);
                final Animation fadeOut = AnimationUtils.loadAnimation(WhatsAppMediaFragment.this.m().getBaseContext(), R.anim.abc_fade_out);
                view.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        view.startAnimation(fadeOut);
                        if (AppUtils.canDownload(WhatsAppMediaFragment.this.m())) {
                            // DownloadTask performs the same copy, then passes the source path to
                            // AppUtils.shareVideo.
                            new DownloadTask(WhatsAppMediaFragment.this.m(), item.getPath()).execute(new Void[0]);
                        }
                    }
                });
            }

            @Override
            public void onDownloadClick(int pos, final View view, final ProgressBar circularProgressBar, final ImageView delete, final ImageView iv_download) {
                // destPath ends with a slash and names the same folder that the three tasks copy
                // into.
                final String path = WhatsAppMediaFragment.this.adapter.getItem(pos).getPath();
                final String destPath = Environment.getExternalStorageDirectory() + "/ShareExtraDownload/";
                final Animation myAnim = AnimationUtils.loadAnimation(WhatsAppMediaFragment.this.m().getBaseContext(), R.anim.bounce);
                final Animation fadeOut = AnimationUtils.loadAnimation(WhatsAppMediaFragment.this.m(), R.anim.abc_fade_out);
                view.startAnimation(myAnim);
                myAnim.setAnimationListener(new Animation.AnimationListener() {

                    public void onAnimationStart(Animation animation) {
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        view.startAnimation(fadeOut);
                        if (AppUtils.canDownload(WhatsAppMediaFragment.this.m())) {
                            // The copy runs on its own thread, off the UI. The toast follows on
                            // the UI thread as soon as saveFile returns.
                            final Activity activity = WhatsAppMediaFragment.this.m();
                            new Thread(new Runnable() {
                                public void run() {
                                    // Unlike the share tasks, this path calls saveFile without
                                    // first checking whether a file with that name already exists
                                    // in destPath.
                                    AppUtils.saveFile(path, destPath);
                                    activity.runOnUiThread(new Runnable() {
                                        public void run() {
                                            Toast.makeText(activity, "Download Successfully", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                }
                            }).start();
                        }
                    }
                });
            }

            @Override
            public void onDeleteClick(int pos) {
            }
        });
        // Runs once on the new, still empty adapter, so the placeholder is shown. If the package
        // com.whatsapp is not installed, it stays that way.
        updateEmptyState();
        if (AppUtils.isAppInstalled(m(), "com.whatsapp")) {
            // The media scan runs on the calling thread. Its result goes into the static
            // AppData.mediaFiles and is then copied into items for the adapter.
            AppData.mediaFiles = AppUtils.getWhatsAppMedia();
            // Cleared first, as setupList runs again on this instance when its view is made again.
            this.items.clear();
            this.items.addAll(AppData.mediaFiles);
            this.adapter.updateItems(this.items);
            // Runs again after updateItems so the visibility follows the new media count.
            updateEmptyState();
        }
    }

    // Shows the list when it has entries, otherwise the placeholder.
    public void updateEmptyState() {
        // Each branch sets both views, one VISIBLE and one GONE, so calling this again with the
        // same count gives the same result.
        if (this.adapter.getMediaCount() > 0) {
            this.recyclerView.setVisibility(View.VISIBLE);
            this.placeHolder.setVisibility(View.GONE);
            return;
        }
        this.placeHolder.setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void onAdsLoaded() {
    }

    @Override
    public void onAdError(AdError adError) {
    }

    @Override
    public void y() {
        super.y();
    }
}
