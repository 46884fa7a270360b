/*
 * Mutable event carrying one integer, changeCommentNum, set in the constructor and replaceable by
 * its setter; same-package code can also read the field directly.
 */
package com.norsanex.mokavideo.rxbus.event;

public class ChangeCommentEvent {

    int changeCommentNum;

    public ChangeCommentEvent(int changeCommentNum) {
        this.changeCommentNum = changeCommentNum;
    }

    public int getChangeCommentNum() {
        return changeCommentNum;
    }

    public void setChangeCommentNum(int changeCommentNum) {
        this.changeCommentNum = changeCommentNum;
    }
}
