package com.norsanex.mokavideo.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

/**
 * 跳转系统设置: the phone maker's auto-start / background manager where one is known, else the
 * app's own details page in system settings.
 */
public class MobileInfoUtils {

    private static final String TAG = "MobileInfoUtils";

    public static void jumpStartInterface(Context context) {
        Intent intent = new Intent();
        // Needed because context may be a non-activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        ComponentName componentName = null;
        // contains rather than equals, so maker names with extra words still match.
        if (manufacturer.contains("xiaomi")) {
            componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (manufacturer.contains("huawei") || manufacturer.contains("honor")) {
            componentName = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.optimize.process.ProtectActivity");
        } else if (manufacturer.contains("oppo")) {
            componentName = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (manufacturer.contains("vivo")) {
            componentName = new ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
        }
        if (componentName != null) {
            intent.setComponent(componentName);
            try {
                // Throws when this maker's screen is absent or not exported; the catch below then
                // falls back.
                context.startActivity(intent);
                return;
            } catch (Exception e) {
                // This ROM version has no such screen; fall back to the app details page.
                Log.e(TAG, "jumpStartInterface: " + e);
            }
        }
        Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        details.setData(Uri.fromParts("package", context.getPackageName(), null));
        details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Not caught: if even the app details page cannot open, the exception reaches the caller.
        context.startActivity(details);
    }
}
