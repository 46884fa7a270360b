/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): a caption over a time range of a timeline
 * (microseconds). It keeps its text, style package id, font size, bold flag, colour, scale and translation.
 * Positions are canonical: timeline pixels, origin at the picture centre, y up. Nothing is laid out, so the bounding
 * rectangle is an estimate (0.6 x font size per character wide, 1.2 x font size high, scaled, around the translation). */
package com.meicam.sdk;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class NvsTimelineCaption {
    private static final float DEFAULT_FONT_SIZE = 48;

    private String text;
    private String captionStylePackageId;
    private long inPoint;
    private long outPoint;
    private float fontSize = DEFAULT_FONT_SIZE;
    private boolean bold;
    private NvsColor textColor = new NvsColor(1, 1, 1, 1);
    private float scaleX = 1;
    private float scaleY = 1;
    private final PointF translation = new PointF();

    NvsTimelineCaption(String text, long inPoint, long duration, String captionStylePackageId) {
        this.text = text;
        this.inPoint = inPoint;
        this.outPoint = inPoint + duration;
        this.captionStylePackageId = captionStylePackageId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean applyCaptionStyle(String captionStylePackageId) {
        this.captionStylePackageId = captionStylePackageId;
        return true;
    }

    public String getCaptionStylePackageId() {
        return captionStylePackageId;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    /** Returns the in point now in force; it stays before the out point. */
    public long changeInPoint(long newInPoint) {
        if (newInPoint >= 0 && newInPoint < outPoint) {
            inPoint = newInPoint;
        }
        return inPoint;
    }

    /** Returns the out point now in force; it stays after the in point. */
    public long changeOutPoint(long newOutPoint) {
        if (newOutPoint > inPoint) {
            outPoint = newOutPoint;
        }
        return outPoint;
    }

    public void setFontSize(float fontSize) {
        this.fontSize = fontSize;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setTextColor(NvsColor textColor) {
        this.textColor = textColor;
    }

    public void setScaleX(float scaleX) {
        this.scaleX = scaleX;
    }

    public void setScaleY(float scaleY) {
        this.scaleY = scaleY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public void translateCaption(PointF translation) {
        this.translation.offset(translation.x, translation.y);
    }

    /** Scales around an anchor point (canonical). */
    public void scaleCaption(float scaleFactor, PointF anchor) {
        scaleX *= scaleFactor;
        scaleY *= scaleFactor;
        translation.set(anchor.x + (translation.x - anchor.x) * scaleFactor,
                anchor.y + (translation.y - anchor.y) * scaleFactor);
    }

    public PointF getCaptionTranslation() {
        return new PointF(translation.x, translation.y);
    }

    /** Top-left, bottom-left, bottom-right, top-right (canonical). */
    public List<PointF> getBoundingRectangleVertices() {
        int length = text == null ? 0 : text.length();
        float halfWidth = Math.max(1, length) * fontSize * 0.6f * scaleX / 2;
        float halfHeight = fontSize * 1.2f * scaleY / 2;
        List<PointF> vertices = new ArrayList<>(4);
        vertices.add(new PointF(translation.x - halfWidth, translation.y + halfHeight));
        vertices.add(new PointF(translation.x - halfWidth, translation.y - halfHeight));
        vertices.add(new PointF(translation.x + halfWidth, translation.y - halfHeight));
        vertices.add(new PointF(translation.x + halfWidth, translation.y + halfHeight));
        return vertices;
    }
}
