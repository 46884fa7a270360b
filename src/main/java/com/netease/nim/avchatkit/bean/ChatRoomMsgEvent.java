/*
 * Holds one chat-room message and is shared by the system and text messages that BaseSocket posts,
 * with msgType set to "nimsysmsg" or "nimtextmsg" to tell them apart. The constructor does not set
 * msgType, so it stays null until setMsgType is called.
 */
package com.netease.nim.avchatkit.bean;

public class ChatRoomMsgEvent {

    int roomid;
    String content;
    /**
     * For system messages, chattype, fromid and touserid are all 0.
     */
    int chattype;
    int fromid;
    int touserid;
    String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public ChatRoomMsgEvent(int roomid, String content, int chattype, int fromid, int touserid) {
        this.roomid = roomid;
        this.content = content;
        this.chattype = chattype;
        this.fromid = fromid;
        this.touserid = touserid;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getChattype() {
        return chattype;
    }

    public void setChattype(int chattype) {
        this.chattype = chattype;
    }

    public int getFromid() {
        return fromid;
    }

    public void setFromid(int fromid) {
        this.fromid = fromid;
    }

    public int getTouserid() {
        return touserid;
    }

    public void setTouserid(int touserid) {
        this.touserid = touserid;
    }
}
