/* Stand-in for the NetEase NIM SDK interface of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): sending and the local message history of the current account, served by the in-process store. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

public interface MsgService {

    /**
     * Stores the message for the sender and for the receiving account, marks it sent and hands it to
     * the receiver's observeReceiveMessage observers. resend sends a failed message again.
     */
    InvocationFuture<Void> sendMessage(IMMessage msg, boolean resend);

    /** Removes the message from the current account's history. */
    void deleteChattingHistory(IMMessage message);

    /** Saves the message's local extension and status into the current account's history. */
    void updateIMMessage(IMMessage message);

    /** Parser for custom attachments read back from the store. */
    void registerCustomAttachmentParser(MsgAttachmentParser customParser);

    /** Unread received messages over all conversations of the current account. */
    int getTotalUnreadCount();

    /** Conversations of the current account, newest first. */
    InvocationFuture<List<RecentContact>> queryRecentContacts();

    /**
     * Up to limit messages of one conversation, oldest first, leaving out the offset newest ones.
     */
    InvocationFuture<List<IMMessage>> queryMessageList(String account, SessionTypeEnum sessionType, long offset, int limit);

    /**
     * The conversation shown on screen: its messages are marked read, and new ones arriving in it
     * are not counted unread. A null account means none.
     */
    void setChattingAccount(String account, SessionTypeEnum sessionType);
}
