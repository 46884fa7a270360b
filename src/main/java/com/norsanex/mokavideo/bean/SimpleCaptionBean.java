package com.norsanex.mokavideo.bean;

import android.graphics.PointF;

/**
 * Copy of one timeline caption (text, times in microseconds, style package id, scale and
 * translation) kept while the timeline is rebuilt.
 */
public class SimpleCaptionBean {

    private String capText;
    /**
     * Microseconds: an inTime of 1,000,000 and an outTime of 3,500,000 give a caption lasting 2.5
     * s.
     */
    private long inTime;
    private long outTime;
    private String style;
    private float scaleX;
    private float scaleY;
    /**
     * The setter and getter keep the same PointF object, so changing the returned point changes
     * this copy too.
     */
    private PointF transCaption;

    public String getCapText() {
        return capText;
    }

    public void setCapText(String capText) {
        this.capText = capText;
    }

    public long getInTime() {
        return inTime;
    }

    public void setInTime(long inTime) {
        this.inTime = inTime;
    }

    public long getOutTime() {
        return outTime;
    }

    public void setOutTime(long outTime) {
        this.outTime = outTime;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public float getScaleX() {
        return scaleX;
    }

    public void setScalex(float scaleX) {
        this.scaleX = scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public PointF getTransCaption() {
        return transCaption;
    }

    public void setTransCaption(PointF transCaption) {
        this.transCaption = transCaption;
    }
}
