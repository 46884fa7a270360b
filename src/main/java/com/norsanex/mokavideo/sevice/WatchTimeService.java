/*
 * Reports how long one video was watched, using four intent extras: maximum time, user index,
 * total time and video id. As an IntentService, it handles each intent on its worker thread one at
 * a time and stops itself when the queue is empty. The request is subscribed on the io scheduler,
 * and its result and any error are ignored.
 */
package com.norsanex.mokavideo.sevice;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.NotificationsUtils;
import com.norsanex.mutils.http.ProxyPostHttpRequest;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 视频观看时长统计服务
 */

public class WatchTimeService extends IntentService {
    private static final String TAG = "WatchTimeService";

    /**
     * The name given to the IntentService worker thread.
     */
    public WatchTimeService() {
        super("WatchTimeService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26 and later it must enter the foreground; id 2 keeps this notification apart
        // from UploadService's id 3.
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(2, NotificationsUtils.foregroundNotification(this));
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        double maxVideoTime = intent.getDoubleExtra("maxmumtime", -1);
        int idx = intent.getIntExtra("uidx", -1);
        double videoTime = intent.getDoubleExtra("totaltime", -1);
        int vid = intent.getIntExtra("vid", -1);
        // Each extra defaults to -1, so any missing or negative value drops the report without
        // sending a request.
        if (maxVideoTime < 0 || idx < 0 || videoTime < 0 || vid < 0) return;
        // onHandleIntent returns right after subscribing, so the service can stop before the reply
        // arrives.
        RetrofitFactory.getInstance().addVideoWatchList(ProxyPostHttpRequest.getInstance().addVideoWatchList(maxVideoTime, idx, videoTime, vid))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<BaseBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseBean value) {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(TAG, "on destroy.");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG, "on start command.");
        return super.onStartCommand(intent, flags, startId);
    }
}
