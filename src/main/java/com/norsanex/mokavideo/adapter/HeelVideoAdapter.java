/*
 * Binds a grid of video thumbnails with like counts and keeps any video id from appearing twice.
 * addAll and refresh both filter incoming items through a map of ids already seen, and refresh
 * empties that map first. Videos with privacy 2 show a blurred thumbnail and a price panel; the
 * others show the plain thumbnail. The first row can show an extra rl_first view, which depends on
 * the vid stored in vidx.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestOptions;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;
import com.zhihu.matisse.GlideApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HeelVideoAdapter extends OmnipotentRVAdapter<VideoBean.ResultBean> {

    private OnRvItemClickListener mOnRvItemClickListener;
    /**
     * Ids of videos already in the list, with the vid as both key and value; used only to remove
     * duplicates.
     */
    private HashMap<Integer,Integer> mDataMap = new HashMap<>();
    /**
     * Taken from layoutIds[1], so the constructor needs at least two varargs or it throws
     * ArrayIndexOutOfBoundsException. It is compared with the first item's vid.
     */
    int vidx;

    public HeelVideoAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
        vidx = layoutIds[1];
    }

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.mOnRvItemClickListener = onRvItemClickListener;
    }

    @Override
    public boolean addAll(List<VideoBean.ResultBean> moments) {
        List<VideoBean.ResultBean> newmoments = new ArrayList<>();
        for (VideoBean.ResultBean bean: moments){
            if (!mDataMap.containsKey(bean.getVid())) {
                mDataMap.put(bean.getVid(),bean.getVid());
                newmoments.add(bean);
            }
        }
        return super.addAll(newmoments);
    }

    @Override
    public void refresh(List<VideoBean.ResultBean> moments) {//刷新页面，去除重复视频
        // Clearing first means refresh keeps the first occurrence of each id in the new list and
        // forgets the ids from the old one.
        mDataMap.clear();
        List<VideoBean.ResultBean> newmoments = new ArrayList<>();
        for (VideoBean.ResultBean bean: moments){
            if (!mDataMap.containsKey(bean.getVid())) {
                mDataMap.put(bean.getVid(),bean.getVid());
                newmoments.add(bean);
            }
        }
        super.refresh(newmoments);
    }

    @Override
    public boolean remove(VideoBean.ResultBean object) {
        return super.remove(object);
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, final int position, final VideoBean.ResultBean item) {

        // At position 0, rl_first is shown only when the item's vid equals vidx and its privacy is
        // not 2. It is hidden when privacy is 2 and left unchanged when the vid differs. Every
        // other position hides it.
        if (position == 0) {
            if (vidx == item.getVid()){
                if (item.getPrivacy()==2){
                    holder.getView(R.id.rl_first).setVisibility(View.GONE);
                } else {
                    RelativeLayout rlFirst = holder.getView(R.id.rl_first);
                    rlFirst.setVisibility(View.VISIBLE);
                }
            }
        } else {
            holder.getView(R.id.rl_first).setVisibility(View.GONE);
        }

        String url = ToolUtils.getBase(item.getVideoPicUrl());
        NumberTextView numberTextView = holder.getView(R.id.tv_detail_follow_list_video_count);
        numberTextView.setText(String.valueOf(item.getGoodNum()));
        // Privacy 2 blurs the thumbnail with radius 25 and sampling 3 and shows the pay amount.
        if (item.getPrivacy() == 2){
            //展示金币相关信息。
            holder.getView(R.id.ll_money_count).setVisibility(View.VISIBLE);
            GlideApp.with(mContext).load(url)
                    .placeholder(R.drawable.bg_default_img)
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25,3)))   // 设置高斯模糊
                    .into((ImageView) holder.getView(R.id.iv_follow_list_video_bg));
            holder.setText(R.id.tv_count,item.getPaymoney() + "");
        } else {
            holder.getView(R.id.ll_money_count).setVisibility(View.GONE);
            // An empty URL skips the load, leaving the image view as it was.
            if(!TextUtils.isEmpty(url))
            GlideApp.with(mContext)
                    .load(url)
                    .placeholder(R.drawable.bg_default_img)
                    .centerCrop()
                    .into((ImageView) holder.getView(R.id.iv_follow_list_video_bg));
        }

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
