/*
 * Callback run when a dialog is dismissed, receiving one String value.
 */
package com.netease.nim.avchatkit.fragment;

public interface OnDialogDismissListener {
    void onDialogDismiss(String isPassword);
}
