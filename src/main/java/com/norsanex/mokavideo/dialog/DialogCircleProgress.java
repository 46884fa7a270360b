package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.norsanex.mokavideo.R;

/**
 * @describe 圆形加载中等待dialog: a spinning circle in the middle of a transparent window. The
 * user cannot close it; the caller dismisses it when the work is done.
 */
public class DialogCircleProgress extends Dialog {

    public DialogCircleProgress(@NonNull Context context) {
        super(context, R.style.dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(getContext());
        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(root);
        // A transparent window background leaves only the spinner visible.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither back nor a touch outside closes it. If the caller never dismisses it, the
        // spinner stays over the screen.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
