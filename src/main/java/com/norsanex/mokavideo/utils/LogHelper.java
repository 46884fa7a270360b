package com.norsanex.mokavideo.utils;

import android.util.Log;

/**
 * 日志初始化. Turns the app's logging on once per process; later calls do nothing.
 */
public class LogHelper {

    private static final String TAG = "LogHelper";
    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        // Set before logging, so a second call returns early. synchronized keeps this to one call
        // across threads.
        initialized = true;
        Log.i(TAG, "log init");
    }
}
