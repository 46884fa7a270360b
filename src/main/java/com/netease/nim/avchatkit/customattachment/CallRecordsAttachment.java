/*
 * Carries a call-record outcome as a custom attachment of type AVChatInformation (55). The state
 * is kept as a raw int and written under "chatState", so a Rejected record goes out as
 * {"type":55,"data":{"chatState":2}}.
 */
package com.netease.nim.avchatkit.customattachment;

import com.alibaba.fastjson.JSONObject;

/**
 * 通话记录消息
 */
public class CallRecordsAttachment extends CustomAttachment {

    public static final String NIM_STATE	= "chatState";


    private int state;

    /**
     * Outcome codes for this record. enumOfValue returns Missed for any code it does not know,
     * including 0.
     */
    public enum RecordState {

        Missed(1),
        Rejected(2),
        Canceled(3);

        private int value = 0;

        private RecordState(int value) {
            this.value = value;
        }

        public static RecordState enumOfValue(int value) {
            for (RecordState state : values()) {
                if (state.getValue() == value) {
                    return state;
                }
            }
            return Missed;
        }
        public int getValue() {
            return value;
        }

    }


    public CallRecordsAttachment() {
        super(CustomAttachmentType.AVChatInformation);
    }

    public CallRecordsAttachment(RecordState state) {
        super(CustomAttachmentType.AVChatInformation);
        this.state=state.getValue();
    }

    @Override
    protected void parseData(JSONObject data) {
        // fastjson's getIntValue yields 0 when the key is missing, and that 0 is stored as is.
        this.state=data.getIntValue(NIM_STATE);
    }

    @Override
    protected JSONObject packData() {
        JSONObject data = new JSONObject();
        data.put(NIM_STATE, this.state);
        return data;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
