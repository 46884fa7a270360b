package com.norsanex.mokavideo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.avchatkit.customattachment.CustomAttachment;
import com.netease.nim.avchatkit.customattachment.CustomAttachmentType;

/**
 * 短信息: a short fixed message such as a video chat booking; shortMessageType 1 is video,
 * 2 voice.
 */
public class ShortInformationAttachment extends CustomAttachment {

    private static final String SHORT_MESSAGE_TYPE = "shortMessageType";

    private int shortMessageType;

    public ShortInformationAttachment() {
        super(CustomAttachmentType.ShortMessageInformation);
    }

    /**
     * Used when sending: 1 for a video booking, 2 for a voice booking.
     */
    public ShortInformationAttachment(int shortMessageType) {
        super(CustomAttachmentType.ShortMessageInformation);
        this.shortMessageType = shortMessageType;
    }

    @Override
    protected void parseData(JSONObject data) {
        // A missing key reads as 0, which no short message type uses.
        this.shortMessageType = data.getIntValue(SHORT_MESSAGE_TYPE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        // Same key as parseData reads, so the value survives the round trip.
        data.put(SHORT_MESSAGE_TYPE, this.shortMessageType);
        return data;
    }

    public int getShortMessageType() {
        return shortMessageType;
    }
}
