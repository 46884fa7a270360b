package com.netease.nim.avchatkit.wight.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.view.animation.Interpolator;

/**
 * A wheel that shows the adapter's items stacked vertically and rolls to a chosen item. NumView
 * uses one cyclic wheel of digits per place; the wheels are display only.
 */
public class WheelView extends View {

    private static final int ROLL_DURATION = 400;

    private WheelAdapter adapter;
    private boolean cyclic = false;
    private int visibleItems = 1;
    private Interpolator interpolator;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    /**
     * Current position in items; fractional while rolling.
     */
    private float position = 0;
    private int currentItem = 0;
    private ValueAnimator animator;

    public WheelView(Context context) {
        super(context);
        paint.setTextSize(20 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false, false);
    }

    /**
     * Moves to index. It rolls forward to it only when both needScroll and roll are true;
     * otherwise it jumps there.
     */
    public void setCurrentItem(int index, boolean needScroll, boolean roll) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        // Cyclic wraps, e.g. with 10 items -1 becomes 9 and 12 becomes 2. Otherwise the index is
        // clamped to 0..count-1.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        // Cancelling runs onAnimationEnd, which snaps position to the old target. The new roll
        // then starts from there.
        if (animator != null) {
            animator.cancel();
        }
        // Cyclic rolls always go forward, 0..count-1 steps: 8 to 2 with 10 items is 4 steps.
        // Non-cyclic distance may be negative.
        int distance = cyclic ? (index - currentItem + count) % count : index - currentItem;
        final int target = index;
        currentItem = index;
        if (!needScroll || !roll || distance == 0) {
            position = index;
            invalidate();
            return;
        }
        // Cyclic position may pass count; itemLayout() wraps the index when drawing.
        float from = position;
        animator = ValueAnimator.ofFloat(from, from + distance);
        animator.setDuration(ROLL_DURATION);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                position = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Snaps to the exact index, which also brings a cyclic position back into
                // 0..count-1.
                position = target;
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * All items are drawn at item 0's height. This is 0 without an adapter or items, or when item
     * 0 is null.
     */
    private int getItemHeight() {
        StaticLayout layout = itemLayout(0);
        return layout == null ? 0 : layout.getHeight();
    }

    private StaticLayout itemLayout(int index) {
        if (adapter == null || adapter.getItemsCount() == 0) {
            return null;
        }
        int count = adapter.getItemsCount();
        if (cyclic) {
            index = ((index % count) + count) % count;
        } else if (index < 0 || index >= count) {
            return null;
        }
        CharSequence text = adapter.getItem(index);
        if (text == null) {
            return null;
        }
        // At least 1 so layouts can be built before the view has a width.
        int width = Math.max(getWidth(), 1);
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(Layout.Alignment.ALIGN_CENTER).build();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        // Zero high until an adapter with items is set.
        setMeasuredDimension(width, getItemHeight() * visibleItems);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = getItemHeight();
        if (itemHeight == 0) {
            return;
        }
        int base = (int) Math.floor(position);
        float frac = position - base;
        // One extra row on each side covers rows sliding in during a roll.
        int half = visibleItems / 2;
        for (int k = -half - 1; k <= half + 1; k++) {
            StaticLayout layout = itemLayout(base + k);
            if (layout == null) {
                continue;
            }
            canvas.save();
            // Row base + k is drawn (k - frac + half) rows down. E.g. 3 visible and position 4.25:
            // item 4 at 0.75 rows, item 5 at 1.75.
            canvas.translate(0, (k - frac + half) * itemHeight);
            layout.draw(canvas);
            canvas.restore();
        }
    }
}
