/*
 * Stand-in for the OpenInstall SDK entry class (not served). There is no attribution service:
 * install data always has an empty channel and empty data (so no invitation code), and a wake-up
 * is reported, with the same empty data, only when the intent carries a link. Callbacks arrive on
 * the main thread after the call returns.
 */
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

public final class OpenInstall {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private OpenInstall() {
    }

    public static void init(Context context) {
    }

    public static void getInstall(final AppInstallAdapter adapter) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                adapter.onInstall(new AppData("", ""));
            }
        });
    }

    public static void getWakeUp(Intent intent, final AppWakeUpAdapter adapter) {
        if (intent == null || intent.getData() == null) {
            return;
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                adapter.onWakeUp(new AppData("", ""));
            }
        });
    }
}
