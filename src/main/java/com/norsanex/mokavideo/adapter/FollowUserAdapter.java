/*
 * Binds each followed user's row: avatar, nickname, signature (or a fallback string when it is
 * empty) and a follow toggle whose selected state and label come from the item's follow flag. A
 * tap on the avatar opens the user's detail screen directly. Taps on the toggle and on the whole
 * row go to listeners that the host registers. The isAddFollow flag is shared by every row: one
 * toggle tap clears it, and no later toggle tap reaches the listener until setEditFollow(true) is
 * called.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.FollowDetailActivity;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

/**
 *
 * 注释: 已关注用户的item适配器
 *
 */
public class FollowUserAdapter extends OmnipotentRVAdapter<FollowBean> {

    /**
     * Gate for the follow-toggle callback, shared by all rows; it starts true so the first tap
     * gets through.
     */
    private boolean isAddFollow = true;
    /**
     * Kept for string lookups and for starting the detail activity from the avatar click.
     */
    private Context mContext;
    private OnRvItemClickListener mOnRvItemClickListener;
    private OnItemClickListener mOnFollowItemClickListener;

    public FollowUserAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
        this.mContext = context;
    }

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.mOnRvItemClickListener = onRvItemClickListener;
    }

    public void setOnFollowItemClickListener(OnItemClickListener onFollowItemClickListener) {
        this.mOnFollowItemClickListener = onFollowItemClickListener;
    }

    /**
     * Passing true lets the next toggle tap reach the listener again; the full rebind also redraws
     * every row from its current follow flag.
     */
    public void setEditFollow(boolean isAddFollow) {
        this.isAddFollow = isAddFollow;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, final int position, final FollowBean item) {
        TextView tv = holder.getView(R.id.item_tv_follow_user_is_follow);
        //0 未关注 非0已关注
        if (item.getIsFollow() == 0) {
            // Both branches set the selected state and the label, so a recycled view never keeps
            // the previous row's toggle look.
            tv.setSelected(false);
            tv.setText(mContext.getString(R.string.follow_detail_tv_no_follow));
        } else {
            tv.setSelected(true);
            tv.setText(mContext.getString(R.string.follow_detail_tv_follow));
        }
        String url = ToolUtils.getBase(item.getHeadImg());
        String content = item.getSignature();
        // TextUtils.isEmpty treats null as empty too, so a missing signature also gets the
        // placeholder and the content line is never blank.
        if (TextUtils.isEmpty(content)) {
            content = mContext.getString(R.string.follow_detail_tv_other_content);
        }
        holder.setImageUrl(R.id.item_iv_follow_user_head, url, R.drawable.moka_head);
        holder.setText(R.id.item_tv_follow_user_name, item.getNickName());
        holder.setText(R.id.item_tv_follow_user_content, content);
        holder.setOnClickListener(R.id.item_iv_follow_user_head, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                // The user's uidx is passed under the "buidx" extra. The avatar and the toggle use
                // NoMultiClickListener, while the row click below uses a plain listener.
                Intent intent = new Intent(mContext, FollowDetailActivity.class);
                intent.putExtra("buidx", item.getUidx());
                mContext.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.item_tv_follow_user_is_follow, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                // A registered listener and an armed flag are both required. The flag is cleared
                // before the callback: tapping row 2 delivers (v, 2, item) and disarms it, so a
                // following tap on row 5 does nothing.
                if (mOnFollowItemClickListener != null && isAddFollow) {
                    isAddFollow = false;
                    mOnFollowItemClickListener.onItemClick(v, position, item);
                }
            }
        });

        //item点击事件
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row taps pass the bound position and item through unchanged; nothing happens
                // when no listener is set.
                if (mOnRvItemClickListener != null) {
                    mOnRvItemClickListener.onItemClick(v, position, item);
                }
            }
        });
    }
}
