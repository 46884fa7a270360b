/*
 * Shows one challenge: a header with the challenge's name, description, the owner's round avatar
 * over a blurred copy of it and a follow button, above a three-column staggered grid of the
 * challenge's videos. initView reads the cid and challengeName extras, builds the header and
 * adapter, then fires two independent requests: getChallengeData fills the header and
 * getChallengeDataList fills the grid. The grid pages 20 items at a time, with begin and
 * refreshFlag shared between the loading listener and the response handlers. Every request runs
 * off the main thread and touches views only after observeOn(mainThread). Tapping a video hands
 * the adapter's list to RecordUtil and opens VideoActivity, while the part button checks login and
 * permissions before opening RecordActivity.
 */
package com.norsanex.mokavideo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.ChallengeDetailAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.ChallengeDetailBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.CircleTransform;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * The layout id is declared through the XInject annotation rather than by a setContentView call in
 * this class.
 */
@XInject(contentViewId = R.layout.activity_challenge_detail)
public class ChallengeDetailActivity extends BaseActivity {
    private static final String TAG = ChallengeDetailActivity.class.getSimpleName();


    @BindView(R.id.rl_challenge_detail)
    RelativeLayout rlChallengeDetail;
    @BindView(R.id.rv_challenge_detail_list)
    XRecyclerView rvChallengeDetailList;
    TextView tvToolbarTitle;
    ImageView ivToolbarBack;
    TextView tvToolbarTitle1;
    protected RelativeLayout bannerChallengeDetail;
    protected TextView tvChallengeDetailName;
    protected TextView tvChallengeDetailContent;
    protected ImageView ivChallengeDetailFollow;
    protected ImageView ivChallengeDetailHead;
    protected View challengeView;
    protected String challengeName;
    protected ImageView ivHead;

    private ChallengeDetailAdapter adapter;
    /**
     * 1-based start offset sent with the video list request; it moves in steps of 20, the page
     * size, so pages start at 1, 21, 41 and so on.
     */
    private int begin = 1;
    private String cid;
    private int scaleRatio = 5; // 图片的缩放系数  
    private int blurRadius = 10; // 模糊的半径  
    /**
     * 0 means the next video response replaces the adapter's list and ends a refresh; 1 means it
     * appends and ends a load-more. Its default of 0 makes the first load from initView a replace.
     */
    private int refreshFlag;
    /**
     * True while a follow request is pending, so repeated taps don't send overlapping requests.
     */
    private boolean isAddingFollow;


    @Override
    protected void beforeInitView() {
    }


