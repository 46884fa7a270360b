/*
 * Keeps a timeline caption together with the left and right pixel positions of its thumb and the
 * Paint used to draw it, so drawing code can carry a caption's on-screen span and style as one
 * object.
 */
package com.norsanex.mokavideo.bean;

import android.graphics.Paint;

import com.meicam.sdk.NvsTimelineCaption;

public class CaptionBean {
    private NvsTimelineCaption nvsTimelineCaption;
    /**
     * Both positions are pixels defaulting to 0; nothing here keeps left at or below right.
     */
    private int thumbLeftPx;
    private int thumbRightPx;
    private Paint paint;

    public NvsTimelineCaption getNvsTimelineCaption() {
        return nvsTimelineCaption;
    }

    public void setNvsTimelineCaption(NvsTimelineCaption nvsTimelineCaption) {
        this.nvsTimelineCaption = nvsTimelineCaption;
    }

    public int getThumbLeftPx() {
        return thumbLeftPx;
    }

    public void setThumbLeftPx(int thumbLeftPx) {
        this.thumbLeftPx = thumbLeftPx;
    }

    public int getThumbRightPx() {
        return thumbRightPx;
    }

    public void setThumbRightPx(int thumbRightPx) {
        this.thumbRightPx = thumbRightPx;
    }

    public Paint getPaint() {
        return paint;
    }

    public void setPaint(Paint paint) {
        this.paint = paint;
    }
}
