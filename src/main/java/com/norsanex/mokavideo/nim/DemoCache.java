package com.norsanex.mokavideo.nim;

import android.content.Context;

/**
 * 云信的全局缓存: the application context and the account (lower-cased accid) of the signed-in
 * IM user, set by App at start and by AppConfig on IM login.
 */
public class DemoCache {

    private static Context context;

    /**
     * Static, so the last account set applies to the whole process.
     */
    private static String account;

    public static void setContext(Context context) {
        DemoCache.context = context;
    }

    public static void setAccount(String account) {
        DemoCache.account = account;
    }
}
