/*
 * Feeds a RecyclerView of video cards from a list of VideoBean.ResultBean, with an optional header
 * view at adapter position 0. Callers fill the list through addDatas or addRefreshDatas, which
 * also set the mode flag that picks the icon and count shown on every card; fromAc, fixed at
 * construction, further switches the icon and count in WORK mode. onBindViewHolder decodes each
 * item's Base64 picture string and passes the result to Glide as the source. When privacy is 2 it
 * shows a pay amount and a blurred picture. It also wires row clicks to the listener. delayLoadPic
 * lets callers show only the placeholder image.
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

@SuppressWarnings("ALL")
public class WorkAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * View types returned by getItemViewType; TYPE_HEADER is used only while mHeaderView is set.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_NORMAL = 1;
    private View mHeaderView;
    private List<VideoBean.ResultBean> mDatas = new ArrayList<>();
    private OnItemClickListener mListener;
    /**
     * WORK and LIKE are mode values compared with flag, and are also used as the numbers 1 and 2
     * in position and count arithmetic below.
     */
    private static final int WORK = 1;
    private static final int LIKE = 2;
    private Context context;
    /**
     * Mode from the most recent addDatas or addRefreshDatas call; it is adapter-wide, so a later
     * call changes how earlier rows render on their next bind.
     */
    private int flag;
    /**
     * Read only when flag is WORK: 1 selects the star icon with play count, anything else the like
     * icon with like count.
     */
    private final int fromAc;
    /**
     * When true, bound rows get the placeholder drawable instead of the decoded picture.
     */
    private boolean delayLoadPic;
    private static final int NOTIFY = 2;
    private TextView textView;


    public WorkAdapter(Context context, int fromAc) {
        this.context = context;
        this.fromAc = fromAc;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    /**
     * A full refresh is needed because adding or removing the header shifts every row's adapter
     * position and the item count by one.
     */
    public void setHeaderView(View headerView) {
        mHeaderView = headerView;
        notifyDataSetChanged();
    }

    public View getmHeaderView() {
        return mHeaderView;
    }

    /**
     * Appends to the existing rows; pass an empty list to change only the flag.
     */
    public void addDatas(List<VideoBean.ResultBean> videoList, int flag) {
        this.flag = flag;
        mDatas.addAll(videoList);
        notifyDataSetChanged();
    }

    /**
     * Replaces all rows at once, unlike addDatas which appends.
     */
    public void addRefreshDatas(List<VideoBean.ResultBean> videoList, int flag) {
        this.flag = flag;
        mDatas.clear();
        mDatas.addAll(videoList);
        notifyDataSetChanged();
    }

    public void clearDatas() {
        mDatas.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header every position is a normal row, so position 0 is data too.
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
        // The one header view is wrapped directly rather than inflated, so only one header holder
        // is built from it.
        if (mHeaderView != null && viewType == TYPE_HEADER) return new HeadHolder(mHeaderView);
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_like_list, parent, false);
        return new Holder(layout);
    }



    int position;
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The header row has no backing data, so binding stops here.
        if (getItemViewType(pos) == TYPE_HEADER) return;
        position =pos;
        // The data index comes from getRealPosition on the holder, not from pos; this local
        // shadows the field assigned just above.
        final int position=getRealPosition(holder);
        final VideoBean.ResultBean data = mDatas.get(position);
        if ((holder instanceof Holder)) {

            //专享0，正常1
            if (data.getPrivacy() == 0) {
                ((Holder) holder).iv_home_follow_video_privacy.setVisibility(View.VISIBLE);
            }else{
                ((Holder) holder).iv_home_follow_video_privacy.setVisibility(View.GONE);
            }

            // Example: flag WORK with fromAc 1 shows the star icon and play count; flag LIKE
            // always shows the like icon and like count.
            if (flag == WORK) {
                //作品
                if (fromAc == 1) {
                    ((Holder) holder).iv_home_follow_video_like.setImageResource(R.drawable.my_start_icon);
                    ((Holder) holder).tv_home_follow_like_video_count.setText(String.valueOf(data.getPlayNum()));
                } else {
                    ((Holder) holder).iv_home_follow_video_like.setImageResource(R.drawable.follow_no_zan_bg);
                    ((Holder) holder).tv_home_follow_like_video_count.setText(String.valueOf(data.getGoodNum()));
                }
            } else {
                //喜欢
                ((Holder) holder).iv_home_follow_video_like.setImageResource(R.drawable.follow_no_zan_bg);
                ((Holder) holder).tv_home_follow_like_video_count.setText(String.valueOf(data.getGoodNum()));
            }

            //加载图片
            if (!TextUtils.isEmpty(data.getVideoPicUrl())) {
                // Flag 0 is Base64.DEFAULT; the decoded bytes become a String in the platform
                // charset, and that String is Glide's load source.
                String base64Str = new String(Base64.decode(data.getVideoPicUrl(), 0));
                if (!TextUtils.isEmpty(base64Str)) {
                    try {
                        // With delayLoadPic on, the placeholder is loaded into the view anyway, so
                        // a recycled view does not keep the previous row's picture.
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
                        // Any exception raised while starting the Glide request falls back to the
                        // plain placeholder.
                        e.printStackTrace();
                        GlideApp.with(context).load(R.drawable.bg_default_img)
                                .centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.DATA)
                                .into(((Holder) holder).iv_home_like_video_bg);
                    }

                }

            } else {
                // An empty picture string leaves no source, so the placeholder is shown.
                GlideApp.with(context).load(R.drawable.bg_default_img)
                        .centerCrop()
                        .into(((Holder) holder).iv_home_like_video_bg);
            }
            if(data!=null) {
                int privacy = data.getPrivacy();
                // Privacy 2 shows the pay amount and starts a second request on the same
                // ImageView; Glide replaces the earlier request, so the blurred picture (radius
                // 25, sampling 1) is what remains.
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

            // With no listener set, no click handler is installed during this bind.
            if (mListener == null) return;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports the index and item captured at bind time.
                    mListener.onItemClick(position, data);


                }
            });

        }



    }


    /**
     * Subtracts LIKE (2) from the layout position, and WORK (1) more when a header is set; e.g.
     * layout position 5 gives 3 without a header and 2 with one.
     */
    public int getRealPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition() - LIKE;
        return mHeaderView == null ? position : position - WORK;
    }

    @Override
    public int getItemCount() {
        // The header adds one row, using WORK as the number 1; e.g. 10 items with a header gives
        // 11.
        return mHeaderView == null ? mDatas.size() : mDatas.size() + WORK;
    }

    /**
     * Returns the adapter's own list, so changes made through it are not shown until a notify
     * call.
     */
    public List<VideoBean.ResultBean> getmDatas() {
        return mDatas;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, VideoBean.ResultBean data);
    }


    /**
     * Changes only the field; rows already on screen keep their image until they are next bound.
     */
    public void setDelayLoadPic(boolean delayLoadPic) {
        this.delayLoadPic = delayLoadPic;
    }
    public boolean isDelayLoadPic() {
        return delayLoadPic;
    }

    /**
     * Same as setDelayLoadPic but rebinds every row so the change shows at once.
     */
    public void updateDelayLoadPic(boolean delayLoadPic) {
        this.delayLoadPic = delayLoadPic;
        notifyDataSetChanged();
    }

}
