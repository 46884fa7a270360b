/*
 * Shows live rooms in a two-column staggered grid with a rotating banner header, loading rooms
 * twenty at a time from the server and opening the broadcast screen for a tapped room. initView
 * builds the list and then runs onRefresh at once, which requests the first batch and the banner.
 * Swipe-to-refresh calls the same onRefresh, and scrolling to the end asks getData for the next
 * batch. getData replaces the adapter contents when begin is 1 and appends otherwise, dropping
 * repeated rooms in both cases, and sets the adapter's load-more state from the response. Banner
 * taps open a web page, a video or a challenge, and send users to login first when the banner
 * requires it.
 */
package com.norsanex.mokavideo.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.ChallengeDetailActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.activity.WebviewActivity;
import com.norsanex.mokavideo.adapter.BannerAdapter;
import com.norsanex.mokavideo.adapter.LiveRoomListAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BannerBean;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.LiveRoomBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.CommonUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.hintview.IconHintView;
import com.netease.nim.avchatkit.activity.PrepareLiveBroadCastActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */
@XInject(contentViewId = R.layout.fragment_live_room_list)
public class LiveRoomListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds every loaded room; its data list supplies the begin value for the next load-more
     * request and the existing rows that new batches are checked against for repeats.
     */
    private LiveRoomListAdapter mAdapter;

    /**
     * Header views are inflated once in initRecyclerView; headRoot inside the header is hidden
     * when the banner list comes back empty.
     */
    private View bannerView;
    private View headRoot;
    private RollPagerView rollPagerViewBanner;
    /**
     * The same adapter serves every refresh; showBanner gives it new images and sets the tap
     * listener again each time.
     */
    private BannerAdapter bannerAdapter;


    @Override
    protected void initView(View view) {
        // The adapter must exist before onRefresh, because the response callbacks write into
        // mAdapter.
        initRecyclerView();
        onRefresh();
    }

    private void initRecyclerView() {
        mAdapter = new LiveRoomListAdapter(new ArrayList<>());
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL);
        //设置状态瀑布流开始布局位置的保持
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // Inflated with recyclerView as parent but not attached (false), so the header gets the
        // list's layout params while the adapter decides where to place it.
        bannerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_live_room_list_head,recyclerView,false);
        rollPagerViewBanner = (RollPagerView) bannerView.findViewById(R.id.rollPagerView_banner);
        headRoot = bannerView.findViewById(R.id.head_root);
        bannerAdapter = new BannerAdapter(rollPagerViewBanner);
        rollPagerViewBanner.setAdapter(bannerAdapter);
        // The header is added before the adapter is set on the list, so the banner sits above the
        // room cells.
        mAdapter.addHeaderView(bannerView);
        recyclerView.setAdapter(mAdapter);

        // 允许加载更多
        mAdapter.setEnableLoadMore(true);

        refreshLayout.setOnRefreshListener(this);

        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses the number of rooms already loaded, not a page count: with 20 rooms loaded
                // the next request asks for begin 21 with a size of 20.
                int page = mAdapter.getData().size();

                getData(page + 1);
            }
        }, recyclerView);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data list; the room's ids, stream url, nickname,
                // avatar and cover are all passed through to the broadcast screen.
                LiveRoomBean item = mAdapter.getData().get(position);
                PrepareLiveBroadCastActivity.startActivity(
                        getContext(),
                        item.getRoomid(),
                        item.getServerid(),
                        item.getUserid(),
                        item.getRtmpurl(),
                        item.getNickname(),
                        item.getHeadimg(),
                        item.getCover());
            }
        });

    }


    /**
     * Requests up to 20 rooms starting at begin and applies them on the main thread. A begin of 1
     * is a refresh and its results replace the list; any other value appends.
     */
    @SuppressLint("CheckResult")
    private void getData(int begin) {
        // Network work starts on a new thread; the last observeOn puts both callbacks on the main
        // thread, where views may be touched.
        RetrofitFactory.getInstance().getLiveList(begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<LiveRoomBean>>() {
                    @Override
                    public void accept(BaseBean<LiveRoomBean> listBean) {

                        // Stops the refresh spinner on every response, whatever its code.
                        refreshLayout.setRefreshing(false);

                        // Only the success code yields rows.
                        if ("00000:ok".equals(listBean.getErrorcode())) {
                            List<LiveRoomBean> data = listBean.getResult();
                            if (begin == 1) {
                                // Passing null as the existing list checks the new batch only
                                // against itself; on append the current adapter data is passed so
                                // rooms already shown are dropped.
                                List<LiveRoomBean> newList = CommonUtil.getRemoveRepetitionData(null, data);
                                mAdapter.setNewData(newList);
                            } else {
                                List<LiveRoomBean> newList = CommonUtil.getRemoveRepetitionData(mAdapter.getData(), data);
                                mAdapter.addData(newList);
                            }

                            // Checks the raw batch size, not the filtered one: a batch made only
                            // of repeats still calls loadMoreComplete, so another load can be
                            // requested.
                            if (listBean.getResult().size() == 0) {
                                mAdapter.loadMoreEnd();
                            } else {
                                mAdapter.loadMoreComplete();
                            }

                        } else if ("10007".equals(listBean.getErrorcode())) {
                            // The code marked as no data clears the list only on a refresh, then
                            // stops further load-more requests.
                            if (begin == 1) {
                                mAdapter.setNewData(null);
                            }
                            //暂无数据
                            mAdapter.loadMoreEnd();
                        } else {
                            // Any other code leaves the list as it is and re-arms load-more, so
                            // scrolling to the end tries again.
                            mAdapter.loadMoreComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request also stops the spinner and re-arms load-more, keeping
                        // the rows already shown.
                        refreshLayout.setRefreshing(false);
                        mAdapter.loadMoreComplete();
                    }
                });
    }

    /**
     * Fetches banner entries and shows the header when there is at least one; a non-success code
     * or a thrown error leaves the header as it was.
     */
    @SuppressLint("CheckResult")
    private void getBannerData() {
        RetrofitFactory.getInstance().getBannerInfo(2)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BannerBean>() {
                    @Override
                    public void accept(BannerBean bannerBean) throws Exception {

                        if (bannerBean.getErrorcode().equals("00000:ok")) {
                            List<BannerBean.ResultBean> list = bannerBean.getResult();
                            if (list.size() != 0) {
                                headRoot.setVisibility(View.VISIBLE);
                                showBanner(list);
                            }else {
                                headRoot.setVisibility(View.GONE);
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
     * Loads images into the pager and attaches the tap handler; each successful banner response
     * calls this again, replacing the listener.
     */
    private void showBanner(List<BannerBean.ResultBean> list) {
        bannerAdapter.setImg(getContext(), list);
        bannerAdapter.setPageClickListener(new BannerAdapter.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, BannerBean.ResultBean bean) {
                // A banner that needs login sends a logged-out user to the login screen and does
                // not open its target.
                if (bean.isNeedLogin()) {//是否需要登录
                    if (!ToolUtils.isLogin(getActivity())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                }
                // Types other than 0, 1 and 2 do nothing when tapped.
                if (bean.getType() == 0) {//默认类型
                    WebviewActivity.startActivity(getActivity(), bean.getLinkUrl(), bean.getTitle());
                } else if (bean.getType() == 1) {//视频类型
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("vid", bean.getVid());
                    startActivity(intent);
                } else if (bean.getType() == 2) {//话题类型
                    Intent intent = new Intent(getActivity(), ChallengeDetailActivity.class);
                    // cid is sent as a string and the challenge name is left empty.
                    intent.putExtra("cid", String.valueOf(bean.getCid()));
                    intent.putExtra("challengeName", "");
                    startActivity(intent);
                }
            }
        });
        // Pages advance every 5000 ms; the hint view switches between the selected and normal
        // indicator drawables.
        rollPagerViewBanner.setPlayDelay(5000);
        rollPagerViewBanner.setHintView(new IconHintView(getContext(), R.drawable.banner_indicator_selected, R.drawable.banner_indicator_normal));
    }


    @Override
    protected void beforeInitView() {

    }

    @Override
    public void onRefresh() {
        // The two requests run independently, so either may finish first.
        getData(1);
        getBannerData();
    }

    @Override
    protected void initViewCreate() {

    }
}
