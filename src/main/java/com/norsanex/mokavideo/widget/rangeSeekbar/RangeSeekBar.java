package com.norsanex.mokavideo.widget.rangeSeekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 可调范围的滑动条. Mode 1 has one thumb (the left value); mode 2 has a left and a right thumb,
 * the left one never passing the right one. Values lie between the range's min and max.
 * Only user drags are reported to the listener; setValue and setRange are silent.
 */
public class RangeSeekBar extends View {

    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbRadius;
    private final float trackHeight;

    private int seekBarMode = SEEKBAR_MODE_SINGLE;
    private float minValue = 0;
    private float maxValue = 100;
    private float leftValue;
    /**
     * Matches the default max, so range mode starts spanning the whole bar.
     */
    private float rightValue = 100;
    private OnRangeChangedListener onRangeChangedListener;
    /** Thumb being dragged: 0 none, 1 left, 2 right. */
    private int touchThumb;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        thumbRadius = 10 * density;
        trackHeight = 2 * density;
        mTrackPaint.setColor(0x66FFFFFF);
        mProgressPaint.setColor(0xFFFF3B5C);
        mThumbPaint.setColor(Color.WHITE);
    }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) {
        this.onRangeChangedListener = listener;
    }

    /**
     * 1 single thumb, 2 left and right thumbs.
     */
    public void setSeekBarMode(int mode) {
        seekBarMode = mode;
        invalidate();
    }

    /**
     * New min and max; the current values are pulled inside them.
     */
    public void setRange(float min, float max) {
        minValue = min;
        maxValue = max;
        // Clamping keeps the order of the values, so left stays at or below right.
        leftValue = clamp(leftValue);
        rightValue = clamp(rightValue);
        invalidate();
    }

    /**
     * Single mode value (the left thumb).
     */
    public void setValue(float value) {
        leftValue = clamp(value);
        invalidate();
    }

    public void setValue(float left, float right) {
        leftValue = clamp(left);
        // Right is never below left. Example: setValue(60, 40) gives 60 and 60.
        rightValue = Math.max(leftValue, clamp(right));
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private float valueToX(float value) {
        float range = maxValue - minValue;
        float width = getWidth() - 2 * thumbRadius;
        // Example: min 0, max 10, width 300 and radius 20 put value 5 at x 150. When min equals
        // max every value maps to the left end, avoiding a division by zero.
        return thumbRadius + (range == 0 ? 0 : (value - minValue) / range * width);
    }

    private float xToValue(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // A touch left of the track gives a negative fraction, which clamp turns into min.
        float fraction = width <= 0 ? 0 : (x - thumbRadius) / width;
        return clamp(minValue + fraction * (maxValue - minValue));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // The track is inset by the thumb radius, so thumbs at either end are drawn in full.
        canvas.drawRect(thumbRadius, cy - trackHeight / 2, getWidth() - thumbRadius, cy + trackHeight / 2, mTrackPaint);
        float leftX = valueToX(leftValue);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            float rightX = valueToX(rightValue);
            canvas.drawRect(leftX, cy - trackHeight / 2, rightX, cy + trackHeight / 2, mProgressPaint);
            canvas.drawCircle(leftX, cy, thumbRadius, mThumbPaint);
            canvas.drawCircle(rightX, cy, thumbRadius, mThumbPaint);
        } else {
            canvas.drawRect(thumbRadius, cy - trackHeight / 2, leftX, cy + trackHeight / 2, mProgressPaint);
            canvas.drawCircle(leftX, cy, thumbRadius, mThumbPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchThumb = 1;
                // In range mode the nearer thumb is taken; on a tie the side of the touch decides.
                if (seekBarMode == SEEKBAR_MODE_RANGE) {
                    float toLeft = Math.abs(x - valueToX(leftValue));
                    float toRight = Math.abs(x - valueToX(rightValue));
                    // When both thumbs sit on one point, a touch to their right takes the right
                    // thumb and any other takes the left, so they can be pulled apart either way.
                    if (toRight < toLeft || (toRight == toLeft && x > valueToX(rightValue))) {
                        touchThumb = 2;
                    }
                }
                // Keeps a scrolling parent from taking the drag; released again on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (onRangeChangedListener != null) {
                    onRangeChangedListener.onStartTrackingTouch(this, touchThumb == 1);
                }
                // The thumb jumps to the touch point on down, and the move is reported as a
                // change.
                moveThumb(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchThumb != 0) {
                    moveThumb(x);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only a drag that started here reports a stop, once.
                if (touchThumb != 0) {
                    boolean isLeft = touchThumb == 1;
                    touchThumb = 0;
                    getParent().requestDisallowInterceptTouchEvent(false);
                    if (onRangeChangedListener != null) {
                        onRangeChangedListener.onStopTrackingTouch(this, isLeft);
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveThumb(float x) {
        float value = xToValue(x);
        if (touchThumb == 2) {
            rightValue = Math.max(value, leftValue);
        } else if (seekBarMode == SEEKBAR_MODE_RANGE) {
            leftValue = Math.min(value, rightValue);
        } else {
            leftValue = value;
        }
        invalidate();
        if (onRangeChangedListener != null) {
            // Always reported with fromUser true; rightValue is sent in single mode too,
            // unchanged.
            onRangeChangedListener.onRangeChanged(this, leftValue, rightValue, true);
        }
    }
}
