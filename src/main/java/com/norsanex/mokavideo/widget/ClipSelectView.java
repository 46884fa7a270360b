/*
 * Draws a time ruler with a coloured range for each caption, and lets the user select one caption
 * and drag its left and right handles to retime it. Each caption is a CaptionBean holding its
 * edges in view pixels, and setProgressVal shifts every edge as the host list scrolls. Call
 * setPixelsMappingVal before drawing or touching, because every conversion between time and pixels
 * and every drag limit uses its factor. onTouchEvent selects a caption on tap and moves the
 * selected edges during a drag. On release it writes the new in or out point to that caption's
 * NvsTimelineCaption.
 */
package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.CaptionBean;
import com.norsanex.mutils.Utils;
import com.meicam.sdk.NvsTimelineCaption;

import java.util.ArrayList;
import java.util.List;

public class ClipSelectView extends View {

    private static final String TAG = "ClipSelectView";
    private static final int LEFT_TOUCH = 1;
    private static final int RIGHT_TOUCH = 2;
    /**
     * 0 means no handle is held; otherwise it is LEFT_TOUCH or RIGHT_TOUCH, set on down and
     * cleared on up.
     */
    private int touchHandle = 0;
    private Context context;
    private Bitmap thumbImageLeft;
    private Bitmap thumbImageRight;
    /**
     * X in view pixels of the selected caption's left edge; the left handle bitmap is drawn ending
     * at this x.
     */
    private int thumbLeftToLeft;
    /**
     * X in view pixels of the selected caption's right edge; the right handle bitmap is drawn
     * starting at this x.
     */
    private int thumbRightToLeft;
    private float preX;
    private boolean canTouch;
    private OnTrimInChangeListener mOnTrimInChangeListener;
    private OnTrimOutChangeListener mOnTrimOutChangeListener;
    private OnItemClickListener onItemClickListener;
    private int progressVal = 0;    //Recyclerview滑动的距离
    /**
     * X offset at which time 0 sits while progressVal is 0; every conversion between time and
     * pixels adds or subtracts it.
     */
    private int drawLine;
    /**
     * Height of the caption rectangles and handles, fixed at construction; the ruler uses
     * getHeight() instead.
     */
    private int viewHeight = 0;
    /**
     * Time units per pixel: a time t is drawn at drawLine + t / pixelsMappingVal - progressVal.
     */
    private float pixelsMappingVal;
    /**
     * Smallest and largest allowed caption widths in pixels, derived in setPixelsMappingVal.
     */
    private int minSelectArea;
    private List<CaptionBean> captionBeanList;    //所有字幕
    private int currentPaintIndex = 0;
    private Paint paint;
    private String[] paintColor = new String[]{"#80449ef5", "#8009eeee", "#99fb135f", "#9917feb4", "#99fec32b"};
    private int currentCaptionIndex;
    private Paint linePaint;
    private Paint textPaint;
    private long videoDuration;
    private int thumbHalfWidth;
    private int thumbHalfHeight;
    private int maxRight;
    private int rvWidth;

    public ClipSelectView(Context context) {
        super(context);
    }

