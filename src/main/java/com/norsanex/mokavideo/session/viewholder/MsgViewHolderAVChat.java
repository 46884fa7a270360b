/*
 * Renders a call-record chat message as a video-call icon and one line of status text, chosen from
 * the record's state and the message direction. The base holder drives binding. inflateContentView
 * caches the two views, then bindContentView, which skips messages without an attachment, sets the
 * icon and the text. bindHolder makes every row full width, wraps its height and makes it visible.
 * A tap passes the message to the adapter's event listener.
 */
package com.norsanex.mokavideo.session.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.App;
import com.netease.nim.avchatkit.customattachment.CallRecordsAttachment;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

public class MsgViewHolderAVChat extends MsgViewHolderBase {

    private ImageView typeImage;
    private TextView statusLabel;

    public MsgViewHolderAVChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        typeImage = (ImageView) findViewById(R.id.message_item_avchat_type_img);
        statusLabel = (TextView) findViewById(R.id.message_item_avchat_state);
    }

    @Override
    protected void bindContentView() {
        // Returning early leaves both views untouched, so getShowMsg never casts a null
        // attachment.
        if (message.getAttachment() == null) {
            return;
        }
        layoutByDirection();
        refreshContent();
    }

    @Override
    protected void bindHolder(BaseViewHolder holder) {
        // The row's layout params are reset and reapplied on every bind, so a recycled row always
        // spans the list width and sizes to its content. The cast assumes the row sits directly in
        // a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.getConvertView().getLayoutParams();
        layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
        layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;
        holder.getConvertView().setVisibility(View.VISIBLE);
        holder.getConvertView().setLayoutParams(layoutParams);
    }

    @Override
    protected void onItemClick() {
        getMsgAdapter().getEventListener().onClickAVChatMessage(message);
    }

    private void layoutByDirection() {
        // Both directions use the same video drawable; only the status text depends on direction.
        typeImage.setImageResource(R.drawable.avchat_right_type_video);
    }

    private void refreshContent() {
        statusLabel.setText(getShowMsg());
    }

    //获得消息
    private String getShowMsg() {
        // The cast assumes a CallRecordsAttachment. Missed, Rejected and Canceled each split on
        // isReceivedMessage. For example, a Rejected record on an incoming message yields
        // nim_you_not_declined_call, and on an outgoing one it yields
        // nim_other_people_declined_call.
        CallRecordsAttachment attachment = (CallRecordsAttachment) message.getAttachment();
        if (attachment.getState() == CallRecordsAttachment.RecordState.Missed.getValue() && isReceivedMessage()) {
            return App.getApplication().getString(R.string.nim_you_not_answered);
        } else if (attachment.getState() == CallRecordsAttachment.RecordState.Missed.getValue() && !isReceivedMessage()) {
            return App.getApplication().getString(R.string.nim_other_people_not_answered);
        } else if (attachment.getState() == CallRecordsAttachment.RecordState.Rejected.getValue() && !isReceivedMessage()) {
            return App.getApplication().getString(R.string.nim_other_people_declined_call);
        } else if (attachment.getState() == CallRecordsAttachment.RecordState.Rejected.getValue() && isReceivedMessage()) {
            return App.getApplication().getString(R.string.nim_you_not_declined_call);
        } else if (attachment.getState() == CallRecordsAttachment.RecordState.Canceled.getValue() && !isReceivedMessage()) {
            return App.getApplication().getString(R.string.nim_you_not_cancelled_call);
        } else if (attachment.getState() == CallRecordsAttachment.RecordState.Canceled.getValue() && isReceivedMessage()) {
            return App.getApplication().getString(R.string.nim_other_people_cancelled_call);
        }

        // Any state other than the three handled above falls through to the generic video-call
        // label.
        return App.getApplication().getString(R.string.nim_video_call);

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
