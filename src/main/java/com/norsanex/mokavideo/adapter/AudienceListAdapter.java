/*
 * Binds chat-room audience entries with BaseQuickAdapter, inflating item_audience_list for each
 * ChatRoomUserBean and filling it in convert. Each row shows the nickname, the level, a circular
 * avatar loaded with Glide, and an age badge whose icon and background depend on the sex code.
 */
package com.norsanex.mokavideo.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.netease.nim.avchatkit.bean.ChatRoomUserBean;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class AudienceListAdapter extends BaseQuickAdapter<ChatRoomUserBean, BaseViewHolder> {

    public AudienceListAdapter(@Nullable List<ChatRoomUserBean> data) {
        super(R.layout.item_audience_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChatRoomUserBean item) {

        // Registers the avatar as a child click target, so taps on it reach the adapter's item
        // child click listener rather than only the row click.
        helper.addOnClickListener(R.id.ivHead);

        helper.setText(R.id.tvName, item.getSzNickName())
                .setText(R.id.tvLevel, String.valueOf(item.getnLevel()));

        TextView tvAge = helper.getView(R.id.tvAge);
        // The badge is shown when the age is non-zero or the sex code is 0 or 1. For example, age
        // 0 with sex 2 leaves it empty, without an icon, and hidden.
        boolean isShow = false;

        int nAge = item.getAge();
        if (nAge != 0) {
            isShow = true;
            tvAge.setText(String.valueOf(nAge));
        } else {
            tvAge.setText("");
        }
        if (item.getnSex() == 0) {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.ic_self_female);
            // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
            // intrinsic size first.
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());

            tvAge.setCompoundDrawables(drawableLeft, null, null, null);
            tvAge.setBackgroundResource(R.drawable.shape_card_age_bg);
            isShow = true;
        } else if (item.getnSex() == 1) {
            Drawable drawableLeft = mContext.getResources().getDrawable(R.drawable.ic_self_male);
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            tvAge.setCompoundDrawables(drawableLeft, null, null, null);
            tvAge.setBackgroundResource(R.drawable.shape_card_age_blue_bg);
            isShow = true;
        } else {
            // Clearing the icon matters because rows are recycled and could still carry an icon
            // from an earlier user.
            tvAge.setCompoundDrawables(null, null, null, null);
            tvAge.setBackgroundResource(R.drawable.shape_card_age_bg);
        }

        if (isShow) {
            tvAge.setVisibility(View.VISIBLE);
        } else {
            tvAge.setVisibility(View.GONE);
        }

        GlideApp.with(mContext)
                .load(item.getSzPhoto())
                .placeholder(R.drawable.moka_head)
                .transform(new GlideCircleTransform(mContext))
                .into((ImageView) helper.getView(R.id.ivHead));
    }
}
