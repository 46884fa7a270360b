package com.norsanex.mutils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ToolUtils {

    /**
     * 是否已登录: 保存的用户id不为0
     */
    public static boolean isLogin(Context context) {
        // The rule matches SPUtil.getUserId: a stored id of 0 means logged out.
        return SPUtil.getInstance(context).getInt(Contact.USER_ID) != 0;
    }

    /**
     * 服务器返回的链接是 Base64 文本, 解码后使用; 空链接(如私密视频)返回 ""
     */
    public static String getBase(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Text that is not valid Base64 throws IllegalArgumentException to the caller.
        return new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * 编码成与服务器返回相同的 Base64 文本, 以便再用 getBase 解码
     */
    public static String getEnBase(String str) {
        // NO_WRAP output is a single line that getBase turns back into str.
        return android.util.Base64.encodeToString(str.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /**
     * 评论内容解码; 不是 Base64 文本的评论原样返回
     */
    public static String getdecode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            // Plain text made only of Base64 characters, such as "abcd", decodes without error, so
            // it is not returned as it was.
            return new String(android.util.Base64.decode(str, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return str;
        }
    }

    public static String stringToMD5(String string) {
        // Returns 32 lowercase hex digits, or null when MD5 is unavailable.
        return Utils.stringToMD5(string);
    }

    /**
     * 读取 AndroidManifest 中 application 下的 meta-data, 没有时返回 null
     */
    public static String getAppMetaData(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // 纯数字的值会被读成 Integer, 统一转成字符串
                Object value = info.metaData.get(key);
                if (value != null) {
                    return String.valueOf(value);
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Failure here gives null, the same as a missing key.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 渠道号, meta-data "Channel_Code"
     */
    public static String getChannelCode(Context context) {
        return getAppMetaData(context, "Channel_Code");
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionName can itself be null when the manifest sets none.
        return info == null ? "" : info.versionName;
    }

    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // The number comes back as text, for example 12 gives "12", and "" when the package is not
        // found.
        return info == null ? "" : String.valueOf(info.versionCode);
    }

    /**
     * 设备唯一标识, 由设备硬件信息生成, 同一设备不变
     */
    public static String getUniUUID() {
        // Seven single digits follow "35", each a length mod 10, so a 12-character MODEL adds "2".
        // Only lengths are used in this half.
        String devIdShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10
                + Build.DEVICE.length() % 10 + Build.HARDWARE.length() % 10
                + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
                + Build.PRODUCT.length() % 10;
        // The two int hashes are widened to long and form the two halves of the UUID. A system
        // update that changes FINGERPRINT changes the result.
        return new UUID(devIdShort.hashCode(), Build.FINGERPRINT.hashCode()).toString();
    }

    /**
     * 手机型号
     */
    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * 手机品牌
     */
    public static String getPhoneBrand() {
        return Build.BRAND;
    }

    /**
     * 语言代码转成服务器的语言类型: 泰语1, 中文2, 阿拉伯语4, 其他按英语3
     */
    private static int toLanguageType(Locale locale) {
        // Only the language part is compared, so zh-CN and zh-TW both give CHINESE.
        String language = locale.getLanguage();
        if ("th".equals(language)) {
            return Contact.THAILAND;
        } else if ("zh".equals(language)) {
            return Contact.CHINESE;
        } else if ("ar".equals(language)) {
            return Contact.AR;
        }
        return Contact.ENGLISH;
    }

    /**
     * 系统默认语言的语言类型
     */
    public static int getLanguage() {
        return toLanguageType(Locale.getDefault());
    }

    /**
     * app 当前显示语言的语言类型
     */
    public static int getLanguage(Context context) {
        // This follows the app's resources configuration, which can differ from the system default
        // that getLanguage() reads.
        return toLanguageType(context.getResources().getConfiguration().locale);
    }

    /**
     * app 当前显示语言的代码, 如 "th"、"zh"、"en"
     */
    public static String getLanguageName(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    /**
     * 手机总内存, 单位G, 向上取整
     */
    public static int getTotalRam(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(memoryInfo);
        // Rounded up to whole GiB, so 3.7 GiB gives 4.
        return (int) Math.ceil(memoryInfo.totalMem / (1024.0 * 1024.0 * 1024.0));
    }

    /**
     * 高亮 content 中所有的 keyword
     */
    public static SpannableStringBuilder matcherSearchTitle(String content, String keyword) {
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // quote makes the keyword literal, so "." or "+" match only themselves. Matching is
        // case-sensitive, and matches do not overlap.
        Matcher m = Pattern.compile(Pattern.quote(keyword)).matcher(content);
        while (m.find()) {
            // Each match gets its own span, all in the same colour.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#FACE15")), m.start(), m.end(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }
}
