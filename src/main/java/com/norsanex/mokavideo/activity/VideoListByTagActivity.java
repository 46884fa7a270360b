/*
 * Shows the videos of one topic tag in a two-column staggered grid under a header image, with
 * pull-to-refresh and load-more. startActivity puts the tag name and image URL into the Intent,
 * beforeInitView reads them back, and initView loads the image twice (plain and blurred) before
 * starting a first refresh. Refresh and load-more both go through getData, which replaces the list
 * when its start value is 1 and appends otherwise. Scrolling turns into a 0–1 ratio for
 * changeTitleView, which moves and scales the title and fades the blurred image. Tapping an item
 * hands the whole current list to VideoActivity.
 */
package com.norsanex.mokavideo.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.request.RequestOptions;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.VideoListByTagAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * <p>描述：话题视频列表页</p>
 */
@XInject(contentViewId = R.layout.activity_video_list_by_tag)
public class VideoListByTagActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Intent extra keys shared by startActivity and beforeInitView; a caller building its own
     * Intent must use these same keys.
     */
    public static final String ParameterName = "tag_name";
    public static final String ParameterImg = "tag_image_url";
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_tag_bg)
    ImageView ivTagBg;
    @BindView(R.id.iv_tag_blurry_bg)
    ImageView ivTagBlurryBg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Set to this in initView; the scroll listener, the posted runnables and changeTitleView use
     * it for dp conversion and Intents.
     */
    private Context mContext;
    // 话题图片
    private String mImageUrl;
    private String mTagName;
    private VideoListByTagAdapter mAdapter;
    /**
     * Last ratio applied by changeTitleView, used to skip repeat calls; it starts at 0, so a first
     * call with 0 would do nothing, while initView's first call uses 1.
     */
    private float oldRatio=0f;

    public static void startActivity(Context mContext, String tagName, String imageUrl) {
        Intent intent = new Intent(mContext, VideoListByTagActivity.class);
        intent.putExtra(ParameterName, tagName);
        intent.putExtra(ParameterImg, imageUrl);
        mContext.startActivity(intent);
    }

    @Override
    protected void beforeInitView() {
        // Makes the status bar translucent so the header image can sit behind it.
        StatusbarUtils.enableTranslucentStatusbar(this);

        Intent intent = getIntent();
        // initView uses both values right away for the images and the title; a missing extra
        // leaves them null.
        mTagName = intent.getStringExtra(ParameterName);
        mImageUrl = intent.getStringExtra(ParameterImg);
    }

    @Override
    protected void initView() {
        mContext = this;
        // The same URL is loaded twice: a sharp copy with a grey placeholder, and a copy blurred
        // by BlurTransformation with radius 21 and sampling 3 that changeTitleView fades over the
        // sharp one.
        GlideApp.with(mContext).load(mImageUrl).placeholder(R.color.color_split_line_cccccc).into(ivTagBg);
        GlideApp.with(mContext).load(mImageUrl).apply(RequestOptions.bitmapTransform(new BlurTransformation(21,3))).into(ivTagBlurryBg);
        // Posted so it runs after layout; ratio 1 sets the expanded state (title 40dp down, scale
        // 1.5, blurred image hidden) before any scroll.
        tvTitle.post(new Runnable() {
            @Override
            public void run() {
                tvTitle.setText(mTagName);
                changeTitleView(1);
            }
        });
        initRecyclerView();
        // Posted so the spinner shows once the layout is ready; onRefresh then loads the first
        // page through getData(1).
        refreshLayout.post(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(true);
                onRefresh();
            }
        });
    }

    private void initRecyclerView() {
        mAdapter = new VideoListByTagAdapter(recyclerView, new ArrayList<VideoBean.ResultBean>());
        StaggeredGridLayoutManager mManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the grid from moving items between columns to fill gaps.
        mManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(mManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Inflated with the RecyclerView as parent for layout params but not attached; the header
        // is added before setAdapter.
        View headerView = LayoutInflater.from(this).inflate(R.layout.header_tag_video, recyclerView, false);
        mAdapter.addHeaderView(headerView);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Sends the current item count plus one as the start value: with 20 items loaded
                // it asks for 21, and any value other than 1 makes getData append.
                getData(mAdapter.getData().size() + 1);
            }
        });

        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Posted because the width is 0 before layout; each column gets half the width
                // less 5dp, e.g. 1080px at 3x density gives 540 − 15 = 525px.
                mAdapter.setItemWidth(recyclerView.getWidth() / 2 - SizeUtils.dp2px(mContext, 5));
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of scroll deltas, kept in the listener so it lasts across callbacks.
            private float totalDy=0f;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalDy -= dy;
                // Scroll distance over 100dp, capped at 1: after 50dp the ratio is 0.5, so
                // changeTitleView gets 0.5; past 100dp it gets 0, the collapsed state.
                float ratio=Math.abs(totalDy)*1f/SizeUtils.dp2px(mContext,100);
                ratio=Math.min(ratio,1f);
                changeTitleView(1-ratio);
            }
        });

        recyclerView.addOnItemTouchListener(new SimpleClickListener<VideoListByTagAdapter>() {
            @Override
            public void onItemClick(VideoListByTagAdapter adapter, View view, int position) {
                MobclickAgent.onEvent(mContext, "find_007");
                List<VideoBean.ResultBean> rs = new ArrayList<>();
                // Copied into a new ArrayList, so the list handed to RecordUtil is a separate
                // object from the adapter's list.
                rs.addAll(adapter.getData());
                // 当前视频列表交给播放页
                RecordUtil.instance().setVideoList(rs);
                Intent intent = new Intent(mContext, VideoActivity.class);
                // VideoActivity gets type 8, the tapped position and the tag name; the list itself
                // goes through RecordUtil, so it is set before startActivity.
                intent.putExtra("type", 8);
                intent.putExtra("position", position);
                intent.putExtra("tag_name", mTagName);
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(VideoListByTagAdapter adapter, View view, int position) {

                switch (view.getId()) {
                    case R.id.iv_user_head: {// 头像
                        // Takes the uidx of the tapped item and opens FollowDetailActivity for it
                        // under the key buidx.
                        int buidx = adapter.getItem(position).getUidx();
                        Intent intent = new Intent(mContext, FollowDetailActivity.class);
                        intent.putExtra("buidx", buidx);
                        startActivity(intent);
                        break;
                    }
                }

            }

            @Override
            public void onItemLongClick(VideoListByTagAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(VideoListByTagAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * type is the start value sent to getVideoByTag with the stored user_id and the fixed 20; 1
     * means refresh.
     */
    private void getData(final int type) {
        int buidx = SPUtil.getInstance(this).getInt("user_id");
        // The last observeOn decides where the consumers run, so both callbacks run on the main
        // thread and may touch views.
        RetrofitFactory.getInstance().getVideoByTag(buidx, mTagName, type, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean response) throws Exception {
                        // The spinner stops on every response, whatever the error code.
                        refreshLayout.setRefreshing(false);
                        if ("00000:ok".equals(response.getErrorcode())) {
                            List<VideoBean.ResultBean> bean = response.getResult();
                            if (type == 1) {
                                mAdapter.setNewData(bean);
                            } else {
                                mAdapter.addDatas(bean);
                            }
                            // An empty page ends load-more; a non-empty one lets the next scroll
                            // load again.
                            if (response.getResult().size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }
                        } else if ("10007".equals(response.getErrorcode())) {
                            // 没有更多内容
                            mAdapter.loadMoreEnd();
                        } else {
                            // Other error codes still call loadMoreComplete, so a later scroll can
                            // retry.
                            mAdapter.loadMoreComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a failed request the spinner stops and load-more is reset so it can
                        // be retried.
                        refreshLayout.setRefreshing(false);
                        mAdapter.loadMoreComplete();
                    }
                });
    }


    private void changeTitleView(float ratio) {
        // Exact float compare that skips work when the ratio is unchanged, e.g. scrolling beyond
        // 100dp keeps sending 0.
        if(ratio==oldRatio){
            return;
        }
        oldRatio=ratio;
        // Ratio 1 is expanded and 0 is collapsed: ratio 0.5 gives 20dp down, scale 1.25 and a
        // blurred-image alpha of 0.5.
        float offset=SizeUtils.dp2px(mContext, 40)*ratio;
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(
                tvTitle,
                "translationY",
                0,
                offset
        );
        float scale=1+ratio*0.5f;
        ObjectAnimator animatorSX = ObjectAnimator.ofFloat(tvTitle, "scaleX", 1, scale);
        ObjectAnimator animatorSY = ObjectAnimator.ofFloat(tvTitle, "scaleY", 1, scale);
        ObjectAnimator animatorAlpha = ObjectAnimator.ofFloat(ivTagBlurryBg, "alpha", 1, 1-ratio);
        AnimatorSet animatorSet=new AnimatorSet();
        animatorSet.playTogether(animatorY,animatorSX,animatorSY,animatorAlpha);
        // With duration 0 the set jumps straight to its end values, so each call just sets the
        // translation, scale and alpha; the start values have no effect.
        animatorSet.setDuration(0);
        animatorSet.start();
    }




    // 点击监听事件
    @OnClick({R.id.iv_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back: // 返回按钮
                // The back button acts like the system back key.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onRefresh() {
        getData(1);
    }
}
