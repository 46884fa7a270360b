/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): time texts for message lists. */
package com.netease.nim.uikit.common.util.sys;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Today: "HH:mm"; yesterday: "Yesterday HH:mm"; this year: "M-d HH:mm"; earlier: "yyyy-M-d".
     * abbreviate drops the clock time from the yesterday and this-year forms.
     */
    public static String getTimeShowString(long milliseconds, boolean abbreviate) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(milliseconds);
        Date date = new Date(milliseconds);
        String clock = new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);

        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        if (sameDay(now, then)) {
            return clock;
        }
        if (sameDay(yesterday, then)) {
            return abbreviate ? "Yesterday" : "Yesterday " + clock;
        }
        if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
            String day = new SimpleDateFormat("M-d", Locale.getDefault()).format(date);
            return abbreviate ? day : day + " " + clock;
        }
        return new SimpleDateFormat("yyyy-M-d", Locale.getDefault()).format(date);
    }

    /** Seconds as "mm:ss", or "HH:mm:ss" from one hour on; 0 or less gives "00:00". */
    public static String secToTime(int time) {
        if (time <= 0) {
            return "00:00";
        }
        int hour = time / 3600;
        int minute = time % 3600 / 60;
        int second = time % 60;
        if (hour == 0) {
            return String.format(Locale.US, "%02d:%02d", minute, second);
        }
        return String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
