/*
 * Lists time options from two parallel int arrays, with icons in resId and string ids in textArr,
 * inflated from item_add_time_list. Optional header and footer views can surround the list.
 * getItemCount counts one extra row for each decoration that is set. getItemViewType relies on
 * that count to place the footer last. Binding maps a row back to an array index by removing the
 * header offset.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsanex.mokavideo.R;

public class AddTimeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;  //广告位
    private static final int TYPE_NORMAL = 1;  //普通品类
    private static final int TYPE_FOOTER = 2;  //底部View

    /**
     * Typed with the listener interface declared in the filter adapter, which is also the type
     * setOnItemClickListener accepts.
     */
    private AddFilterAdapter.OnItemClickListener onItemClickListener;
    private Context mContext;
    /**
     * Icons for each entry, indexed in step with the string ids in textArr. Both arrays must cover
     * every index that getRealPosition can return.
     */
    private int[] resId;
    private int[] textArr;


    private View mHeaderView;
    private View mFooterView;

    /**
     * Sets only the context. resId stays null, and getItemCount dereferences it, so the arrays
     * must be present before the list asks for its size.
     */
    public AddTimeAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public AddTimeAdapter(Context mContext, int[] resId, int[] textArr) {
        this.mContext = mContext;
        this.resId = resId;
        this.textArr = textArr;
    }

    /**
     * Position 0 is reported as a header only when a header view is set, and the last position as
     * a footer only when a footer view is set.
     */
    @Override
    public int getItemViewType(int position) {
        //index==0的时候为广告位
        if (mHeaderView == null && mFooterView == null) {
            //都为null
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //headerview不为null并且type==TYPE_HEADER则就创建 mHeaderView 布局
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            // The caller's header or footer view is reused as the holder's item view. No array
            // data is ever written into it.
            return new AddTimeAdapter.Holder(mHeaderView);
        }
        //footerview不为null并且type==TYPE_FOOTER则就创建 mFooterView 布局
        else if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new AddTimeAdapter.Holder(mFooterView);
        } else {
            //其余普通布局
            View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_add_time_list, parent, false);
            AddTimeAdapter.Holder holder = new AddTimeAdapter.Holder(layout);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == TYPE_HEADER) return;
        if (getItemViewType(position) == TYPE_FOOTER) return;
        // Example: 4 entries with only a header give 5 rows. Positions 1 to 4 become indices 0 to
        // 3.
        final int pos = getRealPosition(holder);

        if (holder instanceof AddTimeAdapter.Holder) {
            AddTimeAdapter.Holder holder2 = (AddTimeAdapter.Holder) holder;
            holder2.iv_item_filter.setImageResource(resId[pos]);
            holder2.tv_item_filter.setText(mContext.getString(textArr[pos]));
        }
    }

    @Override
    public int getItemCount() {
        //根据 mHeaderView mFooterView 两个值进行判断的
        if (mHeaderView == null && mFooterView == null) {
            return resId.length;
        } else if (mHeaderView == null && mFooterView != null) {
            return resId.length + 1;
        } else if (mHeaderView != null && mFooterView == null) {
            return resId.length + 1;
        } else {
            return resId.length + 2;
        }
    }

    //HeaderView
    public void setHeaderView(View headerView) {
        // Calls notifyDataSetChanged because every existing row moves down by one and its view
        // type must be recomputed.
        mHeaderView = headerView;
        notifyDataSetChanged();

    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    /**
     * Reads the layout position from the holder. One is subtracted only when a header is present,
     * so the first entry is index 0 in both cases.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    //设置点击事件
    public void setOnItemClickListener(AddFilterAdapter.OnItemClickListener listener) {
        // Stores a listener of the filter adapter's interface type. The nested interface below has
        // the same single method.
        this.onItemClickListener = listener;
    }

    public interface OnItemClickListener {

        void onItemClick(int position);
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView iv_item_filter;

        TextView tv_item_filter;

        public Holder(View itemView) {
            super(itemView);

            iv_item_filter = (ImageView) itemView.findViewById(R.id.iv_item_filter);
            tv_item_filter = (TextView) itemView.findViewById(R.id.tv_item_filter);
        }
    }
}
