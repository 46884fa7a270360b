/*
 * Reacts to a DownloadManager completion broadcast. It looks up the finished download, resolves
 * its local file path and opens the installer on it, then stops the hosting service. Both the path
 * source and the URI form switch at API 24. Newer devices parse the local URI and wrap the file in
 * a FileProvider content URI, while older ones read the local filename and use a file URI.
 */
package com.norsanex.mokavideo.receivers;

import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    private String MIME_TYPE = "application/vnd.android.package-archive";

    public DownloadCompleteReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        long longExtra = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(longExtra);
        Cursor c = manager.query(query);
        if (c.moveToFirst() && c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS)) != DownloadManager.STATUS_FAILED) {
            int status = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
            String savePath = c.getString(c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
            if (Build.VERSION.SDK_INT > 23) {
                InstallApk(Uri.parse(savePath).getPath(), context);
            } else {
                InstallApk(c.getString(status), context);
            }
        }
        ((Service) context).stopSelf();
    }

    private void InstallApk(String mSavePath, Context context) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority string must match a FileProvider declared for this app, or
            // getUriForFile throws.
            uri = FileProvider.getUriForFile(context,
                    "com.norsanex.mokavideo.fileprovider",
                    new File(mSavePath));
        } else {
            uri = Uri.fromFile(new File(mSavePath));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Lets the installer read the content URI it is handed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Needed because the context here is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri,
                MIME_TYPE);
        context.startActivity(intent);
    }
}
