package com.norsanex.mokavideo.bean;

/**
 * One timeline effect applied in the filter editor: effect name (package id or lut file) and its in
 * and out points in microseconds.
 */
public class TimeLineFxInfo {

    /**
     * One field holds either a package id or a lut file name; nothing here tells which.
     */
    private String name;
    private long inPoint;
    private long outPoint;

    /**
     * Points are in microseconds: 0 to 1,500,000 covers the first 1.5 s of the timeline.
     */
    public TimeLineFxInfo(String name, long inPoint, long outPoint) {
        this.name = name;
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getInPoint() {
        return inPoint;
    }

    public void setInPoint(long inPoint) {
        this.inPoint = inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public void setOutPoint(long outPoint) {
        this.outPoint = outPoint;
    }
}
