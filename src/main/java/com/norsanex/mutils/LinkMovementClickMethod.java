/*
 * Handles touches on TextView text so that a ClickableSpan fires only when the finger lifts within
 * 500 ms of pressing on it. The span is highlighted on press. A single shared instance stores the
 * press time, so every TextView using getInstance shares one lastClickTime. Touches away from a
 * span clear the highlight and, like every other action, go to LinkMovementMethod.
 */
package com.norsanex.mutils;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class LinkMovementClickMethod extends LinkMovementMethod {
    private static final long CLICK_DELAY = 500L;
    private static LinkMovementClickMethod sInstance;
    private long lastClickTime;
    /**
     * Created on the first call and reused afterwards.
     */
    public static LinkMovementClickMethod getInstance() {
        if (sInstance == null) {
            sInstance = new LinkMovementClickMethod();
        }
        return sInstance;
    }
    @Override
    public boolean onTouchEvent( TextView widget,  Spannable buffer,  MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Converts view coordinates to layout coordinates by removing padding and adding
            // scroll. A touch at x=120 with left padding 20 and no scroll gives x=100.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();
            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);
            // Returns the spans covering the touched character offset.
            ClickableSpan[] links = buffer.getSpans(off, off, ClickableSpan.class);
            if (links.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    //判断最短的点击时间，消除穿透
                    long timeTemp = System.currentTimeMillis() - lastClickTime;
                    // A 200 ms tap fires the span. A 600 ms hold fires nothing.
                    if (timeTemp < CLICK_DELAY) {
                        links[0].onClick(widget);
                    }
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0]));
                    //记录按下时的时间
                    lastClickTime = System.currentTimeMillis();
                }
                // Consumes both press and lift on a span, so the parent class does not also handle
                // the span.
                return true;
            } else {
                // A touch away from every span drops any highlight left by an earlier press.
                Selection.removeSelection(buffer);
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
