/*
 * Holds two int user ids for a kick from a room, dstUser and fromUser, set together by the
 * constructor and replaceable later through setters.
 */
package com.netease.nim.avchatkit.bean;

public class KickRoomInfo {

    int dstUser;
    int fromUser;


    public KickRoomInfo(int dstUser, int fromUser){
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
