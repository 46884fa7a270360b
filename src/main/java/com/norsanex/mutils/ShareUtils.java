package com.norsanex.mutils;

import android.app.Activity;

/**
 * 分享接口, 由 app 实现后通过 AVChatKit.regestShareUtils 注册类
 */
public interface ShareUtils {

    /**
     * 分享链接到Facebook
     */
    void shareFaceBook(Activity activity, String url);

    /**
     * 分享链接到Line
     *
     * @param content 分享文字
     */
    void sharLine(Activity activity, String url, String content);
}
