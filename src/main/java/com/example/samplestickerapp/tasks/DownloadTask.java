/*
 * Copies a media file into ShareExtraDownload on external storage, unless a file with that name is
 * already there, and then shares it through AppUtils.shareVideo. A progress dialog is shown from
 * onPreExecute and dismissed in onPostExecute, with the copy running in doInBackground between
 * them.
 */
package com.example.samplestickerapp.tasks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import com.example.samplestickerapp.utils.AppUtils;

import java.io.File;

public class DownloadTask extends AsyncTask {
    ProgressDialog dialog;
    Context context;
    String path;

    public DownloadTask(Context activity, String filePath) {
        this.context = activity;
        this.path = filePath;
    }

    protected String downloadFile(Void... params) {
        String location = this.path;
        String destination = Environment.getExternalStorageDirectory() + "/ShareExtraDownload/";
        // The name is the text after the last "/": "/a/b/abc.mp4" gives
        // ".../ShareExtraDownload/abc.mp4". A path with no slash gives lastIndexOf -1, so the
        // whole string is used.
        File myFile = new File(Environment.getExternalStorageDirectory() + "/ShareExtraDownload/" + location.substring(location.lastIndexOf("/") + 1));
        if (!myFile.exists()) {
            AppUtils.saveFile(location, destination);
        } else {
            Log.e("downloadFile", "myFile:" + myFile.getAbsolutePath());
        }
        // Always "done", so handleResult always shares, whether or not this call copied anything.
        return "done";
    }

    protected void handleResult(String result) {
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
        if (result.equals("done")) {
            // Shares the source path held in this.path, not the copy in ShareExtraDownload.
            AppUtils.shareVideo(this.path, this.context, "");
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
        this.dialog = ProgressDialog.show(this.context, "", "Please wait, Share video …");
        this.dialog.setCanceledOnTouchOutside(true);
    }
}
