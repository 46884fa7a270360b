/*
 * Shows local videos as a grid of square thumbnails in a RecyclerView and reports the tapped
 * video's path to a listener. setDatas replaces the list in mDatas and add appends to it, and each
 * of them redraws the whole list. Every row uses the Holder type, whose constructor sizes the
 * thumbnail once, when the row view is created. setOnItemClickListener has to be called before
 * rows are bound, because binding skips the click handler while no listener is set.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.LocalVideoBean;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mutils.Utils;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private List<LocalVideoBean> mDatas;
    private OnItemClickListener mListener;

    /**
     * Keeps the given list itself, so a later add appends to the caller's list.
     */
    public LocalVideoAdapter(Context context, List<LocalVideoBean> data) {
        mContext = context;
        mDatas = data;
    }

    public LocalVideoAdapter(Context context) {
        mContext = context;
        mDatas = new ArrayList<>();
    }

    public void setDatas(List<LocalVideoBean> data) {
        mDatas = data;
        notifyDataSetChanged();
    }

    public void add(LocalVideoBean localVideoBean) {
        mDatas.add(localVideoBean);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewLayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_local_video, parent, false);
        RecyclerView.ViewHolder holder = new Holder(viewLayout);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Holder) {
            ((Holder) holder).iv_local_video.setImageBitmap(mDatas.get(position).getBitmap());
            ((Holder) holder).tv_local_video_time.setText(
                    SingletonUtils.getInstance().getDuration(mDatas.get(position).getDuration()));
            // Rows bound before a listener is set get no click handler until they are bound again,
            // although their image and time above are already filled.
            if (mListener == null) return;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Looks up the video path with the position captured when the row was bound.
                    mListener.onItemClick(mDatas.get(position).getVideoPath());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    class Holder extends RecyclerView.ViewHolder {
        ImageView iv_local_video;
        TextView tv_local_video_time;

        public Holder(View itemView) {
            super(itemView);
            iv_local_video = itemView.findViewById(R.id.iv_local_video);
            tv_local_video_time = itemView.findViewById(R.id.tv_local_video_time);

            // three square thumbnails per row
            int itemWidth = (Utils.getScreenWidth(mContext) - Utils.dip2px(mContext, 32)) / 3;
            // The cast needs the thumbnail's parent in item_local_video to be a RelativeLayout.
            // With a 1080 px screen and 96 px returned for 32, each side is (1080 - 96) / 3 = 328
            // px, and integer division drops any remainder.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv_local_video.getLayoutParams();
            params.width = itemWidth;
            params.height = itemWidth;
            iv_local_video.setLayoutParams(params);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String videoPath);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mListener = listener;
    }
}
