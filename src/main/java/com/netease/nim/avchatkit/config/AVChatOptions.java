package com.netease.nim.avchatkit.config;

import android.app.Activity;
import android.content.Context;

/**
 * Options the host app hands to AVChatKit.init: the activity to return to and the notification
 * icon. The host decides what logging out means.
 */
public abstract class AVChatOptions {

    /**
     * The host's main screen.
     */
    public Class<? extends Activity> entranceActivity;

    /**
     * Small icon for call notifications.
     */
    public int notificationIconRes;

    /**
     * Called when the account has to be logged out, for example after being kicked.
     */
    public abstract void logout(Context context);
}
