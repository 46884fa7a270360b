package com.norsanex.mutils;

import java.util.Locale;
import java.util.regex.Pattern;

public class NumberUtils {

    /**
     * Only digits with an optional sign match. "1.5", "" and " 12" do not.
     */
    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");

    /**
     * 是否为整数
     */
    public static boolean isInteger(String str) {
        return str != null && INTEGER.matcher(str).matches();
    }

    /**
     * 数量简写: 1500 显示 1.5k, 2500000 显示 2.5m, 不是整数的原样返回
     */
    public static String getNumberFormatText(String num) {
        if (!isInteger(num)) {
            return num;
        }
        long value = Long.parseLong(num);
        if (value >= 1000000) {
            // One decimal, rounded half up: 1,250,000 gives "1.3m". Negative values stay below
            // 1000 and come back unchanged.
            return String.format(Locale.ENGLISH, "%.1f", value / 1000000f) + "m";
        } else if (value >= 1000) {
            return String.format(Locale.ENGLISH, "%.1f", value / 1000f) + "k";
        }
        return num;
    }

    /**
     * 金额简写, 只按千显示: 12345 显示 12.3k, 小数部分舍去, 不是数字的原样返回
     */
    public static String getNumberFormatThoundText(String num) {
        double value;
        try {
            value = Double.parseDouble(num);
        } catch (NumberFormatException e) {
            return num;
        }
        // The cast drops the fraction, so "1999.9" counts as 1999 and shows "2.0k".
        long count = (long) value;
        if (count >= 1000) {
            return String.format(Locale.ENGLISH, "%.1f", count / 1000f) + "k";
        }
        return String.valueOf(count);
    }
}
