/*
 * Shows a screen for finding people to follow: a header with three invite buttons sits above a
 * pull-to-refresh list of suggested users loaded from the server. initView sets up the list and
 * header and builds the adapter before the first fetch. It then attaches the header click handlers
 * and reads the share URLs those handlers use later. The adapter's follow button calls addFollow
 * or cancelFollow based on the row's current follow state, and both update the row and set a
 * preference flag on success. Facebook share results come back through onActivityResult into the
 * callback manager, and both back paths go through quit.
 */
package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.FollowFindAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.UserBean;
import com.norsanex.mokavideo.common.OnItemClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.FaceBookShareUtils;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.UrlInfoUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@XInject(contentViewId = R.layout.activity_follow_find)
public class FollowFindActivity extends BaseActivity {

    private static String TAG = "FollowFindActivity";

    /**
     * Chooses which indicator to stop when a user-list reply arrives. 0 means a pull-to-refresh is
     * in progress and the adapter contents are replaced; 1 means load-more and the results are
     * appended.
     */
    private int refreshFlag;
    private FollowFindAdapter adapter = null;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rv_find_list)
    XRecyclerView rvFindList;
    private LinearLayout llFindPhone;
    private LinearLayout llFindFacebook;
    private LinearLayout llFindLine;
    private View followFindView;
    private int begin = 1;
    /**
     * Created in initView and given activity results with request code 273, so the Facebook SDK
     * can complete the share flow.
     */
    private CallbackManager callBackManager;
    /**
     * Base invite link filled by shareUserData; the SMS body appends the stored user id directly
     * to it.
     */
    private String shareUrl;
    /**
     * Link passed to the Facebook share helper as both URL arguments; filled by shareData, which
     * runs at the end of updateUI.
     */
    private String shareContentUrl;

    /**
     * Turns each Facebook share outcome into a toast, with a separate string for success, cancel
     * and error.
     */
    FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            ToastUtils.showToast(FollowFindActivity.this, getString(R.string.video_detail_share_text_succeed));
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(FollowFindActivity.this, getString(R.string.video_detail_share_text_cancel));
        }

        @Override
        public void onError(FacebookException error) {
            ToastUtils.showToast(FollowFindActivity.this, getString(R.string.video_detail_share_text_fail));
        }
    };

    @Override
    protected void initView() {
        // Must be set before any share starts, or onActivityResult would have no manager to
        // forward to.
        callBackManager = FaceBookShareUtils.initCallbackManager(this);
        //顶部关闭
        topToolbar(getString(R.string.find_tv_follow_top_title_text));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvFindList.setLayoutManager(layoutManager);
        // Inflated with the list as parent but not attached (false), so the layout params come
        // from the list while addHeaderView does the attaching.
        followFindView = LayoutInflater.from(this).inflate(R.layout.header_follow_find, rvFindList, false);
        llFindPhone = (LinearLayout) followFindView.findViewById(R.id.ll_find_phone);
        llFindFacebook = (LinearLayout) followFindView.findViewById(R.id.ll_find_facebook);
        llFindLine = (LinearLayout) followFindView.findViewById(R.id.ll_find_line);
        rvFindList.addHeaderView(followFindView);
        rvFindList.setArrowImageView(R.drawable.anim_progresbar);
        rvFindList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh starts again from the first page, and the reply replaces the adapter
                // contents.
                refreshFlag = 0;
                begin = 1;
                getUserData();
            }
            @Override
            public void onLoadMore() {
                // With flag 1, the next reply stops the load-more indicator and appends rows
                // instead of replacing them.
                refreshFlag = 1;
            }

            @Override
            public void onBannerScrolled(int position, int dy) {

            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onAutoPlayVideo() {

            }

        });
        // Order matters: the adapter must exist before getUserData's reply calls adapter.refresh.
        // shareUserData can run after the click handlers because shareUrl is only read when a
        // button is tapped.
        showFollowData();
        getUserData();
        updateUI();
        shareUserData();

    }

    private void updateUI() {
        // Opens an SMS composer with no recipient (the bare smsto: URI). The body is the invite
        // text, a " >" separator, shareUrl and then the stored user id; for user id 42 the body
        // ends in "42".
        llFindPhone.setOnClickListener(view -> {
            MobclickAgent.onEvent(FollowFindActivity.this, "home_009");
            Uri uri = Uri.parse("smsto:");
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", getString(R.string.find_friend_msg)+" >"+shareUrl+SPUtil.getInstance(FollowFindActivity.this).getUserId());
            startActivity(intent);
        });

        llFindFacebook.setOnClickListener(view -> {
            MobclickAgent.onEvent(FollowFindActivity.this, "home_010");
            // A network state of 0 is treated as offline, and the share is not attempted.
            if (SingletonUtils.getInstance().getNetworkState(FollowFindActivity.this) == 0) {
                ToastUtils.showToast(FollowFindActivity.this, getString(R.string.no_network));
                return;
            }
            shareFaceBook();
        });

        llFindLine.setOnClickListener(view -> {
            MobclickAgent.onEvent(FollowFindActivity.this, "home_011");
            if (SingletonUtils.getInstance().getNetworkState(FollowFindActivity.this) == 0) {
                ToastUtils.showToast(FollowFindActivity.this, getString(R.string.no_network));
                return;
            }
            // Stops with a toast if the app with this package name is not installed, so shareLine
            // is reached only when it is.
            if (!SingletonUtils.getInstance().isAPPInstalled(FollowFindActivity.this,"jp.naver.line.android")){
                ToastUtils.showToast(FollowFindActivity.this,getString(R.string.video_detail_tv_not_installed_text));
                return;
            }
            SingletonUtils.getInstance().shareLine(FollowFindActivity.this,"","line");
        });
        shareData();
    }

    private void shareData() {
        shareContentUrl = UrlInfoUtils.getShareVideoUrl(this);

    }

    private void shareUserData() {
        shareUrl = UrlInfoUtils.getShareUrl(this);
    }


    private void shareFaceBook() {
        // shareContentUrl would still be null if shareData had not run; initView prevents this by
        // calling updateUI before any click can happen.
        FaceBookShareUtils.share(FollowFindActivity.this, facebookCallback, "", "", shareContentUrl, shareContentUrl, 1);
    }

    @Override
    protected void beforeInitView() {
    }

    private void getUserData() {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if(userId == 0){
            userId = 0;
        }
        // The request runs on a new thread, moves to the io scheduler, then delivers on the main
        // thread, so the list views and adapter are touched only there.
        RetrofitFactory.getInstance()
                .getPushUser(userId).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean personCenterBean) throws Exception {
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserBean>() {
                    @Override
                    public void accept(UserBean userBean) throws Exception {
                        // The refresh or load-more indicator is completed before the error code is
                        // checked, so the spinner stops on every reply the server sends. A thrown
                        // error is handled the same way in the error consumer.
                        if (refreshFlag == 0) {
                            rvFindList.refreshComplete();
                        } else {
                            rvFindList.loadMoreComplete();
                        }
                        // Only the exact code "00000:ok" counts as success. Code "10007" marks the
                        // end of the list through setNoMore, and any other code leaves the list
                        // unchanged.
                        if (userBean.getErrorcode().equals("00000:ok")){
                            List<UserBean.ResultBean> result = userBean.getResult();
                            if (refreshFlag == 0) {
                                adapter.refresh(result);
                            } else {
                                adapter.addAll(result);
                            }
                        }else {
                            if (userBean.getErrorcode().equals("10007")){
                                rvFindList.setNoMore(true);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Stops the same indicator the success path would, then shows the
                        // no-network toast for any thrown error.
                        if (refreshFlag == 0) {
                            rvFindList.refreshComplete();
                        } else {
                            rvFindList.loadMoreComplete();
                        }
                        ToastUtils.showToast(FollowFindActivity.this, getString(R.string.no_network));
                    }
                });
    }

    private void addFollow(UserBean.ResultBean data) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // The current user's id and the row's user id are packed into the request body. The row
        // object data is captured here and changed when the reply arrives.
        okhttp3.RequestBody encryption = ProxyPostHttpRequest.getInstance().addFollow(userId, data.getUserid());
        RetrofitFactory.getInstance()
                .addFollow(encryption).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        // The check is null-safe: only "00000:ok" marks the row as followed. A
                        // null or any other code shows the failure toast and leaves isFollow
                        // unchanged.
                        if (errorcode != null && errorcode.equals("00000:ok")) {

                            adapter.setFollowEnable(true);
                            data.setFollow(true);
                            ToastUtils.showToast(FollowFindActivity.this,getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                            // Records under "update_my" in preferences that the follow state
                            // changed.
                            SPUtil.getInstance(FollowFindActivity.this).setBoolean("update_my",true);
                        } else {
                            ToastUtils.showToast(FollowFindActivity.this,getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    private void cancelFollow(UserBean.ResultBean data) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        okhttp3.RequestBody encryption = ProxyPostHttpRequest.getInstance().cancelFollow(userId, data.getUserid());
        RetrofitFactory.getInstance()
                .cancelFollow(encryption)
                .subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {

                        String errorcode = baseBean.getErrorcode();
                        // Same success handling as addFollow, except the row is set to not
                        // followed.
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            adapter.setFollowEnable(true);
                            data.setFollow(false);
                            ToastUtils.showToast(FollowFindActivity.this,getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text));
                            SPUtil.getInstance(FollowFindActivity.this).setBoolean("update_my",true);
                        } else {
                            ToastUtils.showToast(FollowFindActivity.this,getString(R.string.follow_detail_dialog_tv_cancel_follow_failure_text));

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void showFollowData() {
        // Built here, before the first fetch, and attached to the list at the end of this method.
        adapter = new FollowFindAdapter(this, R.layout.item_follow_find_list);
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<UserBean.ResultBean>() {
            @Override
            public void onItemClick(View v, int position, UserBean.ResultBean dataList) {

            }
        });
        adapter.setOnFollowItemClickListener(new OnItemClickListener<UserBean.ResultBean>() {
            @Override
            public void onItemClick(View v, int position, UserBean.ResultBean data) {
                // Checks run in order: offline first, then the user's own row, then the row's
                // current isFollow decides between unfollow and follow.
                if (SingletonUtils.getInstance().getNetworkState(FollowFindActivity.this) == 0) {
                    ToastUtils.showToast(FollowFindActivity.this, getString(R.string.no_network));
                    return;
                }
                int userId = SPUtil.getInstance(FollowFindActivity.this).getInt("user_id");
                // Tapping one's own row shows a toast and calls setFollowEnable(true) instead of
                // sending a request.
                if (userId == data.getUserid()) {
                    ToastUtils.showToast(FollowFindActivity.this, getString(R.string.find_tv_follow_top_follow_text));
                    adapter.setFollowEnable(true);
                    return;
                }
                if (data.isFollow()) {
                    cancelFollow(data);
                } else {
                    addFollow(data);
                }
            }
        });
        rvFindList.setAdapter(adapter);
    }

    private void topToolbar(String title) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 273: Facebook share request
        if (273 == requestCode){
            // Only results for that request code reach the callback manager; results with any
            // other request code are dropped here.
            callBackManager.onActivityResult(requestCode,resultCode,data);
        }
    }

    /**
     * Both back paths set result code 666 before finishing, so the caller gets the same code
     * either way.
     */
    private void quit(){
        setResult(666);
        finish();
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked(View view) {
        // Only the toolbar back icon is bound to this method, so the id check matches on every
        // call.
        int i = view.getId();
        if (i == R.id.iv_toolbar_back) {
            quit();

        }
    }


}
