package com.norsanex.mokavideo.sevice;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.norsanex.mokavideo.bean.GiftFatherBean;
import com.norsanex.mokavideo.bean.daobean.GiftBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.NotificationsUtils;
import com.norsanex.mutils.Contact;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * 礼物动画下载服务: fetches the gift list and saves each gift's animation file (giftfileurl) as
 * Contact.DOWNLOAD_GIFT + filename, where the gift player looks before loading from the URL.
 * Files already there are not fetched again.
 */
public class DownLoadGiftService extends IntentService {
    private static final String TAG = "DownLoadGiftService";

    public DownLoadGiftService() {
        super("DownLoadGiftService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // MainActivity starts this with startForegroundService from API 26.
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(5, NotificationsUtils.foregroundNotification(this));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        GiftFatherBean giftFatherBean;
        try {
            // This runs on the service's worker thread, so the requests wait for their answers.
            giftFatherBean = RetrofitFactory.getInstance().getGiftList().blockingFirst();
        } catch (Exception e) {
            Log.e(TAG, "getGiftList: " + e);
            return;
        }
        if (!"00000:ok".equals(giftFatherBean.getErrorcode()) || giftFatherBean.getResult() == null) {
            return;
        }
        File dir = new File(Contact.DOWNLOAD_GIFT);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        for (GiftBean gift : giftFatherBean.getResult()) {
            if (TextUtils.isEmpty(gift.getGiftfileurl()) || TextUtils.isEmpty(gift.getFilename())) {
                continue;
            }
            File file = new File(dir, gift.getFilename());
            if (file.exists()) {
                continue;
            }
            try {
                ResponseBody body = RetrofitFactory.getInstance().downloadFile(gift.getGiftfileurl()).blockingFirst();
                // Written under a temporary name first, so a broken download is never taken for a
                // finished animation.
                File tmp = new File(dir, gift.getFilename() + ".tmp");
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(tmp);
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                out.close();
                in.close();
                tmp.renameTo(file);
            } catch (Exception e) {
                Log.e(TAG, "download " + gift.getFilename() + ": " + e);
            }
        }
    }
}
