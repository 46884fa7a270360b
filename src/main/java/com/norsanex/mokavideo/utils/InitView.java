package com.norsanex.mokavideo.utils;

import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.norsanex.mokavideo.R;

/**
 * Dialog window setup: bottom sheet placement and full width. Call before show().
 */
public class InitView {

    /**
     * Pins the dialog to the bottom of the screen and lets it slide in and out there.
     */
    public static void initBottomDialog(Dialog dialog) {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.Animation_Bottom_Dialog);
    }

    /**
     * Makes the dialog window as wide as the screen, with no side margins.
     */
    public static void setDialogMatchParent(Dialog dialog) {
        Window window = dialog.getWindow();
        // Clears the padding of the default dialog background; with that padding, MATCH_PARENT
        // still leaves side gaps.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // lp is applied only through setAttributes; changing its width alone does not resize the
        // window.
        window.setAttributes(lp);
    }
}
