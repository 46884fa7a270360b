/*
 * Shows a paged list of one-to-one chat entries with game entries mixed in, a header with the top
 * weekly charm and spender rankings, and starts a video call on request. The first load and
 * pull-to-refresh go through getGameList, which hands on to getOtoData whether the game list loads
 * or fails; load-more calls getOtoData directly. The fields begin and refreshFlag are shared by
 * these paths: refreshFlag 0 replaces the adapter data and rewinds the game cursor, 1 appends. A
 * bus event sets otobean, and after a permission request a video call is placed to that user.
 */
package com.norsanex.mokavideo.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.AnchorsMessageActivity;
import com.norsanex.mokavideo.activity.WebViewForNoTitleActivity;
import com.norsanex.mokavideo.adapter.OtoChatAdpater;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.GameList;
import com.norsanex.mokavideo.bean.OtoBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.rxbus.event.PopwEvent;
import com.norsanex.mokavideo.session.action.AVChatAction;
import com.norsanex.mokavideo.session.action.AVChatType;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseQuickAdapter;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.fragment_otochat)
public class OtoChatFragemnt extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.rv_home_oto_list)
    RecyclerView rv_home_oto_list;
    @BindView(R.id.srl_oto)
    SwipeRefreshLayout srl_oto;
    /**
     * Offset sent as the first argument of getOtodata with a page size of 20. It starts at 1,
     * steps by 20 on each load-more (1, 21, 41…) and steps back 20 when an appended page fails.
     */
    private int begin = 1;
    OtoChatAdpater adapter;
    View view;
    private static int THRESHOLD_OFFSET = 10;
    private AVChatAction avChatAction;
    /**
     * Target of the next video call, taken from the latest PopwEvent with isnow 2 and read in
     * quanxian once permissions come back.
     */
    OtoBean.ResultBean otobean;
    /**
     * Source of game items mixed into the list. It is kept across pages so its cursor carries on
     * during load-more, and it stays as it was if a later game list request fails.
     */
    private GameList gameList;
    /**
     * 0 when the pending getOtoData call is a refresh, 1 when it is a load-more; it decides
     * replace or append and whether begin is stepped back on failure.
     */
    private int refreshFlag;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initViewCreate() {

    }

    @Override
    protected void initView(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_home_oto_list.setLayoutManager(linearLayoutManager);
        rv_home_oto_list.setItemAnimator(new DefaultItemAnimator());
        srl_oto.setOnRefreshListener(this);
        initListener();
        // Must run before onRefresh, because getOtoData's callback writes to adapter and
        // updateHead reads the header view, and both are created here.
        showOtoData();

        // Starts the first page load through the same path as a pull-to-refresh.
        onRefresh();
    }

    private void initListener() {
        RxBus intanceBus = RxBus.getIntanceBus();
        Disposable disposable = intanceBus.doSubscribe(PopwEvent.class, new Consumer<PopwEvent>() {
            @Override
            public void accept(PopwEvent event) throws Exception {
                // Only events with isnow 2 start a call. A stored user_id of 0 still records the
                // target but returns before any permission request.
                if (event.isnow() == 2) {//视频专用
                    otobean = event.pos();
                    if (SPUtil.getInstance(getActivity()).getInt("user_id") == 0) {
                        //未登录时不发起通话
                        return;
                    }

                    quanxian();
                }
            }
        });
        // The subscription is registered against the fragment, which onDestroy unsubscribes.
        intanceBus.addSubscription(this, disposable);

    }


    @Override
    public void onRefresh() {
        // Back to the first page. The game list is fetched again before the chat page, so a fresh
        // interval and fresh items are used.
        refreshFlag = 0;
        begin = 1;
        getGameList();
    }


    @SuppressLint("CheckResult")
    private void getGameList() {
        RetrofitFactory.getInstance()
                .getGameList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<GameList>() {
                    @Override
                    public void accept(GameList bean) throws Exception {
                        gameList = bean;
                        getOtoData();
                        LogUtils.e("getGameList", "IntervalNum=" + gameList.getIntervalNum() + " size=" + gameList.getResult().size());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed game list still loads the chat page, using the gameList kept
                        // from before or an empty one created in getOtoData.
                        getOtoData();
                        LogUtils.e("getGameList", throwable.toString());
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void getOtoData() {
        RetrofitFactory.getInstance()
                .getOtodata(begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OtoBean>() {
                    @Override
                    public void accept(OtoBean bean) throws Exception {
                        srl_oto.setRefreshing(false);
                        if (bean.getErrorcode().equals("00000:ok")) {
                            List<OtoBean.ResultBean> result = bean.getResult();

                            ArrayList<Object> mXEasyRVBeans = new ArrayList<>();
                            // With no game list yet, an empty one is created so the interleaving
                            // below can read an interval.
                            if (gameList == null) {
                                gameList = new GameList();
                            }
                            // On a refresh the game cursor is rewound, so the same game items
                            // start again from the top.
                            if (refreshFlag == 0) {
                                gameList.toFirst();
                            }
                            int intervalNum = gameList.getIntervalNum();
                            // 每隔 intervalNum 条插入一个游戏项
                            for (int j = 0; j < result.size(); j++) {
                                // With intervalNum 5 and 20 results, a game item goes before
                                // results 5, 10 and 15, giving up to 23 entries. j > 0 keeps a
                                // game item from leading the page, intervalNum <= 0 inserts none,
                                // and j restarts at 0 on every page.
                                if (j > 0 && intervalNum > 0 && (j % intervalNum == 0)) {
                                    GameList.GameInfo next = gameList.getNext();
                                    // When getNext returns null, no game item is added at that
                                    // slot.
                                    if (next != null) {
                                        mXEasyRVBeans.add(next);
                                    }
                                }
                                mXEasyRVBeans.add(result.get(j));
                            }

                            if (refreshFlag == 0) {
                                adapter.setNewData(mXEasyRVBeans);
                            } else {
                                adapter.addDatas(mXEasyRVBeans);
                            }
                            // An empty page tells the adapter there is nothing more to load.
                            if (result.size() == 0) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            // Only the first entry of each ranking list is shown. An empty list
                            // passes null, which hides that header block.
                            OtoBean.CharmWeekRankingBean charmWeekRankingBean = null;
                            if (bean.getCharmWeekRankingList().size() > 0) {
                                charmWeekRankingBean = bean.getCharmWeekRankingList().get(0);
                            }
                            OtoBean.MetalWeekRankingBean metalWeekRankingBean = null;
                            if (bean.getMetalWeekRankingList().size() > 0) {
                                metalWeekRankingBean = bean.getMetalWeekRankingList().get(0);
                            }
                            updateHead(charmWeekRankingBean, metalWeekRankingBean);

                        } else if (bean.getErrorcode().equals("10007")) {
                            // Error code 10007 ends paging without changing begin.
                            adapter.loadMoreEnd();
                        } else {
                            // For any other error code, a failed load-more gives back its 20-row
                            // step: begin goes from 21 back to 1, so the next load-more asks for
                            // 21 again.
                            if (refreshFlag == 1) {
                                begin = begin - 20;
                            }
                            adapter.loadMoreComplete();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A network failure stops the spinner, steps a load-more offset back just
                        // as above, and lets the adapter offer a retry.
                        srl_oto.setRefreshing(false);
                        if (refreshFlag == 1) {
                            begin = begin - 20;
                        }
                        adapter.loadMoreFail();
                    }
                });
    }

    /**
     * Looks up the ranking widgets inside the header view inflated in showOtoData, so showOtoData
     * must have run. Click handlers are set again on every successful page.
     */
    private void updateHead(OtoBean.CharmWeekRankingBean charmWeekRanking, OtoBean.MetalWeekRankingBean metalWeekRanking) {
        View ll_charm_list = view.findViewById(R.id.ll_charm_list);//联盟魅力榜
        View ll_gold_master_list = view.findViewById(R.id.ll_gold_master_list);//金主榜
        ImageView iv_charm = view.findViewById(R.id.iv_charm);
        TextView iv_charm_name = view.findViewById(R.id.iv_charm_name);
        ImageView iv_gold_master = view.findViewById(R.id.iv_gold_master);
        TextView tv_gold_master_name = view.findViewById(R.id.tv_gold_master_name);
        //周榜排名
        TextView tv_charm_ranking = view.findViewById(R.id.tv_charm);
        TextView tv_gold_master_ranking = view.findViewById(R.id.tv_gold_master);

        ll_charm_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both ranking blocks open the same page in a web view. They differ only in the
                // type parameter: 0 for charm, 1 for spender.
                WebViewForNoTitleActivity.startActivity(getActivity(), "https://rank.example/rank/ranklanguage.html", "&type=0", "");
            }
        });
        ll_gold_master_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WebViewForNoTitleActivity.startActivity(getActivity(), "https://rank.example/rank/ranklanguage.html", "&type=1", "");
            }
        });
        // A null ranking hides its block; otherwise the avatar is loaded as a circle with a
        // placeholder.
        if (charmWeekRanking != null) {
            //更新联盟魅力榜
            GlideApp.with(getActivity()).load(charmWeekRanking.getHeadimg())
                    .placeholder(R.drawable.moka_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(iv_charm);
            iv_charm_name.setText(charmWeekRanking.getNickname());
            tv_charm_ranking.setText(charmWeekRanking.getRankingname());
            ll_charm_list.setVisibility(View.VISIBLE);
        } else {
            ll_charm_list.setVisibility(View.GONE);
        }

        if (metalWeekRanking != null) {
            //更新土豪金主榜
            GlideApp.with(getActivity()).load(metalWeekRanking.getHeadimg())
                    .placeholder(R.drawable.moka_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(iv_gold_master);
            tv_gold_master_name.setText(metalWeekRanking.getNickname());
            tv_gold_master_ranking.setText(metalWeekRanking.getRankingname());
            ll_gold_master_list.setVisibility(View.VISIBLE);
        } else {
            ll_gold_master_list.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the adapter over an empty list, wires load-more and item clicks, and adds the header
     * that updateHead fills in.
     */
    private void showOtoData() {
        //设置适配器
        ArrayList<Object> mXEasyRVBeans = new ArrayList<>();
        adapter = new OtoChatAdpater(rv_home_oto_list, mXEasyRVBeans);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Marks the request as an append and advances the offset before fetching; for
                // example, 1 becomes 21.
                refreshFlag = 1;
                begin = begin + 20;
                getOtoData();
            }
        });
        rv_home_oto_list.setAdapter(adapter);

        adapter.setOnRvItemClickListener(new OnRvItemClickListener<OtoBean.ResultBean>() {
            @Override
            public void onItemClick(View convertView, int position, final OtoBean.ResultBean o) {
                Intent intent = new Intent(getActivity(), AnchorsMessageActivity.class);
                // The tapped entry's user id goes to the detail screen under the extra key buixd.
                intent.putExtra("buixd", o.getUserid());
                startActivity(intent);
            }
        });

        view = View.inflate(getActivity(), R.layout.oto_add_view, null);
        adapter.addHeaderView(view);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the PopwEvent subscription registered in initListener, so no call starts after the
        // fragment is destroyed.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * 获取RecyclerView滑过的距离即滑动距离
     */
    public int getScollYDistance(RecyclerView recyclerView) {
        // Estimates the scroll distance as the first visible position times that item's height,
        // minus its top. Position 3, height 200 px and top -50 give 650. Every earlier item is
        // treated as the same height as the first visible one, and the layout manager must be a
        // LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int position = layoutManager.findFirstVisibleItemPosition();
        View firstVisiableChildView = layoutManager.findViewByPosition(position);
        int itemHeight = firstVisiableChildView.getHeight();
        return (position) * itemHeight - firstVisiableChildView.getTop();
    }

    @SuppressLint("CheckResult")//权限
    public void quanxian() {

        // Requests camera, storage and microphone together; the Boolean is true only when all
        // three are granted.
        final RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean shouquan) throws Exception {
                        if (shouquan) {
                            // The call action is built once as a video call and reused; only its
                            // container is replaced on each call.
                            if (avChatAction == null) {
                                avChatAction = new AVChatAction(AVChatType.VIDEO);
                                avChatAction.setEntranceAndConfirm(2, false);
                            }
                            // The container wraps the target user id from otobean as a P2P
                            // session.
                            avChatAction.setContainer(new Container(getActivity(), otobean.getUserid() + "", SessionTypeEnum.P2P, null));
                            avChatAction.onClick();
                        } else {
                            // If any permission is refused, a toast is shown and no call is made.
                            ToastUtils.showLongToast(getActivity(), getString(R.string.modify_user_no_add_permission));
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }
}
