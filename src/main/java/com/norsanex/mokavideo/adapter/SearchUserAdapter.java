/*
 * Binds search-result users (FollowBean) into rows that show an avatar, name, signature, level,
 * live badge, age/sex badge and a follow toggle. The adapter library calls onBindData for each
 * row, and both row taps and follow taps go to listeners set by the screen. Follow taps pass
 * through one shared gate flag: an accepted tap closes it before the listener runs, and only
 * setFollowEnable opens it again, which also rebinds every row. After a follow request ends, the
 * caller must call setFollowEnable(true), or every later follow tap is ignored.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class SearchUserAdapter extends OmnipotentRVAdapter<FollowBean> {
    private Context mContext;
    private OnItemClickListener mOnFollowItemClickListener;
    private OnRvItemClickListener mOnRvItemClickListener;
    /**
     * Gate for follow taps. It starts open, each accepted follow tap closes it, and only
     * setFollowEnable reopens it.
     */
    private boolean FollowEnable = true;


    public SearchUserAdapter(Context context, int... layoutRes) {
        super(context, layoutRes);
        mContext = context;
    }

    public void setOnRvItemClickListener(OnRvItemClickListener onRvItemClickListener) {
        this.mOnRvItemClickListener = onRvItemClickListener;
    }

    public void setOnFollowItemClickListener(OnItemClickListener onFollowItemClickListener) {
        this.mOnFollowItemClickListener = onFollowItemClickListener;
    }

    @Override
    public void refresh(List<FollowBean> data) {
        super.refresh(data);
    }

    @Override
    public boolean addAll(List<FollowBean> data) {
        return super.addAll(data);
    }

    public void setFollowEnable(boolean followEnable) {
        FollowEnable = followEnable;
        // Rebinds every row, so follow states that the caller changed on the items before
        // reopening the gate are drawn at the same time.
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, final int position, final FollowBean item) {
        ImageView isFollow = holder.getView(R.id.item_tv_search_user_is_follow);
        int follow = item.getIsFollow();
        // Any non-zero isFollow value, not only 1, draws the button as selected.
        if (follow == 0) {
            isFollow.setSelected(false);
        } else {
            isFollow.setSelected(true);
        }
        String signature = item.getSignature();
        // A null or empty signature is replaced by a placeholder string resource, so the content
        // line is never blank.
        if (TextUtils.isEmpty(signature)) {
            signature = mContext.getString(R.string.follow_detail_tv_other_content);
        }
        // With no headimg the head view falls back to the default avatar.
        if (!TextUtils.isEmpty(item.getHeadimg())) {
            // ToolUtils.getBase turns the stored head image into the URL that gets loaded. If it
            // returns empty, the default avatar is set directly instead of starting a load.
            String base = ToolUtils.getBase(item.getHeadimg());
            if (!TextUtils.isEmpty(base))
                holder.setImageUrl(R.id.item_tv_search_user_head, base, R.drawable.moka_head);
            else
                holder.setImageDrawable(R.id.item_tv_search_user_head,mContext.getResources().getDrawable(R.drawable.moka_head));
        } else {
            holder.setImageDrawable(R.id.item_tv_search_user_head,mContext.getResources().getDrawable(R.drawable.moka_head));
        }
        holder.setText(R.id.item_tv_search_user_name, item.getNickname());
        holder.setText(R.id.item_tv_search_user_content, signature);
        // Both level views get the same userlevel text. Only the visibility lines below pick the
        // user or the anchor style, so exactly one of them is shown.
        holder.setText(R.id.tvLevel, String.valueOf(item.getUserlevel()));
        holder.setText(R.id.tvAnchorLevel, String.valueOf(item.getUserlevel()));
        holder.setVisible(R.id.tvLevel, !item.isRadiohost());
        holder.setVisible(R.id.tvAnchorLevel, item.isRadiohost());
        holder.setVisible(R.id.tvLive, item.isLiving());
        TextView tvAge = holder.getView(R.id.tvAge);
        boolean visible = false;
        // Age 0 is treated as unknown and clears the text the recycled view held.
        if (item.getUserage() != 0) {
            tvAge.setText(String.valueOf(item.getUserage()));
            visible = true;
        } else {
            tvAge.setText("");
        }
        // A known sex always shows the badge, even without an age
        if (item.getUsersex() == 0) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_self_female);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first. Without this the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvAge.setCompoundDrawables(drawable, null, null, null);
            tvAge.setBackgroundResource(R.drawable.shape_card_age_bg);
            visible = true;
        } else if (item.getUsersex() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.drawable.ic_self_male);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            tvAge.setCompoundDrawables(drawable, null, null, null);
            tvAge.setBackgroundResource(R.drawable.shape_card_age_blue_bg);
            visible = true;
        } else {
            tvAge.setCompoundDrawables(null, null, null, null);
            tvAge.setBackgroundResource(R.drawable.shape_card_age_bg);
        }
        // Example: age 0 with sex 2 leaves visible false, so the badge is GONE. Age 25 with sex 2
        // shows only the number on the default background, with no icon.
        if (!visible){
            tvAge.setVisibility(View.GONE);
        }else {
            tvAge.setVisibility(View.VISIBLE);
        }

        // position and item are captured at bind time, so both listeners report the row as it was
        // last bound.
        holder.setOnClickListener(R.id.item_tv_search_user_is_follow, new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                // With no listener set the gate stays open. Otherwise the gate closes before the
                // callback, so a second tap during the request is dropped.
                if (mOnFollowItemClickListener != null && FollowEnable) {
                    FollowEnable = false;
                    mOnFollowItemClickListener.onItemClick(v, position, item);
                }
            }
        });
        // Whole-row taps are not gated and reach the listener on every click.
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
