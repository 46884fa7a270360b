/*
 * Renders a gift notice in the video-chat list: an optional level badge, then a from/to phrase,
 * then a highlighted gift count and name. The level comes from the message's local extension, not
 * the gift attachment, and the badge's visibility decides whether the phrase is indented. The two
 * localized templates are filled separately so that their lengths can bound the highlight span.
 */
package com.norsanex.mokavideo.session.viewholder;

import android.graphics.Color;
import android.text.BidiFormatter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextDirectionHeuristics;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.session.adapter.MsgForVideoChatAdapter;
import com.norsanex.mutils.ToolUtils;
import com.netease.nim.avchatkit.customattachment.GiftInformationAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MsgViewHolderGiftForVideoChat extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    protected BaseMultiItemFetchLoadAdapter adapter;
    private IMMessage message;

    public MsgViewHolderGiftForVideoChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {

        message = data;
        GiftInformationAttachment attachment = (GiftInformationAttachment) message.getAttachment();

        TextView tvLevel = holder.getView(R.id.tv_level);

        // The badge shows only when the local extension has a non-null level entry. Otherwise it
        // is hidden and cleared, so a recycled row drops an earlier value.
        if (message.getLocalExtension() != null && message.getLocalExtension().get("level") != null) {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(message.getLocalExtension().get("level") + "");
        } else {
            tvLevel.setVisibility(View.GONE);
            tvLevel.setText("");
        }

        String one = holder.getContext().getResources().getString(R.string.nim_gift_desc_white);
        String tow = holder.getContext().getResources().getString(R.string.nim_gift_desc_name);

        // This check reads the visibility set just above, so the level branch must run first.
        if (tvLevel.getVisibility()==View.VISIBLE){//等级显示时前面留出空格
            one = "           "+one;
        }
        String fromAndTo = String.format(one, attachment.getFromNick(), attachment.getToNick());
        String name = String.format(tow, attachment.getNumber(), attachment.getGiftName());

        int color = Color.parseColor("#FFEB3F");

        String rectStr = fromAndTo + name;
        // For any language code other than 4, the whole string is wrapped for left-to-right
        // display with BidiFormatter.
        if (ToolUtils.getLanguage() != 4) {
            rectStr = BidiFormatter.getInstance().unicodeWrap(rectStr, TextDirectionHeuristics.LTR);
        }
        SpannableString spannableString = new SpannableString(rectStr);
        // The highlight starts at fromAndTo.length() and runs for name.length() characters. For a
        // 10-character from/to phrase and a 7-character gift phrase, it covers indices 10 to 17.
        spannableString.setSpan(new ForegroundColorSpan(color), fromAndTo.length(), fromAndTo.length() + name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.tv_msg, spannableString);
    }


    protected final MsgForVideoChatAdapter getMsgAdapter() {
        return (MsgForVideoChatAdapter) adapter;
    }

    protected boolean isReceivedMessage(IMMessage message){
        return message.getDirect() == MsgDirectionEnum.In;
    }

}
