/*
 * Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): the multi-item
 * adapter of message lists, with data-position helpers for appending, removing and refreshing messages.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.support.v7.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> {

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    public int getDataSize() {
        return mData.size();
    }

    /** Adapter position of the last item. */
    public int getBottomDataPosition() {
        return getHeaderLayoutCount() + mData.size() - 1;
    }

    public void appendData(T data) {
        mData.add(data);
        notifyItemInserted(getHeaderLayoutCount() + mData.size() - 1);
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(getHeaderLayoutCount() + position);
    }

    public void notifyDataItemChanged(int dataIndex) {
        notifyItemChanged(getHeaderLayoutCount() + dataIndex);
    }

    /**
     * Older messages fetched for the top of the list are put in front; no more will be fetched. There is no
     * fetch-more view here, so gone has nothing to hide.
     */
    public void fetchMoreEnd(List<T> data, boolean gone) {
        if (data != null && !data.isEmpty()) {
            mData.addAll(0, data);
            notifyItemRangeInserted(getHeaderLayoutCount(), data.size());
        }
    }
}
