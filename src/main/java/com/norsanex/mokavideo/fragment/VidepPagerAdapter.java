/*
 * Supplies pages to a pager from a list of VideoBean.ResultBean that grows by appending with
 * addAll or by prepending with refresh, each followed by notifyDataSetChanged. The page count
 * follows the list size. Each page is a freshly inflated item_video layout added to the container,
 * and the page view itself serves as the key object.
 */
package com.norsanex.mokavideo.fragment;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.VideoBean;

import java.util.ArrayList;
import java.util.List;

class VidepPagerAdapter extends PagerAdapter {


    private List<VideoBean.ResultBean> mDatas = new ArrayList<>();

    public VidepPagerAdapter() {
        mDatas = new ArrayList<>();
    }
    @Override
    public int getCount() {
        return mDatas.size();
    }

    public void addAll(List<VideoBean.ResultBean> mDatas2){
        mDatas.addAll(mDatas2);
        notifyDataSetChanged();
    }
    public void refresh(List<VideoBean.ResultBean> mDatas2, boolean index){
        // Prepend the new items to the front of the list
        mDatas.addAll(0,mDatas2);
        notifyDataSetChanged();
    }
    public void refresh(List<VideoBean.ResultBean> mDatas2){
        // Prepend the new items to the front of the list
        mDatas.addAll(0,mDatas2);
        notifyDataSetChanged();
    }
    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_video, null);
        // The position becomes the page's view id so destroyItem can find the same view again by
        // calling findViewById with that position on the container.
        view.setId(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView(container.findViewById(position));
    }

    public List<VideoBean.ResultBean> getDatas() {

        return mDatas;
    }

}
