/*
 * Renders a call-billing chat message: an icon plus a line giving the call duration and the amount
 * earned or spent, depending on message direction. It reuses the call-record layout and view ids.
 * Binding runs only when an attachment exists, and a tap goes to the adapter's call-message
 * handler.
 */
package com.norsanex.mokavideo.session.viewholder;

import android.widget.ImageView;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.App;
import com.netease.nim.avchatkit.customattachment.CostInformationAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;

public class MsgViewHolderCostInformation extends MsgViewHolderBase {

    private ImageView typeImage;
    private TextView statusLabel;

    public MsgViewHolderCostInformation(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        statusLabel = (TextView) findViewById(R.id.message_item_avchat_state);
    }

    @Override
    protected void bindContentView() {
        if (message.getAttachment() == null) {
            return;
        }
        layoutByDirection();
        refreshContent();
    }

    @Override
    protected void onItemClick() {
        getMsgAdapter().getEventListener().onClickAVChatMessage(message);
    }

    private void layoutByDirection() {

         // Received messages count as income and get the income icon; sent ones get the spend
         // icon.
         if (isReceivedMessage()) {
             typeImage.setImageResource(R.drawable.nim_ic_income);
         } else {
        typeImage.setImageResource(R.drawable.nim_ic_spend);
        }
    }

    private void refreshContent() {
        statusLabel.setText(getShowMsg());
    }

    private String getShowMsg() {
        // Both templates take the duration from TimeUtil.secToTime in their first slot. The second
        // slot takes getGoldBar for received messages and getHiCoin for sent ones, so each side
        // sees a different amount field.
        CostInformationAttachment attachment = (CostInformationAttachment) message.getAttachment();
        if (isReceivedMessage()) {
            return String.format(App.getApplication().getResources().getString(R.string.nim_call_income), TimeUtil.secToTime(attachment.getTimeStamp()), attachment.getGoldBar());
        }
        return String.format(App.getApplication().getResources().getString(R.string.nim_call_cost), TimeUtil.secToTime(attachment.getTimeStamp()), attachment.getHiCoin());

    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_avchat;
    }

    @Override
    protected int leftBackground() {
        return R.drawable.nim_message_left_pink_bg;
    }

    @Override
    protected int rightBackground() {
        return R.drawable.nim_message_right_pink_bg;
    }

}