    @Override
    protected void initView() {
        StatusbarUtils.translucentStatusbar(this);

        // cid must be a decimal integer string, because each request and the video tap handler
        // parse it with Integer.parseInt, which throws on null or other text.
        cid = getIntent().getStringExtra("cid");
        challengeName = getIntent().getStringExtra("challengeName");
        StaggeredGridLayoutManager mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvChallengeDetailList.setLayoutManager(mStaggeredGridLayoutManager);
        // Inflated against the list so it gets matching layout params, but not attached;
        // addHeaderView attaches it below.
        challengeView = LayoutInflater.from(this).inflate(R.layout.content_challenge_detail_header, rvChallengeDetailList, false);
        ivChallengeDetailHead = (ImageView) challengeView.findViewById(R.id.iv_challenge_detail_head);
        RelativeLayout rlBgBanner = (RelativeLayout) challengeView.findViewById(R.id.rl_bg_banner);
        ivToolbarBack = (ImageView) challengeView.findViewById(R.id.iv_toolbar_back);
        tvToolbarTitle1 = (TextView) challengeView.findViewById(R.id.tv_toolbar_title_1);
        tvToolbarTitle = (TextView) challengeView.findViewById(R.id.tv_toolbar_title);
        bannerChallengeDetail = (RelativeLayout) challengeView.findViewById(R.id.banner_challenge_detail);
        ivChallengeDetailFollow = (ImageView) challengeView.findViewById(R.id.iv_challenge_detail_follow);
        tvChallengeDetailName = (TextView) challengeView.findViewById(R.id.tv_challenge_detail_name);
        tvChallengeDetailContent = (TextView) challengeView.findViewById(R.id.tv_challenge_detail_content);

        ivHead = (ImageView) challengeView.findViewById(R.id.iv_head);
        ivToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvToolbarTitle1.setText(getString(R.string.challenge_detail_tv_title_text));
        // The title starts from the intent's challengeName and is replaced with the server's name
        // once getChallengeData returns.
        topToolbar(challengeName);

        // Posting defers the copy until after layout, when the banner's getWidth and getHeight
        // return measured sizes instead of 0; rlBgBanner then takes exactly the banner's size.
        bannerChallengeDetail.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlBgBanner.getLayoutParams();
                layoutParams.width = bannerChallengeDetail.getWidth();
                layoutParams.height = bannerChallengeDetail.getHeight();
                rlBgBanner.setLayoutParams(layoutParams);
            }
        });
        rvChallengeDetailList.addHeaderView(challengeView);
        // Pull-to-refresh is turned off; the listener still receives load-more when the list
        // reaches its end.
        rvChallengeDetailList.setPullRefreshEnabled(false);
        rvChallengeDetailList.setArrowImageView(R.drawable.progress);
        rvChallengeDetailList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from offset 1 and replaces the list.
                refreshFlag = 0;
                begin = 1;
                getChallengeDataList();

            }

            @Override
            public void onLoadMore() {
                // The offset advances before the request so the request uses it; the error handler
                // steps it back by 20 if the page fails, so the next attempt asks for the same
                // page.
                refreshFlag = 1;
                begin += 20;
                getChallengeDataList();
            }

            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onBannerScrolled(int index, int total) {

            }
        });

        // The adapter must exist before getChallengeDataList, whose response handler calls
        // adapter.refresh or adapter.addAll.
        showChallengeDataLit();
        getChallengeData();
        getChallengeDataList();
    }

    /**
     * Loads the challenge details for the header. On 00000:ok the result list goes to
     * showChallengeData; on 10007 a no-data toast appears; any other code, or a failed request,
     * leaves the header as it is.
     */
    private void getChallengeData() {
        int userID = SPUtil.getInstance(ChallengeDetailActivity.this).getInt("user_id");
        int intCid = Integer.parseInt(cid);
        Log.e(TAG, "getChallengeData: " + intCid);
        // The request starts on a new thread, passes an empty step on an io thread, and is
        // delivered on the main thread so the header views can be updated.
        RetrofitFactory.getInstance()
                .getChallengeInfoByCid(intCid, userID)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean<ChallengeDetailBean>>() {
                    @Override
                    public void accept(BaseBean<ChallengeDetailBean> challengeDetailBeanBaseBean) throws Exception {

                    }


                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<ChallengeDetailBean>>() {
                    @Override
                    public void accept(BaseBean<ChallengeDetailBean> challengeDetailBeanBaseBean) throws Exception {
                        if (challengeDetailBeanBaseBean.getErrorcode().equals("00000:ok")) {
                            final List<ChallengeDetailBean> resultBeanlist = challengeDetailBeanBaseBean.getResult();
                            showChallengeData(resultBeanlist);
                        } else if (challengeDetailBeanBaseBean.getErrorcode().equals("10007")) {
                            ToastUtils.showToast(ChallengeDetailActivity.this, getString(R.string.moka_not_data_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Loads one page of 20 videos starting at offset begin. refreshFlag, read when the response
     * arrives, decides both which loading indicator to stop and whether the page replaces or
     * extends the list.
     */
    private void getChallengeDataList() {

        int userID = SPUtil.getInstance(ChallengeDetailActivity.this).getInt("user_id");
        int intCid = Integer.parseInt(cid);
        RetrofitFactory.getInstance()
                .getVideoInfoByCid(userID, intCid, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        Log.d(TAG, "accept: = ");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(VideoBean mVideoBean) throws Exception {
                        // The indicator is stopped before the code is checked, so it ends even
                        // when the server reports an error.
                        if (refreshFlag == 0) {
                            rvChallengeDetailList.refreshComplete();
                        } else {
                            rvChallengeDetailList.loadMoreComplete();
                        }
                        if (mVideoBean.getErrorcode().equals("00000:ok")) {
                            List<VideoBean.ResultBean> resultBeanlist = mVideoBean.getResult();
                            if (refreshFlag == 0) {
                                adapter.refresh(resultBeanlist);
                            } else {
                                adapter.addAll(resultBeanlist);
                            }
                        } else if (mVideoBean.getErrorcode().equals("10007")) {
                            // Code 10007 stops further load-more calls; the items already shown
                            // stay in the list.
                            rvChallengeDetailList.setNoMore(true);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Only a failed load-more undoes its offset step; a refresh had already
                        // set begin back to 1, so there is nothing to undo.
                        if (refreshFlag == 0) {
                            rvChallengeDetailList.refreshComplete();
                        } else {
                            rvChallengeDetailList.loadMoreComplete();
                            begin -= 20;
                        }
                    }
                });
    }


    /**
     * Creates the grid adapter and its tap handling; called once from initView before any data
     * arrives.
     */
    private void showChallengeDataLit() {
        adapter = new ChallengeDetailAdapter(this, R.layout.item_challenge_detail_list);
        adapter.setOnRvItemClickListener(new OnRvItemClickListener<VideoBean.ResultBean>() {
            @Override
            public void onItemClick(View view, int position, VideoBean.ResultBean videoBean) {
                MobclickAgent.onEvent(ChallengeDetailActivity.this, "find_010");
                // A video that isn't deleted and belongs to the current user always opens;
                // otherwise a deleted one shows the deleted toast, one with privacy 0 shows the
                // private toast, and the rest open. For example, another user's video with
                // isDelete 0 and privacy 0 is refused, while the same video of one's own opens.
                if (videoBean.getIsDelete() == 0 && videoBean.getUidx() == SPUtil.getInstance(ChallengeDetailActivity.this).getInt("user_id")) {
                    Intent intent = new Intent(ChallengeDetailActivity.this, VideoActivity.class);
                    // The whole current list is handed over through RecordUtil rather than the
                    // Intent; the extras carry only type 3, the numeric cid and the tapped
                    // position.
                    RecordUtil.instance().setVideoList(adapter.getList());
                    intent.putExtra("type", 3);
                    intent.putExtra("cid", Integer.parseInt(cid));
                    intent.putExtra("position", position);
                    startActivity(intent);
                } else if (videoBean.getIsDelete() == 1) {
                    ToastUtils.showToast(ChallengeDetailActivity.this, getString(R.string.my_delete));
                } else if (videoBean.getPrivacy() == 0) {
                    ToastUtils.showToast(ChallengeDetailActivity.this, getString(R.string.my_privacy));
                } else {
                    Intent intent = new Intent(ChallengeDetailActivity.this, VideoActivity.class);
                    RecordUtil.instance().setVideoList(adapter.getList());
                    intent.putExtra("type", 3);
                    intent.putExtra("cid", Integer.parseInt(cid));
                    intent.putExtra("position", position);
                    startActivity(intent);
                }
            }
        });
        rvChallengeDetailList.setAdapter(adapter);
    }

    /**
     * Fills the header from the first element of the result, so the list must hold at least one
     * element.
     */
    @SuppressLint("SetTextI18n")
    private void showChallengeData(final List<ChallengeDetailBean> resultBeanlist) {
        final ChallengeDetailBean resultBean = resultBeanlist.get(0);
        // The same image path feeds both the round avatar and the blurred background.
        final String HeadImg = ToolUtils.getBase(resultBean.getHeadImg());
        topToolbar(resultBean.getChallengeName());
        tvToolbarTitle1.setText(getString(R.string.challenge_detail_tv_title_text));  //挑战详情
        GlideApp.with(ChallengeDetailActivity.this)
                .load(HeadImg)
                .placeholder(R.drawable.moka_head)
                .transform(new CircleTransform(ChallengeDetailActivity.this, SizeUtils.dp2px(ChallengeDetailActivity.this, 2), ContextCompat.getColor(ChallengeDetailActivity.this, R.color.white)))
                .into(ivChallengeDetailHead);
        tvChallengeDetailName.setText("@" + resultBean.getNickName());
        tvChallengeDetailContent.setText(resultBean.getChallengeDes());
        // Tapping the name opens that user's profile page, except when uidx is 0.
        tvChallengeDetailName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (resultBean.getUidx() == 0) return;
                Intent intent = new Intent(ChallengeDetailActivity.this, FollowDetailActivity.class);
                intent.putExtra("buidx", resultBean.getUidx());
                startActivity(intent);
            }
        });
        // The follow button shows only for a non-zero sponsor, and is hidden again just below if
        // the user already follows the owner (isfollow 1) or the owner is the current user.
        if (resultBean.getSponsor() == 0) {
            ivChallengeDetailFollow.setVisibility(View.GONE);
        } else {
            ivChallengeDetailFollow.setVisibility(View.VISIBLE);
        }
        if (resultBean.getIsfollow() == 1 || resultBean.getUidx() == SPUtil.getInstance(ChallengeDetailActivity.this).getUserId())
            ivChallengeDetailFollow.setVisibility(View.GONE);
        // NoMultiClickListener filters rapid taps, and isAddingFollow also blocks a second request
        // while one is still pending.
        ivChallengeDetailFollow.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View view) {
                addFollow(resultBean);
            }
        });

//        背景设置
        Glide.with(ChallengeDetailActivity.this)
                .load(HeadImg)
                .transition(DrawableTransitionOptions.withCrossFade(1000))
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3)))
                .into(ivHead);
    }


    /**
     * Sends a follow request from the stored user_id to the challenge owner's uidx. On 00000:ok
     * the button is hidden and a success toast is shown; any other code, including null, shows the
     * failure toast.
     */
    private void addFollow(ChallengeDetailBean challenging) {
        if (isAddingFollow) return;
        int user_id = SPUtil.getInstance(ChallengeDetailActivity.this).getInt("user_id");
        RetrofitFactory.getInstance().addFollow(
                ProxyPostHttpRequest.getInstance().addFollow(user_id, challenging.getUidx()))
                .subscribeOn(Schedulers.newThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        isAddingFollow = true;
                    }


                })
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean BaseBean) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(BaseBean challengeDetailBean) throws Exception {
                        // The flag is cleared on success here and on error below, so a failed
                        // request doesn't leave the button blocked.
                        isAddingFollow = false;
                        String challengeDetailBean1 = challengeDetailBean.getErrorcode();
                        if (challengeDetailBean1 != null && challengeDetailBean1.equals("00000:ok")) {
                            ivChallengeDetailFollow.setVisibility(View.GONE);
                            ToastUtils.showToast(ChallengeDetailActivity.this, getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                        } else {
                            ToastUtils.showToast(ChallengeDetailActivity.this, getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isAddingFollow = false;

                    }
                });

    }


    /**
     * Sets the back icon and the main toolbar title; called first with the intent's name and later
     * with the server's.
     */
    private void topToolbar(String challengeName) {
        ivToolbarBack.setImageResource(R.drawable.ic_back);
        tvToolbarTitle.setText(challengeName);
    }

    /**
     * Reached through a debounced click listener. A logged-out user (user_id 0) goes to
     * LoginActivity; otherwise camera, storage and audio permissions are requested before
     * RecordActivity opens with cid and challengeName.
     */
    @OnClick(R.id.iv_challenge_detail_part)
    public void onViewClicked(View view) {
        int user_id = SPUtil.getInstance(ChallengeDetailActivity.this).getInt("user_id");
        int id = view.getId();
        if (id == R.id.iv_challenge_detail_part) {
            if (user_id == 0) {
                startActivity(new Intent(this, LoginActivity.class));
                return;
            }
            final RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions.setLogging(true);
            // RxPermissions emits a single true here only when all three permissions are granted.
            rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(@NonNull Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                // While perssion_location_f is true, which is its default, the
                                // location permissions are asked for as well, but the map turns
                                // any answer into true, so declining location never blocks
                                // recording.
                                if (SPUtil.getInstance(ChallengeDetailActivity.this).getBoolean("perssion_location_f", true)) {
                                    return rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                            .map(new Function<Boolean, Boolean>() {
                                                @Override
                                                public Boolean apply(@NonNull Boolean aBoolean) throws Exception {
                                                    return true;
                                                }
                                            });
                                } else {
                                    return Observable.just(true);
                                }
                            } else {
                                // A denial shows an explanation dialog and emits false, which the
                                // filter below drops, so nothing opens.
                                new AlertDialog.Builder(ChallengeDetailActivity.this).setMessage(getString(R.string.main_permission_content_text))
                                        .setPositiveButton(getString(R.string.main_permission_title_text), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .show();
                                return Observable.just(false);
                            }
                        }
                    })
                    .filter(new Predicate<Boolean>() {
                        @Override
                        public boolean test(@NonNull Boolean aBoolean) throws Exception {
                            return aBoolean;
                        }
                    })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(@NonNull Boolean aBoolean) throws Exception {
                            // Clearing the flag after the first successful pass means later taps
                            // skip the location request.
                            SPUtil.getInstance(ChallengeDetailActivity.this).setBoolean("perssion_location_f", false);
                            Intent intent = new Intent(ChallengeDetailActivity.this, RecordActivity.class);
                            intent.putExtra("cid", cid);
                            intent.putExtra("challengeName", challengeName);
                            // Request code 666 marks this launch in onActivityResult.
                            startActivityForResult(intent, 666);
                        }
                    });
        }
    }
}
