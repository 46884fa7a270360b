/*
 * Renders AR face sticker rows from FilterBean items through OmnipotentRVAdapter. Position 0 is
 * always a fixed clear entry. Every other row loads a Base64-encoded image URL with Glide, picks a
 * localized name, and shows music and download badges based on the bean's fields. The only
 * selection state is selectPos: setSelectPos stores it and rebinds every row, so only the matching
 * position gets the highlight background.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.FilterBean;
import com.norsanex.mutils.ToolUtils;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class ARFaceAdapter extends OmnipotentRVAdapter<FilterBean> {
    /**
     * Compared with the adapter position on every bind. It is not range-checked, so a value
     * outside the list highlights no row.
     */
    private int selectPos = 0;
    private Context context;
    //whether all items are clickable
    private boolean isAllItemEnable = true;
    private boolean showBlackFront;
    private int firstMusicIndex;

    public ARFaceAdapter(Context context, int selectedPos, List<FilterBean> list, int... itemTypeLayoutId) {
        super(context, list, itemTypeLayoutId);
        this.context = context;
        this.selectPos = selectedPos;
    }

    public int getSelectPos() {
        return selectPos;
    }

    /**
     * Rebinding the whole list is what removes the old highlight, because each row chooses its
     * background only from selectPos at bind time.
     */
    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, FilterBean item) {
        if (selectPos == position) {
            holder.setBackgroundColorRes(R.id.ll_item_arface, R.drawable.shape_bg_arface_select);
        } else {
            holder.setBackgroundColorRes(R.id.ll_item_arface, 0);
        }
        // Position 0 ignores its bean's image and names and always shows the delete icon with the
        // nothing label, with both badges hidden.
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
                // The stored URL is Base64 text. It is decoded and turned into a String using the
                // platform default charset. Glide then keeps both the source and the transformed
                // image in its disk cache.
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


            // A language code of 2 selects the Chinese name, 1 selects the Thai name, and any
            // other value selects the English name.
            int local = ToolUtils.getLanguage(context);
            if (local == 2) {
                holder.setText(R.id.tv_item_arface, item.getChinaName());
            } else if (local == 1) {
                holder.setText(R.id.tv_item_arface, item.getThailandName());
            } else {
                holder.setText(R.id.tv_item_arface, item.getEnglishName());
            }

            // The download badge appears when there is no local effect file, or when the item has
            // music (mid not 0) but no saved music file. For example, a saved effect with mid 5
            // and an empty music path still shows it.
            if (TextUtils.isEmpty(item.getFilePath()) || (item.getMid() != 0 && TextUtils.isEmpty(item.getPasterMuiscFilepath()))) {
                holder.setVisible(R.id.iv_arface_download, true);
            } else {
                holder.setVisible(R.id.iv_arface_download, false);
            }

        }

    }
}
