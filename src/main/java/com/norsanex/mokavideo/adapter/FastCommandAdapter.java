/*
 * Binds quick-reply commands, one text per row. Taps on the text are handed to the base adapter's
 * child click listener.
 */
package com.norsanex.mokavideo.adapter;

import android.support.v7.widget.RecyclerView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.FastCommand;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class FastCommandAdapter extends BaseQuickAdapter<FastCommand, BaseViewHolder> {

    public FastCommandAdapter(RecyclerView recyclerView, List<FastCommand> data) {
        super(recyclerView,R.layout.item_fast_command, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FastCommand item, int position, boolean isScrolling) {
        helper.setText(R.id.tv_name,item.getContent());
        // This makes the text view the tap target, so taps on it go to the base adapter's child
        // click listener.
        helper.addOnClickListener(R.id.tv_name);
    }
}
