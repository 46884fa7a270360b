/*
 * Shows a drag-reorderable set of user head photos, with at most eight displayed. Each UserHead is
 * either the add-picture tile (isAdd) or a photo loaded from picPath with centre crop and a
 * window-colour placeholder. onItemMove refuses any move that starts or ends on an add tile;
 * otherwise it shifts items by adjacent swaps and notifies the move. onItemDismiss leaves the list
 * unchanged.
 */
package com.norsanex.mokavideo.adapter;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.control.OnMoveAndSwipeListener;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.zhihu.matisse.GlideApp;

import java.util.Collections;
import java.util.List;

public class EditHeadAdapter extends BaseQuickAdapter<EditHeadAdapter.UserHead, BaseViewHolder> implements
        OnMoveAndSwipeListener {


    public EditHeadAdapter(RecyclerView recycleView, List<UserHead> data) {
        super(recycleView, R.layout.item_user_head_layout, data);

    }

    @Override
    public int getItemCount() {
        // Caps the displayed count at 8; with 10 items, only the first 8 are ever bound.
        return super.getItemCount() > 8 ? 8 : super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, UserHead item, int position, boolean isScrolling) {
        if (item.isAdd) {
            // The add tile always shows the fixed add icon and ignores picPath.
            Glide.with(mContext).load(R.drawable.ic_add_pic).into(((ImageView)helper.getView(R.id.iv_head)));
        } else {
            GlideApp.with(mContext)
                    .load(item.getPicPath())
                    .placeholder(new ColorDrawable(ContextCompat.getColor(helper.getContext(), R.color.color_window_bg)))
                    .centerCrop()
                    .into(((ImageView)helper.getView(R.id.iv_head)));
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {

        // Checking both ends keeps the add tile from being dragged and from being displaced by a
        // drop.
        if(mData.get(toPosition).isAdd){
            return false;
        }
        if(mData.get(fromPosition).isAdd){
            return false;
        }

        // Swapping neighbours one step at a time keeps the order of the items in between; for
        // example, moving index 1 to 4 in A B C D E gives A C D E B, which matches what
        // notifyItemMoved tells the view.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        notifyItemMoved(fromPosition, toPosition);
        // Returning true tells the drag helper that the move was applied.
        return true;
    }

    @Override
    public void onItemDismiss(int position) {
    }

    /**
     * One slot in the head grid, holding either a photo or the add-picture tile.
     */
    public static class UserHead {
        // 标示是否为本地还是从服务器请求回来的，网络图片为true， 本地图片为fale
        private boolean isNetImg;
        private String picPath;
        /**
         * When true, the slot is the add-picture tile and both move checks treat it as fixed.
         */
        private boolean isAdd;

        public UserHead(boolean isNetImg, String picPath, boolean isAdd) {
            this.isNetImg = isNetImg;
            this.picPath = picPath;
            this.isAdd = isAdd;
        }

        public boolean isNetImg() {
            return isNetImg;
        }

        public void setNetImg(boolean netImg) {
            isNetImg = netImg;
        }

        public String getPicPath() {
            return picPath;
        }

        public void setPicPath(String picPath) {
            this.picPath = picPath;
        }

        public boolean isAdd() {
            return isAdd;
        }

        public void setAdd(boolean add) {
            isAdd = add;
        }
    }
}
