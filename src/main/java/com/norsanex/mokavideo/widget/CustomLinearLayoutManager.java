package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

/**
 * LinearLayoutManager whose scrolling by touch can be switched off, e.g. while a hold gesture records.
 * The list still moves when the code scrolls it: AddMusicActivity moves its strip with the playback
 * during such a hold, and the strip's position marks where the held part ends.
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    /** Takes the touches away from the list while scrolling is off. */
    private final RecyclerView.OnItemTouchListener touchBlocker = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // Returning true hands the gesture to this listener instead of the RecyclerView. No
            // drag or fling starts, and items get no taps. Scrolling from code is not affected.
            return !isScrollEnabled;
        }
    };

    public CustomLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // Added on attach and removed on detach, so attaching again does not register it twice.
        view.addOnItemTouchListener(touchBlocker);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnItemTouchListener(touchBlocker);
    }
}
