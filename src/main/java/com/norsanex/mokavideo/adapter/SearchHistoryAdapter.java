/*
 * Binds search history records to item_search_history rows showing each record's name. The name
 * view is registered as a child-click target, so taps on it go to the base adapter's child-click
 * listener.
 */
package com.norsanex.mokavideo.adapter;

import android.support.v7.widget.RecyclerView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.daobean.SearchRecord;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class SearchHistoryAdapter extends BaseQuickAdapter<SearchRecord, BaseViewHolder> {


    public SearchHistoryAdapter(RecyclerView recyclerView, List<SearchRecord> data) {

        super(recyclerView, R.layout.item_search_history, data);
    }


    @Override
    protected void convert(BaseViewHolder holder, SearchRecord searchRecord, final int position, boolean isScrolling) {

        holder.setText(R.id.tv_name, searchRecord.getName());
        // Child clicks go to whatever child-click listener is set on the base adapter, so the
        // caller handles the tap.
        holder.addOnClickListener(R.id.tv_name);
    }
}
