/*
 * Shows the user's followed live rooms and followed videos in one two-column staggered grid, with
 * live rooms first and videos after. A refresh loads live rooms from offset 1. When the live list
 * comes back empty or with code 10007, loading moves on to videos, and the needLoadLive flag tells
 * load-more which of the two feeds to continue. The adapter's data, mList, holds live rooms, then
 * an optional title string, then videos; liveRoomList and videoList track each part so the next
 * offset can be worked out. showFollowData must run before any load, because it creates those
 * lists and the adapter.
 */
package com.norsanex.mokavideo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.AnchorsMessageActivity;
import com.norsanex.mokavideo.activity.FollowDetailActivity;
import com.norsanex.mokavideo.activity.FollowFindActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.adapter.FollowAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.LiveRoomBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mutils.CommonUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.netease.nim.avchatkit.activity.PrepareLiveBroadCastActivity;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@XInject(contentViewId = R.layout.fragment_follow)
public class FollowFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private FollowAdapter adapter = null;
    private static String TAG = "FollowFragment";

    @BindView(R.id.rv_home_follow_list)
    RecyclerView rvHomeFollowList;
    @BindView(R.id.tv_home_follow_find)
    TextView tvHomeFollowFind;
    @BindView(R.id.ll_home_no_follow)
    LinearLayout llHomeNoFollow;


    private List<Object> mList;
    private View headView;
    private AnimationDrawable drawable;
    @BindView(R.id.srl_hotspot)
    SwipeRefreshLayout refreshLayout;

    /**
     * Holds only the videos shown, in order; its size plus one gives the next video offset, and it
     * is passed whole to the video player on click.
     */
    private List<VideoBean.ResultBean> videoList;
    private List<LiveRoomBean> liveRoomList;

    /**
     * Set true by onRefresh and false as soon as a video request starts, so load-more keeps paging
     * live rooms until the chain switches to videos.
     */
    private boolean needLoadLive;

    /**
     * Only video requests are added here, so clearing it cancels their callbacks.
     */
    private final CompositeDisposable videoDisposables = new CompositeDisposable();


    @Override
    protected void initViewCreate() {

    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView(View view) {
        // Two columns laid out top to bottom.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2
                , StaggeredGridLayoutManager.VERTICAL);
        rvHomeFollowList.setLayoutManager(manager);
        rvHomeFollowList.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(this);

        // The lists and adapter must exist before onRefresh, whose callbacks write to them.
        showFollowData();
        onRefresh();
    }

    @SuppressLint("CheckResult")
    private void getVideoData(final int begin) {
        needLoadLive = false;
        // A user id stored as 0 is still sent as is.
        final int userId = SPUtil.getInstance(getContext()).getInt("user_id");
        String uuid = ToolUtils.getUniUUID();
        String uuidMd5 = ToolUtils.stringToMD5(uuid);


        videoDisposables.add(RetrofitFactory.getInstance().getVideo(1, userId, begin, 20
                , uuidMd5)

                .delay(500, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean bean) throws Exception {
                        Log.e(TAG, "resp" + GsonUtil.parseObjectToJson(bean));
                        // Only on the first page, and only while the fragment is showing: clears
                        // the activity's follow video count and reports the messages as read.
                        if (begin == 1 && getUserVisibleHint()) {
                            MainActivity mainActivity = (MainActivity) getActivity();
                            if (mainActivity != null) {
                                mainActivity.resetFollowVideoNumber();
                            }
                            updateStatus();
                        }

                        refreshLayout.setRefreshing(false);
                        if (bean.getErrorcode().equals("00000:ok")) {
                            llHomeNoFollow.setVisibility(View.GONE);
                            rvHomeFollowList.setVisibility(View.VISIBLE);

                            // The adapter gets a fresh data list only when nothing was shown
                            // before; otherwise mList was changed in place and a plain notify is
                            // enough.
                            boolean update = false;
                            // Only the items returned here are added to both videoList and mList,
                            // so the two lists stay in step.
                            List<VideoBean.ResultBean> list = CommonUtil
                                    .getRemoveRepetitionData(videoList, bean.getResult());
                            // 判断原列表是否为空,不是空需要刷新数据
                            videoList.addAll(list);

                            if (mList.size() == 0) {
                                update = true;
                            }
                            // The title string is inserted just before the first video and only
                            // when that page has items, which is why mList holds Object.
                            if (begin == 1 && list.size() > 0) {
                                mList.add(getString(R.string.follow_video));
                            }
                            mList.addAll(list);
                            if (update) {
                                adapter.setNewData(mList);
                            } else {
                                adapter.notifyDataSetChanged();
                            }

                            // The end of paging is judged on the raw server result, not the
                            // deduplicated list.
                            if (bean.getResult().size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                        } else if (bean.getErrorcode().equals("10007")) {
                            adapter.loadMoreEnd();
                            if (begin == 1 && mList.size() == 0) {
                                adapter.notifyDataSetChanged();
                                llHomeNoFollow.setVisibility(View.VISIBLE);
                                rvHomeFollowList.setVisibility(View.GONE);
                            }
                        } else {
                            adapter.loadMoreComplete();
                            if (begin == 1 && mList.size() == 0) {
                                llHomeNoFollow.setVisibility(View.VISIBLE);
                                rvHomeFollowList.setVisibility(View.GONE);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    // On a network or parse failure, the spinner and load-more are reset so the
                    // user can retry.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        refreshLayout.setRefreshing(false);
                        adapter.loadMoreComplete();
                        Log.e(TAG, "getVideoData: " + e);
                    }
                }));
    }

    @SuppressLint("CheckResult")
    private void updateStatus() {
        Context context = getContext();
        if (context == null) {
            return;
        }

        if (!getUserVisibleHint()) {
            return;
        }
        int userId = SPUtil.getInstance(context).getInt("user_id");
        RetrofitFactory.getInstance().updateMessageStatus(ProxyPostHttpRequest.getInstance()
                .updateMessageStatus(userId, 7))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean.getErrorcode().equals("00000:ok")) {

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {

                    }
                });
    }


    /**
     * Builds the live-room header, a title with an animated drawable on its left. The header stays
     * hidden until live rooms arrive. This method also creates the three lists and the adapter,
     * and wires load-more and click handling.
     */
    private void showFollowData() {
        headView = LayoutInflater.from(getActivity())
                .inflate(R.layout.item_home_follow_subtitle, rvHomeFollowList, false);
        TextView tvTitle = (TextView) headView.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.follow_live_room));
        drawable = (AnimationDrawable) getResources().getDrawable(R.drawable.live_playing_bg);
        // setCompoundDrawables draws using the drawable's bounds, so they are set here to its
        // intrinsic size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        // 设置图片在文字的左面
        tvTitle.setCompoundDrawables(drawable, null, null, null);
        headView.setVisibility(View.GONE);

        mList = new ArrayList<>();
        videoList = new ArrayList<>();
        liveRoomList = new ArrayList<>();

        adapter = new FollowAdapter(mList);
        adapter.addHeaderView(headView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Continues whichever feed is active, from one past the items already held.
                if (needLoadLive) {
                    getLiveData(liveRoomList.size() + 1);
                } else {
                    getVideoData(videoList.size() + 1);
                }
            }
        }, rvHomeFollowList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position is used as an index into the adapter's data, so the header is not
                // counted.
                Object o = adapter.getData().get(position);
                if (o instanceof VideoBean.ResultBean) {
                    MobclickAgent.onEvent(getActivity(), "home_024");
                    RecordUtil.instance().setVideoList(videoList);
                    Intent intent = new Intent(getContext(), VideoActivity.class);
                    intent.putExtra("type", 1);
                    // Videos sit at the end of mList, so subtracting the live rooms and title
                    // gives the index into videoList. Example: 3 rooms, 1 title and 5 videos make
                    // mList size 9; data position 4 becomes 4 - (9 - 5) = 0, the first video.
                    intent.putExtra("position", position - (mList.size() - videoList.size()));
                    startActivity(intent);
                } else if (o instanceof LiveRoomBean) {
                    LiveRoomBean liveRoomBean = (LiveRoomBean) o;
                    // When showOnLine is true, the anchor's message page opens with the user id
                    // under the "buixd" key; otherwise the live broadcast screen opens with the
                    // room, server, stream and profile fields.
                    if (liveRoomBean.showOnLine()) {
                        Intent intent = new Intent(getActivity(), AnchorsMessageActivity.class);
                        intent.putExtra("buixd", liveRoomBean.getUserid());
                        startActivity(intent);
                    } else {
                        PrepareLiveBroadCastActivity.startActivity(getContext(), liveRoomBean
                                .getRoomid(), liveRoomBean.getServerid(), liveRoomBean.getUserid()
                                , liveRoomBean.getRtmpurl(), liveRoomBean.getNickname(),
                                liveRoomBean.getHeadimg(), liveRoomBean.getCover());
                    }
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_follow_head:
                        // Casts without a check, so it relies on that child id being present only
                        // in video items.
                        VideoBean.ResultBean bean = (VideoBean.ResultBean) adapter.getData()
                                .get(position);
                        int buidx = bean.getUidx();
                        Intent intent = new Intent(getActivity(), FollowDetailActivity.class);
                        intent.putExtra("buidx", buidx);
                        startActivity(intent);
                        break;
                }
            }
        });

        rvHomeFollowList.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 222 is the request code onViewClicked uses for the find screen, so returning from it
        // reloads the list.
        if (requestCode == 222) {
            onRefresh();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so a single request for a refresh triggers one
        // reload even though setUserVisibleHint checks the same flag.
        if (SPUtil.getInstance(getActivity()).getBoolean("is_refresh_follow", false)) {
            SPUtil.getInstance(getActivity()).setBoolean("is_refresh_follow", false);
            onRefresh();
        }

        // The header animation is restarted only when the header is shown and the fragment is
        // visible.
        if (getUserVisibleHint() && headView != null && headView.getVisibility() == View.VISIBLE) {
            drawable.start();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels pending video requests before the view goes away, so their callbacks do not
        // touch released views.
        videoDisposables.clear();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (drawable != null) {
            drawable.stop();
        }
        if (headView != null && headView.getVisibility() == View.VISIBLE) {
            drawable.stop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (SPUtil.getInstance(getActivity()).getBoolean("is_refresh_follow", false)) {
                SPUtil.getInstance(getActivity()).setBoolean("is_refresh_follow"
                        , false);
                onRefresh();
            }

        }

        if (isVisibleToUser) {
            if (headView != null && headView.getVisibility() == View.VISIBLE) {
                drawable.start();
            }
        } else {
            if (headView != null && headView.getVisibility() == View.VISIBLE) {
                drawable.stop();
            }
        }
    }

    @OnClick(R.id.tv_home_follow_find)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_home_follow_find:
                MobclickAgent.onEvent(getActivity(), "home_008");

                // A stored user id of 0 sends the user to login; otherwise the find screen opens
                // for a result.
                if (SPUtil.getInstance(getActivity()).getInt("user_id") == 0) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivityForResult(new Intent(getContext(), FollowFindActivity.class), 222);
                }
                break;
        }
    }


    @Override
    public void onRefresh() {
        // Set before the request so that a load-more during the live-room phase pages live rooms.
        needLoadLive = true;
        getLiveData(1);
    }

    private void getLiveData(final int begin) {
        // Live-room pages also use 20 items and a 1-based offset. These requests are not added to
        // videoDisposables.
        RetrofitFactory.getInstance().getFocusForLiveList(begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<LiveRoomBean>>() {
                    @Override
                    public void accept(BaseBean<LiveRoomBean> bean) {
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            llHomeNoFollow.setVisibility(View.GONE);
                            rvHomeFollowList.setVisibility(View.VISIBLE);
                            List<LiveRoomBean> list = bean.getResult();
                            // The first page clears all three lists, so a refresh rebuilds mList
                            // from scratch, and the header is shown only if rooms came back.
                            if (begin == 1) {
                                videoList.clear();
                                liveRoomList.clear();
                                mList.clear();

                                if (list.size() > 0) {
                                    headView.setVisibility(View.VISIBLE);
                                    drawable.start();
                                } else {
                                    headView.setVisibility(View.GONE);
                                    drawable.stop();
                                }

                                // On the first page liveRoomList has just been cleared, so every
                                // returned room is kept.
                                List<LiveRoomBean> liveLists = CommonUtil
                                        .getRemoveRepetitionData(liveRoomList, list);
                                liveRoomList.addAll(liveLists);
                                mList.addAll(liveLists);
                                adapter.setNewData(mList);


                            } else {
                                List<LiveRoomBean> liveLists = CommonUtil
                                        .getRemoveRepetitionData(liveRoomList, list);
                                liveRoomList.addAll(liveLists);
                                mList.addAll(liveLists);
                                adapter.notifyDataSetChanged();
                            }

                            // An empty live page hands over to videos. On a refresh videoList is
                            // empty at this point, so videos start at offset 1, and the spinner
                            // stays on until the video call finishes.
                            if (bean.getResult().size() == 0) {
                                getVideoData(videoList.size() + 1);
                            } else {
                                refreshLayout.setRefreshing(false);
                                adapter.loadMoreComplete();
                            }
                        } else if ("10007".equals(bean.getErrorcode())) {
                            // 如果是第一次,隐藏数据
                            if (begin == 1) {
                                headView.setVisibility(View.GONE);
                                drawable.stop();
                                mList.clear();
                                videoList.clear();
                                liveRoomList.clear();
                                adapter.notifyDataSetChanged();
                                // 刷新视频列表
                                getVideoData(1);
                            } else {
                                getVideoData(videoList.size() + 1);
                            }


                        } else {
                            refreshLayout.setRefreshing(false);
                            adapter.loadMoreComplete();
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e){
                        refreshLayout.setRefreshing(false);
                        adapter.loadMoreComplete();
                    }
                });
    }


}
