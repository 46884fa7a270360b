/*
 * Binds video tiles on a topic detail list. Items with privacy 2 show the price badge and a
 * blurred cover; all other values hide the badge and show the plain cover. A tap on the tile goes
 * to an optional listener with the position and item. The list-changing overrides only delegate to
 * the base adapter.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;
import com.zhihu.matisse.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * @Description 话题详情适配器
 */

public class ChallengeDetailAdapter extends OmnipotentRVAdapter<VideoBean.ResultBean> {
    /**
     * Optional receiver of tile taps; when it is null, taps do nothing.
     */
    private OnRvItemClickListener mOnRvItemClickListener;

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.mOnRvItemClickListener = onRvItemClickListener;
    }
    public ChallengeDetailAdapter(Context context, @LayoutRes int... mLayouts) {
        super(context, mLayouts);
    }

    /**
     * Adds nothing to the base behaviour; it is kept as a pass-through.
     */
    @Override
    public boolean addAll(@Nullable List<VideoBean.ResultBean> results) {
        return super.addAll(results);
    }

    @Override
    public void refresh(List<VideoBean.ResultBean> results) {
        super.refresh(results);
    }

    @Override
    public boolean remove(@Nullable VideoBean.ResultBean result) {
        return super.remove(result);
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, final VideoBean.ResultBean item) {
        // Worked out once so that both branches load the same cover source.
        String videoPicUrl = ToolUtils.getBase(item.getVideoPicUrl());
        //是否收费
        if (item.getPrivacy() == 2) {
            // Both branches set the badge's visibility because rows are recycled; otherwise a row
            // last bound to a paid item would keep showing its badge.
            holder.getView(R.id.ll_money_count).setVisibility(View.VISIBLE);
            //加载背景图然后设置高斯模糊
            GlideApp.with(mContext).load(videoPicUrl)
                    .placeholder(R.drawable.pic_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                    .into((ImageView) holder.getView(R.id.iv_challenge_detail_list_video_bg));
            // Joining with the empty string turns the pay amount into text, so it is not passed as
            // a number.
            holder.setText(R.id.tv_count, "" + item.getPaymoney());
        } else {
            holder.getView(R.id.ll_money_count).setVisibility(View.GONE);
            //加载背景图
            GlideApp.with(mContext).load(videoPicUrl).placeholder(R.drawable.pic_placeholder)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .into((ImageView) holder.getView(R.id.iv_challenge_detail_list_video_bg));
        }



        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvItemClickListener != null) {
                    // The listener gets the position captured at bind time together with the bound
                    // item.
                    mOnRvItemClickListener.onItemClick(v, position, item);
                }
            }
        });


    }
}
