/*
 * Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): one message row of the private chat list. It builds the row frame in code (time line,
 * avatar, sending/failed mark, content box) once per row view, puts the subclass's content layout
 * (getContentResId, 0 for none) into the content box, and then lets the subclass find and fill its views.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.session.module.list.MsgAdapter;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public abstract class MsgViewHolderBase extends RecyclerViewHolder<BaseMultiItemFetchLoadAdapter, BaseViewHolder, IMMessage> {

    protected Context context;
    protected IMMessage message;
    protected View view;
    protected FrameLayout contentContainer;

    private TextView timeView;
    private LinearLayout row;
    private HeadImageView avatarLeft;
    private HeadImageView avatarRight;
    private ProgressBar progressBar;
    private TextView alertView;

    /** Long press on the content: handed to the list's event listener. */
    protected View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            MsgAdapter.ViewHolderEventListener listener = getMsgAdapter().getEventListener();
            return listener != null && listener.onViewHolderLongClick(v, message);
        }
    };

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    protected abstract int getContentResId();

    protected abstract void inflateContentView();

    protected abstract void bindContentView();

    /** Last step of each bind, for changes to the whole row. */
    protected void bindHolder(BaseViewHolder holder) {
    }

    protected void onItemClick() {
    }

    protected int leftBackground() {
        return NimUIKitImpl.getOptions().messageLeftBackground;
    }

    protected int rightBackground() {
        return NimUIKitImpl.getOptions().messageRightBackground;
    }

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    protected final View findViewById(int id) {
        return view.findViewById(id);
    }

    protected final MsgAdapter getMsgAdapter() {
        return (MsgAdapter) getAdapter();
    }

    @Override
    public void convert(BaseViewHolder holder, IMMessage data, int position, boolean isScrolling) {
        view = holder.getConvertView();
        context = holder.getContext();
        message = data;
        if (contentContainer == null) {
            buildFrame((ViewGroup) view);
            if (getContentResId() != 0) {
                LayoutInflater.from(context).inflate(getContentResId(), contentContainer, true);
            }
            inflateContentView();
        }
        refreshFrame();
        bindContentView();
        bindHolder(holder);
    }

    /**
     * The UIKit class inflates its row frame from a layout resource and also shows a sender name
     * line and read-receipt text. This stub builds only the time line, avatars, status mark and
     * content box, in code.
     */
    private void buildFrame(ViewGroup root) {
        int pad = ScreenUtil.dip2px(8);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad / 2, pad, pad / 2);

        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        timeView.setTextSize(12);
        timeView.setTextColor(Color.GRAY);
        column.addView(timeView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int avatarSize = ScreenUtil.dip2px(40);
        avatarLeft = new HeadImageView(context);
        row.addView(avatarLeft, new LinearLayout.LayoutParams(avatarSize, avatarSize));

        FrameLayout status = new FrameLayout(context);
        progressBar = new ProgressBar(context);
        status.addView(progressBar, new FrameLayout.LayoutParams(ScreenUtil.dip2px(20), ScreenUtil.dip2px(20), Gravity.CENTER));
        alertView = new TextView(context);
        alertView.setText("!");
        alertView.setTextColor(Color.RED);
        alertView.setTextSize(18);
        status.addView(alertView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout.LayoutParams statusParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        statusParams.gravity = Gravity.CENTER_VERTICAL;
        row.addView(status, statusParams);

        contentContainer = new FrameLayout(context);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.setMargins(pad, 0, pad, 0);
        row.addView(contentContainer, contentParams);

        avatarRight = new HeadImageView(context);
        row.addView(avatarRight, new LinearLayout.LayoutParams(avatarSize, avatarSize));
        column.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        contentContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
        contentContainer.setOnLongClickListener(longClickListener);
        View.OnClickListener avatarClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarClicked(context, message);
                }
            }
        };
        View.OnLongClickListener avatarLongClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                SessionEventListener listener = NimUIKitImpl.getSessionListener();
                if (listener != null) {
                    listener.onAvatarLongClicked(context, message);
                }
                return true;
            }
        };
        avatarLeft.setOnClickListener(avatarClick);
        avatarRight.setOnClickListener(avatarClick);
        avatarLeft.setOnLongClickListener(avatarLongClick);
        avatarRight.setOnLongClickListener(avatarLongClick);
        alertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MsgAdapter.ViewHolderEventListener listener = getMsgAdapter().getEventListener();
                if (listener != null) {
                    listener.onFailedBtnClick(message);
                }
            }
        });
    }

    /** Received rows sit left with the avatar first; sent rows sit right with their sending or failed mark. */
    private void refreshFrame() {
        boolean received = isReceivedMessage();
        if (getMsgAdapter().needShowTime(message)) {
            timeView.setVisibility(View.VISIBLE);
            timeView.setText(TimeUtil.getTimeShowString(message.getTime(), false));
        } else {
            timeView.setVisibility(View.GONE);
        }
        row.setGravity(received ? Gravity.START : Gravity.END);
        avatarLeft.setVisibility(received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(received ? View.GONE : View.VISIBLE);
        (received ? avatarLeft : avatarRight).loadBuddyAvatar(message.getFromAccount());
        progressBar.setVisibility(!received && message.getStatus() == MsgStatusEnum.sending ? View.VISIBLE : View.GONE);
        alertView.setVisibility(!received && message.getStatus() == MsgStatusEnum.fail ? View.VISIBLE : View.GONE);
        contentContainer.setBackgroundResource(received ? leftBackground() : rightBackground());
    }
}
