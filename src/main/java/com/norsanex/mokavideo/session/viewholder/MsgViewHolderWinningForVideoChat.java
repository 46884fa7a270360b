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
import com.norsanex.mutils.ToolUtils;
import com.netease.nim.avchatkit.customattachment.WinningInformationAttachment;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * Renders a lucky-gift win as "sender gift xcount" followed by the highlighted multiple and the
 * coins won, with the sender's level badge like the gift line.
 */
public class MsgViewHolderWinningForVideoChat extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    private IMMessage message;

    public MsgViewHolderWinningForVideoChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {

        message = data;
        // The cast assumes only WinningInformationAttachment messages reach this holder. Any other
        // attachment throws ClassCastException.
        WinningInformationAttachment attachment = (WinningInformationAttachment) message.getAttachment();

        TextView tvLevel = holder.getView(R.id.tv_level);

        // Same level badge handling as the gift line: hidden and cleared when there is no level.
        if (message.getLocalExtension() != null && message.getLocalExtension().get("level") != null) {
            tvLevel.setVisibility(View.VISIBLE);
            // Whatever object is stored becomes its string form.
            tvLevel.setText(message.getLocalExtension().get("level") + "");
        } else {
            tvLevel.setVisibility(View.GONE);
            tvLevel.setText("");
        }

        String fromAndGift = attachment.getFromNick() + " " + attachment.getGiftName() + " x" + attachment.getGiftNumber();
        if (tvLevel.getVisibility() == View.VISIBLE) {//等级显示时前面留出空格
            // Eleven spaces. The span offsets below are measured after this, so they include the
            // padding.
            fromAndGift = "           " + fromAndGift;
        }
        // A multiple of 10 and 500 coins give "  x10  +500".
        String winning = "  x" + attachment.getWinningMultiple() + "  +" + attachment.getWinningMoney();

        int color = Color.parseColor("#FFEB3F");

        String rectStr = fromAndGift + winning;
        if (ToolUtils.getLanguage() != 4) {
            // Wrapping as left-to-right keeps the line in the order it was built when it holds
            // right-to-left names.
            rectStr = BidiFormatter.getInstance().unicodeWrap(rectStr, TextDirectionHeuristics.LTR);
        }
        SpannableString spannableString = new SpannableString(rectStr);
        // Only the winning part is coloured. The sender and gift part keeps the view's colour.
        spannableString.setSpan(new ForegroundColorSpan(color), fromAndGift.length(), fromAndGift.length() + winning.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        holder.setText(R.id.tv_msg, spannableString);
    }
}
