/*
 * Lists challenges, where each list item is a list of ChallengeBean.ResultBean entries. The first
 * entry supplies the header avatar, name and join count, and all entries fill a horizontal nested
 * RecyclerView through FindImageAdapter. A tap on a nested thumbnail starts VideoActivity
 * directly. A tap on rl_content goes to mOnChallengeItemClickListener, and a tap elsewhere on the
 * row goes to mOnRvItemClickListener. Both listeners are optional and are read at click time, so
 * they can be set after binding.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.bean.ChallengeBean;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mutils.ToolUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class FindAdapter extends BaseQuickAdapter<List<ChallengeBean.ResultBean>, BaseViewHolder> {
    private OnRvItemClickListener mOnRvItemClickListener;
    private OnItemClickListener mOnChallengeItemClickListener;
    /**
     * Holds only the nested adapter created by the most recent convert call; each bind replaces
     * it.
     */
    private FindImageAdapter adapter = null;

    public FindAdapter(RecyclerView recyclerView,int layoutResId) {
        // The adapter starts with an empty list; rows appear once data is added through the base
        // class.
        super(recyclerView,layoutResId, new ArrayList<List<ChallengeBean.ResultBean>>());
    }

    public void setOnRvItemClickListener(OnRvItemClickListener mOnRvItemClickListener) {
        this.mOnRvItemClickListener = mOnRvItemClickListener;
    }

    public void setOnChallengeItemClickListener(OnItemClickListener mOnChallengeItemClickListener) {
        this.mOnChallengeItemClickListener = mOnChallengeItemClickListener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final List<ChallengeBean.ResultBean> item, final int position, boolean isScrolling) {
        RecyclerView recyclerView = helper.getView(R.id.rv_item_find_list);
        // A fresh nested adapter and layout manager are built on every bind, so the horizontal
        // list shows only this row's entries even when the row view is recycled.
        adapter = new FindImageAdapter(mContext,R.layout.item_find_image_list);
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<ChallengeBean.ResultBean>() {
            @Override
            public void onItemClick(View view, final int position, ChallengeBean.ResultBean item) {
                MobclickAgent.onEvent(mContext, "find_008");
                Intent intent = new Intent(mContext, VideoActivity.class);
                //标识视频类型
                intent.putExtra("type",6);
                intent.putExtra("picurl",item.getVideoPicUrl());
                //看看需不需要加密
                if (item.getPrivacy()==2){
                    intent.putExtra("isScrect",true);
                }
                // cid arrives as a string and is parsed here; a non-numeric cid throws
                // NumberFormatException at tap time.
                intent.putExtra("cid",Integer.parseInt(item.getCid()));
                intent.putExtra("position",position);
                mContext.startActivity(intent);
            }
        });
        adapter.addAll(item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        // The avatar path passes through ToolUtils.getBase before loading; the placeholder shows
        // until it loads and the image is cropped to a circle.
        String headUrl = ToolUtils.getBase(item.get(0).getHeadImg());
        GlideApp.with(mContext)
                .load(headUrl)
                .placeholder(R.drawable.find_topic_img)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.iv_item_topic));
        helper.setText(R.id.iv_item_find_title,item.get(0).getChallengeName());
        helper.setText(R.id.iv_item_find_content_count,getJoinNumberStr(item.get(0).getCnt()));

         //设置去话题广场
        helper.setOnClickListener(R.id.rl_content, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnChallengeItemClickListener!=null){
                    mOnChallengeItemClickListener.onItemClick(v, position, item);
                }
            }
        });

        //设置条目点击
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnRvItemClickListener!=null){
                    mOnRvItemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }

    /**
     * Shortens a count using integer division, so values truncate rather than round. For example,
     * 1234567 gives "1M", 15600 gives "15K", 1000 gives "1K" and 999 gives "999". Zero and
     * negative counts fall through to the plain number.
     */
    private String getJoinNumberStr(int count) {
        String str = "";

        if(count > 999999){
            str = (count/1000000) +"M";
        }else if(count >999){
            str = count/1000 +"K";
        }else{
            str = String.valueOf(count);
        }
        return str;
    }
}
