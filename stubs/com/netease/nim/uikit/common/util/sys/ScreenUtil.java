/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): screen metrics. */
package com.netease.nim.uikit.common.util.sys;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {

    public static int dip2px(float dipValue) {
        return (int) (dipValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /** Dialogs take 85% of the shorter screen side. */
    public static int getDialogWidth() {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) (Math.min(dm.widthPixels, dm.heightPixels) * 0.85f);
    }

    /** Height of the system navigation bar, 0 when the system names none. */
    public static int getNavBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
