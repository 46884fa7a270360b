package com.netease.nim.avchatkit.avchatevent;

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

/**
 * Carries a chat room message as a plain IMMessage so it can be passed where that interface is
 * expected. Only uuid, session id and type, sender nick and account, content, direction, message
 * type, attachment and local extension are stored. The other interface methods keep nothing and
 * return null, false or zero.
 */
public class ChatRoomMessageEvent implements IMMessage {
    public static final String LEVEL = "level";
    private MsgAttachment attachment;
    /**
     * These package-private fields can be written directly by classes in the same package as well
     * as through the setters below.
     */
    Map<String, Object> mapLocalExtension;
    String content;
    MsgDirectionEnum msgDirectionEnum;
    MsgTypeEnum msgtype;
    String sessionId;
    SessionTypeEnum sessionType;
    String fromNick;
    /**
     * No setter sets uuid here, so it stays null unless written directly from the same package.
     */
    String uuid;
    private String fromAccount;

    @Override
    public String getUuid() {
        return uuid;
    }

    @Override
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public SessionTypeEnum getSessionType() {
        return sessionType;
    }

    public void setSessionType(SessionTypeEnum sessionTypeEnum) {
        this.sessionType = sessionTypeEnum;
    }

    @Override
    public String getFromNick() {
        return fromNick;
    }

    public void setFromNick(String fromNick) {
        this.fromNick = fromNick;
    }

    @Override
    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Filled through setMsgtype, which is not an interface method.
     */
    @Override
    public MsgTypeEnum getMsgType() {
        return msgtype;
    }

    @Override
    public void setDirect(MsgDirectionEnum msgDirectionEnum) {
        this.msgDirectionEnum = msgDirectionEnum;
    }

    @Override
    public MsgDirectionEnum getDirect() {
        return msgDirectionEnum;
    }

    @Override
    public String getContent() {
        return content;
    }

    @Override
    public void setFromAccount(String account) {
        this.fromAccount = account;
    }

    @Override
    public String getFromAccount() {
        return this.fromAccount;
    }

    @Override
    public void setAttachment(MsgAttachment attachment) {
        this.attachment = attachment;
    }

    public void setMsgtype(MsgTypeEnum msgtype) {
        this.msgtype = msgtype;
    }

    @Override
    public MsgAttachment getAttachment() {
        return this.attachment;
    }

    @Override
    public Map<String, Object> getLocalExtension() {
        return mapLocalExtension;
    }

    @Override
    public void setLocalExtension(Map<String, Object> map) {
        this.mapLocalExtension = map;
    }

    /**
     * The status is discarded; getStatus still returns null afterward.
     */
    @Override
    public void setStatus(MsgStatusEnum msgStatusEnum) {

    }

    /**
     * Always null, because setStatus keeps nothing; callers that branch on the status must handle
     * null.
     */
    @Override
    public MsgStatusEnum getStatus() {
        return null;
    }

    @Override
    public AttachStatusEnum getAttachStatus() {
        return null;
    }

    @Override
    public void setAttachStatus(AttachStatusEnum attachStatusEnum) {

    }

    @Override
    public void setConfig(CustomMessageConfig customMessageConfig) {

    }

    @Override
    public CustomMessageConfig getConfig() {
        return null;
    }

    @Override
    public void setPushContent(String s) {

    }

    @Override
    public void setPushPayload(Map<String, Object> map) {

    }

    @Override
    public void setClientAntiSpam(boolean b) {

    }

    @Override
    public void setForceUploadFile(boolean b) {

    }

    /**
     * The remote extension is dropped and getRemoteExtension returns null, so extra data survives
     * only through setLocalExtension.
     */
    @Override
    public void setRemoteExtension(Map<String, Object> map) {

    }

    @Override
    public Map<String, Object> getRemoteExtension() {
        return null;
    }

    @Override
    public void setMemberPushOption(MemberPushOption memberPushOption) {

    }

    @Override
    public MemberPushOption getMemberPushOption() {
        return null;
    }

    @Override
    public void setNIMAntiSpamOption(NIMAntiSpamOption nimAntiSpamOption) {

    }

    @Override
    public NIMAntiSpamOption getNIMAntiSpamOption() {
        return null;
    }

    @Override
    public String getPushContent() {
        return null;
    }

    @Override
    public Map<String, Object> getPushPayload() {
        return null;
    }

    @Override
    public boolean isRemoteRead() {
        return false;
    }

    @Override
    public int getFromClientType() {
        return 0;
    }

    /**
     * Always 0, so ordering these messages by time treats them all as equal.
     */
    @Override
    public long getTime() {
        return 0;
    }

    @Override
    public boolean needMsgAck() {
        return false;
    }

    @Override
    public boolean hasSendAck() {
        return false;
    }

    @Override
    public void setMsgAck() {

    }

    @Override
    public int getTeamMsgAckCount() {
        return 0;
    }

    @Override
    public int getTeamMsgUnAckCount() {
        return 0;
    }

    /**
     * Returns false even for the same instance, so no message ever matches through this check.
     */
    @Override
    public boolean isTheSame(IMMessage imMessage) {
        return false;
    }

    public boolean isInBlackList() {
        return false;
    }
}
