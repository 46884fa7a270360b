package com.norsanex.mokavideo.sevice;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.IBinder;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.receivers.DownloadCompleteReceiver;
import com.norsanex.mutils.ToolUtils;

/**
 * 新版本下载服务: hands the APK at the "url" extra to the DownloadManager. The
 * DownloadCompleteReceiver registered here opens the installer when the download finishes and
 * then stops this service.
 */
public class DownloadServiceSe extends Service {

    private DownloadCompleteReceiver receiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new DownloadCompleteReceiver();
        // Registered here and removed in onDestroy, so the receiver lives exactly as long as the
        // service.
        registerReceiver(receiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent.getStringExtra("url");
        // Version code 12 gives "mokavideo12.apk".
        String fileName = "mokavideo" + ToolUtils.getVersionCode(this) + ".apk";

        DownloadManager downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(getString(R.string.app_name));
        request.setMimeType("application/vnd.android.package-archive");
        // The app's own external files directory needs no storage permission from API 19 on.
        request.setDestinationInExternalFilesDir(this, Environment.DIRECTORY_DOWNLOADS, fileName);
        downloadManager.enqueue(request);
        // If the process is killed, the service is not restarted. A download already enqueued
        // keeps running in the DownloadManager.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
