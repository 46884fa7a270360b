/*
 * Fills beauty-option rows from BeautyBean items through OmnipotentRVAdapter, which calls
 * onBindData once per row. Each row shows the bean's drawable and name, marks its icon as selected
 * when the bean is checked, and shows the iv_rec marker only for certain checked items.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.norsanex.mokavideo.R;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import gogo.kotlin.com.beauty.BeautyBean;

import java.util.List;

public class ARBeautyAdapter extends OmnipotentRVAdapter<BeautyBean> {
    private Context context;

    public ARBeautyAdapter(Context context, List<BeautyBean> items, int... itemTypeLayoutId) {
        super(context, items, itemTypeLayoutId);
        this.context = context;
    }


    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, BeautyBean item) {
        // Both conditions must hold for the marker to appear. For example, a checked bean with
        // effect type 900 shows it, while a checked bean with type 899 or an unchecked bean with
        // type 950 hides it.
        if (item.isChecked() && item.getEffectType() >=900) {
            holder.setVisible(R.id.iv_rec, View.VISIBLE);
        } else {
            holder.setVisible(R.id.iv_rec, View.GONE);
        }

        holder.setImageResource(R.id.iv_beauty, item.getDrawableResId());
        holder.setText(R.id.tv_beauty, item.getBeautyName());

        ((ImageView) holder.getView(R.id.iv_beauty)).setSelected(item.isChecked());
    }
}
