/*
 * Stand-in for the NetEase NIM SDK's internal message class (com.netease.nimlib:basesdk is not served in a
 * usable version): the IMMessage made by MessageBuilder and held in the in-process store (ImStore).
 */
package com.netease.nimlib.impl;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomMessageConfig;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.NIMAntiSpamOption;

import java.util.Map;
import java.util.UUID;

public class ImMessage implements IMMessage {

    String uuid;
    String sessionId;
    SessionTypeEnum sessionType;
    String fromAccount;
    String fromNick;
    MsgTypeEnum msgType;
    MsgDirectionEnum direct;
    MsgStatusEnum status;
    AttachStatusEnum attachStatus = AttachStatusEnum.def;
    String content;
    MsgAttachment attachment;
    Map<String, Object> localExtension;
    Map<String, Object> remoteExtension;
    CustomMessageConfig config;
    String pushContent;
    Map<String, Object> pushPayload;
    MemberPushOption memberPushOption;
    NIMAntiSpamOption antiSpamOption;
    long time;
    /** Set on a received copy until its conversation is opened (store only). */
    boolean unread;

    /** A new message from the given account, stamped now, not yet sent. */
    public static ImMessage outgoing(String from, String sessionId, SessionTypeEnum sessionType, MsgTypeEnum msgType,
                                     String content, MsgAttachment attachment) {
        ImMessage m = new ImMessage();
        m.uuid = UUID.randomUUID().toString().replace("-", "");
        m.sessionId = sessionId;
        m.sessionType = sessionType;
        m.fromAccount = from;
        m.msgType = msgType;
        m.direct = MsgDirectionEnum.Out;
        m.status = MsgStatusEnum.sending;
        m.content = content;
        m.attachment = attachment;
        m.time = System.currentTimeMillis();
        return m;
    }

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    @Override
    public MsgTypeEnum getMsgType() {
        return msgType;
    }

    @Override
    public MsgStatusEnum getStatus() {
        return status;
    }

    @Override
    public void setStatus(MsgStatusEnum status) {
        this.status = status;
    }

    @Override
    public void setDirect(MsgDirectionEnum direct) {
        this.direct = direct;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return direct;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    @Override
    public String getFromAccount() {
        return fromAccount;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    @Override
    public MsgAttachment getAttachment() {
        return attachment;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return attachStatus;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatus) {
        this.attachStatus = attachStatus;
    }

    @Override
    public CustomMessageConfig getConfig() {
        return config;
    }

    @Override
    public void setConfig(CustomMessageConfig config) {
        this.config = config;
    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return remoteExtension;
    }

    @Override
    public void setRemoteExtension(Map<String, Object> remoteExtension) {
        this.remoteExtension = remoteExtension;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return localExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> localExtension) {
        this.localExtension = localExtension;
    }

    @Override
    public String getPushContent() {
        return pushContent;
    }

    @Override
    public void setPushContent(String pushContent) {
        this.pushContent = pushContent;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return pushPayload;
    }

    @Override
    public void setPushPayload(Map<String, Object> pushPayload) {
        this.pushPayload = pushPayload;
    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return memberPushOption;
    }

    @Override
    public void setMemberPushOption(MemberPushOption pushOption) {
        this.memberPushOption = pushOption;
    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return antiSpamOption;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {
        this.antiSpamOption = nimAntiSpamOption;
    }

    /** No content check or upload happens in the store, so these two switches have nothing to act on. */
    @Override
    public void setClientAntiSpam(boolean isClientAntiSpam) {
    }

    @Override
    public void setForceUploadFile(boolean isForce) {
    }

    /** The store keeps no P2P read receipts. */
    @Override
    public boolean isRemoteRead() {
        return false;
    }

    /** Every message is made in this process, on Android (client type 1). */
    @Override
    public int getFromClientType() {
        return 1;
    }

    /** Team receipts: the store has no teams. */
    @Override
    public boolean needMsgAck() {
        return false;
    }

    /**
     * In this stub asking for a team receipt does nothing, so needMsgAck stays false; in the SDK
     * it marks the message as wanting one.
     */
    @Override
    public void setMsgAck() {
    }

    @Override
    public boolean hasSendAck() {
        return false;
    }

    @Override
    public int getTeamMsgAckCount() {
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return 0;
    }

    @Override
    public boolean isTheSame(IMMessage message) {
        return message != null && uuid.equals(message.getUuid());
    }
}
