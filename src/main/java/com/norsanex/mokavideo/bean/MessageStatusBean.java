package com.norsanex.mokavideo.bean;

/**
 * Unread counters for each message category, plus the latest system message. The counters are
 * ints, and 0 means none unread.
 */
public class MessageStatusBean {
    private int fansIsRead;//未读粉丝数量
    private int zanIsRead;//未读点赞数量
    private int commentIsRead;//未读评论和回复数量
    private int atUserIsRead;//未读艾特数量
    private int systemMsgIsRead;//系统消息未读数量
    private int flowIsRead;//未读关注信息数量
    /**
     * Both systemMsgTime and systemMsg are kept as the raw strings from the response.
     */
    private String systemMsgTime;//系统消息时间
    private String systemMsg;//系统消息内容

    public int getFansIsRead() {
        return fansIsRead;
    }

    public void setFansIsRead(int fansIsRead) {
        this.fansIsRead = fansIsRead;
    }

    public int getZanIsRead() {
        return zanIsRead;
    }

    public void setZanIsRead(int zanIsRead) {
        this.zanIsRead = zanIsRead;
    }

    public int getCommentIsRead() {
        return commentIsRead;
    }

    public void setCommentIsRead(int commentIsRead) {
        this.commentIsRead = commentIsRead;
    }

    public int getAtUserIsRead() {
        return atUserIsRead;
    }

    public void setAtUserIsRead(int atUserIsRead) {
        this.atUserIsRead = atUserIsRead;
    }

    public int getSystemMsgIsRead() {
        return systemMsgIsRead;
    }

    public void setSystemMsgIsRead(int systemMsgIsRead) {
        this.systemMsgIsRead = systemMsgIsRead;
    }

    public int getFlowIsRead() {
        return flowIsRead;
    }

    public void setFlowIsRead(int flowIsRead) {
        this.flowIsRead = flowIsRead;
    }

    public String getSystemMsgTime() {
        return systemMsgTime;
    }

    public void setSystemMsgTime(String systemMsgTime) {
        this.systemMsgTime = systemMsgTime;
    }

    public String getSystemMsg() {
        return systemMsg;
    }

    public void setSystemMsg(String systemMsg) {
        this.systemMsg = systemMsg;
    }
}
