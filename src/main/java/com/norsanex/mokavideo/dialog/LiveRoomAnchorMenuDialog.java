package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;

/**
 * 主播菜单: a bottom sheet with beauty, flip camera and microphone on/off. hasOpenAudio is the
 * microphone state when the sheet opens; the toggle reports the new state. The sheet closes
 * before the listener runs.
 */
public class LiveRoomAnchorMenuDialog extends Dialog {

    private final boolean hasOpenAudio;
    private OnClickListener onClickListener;

    public LiveRoomAnchorMenuDialog(@NonNull Context context, boolean hasOpenAudio) {
        super(context, R.style.DialogShare);
        this.hasOpenAudio = hasOpenAudio;
        InitDialog.initiBottomDialog(this);
        InitDialog.setDialogMatchParent(this);
        setCanceledOnTouchOutside(true);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = (int) (20 * density);
        root.setPadding(0, padding, 0, padding);

        root.addView(item(context, "Beauty", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClickBeauty();
                }
            }
        }), itemParams());
        root.addView(item(context, "Flip", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClickReversal();
                }
            }
        }), itemParams());
        root.addView(item(context, hasOpenAudio ? "Mic off" : "Mic on", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClickToggleAudio(!hasOpenAudio);
                }
            }
        }), itemParams());
        setContentView(root);
    }

    private static LinearLayout.LayoutParams itemParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private static TextView item(Context context, String text, View.OnClickListener listener) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(listener);
        return textView;
    }

    public interface OnClickListener {
        void onClickBeauty();

        void onClickReversal();

        /**
         * open is the new microphone state.
         */
        void onClickToggleAudio(boolean open);
    }
}
