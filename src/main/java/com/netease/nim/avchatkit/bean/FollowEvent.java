/*
 * Carries the two ids that BaseSocket.followStar receives, dstid then followId, to RxBus
 * subscribers; both can be changed later through the setters.
 */
package com.netease.nim.avchatkit.bean;

public class FollowEvent {
    int dstid;
    int followId;

    public FollowEvent(int dstid, int followId) {
        this.dstid = dstid;
        this.followId = followId;
    }

    public int getDstid() {
        return dstid;
    }

    public void setDstid(int dstid) {
        this.dstid = dstid;
    }

    public int getFollowId() {
        return followId;
    }

    public void setFollowId(int followId) {
        this.followId = followId;
    }
}
