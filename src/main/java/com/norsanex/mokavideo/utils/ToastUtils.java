/*
 * Shows messages through one shared Toast that is created on the first call and reused afterwards.
 * Toasts are always built on App.sContext. A new message replaces the toast's text, and a repeated
 * message shows the toast again. Any exception, including one from a null message, is swallowed.
 */
package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.norsanex.mokavideo.base.App;

import me.drakeet.support.toast.ToastCompat;

public class ToastUtils {
    protected static Toast mToast;
    private static long oneTime = 0;
    private static long twoTime = 0;
    private static String oldMsg;

    public static void showToast(Context context, String str) {
        try {
            if (mToast == null) {
                // API levels 24 and 25 get the toast from ToastCompat, and every other level uses
                // the platform Toast.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                        Build.VERSION.SDK_INT <= 25) {
                    mToast =  ToastCompat.makeText(App.sContext, str, Toast.LENGTH_SHORT);
                } else {
                    mToast = Toast.makeText(App.sContext, str, Toast.LENGTH_SHORT);
                }
                mToast.show();
                oneTime = System.currentTimeMillis();
            } else {
                twoTime = System.currentTimeMillis();
                // The first call does not record oldMsg. So if the message that created the toast
                // is sent again, it takes the else branch once, which stores it and shows it.
                if (str.equals(oldMsg)) {
                    // A repeated message is shown again only if the recorded time advanced since
                    // the previous call.
                    if (twoTime - oneTime > 0) {
                        mToast.show();
                    }
                } else {
                    oldMsg = str;
                    mToast.setText(str);
                    mToast.show();
                }
            }
            oneTime = twoTime;
        } catch (Exception e) {

        }
    }
}
