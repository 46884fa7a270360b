/*
 * A scrollable strip for picking a start time within an audio clip: spectrum values are drawn as
 * rounded bars, the user drags to shift the strip, and the drag distance is converted into a start
 * position shown as text beneath. Bar width is the content width divided by 150, so 75 bars fill
 * one view width. setTime() builds five bars per second, with at least 75, which makes the strip
 * wider than the view for longer clips. The unit sizes fixed in layout and setSpectrumData() drive
 * both onDraw() and the pixel-to-time conversion. Releasing a drag copies the start into the
 * played time and notifies the listener, and setPlayedTime() then advances a highlighted region
 * from that start.
 */
package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mokavideo.R;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 *
 * 双向采样播放展示类
 *
 */
public class DoubleSeekBar extends View {
    // 内边距、单位高度、单位宽度、view的宽高
    private float paddingLeft, paddingRight, paddingTop, paddingBottom, unitHeight, unitWidth, viewWidth, viewHeight;
    // 绘制频谱柱用的矩形
    private RectF rectF;
    /**
     * Position up to which bars are drawn in the playing color; it is set from the start on
     * release and advanced by setPlayedTime().
     */
    private float playedTime = 0; //已录的时长
    // Context
    private Context mContext;
    // 选择的起始位置、音频总时长
    private float selectedStartProgress = 0, totalTime = 15;
    // 已经绘制的颜色、未绘制的颜色、文本颜色
    private String playingColor = "#FF2C63", stopColor = "#D2D2D2", tvColor = "#AAAAAA";
    // 底部文案的保留小数位数
    DecimalFormat indicationDecimalFormat = new DecimalFormat("#.#");
    // 选择时间回调
    private OnSelectTimeListener onSelectTimeListener;
    // 频谱数据
    private ArrayList<Integer> mSpectrumData = new ArrayList<Integer>() {
        {
            // Default data: the five-value pattern repeated 15 times, giving 75 bars, which is
            // exactly one view width at the layout's unit size.
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
            add(2);
            add(3);
            add(7);
            add(5);
            add(6);
        }
    };

    // 画笔
    private Paint mPaint;

    /**
     * 新建一个view
     * @param context
     */
    public DoubleSeekBar(Context context) {
        super(context);
        init(context);
    }

    /**
     * 新建一个view在容器里
     * @param context
     * @param attrs
     */
    public DoubleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * 新建一个view在容器里
     * @param context
     * @param attrs
     * @param defStyle
     */
    public DoubleSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化方法
     * @param context
     */
    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setAntiAlias(true);
        rectF = new RectF();

