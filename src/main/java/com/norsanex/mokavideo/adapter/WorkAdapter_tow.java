/*
 * Feeds a RecyclerView of video cards from a list of VideoBean.ResultBean, with an optional header
 * view at adapter position 0. addDatas appends rows and addRefreshDatas replaces them, and both
 * set an adapter-wide mode flag: WORK shows the star icon with the play count, any other value the
 * like icon with the like count. onBindViewHolder maps the adapter position to a list index by
 * skipping the header, then decodes the item's Base64 picture string and passes the result to
 * Glide. For privacy 2 it also shows a pay amount and a blurred picture. delayLoadPic swaps the
 * picture for the placeholder drawable, and updateDelayLoadPic rebinds every row to apply it.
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
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.zhihu.matisse.GlideApp;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class WorkAdapter_tow extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private View mHeaderView;
    private List<VideoBean.ResultBean> mDatas = new ArrayList<>();
    /**
     * Invoked from row clicks with the list index and item captured at bind time.
     */
    private WorkAdapter_tow.OnItemClickListener mListener;
    private static final int WORK = 1;
    private static final int LIKE = 2;
    private Context context;
    /**
     * Mode set by the last addDatas or addRefreshDatas call and applied to every row on its next
     * bind.
     */
    private int flag;
    /**
     * When true, rows get the placeholder drawable instead of the decoded picture.
     */
    private boolean delayLoadPic;

    private TextView textView;


    public WorkAdapter_tow(Context context) {
        this.context = context;
    }

    public void setOnItemClickListener(WorkAdapter_tow.OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * Refreshes everything because a header shifts all row positions and the item count by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public View getmHeaderView() {
        return mHeaderView;
    }

    /**
     * Appends rows; the new flag also applies to rows added earlier once they rebind.
     */
    public void addDatas(List<VideoBean.ResultBean> videoList ,int flag) {
        this.flag = flag;
        mDatas.addAll(videoList);
        notifyDataSetChanged();
    }
    /**
     * Clears then refills, so the list holds exactly videoList afterwards.
     */
    public void addRefreshDatas(List<VideoBean.ResultBean> videoList ,int flag) {
        this.flag = flag;
        mDatas.clear();
        mDatas.addAll(videoList);
        notifyDataSetChanged();
    }
    public void clearDatas(){
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // With no header set, position 0 is an ordinary data row.
        if (mHeaderView == null) return TYPE_NORMAL;
        if (position == 0) return TYPE_HEADER;
        return TYPE_NORMAL;
    }

    static class HeadHolder extends RecyclerView.ViewHolder{

        HeadHolder(View itemView) {
            super(itemView);}
    }
    static class Holder extends RecyclerView.ViewHolder{
        ImageView iv_home_like_video_bg;
        ImageView iv_home_follow_video_like;
        ImageView iv_home_follow_video_privacy;
        NumberTextView tv_home_follow_like_video_count;
        LinearLayout ll_money_count;
        TextView tv_count;

        Holder(View view) {
            super(view);
            iv_home_like_video_bg = itemView.findViewById(R.id.iv_home_like_video_bg);
            iv_home_follow_video_like = itemView.findViewById(R.id.iv_home_follow_video_like);
            iv_home_follow_video_privacy = itemView.findViewById(R.id.iv_home_follow_video_privacy);
            tv_home_follow_like_video_count = itemView.findViewById(R.id.tv_home_follow_like_video_count);
            ll_money_count = itemView.findViewById(R.id.ll_money_count);
            tv_count = itemView.findViewById(R.id.tv_count);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder wraps the caller's view instance instead of inflating a layout.
        if (mHeaderView != null && viewType == TYPE_HEADER) return new WorkAdapter_tow.HeadHolder(mHeaderView);
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_like_list, parent, false);
        return new WorkAdapter_tow.Holder(layout);
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int adapterPosition) {
        // Header rows have no data item, so nothing is bound.
        if (getItemViewType(adapterPosition) == TYPE_HEADER) return;

        // the header occupies adapter position 0
        final int position = mHeaderView == null ? adapterPosition : adapterPosition - 1;
        // Example: with a header, adapter position 3 reads mDatas index 2; without one it reads
        // index 3.
        final VideoBean.ResultBean data = mDatas.get(position);
        if ((holder instanceof Holder)) {

//专享0，正常1

            if (data.getPrivacy() == 0) {
                ((Holder) holder).iv_home_follow_video_privacy.setVisibility(View.VISIBLE);
            }else{
                ((Holder) holder).iv_home_follow_video_privacy.setVisibility(View.GONE);
            }
            // Example: flag WORK shows the star icon and play count; flag LIKE shows the like icon
            // and like count.
            if (flag == WORK) {
                //作品

                    ((Holder) holder).iv_home_follow_video_like.setImageResource(R.drawable.my_start_icon);
                    ((Holder) holder).tv_home_follow_like_video_count.setText(String.valueOf(data.getPlayNum()));

            } else {
                //喜欢
                ((Holder) holder).iv_home_follow_video_like.setImageResource(R.drawable.follow_no_zan_bg);
                ((Holder) holder).tv_home_follow_like_video_count.setText(String.valueOf(data.getGoodNum()));
            }

            //加载图片
            if (!TextUtils.isEmpty(data.getVideoPicUrl())) {
                // Flag 0 is Base64.DEFAULT; the decoded bytes are turned into a String in the
                // platform charset and that String is what Glide loads.
                String base64Str = new String(Base64.decode(data.getVideoPicUrl(), 0));

                if (!TextUtils.isEmpty(base64Str)) {
                    try {
                        // With delayLoadPic on, the placeholder is loaded anyway, so a recycled
                        // view does not keep another row's picture.
                        if(!delayLoadPic){
                            GlideApp.with(context).load(base64Str)
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .placeholder(R.drawable.bg_default_img)
                                    .centerCrop()
                                    .into(((Holder) holder).iv_home_like_video_bg);
                        }else{
                            GlideApp.with(context).load(R.drawable.bg_default_img)
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                    .centerCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                                    .into(((Holder) holder).iv_home_like_video_bg);
                        }
                    } catch (Exception e) {
                        // If starting the request throws, the plain placeholder is loaded instead.
                        e.printStackTrace();
                        GlideApp.with(context).load(R.drawable.bg_default_img)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(((Holder) holder).iv_home_like_video_bg);
                    }
                }
            } else {
                // No picture string, so only the placeholder is shown.
                GlideApp.with(context).load(R.drawable.bg_default_img)
                        .centerCrop()
                        .into(((Holder) holder).iv_home_like_video_bg);
            }
            if(data!=null) {
                int privacy = data.getPrivacy();
                // Privacy 2 shows the pay amount and issues a second Glide request into the same
                // view, which replaces the first, leaving the picture blurred with radius 25 and
                // sampling 1.
                if (privacy == 2) {

                    ((Holder) holder).ll_money_count.setVisibility(View.VISIBLE);
                    ((Holder) holder).tv_count.setText(""+data.getPaymoney());

                    GlideApp.with(context).load(new String(Base64.decode(data.getVideoPicUrl(), 0)))
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 1)))
                            .placeholder(R.drawable.bg_default_img)
                            .into(((Holder) holder).iv_home_like_video_bg);

                } else {
                    ((Holder) holder).ll_money_count.setVisibility(View.GONE);

                }

            }

            // No listener means no click handler is attached in this bind.
            if (mListener == null) return;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onItemClick(position, data);


                }
            });

        }



    }



    @Override
    public int getItemCount() {
        // Adds one for the header row; e.g. 4 items plus a header gives 5.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + WORK;
    }

    /**
     * Returns the live backing list; changes through it need a notify call to show.
     */
    public List<VideoBean.ResultBean> getmDatas() {
        return mDatas;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, VideoBean.ResultBean data);
    }

    /**
     * Takes effect only on rows bound after this call.
     */
    public void setDelayLoadPic(boolean delayLoadPic) {
        this.delayLoadPic = delayLoadPic;
    }
    public boolean isDelayLoadPic() {
        return delayLoadPic;
    }

    /**
     * Sets the field and rebinds all rows so visible cards switch image at once.
     */
    public void updateDelayLoadPic(boolean delayLoadPic) {
        this.delayLoadPic = delayLoadPic;
        notifyDataSetChanged();
    }

}
