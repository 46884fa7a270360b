/*
 * Pager adapter over a fixed list of RecyclerView pages with matching titles: each page view is
 * added to the container when instantiated, removed when destroyed, and returned as its own key.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class InspectPagerAdapter extends PagerAdapter {

    List<RecyclerView> mViewList;
    List<String> mTitleList;
    Context mContext;

    public InspectPagerAdapter(List<String> labels, List<RecyclerView> viewList, Context context) {
        mViewList=viewList;
        mTitleList=labels;
        mContext=context;
    }

    @Override
    public int getCount() {
        // A null view list yields zero pages.
        return mViewList==null?0:mViewList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(mViewList.get(position));
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title list must have at least as many entries as the view list.
        return mTitleList.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Comparing by identity works because instantiateItem returns the page view itself.
        return view == object;
    }
}