        // Padding is captured once here; layout and drawing use these copies, not later padding
        // changes.
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingLeft = getPaddingLeft();
        paddingBottom = getPaddingBottom();
    }


    //根据view的尺寸计算单位宽高
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = getWidth();
        viewHeight = getHeight();
        // The content width is split into 150 units: each bar takes one unit and the gap after it
        // another. With a 300 px content width, unitWidth is 2.
        unitWidth = (viewWidth - paddingLeft - paddingRight) / (150);
        // Scales heights so the largest value spans the full content height; with the default data
        // the largest value is 7.
        unitHeight = (viewHeight - paddingTop - paddingBottom) * 1.0F / getMax();
        mPaint.setStrokeWidth(unitWidth);
    }

    /**
     * Last touch x, so each move event adds only the distance since the previous event.
     */
    float beforeX;

    /**
     * 此View是否消耗事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every action keeps the view receiving the whole gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                beforeX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left gives a positive delta, which moves the start later and
                // scrolls the bars left.
                updateStopPosition(beforeX - event.getX(), false);
                beforeX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                updateStopPosition(beforeX - event.getX(), true);
                beforeX = event.getX();
                if (onSelectTimeListener != null) {
                    onSelectTimeListener.onSelect(selectedStartProgress);
                }
                break;
            // A cancelled gesture reports the position reached by earlier moves without updating
            // the played time.
            case MotionEvent.ACTION_CANCEL:
                if (onSelectTimeListener != null) {
                    onSelectTimeListener.onSelect(selectedStartProgress);
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * 设置音频总时长并生成频谱数据
     * @param time
     */
    public void setTime(float time) {
        totalTime = time;
        selectedStartProgress = 0;
        ArrayList<Integer> list = new ArrayList<>();
        // Five bars per whole second, at least 15 seconds' worth: time 30 gives 150 bars, twice
        // the view width, and time 8.9 gives the minimum of 75.
        int size = (int)time;
        if (size < 15)
            size = 15;
        for (int i = 0; i < size; i++) {
            list.add(2);
            list.add(3);
            list.add(7);
            list.add(5);
            list.add(6);
        }
        setSpectrumData(list);
    }
    public float getProgress() {
        return selectedStartProgress;
    }

    public void updatePlayedTime() {
        playedTime = selectedStartProgress;
    }

    /**
     * 更新所选位置和重绘
     * @param updateStart
     * @param forceUpdate
     */
    private void updateStopPosition(float updateStart, boolean forceUpdate){
        // Pixels become time through the total strip width: with a total width of 600 and
        // totalTime 30, a 20 px drag adds 1 s.
        selectedStartProgress += updateStart * totalTime / getTotalWidth();
        // Keeps at least 3 s after the start; because the zero clamp comes second, a clip shorter
        // than 3 s ends at 0.
        selectedStartProgress = Math.min(selectedStartProgress, totalTime - 3);
        if (selectedStartProgress < 0) {
            selectedStartProgress = 0;
        }

        if (forceUpdate) {
            // 播放录制时长
            updatePlayedTime();
        }

        invalidate();
    }

    /**
     * 设置频谱数据
     *
     * @param spectrumData
     */
    public void setSpectrumData(ArrayList<Integer> spectrumData) {
        mSpectrumData = spectrumData;
        // Recomputed because new data can change getMax(); before the first layout viewWidth is 0,
        // so the units stay 0 until onLayout runs.
        unitWidth = (viewWidth  - paddingLeft  - paddingRight) / (150);
        unitHeight = (viewHeight - paddingTop - paddingBottom) * 1.0f / getMax();
        mPaint.setStrokeWidth(unitWidth);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float tau = (unitWidth / 2);
        // The start in pixels minus half a bar, raised to at least half a bar; padding is then
        // added to match the padding included in each bar's left.
        float x = (selectedStartProgress * getTotalWidth() / totalTime - unitWidth / 2);
        // 如果是负数偏移点变为 圆的半径宽度
        if (x < (unitWidth / 2))
            x = unitWidth / 2;
        x = x + paddingLeft;
        float playX = getStartPlayTime() * getTotalWidth() / totalTime + paddingLeft;

        // 渐起音频点开始绘制
        for (int i = 0; i < mSpectrumData.size(); i++){
            // Bar i starts i * 2 units in, plus half a unit. Example: unitWidth 2, totalTime 30,
            // 150 bars, start 10 s, no padding gives x = 10 * 600 / 30 - 1 = 199. Bar 50 then has
            // left 201, passes the skip test (202 >= 199) and is drawn from 201 - 1 - 199 = 1 px.
            float left = i * 2 * unitWidth + unitWidth / 2 + paddingLeft;
            float right = left + unitWidth;
            float boxHeight = mSpectrumData.get(i) * unitHeight;
            float boxTop = ((viewHeight - paddingTop - paddingBottom)) / 2 + paddingTop - boxHeight / 2;
            float boxBot = ((viewHeight - paddingTop - paddingBottom)) / 2 + paddingTop + boxHeight / 2;

            if ((left + tau ) < x) // 当前柱子在选中位置左边，跳过当前绘制
                continue;

            // Drawn positions grow with i, so once one bar lies past the right edge, every later
            // bar does too.
            if ((left  - tau - x) > viewWidth)
                break;

            // Bars from the start up to playX take the playing color; a bar straddling the start,
            // and bars past playX, use the idle color.
            if (left < x)
                mPaint.setColor(Color.parseColor(stopColor));
            else if(left < playX)
                mPaint.setColor(Color.parseColor(playingColor));
            else
                mPaint.setColor(Color.parseColor(stopColor));

            // Each bar is shifted left by x + tau so that the chosen start lands at the left edge.
            rectF.left = left - tau - x;
            rectF.right = right - tau - x;
            rectF.top = boxTop;
            rectF.bottom = boxBot;
            canvas.drawRoundRect(rectF, unitWidth / 2, unitWidth / 2, mPaint);
        }

        //画图的文案
        mPaint.setTextSize(SizeUtils.sp2px(mContext, 12));
        mPaint.setColor(Color.parseColor(tvColor));
        mPaint.setStyle(Paint.Style.FILL);
        // DecimalFormat "#.#" keeps at most one decimal, so 12.34 shows as 12.3 and 5.0 as 5.
        canvas.drawText(mContext.getString(R.string.music_cut_time_1) + indicationDecimalFormat.format(selectedStartProgress) + mContext.getString(R.string.music_cut_time_2),
                paddingLeft, viewHeight - SizeUtils.dp2px(mContext, 11), mPaint);
    }

    /**
     * 获取静态频谱统计总长度
     *
     * @return
     */

    private float getTotalWidth() {
        // Width of the whole strip in pixels, two units per bar; it is the divisor in every
        // time-to-pixel conversion.
        return 2 * unitWidth * mSpectrumData.size();
    }

    /**
     * 获取静态频谱数值的最大值
     *
     * @return
     */
    private int getMax() {
        // A linear scan; the result is the divisor that sets unitHeight.
        int max = 0;
        for (int i = 0; i < mSpectrumData.size(); i++) {
            if(max < mSpectrumData.get(i)){
                max = mSpectrumData.get(i);
            }
        }
        return max;
    }

    /**
     * 已经播放的时长
     * @return
     */
    public float getStartPlayTime() {
        return playedTime;
    }

    /**
     * 设置已播放的时长并重绘
     * @param playedTime
     */
    public void setPlayedTime(float playedTime) {
        this.playedTime = playedTime;
        // postInvalidate queues the redraw on the UI thread, so this can be called from another
        // thread.
        postInvalidate();
    }

    public void setOnSelectTimeListener(OnSelectTimeListener listener) {
        onSelectTimeListener = listener;
    }


    // 回调方法
    public interface OnSelectTimeListener {
        /**
         * Receives the start position in the same units that were passed to setTime().
         */
        public void onSelect(float second);
    }
}
