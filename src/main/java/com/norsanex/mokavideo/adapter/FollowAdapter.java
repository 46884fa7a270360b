/*
 * Feeds a mixed staggered grid of VideoBean.ResultBean cards, LiveRoomBean cards and String
 * section titles. getDefItemViewType maps each item's class to one of the ViewType codes, and
 * layouts maps that code to a layout. onCreateDefViewHolder inflates the layout through
 * getLayoutId. convert then branches on the item's class again to fill the view. Video covers are
 * sized from a cached column width and the item's image ratio, and titles span every column.
 */
package com.norsanex.mokavideo.adapter;

import android.graphics.drawable.Drawable;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.LiveRoomBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mutils.ToolUtils;
import com.zhihu.matisse.GlideApp;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class FollowAdapter extends BaseQuickAdapter<Object, BaseViewHolder> {

    /**
     * The codes used as keys in layouts and returned by getDefItemViewType.
     */
    interface ViewType {
        int VIEW_TYPE_VIDEO = 1;
        int VIEW_TYPE_LIVE = 2;
        int VIEW_TYPE_TITLE = 3;
    }

    /**
     * Built lazily by addItemType; the constructor registers all three types before any holder can
     * be created.
     */
    private SparseIntArray layouts;
    /**
     * Returned by getLayoutId when no layout is registered for a type.
     */
    private static final int TYPE_NOT_FOUND = -404;

    public FollowAdapter(List<Object> data) {
        super(data);

        addItemType(ViewType.VIEW_TYPE_VIDEO,R.layout.item_home_follow_list);
        addItemType(ViewType.VIEW_TYPE_LIVE,R.layout.item_live_room);
        addItemType(ViewType.VIEW_TYPE_TITLE,R.layout.item_home_follow_subtitle);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Any item that is neither a live room nor a video, such as a String, gets the title type.
        Object item = mData.get(position);
        if (item instanceof LiveRoomBean) {
            return ViewType.VIEW_TYPE_LIVE;
        } else if (item instanceof VideoBean.ResultBean) {
            return ViewType.VIEW_TYPE_VIDEO;
        }
        return ViewType.VIEW_TYPE_TITLE;
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    /**
     * Column width in pixels, computed on the first video bind and reused afterwards.
     */
    private int itemWidth;

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        if(item instanceof VideoBean.ResultBean){
            VideoBean.ResultBean videoObj = (VideoBean.ResultBean) item;

            String userImage = ToolUtils.getBase(videoObj.getHeadImg());
            String videoImage = ToolUtils.getBase(videoObj.getVideoPicUrl());
            String videoUrl = ToolUtils.getBase(videoObj.getVideoUrl());

            GlideApp.with(holder.itemView.getContext())
                    .load(userImage)
                    .placeholder(R.drawable.moka_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(holder.itemView.getContext()))
                    .into((ImageView) holder.getView(R.id.item_follow_head));

            holder.setText(R.id.tv_home_follow_video_date, "" + videoObj.getGoodNum());
            ImageView videoImg = holder.getView(R.id.iv_home_follow_video_bg);

            // getImgScale must be a numeric string; anything else makes Float.parseFloat throw
            // during binding.
            float imgScale = Float.parseFloat(videoObj.getImgScale());
            if(itemWidth == 0){
                int screenWidth = ScreenUtils.getScreenWidth(holder.itemView.getContext());
                int widthPadding = SizeUtils.dp2px(holder.itemView.getContext(), 24);
                // Two columns share the screen minus 24dp of padding. For example, a 1080px screen
                // at density 3 gives (1080 - 72) / 2 = 504.
                itemWidth = (screenWidth - widthPadding) / 2;
            }

            // The height is the width divided by the ratio, so the ratio is width over height; 504
            // with 0.75 gives 672. A ratio of 0 or less leaves the layout params untouched.
            if(imgScale > 0){
               // The cast assumes the cover image sits inside a RelativeLayout in
               // item_home_follow_list.
               RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoImg.getLayoutParams();
                lp.height = (int) (itemWidth * 1.0f / imgScale);
                lp.width = itemWidth;

                videoImg.setLayoutParams(lp);
            }

            // The blurred cover and the unlock panels appear only when the resolved video URL is
            // empty and privacy is 2. Every other case shows the plain cover and hides both
            // panels, which also resets recycled holders.
            if(videoUrl.equals("") && videoObj.getPrivacy() == 2){
                GlideApp.with(holder.itemView.getContext())
                        .load(videoImage)
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                        .placeholder(R.drawable.bg_default_img)
                        .into((ImageView) videoImg);

                holder.getView(R.id.ll_nolike).setVisibility(View.VISIBLE);
                holder.getView(R.id.ll_money_count).setVisibility(View.VISIBLE);
                holder.setText(R.id.tv_nonum, "" + videoObj.getStampnums());
                holder.setText(R.id.tv_count, "" + videoObj.getPaymoney());
            }else{
                GlideApp.with(holder.itemView.getContext())
                        .load(videoImage)
                        .placeholder(R.drawable.bg_default_img)
                        .into((ImageView) videoImg);

                holder.getView(R.id.ll_nolike).setVisibility(View.GONE);
                holder.getView(R.id.ll_money_count).setVisibility(View.GONE);
            }
            // Registers the avatar as a child click view, so its taps reach the adapter's
            // item-child click listener instead of the row click.
            holder.addOnClickListener(R.id.item_follow_head);
        }else if(item instanceof LiveRoomBean){
            LiveRoomBean liveRoomBean = (LiveRoomBean) item;
            holder.setText(R.id.tvLiveRoomName, liveRoomBean.getTitle());
            holder.setText(R.id.tvWatch, "" + liveRoomBean.getWatch());
            holder.setText(R.id.tvLiveRoomLevel, "" + liveRoomBean.getRadiolevel());
            holder.setText(R.id.tvCountryEmoji, liveRoomBean.getEmoji());
            // tvState and tvWatch are shown in turn, depending on showOnLine.
            holder.setVisible(R.id.tvState, liveRoomBean.showOnLine());
            holder.setVisible(R.id.tvWatch, !liveRoomBean.showOnLine());

            GlideApp.with(holder.itemView.getContext())
                    .load(liveRoomBean.getCover())
                    .placeholder(R.drawable.bg_live_room_cover)
                    .into((ImageView) holder.getView(R.id.ivLiveCover));
        }else if(item instanceof String){
            String title = (String) item;
            // Title rows span all columns; the cast assumes the RecyclerView uses a
            // StaggeredGridLayoutManager.
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            lp.setFullSpan(true);
            holder.setText(R.id.tvTitle, title);
            Drawable drawableLeft;
            // The icon is chosen by comparing the title with the follow_video string; any other
            // title gets the living icon.
            if(title.equals(holder.itemView.getContext().getResources().getString(R.string.follow_video))) {
                drawableLeft = holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_follow_tag);
            }else {
                drawableLeft = holder.itemView.getContext().getResources().getDrawable(R.drawable.ic_living_title);
            }
            // setCompoundDrawables draws a drawable only with bounds set, so bounds are set to its
            // intrinsic size here.
            drawableLeft.setBounds(0, 0, drawableLeft.getIntrinsicWidth(), drawableLeft.getIntrinsicHeight());
            TextView tv = holder.getView(R.id.tvTitle);
            tv.setCompoundDrawables(drawableLeft, null, null, null);
        }
    }

    /**
     * Looks up the layout registered for viewType, or TYPE_NOT_FOUND if none.
     */
    private int getLayoutId(int viewType) {
        return layouts.get(viewType, TYPE_NOT_FOUND);
    }

    /**
     * Later calls with the same type replace the earlier layout.
     */
    private void addItemType(int type, @LayoutRes int layoutResId) {
        if (layouts == null) {
            layouts = new SparseIntArray();
        }
        layouts.put(type, layoutResId);
    }
}
