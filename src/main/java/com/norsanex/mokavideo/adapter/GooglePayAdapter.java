/*
 * Binds a purchasable product card: name, price, an optional product-type tag, and colours that
 * depend on whether the item is selected. When the current and regular prices differ, the regular
 * price is shown struck through beside the current price. When they match, a separate no-discount
 * price view and icon are shown instead. Selection is read from each ProductBean's isSelect flag,
 * so the host changes the selection by updating those flags and rebinding.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.ProductBean;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVAdapter;
import com.ysl.omnipotentadapter.recyclerview.OmnipotentRVHolder;

import java.util.List;

public class GooglePayAdapter extends OmnipotentRVAdapter<ProductBean> {

    /**
     * Used only to resolve colour resources while binding.
     */
    private Context mContext;
    public GooglePayAdapter(Context context, int... layoutIds) {
        super(context, layoutIds);
        mContext = context;
    }

    public GooglePayAdapter(Context context, List<ProductBean> productBeanList, int... layoutIds) {
        super(context, productBeanList, layoutIds);
        mContext = context;
    }

    @Override
    protected void onBindData(final OmnipotentRVHolder holder, final int position, final ProductBean item) {

        holder.setText(R.id.tv_money_value, item.getProductname());
        holder.setText(R.id.tv_regularprice, item.getRegularprice());
        // Prices are compared as strings, so "9.99" and "9.990" count as different.
        // getCurrentprice must not be null, because equals is called on it.
        if (!item.getCurrentprice().equals(item.getRegularprice())) {
            holder.setVisible(R.id.tv_regularprice, true);
            holder.setVisible(R.id.tv_regular_ic, true);
            holder.setText(R.id.tv_currentprice, item.getCurrentprice());
            holder.setVisible(R.id.tv_currentprice, true);
            holder.setVisible(R.id.tv_icon, true);
            holder.setVisible(R.id.tv_currentprice_no_discount, false);
            holder.setVisible(R.id.tv_icon_1, false);
            // The strike-through flag is set here and not cleared in the other branch; that branch
            // hides this view anyway.
            TextView tvRegularPrice = holder.getView(R.id.tv_regularprice);
            tvRegularPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

        } else {
            // With no discount, only the no-discount price view and its icon stay visible, and the
            // regular and discounted views are hidden.
            holder.setVisible(R.id.tv_regularprice, false);
            holder.setVisible(R.id.tv_currentprice, false);
            holder.setVisible(R.id.tv_icon, false);
            holder.setVisible(R.id.tv_currentprice_no_discount, true);
            holder.setVisible(R.id.tv_icon_1, true);
            holder.setText(R.id.tv_currentprice_no_discount, item.getCurrentprice());
            holder.setVisible(R.id.tv_regular_ic, false);
        }

        // Both branches set the background and all five text colours (white when selected, the red
        // record colour when not), so a recycled card never keeps the other state's colours.
        if (item.isSelect()) {//选中
            holder.setBackgroundColorRes(R.id.rl, R.drawable.bg_google_pay);
            holder.setTextColor(R.id.tv_money_value, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_currentprice, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_icon, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_currentprice_no_discount, mContext.getResources().getColor(R.color.white));
            holder.setTextColor(R.id.tv_icon_1, mContext.getResources().getColor(R.color.white));

        } else {//未选中
            holder.setBackgroundColorRes(R.id.rl, R.drawable.bg_google_pay_unselect);
            holder.setTextColor(R.id.tv_money_value, mContext.getResources().getColor(R.color.color_record_red));
            holder.setTextColor(R.id.tv_currentprice, mContext.getResources().getColor(R.color.color_record_red));
            holder.setTextColor(R.id.tv_icon, mContext.getResources().getColor(R.color.color_record_red));
            holder.setTextColor(R.id.tv_currentprice_no_discount, mContext.getResources().getColor(R.color.color_record_red));
            holder.setTextColor(R.id.tv_icon_1, mContext.getResources().getColor(R.color.color_record_red));
        }

        // The type tag is shown with its text when producttype is non-empty, and hidden when it is
        // null or empty.
        if (!TextUtils.isEmpty(item.getProducttype())) {
            holder.setText(R.id.tv_tuijian,item.getProducttype());
            holder.setVisible(R.id.tv_tuijian,true);
        } else {
            holder.setVisible(R.id.tv_tuijian,false);
        }
    }
}
