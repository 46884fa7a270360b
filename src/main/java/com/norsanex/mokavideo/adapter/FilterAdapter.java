/*
 * Binds filter choices whose items are drawable resource ids. The label comes from textArr at the
 * same position, and one position at a time is marked selected.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.norsanex.mokavideo.R;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

public class FilterAdapter extends OmnipotentRVAdapter<Integer> {
    private Context context;
    /**
     * String resource ids matched to list positions; it must hold at least as many entries as
     * there are items.
     */
    private int[] textArr;
    /**
     * Starts at 0, so the first filter is marked until setSelectPos changes it.
     */
    private int selectPos = 0;

    public FilterAdapter(Context context, int[] textArr, @LayoutRes int... mLayouts) {
        super(context, mLayouts);
        this.context = context;
        this.textArr = textArr;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        // Calls notifyDataSetChanged so the old and new positions both rebind and only one stays
        // marked.
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, Integer item) {
        holder.setImageResource(R.id.iv_item_filter, item);
        holder.setText(R.id.tv_item_filter, context.getString(textArr[position]));
        // The marker is hidden again for every other position, so recycled rows do not keep it.
        if (selectPos == position) {
            holder.setVisible(R.id.rl_item_filter_select, true);
        } else {
            holder.setVisible(R.id.rl_item_filter_select, false);
        }
    }
}
