package com.norsanex.mokavideo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.avchatkit.customattachment.CustomAttachment;
import com.netease.nim.avchatkit.customattachment.CustomAttachmentType;

/**
 * 红包: received only (the app never sends one); the session treats it as not forwardable and
 * not revokable. Its data is kept as received, so storing the message writes it back unchanged.
 */
public class RedPacketAttachment extends CustomAttachment {

    private JSONObject data;

    public RedPacketAttachment() {
        super(CustomAttachmentType.RedPacket);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Stored as received. No field is read out of it.
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        // Gives back the received object, or null if parseData never ran.
        return data;
    }
}
