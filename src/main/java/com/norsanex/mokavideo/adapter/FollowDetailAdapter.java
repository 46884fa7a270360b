/*
 * Shows a grid of video covers with like counts. It removes duplicate videos by vid across loads,
 * using mDataMap as a record of every vid already added. addAll keeps adding to that record, so
 * later pages skip videos already listed. refresh clears it first and rebuilds it from the new
 * list. Each cell forwards its taps, with position and video, to the optional listener.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;
import com.zhihu.matisse.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 关注详情的adapter
 */
public class FollowDetailAdapter extends OmnipotentRVAdapter<VideoBean.ResultBean> {
    private OnRvItemClickListener mOnRvItemClickListener;
    /**
     * Key and value are both the vid; only the keys are checked.
     */
    private HashMap<Integer,Integer> mDataMap = new HashMap<>();

    public FollowDetailAdapter(Context context, int... itemLayoutId) {
        super(context, itemLayoutId);
    }
    public void setOnRvItemClickListener(OnRvItemClickListener mOnRvItemClickListener) {
        this.mOnRvItemClickListener = mOnRvItemClickListener;
    }
    @Override
    public boolean addAll(List<VideoBean.ResultBean> list) {
        //去重
        List<VideoBean.ResultBean> tList = new ArrayList<>();
        // Duplicates within the same batch are dropped too. With vids {1, 2} already added, addAll
        // of [2, 3, 3] appends a single 3.
        for(VideoBean.ResultBean item: list){
            if(!mDataMap.containsKey(item.getVid())) {//如果不存在则添加
                mDataMap.put(item.getVid(), item.getVid());
                tList.add(item);
            }
        }
        // The filtered list is passed on even when empty, and the base class result is returned
        // unchanged.
        boolean flag = super.addAll(tList);
        return flag;
    }
    @Override
    public void refresh(List<VideoBean.ResultBean> list) {
        // Clearing first lets a refreshed list contain vids from earlier pages again.
        mDataMap.clear();//刷新后清空集合中的缓存数据
        //去重
        List<VideoBean.ResultBean> tList = new ArrayList<>();
        for(VideoBean.ResultBean item: list){
            if(!mDataMap.containsKey(item.getVid())) {//如果不存在则添加
                mDataMap.put(item.getVid(), item.getVid());
                tList.add(item);
            }
        }
        super.refresh(tList);
    }

    /**
     * Removing an entry does not take its vid out of mDataMap, so a later addAll containing that
     * vid skips it until the next refresh.
     */
    @Override
    public boolean remove(VideoBean.ResultBean entity) {
        return super.remove(entity);
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, final int position, final VideoBean.ResultBean item) {
        String url = ToolUtils.getBase(item.getVideoPicUrl());
        // Any exception thrown while starting the cover load is caught and ignored. An empty URL
        // skips the load entirely, leaving the view's current drawable in place.
        try{
            if (!TextUtils.isEmpty(url)){
                GlideApp.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.pic_placeholder)
                        .into((ImageView) holder.getView(R.id.iv_follow_list_video_bg));
            }
        }catch ( Exception e){
        }

        NumberTextView numberTextView = holder.getView(R.id.tv_detail_follow_list_video_count);
        numberTextView.setText(String.valueOf(item.getGoodNum()));
        // The listener is set again on each bind, so the captured position and item match the
        // current row.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvItemClickListener!=null){
                    mOnRvItemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }
}
