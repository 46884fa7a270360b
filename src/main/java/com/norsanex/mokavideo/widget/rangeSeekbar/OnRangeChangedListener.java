package com.norsanex.mokavideo.widget.rangeSeekbar;

/**
 * RangeSeekBar reports both thumb values on every change. The start and stop calls bracket one
 * drag of the thumb that isLeft names.
 */
public interface OnRangeChangedListener {

    /**
     * 滚动条发生变化时监听
     *
     * @param view        RangeSeekBar
     * @param leftValue  左滚动条的位置
     * @param rightValue 右滚动条的位置
     * @param isFromUser   是否来自用户操作
     */
    void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser);



    /**
     * 开始滚动时执行
     *
     * @param view     RangeSeekBar
     * @param isLeft isLeft
     */
    void onStartTrackingTouch(RangeSeekBar view, boolean isLeft);

    /**
     * 停止滚动后的监听
     *
     * @param view     RangeSeekBar
     * @param isLeft isLeft
     */
    void onStopTrackingTouch(RangeSeekBar view, boolean isLeft);
}
