package com.netease.nim.avchatkit.wight;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items, one row high per item, with offset empty rows above and below the
 * selected one. GiftCountView uses one wheel per digit and scrolls it to the digit.
 */
public class WheelView extends ScrollView {

    private final LinearLayout views;
    private final List<String> items = new ArrayList<>();
    /**
     * Rows shown above and below the selected row.
     */
    private int offset = 1;
    private int itemHeight = 0;

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        views = new LinearLayout(context);
        views.setOrientation(LinearLayout.VERTICAL);
        addView(views);
    }

    /**
     * Takes effect only at the next setItems() and in measuring, so call it before setItems().
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        items.clear();
        // Blank rows let the first and last real items sit in the middle row.
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        items.addAll(list);
        for (int i = 0; i < offset; i++) {
            items.add("");
        }
        views.removeAllViews();
        for (String item : items) {
            views.addView(createView(item));
        }
    }

    public int getItemHeight() {
        return itemHeight;
    }

    /**
     * Scrolls so the item at position is the selected row, smoothly when anim is true.
     */
    public void setSeletion(int position, final boolean anim) {
        // position indexes the real list. With the leading blank rows, scrolling by position rows
        // puts that item in the middle: with offset 1, scrollY 0 shows blank, item 0, item 1.
        final int y = position * itemHeight;
        // itemHeight is read now, before posting. It is 0 until setItems() has built a row.
        post(new Runnable() {
            @Override
            public void run() {
                if (anim) {
                    smoothScrollTo(0, y);
                } else {
                    scrollTo(0, y);
                }
            }
        });
    }

    private TextView createView(String item) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(item);
        tv.setGravity(Gravity.CENTER);
        // Every row takes the height of the first row created.
        if (itemHeight == 0) {
            tv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            itemHeight = tv.getMeasuredHeight();
        }
        return tv;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec,
                View.MeasureSpec.makeMeasureSpec(itemHeight * (offset * 2 + 1), View.MeasureSpec.EXACTLY));
    }

    /**
     * A disabled wheel ignores touches.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return isEnabled() && super.onTouchEvent(ev);
    }
}
