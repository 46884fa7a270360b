/* Stand-in for the blankj utilcode 1.x class of the same name (not served in this package): screen width in pixels. */
package com.blankj.utilcode.utils;

import android.content.Context;

public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
