/*
 * Adapts a list of IMMessage objects to a multi-type RecyclerView list, choosing one of eight item
 * types per message and a layout and view-holder class for each type. It also tracks which
 * messages should show a timestamp row. The set timedItems and the anchor lastShowTimeItem are
 * shared by the batch update, the single-message check and the delete path, so they have to be
 * updated together. Listeners and the container are stored here so the view holders can reach them
 * through the getters.
 */
package com.norsanex.mokavideo.session.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.session.extension.FastCommandAttachment;
import com.norsanex.mokavideo.session.viewholder.MsgViewHolderFastCommandForVideoChat;
import com.norsanex.mokavideo.session.viewholder.MsgViewHolderGiftForVideoChat;
import com.norsanex.mokavideo.session.viewholder.MsgViewHolderSystemForVideoChat;
import com.norsanex.mokavideo.session.viewholder.MsgViewHolderTextForVideoChat;
import com.norsanex.mokavideo.session.viewholder.MsgViewHolderWinningForVideoChat;
import com.norsanex.mokavideo.utils.IdViewListener;
import com.norsanex.mutils.Utils;
import com.netease.nim.avchatkit.customattachment.GiftInformationAttachment;
import com.netease.nim.avchatkit.customattachment.WinningInformationAttachment;
import com.netease.nim.avchatkit.module.AvChatClick;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Desc  直播间消息适配
 */
public class MsgForVideoChatAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {

    /**
     * Item-type keys registered in the constructor and returned by getViewType. Several types
     * reuse the same layout and view holder, so the key mainly keeps the attachment-based and
     * chat-room-flag-based paths apart.
     */
    private final int TEXT_MSG = 0;
    private final int GIFT_MSG = 1;
    private final int FAST_MSG = 2;
    private final int WINNING_MSG = 3;
    private final int CHATROOM_TEXT_MSG = 4;
    private final int CHATROOM_SYS_MSG = 5;
    private final int CHATROOM_GIFT_MSG = 6;
    private final int CHATROOM_WINNING_MSG = 7;

    // 时间显示的item
    private Set<String> timedItems = new HashSet<>();
    /**
     * Most recent message that was given a timestamp. New messages are compared against it to
     * decide whether enough time has passed to show another one.
     */
    private IMMessage lastShowTimeItem;

    private ViewHolderEventListener eventListener;
    private Container container;
    //音视频聊天室点击事件
    private AvChatClick avchatCLick;
    IdViewListener mListener;
    private String messageId;

