/*
 * One lucky-win result for a gift: sender and receiver ids, gift id, a multiplier stored in multi,
 * a gift number, cash and a message. It is created empty and filled by setters, or read from a
 * Parcel. GiftDonateEntity.addWins sums the multiplier through getWinCount and setWinCount when it
 * groups wins.
 */
package com.netease.nim.avchatkit.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 神秘礼物服务器返回中奖信息
 */
public class LuckyWin implements Parcelable {

    private long fromIdx;
    private long toIdx;
    private int giftId;
    /**
     * multi is reached only through getWinCount and setWinCount; no accessor uses its own name.
     */
    private int multi;
    private int giftNum;
    private long cash;
    private String winMsg;

    public LuckyWin() {
    }

    public long getFromUserIdx() {
        return fromIdx;
    }

    /**
     * Takes an int and widens it into the long field, so ids above Integer.MAX_VALUE can't be set
     * this way. The getter still returns long, and a Parcel carries the full value.
     */
    public void setFromUserIdx(int fromIdx) {
        this.fromIdx = fromIdx;
    }

    public int getWinCount() {
        return multi;
    }

    public void setWinCount(int winCount) {
        this.multi = winCount;
    }

    public void setGiftId(int id) {
        giftId = id;
    }

    public int getGiftId() {
        return giftId;
    }

    /**
     * Same widening as setFromUserIdx: an int argument stored in a long field.
     */
    public void setToUserIdx(int toIdx) {
        this.toIdx = toIdx;
    }

    public long getToUserIdx() {
        return toIdx;
    }

    public long getCash() {
        return cash;
    }

    public void setCash(long cash) {
        this.cash = cash;
    }

    public String getWinMsg() {
        return winMsg;
    }

    public void setWinMsg(String winMsg) {
        this.winMsg = winMsg;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public static final Creator<LuckyWin> CREATOR = new Creator<LuckyWin>() {
        @Override
        public LuckyWin createFromParcel(Parcel source) {
            return new LuckyWin(source);
        }

        @Override
        public LuckyWin[] newArray(int size) {
            return new LuckyWin[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * giftNum is written last, after winMsg, so it survives a round trip through a Parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.fromIdx);
        dest.writeLong(this.toIdx);
        dest.writeInt(this.giftId);
        dest.writeInt(this.multi);
        dest.writeLong(this.cash);
        dest.writeString(this.winMsg);
        dest.writeInt(this.giftNum);
    }

    /**
     * Reads in the same order writeToParcel writes: fromIdx, toIdx, giftId, multi, cash, winMsg,
     * giftNum.
     */
    protected LuckyWin(Parcel in) {
        this.fromIdx = in.readLong();
        this.toIdx = in.readLong();
        this.giftId = in.readInt();
        this.multi = in.readInt();
        this.cash = in.readLong();
        this.winMsg = in.readString();
        this.giftNum = in.readInt();
    }

    /**
     * Prints every field except giftNum.
     */
    @Override
    public String toString() {
        return "LuckyWin{" +
                "fromIdx=" + fromIdx +
                ", toIdx=" + toIdx +
                ", giftId=" + giftId +
                ", multi=" + multi +
                ", cash=" + cash +
                ", winMsg='" + winMsg + '\'' +
                '}';
    }
}
