/*
 * Renders a text message in the video-chat or chat-room list as a coloured, clickable sender name
 * followed by the content. It also handles emoji substitution, an optional level badge and an
 * optional translation line. Non-text messages short-circuit to an unsupported notice. Display
 * flags come from the message's local extension map: showTrans and translateProgress drive the
 * translation line, nimAtepeopleMsg tints the body, and level fills the badge. Tapping the name
 * sends the sender account to the adapter's id-view listener, and tapping a failed translation
 * passes the message to onTranslateClick.
 */
package com.norsanex.mokavideo.session.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.TranslateState;
import com.norsanex.mokavideo.session.adapter.MsgForVideoChatAdapter;
import com.norsanex.mokavideo.utils.Clickable;
import com.norsanex.mokavideo.utils.IdViewListener;
import com.norsanex.mutils.LinkMovementClickMethod;
import com.norsanex.mutils.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

public class MsgViewHolderTextForVideoChat extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    protected BaseMultiItemFetchLoadAdapter adapter;
    private IMMessage message;
    /**
     * Set at the end of each convert, so setOnClickListener attaches to the current row's
     * translation view.
     */
    private View translateView;

    public MsgViewHolderTextForVideoChat(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        message = data;
        // Non-text messages show the unsupported text and hide the translation block, then return
        // before any name or span work.
        if (message.getMsgType() != MsgTypeEnum.text) {
            holder.setText(R.id.tv_msg, holder.getContext().getResources().getString(R.string.unsupport_desc));
            holder.setVisible(R.id.ll_translate, false);
            return;
        }

        boolean isChatRoom = message.getSessionType() == SessionTypeEnum.ChatRoom;
        Map<String, Object> contentMap = message.getLocalExtension();
        boolean isAt = contentMap != null && Utils.isTrue((Boolean) contentMap.get("nimAtepeopleMsg"));

        if (contentMap != null && Utils.isTrue((Boolean) contentMap.get("showTrans"))) {
            holder.setText(R.id.tv_translate_label, holder.getContext().getString(R.string.im_translate) + ": ");
            // Translated shows the HTML-flattened translation in the white colour resource, and
            // Failed shows the failure hint in a fixed error colour. Any other progress, or a
            // missing or false showTrans, hides the block.
            TranslateState curState = TranslateState.enumOfValue((Integer) contentMap.get("translateProgress"));
            if (curState == TranslateState.Translated) {
                MoonUtil.identifyFaceExpression(NimUIKit.getContext(), holder.getView(R.id.tv_translate), String.valueOf(Html.fromHtml((String)contentMap.get("translateText"))), ImageSpan.ALIGN_BOTTOM);
                holder.setTextColor(R.id.tv_translate,holder.getContext().getResources().getColor(R.color.white));
                holder.setVisible(R.id.ll_translate, true);
            }else if (curState == TranslateState.Failed) {
                holder.setText(R.id.tv_translate, holder.getContext().getString(R.string.hint_translate_fail));
                holder.setTextColor(R.id.tv_translate, Color.parseColor("#F1341F"));
                holder.setVisible(R.id.ll_translate, true);
            }else {
                holder.setVisible(R.id.ll_translate, false);
            }
        }else {
            holder.setVisible(R.id.ll_translate, false);
        }

        String nick;
        int color;
        if (isReceivedMessage(message)) {
            nick = message.getFromNick();
            color = Color.parseColor("#CCFFFFFF");//收到的消息
        } else {
            nick = holder.getContext().getResources().getString(R.string.tv_me);
            color = Color.parseColor("#8BBBF7");//自己的发送的消息
        }

        // An @-mention tints the whole body; other messages reset it to white, because the
        // TextView is reused across rows.
        if (isAt) {
            TextView tv = holder.getView(R.id.tv_msg);
            tv.setTextColor(Color.parseColor("#FC7B93"));
        } else {
            TextView tv = holder.getView(R.id.tv_msg);
            tv.setTextColor(Color.parseColor("#FFFFFF"));
        }

        TextView tvLevel = holder.getView(R.id.tv_level);

        // The badge shows only for a non-null level entry and is hidden and cleared otherwise.
        if (message.getLocalExtension() != null && message.getLocalExtension().get("level") != null) {
            tvLevel.setVisibility(View.VISIBLE);
            tvLevel.setText(message.getLocalExtension().get("level") + "");
        } else {
            tvLevel.setVisibility(View.GONE);
            tvLevel.setText("");
        }

        SpannableString spannableString = null;
        // Chat-room lines fill the chatname template with nick and content; other sessions use
        // "nick: content".
        if (isChatRoom) {
            spannableString = new SpannableString(String.format(holder.getContext().getResources().getString(R.string.chatname), nick, this.message.getContent()));
        } else {
            spannableString = new SpannableString(nick + ": " + this.message.getContent());
        }

        ForegroundColorSpan span = new ForegroundColorSpan(color);

        if (isChatRoom) {
            // In chat rooms, the first four characters are made transparent and the name spans
            // shift by four. For nick "Amy", the colour and click spans cover indices 4 to 7 in a
            // chat room and 0 to 3 elsewhere.
            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(span, 4, nick.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(span, 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The cast assumes a MsgForVideoChatAdapter. Each Clickable span carries the sender
        // account, so a tap on the name hands it to the id-view listener.
        IdViewListener idListener = ((MsgForVideoChatAdapter) adapter).getIdViewClick();
        if (isChatRoom) {
            spannableString.setSpan(new Clickable(idListener, message.getFromAccount()), 4, nick.length() + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString.setSpan(new Clickable(idListener, message.getFromAccount()), 0, nick.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }


        TextView textView = holder.getView(R.id.tv_msg);
        textView.setMovementMethod(LinkMovementClickMethod.getInstance());
        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), holder.getView(R.id.tv_msg), spannableString, ImageSpan.ALIGN_BOTTOM);

        translateView = holder.getView(R.id.tv_translate);
        setOnClickListener();
    }

    private void setOnClickListener() {
        translateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Map<String, Object> contentMap = message.getLocalExtension();
                // Progress is read at tap time from the last bound message. Rows with no progress
                // entry ignore taps, and only Failed forwards the message to onTranslateClick.
                if (contentMap == null || contentMap.get("translateProgress") == null){
                    return;
                }
                TranslateState curState = TranslateState.enumOfValue((int) contentMap.get("translateProgress"));
                if (curState==TranslateState.Failed) {
                    getMsgAdapter().getEventListener().onTranslateClick(message);
                }
            }
        });
    }


    protected final MsgForVideoChatAdapter getMsgAdapter() {
        return (MsgForVideoChatAdapter) adapter;
    }

    protected boolean isReceivedMessage(IMMessage message){
        return message.getDirect() == MsgDirectionEnum.In;
    }

}