    /**
     * Each addItemType call binds a type key to a layout and a holder class. A type returned by
     * getViewType with no binding here would have nothing to inflate.
     */
    public MsgForVideoChatAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);

        addItemType(TEXT_MSG, R.layout.nim_message_item_text_for_video_chat, MsgViewHolderTextForVideoChat.class);
        addItemType(GIFT_MSG, R.layout.nim_message_item_gift_text_for_video_chat, MsgViewHolderGiftForVideoChat.class);
        addItemType(FAST_MSG, R.layout.nim_message_item_text_for_video_chat, MsgViewHolderFastCommandForVideoChat.class);
        addItemType(WINNING_MSG, R.layout.nim_message_item_gift_text_for_video_chat, MsgViewHolderWinningForVideoChat.class);
        addItemType(CHATROOM_TEXT_MSG, R.layout.nim_message_item_text_for_video_chat, MsgViewHolderTextForVideoChat.class);
        addItemType(CHATROOM_SYS_MSG, R.layout.nim_message_item_system_chatroom_video_chat, MsgViewHolderSystemForVideoChat.class);
        addItemType(CHATROOM_GIFT_MSG, R.layout.nim_message_item_gift_text_for_video_chat, MsgViewHolderGiftForVideoChat.class);
        addItemType(CHATROOM_WINNING_MSG, R.layout.nim_message_item_gift_text_for_video_chat, MsgViewHolderWinningForVideoChat.class);

        this.container = container;
    }

    @Override
    protected int getViewType(IMMessage message) {
        // Checks run in a fixed order: attachment classes first, then the local-extension flags. A
        // message with both a gift attachment and the nimtextmsg flag becomes GIFT_MSG. A message
        // that matches nothing falls back to TEXT_MSG.
        if (message.getAttachment() != null && message.getAttachment() instanceof GiftInformationAttachment) {
            return GIFT_MSG;
        } else if (message.getAttachment() != null && message.getAttachment() instanceof FastCommandAttachment) {
            return FAST_MSG;
        } else if (message.getAttachment() != null && message.getAttachment() instanceof WinningInformationAttachment) {
            return WINNING_MSG;
        } else if (message.getLocalExtension() != null && Utils.isTrue(((Boolean) message.getLocalExtension().get("nimtextmsg")))) {
            return CHATROOM_TEXT_MSG;
        } else if (message.getLocalExtension() != null && Utils.isTrue(((Boolean) message.getLocalExtension().get("nimsysmsg")))) {
            return CHATROOM_SYS_MSG;
        } else if (message.getLocalExtension() != null && Utils.isTrue(((Boolean) message.getLocalExtension().get("nimgiftmsg")))) {
            return CHATROOM_GIFT_MSG;
        } else if (message.getLocalExtension() != null && Utils.isTrue(((Boolean) message.getLocalExtension().get("nimwinningmsg")))) {
            return CHATROOM_WINNING_MSG;
        } else {
            return TEXT_MSG;
        }
    }

    @Override
    protected String getItemKey(IMMessage message) {
        // The UUID is also the key stored in timedItems, so the identity used for diffing matches
        // the identity used for timestamps.
        return message.getUuid();
    }

    public void setEventListener(ViewHolderEventListener eventListener) {
        this.eventListener = eventListener;
    }

    public ViewHolderEventListener getEventListener() {
        return eventListener;
    }

    public void deleteItem(IMMessage messageItem, boolean isRelocateTime) {
        if (messageItem == null) {
            return;
        }

        // Finds the index by a linear scan with isTheSame. If nothing matches, index ends equal to
        // getDataSize(), and the bounds check below skips the removal.
        int index = 0;
        for (IMMessage item : getData()) {
            if (item.isTheSame(messageItem)) {
                break;
            }
            index++;
        }
        if (index < getDataSize()) {
            remove(index);
            if (isRelocateTime) {
                // Runs after remove(), so the list has already shifted and position now points at
                // the item that followed the deleted one.
                relocateShowTimeItemAfterDelete(messageItem, index);    // 被删项已从getItems()中删除，需要调整时间
            }
        }
    }

    /**
     * 是否显示时间item
     */
    public boolean needShowTime(IMMessage message) {
        return timedItems.contains(message.getUuid());
    }

    // 更新时间显示
    public void updateShowTimeItem(List<IMMessage> items, boolean fetchMode, boolean update) {
        // In fetch mode the anchor starts as null, so the first message of the batch always gets a
        // timestamp. Otherwise comparison continues from the last message shown before.
        IMMessage anchor = fetchMode ? null : lastShowTimeItem;   // 加载历史消息时, anchor == null
        for (IMMessage message : items) {
            boolean update2 = setShowTimeFlag(message, anchor);
            if (update2) {
                anchor = message;
            }
        }

        // When update is false, the walk still marks timedItems, but the stored anchor is left as
        // it was.
        if (update) {
            lastShowTimeItem = anchor;
        }
    }

    /**
     * 非强制隐藏的情况下，和上一条消息（anchor）比较，间隔达到设定值时，显示时间item
     */
    private boolean setShowTimeFlag(IMMessage message, IMMessage anchor) {
        // Returns true when the message becomes the new anchor. Messages that are always hidden,
        // or that fall inside the interval, return false and leave the anchor unchanged. Example
        // with a 300000 ms interval option and the anchor at time 0: a message at 100000 is
        // hidden, and a message at 400000 is shown and becomes the anchor.
        boolean update = true;
        if (hideTimeAlways(message)) {
            setShowTime(message, false);
        } else {
            if (anchor == null) {
                setShowTime(message, true);
                return update;
            }
            long time = anchor.getTime();

            long now = message.getTime();
            long interval = now - time;
            if (interval == 0) {
                // 时间相同，显示时间并更新lastShowTimeItem
                setShowTime(message, true);
                // An equal timestamp also writes the field lastShowTimeItem directly, whatever the
                // caller later does with its update flag.
                lastShowTimeItem = message;
                return update;
            } else if (interval < NimUIKitImpl.getOptions().displayMsgTimeWithInterval) {
                setShowTime(message, false);
                return false;
            } else {
                setShowTime(message, true);
                return update;
            }
        }
        return false;
    }

    private void setShowTime(IMMessage message, boolean show) {
        if (show) {
            timedItems.add(message.getUuid());
        } else {
            timedItems.remove(message.getUuid());
        }
    }

    /**
     * 删除一行item后，更新时间显示逻辑
     */
    private void relocateShowTimeItemAfterDelete(IMMessage delete, int position) {
        // Only deleting a message that had a timestamp affects the other messages.
        if (!needShowTime(delete)) {
            return;
        }

        // 删除了带时间显示的item，需要作特殊处理
        setShowTime(delete, false);
        if (getDataSize() > 0) {
            IMMessage item = null;
            // Example: with five items, deleting index 4 leaves four items, so position 4 equals
            // the size and the previous item, index 3, inherits the timestamp. Otherwise the item
            // now at position inherits it.
            if (position == getDataSize()) {
                // 删掉的是最后一条消息，需要显示上一条消息时间
                item = getItem(position - 1);
            } else {
                // 显示被删消息的下一条消息时间
                item = getItem(position);
            }

            // 显示item时间，并且刷新当前显示时间的item
            if (hideTimeAlways(item)) {
                setShowTime(item, false);

                if (lastShowTimeItem != null && lastShowTimeItem != null && lastShowTimeItem.isTheSame(delete)) {
                    lastShowTimeItem = null;
                    // Scans from the end backwards for the newest message still marked. If no
                    // message is marked, the anchor stays null.
                    for (int i = getDataSize() - 1; i >= 0; i--) {
                        IMMessage message = getItem(i);
                        if (needShowTime(message)) {
                            lastShowTimeItem = message;
                            break;
                        }
                    }
                }
            } else {
                setShowTime(item, true);
                // The item that took over the timestamp becomes the anchor only if there was no
                // anchor, or if the anchor was the deleted message.
                if (lastShowTimeItem == null || (lastShowTimeItem != null && lastShowTimeItem.isTheSame(delete))) {
                    lastShowTimeItem = item;
                }
            }
        } else {
            // The list is now empty, so no anchor remains.
            lastShowTimeItem = null;
        }
    }

    private boolean hideTimeAlways(IMMessage item) {
        // Chat-room messages never show a timestamp, whatever their type. For other sessions, only
        // notification messages are hidden.
        if (item.getSessionType() == SessionTypeEnum.ChatRoom) {
            return true;
        }
        switch (item.getMsgType()) {
            case notification:
                return true;
            default:
                return false;
        }
    }

    public void setAvchatCLick(final AvChatClick avchatCLick) {
        this.avchatCLick = avchatCLick;
        // Wraps the given AvChatClick in an IdViewListener that forwards only clickId.
        // getIdViewClick returns null until this setter has been called.
        mListener = new IdViewListener() {
            @Override
            public void clickId(String uid) {
                if (avchatCLick != null) {
                    Log.e("MsgForVideoChatAdapter", "点击了3");
                    avchatCLick.clickId(uid);
                }
            }

            @Override
            public void onClick(View v) {

            }

        };
    }

    public IdViewListener getIdViewClick() {
        return mListener;
    }

    public AvChatClick getAvchatCLick() {
        return avchatCLick;
    }

    public interface ViewHolderEventListener {
        void onTranslateClick(IMMessage msg);

        void onHideTranslateClick(IMMessage msg);
    }

    /**
     * Only stores the value for getUuid. Nothing else in this adapter reads it.
     */
    public void setUuid(String uuid) {
        this.messageId = uuid;
    }

    public String getUuid() {
        return messageId;
    }

    public Container getContainer() {
        return container;
    }
}
