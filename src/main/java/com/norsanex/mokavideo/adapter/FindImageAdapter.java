/*
 * Binds one challenge entry to a cover thumbnail. Entries with privacy 2 get a blurred cover and a
 * visible ll_money_count panel showing paymoney. All other entries get the plain cover with that
 * panel hidden. A row tap is forwarded with its position and entry to the optional listener.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.ChallengeBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;
import com.zhihu.matisse.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class FindImageAdapter extends OmnipotentRVAdapter<ChallengeBean.ResultBean> {
    private OnRvItemClickListener mOnRvItemClickListener;

    public void setOnRvItemClickListener(OnRvItemClickListener mOnRvItemClickListener) {
        this.mOnRvItemClickListener = mOnRvItemClickListener;
    }

    public FindImageAdapter(Context context, int... itemLayoutId) {
        super(context, itemLayoutId);
    }
    @Override
    public void refresh(List<ChallengeBean.ResultBean> list) {
        super.refresh(list);
    }

    @Override
    public boolean addAll(List<ChallengeBean.ResultBean> list) {
        return super.addAll(list);
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, final int position, final ChallengeBean.ResultBean item) {
        // Both branches set the panel's visibility explicitly because holders are reused across
        // entries with different privacy values.
        if (item.getPrivacy()==2){
            holder.getView(R.id.ll_money_count).setVisibility(View.VISIBLE);
            GlideApp.with(mContext)
                    .load(item.getVideoPicUrl())
                    .placeholder(R.drawable.bg_default_img)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,3)))
                    .into((ImageView) holder.getView(R.id.iv_find_image_video_bg));
            // Concatenating with an empty string turns the amount into text for the label.
            holder.setText(R.id.tv_count,""+item.getPaymoney());
        }else {
            holder.getView(R.id.ll_money_count).setVisibility(View.GONE);
            GlideApp.with(mContext)
                    .load(item.getVideoPicUrl())
                    .placeholder(R.drawable.bg_default_img)
                    .centerCrop()
                    .into((ImageView) holder.getView(R.id.iv_find_image_video_bg));
        }
        // The click listener is replaced on each bind, so the captured position and item always
        // match the entry currently shown.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvItemClickListener!=null){
                    mOnRvItemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }
}
