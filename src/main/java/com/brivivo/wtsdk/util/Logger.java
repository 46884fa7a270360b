package com.brivivo.wtsdk.util;

import android.util.Log;

/**
 * Log output of the WT SDK under one tag.
 */
public final class Logger {
    private static final String TAG = "WTSDK";

    /**
     * No instances are made; every method is static and logs under TAG.
     */
    private Logger() {
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
