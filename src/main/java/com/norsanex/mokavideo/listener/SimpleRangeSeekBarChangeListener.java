/*
 * Adapter for OnRangeChangedListener whose three range-seek-bar callbacks do nothing, so a
 * subclass overrides only the ones it needs.
 */
package com.norsanex.mokavideo.listener;

import com.norsanex.mokavideo.widget.rangeSeekbar.OnRangeChangedListener;
import com.norsanex.mokavideo.widget.rangeSeekbar.RangeSeekBar;

public abstract class SimpleRangeSeekBarChangeListener<T> implements OnRangeChangedListener {

    @Override
    public void onRangeChanged(RangeSeekBar rangeSeekBar, float min, float max, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

    }

    @Override
    public void onStopTrackingTouch(RangeSeekBar rangeSeekBar, boolean isLeft) {

    }

    /**
     * Every concrete subclass must implement this; it passes an integer progress and a value of
     * type T chosen by the subclass's user.
     */
    public abstract void onProgressChanged(RangeSeekBar rangeSeekBar, int newProgress, boolean fromUser, T type);
}
