package com.netease.nim.avchatkit.utils;

/**
 * Told when a dialog opened for the live room has closed.
 */
public interface OnDialogDismiss {
    void dismiss();
}
