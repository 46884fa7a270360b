/*
 * Lists a user's videos as cards, with an optional header view at adapter position 0 that shifts
 * every data item down by one. addDatas appends a page and addRefreshDatas replaces the list. Both
 * also store a flag that decides, for every card, whether the play count with a star icon or the
 * like count is shown. onBindViewHolder maps the adapter position back to a data index and loads a
 * Base64-encoded cover image through Glide. It then reports clicks to OnItemClickListener with
 * that index and the item.
 */
package com.norsanex.mokavideo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.zhihu.matisse.GlideApp;

import java.util.ArrayList;
import java.util.List;

public class MyWorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * WORK selects the play-count display; any other flag value shows the like count.
     */
    private static final int WORK = 1;
    private static final int LIKE = 2;
    private static final int NOTIFY = 2;
    private static final int TYPE_HEADER = 0;  //说明是带有Header的
    private static final int TYPE_NORMAL = 1;  //说明是不带有header和footer的
    /**
     * Starts empty and is filled through addDatas and addRefreshDatas, while getmDatas hands out
     * this same live list.
     */
    private List<VideoBean.ResultBean> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;
    private Context context;
    /**
     * When true, cards load only the default image instead of fetching the cover.
     */
    private boolean delayLoadPic;

    private View mHeaderView;
    /**
     * Shared by all cards, so a later call with a different flag changes how earlier cards render
     * on their next bind.
     */
    private int flag;

    public MyWorkAdapter(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        // A full notify is needed because adding or removing the header shifts every position by
        // one.
        notifyDataSetChanged();
    }

    public View getmHeaderView() {
        return mHeaderView;
    }

    public void addDatas(List<VideoBean.ResultBean> list, int flag) {
        this.flag = flag;
        mDatas.addAll(list);
        notifyDataSetChanged();
    }

    public void addRefreshDatas(List<VideoBean.ResultBean> list, int falg) {
        // Clearing first makes a refresh replace the whole list rather than append to it.
        this.flag = falg;
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();
    }


    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every row is a normal card, including position 0.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder only wraps the view given to setHeaderView; onBindViewHolder returns
        // early for it, so it is never bound.
        if (mHeaderView != null && viewType == TYPE_HEADER) {
            return new HeadHolder(mHeaderView);
        }
        View view = null;
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_work, parent, false);
        return new Holder(view);
    }

    int position;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_HEADER) return;
        this.position = position;
        // This uses the position argument, shifted by one when the header is present.
        final int pos = getRealPosition(position);
        // With a header, adapter position 3 reads mDatas index 2; without one it reads index 3.
        final VideoBean.ResultBean data = mDatas.get(pos);
        if (holder instanceof Holder) {

            // Privacy 0 shows the privacy marker; any other value hides it.
            if (data.getPrivacy() == 0) {
                ((Holder) holder).iv_home_follow_video_privacy.setVisibility(View.VISIBLE);
            } else {
                ((Holder) holder).iv_home_follow_video_privacy.setVisibility(View.GONE);
            }
            if (flag == WORK) {
                ((Holder) holder).iv_home_follow_video_like.setImageResource(R.drawable.my_start_icon);
                ((Holder) holder).tv_home_follow_like_video_count.setText(String.valueOf(data.getPlayNum()));
            } else {
                ((Holder) holder).iv_home_follow_video_like.setImageResource(R.drawable.follow_no_zan_bg);
                ((Holder) holder).tv_home_follow_like_video_count.setText(String.valueOf(data.getGoodNum()));
            }
            if (!TextUtils.isEmpty(data.getVideoPicUrl())) {
                // The cover URL is stored Base64-encoded; it is decoded with default flags into a
                // string and checked for emptiness again before loading.
                String videoPicUrl = new String(Base64.decode(data.getVideoPicUrl(), Base64.DEFAULT));
                //显示视频截图
                if (!TextUtils.isEmpty(videoPicUrl)) {
                    try {
                        if (!delayLoadPic) {
                            // DATA caches the original downloaded bytes, and the placeholder shows
                            // while the cover loads.
                            GlideApp.with(context).load(videoPicUrl)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .placeholder(R.drawable.bg_default_img)
                                    .centerCrop()
                                    .into(((Holder) holder).iv_home_like_video_bg);
                        } else {
                            GlideApp.with(context).load(R.drawable.bg_default_img)
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(((Holder) holder).iv_home_like_video_bg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // If starting the load throws, the card falls back to the default image
                        // instead of staying blank.
                        GlideApp.with(context).load(R.drawable.bg_default_img)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(((Holder) holder).iv_home_like_video_bg);
                    }
                }
            }
            // Without a listener the method ends here, before the paid-amount block below.
            if (mListener == null) return;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the data index pos, not the adapter position, so the header offset
                    // is already removed.
                    mListener.onItemClick(pos, data);
                }
            });
            // Privacy 2 shows the price from getPaymoney() in the money row; other values hide
            // that row.
            if (data != null && data.getPrivacy() == 2) {
                ((Holder) holder).ll_money_count.setVisibility(View.VISIBLE);
                ((Holder) holder).tv_count.setText(data.getPaymoney() + "");
            } else {
                ((Holder) holder).ll_money_count.setVisibility(View.GONE);
            }
        }
    }


    private int getRealPosition(int position) {
        // Undoes the header shift: with a header, position 1 maps to index 0.
        return mHeaderView == null ? position : position - 1;
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the header, so 5 videos with a header give 6 items.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + 1;
    }


    public List<VideoBean.ResultBean> getmDatas() {
        return mDatas;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, VideoBean.ResultBean data);
    }


    static class HeadHolder extends RecyclerView.ViewHolder {

        HeadHolder(View itemView) {

            super(itemView);

        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        ImageView iv_home_like_video_bg;
        ImageView iv_home_follow_video_like;
        ImageView iv_home_follow_video_privacy;
        LinearLayout ll_money_count;
        TextView tv_count;
        NumberTextView tv_home_follow_like_video_count;

        Holder(View itemView) {
            super(itemView);
            iv_home_like_video_bg = itemView.findViewById(R.id.iv_home_like_video_bg);
            iv_home_follow_video_like = itemView.findViewById(R.id.iv_home_follow_video_like);
            iv_home_follow_video_privacy = itemView.findViewById(R.id.iv_home_follow_video_privacy);
            tv_home_follow_like_video_count = itemView.findViewById(R.id.tv_home_follow_like_video_count);
            ll_money_count = itemView.findViewById(R.id.ll_money_count);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }

}
