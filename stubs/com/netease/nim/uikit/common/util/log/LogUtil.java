/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): logging to logcat. */
package com.netease.nim.uikit.common.util.log;

import android.util.Log;

public class LogUtil {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
