/*
 * A confirm dialog with a title, a message and cancel/confirm buttons, set up through chained
 * setters before it is shown. The setters only store values. onCreate inflates the layout, and
 * initViews copies those values onto the views, so changes made after the first show do not reach
 * the screen. onStart sizes the window to ScreenUtil's dialog width on a transparent background. A
 * click on either button dismisses the dialog first and then notifies the optional listener.
 */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class CommonConfirmDialog extends Dialog {

    private Context mContext;
    private TextView tvTitle, tvMsg, tvCancel, tvConfirm;
    private CharSequence mTitle, mMsg;
    private String mConfirm, mCancel;
    /**
     * Zero means no override, so the confirm button keeps the background from its layout.
     */
    private int mConfirmBgResId;
    private OnClickListener mListener;

    public CommonConfirmDialog(@NonNull Context context) {
        super(context);
        this.mContext = context;
        mCancel = mContext.getString(R.string.cancel);
        mConfirm = mContext.getString(R.string.ok);
        mConfirmBgResId = 0;
    }

    public CommonConfirmDialog setTvTitle(CharSequence title) {
        mTitle = title;
        return this;
    }

    public CommonConfirmDialog setMsg(CharSequence msg) {
        mMsg = msg;
        return this;
    }

    public CommonConfirmDialog setConfirm(String confirm) {
        mConfirm = confirm;
        return this;
    }

    public CommonConfirmDialog setCancel(String cancel) {
        mCancel = cancel;
        return this;
    }
    public CommonConfirmDialog setConfirmBg(int bgResId) {
        mConfirmBgResId = bgResId;
        return this;
    }

    /**
     * Writes straight to the button view, so it needs tvCancel from initViews and must be called
     * after the dialog has been shown.
     */
    public void setCancelColor(int color){
        tvCancel.setTextColor(color);
    }

    /**
     * Same rule as setCancelColor: tvConfirm exists only after onCreate.
     */
    public void setConfirmColor(int color){
        tvConfirm.setTextColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirm_dialog_common);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Replaces the default window background with a transparent one, so only the layout's own
        // drawing shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getDialogWidth();
        // The width comes from ScreenUtil, and the height follows the content.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        getWindow().setAttributes(params);
    }

    private void initViews() {
        tvTitle = (TextView) findViewById(R.id.title);
        tvMsg = (TextView) findViewById(R.id.msg);
        tvCancel = (TextView) findViewById(R.id.cancel);
        tvConfirm = (TextView) findViewById(R.id.confirm);
        // Both buttons share one listener, which tells them apart by view id.
        tvCancel.setOnClickListener(clickListener);
        tvConfirm.setOnClickListener(clickListener);
        // Empty text hides a view. For example, with no title set mTitle is null, so the title
        // view becomes GONE. Cancel and confirm start from the cancel and ok strings, so they show
        // unless they are set to empty.
        setView(tvTitle, mTitle);
        setView(tvMsg, mMsg);
        setView(tvCancel, mCancel);
        setView(tvConfirm, mConfirm);
        if(mConfirmBgResId != 0 ){
            tvConfirm.setBackgroundResource(mConfirmBgResId);
        }
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, and both lead to GONE.
     */
    private void setView(TextView tv, CharSequence context) {
        if (TextUtils.isEmpty(context)) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setText(context);
        }
    }

    public interface OnClickListener {
        public void onClickConfirm();
        public void onClickCancel();
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int vid = v.getId();
            if (vid == R.id.cancel) {
                // The dialog is dismissed before the callback runs, so the listener is called with
                // the dialog already closed.
                dismiss();
                if (mListener != null) {
                    mListener.onClickCancel();
                }
            } else if (vid == R.id.confirm) {
                dismiss();
                if (mListener != null) {
                    mListener.onClickConfirm();
                }
            }
        }
    };

    /**
     * Returns null if setListener was never called.
     */
    public OnClickListener getmListener() {
        return mListener;
    }

    public void setListener(OnClickListener listener) {
        this.mListener = listener;
    }
}
