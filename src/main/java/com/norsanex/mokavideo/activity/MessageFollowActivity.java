/*
 * Shows a list of users for the user_id stored in shared preferences, with a follow or unfollow
 * button on each row. initView sets up the XRecyclerView and its loading listener, builds the
 * adapter, fetches page 1, and posts a message-status update whose type comes from the "stype"
 * extra. Pull-to-refresh resets begin and refreshFlag and fetches again, while load-more only
 * closes the footer. A successful follow or unfollow flips the row's isFollow flag, redraws the
 * list and sets "update_my_data" in shared preferences. Leaving sets result code 666.
 */
package com.norsanex.mokavideo.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.MessageFollowAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.FollowBean;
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

import java.util.List;

@XInject(contentViewId = R.layout.activity_message_list)
public class MessageFollowActivity extends BaseActivity {

    /**
     * Log tag used by cancelFollow's response log.
     */
    private static String TAG = "MessageFollowActivity";

    @BindView(R.id.rv_message_list)
    XRecyclerView rvMessageList;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.pb)
    FrameLayout mPb;

    /**
     * Page number sent with each list request. It starts at 1, and onRefresh sets it back to 1.
     */
    private int begin = 1;

    private MessageFollowAdapter adapter;
    /**
     * Chooses how a response is applied: 0 ends the refresh and replaces the adapter data, and any
     * other value ends load-more and appends. Both the int default and onRefresh leave it at 0.
     */
    private int refreshFlag;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {

        StatusbarUtils.enableTranslucentStatusbar(this);
        StatusbarUtils.setStatusBarTextThem(this, false);
        mPb.setVisibility(View.VISIBLE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessageList.setLayoutManager(manager);
        topToolbar(getString(R.string.msg_tv_follow_name_text));
        rvMessageList.setArrowImageView(R.drawable.anim_progresbar);
        rvMessageList.setLoadingListener(new XRecyclerView.LoadingListener() {
            //刷新监听事件
            @Override
            public void onRefresh() {
                // Resetting both values before fetching makes the response replace the list,
                // starting from page 1.
                refreshFlag = 0;
                begin = 1;
                getFollowData();
            }

            @Override
            public void onLoadMore() {
                // Load-more closes the footer straight away without requesting another page.
                rvMessageList.loadMoreComplete();
            }

            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onBannerScrolled(int state, int offset) {
            }
        });
        // showDataList must create the adapter before getFollowData, because the response callback
        // uses it.
        showDataList();
        getFollowData();
        // "stype" defaults to 0 when the intent does not carry it.
        updateStatus(getIntent().getIntExtra("stype",0));
    }

    private void showDataList() {
        adapter = new MessageFollowAdapter(this, R.layout.item_message_follow_list);
        // Row taps do nothing; only the follow button on a row is acted on.
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<FollowBean>() {
            @Override
            public void onItemClick(View v, int position, FollowBean data) {
            }
        });
        adapter.setOnFollowItemClickListener(new OnItemClickListener<FollowBean>() {
            @Override
            public void onItemClick(View v, final int position, final FollowBean data) {
                //加关注或取消关注
                if (data.getIsFollow() == 0) { //添加关注
                    addFollow(data);
                } else {
                    cancelFollow(data);
                }
            }
        });
        rvMessageList.setAdapter(adapter);
    }

    /**
     * Posts a message-status update for the stored user_id and the given type. Neither a success
     * nor an error changes the screen.
     */
    private void updateStatus(int type) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().updateMessageStatus(ProxyPostHttpRequest.getInstance().updateMessageStatus(userId,type))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Consumer<BaseBean>() {
                            @Override
                            public void accept(BaseBean bean) throws Exception {
                                if (bean.getErrorcode().equals("00000:ok")) {

                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        }
                );
    }

    private void getFollowData() {

        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (userId == 0) {
            userId = 0;
        }
        // Requests page `begin` with 20 rows for the stored user_id.
        RetrofitFactory.getInstance().getFansList(userId, begin, 20,0)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Consumer<BaseBean<FollowBean>>() {
                            @Override
                            public void accept(BaseBean<FollowBean> bean) throws Exception {
                                // Every response hides the overlay and closes whichever indicator
                                // refreshFlag says is open, before the error code is checked.
                                mPb.setVisibility(View.GONE);
                                if (refreshFlag == 0) {
                                    rvMessageList.refreshComplete();
                                } else {
                                    rvMessageList.loadMoreComplete();
                                }
                                if (bean.getErrorcode().equals("00000:ok")) {
                                    List<FollowBean> result = bean.getResult();
                                    if (refreshFlag == 0) {
                                        adapter.refresh(result);
                                    } else {
                                        adapter.addAll(result);
                                    }
                                } else if (bean.getErrorcode().equals("10007")) {
                                    // Error code 10007 marks the list as having no more rows and
                                    // leaves the adapter data unchanged.
                                    rvMessageList.setNoMore(true);
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mPb.setVisibility(View.GONE);
                                // On error only the refresh indicator is closed, whatever the
                                // value of refreshFlag.
                                rvMessageList.refreshComplete();
                            }
                        }
                );
    }

    /**
     * Set to true after each successful follow or unfollow and passed to the adapter. Nothing in
     * this class sets it back to false.
     */
    private boolean mIsFollowEnable = false;
    /**
     * Follows data's uidx on behalf of the stored user. On success the FollowBean from the row
     * callback is updated in place, and notifyDataSetChanged redraws its button.
     */
    private void addFollow(final FollowBean data) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (userId == 0) {
            userId = 0;
        }
        RetrofitFactory.getInstance().addFollow(ProxyPostHttpRequest.getInstance().addFollow(userId, data.getUidx()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Consumer<BaseBean>() {
                            @Override
                            public void accept(BaseBean bean) throws Exception {
                                String errorcode = bean.getErrorcode();
                                // A null error code counts as a failure and shows the failure
                                // toast.
                                if (errorcode != null && errorcode.equals("00000:ok")) {
                                    data.setIsFollow(1);
                                    adapter.notifyDataSetChanged();
                                    mIsFollowEnable = true;
                                    adapter.setEditFollow(mIsFollowEnable);
                                    // Records update_my_data = true in shared preferences after
                                    // the follow change.
                                    SPUtil.getInstance(MessageFollowActivity.this).setBoolean("update_my_data", true);
                                    ToastUtils.showToast(MessageFollowActivity.this, MessageFollowActivity.this.getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                                } else {
                                    ToastUtils.showToast(MessageFollowActivity.this, MessageFollowActivity.this.getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            // A thrown error leaves the row unchanged and shows no toast.
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                );
    }

    /**
     * Works like addFollow but cancels the follow: on success it sets isFollow to 0 and shows the
     * cancel toasts.
     */
    private void cancelFollow(final FollowBean item) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (userId == 0) {
            userId = 0;
        }
        RetrofitFactory.getInstance().cancelFollow(ProxyPostHttpRequest.getInstance().cancelFollow(userId, item.getUidx()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(
                        new Consumer<BaseBean>() {
                            @Override
                            public void accept(BaseBean bean) throws Exception {
                                String errorcode = bean.getErrorcode();
                                // Logs the raw error code at error level, including a null one.
                                Log.e(TAG, "accept: updateGood=" + errorcode + "---");
                                if (errorcode != null && errorcode.equals("00000:ok")) {
                                    item.setIsFollow(0);
                                    adapter.notifyDataSetChanged();
                                    mIsFollowEnable = true;
                                    adapter.setEditFollow(mIsFollowEnable);
                                    SPUtil.getInstance(MessageFollowActivity.this).setBoolean("update_my_data", true);
                                    ToastUtils.showToast(MessageFollowActivity.this, MessageFollowActivity.this.getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text));
                                } else {
                                    ToastUtils.showToast(MessageFollowActivity.this, MessageFollowActivity.this.getString(R.string.follow_detail_dialog_tv_cancel_follow_failure_text));
                                }
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        }
                );
    }

    private void topToolbar(String s) {

        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(s);
    }

    private void quit() {
        // Back press and the toolbar button both finish through here with result code 666.
        setResult(666);
        finish();
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked() {
        quit();
    }

}
