package com.netease.nim.avchatkit.ui;

import android.app.Activity;

/**
 * Charge entry of the live room and call screens. Without a registered presenter, show does
 * nothing.
 */
public class PayUI {

    private GooglePayUiPrecneter precneter;

    public void initGooglePayDialog(Activity activity, GooglePayUiPrecneter precneter) {
        this.precneter = precneter;
        precneter.init(activity);
    }

    public void show(int enterId) {
        if (precneter != null) {
            precneter.show(enterId);
        }
    }

    public void onDestroy() {
        if (precneter != null) {
            precneter.onDestroy();
            precneter = null;
        }
    }
}
