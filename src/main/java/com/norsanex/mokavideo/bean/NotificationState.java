package com.norsanex.mokavideo.bean;

/**
 * Notification switches; 0 means the notice is on, 1 off.
 */
public class NotificationState {

    /**
     * The flags are inverted: 0 means on. An int the reply leaves out stays 0, so a missing switch
     * reads as on.
     */
    private int fans;
    private int praise;
    private int comment;
    private int at;
    private int focus;

    public int getFans() {
        return fans;
    }

    public void setFans(int fans) {
        this.fans = fans;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public int getAt() {
        return at;
    }

    public void setAt(int at) {
        this.at = at;
    }

    public int getFocus() {
        return focus;
    }

    public void setFocus(int focus) {
        this.focus = focus;
    }
}
