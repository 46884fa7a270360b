/*
 * Lists blocked users, binding each row's avatar and nickname. A tap on the delete button goes to
 * one optional listener, and a tap on the row goes to another; both receive the view, the bound
 * position and the item. The addAll, refresh and remove overrides only delegate to the base
 * adapter.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.BlackListBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

/**
 * @Description 黑名单适配器
 */
public class BlackListAdapter extends OmnipotentRVAdapter<BlackListBean.ResultBean> {
    /**
     * Receives taps on the whole row; it may stay null, and then the taps are ignored.
     */
    private OnRvItemClickListener mOnRvItemClickListener;

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.mOnRvItemClickListener = onRvItemClickListener;
    }

    /**
     * Receives taps on the delete button only; it may stay null.
     */
    private OnItemClickListener mOnDeleteItemClickListener;

    public void setOnDeleteItemClickListener(OnItemClickListener onDeleteItemClickListener) {
        this.mOnDeleteItemClickListener = onDeleteItemClickListener;
    }
    public BlackListAdapter(Context context, @LayoutRes int... mLayouts) {
        super(context, mLayouts);
    }

    /**
     * Adds no behaviour of its own; it passes straight to OmnipotentRVAdapter.
     */
    @Override
    public boolean addAll(@Nullable List<BlackListBean.ResultBean> results) {
        return super.addAll(results);
    }

    @Override
    public void refresh(List<BlackListBean.ResultBean> results) {
        super.refresh(results);
    }

    @Override
    public boolean remove(@Nullable BlackListBean.ResultBean result) {
        return super.remove(result);
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, final BlackListBean.ResultBean item) {

        //头像
        holder.setImageUrl(R.id.item_black_list_head, ToolUtils.getBase(item.getHeadImg()), R.drawable.moka_head);
        //名字
        holder.setText(R.id.item_black_list_name, item.getNickName());

        // The avatar has its own click handler, so it consumes taps and tapping it does not reach
        // the row listener set further down.
        holder.setOnClickListener(R.id.item_black_list_head, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
            }
        });

        //删除
        holder.setOnClickListener(R.id.item_black_list_delete, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                if (mOnDeleteItemClickListener != null) {
                    // Both the position and the item are the ones captured when this row was
                    // bound.
                    mOnDeleteItemClickListener.onItemClick(v, position, item);
                }
            }
        });

        // This is set on the item view, so a tap anywhere outside the avatar and delete views
        // reaches the row listener.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvItemClickListener != null) {
                    mOnRvItemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }
}
