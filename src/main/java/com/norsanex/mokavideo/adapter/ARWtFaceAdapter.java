/*
 * Renders AR sticker rows from WtPasterBean items in the same way as the filter-based face list.
 * Position 0 is a fixed clear entry. Other rows load a Base64-encoded image URL with Glide, show
 * the paster's own name, and set music and download badges from its fields. setSelectPos stores
 * the single highlighted index and rebinds all rows so the highlight moves.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.WtPasterBean;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class ARWtFaceAdapter extends OmnipotentRVAdapter<WtPasterBean> {
    /**
     * Highlighted row index, matched against the position on each bind. A value with no matching
     * row leaves every row unhighlighted.
     */
    private int selectPos = 0;
    private Context context;
    //whether all items are clickable
    private boolean isAllItemEnable = true;
    private boolean showBlackFront;
    private int firstMusicIndex;

    public ARWtFaceAdapter(Context context, int selectedPos, List<WtPasterBean> list, int... itemTypeLayoutId) {
        super(context, list, itemTypeLayoutId);
        this.context = context;
        this.selectPos = selectedPos;
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * A full refresh is needed because the previously highlighted row only loses its background
     * when it is rebound.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, WtPasterBean item) {
        if (selectPos == position) {
            holder.setBackgroundColorRes(R.id.ll_item_arface, R.drawable.shape_bg_arface_select);
        } else {
            holder.setBackgroundColorRes(R.id.ll_item_arface, 0);
        }
        // The first row never shows its bean's data. It is always the clear-all choice, with no
        // music or download badge.
        if (position == 0) {
            holder.setVisible(R.id.iv_arface_music, false);
            holder.setImageResource(R.id.iv_item_arface, R.drawable.ic_delete_all);
            holder.setText(R.id.tv_item_arface, context.getString(R.string.nothing));
            holder.setVisible(R.id.iv_arface_download, false);
        } else {
            if (isAllItemEnable) {
                holder.getItemView().setClickable(true);
            } else {
                holder.getItemView().setClickable(false);
            }

            if (!TextUtils.isEmpty(item.getPasterImgUrl())) {
                // The image URL is stored Base64-encoded. A decoded empty string skips the Glide
                // load, so the placeholder is set only when a load actually starts.
                String imgUrl = new String(Base64.decode(item.getPasterImgUrl(), Base64.DEFAULT));
                if (!TextUtils.isEmpty(imgUrl)) {
                    GlideApp.with(context)
                            .load(imgUrl)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.icon_arface_no)
                            .into((ImageView) holder.getView(R.id.iv_item_arface));
                }
            }


            if (item.getMid() != 0 && !TextUtils.isEmpty(item.getMusicUrl())) {
                holder.setVisible(R.id.iv_arface_music, true);
            } else {
                holder.setVisible(R.id.iv_arface_music, false);
            }

            // Unlike the filter-based list, the label here is one name with no language switch.
            holder.setText(R.id.tv_item_arface, item.getPasterName());

            // A download is offered when the sticker file path is empty, or when the item has
            // music (mid not 0) but no local music path. For example, mid 0 with a file path hides
            // the badge.
            if (TextUtils.isEmpty(item.getFilePath()) || (item.getMid() != 0 && TextUtils.isEmpty(item.getPasterMusicFilepath()))) {
                holder.setVisible(R.id.iv_arface_download, true);
            } else {
                holder.setVisible(R.id.iv_arface_download, false);
            }

        }

    }
}
