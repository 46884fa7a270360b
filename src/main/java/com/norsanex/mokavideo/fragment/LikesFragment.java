/*
 * Shows a three-column staggered grid of liked videos and pages through them from the server, 20
 * at a time. When the fragment becomes visible, its arguments ("num" into isnow, "userid" into
 * buidx) pick requestLike, which sends the stored user_id as both ids, or RequestLike, which sends
 * buidx as the last id. Both fill likeList and the adapter, and refreshFlag tells a first page
 * (replace) from a further page (append). More pages are asked for by the grid's load-more and by
 * a "load_more" broadcast that is registered from onResume to onPause. Tapping an item hands
 * likeList to RecordUtil and opens VideoActivity at that position.
 */
package com.norsanex.mokavideo.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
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

/**
 * The layout is given through XInject rather than being inflated here.
 */
@XInject(contentViewId = R.layout.content_follow_detail)
public class LikesFragment extends BaseFragment {
    protected static final String TAG = "LikesFragment";


    @BindView(R.id.rv_follow_list)
    XRecyclerView rvFollowList;
    private WorkAdapter_tow workAdapter;
    /**
     * Start offset of the next page, counted from 1. Pages begin at 1, 21, 41 and so on, because
     * each load-more adds the page size of 20.
     */
    private int LikeBegin=1;
    /**
     * A value of 2 selects requestLike and 1 selects RequestLike. Any other value makes refresh,
     * load-more and the broadcast fetch nothing.
     */
    int isnow;
    int buidx;
    DynamicReceiver dynamicReceiver;
    @BindView(R.id.top_toolbar)
    RelativeLayout top_toolbar;
    /**
     * Kept in the same order as the adapter, so a clicked position indexes the same item here.
     */
    private List<VideoBean.ResultBean> likeList;
    /**
     * 0 means first page or refresh and 1 means load-more. The response and error callbacks read
     * it to choose between replacing and appending and between the two completion calls.
     */
    private int refreshFlag;
    /**
     * Assigned only in initView, so once that has run the adapter branch in both callbacks is
     * taken.
     */
    private int flag;
    private static final int LIKE=2;


    @Override
    protected void initView(View view) {
        top_toolbar.setVisibility(View.GONE);
        flag = LIKE;

        initUi();

    }


    @Override
    public void onResume() {
        super.onResume();


        // Each onResume creates and registers a new receiver, and onPause unregisters the current
        // one.
        IntentFilter intentFilter = new IntentFilter();
//给intentFilter添加intentAction
        intentFilter.addAction("load_more");
//创建动态注册的广播接收器
        dynamicReceiver = new DynamicReceiver();
//注册广播接收器
        getActivity().registerReceiver(dynamicReceiver, intentFilter);
    }



    @Override
    protected void initViewCreate() {

    }

    @Override
    protected void beforeInitView() {

        // Starts empty so a load-more has a list to append to before any page has loaded.
        likeList = new ArrayList<>();

    }

    public void initUi() {


        StaggeredGridLayoutManager staggeredGridLayoutManager =
                new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvFollowList.setLayoutManager(staggeredGridLayoutManager);
        workAdapter = new WorkAdapter_tow(getActivity());

        workAdapter.setOnItemClickListener(new WorkAdapter_tow.OnItemClickListener() {
            @Override
            public void onItemClick(final int position, VideoBean.ResultBean bean) {
                // Items with isDelete equal to 1 only show a toast and do not open the player.
                if (bean.getIsDelete() == 1) {
                    ToastUtils.showToast(getActivity(), getString(R.string.my_delete));

                }else {
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    // VideoActivity gets the whole list through RecordUtil; position and the
                    // item's uidx go through the intent.
                    RecordUtil.instance().setVideoList(likeList);
                    intent.putExtra("type", LIKE);
                    intent.putExtra("position", position);
                    intent.putExtra("buidx",  likeList.get(position).getUidx());
                    startActivity(intent);

                }
            }
        });

        rvFollowList.setAdapter(workAdapter);
        rvFollowList.setArrowImageView(R.drawable.anim_progresbar);
        // Only load-more is turned on for the list; the first page is loaded from
        // setUserVisibleHint.
        rvFollowList.setPullRefreshEnabled(false);
        rvFollowList.setLoadingMoreEnabled(true);

        rvFollowList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshFlag = 0;
                LikeBegin=1;
                if(isnow==2) {
                    requestLike();
                }else if(isnow==1) {
                    RequestLike();
                }
            }

