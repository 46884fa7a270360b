/*
 * Shows a rolling window of at most six video tags from a longer list, three per row. getItem
 * offsets each position by mIndex and wraps past the end. nextBatch moves the window forward by
 * six and rest returns it to the start; both rebind the grid. Margins leave a 2dp gap below the
 * first row and between columns.
 */
package com.norsanex.mokavideo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.bean.VideoTag;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class HotVideoTagAdapter extends BaseQuickAdapter<VideoTag, BaseViewHolder> {

    /**
     * Start offset of the visible window into mData; nextBatch keeps it below the list size.
     */
    private int mIndex = 0;

    public HotVideoTagAdapter(RecyclerView recyclerView, List<VideoTag> list) {
        super(recyclerView, R.layout.item_find_hot_video_tag, list);
    }


    /*
        说明: 每次固定展示6个
     */
    @Override
    public int getItemCount() {
        if (mData == null) {
            return super.getItemCount();
        }
        if (mData.size() <= 6) {
            return super.getItemCount();
        } else {
            return 6;
        }
    }

    /*
        说明: 按mIndex偏移获取数据，超出后循环
     */
    @Override
    public VideoTag getItem(int position) {
        int listSize = mData.size();
        // Wraps with modulo: with 10 tags and mIndex 6, positions 0 to 5 map to 6, 7, 8, 9, 0, 1.
        int index = mIndex + position;
        if (index >= listSize) {
            index = index % listSize;
        }
        return mData.get(index);
    }

    /*
        说明: 数据递增
     */
    public void nextBatch() {
        int listSize = mData.size();
        if (listSize == 0) {
            return;
        }
        // With 10 tags, repeated calls go 0, then 6, then 12 % 10 = 2, then 8.
        mIndex += 6;
        // Advances by 6 and wraps around the list.
        if (mIndex >= listSize) {
            mIndex = mIndex % listSize;
        }
        notifyDataSetChanged();
    }

    /*
    数据复原
     */
    public void rest() {
        mIndex = 0;
        notifyDataSetChanged();
    }

    /**
     * Positions 0 to 2 form the first row and get a 2dp bottom margin, while later rows are reset
     * to none. Both margins are set in every case because views are recycled.
     */
    @Override
    protected void convert(BaseViewHolder holder, VideoTag item, int position, boolean isScrolling) {
        //每行3个,多个条目之间存在间距(横纵)
        if (position / 3 < 1) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.getConvertView().getLayoutParams();
            lp.setMargins(0, 0, 0, SizeUtils.dp2px(App.sContext, 2));
            holder.getConvertView().setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.getConvertView().getLayoutParams();
            lp.setMargins(0, 0, 0, 0);
            holder.getConvertView().setLayoutParams(lp);
        }
        // Columns 0 and 1 get a 2dp end margin and column 2 gets none.
        if (position % 3 != 2) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.getConvertView().getLayoutParams();
            lp.setMarginEnd(SizeUtils.dp2px(App.sContext, 2));
            holder.getConvertView().setLayoutParams(lp);
        } else {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) holder.getConvertView().getLayoutParams();
            lp.setMarginEnd(0);
            holder.getConvertView().setLayoutParams(lp);
        }
        GlideApp.with(mContext).load(item.getImgUrl()).into((ImageView) holder.getView(R.id.iv_bg));
        holder.setText(R.id.tv_name, item.getTagName());

    }
}
