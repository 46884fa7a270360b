/*
 * Lists users with an avatar, nickname and a follow-state label. The label's selected state, text
 * and color come from isFollow. A tap on the avatar opens FollowDetailActivity with the user id as
 * "buidx". A tap on the label reaches the follow listener only while FollowEnable is true and sets
 * it to false. After that, further label taps on any row are ignored until setFollowEnable(true)
 * is called. A tap elsewhere on the row goes to the other listener.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.FollowDetailActivity;
import com.norsanex.mokavideo.bean.UserBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class FollowFindAdapter extends OmnipotentRVAdapter<UserBean.ResultBean> {
    /**
     * A single flag shared by all rows, not tracked per user.
     */
    private  boolean FollowEnable = true;
    private OnItemClickListener mOnFollowItemClickListener;
    private OnRvItemClickListener mOnRvItemClickListener;
    private Context mContext;

    public FollowFindAdapter(Context context, int... itemLayoutId) {
        super(context, itemLayoutId);
        mContext = context;
    }

    public void setOnRvItemClickListener(OnRvItemClickListener mOnRvItemClickListener) {
        this.mOnRvItemClickListener = mOnRvItemClickListener;
    }

    public void setOnFollowItemClickListener(OnItemClickListener mOnFollowItemClickListener) {
        this.mOnFollowItemClickListener = mOnFollowItemClickListener;
    }

    @Override
    public void refresh(List<UserBean.ResultBean> list) {
        super.refresh(list);
    }

    @Override
    public boolean addAll(List<UserBean.ResultBean> list) {
        return super.addAll(list);
    }
    /**
     * Rebinds every row so the displayed follow state is redrawn along with the flag change.
     */
    public void setFollowEnable(boolean enable){
        FollowEnable = enable;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, final int position, final UserBean.ResultBean item) {
        TextView textView = holder.getView(R.id.item_tv_find_is_follow);
        // Selected state, text and color are set in both branches so recycled rows never keep the
        // previous user's state.
        if (!item.isFollow()){
            textView.setSelected(false);
            textView.setText(mContext.getString(R.string.find_tv_no_follow_text));
            textView.setTextColor(Color.parseColor("#ff2c55"));
        }else {
            textView.setSelected(true);
            textView.setText(mContext.getString(R.string.find_tv_follow_text));
            textView.setTextColor(Color.parseColor("#aaaaaa"));
        }
        String headUrl = ToolUtils.getBase(item.getHeadimg());
        // The avatar path passes through ToolUtils.getBase, with moka_head shown as the
        // placeholder.
        holder.setImageUrl(R.id.item_iv_find_head, headUrl, R.drawable.moka_head);
        holder.setText(R.id.item_tv_find_name,item.getNickname());
        holder.setOnClickListener(R.id.item_iv_find_head, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                Intent intent = new Intent(mContext, FollowDetailActivity.class);
                intent.putExtra("buidx",item.getUserid());
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.item_tv_find_is_follow, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                // With no listener set, the flag stays true and the tap does nothing. The flag is
                // cleared before the callback runs, so a second tap arriving during the callback
                // is ignored.
                if (mOnFollowItemClickListener!=null&&FollowEnable){
                    FollowEnable = false;
                    mOnFollowItemClickListener.onItemClick(v, position, item);
                }
            }
        });
        // Row taps are not gated by FollowEnable.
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
