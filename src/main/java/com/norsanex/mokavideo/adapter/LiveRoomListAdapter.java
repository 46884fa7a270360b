/*
 * Binds each LiveRoomBean to the item_live_room layout in a BaseQuickAdapter: the title, watch
 * count, level and emoji go into text views, and GlideApp loads the cover url into ivLiveCover.
 */
package com.norsanex.mokavideo.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.LiveRoomBean;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class LiveRoomListAdapter extends BaseQuickAdapter<LiveRoomBean, BaseViewHolder> {

    public LiveRoomListAdapter(@Nullable List<LiveRoomBean> data) {
        super(R.layout.item_live_room, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveRoomBean item) {
        // Watch count and level are joined with an empty string so setText receives text rather
        // than an int it could treat as a string resource id.
        helper.setText(R.id.tvLiveRoomName, item.getTitle())
                .setText(R.id.tvWatch, item.getWatch() + "")
                .setText(R.id.tvLiveRoomLevel, item.getRadiolevel() + "")
                .setText(R.id.tvCountryEmoji, item.getEmoji());
        GlideApp.with(helper.itemView.getContext())
                .load(item.getCover())
                .placeholder(R.drawable.bg_live_room_cover)
                .into((ImageView) helper.getView(R.id.ivLiveCover));
    }
}
