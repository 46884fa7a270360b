package com.norsanex.mokavideo.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕编辑框: draws the frame of the selected caption over the live window and turns touches
 * into drag, scale/rotate, delete and align callbacks. The four vertices come in view
 * coordinates, in the order the caption gives them; the delete handle sits on vertex 0, the
 * align handle on vertex 1 and the scale/rotate handle on vertex 2.
 */
public class DrawRect extends View {

    /**
     * The handle that the current gesture started on. It is fixed at ACTION_DOWN and holds for the
     * whole gesture.
     */
    private static final int HANDLE_NONE = 0;
    private static final int HANDLE_DELETE = 1;
    private static final int HANDLE_ALIGN = 2;
    private static final int HANDLE_SCALE = 3;
    private static final int HANDLE_MOVE = 4;

    private final Paint mRectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHandleRadius;

    private List<PointF> mListPointF = new ArrayList<>();
    private int mViewMode;
    private boolean mShowRect = true;
    private boolean mSelectCaption;

    private OnTouchListener mOnTouchListener;
    private OnAlignClickListener mOnAlignClickListener;
    private DoubleClickListener mDoubleClickListener;

    private int mTouchHandle = HANDLE_NONE;
    private PointF mPrevPoint = new PointF();
    private long mLastTapTime;

    public DrawRect(Context context) {
        this(context, null);
    }

