package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * Notification permission check backed by the support library.
 */
public class NotificationsUtils {

    /**
     * 判断是否允许通知栏
     */
    public static boolean isNotificationEnabled(Context context) {
        // NotificationManagerCompat also answers on old platform versions that have no direct
        // notification-enabled API.
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        return notificationManagerCompat.areNotificationsEnabled();
    }


}
