/*
 * Mutable pair of a room id and a user index for leaving a room; the constructor sets both and
 * setters may replace them.
 */
package com.netease.nim.avchatkit.bean;

public class LeaveRoomEvent {
    int roomId;
    int userIdx;

    public LeaveRoomEvent(int roomId, int userIdx){
        this.roomId = roomId;
        this.userIdx = userIdx;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public int getUserIdx() {
        return userIdx;
    }

    public void setUserIdx(int userIdx) {
        this.userIdx = userIdx;
    }
}
