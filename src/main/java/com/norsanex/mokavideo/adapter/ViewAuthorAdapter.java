/*
 * Shows one row per payment option plus a final row for another amount, and highlights the row
 * chosen through setDefSelect. Clicks report the adapter position, which is the list index for
 * option rows and list.size() for the extra row.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.PayMentBean;

import java.util.List;

public class ViewAuthorAdapter extends RecyclerView.Adapter<ViewAuthorAdapter.MyViewHodler> {
    List<PayMentBean.ResultBean> list;
    Context context;

    public ViewAuthorAdapter(List<PayMentBean.ResultBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    /**
     * At -1 every row keeps the layout's default styling; any other value restyles all rows as
     * selected or unselected.
     */
    private int defItem = -1;

    public void setDefSelect(int position) {
        defItem = position;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_viewauthor, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHodler hodler, final int position) {

        // The extra row past the end of the list gets the other-amount text; e.g. with 3 options,
        // positions 0-2 show the name plus a suffix and position 3 shows the other-amount text.
        if (position == list.size()) {
            hodler.tv_money.setText(context.getString(R.string.other_money));
        } else {
            hodler.tv_money.setText(list.get(position).getName() + context.getString(R.string.hi_money));
        }

        // position is captured at bind time, so a click reports the position the row had when it
        // was last bound.
        if (mOnItemClickListener != null) {
            hodler.ll_money.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

        // Both branches set background and text colour, so recycled rows lose an earlier selection
        // style; while defItem is -1 neither is reset.
        if (defItem != -1) {
            if (defItem == position) {
                hodler.ll_money.setBackgroundResource(R.drawable.money_bac);
                hodler.tv_money.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                hodler.ll_money.setBackgroundResource(R.drawable.shape_video_red);
                hodler.tv_money.setTextColor(context.getResources().getColor(R.color.color_dialogbeauty_selected));
            }
        }
    }

    @Override
    public int getItemCount() {
        // One more than the option count, for the trailing other-amount row.
        return list.size() + 1;
    }

    public class MyViewHodler extends RecyclerView.ViewHolder {
        TextView tv_money;
        LinearLayout ll_money;

        public MyViewHodler(View itemView) {
            super(itemView);
            tv_money = (TextView) itemView.findViewById(R.id.tv_money);
            ll_money = (LinearLayout) itemView.findViewById(R.id.ll_money);
        }
    }


    private OnItemClickListener mOnItemClickListener;


    public interface OnItemClickListener {
        public void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
