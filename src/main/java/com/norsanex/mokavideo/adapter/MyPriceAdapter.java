/*
 * Shows PayMentBean.ResultBean price options as rows, each labelled with its value plus a
 * per-minute money suffix. setDefSelect stores one highlighted position and rebinds every row.
 * onBindViewHolder then paints that row with the selected background and white text, and gives
 * every other row the unselected style. Taps on a row are reported by position to the listener set
 * through setOnItemClickListener.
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

public class MyPriceAdapter extends RecyclerView.Adapter<MyPriceAdapter.MyViewHodler> {
    List<PayMentBean.ResultBean> list;
    Context context;

    /**
     * -1 means nothing is chosen; while it stays -1 the bind leaves row background and text colour
     * as they are.
     */
    private int defItem = -1;

    public void setDefSelect(int position) {
        this.defItem = position;

        // A full notify is used because both the previously highlighted row and the new one must
        // repaint.
        notifyDataSetChanged();
    }

    public MyPriceAdapter(List<PayMentBean.ResultBean> list, Context context) {
        this.context = context;
        this.list = list;
    }

    @Override
    public MyViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHodler(LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_viewauthor, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHodler hodler, final int position) {
        // Each bind hides the money section and shows the price row of the shared layout.
        hodler.ll_money.setVisibility(View.GONE);
        hodler.ll.setVisibility(View.VISIBLE);
        hodler.tv_price.setText(list.get(position).getValue() + context.getString(R.string.minute_money));

        // The click listener is attached only during a bind, so a listener set after rows are
        // bound takes effect only once they are rebound.
        if (mOnItemClickListener != null) {
            //为价格项设置点击监听
            hodler.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnItemClickListener.onItemClick(position);
                }
            });
        }

        if(defItem != -1) {
            if (defItem == position) {
                hodler.ll.setBackgroundResource(R.drawable.money_bac);
                hodler.tv_price.setTextColor(context.getResources().getColor(R.color.white));
            } else {
                hodler.ll.setBackgroundResource(R.drawable.shape_video_red);
                hodler.tv_price.setTextColor(context.getResources().getColor(R.color.color_dialogbeauty_selected));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor is used directly, so the caller's changes appear
        // after a notify.
        return list.size();
    }

    public class MyViewHodler extends RecyclerView.ViewHolder {
        TextView tv_price;
        LinearLayout ll;
        LinearLayout ll_money;

        public MyViewHodler(View itemView) {
            super(itemView);
            tv_price = itemView.findViewById(R.id.tv_price);
            ll = itemView.findViewById(R.id.ll);
            ll_money = itemView.findViewById(R.id.ll_money);
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
