/*
 * Copies a video into ShareExtraDownload in the background, skipping the copy when a file with
 * that name already exists, then shares the copy with the Facebook app. onPreExecute shows a
 * dialog, doInBackground copies, and onPostExecute dismisses the dialog and calls shareToFacebook.
 * shareToFacebook asks the media scanner to index the copy. In the scan callback, it posts a send
 * intent onto the UI thread, carrying the Uri the scanner returned.
 */
package com.example.samplestickerapp.tasks;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.example.samplestickerapp.utils.AppUtils;

import java.io.File;

public class FacebookShareTask extends AsyncTask {
    /**
     * Kept as an Activity rather than a Context because the scan callback needs runOnUiThread and
     * startActivity.
     */
    Activity activity;
    ProgressDialog dialog;
    String path;

    public FacebookShareTask(Activity activity, String filePath) {
        this.activity = activity;
        this.path = filePath;
    }

    protected String downloadVideo(Void... params) {
        String location = this.path;
        String destination = Environment.getExternalStorageDirectory() + "/ShareExtraDownload/";
        // Same name rule as the other tasks: the text after the last "/" is appended to the
        // download folder.
        File myFile = new File(Environment.getExternalStorageDirectory() + "/ShareExtraDownload/" + location.substring(location.lastIndexOf("/") + 1));
        if (!myFile.exists()) {
            AppUtils.saveFile(location, destination);
        } else {
            Log.e("downloadFile", "myFile:" + myFile.getAbsolutePath());
        }
        // The result is always "done", so the share step in handleResult always runs.
        return "done";
    }

    protected void handleResult(String result) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (result.equals("done")) {
            // Passes the source path; shareToFacebook rebuilds the copy's location from its file
            // name.
            shareToFacebook(this.path);
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return downloadVideo((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        this.dialog = ProgressDialog.show(this.activity, "", "Please wait, Download …");
    }

    // Scans the saved file so a content Uri is available, then shares it to Facebook or a chooser.
    public void shareToFacebook(String filePath) {
        try {
            File myFile = new File(Environment.getExternalStorageDirectory() + "/ShareExtraDownload/" + filePath.substring(filePath.lastIndexOf("/") + 1));
            // If the copy is not a regular file, nothing is scanned or shared, and no message is
            // shown.
            if (myFile.isFile()) {
                // A null mime-type array is passed. The completion callback can arrive off the UI
                // thread, which is why the intent is started through runOnUiThread.
                MediaScannerConnection.scanFile(this.activity, new String[]{myFile.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                    public void onScanCompleted(String path, final Uri uri) {
                        try {
                            FacebookShareTask.this.activity.runOnUiThread(new Runnable() {

                                public void run() {
                                    try {
                                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.clipsapp");
                                        shareIntent.setType("text/plain");
                                        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                                        shareIntent.setType("video/*");
                                        // Restricting the intent to the package
                                        // com.facebook.katana makes startActivity throw
                                        // ActivityNotFoundException when that package is missing,
                                        // which the inner catch turns into a toast.
                                        shareIntent.setPackage("com.facebook.katana");
                                        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        try {
                                            FacebookShareTask.this.activity.startActivity(shareIntent);
                                        } catch (ActivityNotFoundException e) {
                                            Toast.makeText(FacebookShareTask.this.activity, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (Exception e2) {
                                        Log.e("Error....", e2.toString());
                                        e2.printStackTrace();
                                        Intent shareIntent2 = new Intent(Intent.ACTION_SEND);
                                        shareIntent2.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.clipsapp");
                                        shareIntent2.setType("text/plain");
                                        shareIntent2.putExtra(Intent.EXTRA_STREAM, uri);
                                        shareIntent2.setType("video/*");
                                        shareIntent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                        try {
                                            FacebookShareTask.this.activity.startActivity(Intent.createChooser(shareIntent2, "Share video by..."));
                                        } catch (ActivityNotFoundException e3) {
                                            Toast.makeText(FacebookShareTask.this.activity, "Facebook have not been installed.", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            });
                        } catch (Exception e2) {
                            // Errors here, and at the outer level, are only printed; the user sees
                            // no message.
                            e2.printStackTrace();
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
