/*
 * Shows a list of Bitmap frames as fixed-size thumbnails, with optional header and footer views
 * around them, and highlights one selected frame. getItemViewType and getItemCount decide whether
 * the first and last adapter positions are the header and footer. getRealPosition removes the
 * header offset so a position can index mDatas. Clicks report that frame index, which has the same
 * form updateSelect expects.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norsanex.mokavideo.R;
import com.norsanex.mutils.Utils;

import java.util.ArrayList;
import java.util.List;

public class VideoFrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_FOOTER = 2;

    private Context mContext;

    private List<Bitmap> mDatas = new ArrayList<>();

    /**
     * Frame index of the highlighted thumbnail, not counting the header; -1 means no highlight.
     */
    private int selectPosition = -1;

    public void setDatas(List<Bitmap> mDatas) {
        // The given list replaces the current one by reference, and a full redraw follows.
        this.mDatas = mDatas;
        notifyDataSetChanged();
    }

    public VideoFrameAdapter(Context context) {
        this.mContext = context;

    }

    public VideoFrameAdapter(Context context, List<Bitmap> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }


    private View mHeaderView;
    private View mFooterView;

    @Override
    public int getItemViewType(int position) {
        // Without a header or footer every position is a frame; e.g. with both and 3 frames,
        // position 0 is the header, 1-3 are frames and 4 is the footer.
        if (mHeaderView == null && mFooterView == null) {
            return TYPE_NORMAL;
        }
        if (mHeaderView != null && position == 0) {
            //第一个item应该加载Header
            return TYPE_HEADER;
        }
        if (mFooterView != null && position == getItemCount() - 1) {
            //最后一个,应该加载Footer
            return TYPE_FOOTER;
        }
        else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders wrap the supplied views directly instead of inflating the
        // frame layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new Holder(mHeaderView);
        }
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return new Holder(mFooterView);
        }
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_frame, parent, false);
        return new Holder(layout);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_HEADER) {
            return;
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            return;
        }

        // Taken from the layout position rather than the position argument; with a header, layout
        // position 1 maps to frame 0.
        final int pos = getRealPosition(holder);

        if (holder instanceof Holder) {
            Holder viewHolder = (Holder) holder;
            // Hidden first and shown only on a match, because a recycled holder may still show the
            // highlight from an earlier bind.
            viewHolder.item_select.setVisibility(View.GONE);
            if (selectPosition == pos) {
                viewHolder.item_select.setVisibility(View.VISIBLE);
            }

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                    viewHolder.iv_video_frame.getLayoutParams();
            // The image and its selection overlay both get a fixed 46 by 62 dp size, converted to
            // pixels for this context.
            layoutParams.width = Utils.dip2px(mContext, 46);
            layoutParams.height = Utils.dip2px(mContext, 62);
            viewHolder.iv_video_frame.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                    viewHolder.item_select.getLayoutParams();
            params.width = Utils.dip2px(mContext, 46);
            params.height = Utils.dip2px(mContext, 62);
            viewHolder.item_select.setLayoutParams(params);

            viewHolder.iv_video_frame.setImageBitmap(mDatas.get(pos));
            // The listener is read at bind time, so rows bound before it is set get no click
            // handler; pos is captured as the frame index.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onItemClickListener.onItemClick(pos);
                    }
                });
            }
        }
    }

    public void updateSelect(int selectPosition) {
        // Redraws all rows so the old highlight clears and the new one appears.
        this.selectPosition = selectPosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Adds one slot for each of header and footer that is set; e.g. 10 frames with both give
        // 12.
        if (mHeaderView == null && mFooterView == null) {
            return mDatas.size();
        }
        else if (mHeaderView == null && mFooterView != null) {
            return mDatas.size() + 1;
        }
        else if (mHeaderView != null && mFooterView == null) {
            return mDatas.size() + 1;
        }
        else {
            return mDatas.size() + 2;
        }
    }

    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        mFooterView = footerView;
        notifyDataSetChanged();
    }

    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        // The header, when set, is taken to sit at layout position 0.
        return mHeaderView == null ? position : position - 1;
    }

    class Holder extends RecyclerView.ViewHolder {

        ImageView iv_video_frame;

        RelativeLayout item_select;

        public Holder(View view) {
            super(view);
            iv_video_frame = (ImageView) view.findViewById(R.id.iv_video_frame);
            item_select = (RelativeLayout) view.findViewById(R.id.item_select);
        }
    }


    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

}
