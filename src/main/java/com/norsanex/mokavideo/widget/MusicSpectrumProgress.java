/*
 * Draws a row of rounded bars from a byte array spread over a fixed time span, colors each bar by
 * where it falls against the recorded time, the playback start and a draggable stop marker, and
 * labels the marker with its time. Times map to x linearly: x = time * contentWidth / totalTime +
 * paddingLeft, where contentWidth is the width minus the left and right padding. Touches move the
 * stop marker, clamped between the recorded time and the total. On release the playback start is
 * recomputed, and the listener receives both times plus the marker's x. Bar unit sizes come from
 * onLayout and setmSpectrumData.
 */
package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.utils.SizeUtils;

import java.text.DecimalFormat;

public class MusicSpectrumProgress extends View {
    public MusicSpectrumProgress(Context context) {
        super(context);
        init(context);
    }

    public MusicSpectrumProgress(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MusicSpectrumProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private Context mContext;
    private Paint mPaint;
    private float unitWidth; // 一次振动的宽度
    private float unitHeight; // 一次振动的高度
    private float viewWidth; // 视图的宽度
    private float viewHeight; // 视图的高度

    private float arrowWidth; // 指示器的长度
    private float arrowHeight; // 指示器的高度

    /**
     * Base width and height of the triangle at the bottom of the marker line.
     */
    private float indicationWidth;
    private float indicationHeight;
    private float paddingLeft;
    private float paddingRight;
    private float paddingTop;
    private float paddingBottom;
    /**
     * Vertical inset of the recorded-time background band inside the padding.
     */
    private float bgPadding;

    private RectF rectF;


    private float curRecordTime = 0; // 已录制的时间
    /**
     * Time in seconds where playback starts; bars before both it and the marker get the played
     * colors.
     */
    private float playedTime = 0;
    /**
     * Stop marker position in seconds, kept between curRecordTime and totalTime by touches;
     * setTime resets it to the total.
     */
    private float selectedStopProgress = 15;
    private float totalTime = 15; // 总共录制的时间
    private String recordFinishBg = "#8001EEEE";
    private String recordFinishColor = "#01EEEE";
    private String playingColor = "#FF77A6";
    private String playedColor = "#FF2C63";
    private String stopColor = "#80FFFFFF";
    private String indicatorColor = "#FAD215";

    /**
     * Hidden while a finger is down, so the arrow above the marker shows only at rest.
     */
    private boolean showHintArrow = true;
    /**
     * Picks the color for bars that lie before both the playback start and the marker.
     */
    private boolean hasMusic;

    private void init(Context context) {
        this.mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        // dp sizes are converted to pixels once, at creation.
        bgPadding = SizeUtils.dp2px(mContext, 5);
        arrowWidth = SizeUtils.dp2px(mContext, 6);
        arrowHeight = SizeUtils.dp2px(mContext, 4);
        indicationWidth = SizeUtils.dp2px(mContext, 7);
        indicationHeight = SizeUtils.dp2px(mContext, 4);
        mIndicationPaint = new Paint();
        mPaint.setAntiAlias(true);
        // The marker line is a third as thick as the bottom triangle is wide.
        mIndicationPaint.setStrokeWidth(indicationWidth / 3.0f);
        rectF = new RectF();

        // Padding is read once, here; later padding changes do not reach these fields or the
        // layout math.
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingLeft = getPaddingLeft();
        paddingBottom = getPaddingBottom();

    }

    private Paint mIndicationPaint;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // Each value gets one unit for its bar and one for the gap after it, hence twice the
        // count; e.g. 600 pixels of content and 30 values give 10-pixel units.
        unitWidth = (viewWidth - paddingLeft - paddingRight) / (mSpectrumData.length * 2);
        // 20dp is kept free for the labels, and the remaining height is divided so that the
        // largest value fills it.
        unitHeight = ((viewHeight - SizeUtils.dp2px(mContext, 20) - paddingTop - paddingBottom) * 1.0f) / getMax();
        mPaint.setStrokeWidth(unitWidth);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showHintArrow = false;
                updateStopPosition(event.getX(), false);
                if (progressChangedListener != null) {
                    progressChangedListener.onDown();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                updateStopPosition(event.getX(), false);
                break;
            case MotionEvent.ACTION_UP:
                showHintArrow = true;
                updateStopPosition(event.getX(), true);

                if (progressChangedListener != null) {
                    // Same marker x that onDraw computes, so the listener gets the screen position
                    // where the marker is drawn.
                    float cur = selectedStopProgress * (viewWidth - paddingLeft - paddingRight) / totalTime - unitWidth / 2f;
                    cur = cur < unitWidth / 2f ? unitWidth / 2f : cur;
                    cur = cur + paddingLeft;
                    progressChangedListener.onProgress(playedTime, selectedStopProgress, cur);
                }

                break;
        }
        // Always consuming the event keeps MOVE and UP events coming after DOWN.
        return true;
    }