    /**
     * Sets up the paints, handle bitmaps and caption list that drawing and touch handling rely on.
     */
    public ClipSelectView(Context context, int height, int drawLine) {
        super(context);
        this.context = context;
        viewHeight = height;
        this.drawLine = drawLine;
        captionBeanList = new ArrayList<>();
        paint = new Paint();
        paint.setColor(Color.parseColor(paintColor[0]));
        linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#d2d2d2"));
        linePaint.setStrokeWidth(Utils.dip2px(context, 2f));
        textPaint = new Paint();
        textPaint.setColor(Color.parseColor("#aaaaaa"));
        textPaint.setTextSize(Utils.dip2px(context, 9f));
        thumbImageLeft = BitmapFactory.decodeResource(getResources(), R.drawable.select_left);
        thumbImageRight = BitmapFactory.decodeResource(getResources(), R.drawable.select_right);
        // Both handles are positioned with the left bitmap's size, so the right bitmap is placed
        // as if it had the same dimensions.
        thumbHalfWidth = thumbImageLeft.getWidth() / 2;
        thumbHalfHeight = thumbImageLeft.getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long time = 0;

        // Walks from 0 to videoDuration inclusive in steps of 1000000, so a duration of 0 still
        // draws one labelled tick at 0.
        while (time <= videoDuration) {
            // Every fifth step gets a tall tick 25dp high and a two-digit label of time / 1000000,
            // e.g. 5000000 shows "05" and 15000000 shows "15"; other steps get a 9dp tick.
            if (time % 5000000 == 0) {
                String timeStr;
                long second = time / 1000000;
                if (second < 10) {
                    timeStr = String.valueOf(second);
                    timeStr = "0" + timeStr;
                } else {
                    timeStr = String.valueOf(second);
                }
                canvas.drawText(timeStr, drawLine + time / pixelsMappingVal - progressVal - Utils.dip2px(context, 5f),
                        getHeight() - Utils.dip2px(context, 30f), textPaint);
                canvas.drawLine(drawLine + time / pixelsMappingVal - progressVal, getHeight() - Utils.dip2px(context, 25f),
                        drawLine + time / pixelsMappingVal - progressVal, getHeight(), linePaint);
            } else {
                canvas.drawLine(drawLine + time / pixelsMappingVal - progressVal, getHeight() - Utils.dip2px(context, 9f),
                        (drawLine + time / pixelsMappingVal - progressVal), getHeight(), linePaint);
            }
            time = time + 1000000;
        }

        // Unselected captions are drawn first so the selected one and its handles end up on top.
        for (int i = 0; i < captionBeanList.size(); i++) {    //绘制时间线上所有字幕矩形，不包括当前选中字幕
            if (currentCaptionIndex != i) {
                canvas.drawRect(captionBeanList.get(i).getThumbLeftPx(), 0, captionBeanList.get(i).getThumbRightPx(), viewHeight,
                        captionBeanList.get(i).getPaint());
            }
        }

        if (captionBeanList.size() > 0) {
            //绘制当前选中字幕
            canvas.drawRect(captionBeanList.get(currentCaptionIndex).getThumbLeftPx(), 0,
                    captionBeanList.get(currentCaptionIndex).getThumbRightPx(), viewHeight, captionBeanList.get(currentCaptionIndex).getPaint());
            canvas.drawBitmap(thumbImageLeft, thumbLeftToLeft - thumbHalfWidth * 2, 0.5f * viewHeight - thumbHalfHeight, null);
            canvas.drawBitmap(thumbImageRight, thumbRightToLeft, 0.5f * viewHeight - thumbHalfHeight, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a down that lands on a handle returns true, which keeps the rest of that gesture on
        // this view; every other event returns false.
        canTouch = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                preX = event.getX();
                //没有字幕时不显示把手，也不能拖动
                if (captionBeanList.size() > 0 && Math.abs(preX - thumbLeftToLeft) <= thumbHalfWidth * 4) {    //判断是否点击到左边把手
                    touchHandle = LEFT_TOUCH;
                    canTouch = true;
                    break;
                } else if (captionBeanList.size() > 0 && Math.abs(preX - thumbRightToLeft) <= thumbHalfWidth * 4) {    //判断是否点击到右边把手
                    touchHandle = RIGHT_TOUCH;
                    canTouch = true;
                    break;
                } else {
                    canTouch = false;    //不拦截滑动
                }
                // Searches from the last added caption backwards, so where ranges overlap the most
                // recently added one is selected.
                for (int i = captionBeanList.size() - 1; i >= 0; i--) {
                    int thumbLeft = captionBeanList.get(i).getThumbLeftPx();
                    int thumbRight = captionBeanList.get(i).getThumbRightPx();
                    if (preX > thumbLeft && preX < thumbRight) {
                        currentCaptionIndex = i;
                        thumbLeftToLeft = thumbLeft;
                        thumbRightToLeft = thumbRight;
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(captionBeanList.get(i));
                        }
                        invalidate();
                        break;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (touchHandle == LEFT_TOUCH) {
                    // Pixel back to time: with progressVal 50, drawLine 100, edge at 250 and 10000
                    // units per pixel, the in point is (50 - 100 + 250) * 10000 = 2000000.
                    long inPointMove = (long) ((progressVal - drawLine + thumbLeftToLeft) * pixelsMappingVal);
                    // A caption added without an NvsTimelineCaption keeps its new pixel range, but
                    // no time is written anywhere.
                    if (captionBeanList.get(currentCaptionIndex).getNvsTimelineCaption() != null) {
                        captionBeanList.get(currentCaptionIndex).getNvsTimelineCaption().changeInPoint(inPointMove);
                    }
                } else if (touchHandle == RIGHT_TOUCH) {
                    long outPointMove = (long) ((progressVal - drawLine + thumbRightToLeft) * pixelsMappingVal);
                    if (captionBeanList.get(currentCaptionIndex).getNvsTimelineCaption() != null) {
                        captionBeanList.get(currentCaptionIndex).getNvsTimelineCaption().changeOutPoint(outPointMove);
                    }
                }
                touchHandle = 0;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float x2 = event.getX();
                float detalx = x2 - preX;
                preX = x2;
                if (touchHandle == LEFT_TOUCH) {
                    // The compound add narrows to int, so fractional movement is dropped, e.g. 200
                    // + 3.7 becomes 203.
                    thumbLeftToLeft += detalx;
                    // Limits are applied in order: width no more than maxRight, then not left of
                    // the time-0 position while that position is still on screen, then at least
                    // minSelectArea short of the right edge. The last limit wins.
                    if (thumbLeftToLeft < thumbRightToLeft - maxRight) {
                        thumbLeftToLeft = thumbRightToLeft - maxRight;
                    }
                    int leftSmall = drawLine - progressVal;
                    int rightBig = thumbRightToLeft - minSelectArea;
                    if (progressVal < drawLine) {
                        if (thumbLeftToLeft < leftSmall) {
                            thumbLeftToLeft = leftSmall;
                        }
                    }

                    if (thumbLeftToLeft > rightBig) {    //判断滑动到最大范围
                        thumbLeftToLeft = rightBig;
                    }
                    captionBeanList.get(currentCaptionIndex).setThumbLeftPx(thumbLeftToLeft);
                } else if (touchHandle == RIGHT_TOUCH) {
                    thumbRightToLeft += detalx;
                    if (thumbRightToLeft > thumbLeftToLeft + maxRight) {
                        thumbRightToLeft = thumbLeftToLeft + maxRight;
                    }
                    // rightBig is the view x of the end of the scrolled content; it only applies
                    // when that end lies left of getRight() - drawLine. The minimum width then
                    // takes precedence.
                    int rightBig = rvWidth - progressVal + drawLine;
                    int leftSmall = thumbLeftToLeft + minSelectArea;
                    if (rvWidth - progressVal < getRight() - drawLine) {
                        if (thumbRightToLeft > rightBig) {
                            thumbRightToLeft = rightBig;
                        }
                    }
                    if (thumbRightToLeft < leftSmall) {    //判断滑动到最大范围
                        thumbRightToLeft = leftSmall;
                    }
                    captionBeanList.get(currentCaptionIndex).setThumbRightPx(thumbRightToLeft);
                }
                invalidate();
                break;
            }
        }
        return canTouch;
    }

    /**
     * With 10000 units per pixel, minSelectArea is 300 pixels and maxRight is 1500 pixels.
     */
    public void setPixelsMappingVal(float pixelsMappingVal, long duration) {
        this.pixelsMappingVal = pixelsMappingVal;
        minSelectArea = (int) (3000000.0f / pixelsMappingVal);
        videoDuration = duration;
        maxRight = (int) (15000000.0f / pixelsMappingVal);
    }

    /**
     * Returns the live list, so changes made by the caller affect drawing and hit testing.
     */
    public List<CaptionBean> getCaptionBeanList() {
        return captionBeanList;
    }

    /**
     * Takes a scroll delta, not an absolute value. Shifting every edge by the same delta keeps
     * times unchanged: scrolling 30 moves progressVal from 50 to 80 and an edge from 250 to 220,
     * and (80 - 100 + 220) still gives 200 pixels of time.
     */
    public void setProgressVal(int progressVal) {
        this.progressVal += progressVal;
        thumbLeftToLeft -= progressVal;
        thumbRightToLeft -= progressVal;
        for (int i = 0; i < captionBeanList.size(); i++) {    //重新设置所有字幕实时位置
            captionBeanList.get(i).setThumbLeftPx(captionBeanList.get(i).getThumbLeftPx() - progressVal);
            captionBeanList.get(i).setThumbRightPx(captionBeanList.get(i).getThumbRightPx() - progressVal);
        }
        invalidate();
    }

    public void setRvWidth(int rvWidth) {
        this.rvWidth = rvWidth;
    }

    public int getProgressVal() {
        return progressVal;
    }

    /**
     * Same conversion as on release, applied to the selected left edge; getOutPoint uses the right
     * edge.
     */
    public long getInPoint() {
        return (long) ((progressVal - drawLine + thumbLeftToLeft) * pixelsMappingVal);
    }

    public long getOutPoint() {
        return (long) ((progressVal - drawLine + thumbRightToLeft) * pixelsMappingVal);
    }

    /**
     * Replaces paint with a new object rather than recolouring it, so captions that already hold
     * the old paint keep their colour; colours cycle through the five entries.
     */
    public void changePaint(int index) {
        paint = new Paint();
        paint.setColor(Color.parseColor(paintColor[index % 5]));
    }

    /**
     * 创建字幕方法
     */
    public void addPoints(NvsTimelineCaption timelineCaption, int timePx) {
        // The new caption becomes the selection, starting at drawLine and spanning timePx pixels.
        currentCaptionIndex = captionBeanList.size();
        thumbLeftToLeft = drawLine;
        thumbRightToLeft = thumbLeftToLeft + timePx;
        CaptionBean captionBean = new CaptionBean();
        captionBean.setNvsTimelineCaption(timelineCaption);
        captionBean.setThumbLeftPx(thumbLeftToLeft);
        captionBean.setThumbRightPx(thumbRightToLeft);
        changePaint(currentPaintIndex++);
        captionBean.setPaint(paint);
        captionBeanList.add(captionBean);
        invalidate();
    }

    /**
     * 按入点、出点位置添加字幕
     */
    public void addPoints(NvsTimelineCaption timelineCaption, int inPointPx, int outPointPx) {
        currentCaptionIndex = captionBeanList.size();
        // The edges are placed at drawLine plus the given offsets, so they map back to times
        // (progressVal + inPointPx) * pixelsMappingVal and (progressVal + outPointPx) *
        // pixelsMappingVal.
        thumbLeftToLeft = drawLine + inPointPx;
        thumbRightToLeft = drawLine + outPointPx;
        CaptionBean captionBean = new CaptionBean();
        // The caption may be null here; the range is still drawn and selectable.
        if (timelineCaption != null) {
            captionBean.setNvsTimelineCaption(timelineCaption);
        }
        captionBean.setThumbLeftPx(thumbLeftToLeft);
        captionBean.setThumbRightPx(thumbRightToLeft);
        changePaint(currentPaintIndex++);
        captionBean.setPaint(paint);
        captionBeanList.add(captionBean);
        invalidate();
    }

    /**
     * 选中指定字幕并将把手移到其位置
     */
    public void resetHandle(NvsTimelineCaption timelineCaption) {
        for (int i = 0; i < captionBeanList.size(); i++) {
            CaptionBean captionBean = captionBeanList.get(i);
            // Matches by reference; if no entry holds this caption, the selection and handles stay
            // as they were.
            if (captionBean.getNvsTimelineCaption() == timelineCaption) {
                currentCaptionIndex = i;
                thumbLeftToLeft = captionBean.getThumbLeftPx();
                thumbRightToLeft = captionBean.getThumbRightPx();
                invalidate();
                break;
            }
        }
    }

    /**
     * 删除字幕方法
     */
    public void deleteBreakPoints() {
        // Always removes the last caption, not the selected one. If the selection pointed past
        // the end of the list, it moves to the new last caption.
        if (captionBeanList.size() == 1) {
            // Removing the only caption empties the list, so onDraw stops drawing handles and taps
            // can no longer grab them.
            captionBeanList.clear();
            changePaint(0);
        } else if (captionBeanList.size() > 1) {
            captionBeanList.remove(captionBeanList.size() - 1);
            if (currentCaptionIndex >= captionBeanList.size()) {
                currentCaptionIndex = captionBeanList.size() - 1;
                thumbLeftToLeft = captionBeanList.get(currentCaptionIndex).getThumbLeftPx();
                thumbRightToLeft = captionBeanList.get(currentCaptionIndex).getThumbRightPx();
            }
            changePaint(currentPaintIndex--);
        }
        invalidate();
    }

    /**
     * The in and out trim listeners are told apart only by their parameter types.
     */
    public void setOnChangeListener(OnTrimInChangeListener listener) {
        mOnTrimInChangeListener = listener;
    }

    public void setOnChangeListener(OnTrimOutChangeListener listener) {
        mOnTrimOutChangeListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnTrimInChangeListener {
        void onChange(int type, NvsTimelineCaption timelineCaption);
    }

    public interface OnTrimOutChangeListener {
        void onChange(int type, NvsTimelineCaption timelineCaption);
    }

    public interface OnItemClickListener {
        void onItemClick(CaptionBean captionBean);
    }
}
