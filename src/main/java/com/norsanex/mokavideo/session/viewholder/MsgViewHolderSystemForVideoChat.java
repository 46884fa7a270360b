/*
 * Shows a system message in the video-chat list by writing the message's plain content into
 * tv_msg. Nothing else is bound per message; the adapter passed to the constructor is kept in a
 * field but unused in convert.
 */
package com.norsanex.mokavideo.session.viewholder;

import com.norsanex.mokavideo.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 系统消息
 */

public class MsgViewHolderSystemForVideoChat extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    protected BaseMultiItemFetchLoadAdapter adapter;

    public MsgViewHolderSystemForVideoChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage message, int position, boolean isScrolling) {
        holder.setText(R.id.tv_msg, message.getContent());
    }

}
