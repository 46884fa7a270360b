/*
 * Vertical scroll container that takes over a touch gesture once the finger has moved vertically
 * farther than the system touch slop from where it went down, so child views stop getting vertical
 * drags. Horizontal movement alone never triggers this and is left to NestedScrollView's own
 * rules.
 */
package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class ScrollviewNestedextend extends NestedScrollView {
    private int downX;
    private int downY;
    private int mTouchSlop;

    public ScrollviewNestedextend(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewNestedextend(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public ScrollviewNestedextend(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Raw screen coordinates keep the measure free of this view's own scroll offset.
                // For example, with a slop of 24 px a 30 px vertical move returns true, and the
                // children then get ACTION_CANCEL.
                if (Math.abs(moveY - downY) > mTouchSlop)
                    return true;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
