package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.norsanex.mutils.Utils;

/**
 * 自定义LinearLayoutManager，每次横向滚动固定距离
 */

public class ScrollLinearLayoutManager extends LinearLayoutManager {
    /**
     * Kept so scrollHorizontallyBy can convert dp to pixels; every constructor must set it.
     */
    private Context context;

    public ScrollLinearLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    public ScrollLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        this.context = context;
    }

    public ScrollLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The requested dx only sets the direction: every call moves by the same 46 dp converted
        // to pixels, forward or backward as dx asks, and not at all when dx is zero.
        return super.scrollHorizontallyBy(Integer.signum(dx) * Utils.dip2px(context, 46.0F), recycler, state);
    }
}
