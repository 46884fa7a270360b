package com.norsanex.mutils;

import android.content.Context;

/**
 * 按当前语言选择分享链接, 调用方在后面直接拼接id
 */
public class UrlInfoUtils {

    /**
     * 个人主页分享链接, 后接用户id
     */
    public static String getShareUrl(Context context) {
        // Arabic has no links of its own here and falls into the English branch.
        int language = ToolUtils.getLanguage(context);
        if (language == Contact.CHINESE) {
            // The URL already ends in "uidx=", so callers append only the id value.
            return Contact.SHARE_CHINA + "uidx=";
        } else if (language == Contact.THAILAND) {
            return Contact.SHARE_THAIL + "uidx=";
        } else {
            return Contact.SHARE_ENGLISH + "uidx=";
        }
    }

    /**
     * 主播主页分享链接, 后接用户id
     */
    public static String getShareAncherUrl(Context context) {
        int language = ToolUtils.getLanguage(context);
        if (language == Contact.CHINESE) {
            // Unlike the other two methods, no parameter name is added here, so each constant must
            // already end where the id goes.
            return Contact.SHARE_CHINA_ANCHER;
        } else if (language == Contact.THAILAND) {
            return Contact.SHARE_THAIL_ANCHER;
        } else {
            return Contact.SHARE_ENGLISH_ANCHER;
        }
    }

    /**
     * 视频分享链接, 后接视频id
     */
    public static String getShareVideoUrl(Context context) {
        int language = ToolUtils.getLanguage(context);
        if (language == Contact.CHINESE) {
            return Contact.SHARE_CHINA_VIDEO + "vid=";
        } else if (language == Contact.THAILAND) {
            return Contact.SHARE_THAIL_VIDEO + "vid=";
        } else {
            return Contact.SHARE_ENGLISH_VIDEO + "vid=";
        }
    }
}
