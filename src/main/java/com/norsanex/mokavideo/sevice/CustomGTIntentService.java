package com.norsanex.mokavideo.sevice;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.norsanex.mokavideo.rxbus.event.NotificationEvent;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mutils.rxbus.RxBus;

/**
 * 处理个推透传消息的Service, registered with PushManager.registerPushIntentService. A
 * pass-through message arrives as the JSON text of a NotificationEvent in the "payload" extra
 * and is posted on the RxBus, where the main screen counts it as unread.
 */
public class CustomGTIntentService extends IntentService {
    private static final String TAG = "CustomGTIntentService";

    public CustomGTIntentService() {
        super("CustomGTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String payload = intent.getStringExtra("payload");
        // A missing or empty payload is dropped without posting anything.
        if (TextUtils.isEmpty(payload)) {
            return;
        }
        Log.i(TAG, "payload: " + payload);
        // Runs on the service's worker thread, one intent at a time.
        NotificationEvent event = GsonUtil.parseJsonToBean(payload, NotificationEvent.class);
        RxBus.getIntanceBus().post(event);
    }
}
