package com.netease.nim.avchatkit.utils;

import android.util.Log;

/**
 * Counts frames and logs the rate once a second.
 */
public class FPSUtil {

    private static int frames = 0;
    private static long start = 0;

    public static void fps(String tag) {
        long now = System.currentTimeMillis();
        if (start == 0) {
            start = now;
        }
        frames++;
        if (now - start >= 1000) {
            Log.d(tag, "fps:" + frames * 1000 / (now - start));
            frames = 0;
            start = now;
        }
    }

    public static void reset() {
        frames = 0;
        start = 0;
    }
}