    /**
     * Resets the stop marker to the end and rebuilds the end label with at most one decimal, e.g.
     * 15 gives "15s" and 12.5 gives "12.5s"; the recorded time and the playback start are then
     * both set to current.
     */
    public void setTime(float current, float total) {
        totalTime = total;
        selectedStopProgress = totalTime;
        end = indicationDecimalFormat.format(total) + "s";
        setCurRecordTime(current);
    }

    public void setCurRecordTime(float current) {
        curRecordTime = current;
        playedTime = curRecordTime;
        invalidate();
    }

    public float getProgress() {
        return selectedStopProgress;
    }

    public void updatePlayedTime() {
        // Playback starts 3 seconds before the stop marker but never before the recorded time;
        // e.g. stop 10 and recorded 4 give 7, while stop 5 and recorded 4 give 4.
        playedTime = Math.max(selectedStopProgress - 3, curRecordTime);
    }

    private void updateStopPosition(float curX, boolean updatePlayedTime) {
        // Converts x to seconds, then clamps it; e.g. content width 600, total 15 and x 200 give
        // 5s, raised to 6 if 6 seconds are already recorded.
        selectedStopProgress = curX * totalTime / (viewWidth - paddingLeft - paddingRight);
        selectedStopProgress = Math.max(selectedStopProgress, curRecordTime);
        selectedStopProgress = Math.min(selectedStopProgress, totalTime);
        // Only the release moves the playback start; during a drag, only the marker moves.
        if (updatePlayedTime) {
            updatePlayedTime();
        }
        invalidate();
    }

    private byte[] mSpectrumData = {2, 3, 7, 5, 6, 2, 3, 7, 5, 6, 2, 3, 7, 5, 6, 2, 3, 7, 5, 6, 2, 3, 7, 5, 6,
            2, 3, 7, 5, 6, 2, 3, 7, 5, 6, 2, 3, 7, 5, 6, 2, 3, 7, 5, 6,
            2, 3, 7, 5, 6, 2, 3, 7, 5, 6, 2, 3, 7, 5, 6, 2, 3, 7, 5, 6};

    public void setmSpectrumData(byte[] data) {
        this.mSpectrumData = data;
        // Recomputes the same bar sizes as onLayout, so new data with a different length or peak
        // redraws at once.
        unitWidth = (viewWidth - paddingLeft - paddingRight) / (mSpectrumData.length * 2);
        unitHeight = ((viewHeight - SizeUtils.dp2px(mContext, 20) - paddingTop - paddingBottom) * 1.0f) / getMax();
        mPaint.setStrokeWidth(unitWidth);
        invalidate();
    }

    public void setHasMusic(boolean hasMusic) {
        this.hasMusic = hasMusic;
        invalidate();
    }


    String start = "0.1s";
    String end;

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // x where the recorded time ends; the band up to this point gets the translucent
        // background.
        float finished = curRecordTime * (viewWidth - paddingLeft - paddingRight) / totalTime + paddingLeft;
        // The marker x is shifted left by half a unit and never goes left of half a unit; e.g.
        // content width 600, total 15, stop 7.5 and unit 5 give 297.5 plus the left padding.
        float cur = selectedStopProgress * (viewWidth - paddingLeft - paddingRight) / totalTime - unitWidth / 2f;
        cur = cur < unitWidth / 2f ? unitWidth / 2f : cur;
        cur = cur + paddingLeft;

        float played = getStartPlayTime() * (viewWidth - paddingLeft - paddingRight) / totalTime + paddingLeft;

        mPaint.setColor(Color.parseColor(recordFinishBg));
        canvas.drawRect(paddingLeft, paddingTop + bgPadding, finished, viewHeight - bgPadding - paddingBottom, mPaint);

