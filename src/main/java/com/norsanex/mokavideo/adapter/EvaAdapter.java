/*
 * Binds comment-tag chips whose text colour and rounded background depend on each item's click
 * state. Taps on the chip are registered through the base adapter's child click mechanism.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.EvaCommentBackBean;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.List;

public class EvaAdapter extends BaseQuickAdapter<EvaCommentBackBean, BaseViewHolder> {

    private Context mContext;

    public EvaAdapter(RecyclerView recyclerView, List<EvaCommentBackBean> data,Context context) {
        super(recyclerView,R.layout.item_eva_list, data);
        // Kept so that colours can be read from resources while binding.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, EvaCommentBackBean item, int position, boolean isScrolling) {
        helper.setText(R.id.tv_text,item.getText());
        // Both branches set colour and background because rows are recycled; otherwise an
        // unselected chip could keep the orange selected style.
        if(item.isClick()) {
            helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.eva_text_color_choose));
            helper.setBackgroundRes(R.id.tv_text,R.drawable.bg_rec_circle_orange_r15);
        }else {
            helper.setTextColor(R.id.tv_text, mContext.getResources().getColor(R.color.eva_text_color_unchoose));
            helper.setBackgroundRes(R.id.tv_text,R.drawable.bg_rec_circle_grey_r15);
        }
        // Registering the child view routes its taps to the base adapter's child click listener,
        // so the screen, not this adapter, decides what a tap does.
        helper.addOnClickListener(R.id.tv_text);
    }
}
