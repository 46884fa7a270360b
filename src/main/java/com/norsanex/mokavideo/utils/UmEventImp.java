/*
 * Forwards analytics events to Umeng's MobclickAgent through one lazily created instance shared by
 * the whole process.
 */
package com.norsanex.mokavideo.utils;

import android.content.Context;

import com.norsanex.mutils.UmEvent;
import com.umeng.analytics.MobclickAgent;

public class UmEventImp implements UmEvent {
    /**
     * The field is volatile so that the double-checked locking below never lets another thread see
     * a partly constructed instance.
     */
    private static volatile UmEventImp singleton;
    @Override
    public void onEvent(Context context, String eventID) {
        MobclickAgent.onEvent(context,eventID);
    }

    private UmEventImp() {
    }

    public static UmEventImp getInstance() {
        if (singleton == null) {
            synchronized (UmEventImp.class) {
                // The check is repeated inside the lock because two threads can both pass the
                // outer null check, and only the first one to enter should create the instance.
                if (singleton == null) {
                    singleton = new UmEventImp();
                }
            }
        }
        return singleton;
    }
}
