/*
 * Stand-in for the Getui push SDK entry class (not served). There is no push service: the
 * registered service classes and the bound alias are only kept in memory.
 */
package com.igexin.sdk;

import android.content.Context;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Class<?> mPushService;
    private Class<?> mIntentService;
    private String mAlias;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context, Class<?> pushService) {
        mPushService = pushService;
    }

    public synchronized void registerPushIntentService(Context context, Class<?> intentService) {
        mIntentService = intentService;
    }

    public synchronized boolean bindAlias(Context context, String alias) {
        mAlias = alias;
        return true;
    }

    /** Unbinds only the alias currently bound; isSelf is accepted for the SDK's signature. */
    public synchronized boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias == null || !alias.equals(mAlias)) {
            return false;
        }
        mAlias = null;
        return true;
    }
}
