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
 * 直播间分享: a bottom sheet with Facebook, LINE and copy link. The chosen type goes to the
 * listener as 0 Facebook, 1 LINE, 2 link (AvChatClick.ShareType) after the sheet closes.
 */
public class LiveRoomShareDialog extends Dialog {

    public static final int SHARE_FACEBOOK = 0;
    public static final int SHARE_LINE = 1;
    public static final int SHARE_LINK = 2;

    private OnClickListener onClickListener;

    public LiveRoomShareDialog(@NonNull Context context) {
        super(context, R.style.DialogShare);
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
        root.addView(item(context, "Facebook", SHARE_FACEBOOK), itemParams());
        root.addView(item(context, "LINE", SHARE_LINE), itemParams());
        root.addView(item(context, "Link", SHARE_LINK), itemParams());
        setContentView(root);
    }

    private static LinearLayout.LayoutParams itemParams() {
        return new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
    }

    private TextView item(Context context, String text, final int shareType) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(15);
        textView.setGravity(Gravity.CENTER);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClickShare(shareType);
                }
            }
        });
        return textView;
    }

    public interface OnClickListener {
        void onClickShare(int shareType);
    }
}
