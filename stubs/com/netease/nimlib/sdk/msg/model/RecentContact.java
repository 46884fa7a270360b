/* Stand-in for the NetEase NIM SDK interface of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): one conversation in the recent list, described by its latest stored message. */
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public interface RecentContact {
    String getContactId();

    SessionTypeEnum getSessionType();

    /** Tag set on the conversation by the app; 0 when none. */
    long getTag();

    long getTime();

    int getUnreadCount();

    MsgTypeEnum getMsgType();

    String getContent();

    MsgAttachment getAttachment();
}