    public DrawRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(2 * density);
        mRectPaint.setColor(Color.WHITE);
        mHandlePaint.setStyle(Paint.Style.FILL);
        mHandlePaint.setColor(Color.WHITE);
        // 10dp is the drawn radius of a handle. Touches count as hitting it within twice this
        // distance (see nearVertex).
        mHandleRadius = 10 * density;
    }

    /**
     * New frame vertices (view coordinates) and mode (1 is a caption); null clears the frame.
     */
    public void SetDrawRect(List<PointF> list, int mode) {
        // null becomes an empty list, so size checks never see null. The caller's list is kept
        // rather than copied, so later changes to it show on the next draw.
        mListPointF = list == null ? new ArrayList<PointF>() : list;
        mViewMode = mode;
        invalidate();
    }

    /**
     * Whether the frame is drawn at all.
     */
    public void setDrawRect(boolean show) {
        mShowRect = show;
        invalidate();
    }

    /**
     * True when the touched caption was already the current one.
     */
    public void setSelectCaption(boolean selectCaption) {
        mSelectCaption = selectCaption;
    }

    public void SetOnTouchListener(OnTouchListener listener) {
        mOnTouchListener = listener;
    }

    public void SetOnAlignClickListener(OnAlignClickListener listener) {
        mOnAlignClickListener = listener;
    }

    public void setDoubleClickListener(DoubleClickListener listener) {
        mDoubleClickListener = listener;
    }

    private boolean hasFrame() {
        // Any vertex count other than four draws nothing and turns off every handle, drag and
        // scale.
        return mShowRect && mListPointF.size() == 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasFrame()) {
            return;
        }
        canvas.drawPath(framePath(), mRectPaint);
        // Only vertices 0 to 2 get handles; vertex 3 has none.
        canvas.drawCircle(mListPointF.get(0).x, mListPointF.get(0).y, mHandleRadius, mHandlePaint);
        canvas.drawCircle(mListPointF.get(1).x, mListPointF.get(1).y, mHandleRadius, mHandlePaint);
        canvas.drawCircle(mListPointF.get(2).x, mListPointF.get(2).y, mHandleRadius, mHandlePaint);
    }

    private Path framePath() {
        Path path = new Path();
        path.moveTo(mListPointF.get(0).x, mListPointF.get(0).y);
        for (int i = 1; i < mListPointF.size(); i++) {
            path.lineTo(mListPointF.get(i).x, mListPointF.get(i).y);
        }
        path.close();
        return path;
    }

    private boolean insideFrame(float x, float y) {
        Path path = framePath();
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Region region = new Region();
        // The clip comes from the path's bounds truncated to ints, so contains() tests whole
        // pixels.
        region.setPath(path, new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom));
        return region.contains((int) x, (int) y);
    }

    private boolean nearVertex(int index, float x, float y) {
        PointF p = mListPointF.get(index);
        float dx = p.x - x;
        float dy = p.y - y;
        // Squared distances avoid a square root. A touch hits when it is within 2 * radius, which
        // is 20dp for the 10dp handle.
        return dx * dx + dy * dy <= 4 * mHandleRadius * mHandleRadius;
    }

    /**
     * The pivot for scale and rotate is the plain average of the vertices.
     */
    private PointF center() {
        float x = 0;
        float y = 0;
        for (PointF p : mListPointF) {
            x += p.x;
            y += p.y;
        }
        return new PointF(x / mListPointF.size(), y / mListPointF.size());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchHandle = HANDLE_NONE;
                if (hasFrame()) {
                    // Handles are tested as delete, then align, then scale. Where they overlap,
                    // delete wins.
                    if (nearVertex(0, x, y)) {
                        mTouchHandle = HANDLE_DELETE;
                    } else if (nearVertex(1, x, y)) {
                        mTouchHandle = HANDLE_ALIGN;
                    } else if (nearVertex(2, x, y)) {
                        mTouchHandle = HANDLE_SCALE;
                    }
                }
                if (mTouchHandle == HANDLE_NONE) {
                    // The screen picks the caption under the finger first; it may replace the
                    // frame before the move test below.
                    if (mOnTouchListener != null) {
                        mOnTouchListener.onTouchDown(new PointF(x, y));
                    }
                    if (hasFrame() && insideFrame(x, y)) {
                        mTouchHandle = HANDLE_MOVE;
                    }
                }
                mPrevPoint = new PointF(x, y);
                // The down is always claimed, so the move and up events of this gesture come to
                // this view.
                return true;
            case MotionEvent.ACTION_MOVE:
                // With no listener or no frame, moves are ignored, but the gesture stays with this
                // view.
                if (mOnTouchListener == null || !hasFrame()) {
                    break;
                }
                PointF current = new PointF(x, y);
                if (mTouchHandle == HANDLE_MOVE) {
                    mOnTouchListener.onDrag(mPrevPoint, current);
                } else if (mTouchHandle == HANDLE_SCALE) {
                    PointF c = center();
                    // Scale is the ratio of the finger's distances from the center, and rotation
                    // is the change in its angle. Moving from (10,0) to (0,20) relative to the
                    // center gives scale 2 and rotation 90 degrees; with y pointing down, that
                    // turn is clockwise on screen.
                    float prevLength = (float) Math.hypot(mPrevPoint.x - c.x, mPrevPoint.y - c.y);
                    float curLength = (float) Math.hypot(current.x - c.x, current.y - c.y);
                    // A previous point exactly on the center has length 0. That step is skipped to
                    // avoid dividing by zero, but mPrevPoint still moves on.
                    if (prevLength > 0) {
                        double prevAngle = Math.toDegrees(Math.atan2(mPrevPoint.y - c.y, mPrevPoint.x - c.x));
                        double curAngle = Math.toDegrees(Math.atan2(current.y - c.y, current.x - c.x));
                        mOnTouchListener.onScaleAndRotate(curLength / prevLength, c, (float) (curAngle - prevAngle));
                    }
                }
                mPrevPoint = current;
                break;
            case MotionEvent.ACTION_UP:
                // Delete and align fire only if the finger is still on the same handle when
                // lifted, so sliding off the handle cancels the action.
                if (mTouchHandle == HANDLE_DELETE && hasFrame() && nearVertex(0, x, y)) {
                    if (mOnTouchListener != null) {
                        mOnTouchListener.onDel();
                    }
                } else if (mTouchHandle == HANDLE_ALIGN && hasFrame() && nearVertex(1, x, y)) {
                    if (mOnAlignClickListener != null) {
                        mOnAlignClickListener.onAlignClick();
                    }
                } else if (mTouchHandle == HANDLE_MOVE) {
                    // Two taps inside the frame of the selected caption within the double-tap
                    // timeout count as a double click.
                    long now = event.getEventTime();
                    if (mSelectCaption && now - mLastTapTime <= ViewConfiguration.getDoubleTapTimeout()) {
                        // This is reset so that a third tap starts a new pair instead of firing
                        // again.
                        mLastTapTime = 0;
                        if (mDoubleClickListener != null) {
                            mDoubleClickListener.onDoubleClick();
                        }
                    } else {
                        // Taps made while the caption is not yet selected only start the timing
                        // for the next tap.
                        mLastTapTime = now;
                    }
                }
                // This is cleared so that a stray move after the up does nothing.
                mTouchHandle = HANDLE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mTouchHandle = HANDLE_NONE;
                break;
        }
        return true;
    }

    public interface OnTouchListener {
        /**
         * Finger moved from startPoint to endPoint inside the frame (view coordinates).
         */
        void onDrag(PointF startPoint, PointF endPoint);

        /**
         * Scale factor and rotation in degrees since the last move, around center.
         */
        void onScaleAndRotate(float scale, PointF center, float rotation);

        void onDel();

        void onTouchDown(PointF touchPoint);
    }

    public interface OnAlignClickListener {
        void onAlignClick();
    }

    public interface DoubleClickListener {
        void onDoubleClick();
    }
}
