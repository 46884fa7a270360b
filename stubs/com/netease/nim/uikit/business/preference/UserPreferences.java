/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): UIKit settings kept in shared preferences. */
package com.netease.nim.uikit.business.preference;

import android.content.Context;

import com.netease.nim.uikit.api.NimUIKit;

public class UserPreferences {

    private static final String KEY_EAR_PHONE_MODE = "KEY_EAR_PHONE_MODE";

    public static void setEarPhoneModeEnable(boolean on) {
        NimUIKit.getContext().getSharedPreferences("nim_uikit", Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_EAR_PHONE_MODE, on).apply();
    }
}
