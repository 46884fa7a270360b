/*
 * Renders a short-information message as a text bubble with an optional translation line
 * underneath. The body text is not taken from the message content; it is chosen from the
 * attachment's short-message type, then run through emoji substitution with link handling.
 * Direction sets gravity, bubble drawable, colours and padding. The translation block appears only
 * when the local extension flags it. The background hooks return 0, and the bubble drawable is set
 * on the text view from the UI kit options instead.
 */
package com.norsanex.mokavideo.session.viewholder;

import android.graphics.Color;
import android.text.Html;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.session.extension.ShortInformationAttachment;
import com.norsanex.mutils.LinkMovementClickMethod;
import com.norsanex.mutils.Utils;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;

import java.util.Map;

public class MsgViewHolderShortMessage extends MsgViewHolderBase {

    protected TextView bodyTextView;
    protected LinearLayout llTranslate;
    protected TextView translateTextBody;


    public MsgViewHolderShortMessage(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = (TextView) findViewById(R.id.nim_message_item_text_body);
        llTranslate = (LinearLayout) findViewById(R.id.ll_translate);
        translateTextBody = (TextView) findViewById(R.id.nim_message_item_text_translate_body);

    }

    @Override
    protected void bindContentView() {

        layoutDirection();

        // Taps on the text are forwarded to onItemClick, and long presses go to the base holder's
        // longClickListener.
        bodyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

        MoonUtil.identifyFaceExpression(NimUIKit.getContext(), bodyTextView, getDisplayText(), ImageSpan.ALIGN_BOTTOM);
        // LinkMovementClickMethod lets link spans in the body react to taps.
        bodyTextView.setMovementMethod(LinkMovementClickMethod.getInstance());
        bodyTextView.setOnLongClickListener(longClickListener);

        Map<String, Object> contentMap = message.getLocalExtension();
        // The translation shows only when the map exists and showTrans is true; translateText is
        // parsed as HTML and flattened to a string before emoji substitution. Otherwise the block
        // is hidden, so a recycled row loses an earlier translation.
        if (contentMap != null && Utils.isTrue((Boolean) contentMap.get("showTrans"))) {
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), translateTextBody, String.valueOf(Html.fromHtml((String)contentMap.get("translateText"))), ImageSpan.ALIGN_BOTTOM);
            llTranslate.setVisibility(View.VISIBLE);
        } else {
            llTranslate.setVisibility(View.GONE);
        }
    }


    private void layoutDirection() {
        // Received bubbles sit left with the left drawable and black text, and sent ones sit right
        // with white text. The 15dp horizontal padding goes on the left for received bubbles and
        // on the right for sent ones, with 10dp on the other side and 8dp top and bottom.
        if (isReceivedMessage()) {
            setTextGravity(bodyTextView, Gravity.LEFT);
            bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
            bodyTextView.setTextColor(Color.BLACK);
            bodyTextView.setLinkTextColor(Color.parseColor("#1a91fe"));
            bodyTextView.setPadding(ScreenUtil.dip2px(15), ScreenUtil.dip2px(8), ScreenUtil.dip2px(10), ScreenUtil.dip2px(8));
        } else {
            setTextGravity(bodyTextView, Gravity.RIGHT);
            bodyTextView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightBackground);
            bodyTextView.setTextColor(Color.WHITE);
            bodyTextView.setLinkTextColor(Color.parseColor("#ddffffff"));
            bodyTextView.setPadding(ScreenUtil.dip2px(10), ScreenUtil.dip2px(8), ScreenUtil.dip2px(15), ScreenUtil.dip2px(8));
        }
    }

    private void setTextGravity(View view, int gravity) {
        // Changes gravity on the existing params in place; the cast requires a LinearLayout
        // parent.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.gravity = gravity;
    }

    protected String getDisplayText() {
        ShortInformationAttachment attachment = (ShortInformationAttachment) message.getAttachment();
        // Type 1 maps to the video-chat appointment text; any other type shows the
        // unsupported-message text.
        if (attachment.getShortMessageType() == 1) {
            return context.getString(R.string.nim_appointment_video_chat_des);
        }
        return context.getString(R.string.unsupport_desc);
    }

    @Override
    protected int getContentResId() {
        return R.layout.nim_message_item_text;
    }

    @Override
    protected int leftBackground() {
        return 0;
    }

    @Override
    protected int rightBackground() {
        return 0;
    }


}
