/* Stand-in for the blankj utilcode 1.x class of the same name (not served in this package): shows a long toast. */
package com.blankj.utilcode.utils;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtils {

    private ToastUtils() {
    }

    public static void showLongToast(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    public static void showLongToast(Context context, int resId) {
        showLongToast(context, context.getResources().getText(resId));
    }
}
