/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): the built-in row for text messages, also used for any message kind with no registered row; its text view is made in code. */
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

public class MsgViewHolderText extends MsgViewHolderBase {

    private TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = new TextView(context);
        bodyTextView.setTextSize(15);
        bodyTextView.setTextColor(Color.BLACK);
        bodyTextView.setMaxWidth(ScreenUtil.dip2px(240));
        bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        contentContainer.addView(bodyTextView);
    }

    @Override
    protected void bindContentView() {
        bodyTextView.setBackgroundColor(isReceivedMessage() ? 0xFFEEEEEE : 0xFFCDE6FF);
        String text = message.getContent();
        MoonUtil.identifyFaceExpression(context, bodyTextView, TextUtils.isEmpty(text) ? "[Unsupported message]" : text, ImageSpan.ALIGN_BOTTOM);
    }
}
