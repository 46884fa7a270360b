/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): the adapter of the private chat list; each message gets the row class NimUIKitImpl picks for it. */
package com.netease.nim.uikit.business.session.module.list;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nim.uikit.interactive.IMessageShowTimeJudge;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

    /** Row events the chat screen handles. */
    public interface ViewHolderEventListener {
        void onClickAVChatMessage(IMMessage message);

        boolean onViewHolderLongClick(View clickView, IMMessage item);

        void onFailedBtnClick(IMMessage resendMessage);
    }

    /** View type n is the n-th row class met. */
    private final List<Class<? extends MsgViewHolderBase>> rowClasses = new ArrayList<>();
    private ViewHolderEventListener eventListener;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        super(recyclerView, data);
    }

    @Override
    protected int getViewType(IMMessage message) {
        Class<? extends MsgViewHolderBase> cls = NimUIKitImpl.getMsgViewHolderClass(message);
        int type = rowClasses.indexOf(cls);
        if (type < 0) {
            type = rowClasses.size();
            rowClasses.add(cls);
            addItemType(type, 0, cls);
        }
        return type;
    }

    @Override
    protected String getItemKey(IMMessage message) {
        return message.getUuid();
    }

    /** Rows have no layout file: each starts as an empty frame the row holder fills. */
    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        FrameLayout frame = new FrameLayout(parent.getContext());
        frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return frame;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * A message shows its time unless the app's judge hides it, or it follows the message before it by less than
     * the UIKit option displayMsgTimeWithInterval.
     */
    public boolean needShowTime(IMMessage message) {
        IMessageShowTimeJudge judge = NimUIKitImpl.getMessageShowTimeJudge();
        if (judge != null && judge.hideTimeJudge(message)) {
            return false;
        }
        int index = mData.indexOf(message);
        if (index <= 0) {
            return true;
        }
        return message.getTime() - mData.get(index - 1).getTime() >= NimUIKitImpl.getOptions().displayMsgTimeWithInterval;
    }
}
