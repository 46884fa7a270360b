/* Stand-in for the Meishe (com.meicam.sdk) class of the same name (the SDK is not on any registry): the preview window. A plain FrameLayout
 * that shows nothing; it keeps its fill mode and the picture size of the timeline connected to it, and maps between
 * canonical coordinates (picture pixels, origin at the centre, y up) and view pixels for that fill mode. With no
 * timeline connected (capture preview) the picture is taken to be the size of the view. */
package com.meicam.sdk;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NvsLiveWindow extends FrameLayout {
    public static final int FILLMODE_PRESERVEASPECTCROP = 0;
    public static final int FILLMODE_PRESERVEASPECTFIT = 1;
    public static final int FILLMODE_STRETCH = 2;

    private int fillMode = FILLMODE_PRESERVEASPECTCROP;
    private int pictureWidth;
    private int pictureHeight;

    public NvsLiveWindow(Context context) {
        super(context);
    }

    public NvsLiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFillMode(int fillMode) {
        this.fillMode = fillMode;
    }

    void setPictureSize(int width, int height) {
        pictureWidth = width;
        pictureHeight = height;
    }

    public PointF mapCanonicalToView(PointF canonicalPoint) {
        float[] scale = scale();
        return new PointF(getWidth() / 2f + canonicalPoint.x * scale[0],
                getHeight() / 2f - canonicalPoint.y * scale[1]);
    }

    public PointF mapViewToCanonical(PointF viewPoint) {
        float[] scale = scale();
        return new PointF((viewPoint.x - getWidth() / 2f) / scale[0],
                (getHeight() / 2f - viewPoint.y) / scale[1]);
    }

    /** View pixels per picture pixel, x and y; 1 while either size is unknown. */
    private float[] scale() {
        if (getWidth() <= 0 || getHeight() <= 0 || pictureWidth <= 0 || pictureHeight <= 0) {
            return new float[]{1, 1};
        }
        float sx = getWidth() / (float) pictureWidth;
        float sy = getHeight() / (float) pictureHeight;
        if (fillMode == FILLMODE_STRETCH) {
            return new float[]{sx, sy};
        }
        float s = fillMode == FILLMODE_PRESERVEASPECTFIT ? Math.min(sx, sy) : Math.max(sx, sy);
        return new float[]{s, s};
    }
}
