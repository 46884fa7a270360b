package com.norsanex.mutils.rxbus.rxbusevent;

/**
 * 1v1视频结束: 增加的金额, 通话时长, 结束原因, 金条
 */
public class EndVideoEvent {

    private int nAddCash;
    private int nTime;
    private int nRet;
    /**
     * The only fractional amount. The other three are whole numbers.
     */
    private double goldbars;

    /**
     * Accessor names keep the lowercase n, as in getnAddCash, matching the field names.
     */
    public int getnAddCash() {
        return nAddCash;
    }

    public void setnAddCash(int nAddCash) {
        this.nAddCash = nAddCash;
    }

    public int getnTime() {
        return nTime;
    }

    public void setnTime(int nTime) {
        this.nTime = nTime;
    }

    public int getnRet() {
        return nRet;
    }

    public void setnRet(int nRet) {
        this.nRet = nRet;
    }

    public double getGoldbars() {
        return goldbars;
    }

    public void setGoldbars(double goldbars) {
        this.goldbars = goldbars;
    }
}
