/*
 * Call types with integer codes; typeOfValue scans the constants for a matching code and returns
 * UNKNOWN when none matches, e.g. for 3.
 */
package com.norsanex.mokavideo.session.action;

public enum AVChatType {
    UNKNOWN(-1),
    AUDIO(1),
    VIDEO(2);

    private int value;

    AVChatType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static AVChatType typeOfValue(int value) {
        for (AVChatType type : AVChatType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
