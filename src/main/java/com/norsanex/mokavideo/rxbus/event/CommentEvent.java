/*
 * Mutable event wrapping one integer comment id, stored in mCommentId and exposed through
 * getCommentId and setCommentId.
 */
package com.norsanex.mokavideo.rxbus.event;

public class CommentEvent {

    int mCommentId;

    public CommentEvent(int mCommentId) {
        this.mCommentId = mCommentId;
    }

    public int getCommentId() {
        return mCommentId;
    }

    public void setCommentId(int commentId) {
        this.mCommentId = commentId;
    }
}
