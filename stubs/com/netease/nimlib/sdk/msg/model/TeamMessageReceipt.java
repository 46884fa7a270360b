/* Stand-in for the NetEase NIM SDK class of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): read receipt of a team message (the store has no teams, so none is reported). */
package com.netease.nimlib.sdk.msg.model;

public class TeamMessageReceipt {
    private final String msgId;

    public TeamMessageReceipt(String msgId) {
        this.msgId = msgId;
    }

    public String getMsgId() {
        return msgId;
    }
}
