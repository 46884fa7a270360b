/* Stand-in for the blankj utilcode 1.x class of the same name (not served in this package): current time as millis or formatted text. */
package com.blankj.utilcode.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getCurTimeMills() {
        return System.currentTimeMillis();
    }

    public static String getCurTimeString(SimpleDateFormat format) {
        return format.format(new Date(getCurTimeMills()));
    }
}
