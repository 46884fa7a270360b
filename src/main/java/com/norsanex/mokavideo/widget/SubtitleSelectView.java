/*
 * Caption strip that draws one translucent rectangle per caption over a scrolling timeline. The
 * user picks a caption by tapping it and moves its start or end by dragging the side handles.
 * Positions are screen pixels: pixel x maps to time as (progressVal - drawLine + x) *
 * pixelsMappingVal, where progressVal is the scroll total fed in through setProgressVal.
 * thumbLeftToLeft and thumbRightToLeft mirror the edges of the caption at currentCaptionIndex and
 * are copied into its CaptionBean during a drag. On release, the dragged edge is turned into a
 * time and passed to the linked NvsTimelineCaption.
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
import com.meicam.sdk.NvsTimelineCaption;

import java.util.ArrayList;
import java.util.List;

public class SubtitleSelectView extends View {

    private static final String TAG = "SubtitleSelectView";

    /**
     * Values for touchHandle, naming the edge being dragged; 0 means none.
     */
    private static final int LEFT_TOUCH = 1;
    private static final int RIGHT_TOUCH = 2;
    private int touchHandle = 0;

    /**
     * Index of the selected caption in captionBeanList; code that reads it checks it against the
     * list size first.
     */
    private int currentCaptionIndex;
    //滑动距离
    private int progressVal = 0;
    //View高度
    private int viewHeight = 0;
    //当前位置
    private int drawLine;

    private float preX;
    /**
     * Screen x of the selected caption's left and right edges, kept in step with its CaptionBean
     * and shifted by scrolling.
     */
    private int thumbLeftToLeft;
    private int thumbRightToLeft;
    /**
     * Smallest allowed span width in pixels, set in setPixelsMappingVal and 0 until then.
     */
    private int minSelectArea;

    private List<CaptionBean> captionBeanList;

    private int thumbHalfWidth;
    private int thumbHalfHeight;
    private Bitmap thumbImageLeft;
    private Bitmap thumbImageRight;

    /**
     * Width in pixels of the scrolled content, used to stop the right edge at the content end.
     */
    private int rvWidth;

    private boolean canTouch;

    private Paint paint;
    private int currentPaintIndex = 0;
    private String[] paintColor = new String[]{"#80449ef5", "#8009eeee",
            "#99fb135f", "#9917feb4", "#99fec32b"};
    private float pixelsMappingVal;

    private OnTrimInChangeListener mOnTrimInChangeListener;
    private OnTrimOutChangeListener mOnTrimOutChangeListener;
    private OnItemClickListener onItemClickListener;

    private Context context;

    public SubtitleSelectView(Context context) {
        super(context);
    }

    /**
     * With progressVal at zero, drawLine is the screen x of time zero. Both handles are placed
     * using the left bitmap's half sizes.
     */
    public SubtitleSelectView(Context context, int viewHeight, int drawLine) {
        super(context);
        this.context = context;
        this.viewHeight = viewHeight;
        this.drawLine = drawLine;
        captionBeanList = new ArrayList<>();
        paint = new Paint();

        paint.setColor(Color.parseColor(paintColor[0]));
        thumbImageLeft = BitmapFactory.decodeResource(getResources(), R.drawable.select_left);
        thumbImageRight = BitmapFactory.decodeResource(getResources(), R.drawable.select_right);
        thumbHalfWidth = thumbImageLeft.getWidth() / 2;
        thumbHalfHeight = thumbImageLeft.getHeight() / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Unselected captions are drawn first, so the selected one drawn after them sits on top
        // where spans overlap.
        for (int i = 0; i < captionBeanList.size(); i++) {
            if (currentCaptionIndex != i) {
                canvas.drawRect(captionBeanList.get(i).getThumbLeftPx(), 0, captionBeanList.get(i).getThumbRightPx(), viewHeight, captionBeanList.get(i).getPaint());
            }
        }

        if (captionBeanList.size() > 0&&currentCaptionIndex>=0&&currentCaptionIndex<captionBeanList.size()) {
            canvas.drawRect(captionBeanList.get(currentCaptionIndex).getThumbLeftPx(), 0, captionBeanList.get(currentCaptionIndex).getThumbRightPx(), viewHeight, captionBeanList.get(currentCaptionIndex).getPaint());
            // The left handle is drawn one full bitmap width left of the edge and the right handle
            // starts at the right edge, so both sit outside the span, centred vertically.
            canvas.drawBitmap(thumbImageLeft, thumbLeftToLeft - thumbHalfWidth *2, getHeight() * 0.5F - thumbHalfHeight, null);
            canvas.drawBitmap(thumbImageRight, thumbRightToLeft, getHeight() * 0.5F - thumbHalfHeight, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float currentX = event.getX();

        // Only an ACTION_DOWN near a handle returns true. Other downs return false, so the
        // platform sends no more events for that gesture and a tap on a caption body never becomes
        // a drag.
        canTouch = false;
        long time = 0;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                preX = currentX;//获取点下时的X坐标
                // A handle is hit within two bitmap widths either side of its edge; the left
                // handle is checked first and wins when both are in reach.
                if (Math.abs(preX - thumbLeftToLeft) <= thumbHalfWidth * 4) {
                    touchHandle = LEFT_TOUCH;
                    canTouch = true;
                } else if (Math.abs(preX - thumbRightToLeft) <= thumbHalfWidth * 4) {
                    touchHandle = RIGHT_TOUCH;
                    canTouch = true;
                } else {
                    canTouch = false;
                    loop:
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
                            break loop;
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float offsetX = currentX - preX;
                preX = currentX;
                if (touchHandle == LEFT_TOUCH) {
                    // Adding the float offset to the int field truncates the result to a whole
                    // pixel.
                    thumbLeftToLeft += offsetX;

                    // leftOut is the screen x of time zero, and the edge is held there while that
                    // point is on screen (progressVal < drawLine). leftLimit keeps minSelectArea
                    // pixels before the right edge; it is applied last, so it wins.
                    int leftOut = drawLine - progressVal;
                    int leftLimit = thumbRightToLeft - minSelectArea;

                    if (progressVal < drawLine && thumbLeftToLeft < leftOut) {
                        thumbLeftToLeft = leftOut;
                    }

                    if (thumbLeftToLeft > leftLimit) {
                        thumbLeftToLeft = leftLimit;
                    }

                    if (captionBeanList.size() > 0&&currentCaptionIndex>=0&&currentCaptionIndex<captionBeanList.size()) {
                        captionBeanList.get(currentCaptionIndex).setThumbLeftPx(thumbLeftToLeft);
                    }
                } else if (touchHandle == RIGHT_TOUCH) {
                    thumbRightToLeft += offsetX;

                    // rightIn is where the content end lands on screen, and the edge is held there
                    // only while that point is left of getRight(). rightLimit then keeps the
                    // minimum width and wins over the first clamp.
                    int rightIn = rvWidth - progressVal + drawLine;
                    int rightLimit = thumbLeftToLeft + minSelectArea;

                    if (rvWidth - progressVal < getRight() - drawLine && thumbRightToLeft > rightIn) {
                        thumbRightToLeft = rightIn;
                    }

                    if (thumbRightToLeft < rightLimit) {
                        thumbRightToLeft = rightLimit;
                    }

                    if (captionBeanList.size() > 0&&currentCaptionIndex>=0&&currentCaptionIndex<captionBeanList.size()) {
                        captionBeanList.get(currentCaptionIndex).setThumbRightPx(thumbRightToLeft);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                if (touchHandle == LEFT_TOUCH) {
                    // Example: progressVal 300, drawLine 200, edge at 250 and pixelsMappingVal
                    // 10000 give (300 - 200 + 250) * 10000 = 3,500,000.
                    time = (long) ((progressVal - drawLine + thumbLeftToLeft) * pixelsMappingVal);
                    if (captionBeanList.size() > 0&&currentCaptionIndex>=0&&currentCaptionIndex<captionBeanList.size()) {
                        if (captionBeanList.get(currentCaptionIndex).getNvsTimelineCaption() != null) {
                            // A bean with no linked caption just keeps the new pixel edges set
                            // during the drag.
                            captionBeanList.get(currentCaptionIndex).getNvsTimelineCaption().changeInPoint(time);
                        }
                    }
                } else if (touchHandle == RIGHT_TOUCH) {
                    time = (long) ((progressVal - drawLine + thumbRightToLeft) * pixelsMappingVal);
                    if (captionBeanList.size() > 0&&currentCaptionIndex>=0&&currentCaptionIndex<captionBeanList.size()) {
                        if (captionBeanList.get(currentCaptionIndex).getNvsTimelineCaption() != null) {
                            captionBeanList.get(currentCaptionIndex).getNvsTimelineCaption().changeOutPoint(time);
                        }
                    }
                }
                touchHandle = 0;
                break;
        }
        return canTouch;
    }

    public void setPixelsMappingVal(float pixelsMappingVal) {
        this.pixelsMappingVal = pixelsMappingVal;
        // One million time units in pixels: at 10000 units per pixel a span stays at least 100 px
        // wide. A value of 0 gives an infinite quotient, which the int cast turns into
        // Integer.MAX_VALUE.
        this.minSelectArea = (int) (1000000 / pixelsMappingVal);
    }

    public List<CaptionBean> getCaptionBeanList() {
        return captionBeanList;
    }

    public void setProgressVal(int progressVal) {
        // The argument is a delta. It is added to the running total and taken from every stored
        // edge, so captions keep their times while the strip scrolls. For example, scrolling 50 px
        // moves every rectangle 50 px left.
        this.progressVal += progressVal;
        this.thumbLeftToLeft -= progressVal;
        this.thumbRightToLeft -= progressVal;
        for (int i = 0; i < captionBeanList.size(); i++) {
            captionBeanList.get(i).setThumbLeftPx(captionBeanList.get(i).getThumbLeftPx() - progressVal);
            captionBeanList.get(i).setThumbRightPx(captionBeanList.get(i).getThumbRightPx() - progressVal);
        }
        invalidate();
    }

    public void rest() {
        // Passing back the negated total brings progressVal to zero and every edge back to its
        // unscrolled x.
        int offset = progressVal * -1;
        setProgressVal(offset);
    }

    public void setRvWidth(int rvWidth) {
        this.rvWidth = rvWidth;
    }

    public int getProgressVal() {
        return progressVal;
    }

    public long getInPoint() {
        // Uses the same mapping as on release, applied to the selected caption's current edges.
        return (long) ((progressVal - drawLine + thumbLeftToLeft) * pixelsMappingVal);
    }

    public long getOutPoint() {
        return (long) ((progressVal - drawLine + thumbRightToLeft) * pixelsMappingVal);
    }

    public void changePaint(int i) {
        // A new Paint each time, so every caption keeps its own color object; i % 5 cycles through
        // paintColor.
        paint = new Paint();
        paint.setColor(Color.parseColor(paintColor[i % 5]));
    }

    public void addPoints(NvsTimelineCaption nvsTimelineCaption, int width) {
        // Set before the add to the index the new caption will take, so it becomes the selection.
        currentCaptionIndex=captionBeanList.size();
        // The new caption starts at screen x drawLine and is width pixels wide.
        thumbLeftToLeft = drawLine;
        thumbRightToLeft = thumbLeftToLeft + width;
        CaptionBean captionBean = new CaptionBean();
        captionBean.setNvsTimelineCaption(nvsTimelineCaption);
        captionBean.setThumbLeftPx(thumbLeftToLeft);
        captionBean.setThumbRightPx(thumbRightToLeft);
        changePaint(currentPaintIndex++);
        captionBean.setPaint(paint);
        captionBeanList.add(captionBean);
        invalidate();
    }

    public void addPoints(NvsTimelineCaption nvsTimelineCaption, int inPoint, int outPoint) {
        currentCaptionIndex=captionBeanList.size();
        // inPoint and outPoint are pixel offsets from drawLine, not times. A null caption leaves
        // the bean unlinked, so releasing a handle on it changes no timeline caption.
        thumbLeftToLeft = drawLine + inPoint;
        thumbRightToLeft = drawLine + outPoint;
        CaptionBean captionBean = new CaptionBean();
        if (nvsTimelineCaption != null) {
            captionBean.setNvsTimelineCaption(nvsTimelineCaption);
        }
        captionBean.setThumbLeftPx(thumbLeftToLeft);
        captionBean.setThumbRightPx(thumbRightToLeft);
        changePaint(currentPaintIndex++);
        captionBean.setPaint(paint);
        captionBeanList.add(captionBean);
        invalidate();
    }

    public void resetHandle(NvsTimelineCaption nvsTimelineCaption) {
        loop:
        for (int i = 0; i < captionBeanList.size(); i++) {
            CaptionBean captionBean = captionBeanList.get(i);
            if (captionBean.getNvsTimelineCaption() == nvsTimelineCaption) {
                currentCaptionIndex=i;
                thumbLeftToLeft = captionBean.getThumbLeftPx();
                thumbRightToLeft = captionBean.getThumbRightPx();
                invalidate();
                break loop;
            }
        }
    }

    public void deleteBreakPoints() {
        // Removes the last added caption; the selection index and handle fields are not updated
        // here.
        if (captionBeanList.size() == 1) {
            captionBeanList.clear();
            changePaint(0);
        } else if (captionBeanList.size() > 1) {
            captionBeanList.remove(captionBeanList.size() - 1);
            changePaint(currentPaintIndex--);
        }

        invalidate();
    }

    public void setOnChangeListener(OnTrimInChangeListener mOnTrimInChangeListener) {
        this.mOnTrimInChangeListener = mOnTrimInChangeListener;
    }

    public void setOnChangeListener(OnTrimOutChangeListener mOnTrimOutChangeListener) {
        this.mOnTrimOutChangeListener = mOnTrimOutChangeListener;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnTrimInChangeListener {
        void onChange(int inPos, NvsTimelineCaption nvsTimelineCaption);
    }

    public interface OnTrimOutChangeListener {
        void onChange(int inPos, NvsTimelineCaption nvsTimelineCaption);
    }

    public interface OnItemClickListener {
        void onItemClick(CaptionBean captionBean);
    }
}
