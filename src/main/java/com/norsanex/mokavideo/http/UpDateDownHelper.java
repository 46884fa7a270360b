/*
 * Downloads an update APK with the system DownloadManager and opens the package installer when it
 * finishes. A Builder copies title, description, URL and Context into one shared singleton.
 * update() checks them, registers a receiver, enqueues the download and stores its id and file
 * path. The receiver matches the completion broadcast against that id, unregisters itself and
 * starts the install intent. Because the instance is shared, a later build() overwrites the fields
 * set by an earlier one.
 */
package com.norsanex.mokavideo.http;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.norsanex.mutils.ToolUtils;

import java.io.File;

/**
 * describtion:版本更新单例
 */
public class UpDateDownHelper {

    /**
     * Lazy double-checked singleton. volatile makes the fully built instance visible to threads
     * that read it outside the lock.
     */
    private static volatile UpDateDownHelper singleInsance = null;
    //下载新包的title
    private String title;
    //描述
    private String des;
    //下载新包的url
    private String url;
    //下载管理器
    private DownloadManager downManager;
    //标记Id用于接收消息处理
    private long did;
    //下载广播接收器
    private DownLoadCompleteReceiver receiver;
    //保存地址
    private String filePath;
    /**
     * update() refuses an Activity here. The receiver is registered on this context and later
     * unregistered from it.
     */
    private Context context;


    public static UpDateDownHelper getSingleInstance() {
        if (singleInsance == null) {
            synchronized (UpDateDownHelper.class) {
                if (singleInsance == null) {
                    singleInsance = new UpDateDownHelper();
                }
            }
        }
        return singleInsance;
    }

    private UpDateDownHelper() {

    }

    /**
     * init  初始化
     */
    public static Builder init(Context context) {
        // Returns a new Builder each time. Nothing reaches the singleton until build().
        return new Builder(context);
    }

    public static final class Builder {
        private String title;
        private String des;
        private String url;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDes(String des) {
            this.des = des;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }


        /**
         * Writes into the shared singleton instead of a new object, so every builder configures
         * the same helper. Fields left unset are copied as null.
         */
        public UpDateDownHelper build() {
            UpDateDownHelper upDateDownHelper = getSingleInstance();
            upDateDownHelper.des = this.des;
            upDateDownHelper.title = this.title;
            upDateDownHelper.url = this.url;
            upDateDownHelper.context = this.context;
            return upDateDownHelper;
        }
    }

    //下载广播消息接收器
    private class DownLoadCompleteReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the download whose id equals did, stored by update(), triggers the install. -1
            // is the value used when the extra is missing.
            if (intent.getAction() != null && intent.getAction().equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
                long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
                if (did == downloadId) {
                    try {
                        // Install errors are caught and printed, so the broadcast callback does
                        // not throw them.
                        autoInstallApk(context, new File(filePath));
                    } catch (Exception ex) {
                        System.out.println(ex.getMessage().toString().trim());
                    }
                }

            } else if (intent.getAction().equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)) {
                System.out.println("ACTION_NOTIFICATION_CLICKED");
            }
        }
    }

    //安装apk
    private void autoInstallApk(Context context, File file) {
        try {
            // Unregistering before the install stops any later broadcast from reaching this
            // receiver. An exception, such as when it is already unregistered, is printed and
            // ignored.
            context.unregisterReceiver(receiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intent install = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(context, "com.norsanex.mokavideo.fileprovider", file);
            install.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        context.startActivity(install);
    }


    /**
     * Throws IllegalStateException if url is empty or context is null or an Activity, so build()
     * must have set both first.
     */
    public void update() {
        if (TextUtils.isEmpty(url))
            throw new IllegalStateException("url must not be null");

        if (context == null)
            throw new IllegalStateException("context must not be null");

        if (context instanceof Activity)
            throw new IllegalStateException("Activity is not sure hear ");

        //注册广播接收者，监听下载状态
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        intentFilter.addAction(DownloadManager.ACTION_NOTIFICATION_CLICKED);
        receiver = new DownLoadCompleteReceiver();
        context.registerReceiver(receiver, intentFilter);

        //创建下载任务
        downManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//设置通知栏可见
        request.setTitle(title);
        request.setDescription(des);
        request.setAllowedOverRoaming(false);
        //允许媒体扫描，并在系统下载列表中可见
        request.allowScanningByMediaScanner();
        request.setVisibleInDownloadsUi(true);
        //指定下载路径和下载文件名
        filePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).toString() + "/insurework" + ToolUtils.getVersionCode(context) + ".apk";
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "insurework" + ToolUtils.getVersionCode(context) + ".apk");
        // The returned id is kept so the completion broadcast can be matched to this download.
        did = downManager.enqueue(request);
    }

}
