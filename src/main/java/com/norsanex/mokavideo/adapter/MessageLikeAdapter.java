/*
 * Binds FollowBean rows for like notifications and for mention and reply notifications, choosing
 * between them by the adapter-wide isType flag rather than by each item. The two modes read
 * different getters on the bean for the video picture, name and date. After that they share one
 * path, which fills the avatar, name, date, picture and unread dot and wires the avatar and row
 * taps. setEditType switches the mode and redraws every row.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.FollowDetailActivity;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

public class MessageLikeAdapter extends OmnipotentRVAdapter<FollowBean> {

    private Context mContext;
    private OnRvItemClickListener mOnRvItemClickListener;
    private OnItemClickListener mOnVideoItemClickListener;

    /**
     * true means like rows; false means mention or reply rows.
     */
    private boolean isType = true;

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        mOnRvItemClickListener = onRvItemClickListener;
    }

    public void setOnVideoItemClickListener(OnItemClickListener listener) {
        mOnVideoItemClickListener = listener;
    }

    public void setEditType(boolean isType) {
        this.isType = isType;
        notifyDataSetChanged();
    }

    public MessageLikeAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);

        mContext = context;
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, FollowBean item) {
        // Left null when the bean has no picture url, and passed to setImageUrl as it is.
        String videoPicUrl = null;
        String nickname;
        String cdate;

        if (isType) {
            // 点赞信息
            holder.setText(R.id.item_tv_message_like_hint, mContext.getString(R.string.message_like_tv_content_text));
            // Like rows read getVideopicurl, getNickname and getCdate, while the other mode reads
            // getVideoPicUrl, getNickName and getCreatetTime. These names differ only in case or
            // spelling, so they must not be swapped.
            if (!TextUtils.isEmpty(item.getVideopicurl())) {
                videoPicUrl = ToolUtils.getBase(item.getVideopicurl());
            }
            nickname = item.getNickname();
            cdate = item.getCdate();
        } else {
            // 时刻@信息和回复信息
            if (item.getStype() == 0){
                // stype 0 gets the at text; any other value gets
                // message_comment_tv_content_text_1.
                holder.setText(R.id.item_tv_message_like_hint, mContext.getString(R.string.message_at_tv_content_text));
            } else {
                holder.setText(R.id.item_tv_message_like_hint, mContext.getString(R.string.message_comment_tv_content_text_1));
            }
            if (!TextUtils.isEmpty(item.getVideoPicUrl())){
                videoPicUrl = ToolUtils.getBase(item.getVideoPicUrl());
            }
            nickname = item.getNickName();
            cdate = item.getCreatetTime();
        }

        holder.setImageUrl(R.id.item_tv_message_like_head, ToolUtils.getBase(item.getHeadImg()), R.drawable.moka_head)
                .setText(R.id.item_tv_message_like_name, nickname)
                .setText(R.id.item_tv_message_like_date, cdate)
                .setImageUrl(R.id.item_iv_message_like_video_pic, videoPicUrl);

        holder.setVisible(R.id.iv_no_read_tag, !item.isRead());
        // An avatar tap opens FollowDetailActivity with the user's uidx under "buidx", the same
        // key MessageFollowAdapter uses.
        holder.setOnClickListener(R.id.item_tv_message_like_head, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                Intent intent = new Intent(mContext, FollowDetailActivity.class);
                intent.putExtra("buidx", item.getUidx());
                mContext.startActivity(intent);
            }
        });
        // The rest of the row reports to the row listener, using the position and item captured
        // when the row was bound.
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
