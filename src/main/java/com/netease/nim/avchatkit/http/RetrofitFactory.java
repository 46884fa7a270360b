/*
 * Builds one shared HttpRequest when the class first loads, so AVChatKit's context must already be
 * set before getInstance is first called.
 */
package com.netease.nim.avchatkit.http;

import com.norsanex.mutils.http.RetrofitManager;
import com.netease.nim.avchatkit.AVChatKit;

public class RetrofitFactory {
    private static HttpRequest retrofitService = RetrofitManager.getRetofitBuilder(AVChatKit.getContext()).build().create(HttpRequest.class);

    public static HttpRequest getInstance() {
        return retrofitService;
    }
}
