/*
 * Shows a user's videos in a three-column staggered grid and fetches them from the server in
 * batches of 20. When the page becomes visible it reads the mode and user id from its arguments
 * and loads from start value 1. The list's load-more callback and a "load_more" broadcast both
 * advance the start by 20 and fetch again. Mode 2 queries by the stored login id, while mode 1
 * also sends the viewed user's id. Each successful response updates both workList, which is handed
 * to the video player when an item is tapped, and the adapter.
 */
package com.norsanex.mokavideo.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.adapter.WorkAdapter_tow;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.content_follow_detail)
public class WorksFragment extends BaseFragment {
    protected static final String TAG = "WorksFragment";
    /**
     * Mode value for the works list; it is the only value assigned to flag here and is passed to
     * the adapter with each batch.
     */
    private static final int WORK = 1;
    @BindView(R.id.top_toolbar)
    RelativeLayout top_toolbar;
    @BindView(R.id.rv_follow_list)
    XRecyclerView rvFollowList;


    private WorkAdapter_tow workAdapter;
    private List<VideoBean.ResultBean> workList;
    /**
     * 0 marks the pending request as a refresh (replace data, stop the refresh indicator) and 1 as
     * a load-more (append, stop the load-more indicator); it is set before each request and read
     * in that request's callbacks.
     */
    private int refreshFlag;
    /**
     * Start value sent with a count of 20: it is 1 for the first batch, then 21, 41 and so on as
     * more is loaded.
     */
    private int workBegin = 1;
    private int flag;
    /**
     * Profile mode from the "num" argument; only 1 and 2 start a request.
     */
    int isnow;
    /**
     * Viewed user's id from the "userid" argument, used only in mode 1.
     */
    int buidx;
    /**
     * Created and registered on each onResume, and unregistered on onPause.
     */
    DynamicReceiver dynamicReceiver;
    @Override
    protected void initView(View mainView) {
        top_toolbar.setVisibility(View.GONE);
        flag = WORK;
        initUi();

    }
    @Override
    protected void beforeInitView() {
       // Gives workList a list before any response arrives.
       workList = new ArrayList<>();
    }

    @Override
    protected void initViewCreate() {

    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("load_more");
        dynamicReceiver = new DynamicReceiver();
        // This registration pairs with the unregister in onPause, so the receiver is registered
        // only while the fragment is resumed.
        getActivity().registerReceiver(dynamicReceiver, intentFilter);
    }

