/*
 * Binds country rows, showing each country's name and code; the list is handed over when the
 * adapter is built.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.CountryBean;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class CountryAdapter extends OmnipotentRVAdapter<CountryBean> {
    public CountryAdapter(Context context, List<CountryBean> list,
                          @LayoutRes int... mLayouts) {
        // Unlike the other OmnipotentRVAdapter subclasses here, this one passes its initial list
        // straight to the base constructor.
        super(context, list, mLayouts);
    }

    @Override
    protected void onBindData(OmnipotentRVHolder holder, int position, CountryBean item) {
        holder.setText(R.id.tv_country_name, item.getCountryName());
        holder.setText(R.id.tv_country_code, item.getCountryCode());
    }
}
