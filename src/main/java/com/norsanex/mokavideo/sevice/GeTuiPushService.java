package com.norsanex.mokavideo.sevice;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务: the service class handed to PushManager.initialize, in which the push SDK keeps
 * its connection running. It does no work of its own and cannot be bound.
 */
public class GeTuiPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to restart this service after it is killed for memory, so
        // the push SDK's connection can come back without the app running.
        return START_STICKY;
    }
}
