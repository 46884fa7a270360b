package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.content.DialogInterface;

/**
 * 下载进度对话框: a horizontal progress dialog with a cancel button, built and shown by
 * ProgressDialog() after setContext. Progress is a percent; it closes itself at 100.
 */
public class DialogProgress {

    private Context mContext;
    private String mTitle;
    private String mMessage;
    private android.app.ProgressDialog mProgressDialog;
    private DialogInterface.OnClickListener mCancelClickListener;

    public DialogProgress setContext(Context context, String title, String message) {
        mContext = context;
        mTitle = title;
        mMessage = message;
        return this;
    }

    /**
     * Shows a new dialog at 0. The cancel button calls the listener set with
     * setCancelClickListener, which may be set after this call.
     */
    public void ProgressDialog() {
        // Each call builds a new dialog. setProgress only reaches the most recent one.
        mProgressDialog = new android.app.ProgressDialog(mContext);
        mProgressDialog.setProgressStyle(android.app.ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setTitle(mTitle);
        mProgressDialog.setMessage(mMessage);
        mProgressDialog.setMax(100);
        mProgressDialog.setProgress(0);
        // Back and outside touches do not close the dialog; only the cancel button or reaching 100
        // does.
        mProgressDialog.setCancelable(false);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, mContext.getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mCancelClickListener != null) {
                            mCancelClickListener.onClick(dialog, which);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        mProgressDialog.show();
    }

    public void setCancelClickListener(DialogInterface.OnClickListener listener) {
        mCancelClickListener = listener;
    }

    /**
     * May be called from the download thread; the bar posts its own redraw. At 100 the dialog is
     * dismissed on the main thread.
     */
    public void setProgress(int progress) {
        // The dialog is copied to a local so that the posted dismiss closes this dialog, even if
        // ProgressDialog() replaces the field before the post runs.
        final android.app.ProgressDialog dialog = mProgressDialog;
        if (dialog == null) {
            return;
        }
        dialog.setProgress(progress);
        // Values above 100 also close the dialog. The bar itself clamps the shown progress to its
        // max of 100.
        if (progress >= 100) {
            dialog.getWindow().getDecorView().post(new Runnable() {
                @Override
                public void run() {
                    // This check stops a second dismiss when 100 is reported more than once, or
                    // when the user has already cancelled.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
