package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 特效选择条: the effect progress bar plus the coloured ranges of the filters added so far.
 * A filter range is recorded while its item is held: downEvent opens it at the play position,
 * it follows the play position while the action mode is 0 with auto adjust on, and upEvent
 * closes it. In reverse mode the bar plays right to left, so ranges grow leftwards.
 */
public class FxSelect extends RangeProgressBar {

    /** Range colours by colour mode. */
    private static final int[] RECT_COLORS = {0x88FFFFFF, 0xAAFF3B5C};
    private static final int BACK_COLOR = 0x66FF3B5C;

    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Ranges in percent, in insertion order with the newest last; getRectInfoList hands out this
     * list itself.
     */
    private final List<RectInfo> rectInfoList = new ArrayList<>();
    /**
     * The range being recorded, or null; while open it is also the last entry of rectInfoList,
     * since downEvent adds it there.
     */
    private RectInfo currentRect;
    private float leftValue;
    private float rightValue;
    private int colorMode;
    /**
     * Starts at 1, so an open range does not follow the play position until setActionMode(0) is
     * called.
     */
    private int actionMode = 1;
    private boolean autoAdjust;
    private boolean isReverse;
    private boolean hasBack;

    public FxSelect(Context context) {
        this(context, null);
    }

    public FxSelect(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * One filter range on the bar, in percent.
     */
    public static class RectInfo {
        public float left;
        public float right;

        public RectInfo(float left, float right) {
            this.left = left;
            this.right = right;
        }
    }

    public void setRectInfoList(List<RectInfo> list) {
        rectInfoList.clear();
        rectInfoList.addAll(list);
        // The open range may not be in the new list, so recording ends here.
        currentRect = null;
        invalidate();
    }

    public List<RectInfo> getRectInfoList() {
        return rectInfoList;
    }

    /**
     * 0 light ranges, 1 coloured ranges.
     */
    public void setcolorMode(int mode) {
        colorMode = mode;
        invalidate();
    }

    /**
     * 0 while a range is being recorded, 1 otherwise.
     */
    public void setActionMode(int mode) {
        actionMode = mode;
    }

    /**
     * Whether the open range follows the play position.
     */
    public void setAutoAdjust(boolean autoAdjust) {
        this.autoAdjust = autoAdjust;
    }

    public void setIsReverse(boolean isReverse) {
        this.isReverse = isReverse;
    }

    /**
     * Shades the whole bar, marking an effect (reverse) that applies to the whole video.
     */
    public void setHasBack(boolean hasBack) {
        this.hasBack = hasBack;
        invalidate();
    }

    public void setLeftValue(float value) {
        leftValue = clamp(value);
        // Only an open range is changed; with none open the value is just stored.
        if (currentRect != null) {
            currentRect.left = leftValue;
            invalidate();
        }
    }

    public void setRightValue(float value) {
        rightValue = clamp(value);
        if (currentRect != null) {
            currentRect.right = rightValue;
            invalidate();
        }
    }

    /**
     * Opens a new range at value.
     */
    public void downEvent(float value) {
        float v = clamp(value);
        // A new range starts empty (left equals right), so it draws nothing until it grows.
        currentRect = new RectInfo(v, v);
        rectInfoList.add(currentRect);
        invalidate();
    }

    /**
     * Closes the open range at value.
     */
    public void upEvent(float value) {
        if (currentRect != null) {
            grow(clamp(value));
            currentRect = null;
            invalidate();
        }
    }

    /**
     * Removes the newest range.
     */
    public void removeRect() {
        if (rectInfoList.size() > 0) {
            RectInfo removed = rectInfoList.remove(rectInfoList.size() - 1);
            // Removing the open range ends recording, so later play moves and upEvent leave the
            // list alone.
            if (removed == currentRect) {
                currentRect = null;
            }
            invalidate();
        }
    }

    /**
     * Whether a range can start, or the open one end, at the play position: false once the play
     * position has run to the end of the bar (the start in reverse mode), and, with no range
     * open, when it lies on an existing range.
     */
    public boolean isApplay() {
        float value = getFirstValue();
        if (isReverse ? value <= 0 : value >= 100) {
            return false;
        }
        // With a range open this check is skipped, because the play position lies on that range
        // itself.
        if (currentRect == null) {
            for (RectInfo rect : rectInfoList) {
                // The right edge is excluded: with a range from 10 to 30, position 30 is free, so
                // a new range can start where the last one ended.
                if (value >= rect.left && value < rect.right) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void setFirstValue(float value, boolean invalidate) {
        super.setFirstValue(value, invalidate);
        // Runs after super, so getFirstValue is already clamped to 0..100.
        if (currentRect != null && actionMode == 0 && autoAdjust) {
            grow(getFirstValue());
            if (invalidate) {
                invalidate();
            }
        }
    }

    /**
     * Moves the growing edge of the open range: the left one in reverse mode, else the right
     * one; it never crosses the other edge.
     */
    private void grow(float value) {
        if (isReverse) {
            // Example in reverse mode, opened at 50: play at 40 sets left to 40; play at 60 keeps
            // left at 50.
            currentRect.left = Math.min(value, currentRect.right);
        } else {
            currentRect.right = Math.max(value, currentRect.left);
        }
    }

    @Override
    protected void drawContent(Canvas canvas, float top, float bottom) {
        // Drawn first so the ranges show on top of the shading.
        if (hasBack) {
            mRectPaint.setColor(BACK_COLOR);
            canvas.drawRect(barLeft(), top, barRight(), bottom, mRectPaint);
        }
        // Any mode other than 1 uses the light colour, so the index is always 0 or 1.
        mRectPaint.setColor(RECT_COLORS[colorMode == 1 ? 1 : 0]);
        for (RectInfo rect : rectInfoList) {
            canvas.drawRect(valueToX(rect.left), top, valueToX(rect.right), bottom, mRectPaint);
        }
    }
}
