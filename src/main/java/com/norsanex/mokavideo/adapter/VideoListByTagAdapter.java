/*
 * Binds video records to tag-list cards that show the author's circular avatar, nickname and a
 * cover image. Once setItemWidth has supplied a width, each cover is sized to that width and to a
 * height derived from the record's image scale. Records with privacy value 2 show their pay amount
 * and a blurred cover; all others show a plain cover with the amount hidden.
 */
package com.norsanex.mokavideo.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.widget.CircleTransform;
import com.norsanex.mutils.ToolUtils;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.zhihu.matisse.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class VideoListByTagAdapter extends BaseQuickAdapter<VideoBean.ResultBean, BaseViewHolder> {


    public VideoListByTagAdapter(RecyclerView recyclerView, List<VideoBean.ResultBean> datas) {
        super(recyclerView, R.layout.item_video_list_by_tag, datas);
    }

    private int itemWidth;

    @Override
    protected void convert(BaseViewHolder helper, VideoBean.ResultBean item, int position, boolean isScrolling) {
        // Both image URLs pass through ToolUtils.getBase before loading.
        String head_img = ToolUtils.getBase(item.getHeadImg());
        String videoPicUrl = ToolUtils.getBase(item.getVideoPicUrl());
        helper.setText(R.id.tv_user_name, item.getNickName());
        // Registers the avatar as a child click target, so taps on it are reported through the
        // base adapter's child-click handling.
        helper.addOnClickListener(R.id.iv_user_head);
        GlideApp.with(helper.getContext())
                .load(head_img)
                .placeholder(R.drawable.moka_head)
                .transform(new CircleTransform(helper.getContext(), SizeUtils.dp2px(helper.getContext(), 1), ContextCompat.getColor(helper.getContext(), R.color.white)))
                .into((ImageView) helper.getView(R.id.iv_user_head));

        // Float.parseFloat throws for a null or non-numeric imgScale, so every record needs a
        // parseable value.
        float imgScale = Float.parseFloat(item.getImgScale());
        ImageView iv_video_cover = (ImageView) helper.getView(R.id.iv_video_cover);
        // Without a width or a positive scale the layout's own size is kept; e.g. width 360 px and
        // scale 0.75 give a height of 480 px.
        if (itemWidth != 0 && imgScale > 0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_video_cover.getLayoutParams();
            layoutParams.height = (int) (itemWidth * 1f / imgScale);
            layoutParams.width = itemWidth;
            iv_video_cover.setLayoutParams(layoutParams);
        }

        // Privacy 2 cards show the paymoney text and blur the cover with radius 25 and sampling 3.
        if (item.getPrivacy() == 2) {
            helper.setText(R.id.tv_money_count, String.valueOf(item.getPaymoney()));
            helper.setVisible(R.id.tv_money_count, true);
            GlideApp.with(helper.getContext())
                    .load(videoPicUrl)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                    .placeholder(R.drawable.bg_default_img)
                    .into(iv_video_cover);
        } else {
            // The amount is hidden explicitly because holders are recycled from privacy 2 cards.
            helper.setVisible(R.id.tv_money_count, false);
            GlideApp.with(helper.getContext())
                    .load(videoPicUrl)
                    .placeholder(R.drawable.bg_default_img)
                    .into(iv_video_cover);
        }

    }

    /**
     * Must be set before binding for covers to be resized; 0 leaves them at the layout's size.
     */
    public void setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
    }
}
