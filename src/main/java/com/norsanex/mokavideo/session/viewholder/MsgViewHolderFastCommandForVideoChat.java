/*
 * Renders a quick-command message in the video-chat list as one line: the sender's name, a colon,
 * then the command text, with emoji images substituted. Direction sets the name and its colour.
 * Received messages use the sender's nick, and sent ones use the localized "me" string. The holder
 * keeps the adapter and the last bound message as fields, and convert overwrites the message on
 * every bind.
 */
package com.norsanex.mokavideo.session.viewholder;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.session.adapter.MsgForVideoChatAdapter;
import com.norsanex.mokavideo.session.extension.FastCommandAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgViewHolderFastCommandForVideoChat extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    protected BaseMultiItemFetchLoadAdapter adapter;
    private IMMessage message;

    public MsgViewHolderFastCommandForVideoChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {

        message = data;
        // The cast assumes the adapter routes only FastCommandAttachment messages to this holder.
        FastCommandAttachment attachment = (FastCommandAttachment) message.getAttachment();
        String str = attachment.getMessageContent();
        String nick;
        int color;
        if (isReceivedMessage(message)) {
            nick = message.getFromNick();
            color = Color.parseColor("#FF93AF");//收到的消息
        } else {
            nick = holder.getContext().getResources().getString(R.string.tv_me);
            color = Color.parseColor("#8BBBF7");//自己的发送的消息
        }

        // The colour span covers indices 0 to nick.length(), so only the name is tinted. For nick
        // "Ann" and text "hi", the string is "Ann: hi" and the span covers "Ann".
        SpannableString spannableString = new SpannableString(nick + ": " + str);
        spannableString.setSpan(new ForegroundColorSpan(color), 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //表情
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), holder.getView(R.id.tv_msg), spannableString, ImageSpan.ALIGN_BOTTOM);

        setOnClickListener();
    }

    private void setOnClickListener() {
    }

    protected final MsgForVideoChatAdapter getMsgAdapter() {
        return (MsgForVideoChatAdapter) adapter;
    }

    protected boolean isReceivedMessage(IMMessage message){
        return message.getDirect() == MsgDirectionEnum.In;
    }
}
