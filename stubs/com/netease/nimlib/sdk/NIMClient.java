/* Stand-in for the NetEase NIM SDK class of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): entry point. All services are served by one in-process IM store (com.netease.nimlib.impl.ImStore) that holds the accounts, messages and observers of this process; no server is contacted. */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.impl.ImStore;
import com.netease.nimlib.sdk.auth.LoginInfo;

public class NIMClient {

    private static final ImStore store = new ImStore();

    /** A non-null login info with an account logs that account in at once (the SDK's auto login). */
    public static void init(Context context, LoginInfo info, SDKOptions options) {
        store.init(context, info, options);
    }

    public static <T> T getService(Class<T> clazz) {
        return clazz.cast(store);
    }

    /** The account logged in now, or null. */
    public static String getCurrentAccount() {
        return store.getAccount();
    }
}
