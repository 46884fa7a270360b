/*
 * Shows a non-negative integer as a horizontal row of WheelViews, one per decimal digit, each
 * backed by a cyclic 0 to 9 NumericWheelAdapter. setNum records the previous and new values.
 * smoothToNum then adds or removes wheels at the left when the digit count changes and sets each
 * wheel to its digit. The layout-change listener sets newly inserted wheels once they are laid
 * out, using the newNum and differ fields shared with smoothToNum. The end of each update reaches
 * the optional OnAnimatorListener, either immediately, after a 500 ms delay, or when the zoom
 * animation ends.
 */
package com.netease.nim.avchatkit.wight.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.LinearLayout;

import com.blankj.utilcode.utils.SizeUtils;

import java.util.ArrayList;
import java.util.List;

public class NumView extends LinearLayout {

    /**
     * Same order as the child views: index 0 is the most significant digit.
     */
    private List<WheelView> wheelViews = new ArrayList<>();
    private int oldNum;
    /**
     * -1 means no number has been shown yet, and smoothToNum treats an old value of -1 as zero
     * digits.
     */
    private int newNum = -1;
    private Context mContext;
    /**
     * New digit count minus old, set only when the digit count changes. A positive value tells the
     * layout listener how many leading wheels to set.
     */
    private int differ;
    private boolean needScroll;
    private LayoutParams params;

    public NumView(Context context) {
        this(context, null);
    }

    public NumView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Each digit wheel is 17 dp wide, the same width NumericWheelAdapter gives its digit
        // images.
        params = new LayoutParams(SizeUtils.dp2px(mContext, 17), LayoutParams.WRAP_CONTENT);
        setOrientation(HORIZONTAL);
        this.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Acts only after the child count equals the digit count of newNum. For example,
                // going from 95 to 105 gives differ 1 and length 3, so wheel 0 is set to 1.
                int childCount = getChildCount();
                int length = String.valueOf(newNum).length();
                if (differ > 0 && differ <= length && childCount == length) {
                    for (int i = 0; i < differ; i++) {
                        if (i < length) {
                            ((WheelView) getChildAt(i)).setCurrentItem(Integer.valueOf(String.valueOf(newNum).substring(i, i + 1)), needScroll, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Without animation, wheels jump to their digits and the listener is called at once. With
     * animation, scrolling is chosen when the value grows by more than 9, and the end is reported
     * 500 ms later; for example, 3 to 15 scrolls. Otherwise a zoom plays; for example, 3 to 7
     * zooms. A hidden view compares against 0, because hiding reset every wheel to 0.
     */
    public void setNum(int num, boolean needAnimator) {
        this.oldNum = this.newNum;
        this.newNum = num;
        if (!needAnimator) {
            needScroll = false;
            setVisibility(VISIBLE);
            smoothToNum(newNum, oldNum, false);
            onAnimatorEnd();
        } else {
            if (getVisibility() == VISIBLE) {
                needScroll = (newNum - oldNum) > 9;
            } else {
                setVisibility(VISIBLE);
                needScroll = num > 9;
            }
            smoothToNum(newNum, oldNum, needScroll);
            if (needScroll) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onAnimatorEnd();
                    }
                }, 500);
            } else {
                showZoom();
            }
        }
    }

    private void onAnimatorEnd() {
        if (onAnimatorListener != null)
            onAnimatorListener.onAnimatorEnd();
    }


