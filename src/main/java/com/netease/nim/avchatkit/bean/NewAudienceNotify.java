package com.netease.nim.avchatkit.bean;

/**
 * A user with this index entered the room.
 */
public class NewAudienceNotify {

    /**
     * The same user index that AVChatKit keeps as a string account.
     */
    int idx;

    public NewAudienceNotify(int idx) {
        this.idx = idx;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
