/*
 * Binds music category beans to rows with an image and a title, and reports row taps to an
 * optional OnRvItemClickListener. Row layouts and list storage come from OmnipotentRVAdapter.
 * refresh and addAll only pass through to the superclass.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.RecordMusicLabelBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class RecordMusicLabelAdapter extends OmnipotentRVAdapter<RecordMusicLabelBean> {

    /**
     * Null until set, and taps are then ignored.
     */
    private OnRvItemClickListener mOnRvItemClickListener;

    public RecordMusicLabelAdapter(Context context, @LayoutRes int... layoutIds) {
        super(context, layoutIds);
    }


    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.mOnRvItemClickListener = onRvItemClickListener;
    }

    @Override
    public void refresh(List<RecordMusicLabelBean> data) {
        super.refresh(data);
    }

    @Override
    public boolean addAll(List<RecordMusicLabelBean> data) {
        return super.addAll(data);
    }

    @Override
    protected void onBindData(final OmnipotentRVHolder viewHolder, final int position, final RecordMusicLabelBean item) {

        // The picture URL is passed through ToolUtils.getBase before loading.
        viewHolder.setImageUrl(R.id.item_record_music_label_img, ToolUtils.getBase(item.getMusicPicUrl()));
        viewHolder.setText(R.id.item_record_music_label_title, item.getMusictype());

        // The click passes the position and item captured at bind time along with the row view.
        viewHolder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRvItemClickListener != null) {
                    mOnRvItemClickListener.onItemClick(viewHolder.getItemView(), position, item);
                }

            }
        });

    }
}
