/*
 * Reports the result code of entering a live room, which BaseSocket.enterLiveRoom passes through
 * unchanged; two of the codes have names.
 */
package com.netease.nim.avchatkit.bean;

public class EnterRoomEvent {
    public static final int ENTER_SUCCESS = 0;
    public static final int ENTER_FAIL_KICKED = 1;
    int ret;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public EnterRoomEvent(int ret) {
        this.ret = ret;
    }

}
