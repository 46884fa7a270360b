/*
 * Carries the end-of-broadcast summary that BaseSocket.showEndLive posts: the audience count, gold
 * bars as a double, new fans, live time, and a picture, a name and two user indexes. Values arrive
 * through the constructor in showEndLive's argument order, and the setters let subscribers change
 * them afterwards.
 */
package com.netease.nim.avchatkit.bean;

public class EndLiveEvent {
    int lookNum;
    double goldBarNum;
    int newfansNum;
    int liveTime;
    String pic;
    String name;
    int idx;
    int fromidx;

    /**
     * Keep this parameter order in step with the showEndLive call, since most parameters are ints
     * and a swap would still compile.
     */
    public EndLiveEvent(int lookNum, double goldBarNum, int newfansNum, int liveTime, String pic, String name, int idx, int fromidx) {
        this.lookNum = lookNum;
        this.goldBarNum = goldBarNum;
        this.newfansNum = newfansNum;
        this.liveTime = liveTime;
        this.pic = pic;
        this.name = name;
        this.idx = idx;
        this.fromidx = fromidx;
    }


    public int getLookNum() {
        return lookNum;
    }

    public void setLookNum(int lookNum) {
        this.lookNum = lookNum;
    }

    public double getGoldBarNum() {
        return goldBarNum;
    }

    public void setGoldBarNum(double goldBarNum) {
        this.goldBarNum = goldBarNum;
    }

    public int getNewfansNum() {
        return newfansNum;
    }

    public void setNewfansNum(int newfansNum) {
        this.newfansNum = newfansNum;
    }

    public int getLiveTime() {
        return liveTime;
    }

    public void setLiveTime(int liveTime) {
        this.liveTime = liveTime;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getFromidx() {
        return fromidx;
    }

    public void setFromidx(int fromidx) {
        this.fromidx = fromidx;
    }
}
