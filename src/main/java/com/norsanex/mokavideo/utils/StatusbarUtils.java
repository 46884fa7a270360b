package com.norsanex.mokavideo.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具: translucent, hidden or white-with-dark-text status bars.
 */
public class StatusbarUtils {

    /**
     * Lets the content draw under a transparent status bar; the layout keeps its full height.
     */
    public static void enableTranslucentStatusbar(Activity activity) {
        Window window = activity.getWindow();
        // Cleared first; while translucent status is set, the system draws its own bar and the
        // color below has no effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect with this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORed into the current flags so earlier ones, such as the light status bar, are kept.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Same as enableTranslucentStatusbar, but through the translucent-status window flag, so the
     * system keeps its own dim background behind the icons.
     */
    public static void translucentStatusbar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /**
     * Hides the status bar (full screen); the bar comes back only when the flag is cleared.
     */
    public static void hideStatusbar(Activity activity) {
        Window window = activity.getWindow();
        // A window flag; setBlackTextBar clears it again.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * dark true draws dark icons and text on the status bar, false light ones. Dark icons need
     * API 23; below that the call does nothing.
     */
    public static void setStatusBarTextThem(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        if (dark) {
            // LIGHT_STATUS_BAR means a light bar background, so the system draws dark icons.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * White status bar with dark text, shown above the content (the content is not drawn under it).
     */
    public static void setBlackTextBar(Activity activity) {
        Window window = activity.getWindow();
        // Both flags off, so the bar is shown and opaque and the content starts below it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.WHITE);
        // Runs after the window flags, which make the white bar background visible.
        setStatusBarTextThem(activity, true);
    }
}
