package com.netease.nim.avchatkit.ui;

import android.app.Activity;

/**
 * The host app's coin purchase screen, registered with AVChatKit.regestGooglepayUI and driven by
 * PayUI.
 */
public interface GooglePayUiPrecneter {

    void init(Activity activity);

    /**
     * Opens the purchase for the given entry code (constant.PayEnterEnum).
     */
    void show(int enterId);

    void onDestroy();
}
