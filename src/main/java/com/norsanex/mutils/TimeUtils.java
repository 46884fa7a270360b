package com.norsanex.mutils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * 各星座起始日, 下标为月份-1: 该月这一天及之后属于本月的星座, 之前属于上一个
     */
    private static final int[] START_DAYS = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};

    /**
     * 下标0为摩羯座, 之后依次为 1月20日起的水瓶座 ... 12月22日起的摩羯座
     */
    private static final String[] NAMES_CHINA = {"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};
    /**
     * All four name arrays hold 13 entries in the same order, so an index means the same sign in
     * every language.
     */
    private static final String[] NAMES_THAIL = {"ราศีมังกร", "ราศีกุมภ์", "ราศีมีน", "ราศีเมษ", "ราศีพฤษภ", "ราศีเมถุน",
            "ราศีกรกฎ", "ราศีสิงห์", "ราศีกันย์", "ราศีตุลย์", "ราศีพิจิก", "ราศีธนู", "ราศีมังกร"};
    private static final String[] NAMES_ALB = {"الجدي", "الدلو", "الحوت", "الحمل", "الثور", "الجوزاء",
            "السرطان", "الأسد", "العذراء", "الميزان", "العقرب", "القوس", "الجدي"};
    private static final String[] NAMES_ENGLISH = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini",
            "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};

    /**
     * 当前年份, 如 "2019"
     */
    public static String getCurrentYear() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy", Locale.getDefault()).format(new Date());
    }

    /**
     * 当前时间, 用作文件名, 如 "20190101120000"
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * 根据生日的月、日得到星座名, 按当前语言显示
     */
    public static String getConstellation(Context context, int month, int day) {
        // month must be 1 to 12 or START_DAYS throws. January 19 gives index 0 (Capricorn),
        // January 20 gives 1 (Aquarius), and December 22 gives 12 (Capricorn again).
        int index = day < START_DAYS[month - 1] ? month - 1 : month;
        // Any language that none of the branches below matches, for example Japanese, gets the
        // English names.
        int language = ToolUtils.getLanguage(context);
        if (language == Contact.CHINESE) {
            return NAMES_CHINA[index];
        } else if (language == Contact.THAILAND) {
            return NAMES_THAIL[index];
        } else if (language == Contact.AR) {
            return NAMES_ALB[index];
        } else {
            return NAMES_ENGLISH[index];
        }
    }
}
