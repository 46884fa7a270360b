/*
 * Lists video tags as text rows using the search history item layout, and registers each tag name
 * as a child click target so a click handler can tell which tag was tapped.
 */
package com.norsanex.mokavideo.adapter;

import android.support.v7.widget.RecyclerView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.VideoTag;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class VideoTagTextAdapter extends BaseQuickAdapter<VideoTag, BaseViewHolder> {

    public VideoTagTextAdapter(RecyclerView recyclerView, List<VideoTag> videoBeans) {
        super(recyclerView, R.layout.item_search_history, videoBeans);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTag item, int position, boolean isScrolling) {
        helper.setText(R.id.tv_name, item.getTagName());
        helper.addOnClickListener(R.id.tv_name);
    }
}
