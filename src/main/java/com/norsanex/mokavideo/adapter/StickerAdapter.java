/*
 * Shows an int array of drawable resource ids as image rows, with an optional header view in front
 * and an optional footer view at the end. getItemCount, getItemViewType and getRealPosition all
 * shift by one when a header is set, which maps adapter positions to array indexes. Setting either
 * view triggers a full rebind. An entry of -1 still counts as an item, but its row is hidden, and
 * taps report the array index to one listener.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norsanex.mokavideo.R;
import com.norsanex.mutils.Utils;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;//说明是带有Header的
    private static final int TYPE_FOOTER = 2;//说明是带有Footer的
    private static final int TYPE_NORMAL = 1;

    /**
     * Holds one resource id per normal row, with -1 marking a hidden slot. The array is kept as
     * passed, not copied, and getItemCount reads its length, so it must not be null.
     */
    private int[]mDatas;
    private Context mContext;

    private View mHeaderView;
    private View mFooterView;

    public StickerAdapter(Context context, int[]mDatas){
        this.mContext=context;
        this.mDatas = mDatas;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with a header, a footer and 3 entries there are 5 items. Position 0 is the
        // header, 4 is the footer and 1 to 3 are normal rows.
        if (mHeaderView == null && mFooterView == null){
            return TYPE_NORMAL;
        }
        // Position 0 reports header only when a header view is set.
        if (position == 0 && mHeaderView != null){
            return TYPE_HEADER;
        }
        // Last position reports footer only when a footer view is set.
        if (position == getItemCount()-1 && mFooterView != null){
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each check also requires its view to be set, so a type whose view is no longer set falls
        // through to inflating a normal row.
        if(mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if(mFooterView != null && viewType == TYPE_FOOTER){
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_frame,parent,false);
        Holder vh = new Holder(layout);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER){
            return;
        }

        if (getItemViewType(position) == TYPE_FOOTER){
            return;
        }
        // The holder's layout position is used rather than the position parameter. With a header
        // set, layout position 2 maps to array index 1.
        final int pos = getRealPosition(holder);

        if (holder instanceof Holder){
            if (mDatas[pos]!=-1){
                holder.itemView.setVisibility(View.VISIBLE);
                ((Holder) holder).iv_video_frame.setImageResource(mDatas[pos]);
            }else{
                // Hidden rows are made visible again when rebound to a valid entry.
                holder.itemView.setVisibility(View.GONE);
            }
            // The listener is attached only if one was set at bind time. A listener set later
            // reaches rows only after they are rebound.
            if (onItemClickListener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(pos);
                    }
                });
            }
        }

    }


    @Override
    public int getItemCount() {
        // Adds one for each of header and footer that is set. For example, 4 entries plus a header
        // gives 5.
        if (mHeaderView == null && mFooterView == null){
            return mDatas.length;
        }else if (mHeaderView == null && mFooterView != null){
            return mDatas.length + 1;
        }else if (mHeaderView != null && mFooterView == null){
            return mDatas.length + 1;
        }else {
            return mDatas.length + 2;
        }

    }
    class Holder extends RecyclerView.ViewHolder{
        ImageView iv_video_frame;
        public Holder(View itemView) {
            super(itemView);
            iv_video_frame=itemView.findViewById(R.id.iv_video_frame);

            // The cast needs iv_video_frame's parent to be a RelativeLayout. Left and right
            // margins of 10 dp are applied in code, converted with Utils.dip2px.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_video_frame.getLayoutParams();
            params.setMargins(Utils.dip2px(mContext, 10), 0, Utils.dip2px(mContext, 10), 0);
            iv_video_frame.setLayoutParams(params);
        }
    }

    public void setHeaderView(View headerView) {
        this.mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView){
        this.mFooterView = footerView;
        notifyDataSetChanged();
    }

    /***
     * 源Adapter的真实的RealPosition
     * @param holder
     * @return
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // Subtracts one only when a header is set. The footer needs no shift because it comes
        // after all entries.
        return mHeaderView == null ? position : position - 1;
    }

    public interface OnItemClickListener {
        void onItemClick(int pos);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
