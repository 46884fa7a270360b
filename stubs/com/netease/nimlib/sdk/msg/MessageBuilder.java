/* Stand-in for the NetEase NIM SDK class of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): makes outgoing messages from the current account. */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.impl.ImMessage;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageBuilder {

    public static IMMessage createTextMessage(String sessionId, SessionTypeEnum sessionType, String text) {
        return ImMessage.outgoing(NIMClient.getCurrentAccount(), sessionId, sessionType, MsgTypeEnum.text, text, null);
    }

    /** content is the text shown where the attachment cannot be (digests, notifications). */
    public static IMMessage createCustomMessage(String sessionId, SessionTypeEnum sessionType, String content, MsgAttachment attachment) {
        return ImMessage.outgoing(NIMClient.getCurrentAccount(), sessionId, sessionType, MsgTypeEnum.custom, content, attachment);
    }
}
