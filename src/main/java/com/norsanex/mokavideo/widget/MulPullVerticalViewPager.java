package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直翻页的 ViewPager for the video feed. Pages are stacked top to bottom and change with an
 * up or down swipe; adapter, listeners and setCurrentItem work as on a ViewPager. Internally
 * the pager still pages sideways: touches have x and y swapped, and a page transformer moves
 * each page into its vertical place.
 */
public class MulPullVerticalViewPager extends ViewPager {

    public MulPullVerticalViewPager(Context context) {
        this(context, null);
    }

    public MulPullVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Undoes the sideways slide and moves the page down by its offset instead.
     */
    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // position is the page's offset in pages. The X shift cancels the pager's sideways
            // placement; the Y shift moves it a page height per unit, so position 1 sits one page
            // below.
            page.setTranslationX(page.getWidth() * -position);
            page.setTranslationY(page.getHeight() * position);
        }
    }

    /**
     * Maps a vertical gesture onto the horizontal one the pager understands.
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales y across the height onto x across the width. Example on 1080 by 1920: y 960
        // becomes x 540. A zero size maps to 0 instead of dividing by zero.
        float newX = height == 0 ? 0 : (ev.getY() / height) * width;
        float newY = width == 0 ? 0 : (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // swapXY changes ev in place. A second call maps the point back, since each axis is scaled
        // there and back again.
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Children get the event with the original coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The swapped event is not restored here, because the pager consumes it.
        return super.onTouchEvent(swapXY(ev));
    }

    /**
     * Up/down scrolling is the pager's paging, so a pull-to-refresh parent only takes over on the
     * first page.
     */
    @Override
    public boolean canScrollVertically(int direction) {
        if (getAdapter() == null) {
            return false;
        }
        // Negative direction means up. While a page lies above, the pager keeps the gesture from a
        // refresh parent.
        if (direction < 0) {
            return getCurrentItem() > 0;
        }
        // With an empty adapter this is 0 < -1, so false.
        return getCurrentItem() < getAdapter().getCount() - 1;
    }

    /**
     * Never sideways, so a horizontal parent pager keeps its own swipes.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
