/*
 * Maps the final call outcome to the int code stored with it. stateOfValue scans the constants in
 * order and falls back to Success, so an unknown code such as 7 reads as Success.
 */
package com.netease.nim.avchatkit.customattachment;

/**
 * 音视频聊天的最终状态，包括：成功，拒接，取消，未接听
 *
 */
public enum AVChatRecordState
{
    Success(0),
    Missed(1),
    Rejected(2),
    Canceled(3);

    private int value = 0;

    private AVChatRecordState(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static AVChatRecordState stateOfValue(int value) {
        for (AVChatRecordState state : values()) {
            if (state.getValue() == value) {
                return state;
            }
        }
        return Success;
    }
}
