package com.norsanex.mokavideo.session.extension;

import com.alibaba.fastjson.JSONObject;
import com.netease.nim.avchatkit.customattachment.CustomAttachment;
import com.netease.nim.avchatkit.customattachment.CustomAttachmentType;

/**
 * 阅后即焚: received only (the app never sends one); the session does not let it be forwarded.
 * Its data is kept as received, so storing the message writes it back unchanged.
 */
public class SnapChatAttachment extends CustomAttachment {

    private JSONObject data;

    public SnapChatAttachment() {
        super(CustomAttachmentType.SnapChat);
    }

    @Override
    protected void parseData(JSONObject data) {
        // Holds a reference to the received object. No field is read out of it.
        this.data = data;
    }

    @Override
    protected JSONObject packData() {
        // Null until parseData runs. Otherwise returns the same object that was received.
        return data;
    }
}
