/*
 * Binds FollowBean rows for follow notifications in an OmnipotentRVAdapter and wires three taps on
 * each row. Tapping the avatar opens FollowDetailActivity for that user, tapping the follow button
 * goes to the follow listener, and tapping anywhere else goes to the row listener. The isAddFollow
 * flag gates the follow button for all rows at once: one accepted tap clears it, and only
 * setEditFollow(true) opens it again.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.content.Intent;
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

public class MessageFollowAdapter extends OmnipotentRVAdapter<FollowBean> {

    private Context mContext;
    private OnItemClickListener mOnFollowItemClickListener;
    private OnRvItemClickListener mOnRvItemClickListener;

    /**
     * Shared by every row rather than kept per item; true lets the next follow tap through.
     */
    private boolean isAddFollow = true;

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        mOnRvItemClickListener = onRvItemClickListener;
    }

    public void setOnFollowItemClickListener(OnItemClickListener listener) {
        mOnFollowItemClickListener = listener;
    }

    /**
     * Also redraws every row, although the flag itself is read only when a tap happens.
     */
    public void setEditFollow(boolean isAddFollow) {
        this.isAddFollow = isAddFollow;
        notifyDataSetChanged();
    }

    public MessageFollowAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);

        mContext = context;
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, FollowBean item) {
        TextView tvIsFollow = holder.getView(R.id.item_tv_message_follow_is_follow);

        // isFollow 0 shows the unselected no_follow text; any other value, such as 1, shows the
        // selected follow text.
        if (item.getIsFollow() == 0) {
            tvIsFollow.setSelected(false);
            tvIsFollow.setText(mContext.getString(R.string.follow_detail_tv_no_follow));
        } else {
            tvIsFollow.setSelected(true);
            tvIsFollow.setText(mContext.getString(R.string.follow_detail_tv_follow));
        }

        holder.setImageUrl(R.id.item_tv_message_follow_head, ToolUtils.getBase(item.getHeadImg()), R.drawable.moka_head)
                .setText(R.id.item_tv_message_follow_name, item.getNickName())
                .setText(R.id.item_tv_message_follow_date, item.getFaddtime());

        holder.setVisible(R.id.iv_no_read_tag, !item.isRead());

        holder.setOnClickListener(R.id.item_tv_message_follow_head, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                Intent intent = new Intent(mContext, FollowDetailActivity.class);
                // The user's uidx is sent under the key "buidx", so the receiving activity has to
                // read that same key.
                intent.putExtra("buidx", item.getUidx());
                mContext.startActivity(intent);
            }
        });
        holder.setOnClickListener(R.id.item_tv_message_follow_is_follow, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                if (mOnFollowItemClickListener != null && isAddFollow) {
                    // Cleared before the callback so that a second tap on any row is ignored while
                    // the first is handled. Nothing in this class sets it back; the caller must
                    // call setEditFollow(true).
                    isAddFollow = false;
                    mOnFollowItemClickListener.onItemClick(v, position, item);
                }
            }
        });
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