    public void initUi() {
        StaggeredGridLayoutManager stagayout = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvFollowList.setLayoutManager(stagayout);
        workAdapter = new WorkAdapter_tow(getActivity());
        workAdapter.setOnItemClickListener(new WorkAdapter_tow.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoBean.ResultBean list) {
                int isDelete = list.getIsDelete();
                // Items marked deleted (isDelete 1) only show a toast; any other value opens the
                // player.
                if (isDelete == 1) {
                    ToastUtils.showToast(getActivity(), getString(R.string.my_delete));
                } else {
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    intent.putExtra("type", 2);
                    // The whole list is passed through the RecordUtil singleton rather than the
                    // intent, so it must be set before startActivity; position indexes into that
                    // list.
                    RecordUtil.instance().setVideoList(workList);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
        rvFollowList.setAdapter(workAdapter);
        // Pull-to-refresh is turned off. The first batch comes from setUserVisibleHint and later
        // batches come from load-more.
        rvFollowList.setPullRefreshEnabled(false);
        rvFollowList.setLoadingMoreEnabled(true);
        rvFollowList.setArrowImageView(R.drawable.anim_progresbar);
        rvFollowList.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // Resets to the first batch and marks the request as a refresh, so the response
                // replaces the list.
                refreshFlag = 0;
                if (flag == WORK) {
                    workBegin = 1;
                    if (isnow == 2) {
                        getWorkData();
                    } else if (isnow == 1) {
                        getOtherWorks();
                    }
                }
            }
            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                if (flag == WORK) {
                    // Moves past the 20 items already requested; the new start value is kept even
                    // if the request fails.
                    workBegin = workBegin + 20;
                    if (isnow == 2) {
                        getWorkData();
                    } else if (isnow == 1) {
                        getOtherWorks();
                    }
                }
            }

            @Override
            public void onBannerScrolled(int currentIndex, int currentItemLeftOffset) {

            }

            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onAutoScrolled() {

            }
        });
    }

    private void getWorkData() {
        // Mode 2 keys the request by the logged-in id, read from SPUtil under "user_id".
        int uidx = SPUtil.getInstance(getActivity()).getInt("user_id");
        // The request runs on the IO scheduler and its results arrive on the main thread, where
        // the list view and adapter can be changed.
        RetrofitFactory.getInstance().getVideoByUidx(uidx, workBegin, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        // The indicator is stopped before the error code is checked, so it stops
                        // whatever the server answers.
                        if (refreshFlag == 0) {
                            rvFollowList.refreshComplete();
                        } else {
                            rvFollowList.loadMoreComplete();
                        }
                        // Only "00000:ok" carries data. A refresh replaces workList and the
                        // adapter contents, and a load-more appends the same batch to both, so
                        // item positions match the list given to the player.
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            loadPicList(false);
                            List<VideoBean.ResultBean> result = videoBean.getResult();
                            if (refreshFlag == 0) {
                                workList = result;
                            } else {
                                workList.addAll(result);
                            }
                            if (flag == WORK) {
                                if (refreshFlag == 0) {
                                    workAdapter.addRefreshDatas(result, flag);
                                } else {
                                    workAdapter.addDatas(result, flag);
                                }

                            }
                        } else if (videoBean.getErrorcode().equals("10007")) {

                            // For "10007" further loading is disabled. If this was the first
                            // batch, the list and adapter are also emptied so no earlier items
                            // stay on screen.
                            rvFollowList.setNoMore(true);
                            if (workBegin == 1) {
                                workList.clear();
                                workAdapter.clearDatas();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure leaves workList and the adapter unchanged.
                        if (refreshFlag == 0) {
                            rvFollowList.refreshComplete();
                        } else {
                            rvFollowList.loadMoreComplete();
                        }
                    }
                });
    }

    private void getOtherWorks() {

        // With no viewed user id nothing is requested; Bundle.getInt returns 0 for a missing
        // "userid" key.
        if(buidx==0){
            return;
        }
        int uidx = SPUtil.getInstance(getActivity()).getInt("user_id");
        // Sends both the logged-in id and the viewed user's id; the response is handled the same
        // way as in getWorkData.
        RetrofitFactory.getInstance().getVideoByTaUidx(uidx, buidx, workBegin, 20).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        if (refreshFlag == 0) {
                            rvFollowList.refreshComplete();
                        } else {
                            rvFollowList.loadMoreComplete();
                        }
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            loadPicList(false);
                            List<VideoBean.ResultBean> result = videoBean.getResult();
                            if (refreshFlag == 0) {
                                workList = result;
                            } else {
                                workList.addAll(result);
                            }
                            if (flag == WORK) {
                                if (refreshFlag == 0) {
                                    workAdapter.addRefreshDatas(result, flag);
                                } else {
                                    workAdapter.addDatas(result, flag);
                                }

                            }
                        } else if (videoBean.getErrorcode().equals("10007")) {
                            rvFollowList.setNoMore(true);
                            if (workBegin == 1) {
                                workList.clear();
                                workAdapter.clearDatas();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures stop the pending refresh or load-more indicator.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (refreshFlag == 0) {
                            rvFollowList.refreshComplete();
                        } else {
                            rvFollowList.loadMoreComplete();
                        }
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            Bundle bundle = getArguments();
            // Reads the page mode and viewed user each time the page becomes visible, so every
            // visit reloads from the first page as a refresh.
            isnow = bundle.getInt("num");//0代表初始状态 1 他人我主页  2 自己主页
            buidx = bundle.getInt("userid");
            refreshFlag = 0;
            workBegin = 1;
            // Mode 0, or any other value, leaves the list as it is.
            if (isnow == 2) {
                getWorkData();
            } else if (isnow == 1) {
                getOtherWorks();
            }
        }
    }

    /**
     * true calls setDelayLoadPic and false calls updateDelayLoadPic; each successful response
     * passes false.
     */
    public void loadPicList(boolean be) {
        if(be) {
            workAdapter.setDelayLoadPic(be);
        }else {
            workAdapter.updateDelayLoadPic(be);
        }
    }

    /**
     * Handles the "load_more" broadcast the same way as the list's own load-more, so a sender of
     * that action can trigger the next batch while this fragment is resumed.
     */
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshFlag = 1;
            if (flag == WORK) {
                workBegin = workBegin + 20;
                if (isnow == 2) {
                    getWorkData();
                } else if (isnow == 1) {
                    // In mode 1, loadPicList(false) is also called before the request is sent.
                    loadPicList(false);
                    getOtherWorks();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // dynamicReceiver is null until the first onResume; after that each pause unregisters the
        // receiver that onResume registered.
        if (dynamicReceiver != null) {
            getActivity().unregisterReceiver(dynamicReceiver);
        }
    }
}
