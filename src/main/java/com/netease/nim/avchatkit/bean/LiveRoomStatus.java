package com.netease.nim.avchatkit.bean;

/**
 * The streamer left (false) or came back to (true) the live.
 */
public class LiveRoomStatus {

    /**
     * A new instance is made for each change, false for left and true for back.
     */
    boolean forward;

    public LiveRoomStatus(boolean forward) {
        this.forward = forward;
    }

    public boolean isForward() {
        return forward;
    }

    public void setForward(boolean forward) {
        this.forward = forward;
    }
}
