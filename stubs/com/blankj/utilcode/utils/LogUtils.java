/* Stand-in for the blankj utilcode 1.x class of the same name (not served in this package): logs through android.util.Log. */
package com.blankj.utilcode.utils;

import android.util.Log;

public final class LogUtils {

    private LogUtils() {
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
