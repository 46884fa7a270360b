package com.norsanex.mokavideo.session.viewholder;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

/**
 * Tip messages (such as a revoke notice): the message text in grey, centred, without a bubble.
 */
public class MsgViewHolderTip extends MsgViewHolderBase {

    protected TextView notificationTextView;

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        notificationTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
    }

    @Override
    protected void bindContentView() {
        // Gravity and colour are set on every bind, because the layout is the ordinary text
        // item's.
        notificationTextView.setGravity(Gravity.CENTER);
        notificationTextView.setTextColor(Color.GRAY);
        // Shown as plain text.
        notificationTextView.setText(message.getContent());
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected int leftBackground() {
        // 0 leaves the message with no bubble on either side.
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }
}