        for (int i = 0; i < mSpectrumData.length; i++) {

            float startX = i * 2 * unitWidth + unitWidth / 2f + paddingLeft;
            float height = mSpectrumData[i] * unitHeight;
            // Bars are centered vertically in the area left after the 20dp label space, shifted
            // down by 10dp, which is half of that space.
            float top = (viewHeight - paddingTop - paddingBottom - SizeUtils.dp2px(mContext, 20)) / 2f + paddingTop + SizeUtils.dp2px(mContext, 10) - height / 2f;


            // Color order matters: recorded bars win first, then bars before both the playback
            // start and the marker, then bars before the marker only; all other bars get the stop
            // color.
            if (startX < finished) {
                mPaint.setColor(Color.parseColor(recordFinishColor));
            } else if (startX < played && startX < cur) {
                if (hasMusic) {
                    mPaint.setColor(Color.parseColor(playedColor));
                } else {
                    mPaint.setColor(Color.parseColor(playingColor));
                }
            } else if (startX < cur) {
                mPaint.setColor(Color.parseColor(playingColor));
            } else {
                mPaint.setColor(Color.parseColor(stopColor));
            }

            rectF.left = startX - unitWidth / 2f;
            rectF.right = startX + unitWidth / 2f;
            rectF.top = top;
            rectF.bottom = top + height;

            // A corner radius of half the unit rounds the bar's ends.
            canvas.drawRoundRect(rectF, unitWidth / 2f, unitWidth / 2f, mPaint);

        }
        mIndicationPaint.setColor(Color.parseColor(indicatorColor));
        canvas.drawLine(cur, paddingTop, cur, viewHeight - paddingBottom, mIndicationPaint);

        // Downward triangle at the top edge above the marker.
        if (showHintArrow) {
            Path arrow = new Path();
            arrow.moveTo(cur - arrowWidth / 2f, 0);
            arrow.lineTo(cur + arrowWidth / 2f, 0);
            arrow.lineTo(cur, arrowHeight);
            arrow.close();
            canvas.drawPath(arrow, mIndicationPaint);
        }

        Path indication = new Path();
        indication.moveTo(cur - indicationWidth / 2f, viewHeight - paddingBottom);
        indication.lineTo(cur + indicationWidth / 2f, viewHeight - paddingBottom);
        indication.lineTo(cur, viewHeight - indicationHeight - paddingBottom);
        indication.close();
        canvas.drawPath(indication, mIndicationPaint);

        // mPaint is reused for the labels, so its text size and style are set here, after the bars
        // are drawn.
        mPaint.setTextSize(SizeUtils.sp2px(mContext, 12));
        mPaint.setColor(Color.parseColor(stopColor));
        mPaint.setStyle(Paint.Style.FILL);

        String curTime = indicationDecimalFormat.format(selectedStopProgress) + "s";

        int textWidth = getTextWidth(mPaint, curTime);
        // Centers the time label on the marker, then keeps it inside the padding on both sides.
        float curX = cur - textWidth / 2;

        if (curX < paddingLeft) {

            curX = paddingLeft;
        } else if (curX > viewWidth - textWidth - paddingRight) {
            curX = viewWidth - textWidth - paddingRight;
        }
        canvas.drawText(curTime, curX, viewHeight - paddingBottom / 2f, mPaint);

        // The start and end labels are drawn only when the marker's label leaves room for them, so
        // the three labels never overlap.
        if (curX > getTextWidth(mPaint, start) + paddingLeft) {
            canvas.drawText(start, paddingLeft, viewHeight - paddingBottom / 2f, mPaint);
        }

        if (curX + textWidth < viewWidth - paddingRight - getTextWidth(mPaint, end)) {
            canvas.drawText(end, viewWidth - paddingRight - getTextWidth(mPaint, end), viewHeight - paddingBottom / 2f, mPaint);

        }
    }

    /**
     * One decimal at most, with no trailing zero, e.g. 15.0 gives "15" and 7.5 gives "7.5".
     */
    DecimalFormat indicationDecimalFormat = new DecimalFormat("#.#");

    /**
     * 获得文字宽度
     */
    public static int getTextWidth(Paint paint, String str) {
        // Sums each glyph's width rounded up, so the result can be slightly larger than the
        // measured string width; null or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }

    private byte getMax() {
        // Starts from 0, so an empty or all-negative array yields 0.
        byte max = 0;
        for (int i = 0; i < mSpectrumData.length; i++) {
            if (max < mSpectrumData[i]) {
                max = mSpectrumData[i];
            }
        }
        return max;
    }

    public float getStartPlayTime() {
        return playedTime;
    }

    public void setPlayedTime(float playedTime) {
        this.playedTime = playedTime;
        invalidate();
    }

    public void setProgressChangedListener(ProgressChangedListener progressChangedListener) {
        this.progressChangedListener = progressChangedListener;
    }

    private ProgressChangedListener progressChangedListener;

    public interface ProgressChangedListener {
        /**
         * Sent on release with the playback start, the stop time in seconds and the marker's x in
         * pixels.
         */
        void onProgress(float playedTime, float stopTime, float indicationX);

        /**
         * Sent on each ACTION_DOWN, before any drag.
         */
        void onDown();
    }


}
