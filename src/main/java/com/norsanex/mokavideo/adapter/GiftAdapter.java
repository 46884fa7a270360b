/*
 * Binds one page of gifts in a grid: a Glide-loaded image, price, name, and badges for quantity,
 * hot and lucky. One position at a time is highlighted, chosen through setSelectPos, which rebinds
 * the whole page so the old highlight is cleared.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.norsanex.mokavideo.R;
import com.norsanex.mutils.bean.GiftResult;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;
import com.zhihu.matisse.GlideApp;

import java.util.List;

public class GiftAdapter extends OmnipotentRVAdapter<GiftResult> {

    private Context context;
    /**
     * Position within this adapter's own list; a negative value matches no row, so nothing is
     * highlighted.
     */
    private int selectPos = 0; //选中的礼物的位置，默认第一个礼物

    public GiftAdapter(Context context, List<GiftResult> data, int... layoutIds) {
        super(context, data, layoutIds);
        this.context = context;
    }

    public int getSelectPos() {
        return selectPos;
    }

    public void setSelectPos(int selectPos) {
        this.selectPos = selectPos;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, GiftResult item) {

        GlideApp.with(context)
                .load(item.getGiftpicurl())
                .into((ImageView) holder.getView(R.id.iv_item_gift));

        if (selectPos == position) {
            holder.getView(R.id.ll).setBackgroundResource(R.drawable.shape_gift_bg);
        } else {
            holder.getView(R.id.ll).setBackground(null);
        }

        // The count badge shows "x" plus the count, so 9 gives "x9"; zero or less hides the badge.
        if (item.getCurrentChooseNum() > 0) {//区别数字类和非数字类礼物
            holder.setVisible(R.id.tv_num, true);
            holder.setText(R.id.tv_num, "x" + item.getCurrentChooseNum());
        } else {
            holder.setVisible(R.id.tv_num, false);
        }

        // Only 1 shows the hot icon; 0 and every other value hide it.
        if (item.getIshot() == 1) {
            holder.setVisible(R.id.iv_hot, true);
        } else if (item.getIshot() == 0) {
            holder.setVisible(R.id.iv_hot, false);
        } else {
            holder.setVisible(R.id.iv_hot, false);
        }

        if (item.getIslucky()==1){
            holder.setVisible(R.id.iv_luck,true);
        }else {
            holder.setVisible(R.id.iv_luck,false);
        }
        // The price is turned into text by appending an empty string.
        holder.setText(R.id.tv_item_filter, item.getPrice() + "");
        holder.setText(R.id.tv_name, item.getName());
    }
}
