package com.netease.nim.avchatkit.common.util;

import android.content.res.Resources;

public class ScreenUtil {

    /**
     * Height of the display in pixels.
     */
    public static int getDisplayHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
