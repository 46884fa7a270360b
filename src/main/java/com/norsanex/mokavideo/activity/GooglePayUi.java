package com.norsanex.mokavideo.activity;

import android.app.Activity;

import com.netease.nim.avchatkit.ui.GooglePayUiPrecneter;

/**
 * The app's charge screen for avchatkit: registered with AVChatKit.regestGooglepayUI and created by
 * PrepareLiveBroadCastActivity through PayUI; show opens GooglePayActivity with the entry code.
 */
public class GooglePayUi implements GooglePayUiPrecneter {

    private Activity activity;

    @Override
    public void init(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show(int enterId) {
        // Valid only between init and onDestroy. Outside that window, activity is null here.
        GooglePayActivity.startActivity(activity, enterId);
    }

    @Override
    public void onDestroy() {
        // Dropping the reference keeps the screen from being held after it closes.
        activity = null;
    }
}
