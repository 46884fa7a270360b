/*
 * Base for the custom message attachments: each subclass supplies a type code and its own data
 * object, and toJson wraps them as {"type":N,"data":{...}}. fromJson passes the given object
 * straight to parseData.
 */
package com.netease.nim.avchatkit.customattachment;

import com.alibaba.fastjson.JSONObject;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

public abstract class CustomAttachment implements MsgAttachment {

    private static final String KEY_TYPE = "type";
    private static final String KEY_DATA = "data";

    protected int type;

    public CustomAttachment(int type) {
        this.type = type;
    }

    /**
     * Null input is ignored, which leaves the fields at their constructor values.
     */
    public void fromJson(JSONObject data) {
        if (data != null) {
            parseData(data);
        }
    }

    @Override
    public String toJson(boolean send) {
        return packData(this.type, packData());
    }

    /**
     * When data is null the "data" key is left out, giving just {"type":N}.
     */
    public static String packData(int type, JSONObject data) {
        JSONObject object = new JSONObject();
        object.put(KEY_TYPE, type);
        if (data != null) {
            object.put(KEY_DATA, data);
        }
        return object.toJSONString();
    }

    public int getType() {
        return type;
    }

    protected abstract void parseData(JSONObject data);

    protected abstract JSONObject packData();
}
