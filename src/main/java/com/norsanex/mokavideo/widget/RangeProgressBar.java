package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 特效进度条: a horizontal bar with values in percent (0 to 100). The first indicator is the
 * play position; touching the bar moves it and reports onFirstDataChange. In double mode a
 * second indicator (an image) marks a point of its own, dragged with onSecondDown,
 * onSecondDataChange and onSecondUp.
 */
public class RangeProgressBar extends View {

    protected final float density;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFirstPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float firstValue;
    /**
     * By default the second indicator is shown at 70 percent.
     */
    private float secondValue = 70;
    private boolean isDoubleMode = true;
    private Drawable secondIndicator;
    private OnDataChanged onDataChanged;
    /**
     * Decided on ACTION_DOWN and kept for the whole gesture.
     */
    private boolean draggingSecond;

    public RangeProgressBar(Context context) {
        this(context, null);
    }

    public RangeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        mTrackPaint.setColor(0x66FFFFFF);
        mFirstPaint.setColor(Color.WHITE);
    }

    /**
     * true shows the second indicator (double point mode), false only the play position.
     */
    public void exchangeProgressBar(boolean isDouble) {
        isDoubleMode = isDouble;
        invalidate();
    }

    /**
     * Moves the play position without telling the listener; invalidate false skips the redraw.
     */
    public void setFirstValue(float value, boolean invalidate) {
        firstValue = clamp(value);
        if (invalidate) {
            invalidate();
        }
    }

    public float getFirstValue() {
        return firstValue;
    }

    public void setSecondValue(float value) {
        secondValue = clamp(value);
        invalidate();
    }

    public float getSecondValue() {
        return secondValue;
    }

    public void setSecondIndicatorImg(int resId) {
        secondIndicator = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setOndataChanged(OnDataChanged onDataChanged) {
        this.onDataChanged = onDataChanged;
    }

    protected float clamp(float value) {
        return Math.max(0, Math.min(100, value));
    }

    /**
     * The bar runs between the indicator margins so both ends stay reachable.
     */
    protected float barLeft() {
        // The margin is half the indicator's width, so an indicator at 0 or 100 is drawn in full.
        return indicatorHalfWidth();
    }

    protected float barRight() {
        return getWidth() - indicatorHalfWidth();
    }

    protected float valueToX(float value) {
        // Example: width 316 and half width 8 give a bar from 8 to 308, so 50 percent maps to x
        // 158.
        return barLeft() + (barRight() - barLeft()) * value / 100f;
    }

    private float xToValue(float x) {
        float width = barRight() - barLeft();
        // A width of zero or less, before layout or on a too narrow view, gives 0 instead of
        // dividing by zero.
        return width <= 0 ? 0 : clamp((x - barLeft()) * 100f / width);
    }

    private float indicatorHalfWidth() {
        if (secondIndicator != null && secondIndicator.getIntrinsicWidth() > 0) {
            return secondIndicator.getIntrinsicWidth() / 2f;
        }
        // Used with no image, or with an image that reports no intrinsic width.
        return 8 * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track fills the middle half of the view's height.
        float top = getHeight() * 0.25f;
        float bottom = getHeight() * 0.75f;
        canvas.drawRect(barLeft(), top, barRight(), bottom, mTrackPaint);
        // Subclass content sits above the track and below both indicators.
        drawContent(canvas, top, bottom);
        if (isDoubleMode) {
            float x = valueToX(secondValue);
            float half = indicatorHalfWidth();
            if (secondIndicator != null) {
                secondIndicator.setBounds((int) (x - half), 0, (int) (x + half), getHeight());
                secondIndicator.draw(canvas);
            } else {
                canvas.drawRect(x - half, 0, x + half, getHeight(), mTrackPaint);
            }
        }
        float x = valueToX(firstValue);
        // The play marker is 3 dp wide.
        canvas.drawRect(x - 1.5f * density, 0, x + 1.5f * density, getHeight(), mFirstPaint);
    }

    /**
     * Drawn between the track and the indicators; top and bottom are the track's edges.
     */
    protected void drawContent(Canvas canvas, float top, float bottom) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float value = xToValue(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                draggingSecond = isDoubleMode
                        && Math.abs(event.getX() - valueToX(secondValue)) <= indicatorHalfWidth() * 2;
                if (draggingSecond) {
                    if (onDataChanged != null) {
                        onDataChanged.onSecondDown();
                    }
                } else {
                    // A touch anywhere else jumps the play position there and reports it.
                    moveFirst(value);
                }
                // Returning true on ACTION_DOWN is what brings the rest of the gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (draggingSecond) {
                    // value comes from xToValue, so it is already within 0..100.
                    secondValue = value;
                    invalidate();
                    if (onDataChanged != null) {
                        onDataChanged.onSecondDataChange(value);
                    }
                } else {
                    moveFirst(value);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting after a play position drag reports nothing more.
                if (draggingSecond) {
                    draggingSecond = false;
                    if (onDataChanged != null) {
                        onDataChanged.onSecondUp();
                    }
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveFirst(float value) {
        // Goes through setFirstValue, so overrides such as FxSelect's run for user moves too.
        setFirstValue(value, true);
        if (onDataChanged != null) {
            onDataChanged.onFirstDataChange(value);
        }
    }

    public interface OnDataChanged {
        /**
         * The user moved the play position to var percent.
         */
        void onFirstDataChange(float var);

        /**
         * The user dragged the second indicator to var percent.
         */
        void onSecondDataChange(float var);

        void onSecondDown();

        void onSecondUp();
    }
}
