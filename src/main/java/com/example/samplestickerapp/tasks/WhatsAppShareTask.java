/*
 * Copies a video into ShareExtraDownload in the background, unless a file with that name is
 * already there, then sends the copy to the package com.whatsapp. A progress dialog is shown in
 * onPreExecute. onPostExecute dismisses it and calls shareToWhatsApp on the UI thread.
 */
package com.example.samplestickerapp.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.example.samplestickerapp.utils.AppUtils;

import java.io.File;

public class WhatsAppShareTask extends AsyncTask {
    ProgressDialog dialog;
    Context context;
    String path;

    public WhatsAppShareTask(Context activity, String filePath) {
        this.context = activity;
        this.path = filePath;
    }

    protected String downloadFile(Void... params) {
        String location = this.path;
        String destination = Environment.getExternalStorageDirectory() + "/ShareExtraDownload/";
        // The copy keeps the source file name, taken as the text after the last "/" in the path.
        File myFile = new File(Environment.getExternalStorageDirectory() + "/ShareExtraDownload/" + location.substring(location.lastIndexOf("/") + 1));
        if (!myFile.exists()) {
            AppUtils.saveFile(location, destination);
        } else {
            Log.e("downloadFile", "myFile:" + myFile.getAbsolutePath());
        }
        // Always "done", whether the file was copied now or was already present.
        return "done";
    }

    public void shareToWhatsApp() {
        File copy = new File(Environment.getExternalStorageDirectory() + "/ShareExtraDownload/" + this.path.substring(this.path.lastIndexOf("/") + 1));
        // If the copy does not exist, for example because saveFile failed, nothing is sent and
        // nothing is logged.
        if (copy.exists()) {
            Log.e("downloadFile", "file:" + copy.getAbsolutePath());
            // The stream extra is the copy's content Uri from the app's FileProvider, not taken
            // from a media scan as in FacebookShareTask.
            Uri uri = AppUtils.getContentUri(this.context, copy);
            try {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.clipsapp");
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("video/*");
                // The intent is limited to the package com.whatsapp. Any exception, including a
                // missing app, is only logged, and there is no chooser fallback as in
                // FacebookShareTask.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                this.context.startActivity(shareIntent);
            } catch (Exception e) {
                Log.e("Error....", e.toString());
                e.printStackTrace();
            }
        }
    }

    protected void handleResult(String result) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (result.equals("done")) {
            // Runs on the UI thread from onPostExecute, after the dialog has been dismissed.
            shareToWhatsApp();
        }
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return downloadFile((Void[]) objArr);
    }

    @Override
    protected void onPostExecute(Object obj) {
        handleResult((String) obj);
    }

    @Override
    protected void onPreExecute() {
        this.dialog = ProgressDialog.show(this.context, "", "Please wait, Download …");
    }
}
