/*
 * Shows a plain list of strings, one menu row per string, through BaseQuickAdapter.
 */
package com.norsanex.mokavideo.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsanex.mokavideo.R;

import java.util.List;

public class CommonMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommonMenuAdapter(@Nullable List<String> data) {
        super(R.layout.item_common_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Each string goes unchanged into the tvName view.
        helper.setText(R.id.tvName,item);
    }
}
