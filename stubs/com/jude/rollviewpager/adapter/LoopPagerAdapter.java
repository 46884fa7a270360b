/*
 * Stand-in for the RollViewPager library class of the same name (not served): pages repeat in a
 * circle. The pager sees LOOP copies of the real pages and starts in the middle one.
 */
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOP = 200;

    /** The pager this adapter is made for; it resets to the start position on data changes. */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    /** First page of the middle copy. */
    public int getStartPosition() {
        return getRealCount() > 1 ? getRealCount() * (LOOP / 2) : 0;
    }

    @Override
    public int getCount() {
        return getRealCount() > 1 ? getRealCount() * LOOP : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
