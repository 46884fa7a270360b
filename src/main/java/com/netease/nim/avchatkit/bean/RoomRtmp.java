package com.netease.nim.avchatkit.bean;

/**
 * New pull address (content) of the live in the given room.
 */
public class RoomRtmp {

    String content;
    /**
     * Carried with the address, so a listener can ignore changes for rooms other than the one it
     * watches.
     */
    int roomid;

    public RoomRtmp(String content, int roomid) {
        this.content = content;
        this.roomid = roomid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }
}
