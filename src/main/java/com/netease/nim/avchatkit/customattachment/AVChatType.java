/*
 * Pairs the call kind with its int code. typeOfValue scans the constants and returns UNKNOWN (-1)
 * for any code that does not match, such as 0 or 3.
 */
package com.netease.nim.avchatkit.customattachment;

/**
 * 音视频聊天的类型，包括语音，视频，未知
 *
 */
public enum AVChatType
{
    UNKNOWN(-1),
    AUDIO(1),
    VIDEO(2);

    private int value;

    private AVChatType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static AVChatType typeOfValue(int value) {
        for (AVChatType type : values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