    /**
     * Example with equal lengths, 125 to 138: getScrollCount gives 2, so the last argument is true
     * for wheels 1 and 2 (size - i <= 2). With more digits, for example 95 to 105, one wheel is
     * inserted at index 0, wheels 1 and 2 are set here, and wheel 0 is left to the layout
     * listener.
     */
    private synchronized void smoothToNum(int num, int oldNum, boolean needScroll) {
        if (num < 0)
            return;
        String numString = String.valueOf(num);
        String oldString = String.valueOf(oldNum);
        int numLength = numString.length();
        int oldLength;
        if (oldNum == -1) {
            oldLength = 0;
        } else {
            oldLength = oldString.length();
        }
        int scrollCount = getScrollCount(num, oldNum);
        if (numLength == oldLength) {
            int size = wheelViews.size();
            for (int i = 0; i < size; i++) {
                if (i < numLength)
                    wheelViews.get(i).setCurrentItem(Integer.valueOf(numString.substring(i, i + 1)), needScroll, (size - i) <= scrollCount);
            }
        } else if (numLength > oldLength) {
            differ = numLength - oldLength;
            int i = 0;
            while (i < differ && wheelViews.size() <= numLength) {
                wheelViews.add(i, newWheelView());
                addView(wheelViews.get(i), i);
                ++i;
            }
            int size = wheelViews.size();
            for (i = 0; i < size; i++) {
                if (i >= differ && i < numLength)
                    wheelViews.get(i).setCurrentItem(Integer.valueOf(numString.substring(i, i + 1)), needScroll, (size - i) <= scrollCount);
            }
        } else {
            // With fewer digits, the leftmost -differ wheels are removed and the rest are set
            // using the needScroll field, with true as the last argument.
            differ = numLength - oldLength;
            for (int i = 0; i < -differ; i++) {
                removeViewAt(0);
                wheelViews.remove(0);
            }
            int i = 0;
            while (i < wheelViews.size()) {
                if (i < numLength) {
                    wheelViews.get(i).setCurrentItem(Integer.valueOf(numString.substring(i, i + 1)), this.needScroll, true);
                }
                ++i;
            }
        }
    }

    /**
     * Returns -1 when the number shrinks or is negative. It returns the full digit count when
     * there was no previous number or the number gained digits. With equal lengths it returns the
     * count of positions from the first digit that grew to the right end; for example, 125 to 138
     * gives 2, and 125 to 125 gives -1.
     */
    private int getScrollCount(int num, int oldNum) {
        if (num < 0 || num < oldNum)
            return -1;
        String numString = String.valueOf(num);
        String oldString = String.valueOf(oldNum);
        int numLength = numString.length();
        int oldLength = oldString.length();
        if (oldNum < 0)
            return numLength;
        if (numLength == oldLength) {
            for (int i = 0; i < numLength; i++) {
                if (Integer.valueOf(numString.substring(i, i + 1)) > Integer.valueOf(oldString.substring(i, i + 1))) {
                    return numLength - i;
                }
            }
            return -1;
        } else if (numLength > oldLength)
            return numLength;
        else
            return -1;
    }

    private void showZoom() {
        // Both axes scale from 2x to 0.8x and settle at 1x within 200 ms. The listener is notified
        // when the animation ends.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(this, "scaleX", 2.f, 0.8f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(this, "scaleY", 2.f, 0.8f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(animatorX).with(animatorY);
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimatorEnd();
            }
        });
        animatorSet.start();
    }

    /**
     * Each wheel shows a single item at a time, cycling through the digits 0 to 9.
     */
    private WheelView newWheelView() {
        WheelView wheelView = new WheelView(mContext);
        wheelView.setLayoutParams(params);
        NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(0, 9);
        numericWheelAdapter.setContext(mContext);
        wheelView.setAdapter(numericWheelAdapter);
        wheelView.setCyclic(true);
        wheelView.setVisibleItems(1);
        wheelView.setEnabled(false);
        wheelView.setInterpolator(new AccelerateDecelerateInterpolator());
        return wheelView;
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding resets every wheel to item 0, which setNum relies on when the view was not
        // visible.
        if (visibility != VISIBLE) {
            for (WheelView wheelView : wheelViews) {
                wheelView.setCurrentItem(0);
            }
        }
        super.setVisibility(visibility);
    }

    /**
     * Optional: when it is null, end events are dropped.
     */
    private OnAnimatorListener onAnimatorListener;

    public void setOnAnimatorListener(OnAnimatorListener onAnimatorListener) {
        this.onAnimatorListener = onAnimatorListener;
    }

    public interface OnAnimatorListener {
        void onAnimatorEnd();
    }
}
