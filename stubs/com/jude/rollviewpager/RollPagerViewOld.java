/* Stand-in for the RollViewPager library's older pager view (not served): same pager, indicator and auto-play as RollPagerView. */
package com.jude.rollviewpager;

import android.content.Context;
import android.util.AttributeSet;

public class RollPagerViewOld extends RollPagerView {

    public RollPagerViewOld(Context context) {
        super(context);
    }

    public RollPagerViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
