package com.norsanex.mokavideo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.avchatkit.customattachment.CustomAttachment;
import com.netease.nim.avchatkit.customattachment.CustomAttachmentType;

/**
 * 快捷指令: a quick phrase sent during a video chat. shortMessageType holds the command id, so
 * the receiver can show its own text for that id; messageContent is the text as sent.
 */
public class FastCommandAttachment extends CustomAttachment {

    private static final String SHORT_MESSAGE_TYPE = "shortMessageType";
    private static final String MESSAGE_CONTENT = "messageContent";

    private int shortMessageType;
    private String messageContent;

    public FastCommandAttachment() {
        super(CustomAttachmentType.FastCommand);
    }

    /**
     * Used when sending. The no-argument constructor is for the parser, which fills the fields
     * through parseData.
     */
    public FastCommandAttachment(int shortMessageType, String messageContent) {
        super(CustomAttachmentType.FastCommand);
        this.shortMessageType = shortMessageType;
        this.messageContent = messageContent;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing id reads as 0, and missing content reads as null.
        this.shortMessageType = data.getIntValue(SHORT_MESSAGE_TYPE);
        this.messageContent = data.getString(MESSAGE_CONTENT);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Keys must match those read in parseData, so that a sent message reads back the same.
        data.put(SHORT_MESSAGE_TYPE, this.shortMessageType);
        data.put(MESSAGE_CONTENT, this.messageContent);
        return data;
    }

    public int getShortMessageType() {
        return shortMessageType;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
