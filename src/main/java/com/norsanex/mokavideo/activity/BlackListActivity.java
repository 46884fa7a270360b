package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.BlackListAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.BlackListBean;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 黑名单管理: lists the users this account has blocked; the delete button unblocks one.
 */
@XInject(contentViewId = R.layout.activity_black_list)
public class BlackListActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_black_list)
    XRecyclerView rvBlackList;
    @BindView(R.id.pb)
    FrameLayout mPb;

    private BlackListAdapter adapter;
    /**
     * One-based offset of the first row requested; load-more moves it by the page size of 20.
     */
    private int begin = 1;
    /**
     * 0 when the latest request was a refresh (the reply replaces the rows), 1 for load-more
     * (the reply is appended).
     */
    private int refreshFlag;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(getString(R.string.black_list_title));

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvBlackList.setLayoutManager(manager);
        rvBlackList.setArrowImageView(R.drawable.anim_progresbar);
        rvBlackList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // refreshFlag is set before the request because the reply reads it to choose
                // between replacing and appending rows.
                refreshFlag = 0;
                begin = 1;
                getBlackList();
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                // With a page size of 20, requests start at rows 1, 21, 41 and so on. This step
                // must match the 20 sent in getBlackList.
                begin = begin + 20;
                getBlackList();
            }

            @Override
            public void onAutoPlayVideo() {
            }

            @Override
            public void onAutoScrolled() {
            }

            @Override
            public void onBannerScrolled(int dx, int dy) {
            }
        });

        adapter = new BlackListAdapter(this, R.layout.item_black_list);
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<BlackListBean.ResultBean>() {
            @Override
            public void onItemClick(View v, int position, BlackListBean.ResultBean item) {
                // Tapping a row opens that user's page, passing uidx under the "buidx" extra.
                Intent intent = new Intent(BlackListActivity.this, FollowDetailActivity.class);
                intent.putExtra("buidx", item.getUidx());
                startActivity(intent);
            }
        });
        adapter.setOnDeleteItemClickListener(new OnItemClickListener<BlackListBean.ResultBean>() {
            @Override
            public void onItemClick(View view, int position, BlackListBean.ResultBean item) {
                deleteBlackList(item);
            }
        });
        rvBlackList.setAdapter(adapter);

        // The full-screen spinner covers only the first load. Later refreshes and load-mores use
        // the list's own indicators, and both reply paths hide it.
        mPb.setVisibility(View.VISIBLE);
        getBlackList();
    }

    private void getBlackList() {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // 20 is the page size, and onLoadMore steps begin by the same amount.
        RetrofitFactory.getInstance().getBlackList(userId, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BlackListBean>() {
                    @Override
                    public void accept(BlackListBean bean) throws Exception {
                        mPb.setVisibility(View.GONE);
                        // The refresh or load-more indicator is stopped whatever the reply says,
                        // including error codes.
                        if (refreshFlag == 0) {
                            rvBlackList.refreshComplete();
                        } else {
                            rvBlackList.loadMoreComplete();
                        }
                        // Error codes other than "00000:ok" and "10007" leave the rows unchanged
                        // and show nothing.
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            if (refreshFlag == 0) {
                                adapter.refresh(bean.getResult());
                            } else {
                                adapter.addAll(bean.getResult());
                            }
                        } else if ("10007".equals(bean.getErrorcode())) {
                            // No (more) blocked users: an empty first page clears the list.
                            if (refreshFlag == 0) {
                                adapter.clear();
                            }
                            // Marks the end of the list after an empty page, whether it came from
                            // a refresh or a load-more.
                            rvBlackList.setNoMore(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a failed request the rows stay as they were; only the indicators and
                        // spinner are reset.
                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            rvBlackList.refreshComplete();
                        } else {
                            rvBlackList.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * Unblocks by the id of the blacklist row (not the user id); the row leaves the list only after
     * a "00000:ok" reply.
     */
    private void deleteBlackList(final BlackListBean.ResultBean item) {
        RetrofitFactory.getInstance().deleteBlackList(ProxyPostHttpRequest.getInstance().deleteBlackList(item.getId()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            // Removes the row object that was passed with the click, not a
                            // position, so rows shifting in between do not matter here.
                            adapter.remove(item);
                            ToastUtils.showToast(BlackListActivity.this, getString(R.string.black_list_remove_success));
                        } else {
                            ToastUtils.showToast(BlackListActivity.this, getString(R.string.black_list_remove_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failed request is reported with the network-timeout text, whatever
                        // the cause.
                        ToastUtils.showToast(BlackListActivity.this, getString(R.string.net_time_out));
                    }
                });
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        finish();
    }
}
