/*
 * Shows a paged, pull-to-refresh list of either followed users or fans, chosen by the "type"
 * intent extra, and lets each row follow or unfollow its user. initView reads the extras, attaches
 * the adapter, loads the first page and registers the refresh and load-more callbacks. Those
 * callbacks set refreshFlag and begin, which both loaders read when their reply arrives to decide
 * between replacing and appending rows. addFollow and cancelFollow post to the server, and on
 * success flip the row's isFollow value and set the "update_my" preference to true.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.FollowUserAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 描述：我关注的/粉丝用户
 * 【获取我关注的用户列表】
 * 【取消关注】
 */
@XInject(contentViewId = R.layout.activity_follow_user)
public class FollowUserActivity extends BaseActivity {

    private static String TAG = "FollowUserActivity";

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_follow_user_list)
    XRecyclerView rvFollowUserList;
    /**
     * 0 selects the follow list and any other value the fan list; read from the "type" extra,
     * defaulting to 0.
     */
    private int type = 0;
    /**
     * 0 when the pending load is a refresh (replace rows, stop the refresh spinner), 1 when it is
     * a load-more (append rows); set by the loading listener before each request and read when the
     * reply arrives.
     */
    private int refreshFlag;
    /**
     * 1-based start position of the requested page, moved in steps of 20 to match the page size
     * sent to the server: 1, 21, 41 and so on.
     */
    private int begin = 1;
    /**
     * Taken from the "buidx" extra (0 if absent) and passed unchanged to both list requests.
     */
    private int buidxid;
    private FollowUserAdapter adapter;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {

        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        buidxid = intent.getIntExtra("buidx", 0);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFollowUserList.setLayoutManager(manager);

        // The adapter must exist before the first load, because the load callbacks call
        // adapter.refresh or adapter.addAll.
        showFollowData();

        if (type == 0) {
            topToolbar(getString(R.string.follow_user_tv_follow_title_text));
            getFollowData();
        } else {
            topToolbar(getString(R.string.follow_user_tv_fans_title_text));
            getFansData();
        }

        rvFollowUserList.setArrowImageView(R.drawable.anim_progresbar);
        rvFollowUserList.setLoadingListener(new XRecyclerView.LoadingListener() {

            @Override
            public void onRefresh() {
                // A refresh always restarts from the first window, so rows loaded earlier are
                // replaced rather than appended.
                refreshFlag = 0;
                begin = 1;
                if (type == 0) {
                    getFollowData();
                } else {
                    getFansData();
                }
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                // Advances to the next 20-row window; if this request fails, the error handler
                // subtracts 20 again so the next attempt asks for the same window.
                begin += 20;
                if (type == 0) {
                    getFollowData();
                } else {
                    getFansData();
                }
            }

            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onBannerScrolled(int position, int direction) {

            }
        });
    }

    /**
     * Set to true after any successful follow or unfollow and handed to the adapter's
     * setEditFollow; nothing here resets it to false.
     */
    private boolean mIsFollowEnable = false;

    private void showFollowData() {

        adapter = new FollowUserAdapter(FollowUserActivity.this, R.layout.item_follow_user_list);
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<FollowBean>() {
            @Override
            public void onItemClick(View view, int position, FollowBean data) {

            }
        });
        adapter.setOnFollowItemClickListener(new OnItemClickListener<FollowBean>() {
            @Override
            public void onItemClick(View view, int pos, FollowBean data) {

                int user_id = SPUtil.getInstance(FollowUserActivity.this).getInt("user_id");
                // A row whose userid equals the stored "user_id" is the signed-in user: the
                // clicked button is hidden and a toast shown, and no request is sent.
                if (user_id == data.getUserid()) {
                    view.setVisibility(View.GONE);
                    ToastUtils.showToast(FollowUserActivity.this, getString(R.string.find_tv_follow_top_follow_text));
                    adapter.setEditFollow(true);
                } else {
                    // isFollow 0 means not yet followed, so the click follows; any other value
                    // unfollows.
                    if (data.getIsFollow() == 0) {
                        addFollow(data);
                    } else {
                        cancelFollow(data);
                    }
                }
            }
        });
        rvFollowUserList.setAdapter(adapter);
    }

    /**
     * Sends a follow request built from the stored user id and the row's uidx. A reply whose
     * errorcode is "00000:ok" marks the row followed, enables editing on the adapter and sets
     * "update_my" to true; any other code, including null, shows the failure toast.
     */
    private void addFollow(final FollowBean data) {

        final int user_id = SPUtil.getInstance(this).getInt("user_id");
        // Subscribed on a new thread, the log step runs on an io thread, and the result consumer
        // runs on the main thread because it touches the adapter and shows toasts.
        RetrofitFactory.getInstance().addFollow(ProxyPostHttpRequest.getInstance().addFollow(
                (user_id == 0 ? 0 : user_id), data.getUidx()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        Log.d(TAG, "accept: = ");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            data.setIsFollow(1);
                            mIsFollowEnable = true;
                            adapter.setEditFollow(mIsFollowEnable);
                            ToastUtils.showToast(FollowUserActivity.this, getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                            SPUtil.getInstance(FollowUserActivity.this).setBoolean("update_my", true);
                        } else {
                            ToastUtils.showToast(FollowUserActivity.this, getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Mirrors addFollow against the unfollow request; on "00000:ok" it sets the row's isFollow
     * back to 0.
     */
    private void cancelFollow(final FollowBean data) {

        final int user_id = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().cancelFollow(ProxyPostHttpRequest.getInstance().cancelFollow(
                (user_id == 0 ? 0 : user_id), data.getUidx()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        Log.d(TAG, "accept: = ");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            data.setIsFollow(0);
                            mIsFollowEnable = true;
                            adapter.setEditFollow(mIsFollowEnable);
                            ToastUtils.showToast(FollowUserActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text));
                            SPUtil.getInstance(FollowUserActivity.this).setBoolean("update_my", true);
                            // The flag is read back only to log it.
                            boolean b = SPUtil.getInstance(FollowUserActivity.this).getBoolean("update_my", false);
                            Log.e(TAG, "accept: 1" + b);
                        } else {
                            ToastUtils.showToast(FollowUserActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 获取我关注的用户
     */
    private void getFollowData() {

        int user_id = SPUtil.getInstance(this).getInt("user_id");
        int userId = user_id == 0 ? 0 : user_id;
        // Requests 20 rows starting at begin for the current user and buidxid.
        RetrofitFactory.getInstance().getFollowList(userId, begin, 20, buidxid)
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.io())
            .doOnNext(new Consumer<BaseBean<FollowBean>>() {
                @Override
                public void accept(BaseBean<FollowBean> baseBean) throws Exception {
                    Log.d(TAG, "accept: = ");
                }
            }).observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseBean<FollowBean>>() {
                @Override
                @SuppressLint("SetTextI18n")
                public void accept(BaseBean<FollowBean> baseBean) throws Exception {

                    // The spinner matching the request kind is stopped before the errorcode is
                    // checked, so it stops for success and failure codes alike.
                    if (refreshFlag == 0) {
                        rvFollowUserList.refreshComplete();
                    } else {
                        rvFollowUserList.loadMoreComplete();
                    }
                    // "00000:ok" fills the list (refresh replaces, load-more appends); "10007"
                    // marks the end so load-more stops; any other code leaves the rows as they
                    // were.
                    if (baseBean.getErrorcode().equals("00000:ok")) {
                        List<FollowBean> result = baseBean.getResult();
                        if (refreshFlag == 0) {
                            adapter.refresh(result);
                        } else {
                            adapter.addAll(result);
                        }
                    } else if (baseBean.getErrorcode().equals("10007")) {
                        rvFollowUserList.setNoMore(true);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    // On a network error a failed load-more moves begin back by 20, e.g. from 41
                    // to 21, so the next scroll retries the same window; a failed refresh leaves
                    // begin at 1.
                    if (refreshFlag == 0) {
                        rvFollowUserList.refreshComplete();
                    } else {
                        rvFollowUserList.loadMoreComplete();
                        begin -= 20;
                    }
                }
            });
    }

    /**
     * Same paging and reply handling as getFollowData, but against the fan list request and
     * without the logging step.
     */
    private void getFansData() {

        int user_id = SPUtil.getInstance(this).getInt("user_id");
        int userId = user_id == 0 ? 0 : user_id;
        RetrofitFactory.getInstance().getFansList(userId, begin, 20, buidxid)
            .subscribeOn(Schedulers.newThread())
            .observeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<BaseBean<FollowBean>>() {
                @Override
                @SuppressLint("SetTextI18n")
                public void accept(BaseBean<FollowBean> baseBean) throws Exception {

                    if (refreshFlag == 0) {
                        rvFollowUserList.refreshComplete();
                    } else {
                        rvFollowUserList.loadMoreComplete();
                    }
                    if (baseBean.getErrorcode().equals("00000:ok")) {
                        List<FollowBean> result = baseBean.getResult();
                        if (refreshFlag == 0) {
                            adapter.refresh(result);
                        } else {
                            adapter.addAll(result);
                        }
                    } else if (baseBean.getErrorcode().equals("10007")) {
                        rvFollowUserList.setNoMore(true);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    if (refreshFlag == 0) {
                        rvFollowUserList.refreshComplete();
                    } else {
                        rvFollowUserList.loadMoreComplete();
                        begin -= 20;
                    }
                }
            });
    }

    /**
     * Sets the toolbar's back icon and its title text.
     */
    private void topToolbar(String title) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);

    }


    /**
     * The toolbar back icon and the system back key both end the activity through quit.
     */
    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        quit();
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    private void quit() {
        finish();
    }
}
