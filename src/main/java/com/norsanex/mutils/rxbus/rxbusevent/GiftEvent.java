package com.norsanex.mutils.rxbus.rxbusevent;

/**
 * 礼物事件. stateId -1 表示收到礼物, 其他值为服务器返回的送礼失败状态, errormsg 为失败信息
 */
public class GiftEvent {

    /**
     * An unset stateId defaults to 0, which reads as a failure status, not a received gift.
     */
    private int stateId;
    private String errormsg;
    private int giftId;
    private int giftNum;
    /**
     * fromidx is the sender's user id and toUseridx the receiver's.
     */
    private int fromidx;
    private int toUseridx;

    public int getStateId() {
        return stateId;
    }

    public void setStateId(int stateId) {
        this.stateId = stateId;
    }

    public String getErrormsg() {
        return errormsg;
    }

    public void setErrormsg(String errormsg) {
        this.errormsg = errormsg;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getFromidx() {
        return fromidx;
    }

    public void setFromidx(int fromidx) {
        this.fromidx = fromidx;
    }

    public int getToUseridx() {
        return toUseridx;
    }

    public void setToUseridx(int toUseridx) {
        this.toUseridx = toUseridx;
    }
}
