package com.norsanex.mokavideo.sevice;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.NotificationsUtils;
import com.norsanex.mutils.ToolUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 打开关闭App统计服务: App starts it each time the app goes to the background, with the
 * foreground time in whole seconds as "duration"; it reports that time with the device data.
 */
public class OpenAndCloseAppNewService extends IntentService {
    private static final String TAG = "OpenAndCloseAppNewServi";

    public OpenAndCloseAppNewService() {
        super("OpenAndCloseAppNewService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // App starts this with startForegroundService from API 26; id 4 keeps it apart from the
        // upload and watch time services.
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(4, NotificationsUtils.foregroundNotification(this));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        long duration = intent.getLongExtra("duration", 0);
        RetrofitFactory.getInstance().statisticsOpenAndCloseAppNew(
                ToolUtils.stringToMD5(ToolUtils.getUniUUID()),
                ToolUtils.getPhoneBrand(),
                ToolUtils.getVersionName(this),
                String.valueOf(duration),
                Build.VERSION.RELEASE,
                ToolUtils.getSystemModel())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean<BaseBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean<BaseBean> value) {
                        Log.i(TAG, "duration " + value.getErrorcode());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e(TAG, "statisticsOpenAndCloseAppNew: " + e);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