            @Override
            public void onLoadMore() {
                // Example: after the first page LikeBegin is 1; load-more raises it to 21, and if
                // that request fails the error callback sets it back to 1.
                refreshFlag = 1;
                if(isnow==2) {
                LikeBegin = LikeBegin + 20;
                requestLike();
            }else if(isnow==1) {
                    LikeBegin = LikeBegin + 20;
                    RequestLike();
                }
            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onBannerScrolled(int currentPosition, int positionOffsetPixels) {

            }
        });
    }

    /**
     * Sends the stored user_id both as the first id and as the last id, starting at LikeBegin with
     * a page size of 20.
     */
    public void requestLike() {
        Log.e(TAG,"我执行了");
        final int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        // The network call runs on an io thread, and results come back on the main thread where
        // the list and adapter are updated.
        RetrofitFactory.getInstance().getPraiseVideoByUidx(userId,LikeBegin, 20, userId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
            @Override
            public void accept(VideoBean videoBean) throws Exception {
                // The spinner is stopped before the error code is checked, so it also ends on a
                // response that is not ok.
                if(refreshFlag==0){
                    rvFollowList.refreshComplete();
                }else {
                    rvFollowList.loadMoreComplete();
                }
                if(videoBean.getErrorcode().equals("00000:ok")){
                    // Passing false makes loadPicList call updateDelayLoadPic(false).
                    loadPicList(false);

                    List<VideoBean.ResultBean> result = videoBean.getResult();

                    if(refreshFlag==0){
                        // A first page replaces likeList with the returned list itself instead of
                        // copying into the old one.
                        likeList=result;
                    }else{
                        likeList.addAll(result);
                    }


                    if(flag==LIKE) {
                       if(refreshFlag==0){
                           workAdapter.addRefreshDatas(result, flag);
                       }else {

            workAdapter.addDatas(result, flag);
        }
                    }

                }else if(videoBean.getErrorcode().equals("10007")){
                    // Code 10007 turns off further loading. On the first page it also empties the
                    // adapter, so a refresh that returns nothing shows an empty grid.
                    rvFollowList.setNoMore(true);
                    if(LikeBegin==1){
                        workAdapter.clearDatas();
                    }

            }
            }
        }, new Consumer<Throwable>() {
            // On failure the spinner is stopped and a failed load-more moves LikeBegin back, so the
            // next load-more asks for the same page again.
            @Override
            public void accept(Throwable throwable) throws Exception {
                Log.e(TAG, "requestLike failed", throwable);
                if(refreshFlag==0){
                    rvFollowList.refreshComplete();
                }else {
                    LikeBegin = LikeBegin - 20;
                    rvFollowList.loadMoreComplete();
                }
            }
        });
    }

    /**
     * Same flow as requestLike, but it sends buidx as the last id and subscribes on a new thread
     * instead of the io pool.
     */
    public void RequestLike() {
        final int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().getPraiseVideoByUidx(userId,LikeBegin, 20, buidx).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        if(refreshFlag==0){
                            rvFollowList.refreshComplete();
                        }else {
                            rvFollowList.loadMoreComplete();
                        }
                        if(videoBean.getErrorcode().equals("00000:ok")){
                            loadPicList(false);

                            List<VideoBean.ResultBean> result = videoBean.getResult();

                            if(refreshFlag==0){
                                likeList=result;
                            }else{
                                likeList.addAll(result);
                            }


                            if(flag==LIKE) {
                                if(refreshFlag==0){
                                    workAdapter.addRefreshDatas(result, flag);
                                }else {
                                    workAdapter.addDatas(result, flag);
                                }

                            }

                        }else if(videoBean.getErrorcode().equals("10007")){
                            rvFollowList.setNoMore(true);
                            if(LikeBegin==1){
                                workAdapter.clearDatas();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "RequestLike failed", throwable);
                        if(refreshFlag==0){
                            rvFollowList.refreshComplete();
                        }else {
                            // Same rollback of LikeBegin as in requestLike's error path.
                            LikeBegin = LikeBegin - 20;
                            rvFollowList.loadMoreComplete();
                        }
                    }
                });
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it starts again from the first page. The
        // arguments are read here, and getInt returns 0 for a missing key, which matches neither
        // branch, so nothing is loaded.
        if (isVisibleToUser) {
            Bundle arguments = getArguments();
            refreshFlag = 0;
            LikeBegin = 1;
            isnow=arguments.getInt("num");
            buidx=arguments.getInt("userid");
            if(isnow==2) {
                requestLike();
            }else if(isnow==1){
                RequestLike();
            }
        }
    }
    /**
     * true calls setDelayLoadPic and false calls updateDelayLoadPic; both callers in this class
     * pass false.
     */
    public void loadPicList(boolean flag) {
        if (flag) {
            workAdapter.setDelayLoadPic(flag);
        } else {
            workAdapter.updateDelayLoadPic(flag);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (dynamicReceiver != null) {
            //销毁在onResume()方法中的广播
            getActivity().unregisterReceiver(dynamicReceiver);
        }

    }
    /**
     * Acts like onLoadMore: it sets append mode, adds 20 to LikeBegin and fetches the next page
     * for the current isnow.
     */
    class DynamicReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e(TAG,"我在那");
            refreshFlag = 1;
            if(isnow==2) {
                LikeBegin = LikeBegin + 20;
                requestLike();
            }else if(isnow==1) {
                LikeBegin = LikeBegin + 20;
                RequestLike();
            }


        }
    }


}
