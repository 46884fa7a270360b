package com.norsanex.mokavideo.utils;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

import com.norsanex.mokavideo.R;

/**
 * Notification permission check backed by the support library, and the services' foreground
 * notification.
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

    /**
     * The notification a service passes to startForeground from API 26. From Android 8.1 it must
     * name a channel that exists, so the app's one background channel is created first.
     */
    @TargetApi(26)
    public static Notification foregroundNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).createNotificationChannel(
                new NotificationChannel("background", context.getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
        return new Notification.Builder(context, "background").build();
    }
}
