/*
 * Drives the discover screen: a vertical list of challenges grouped by challenge id, under a
 * header that holds a rotating banner and a three-column grid of hot tags. initView inflates that
 * header, builds the adapters through showDataList, and starts three independent requests for
 * challenges, tags and banners; pull-to-refresh repeats them from the first page. Paging state
 * lives in begin and refreshFlag, which are shared by the load-more listener, onRefresh and the
 * challenge response handler. The handler uses refreshFlag to choose between replacing and
 * appending groups. Results and errors are delivered on the main thread, so views are only touched
 * there.
 */
package com.norsanex.mokavideo.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.ChallengeDetailActivity;
import com.norsanex.mokavideo.activity.FollowFindActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.activity.SearchUserActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.activity.VideoListByTagActivity;
import com.norsanex.mokavideo.activity.WebviewActivity;
import com.norsanex.mokavideo.adapter.BannerAdapter;
import com.norsanex.mokavideo.adapter.FindAdapter;
import com.norsanex.mokavideo.adapter.HotVideoTagAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BannerBean;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.ChallengeBean;
import com.norsanex.mokavideo.bean.VideoTag;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.fragment_search)
public class SearchFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private static String TAG = SearchFragment.class.getSimpleName();
    /**
     * These four fields are filled by SearchFragment_ViewBinding, which throws if an id is missing
     * from the inflated layout; after unbind they are null again.
     */
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_search_list)
    RecyclerView rvSearchList;
    @BindView(R.id.et_search_user)
    EditText etSearchUser;
    @BindView(R.id.pb)
    FrameLayout mPb;
    /**
     * Header inflated in initView and added to the challenge adapter; the tag grid, banner pager,
     * banner card and tag title below live inside it, not in the fragment layout.
     */
    private View bannerView;
    private RecyclerView mTagRecyclerView;
    private TextView tvRefreshTag;
    private HotVideoTagAdapter hotVideoTagAdapter;
    /**
     * Backing list given to HotVideoTagAdapter; getTagData clears and refills this same instance
     * instead of assigning a new one.
     */
    private List<VideoTag> tagList;
    private CardView rlBanner;
    private RollPagerView rollPagerViewBanner;
    private LinearLayout llTagTitle;
    private BannerAdapter bannerAdapter;

    // 当前列表中最新数据的起点
    private int begin = 1;
    /**
     * 0 means the next challenge response replaces the list (initial load and pull-to-refresh), 1
     * means it is appended (load more); the error handler also reads it to pick which spinner to
     * stop.
     */
    private int refreshFlag;
    /**
     * Stays null until showDataList runs, and the getData callbacks dereference it, so
     * showDataList must come before any getData call.
     */
    private FindAdapter adapter = null;

    @Override
    protected void initView(View contentView) {
        // The progress overlay stays up until the first challenge response or error arrives.
        mPb.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchList.setLayoutManager(layoutManager);

        // banner_view
        bannerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.search_header_banner, rvSearchList, false);
        // The header was inflated without attaching it, so the adapter can add it as a header
        // later; its children are looked up now because showDataList wires adapters to them.
        mTagRecyclerView = bannerView
                .findViewById(R.id.tag_recycler_view);
        tvRefreshTag = bannerView.findViewById(R.id.tv_refresh_tag);
        llTagTitle = bannerView.findViewById(R.id.ll_tag_title);
        rollPagerViewBanner = bannerView.findViewById(R.id.rollPagerView_banner);
        // The banner adapter is created once here; showBanner only feeds it images and a click
        // listener.
        bannerAdapter = new BannerAdapter(rollPagerViewBanner);
        rollPagerViewBanner.setAdapter(bannerAdapter);
        rlBanner = bannerView.findViewById(R.id.rl_banner);

        refreshLayout.setOnRefreshListener(this);
        updateData();

    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initViewCreate() {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Order matters: showDataList creates tagList, hotVideoTagAdapter and adapter, which the three
     * request callbacks use. The requests then run concurrently and may finish in any order.
     */
    private void updateData() {
        showDataList();
        getData();
        getTagData();
        getBannerData();
    }

    private void getData() {
        int user_id = SPUtil.getInstance(getActivity()).getUserId();
        // Asks for 20 rows starting at begin, together with the stored user id. The last observeOn
        // decides the callback thread, so both consumers run on the main thread.
        RetrofitFactory.getInstance()
                .getChallengeList(begin, 20, user_id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ChallengeBean>() {
                    @Override
                    public void accept(ChallengeBean challengeBean) throws Exception {
                        // The overlay, refresh spinner and load-more state are all reset first,
                        // whatever error code came back.
                        mPb.setVisibility(View.GONE);
                        refreshLayout.setRefreshing(false);
                        adapter.loadMoreComplete();

                        // Only "00000:ok" is treated as data and "10007" as the end of paging; any
                        // other code leaves the list unchanged.
                        if (challengeBean.getErrorcode().equals("00000:ok")) {
                            // 按挑战 cid 分组
                            List<List<ChallengeBean.ResultBean>> followDataList = new ArrayList<>();
                            // flag records whether the current row needs a new group. The inner
                            // loop clears it on a cid match and sets it otherwise. Example: cids
                            // 5, 7, 5 give groups [5,5] and [7], in first-seen order.
                            boolean flag = true;
                            for (int i = 0; i < challengeBean.getResult().size(); i++) {
                                for (int j = 0; j < followDataList.size(); j++) {
                                    // cids are compared as parsed integers, so "05" and "5" fall
                                    // into the same group; a non-numeric cid throws
                                    // NumberFormatException here.
                                    if (Integer.parseInt(followDataList.get(j).get(0).getCid()) == Integer.parseInt(challengeBean.getResult().get(i).getCid())) {
                                        followDataList.get(j).add(challengeBean.getResult().get(i));
                                        flag = false;
                                        break;
                                    } else {
                                        flag = true;
                                    }
                                }
                                if (flag) {
                                    List<ChallengeBean.ResultBean> dataList = new ArrayList<>();
                                    dataList.add(challengeBean.getResult().get(i));
                                    followDataList.add(dataList);
                                    flag = false;
                                }
                            }

                            // Groups are built from this response only and are never merged with
                            // groups already shown in the adapter.
                            if (refreshFlag == 0) {
                                adapter.setNewData(followDataList);
                            } else {
                                adapter.addDatas(followDataList);
                            }
                        } else if (challengeBean.getErrorcode().equals("10007")) {
                            // Tells the adapter that loading has ended, so it shows no further
                            // pages.
                            adapter.loadMoreEnd();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the spinner that matches the request kind is stopped,
                        // then the overlay is hidden.
                        if (refreshFlag == 0) {
                            refreshLayout.setRefreshing(false);
                        } else {
                            adapter.loadMoreComplete();
                        }
                        mPb.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * 获取热门标签数据
     */
    private void getTagData() {
        // Errors are ignored, so a failed request leaves the previously shown tags in place.
        RetrofitFactory.getInstance()
                .getHotTagList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<VideoTag>>() {
                    @Override
                    public void accept(BaseBean<VideoTag> videoTagBaseBean) {
                        // Putting the constant first means a null error code simply skips the
                        // update.
                        if ("00000:ok".equals(videoTagBaseBean.getErrorcode())) {
                            tagList.clear();
                            tagList.addAll(videoTagBaseBean.getResult());
                            hotVideoTagAdapter.rest();
                            // The tag section title is hidden when the server returns no tags, and
                            // shown again once some arrive.
                            if (tagList.size() == 0) {
                                llTagTitle.setVisibility(View.GONE);
                            } else {
                                llTagTitle.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * The banner card is shown only when at least one item comes back; on a non-ok code or an
     * error it keeps its current visibility.
     */
    private void getBannerData() {
        RetrofitFactory.getInstance()
                .getBannerInfo(0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BannerBean>() {
                    @Override
                    public void accept(BannerBean bannerBean) throws Exception {
                        if (bannerBean.getErrorcode().equals("00000:ok")) {
                            List<BannerBean.ResultBean> banners = bannerBean.getResult();
                            if (banners.size() != 0) {
                                rlBanner.setVisibility(View.VISIBLE);
                                showBanner(banners);
                            } else {
                                rlBanner.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Runs on every successful banner load and reapplies the images, click listener, play delay
     * and indicator each time.
     */
    private void showBanner(List<BannerBean.ResultBean> banners) {
        bannerAdapter.setImg(getContext(), banners);
        bannerAdapter.setPageClickListener(new BannerAdapter.BannerPageClickListener() {
            @Override
            public void onPageClick(View v, BannerBean.ResultBean resultBean) {
                // 点击事件
                // 点击量
                updateBannerClickNum(resultBean.getId());

                // 判断是否需要先登录
                if (resultBean.isNeedLogin() && !ToolUtils.isLogin(getActivity())) {
                    // The click has already been counted; returning here keeps the banner target
                    // closed until the user logs in.
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                // type selects the destination: 0 opens linkUrl in a web view, 1 a video by vid, 2
                // a challenge by cid; any other value does nothing.
                if (resultBean.getType() == 0) {
                    WebviewActivity.startActivity(getActivity(), resultBean.getLinkUrl(), resultBean.getTitle());
                } else if (resultBean.getType() == 1) {
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("vid", resultBean.getVid());
                    startActivity(intent);
                } else if (resultBean.getType() == 2) {
                    Intent intent = new Intent(getActivity(), ChallengeDetailActivity.class);
                    // cid is sent as a String, the same extra type that the challenge list click
                    // puts.
                    intent.putExtra("cid", String.valueOf(resultBean.getCid()));
                    intent.putExtra("challengeName", "");
                    startActivity(intent);
                }
            }
        });

        //设置轮询间隔
        rollPagerViewBanner.setPlayDelay(5 * 1000);
        //设置指示器
        rollPagerViewBanner.setHintView(new IconHintView(getContext(), R.drawable.banner_indicator_selected, R.drawable.banner_indicator_normal));
    }

    private void showDataList() {
        // Called only from updateData; pull-to-refresh reuses the list and adapters built here.
        tagList = new ArrayList<>();
        hotVideoTagAdapter = new HotVideoTagAdapter(mTagRecyclerView, tagList);
        hotVideoTagAdapter.setEnableLoadMore(false);
        // Tags are laid out three per row.
        mTagRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),
                3));
        mTagRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mTagRecyclerView.setAdapter(hotVideoTagAdapter);
        mTagRecyclerView.addOnItemTouchListener(new SimpleClickListener<HotVideoTagAdapter>() {
            @Override
            public void onItemClick(HotVideoTagAdapter adapter, View view, int position) {
                // 点击标签
                MobclickAgent.onEvent(getActivity(), "find_001");
                // The tapped tag's name and image URL open that tag's video list.
                VideoTag videoTag = adapter.getItem(position);
                VideoListByTagActivity.startActivity(getActivity(), videoTag.getTagName(), videoTag.getImgUrl());
            }

            @Override
            public void onItemLongClick(HotVideoTagAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildClick(HotVideoTagAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemChildLongClick(HotVideoTagAdapter adapter, View view, int position) {

            }
        });

        tvRefreshTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "find_002");
                // Each tap on the refresh label asks the tag adapter for its next batch and
                // records an analytics event.
                hotVideoTagAdapter.nextBatch();
            }
        });

        // Each item of this adapter is one group of challenge rows, and the banner header sits
        // above them.
        adapter = new FindAdapter(rvSearchList, R.layout.item_find_list);
        adapter.addHeaderView(bannerView);
        // 设置加载更多事件
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The response is appended, not used to replace the list.
                refreshFlag = 1;
                // The adapter data holds one entry per group, so 20 groups shown gives begin = 21.
                begin = adapter.getData().size() + 1;
                getData();
            }
        });

        //点击进入挑战详情
        adapter.setOnChallengeItemClickListener(new OnItemClickListener<List<ChallengeBean.ResultBean>>() {
            @Override
            public void onItemClick(View view, int position, List<ChallengeBean.ResultBean> item) {
                MobclickAgent.onEvent(getActivity(), "find_009");
                Intent intent;
                intent = new Intent(getActivity(), ChallengeDetailActivity.class);
                // The first row of the group supplies cid and name; every group built in getData
                // has at least one row.
                intent.putExtra("cid", item.get(0).getCid());
                intent.putExtra("challengeName", item.get(0).getChallengeName());
                startActivity(intent);
            }
        });

        rvSearchList.setAdapter(adapter);
    }

    /**
     * Reports one click for the given banner id; the response and any error are ignored.
     */
    private void updateBannerClickNum(int id) {
        RetrofitFactory.getInstance()
                .updateVideoPageBannerClickNumber(id, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick({R.id.et_search_user, R.id.iv_find_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search_user:
                // 搜好友
                MobclickAgent.onEvent(getActivity(), "home_012");
                startActivity(new Intent(getActivity(), SearchUserActivity.class));
                break;
            case R.id.iv_find_friend:
                // 发现好友
                MobclickAgent.onEvent(getActivity(), "home_008");
                // Finding friends needs a login; without one the user is sent to the login screen
                // instead.
                if (!ToolUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));

                } else {
                    startActivity(new Intent(getContext(), FollowFindActivity.class));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Back to the first page, so the response replaces the list rather than appending to it.
        refreshFlag = 0;
        begin = 1;
        getData();
        getTagData();
        getBannerData();
    }
}
