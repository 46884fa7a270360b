/*
 * Carries the two user ids that BaseSocket.noRoomChat receives, dstUser then fromUser, to RxBus
 * subscribers of chat-ban notices.
 */
package com.netease.nim.avchatkit.bean;

public class BanChatInfo {
    int dstUser;
    int fromUser;

    public BanChatInfo(int dstUser, int fromUser) {
        this.dstUser = dstUser;
        this.fromUser = fromUser;
    }

    public int getDstUser() {
        return dstUser;
    }

    public void setDstUser(int dstUser) {
        this.dstUser = dstUser;
    }

    public int getFromUser() {
        return fromUser;
    }

    public void setFromUser(int fromUser) {
        this.fromUser = fromUser;
    }
}
