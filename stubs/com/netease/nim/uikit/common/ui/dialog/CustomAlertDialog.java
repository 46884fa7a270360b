/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): a list of text items in a dialog; tapping one closes the dialog and runs its listener. Built in code, so it needs no resources. */
package com.netease.nim.uikit.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class CustomAlertDialog extends Dialog {

    public interface onSeparateItemClickListener {
        void onClick();
    }

    private final LinearLayout list;

    public CustomAlertDialog(Context context) {
        super(context);
        list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(list, new LinearLayout.LayoutParams(ScreenUtil.getDialogWidth(), LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void addItem(String itemText, final onSeparateItemClickListener listener) {
        TextView item = new TextView(getContext());
        item.setText(itemText);
        int pad = ScreenUtil.dip2px(16);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick();
            }
        });
        list.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
}
