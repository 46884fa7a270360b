/*
 * Shows another user's profile page, chosen by the "buidx" intent extra or by a "user_id" query
 * parameter on the launching URI, and lets the viewer follow, chat, report, block or share that
 * user. Each onResume hides both layouts, resets paging and fetches the profile, the first page of
 * the user's works and the first page of liked videos. When getIsradiohots() returns 1 the profile
 * shows in main_content, with a banner, a tab pager and a bottom menu. Otherwise it shows in rl,
 * where one staggered grid switches between the works list and the likes list under an inflated
 * header. Many handlers read element 0 of mResultBeanList, which stays null until the profile
 * request succeeds.
 */
package com.norsanex.mokavideo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.HomeFragmentPagerAdapter;
import com.norsanex.mokavideo.adapter.WorkAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.HostImageBean;
import com.norsanex.mokavideo.bean.OtherUserBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.dialog.VideoShareDialog;
import com.norsanex.mokavideo.fragment.DataFragment;
import com.norsanex.mokavideo.fragment.LikesFragment;
import com.norsanex.mokavideo.fragment.WorksFragment;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.session.action.AVChatAction;
import com.norsanex.mokavideo.session.action.AVChatType;
import com.norsanex.mokavideo.utils.FaceBookShareUtils;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mokavideo.utils.GlideImageLoader;
import com.norsanex.mokavideo.utils.InitView;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.CircleImageView;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.norsanex.mutils.DataCleanManager;
import com.norsanex.mutils.NumberUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.TimeUtils;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.UrlInfoUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.activity.PrepareLiveBroadCastActivity;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhihu.matisse.GlideApp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

/**
 * The layout comes from the XInject annotation, not from a setContentView call in this class.
 * Implementing OnBannerListener lets initBaner pass this activity as the banner's click listener.
 */
@XInject(contentViewId = R.layout.activity_follow_detail)
public class FollowDetailActivity extends BaseActivity implements OnBannerListener {
    /**
     * Grid used by the rl layout. Its first row is the inflated followView header, and its loading
     * listener drives refresh and load-more for whichever list flag selects.
     */
    @BindView(R.id.rv_follow_list)
    XRecyclerView rvFollowList;
    /**
     * One adapter serves both the works list and the likes list. The flag passed with each data
     * call says which list is being shown, so the data must match the current tab.
     */
    private WorkAdapter workAdapter;
    protected View followView;
    /**
     * Built once in initView and reused each time the block confirmation is shown from the
     * more-options menu.
     */
    private AlertDialog.Builder builderBlack;
    private static final String TAG = FollowDetailActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.iv_toolbar_next)
    ImageView ivToolbarNext;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    private LinearLayout ll_self_detail;
    private View ivEdit;
    private View rlMsgOthers;
    private View tvMsg;
    private View ivMore;
    protected RelativeLayout rl_follow_words_link;
    protected TextView tv_follow_words_link;
    /**
     * Set to false when a follow or unfollow request starts and back to true in both the success
     * and error handlers. This stops a second tap from sending another request while one is
     * pending.
     */
    private boolean isFollowEnable = true;
    /**
     * 返回：当前用户是否关注了当前用户
     */
    private boolean isFollowAuthor = false;
    /**
     * Created in openTaskForSendMessage. onBackPressed drops any pending delayed message through
     * it.
     */
    private Handler uiHandler;
    private AlertDialog mInfoDialog;
    /**
     * Video taken from RecordUtil before the views are built, so it may be null. Follow changes
     * are copied into it, and shareData reads it to pick the share URL.
     */
    private VideoBean.ResultBean videoBean;
    /**
     * Id of the profile being shown. It defaults to 0 when no extra is given; getUserInfo,
     * getOtherWorks and loadFragment return early for 0.
     */
    private int buidx;
    /**
     * Prefix set by shareData in onResume. The shared link is this prefix followed by the
     * profile's user id.
     */
    private String shareUrl = null;
    private CallbackManager callBackManager;
    /**
     * 1-based start offset for the works request, moved in steps of 20. Example: refresh sets it
     * to 1, and two load-mores ask for 21 and then 41.
     */
    private int begin = 1;
    /**
     * Same paging scheme as begin, but for the liked-videos request.
     */
    private int LikeBegin = 1;
    private List<BaseFragment> fragmentList = new ArrayList<>();
    /**
     * 0 means the last request was a refresh and 1 means a load-more. Both list requests share it
     * to decide whether to replace or append and which completion call the grid needs.
     */
    private int refreshFlag;
    private HomeFragmentPagerAdapter pagerAdapter;
    private DataFragment dataFragment;
    private WorksFragment worksFragment;
    private LikesFragment likesFragment;

    /**
     * Receives the result of the Facebook share dialog opened by shareFaceBook and shows a
     * success, cancel or failure toast.
     */
    FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {

        @Override
        public void onSuccess(Sharer.Result result) {

            ToastUtils.showToast(FollowDetailActivity.this, FollowDetailActivity.this.getString(R.string.video_detail_share_text_succeed));

        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(FollowDetailActivity.this, FollowDetailActivity.this.getString(R.string.video_detail_share_text_cancel));
        }

        @Override
        public void onError(FacebookException error) {
            ToastUtils.showToast(FollowDetailActivity.this, FollowDetailActivity.this.getString(R.string.video_detail_share_text_fail));
        }
    };

    /**
     * Profile record at index 0 of the latest response. It is set in both layout branches of
     * getUserInfo, and onClickFollow does nothing until it is non-null.
     */
    private OtherUserBean.ResultBean userinfoBean;
    /**
     * Works fetched so far, in grid order. A refresh replaces it with the response list and a
     * load-more appends to it.
     */
    private List<VideoBean.ResultBean> workList;
    /**
     * Liked videos fetched so far, kept in step with the grid in the same way as workList.
     */
    private List<VideoBean.ResultBean> likeList;
    /**
     * Selected grid tab, WORK or LIKE. initView starts it at WORK, and the loading listener and
     * item clicks branch on it.
     */
    private int flag;
    private static final int WORK = 1;
    private static final int LIKE = 2;
    private AVChatAction avChatAction;
    @BindView(R.id.ll_likes)
    LinearLayout ll_likes;
    @BindView(R.id.ll_works)
    LinearLayout ll_works;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.ll_guanzhu)
    LinearLayout ll_guanzhu;
    @BindView(R.id.viewpager_other)
    ViewPager viewpager_other;
    @BindView(R.id.tv_works)
    TextView tv_works;
    @BindView(R.id.tv_likes)
    TextView tv_likes;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.view_data_line)
    View view_data_line;
    @BindView(R.id.view_works_line)
    View view_works_line;
    @BindView(R.id.view_likes_line)
    View view_likes_line;
    @BindView(R.id.tv_live_state)
    TextView tvLiveState;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_statle)
    TextView tv_statle;
    @BindView(R.id.tv_title_user_name)
    TextView tv_title_user_name;
    @BindView(R.id.tv_works_num)
    TextView tv_works_num;
    @BindView(R.id.tv_likes_num)
    TextView tv_likes_num;
    @BindView(R.id.iv_anchers_more)
    ImageView iv_anchers_more;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tv_follow_detail_follow_count)
    TextView tv_follow_detail_follow_count;
    @BindView(R.id.tv_follow_detail_like_count)
    TextView tv_follow_detail_like_count;
    @BindView(R.id.tv_follow_detail_zan_count)
    TextView tv_follow_detail_zan_count;
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.main_content)
    CoordinatorLayout main_content;
    @BindView(R.id.iv_FollowDetailFollow)
    ImageView iv_FollowDetailFollow;
    @BindView(R.id.tv_FollowDetailFollow)
    TextView tv_FollowDetailFollow;
    @BindView(R.id.iv_zan)
    ImageView iv_anchers_zan;
    @BindView(R.id.iv_fans)
    ImageView iv_anchers_fans;
    @BindView(R.id.iv_follow)
    ImageView iv_anchers_follow;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    /**
     * Header views found inside followView in initUi. They are separate from the bound views of
     * similar names in the anchor layout.
     */
    protected ImageView ivFollowDetailFollow;
    protected CircleImageView ivHead;
    protected NumberTextView tvFollowDetailFollowCount,
            tvFollowDetailLikeCount, tvFollowDetailZanCount;//关注数量，点赞数量
    protected TextView tvFollowDetailContent;//内容
    protected TextView tvFollowWordsCount;//作品数量
    protected RelativeLayout rlFollowDetailFollow, rlFollowDetailLike;//关注，获赞
    protected TextView tvIdName;
    protected ImageView iv_like;
    protected ImageView iv_fans;
    protected ImageView iv_follow;
    /**
     * Alpha the toolbar was last animated to. It is used as the start value of the next
     * AlphaAnimation and starts at 0f.
     */
    float oldAlpha;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.ll_sex_year)
    LinearLayout llSexyear;
    @BindView(R.id.ll_living_bottom_menu)
    View llLivingBottomMenu;
    @BindView(R.id.ll_dibu)
    LinearLayout ll_dibu;
    /**
     * Response list from the last successful profile fetch. Callers read element 0 as the profile
     * record.
     */
    private List<OtherUserBean.ResultBean> mResultBeanList;

    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.tv_year)
    TextView tv_Year;
    @BindView(R.id.sex_user)
    ImageView sexUser;
    @BindView(R.id.tv_xingzuo)
    TextView tv_Xingzuo;
    /**
     * 显示地址
     */
    @BindView(R.id.tv_location)
    TextView tv_Location;
    /**
     * 用户等级
     */
    @BindView(R.id.tvUserLevel)
    TextView tvUserLevel;
    /**
     * 主播等级
     */
    @BindView(R.id.tvAnchorLevel)
    TextView tvAnchorLevel;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    /**
     * Header copies of the age, constellation, location and sex views. updateHeader fills these,
     * while updateAncher fills the bound views with the same ids.
     */
    private TextView tvYear;
    private TextView tvXingzuo;
    private TextView tvLocation;
    private ImageView sex_user;
    private ImageView iv_user_sex;
    private LinearLayout ll_sex_year;
    /**
     * Progress view inside the header. initView shows it, and the first list response or error
     * hides it.
     */
    FrameLayout mPb;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * Banner image paths. RequestImages clears and refills the list before initBaner hands it to
     * the banner.
     */
    ArrayList<String> imagesList = null;


    /**
     * Creates the empty lists before any request so later clear and addAll calls have a target.
     */
    @Override
    protected void beforeInitView() {
        videoBean = RecordUtil.instance().getVideoBean();
        workList = new ArrayList<>();
        likeList = new ArrayList<>();

        //初始化相关图片
        imagesList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        // 1 is the value of WORK, so the grid starts on the works tab.
        flag = 1;
        StatusbarUtils.enableTranslucentStatusbar(this);
        StatusbarUtils.setStatusBarTextThem(this, false);
        callBackManager = FaceBookShareUtils.initCallbackManager(this);
        builderBlack = new AlertDialog.Builder(this);
        Intent otherIntent = getIntent();
        // Missing extra gives 0, which blocks the profile and works requests until a URI parameter
        // supplies an id.
        buidx = otherIntent.getIntExtra("buidx", 0);

        // an external link may carry the user id as a query parameter
        Uri otherAppUri = otherIntent.getData();
        if (otherAppUri != null) {
            String otherAppBuidxStr = otherAppUri.getQueryParameter("user_id");
            if (!TextUtils.isEmpty(otherAppBuidxStr)) {
                try {
                    // A value that does not parse is ignored, so the intent extra stays in effect.
                    buidx = Integer.parseInt(otherAppBuidxStr);
                } catch (Exception e) {
                }
            }
        }


        // initUi must come first: showData sets a listener on the adapter it creates, and mPb is
        // looked up inside its header.
        initUi();

        initToolbar();

        showData();
        mPb.setVisibility(View.VISIBLE);


        initAppbar();
    }

    /**
     * Installs a drag callback whose canDrag always returns true, so the app bar scrolls when it
     * is dragged directly. This relies on the app bar's layout params carrying an
     * AppBarLayout.Behavior.
     */
    public void initAppbar() {
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }


    private void initUi() {
        // Three columns, filled vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvFollowList.setLayoutManager(layoutManager);
        workAdapter = new WorkAdapter(this, 0);
        // Inflating against the grid without attaching gives the header the grid's layout params.
        // addHeaderView then places it.
        followView = LayoutInflater.from(this).inflate(R.layout.content_follow_detail_header, rvFollowList, false);
        ivHead = followView.findViewById(R.id.iv_head);
        tvFollowDetailFollowCount = followView.findViewById(R.id.tv_follow_detail_follow_count);
        tvFollowDetailLikeCount = followView.findViewById(R.id.tv_follow_detail_like_count);
        tvFollowDetailZanCount = followView.findViewById(R.id.tv_follow_detail_zan_count);
        ivFollowDetailFollow = followView.findViewById(R.id.iv_follow_detail_follow);
        tvFollowDetailContent = followView.findViewById(R.id.tv_follow_detail_content);
        tvFollowWordsCount = followView.findViewById(R.id.tv_follow_words_count);
        rlFollowDetailFollow = followView.findViewById(R.id.rl_follow_detail_follow);
        rlFollowDetailLike = followView.findViewById(R.id.rl_follow_detail_like_);
        tvIdName = followView.findViewById(R.id.tv_id_name);
        rl_follow_words_link = followView.findViewById(R.id.rl_follow_words_link);
        tv_follow_words_link = followView.findViewById(R.id.tv_follow_words_link);

        iv_like = followView.findViewById(R.id.iv_like);
        iv_fans = followView.findViewById(R.id.iv_fans);
        iv_follow = followView.findViewById(R.id.iv_follow);
        ivEdit = followView.findViewById(R.id.iv_edit);
        rlMsgOthers = followView.findViewById(R.id.rl_msg_others);
        // The message row is shown only on someone else's profile. The comparison uses the
        // logged-in id stored under "user_id".
        if (buidx != SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id")) {
            rlMsgOthers.setVisibility(View.VISIBLE);
        }
        mPb = followView.findViewById(R.id.pb);
        ivMore = followView.findViewById(R.id.iv_more);
        tvYear = followView.findViewById(R.id.tv_year);
        sex_user = followView.findViewById(R.id.sex_user);
        tvXingzuo = followView.findViewById(R.id.tv_xingzuo);
        tvLocation = followView.findViewById(R.id.tv_location);
        tvMsg = followView.findViewById(R.id.tv_msg);
        ivMore = followView.findViewById(R.id.iv_more);
        ll_sex_year = followView.findViewById(R.id.ll_sex_year);
        iv_user_sex = followView.findViewById(R.id.iv_user_sex);
        ll_self_detail = followView.findViewById(R.id.ll_self_detail);
        // The header must be added before setAdapter so the grid puts it above the adapter's
        // items.
        rvFollowList.addHeaderView(followView);
        rvFollowList.setArrowImageView(R.drawable.anim_progresbar);
        rvFollowList.setAdapter(workAdapter);


        // Opens a one-to-one chat with the profile user through the chat UI kit. A visitor who is
        // not logged in goes to LoginActivity instead. The analytics event is sent in both cases.
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ToolUtils.isLogin(FollowDetailActivity.this)) {
                    startActivity(new Intent(FollowDetailActivity.this, LoginActivity.class));
                } else {
                    String name = null;
                    // The nickname stays null when the profile has not loaded yet; the session is
                    // still opened with the numeric id.
                    if (mResultBeanList != null) {
                        OtherUserBean.ResultBean resultBean = mResultBeanList.get(0);
                        if (resultBean != null) {
                            name = resultBean.getNickname();
                        }
                    }

                    NimUIKit.startP2PSession(FollowDetailActivity.this, String.valueOf(buidx), name);
                }
                MobclickAgent.onEvent(FollowDetailActivity.this, "chat_01");
            }
        });

        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreInfo();
                MobclickAgent.onEvent(FollowDetailActivity.this, "me_009");
            }
        });

        // Switches the grid to the cached liked videos. When getCheck_love() is nonzero, another
        // viewer gets the permission toast; the owner switches normally. The colors mark the likes
        // label active and the works label inactive.
        rl_follow_words_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultBeanList == null) {
                    return;
                }
                if (mResultBeanList.get(0).getCheck_love() != 0) {
                    if (buidx != SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id")) {
                        if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == mResultBeanList.get(0).getUserid()) {
                            flag = LIKE;
                            workAdapter.addRefreshDatas(likeList, flag);
                            workAdapter.setHeaderView(null);
                            tvFollowWordsCount.setTextColor(Color.parseColor("#000000"));
                            tv_follow_words_link.setTextColor(Color.parseColor("#FF2C55"));
                        } else {
                            ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                        }
                    } else {
                        flag = LIKE;
                        workAdapter.addRefreshDatas(likeList, flag);
                        workAdapter.setHeaderView(null);
                        tvFollowWordsCount.setTextColor(Color.parseColor("#000000"));
                        tv_follow_words_link.setTextColor(Color.parseColor("#FF2C55"));
                    }
                } else {
                    flag = LIKE;
                    workAdapter.addRefreshDatas(likeList, flag);
                    workAdapter.setHeaderView(null);
                    tvFollowWordsCount.setTextColor(Color.parseColor("#000000"));
                    tv_follow_words_link.setTextColor(Color.parseColor("#FF2C55"));
                }


            }
        });

        // Switches the grid back to the cached works. No request is made; workList is shown as it
        // was last filled.
        tvFollowWordsCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_follow_words_link.setTextColor(Color.parseColor("#000000"));
                tvFollowWordsCount.setTextColor(Color.parseColor("#FF2C55"));
                flag = WORK;
                workAdapter.addRefreshDatas(workList, flag);
                workAdapter.setHeaderView(null);
            }
        });

        // Pull-to-refresh restarts the current tab at offset 1 and also refetches the profile.
        // Load-more only moves that tab's offset forward by 20.
        rvFollowList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshFlag = 0;
                if (flag == WORK) {
                    begin = 1;
                    getOtherWorks();
                } else {
                    LikeBegin = 1;
                    RequestLike();
                }
                getUserInfo();
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                if (flag == WORK) {
                    // Example: offset 1 becomes 21. If the request fails, the error handler
                    // subtracts 20 again so the same page is retried next time.
                    begin = begin + 20;
                    getOtherWorks();
                } else {
                    LikeBegin = LikeBegin + 20;
                    RequestLike();
                }
            }

            // These three methods belong to the listener interface and have no use on this page.
            @Override
            public void onBannerScrolled(int flag, int position) {

            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onAutoPlayVideo() {

            }
        });

    }


    /**
     * Butter Knife click handler for the toolbar back icon and the fans and follow rows. The rows
     * open FollowUserActivity with type 1 for fans or type 0 for follows, unless the matching
     * check flag is nonzero and the viewer is not the owner.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.ll_fans, R.id.ll_follow})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                onBackPressed();
                break;
            case R.id.ll_fans:
                // A nonzero getCheck_fans() limits the fans list to the profile owner.
                if (mResultBeanList.get(0).getCheck_fans() != 0) {
                    if (buidx != SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id")) {
                        ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    } else {
                        Intent intentData = new Intent(FollowDetailActivity.this, FollowUserActivity.class);
                        intentData.putExtra("type", 1);
                        intentData.putExtra("buidx", mResultBeanList.get(0).getUserid());
                        startActivityForResult(intentData, 333);
                    }
                } else {
                    Intent intentData = new Intent(FollowDetailActivity.this, FollowUserActivity.class);
                    intentData.putExtra("type", 1);
                    intentData.putExtra("buidx", mResultBeanList.get(0).getUserid());
                    startActivityForResult(intentData, 333);
                }
                break;
            case R.id.ll_follow:
                // Same rule as the fans row, using getCheck_focus() and type 0.
                if (mResultBeanList.get(0).getCheck_focus() != 0) {
                    if (buidx != SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id")) {
                        ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    } else {
                        Intent intent = new Intent(FollowDetailActivity.this, FollowUserActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("buidx", mResultBeanList.get(0).getUserid());
                        startActivityForResult(intent, 333);
                    }
                } else {
                    Intent intent = new Intent(FollowDetailActivity.this, FollowUserActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("buidx", mResultBeanList.get(0).getUserid());
                    startActivityForResult(intent, 333);
                }
                break;

        }


    }

    /**
     * Fills the rl layout header from element 0 of mResultBeanList. It sets the follow button,
     * avatar, counters, id, age and sex, constellation, location, works and likes labels,
     * signature, click listeners and lock icons. It needs a non-empty mResultBeanList.
     */
    private void updateHeader() {
        // An isFollow value of 0 means the viewer does not follow this user. isFollowAuthor is
        // kept in step because onClickFollow uses it to choose follow or unfollow.
        if (mResultBeanList.get(0).getIsFollow() == 0) {
            isFollowAuthor = false;
            ivFollowDetailFollow.setImageResource(R.drawable.ic_self_add_focus);
            ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
        } else {
            isFollowAuthor = true;
            ivFollowDetailFollow.setImageResource(R.drawable.ic_self_focused);
            ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
        }
        OtherUserBean.ResultBean result = mResultBeanList.get(0);


        //头像
        String userHeadImg = result.getHeadimg();
        topToolbar(result.getNickname());


        // The stored head image value is passed through ToolUtils.getBase before Glide loads it,
        // and Glide draws it with a circle transform.
        String base64 = ToolUtils.getBase(userHeadImg);
        GlideApp.with(this).load(base64).transform(new GlideCircleTransform(this)).into(ivHead);
        //关注数量
        tvFollowDetailFollowCount.setText(String.valueOf(result.getFollowNum()));
        //点赞数量
        tvFollowDetailZanCount.setText(String.valueOf(result.getZanNum()));
        //粉丝数量
        tvFollowDetailLikeCount.setText(String.valueOf(result.getFansNum()));


        //ID
        tvIdName.setText(getString(R.string.my_ID) + String.valueOf(result.getUserid()));
        //根据出生年月日来计算星座和年龄
        String userBornDate = result.getUserborn();
        if (!TextUtils.isEmpty(userBornDate)) {
            // Expects "year-month-day": index 1 and 2 give the constellation and index 0 the birth
            // year. A value with fewer than three parts, or with non-numeric parts, makes parseInt
            // or the index throw.
            String[] split = userBornDate.split("-");
            String xingzuo = TimeUtils.getConstellation(this, Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            tvXingzuo.setText(xingzuo);
            // Age is the current year minus the birth year, with no month or day correction. A
            // birth year equal to the current year gives 0.
            int year = Integer.parseInt(TimeUtils.getCurrentYear()) - Integer.parseInt(split[0]);
            // With an age of 0 the combined sex-and-age chip is hidden and only the standalone sex
            // icon is shown.
            if (year == 0) {
                ll_sex_year.setVisibility(View.GONE);
                iv_user_sex.setVisibility(View.VISIBLE);
                if (result.getUsersex() == 0) {
                    iv_user_sex.setImageResource(R.drawable.ic_self_female);
                } else if (result.getUsersex() == 1) {
                    iv_user_sex.setImageResource(R.drawable.ic_self_male);
                }
            } else {
                ll_sex_year.setVisibility(View.VISIBLE);
                iv_user_sex.setVisibility(View.GONE);
                if (result.getUsersex() == 0) {
                    sex_user.setBackgroundResource(R.drawable.ic_self_female);
                    sex_user.setVisibility(View.VISIBLE);
                } else if (result.getUsersex() == 1) {
                    sex_user.setBackgroundResource(R.drawable.ic_self_male);
                    sex_user.setVisibility(View.VISIBLE);
                } else {
                    sex_user.setVisibility(View.GONE);
                }
                tvYear.setText("" + year);
                // setBackgroundTintList exists only from API 21, so older devices keep the default
                // chip backgrounds.
                if (Build.VERSION.SDK_INT>=21) {
                    ll_sex_year.setBackgroundTintList(getResources().getColorStateList(R.color.my_sex));
                    tvXingzuo.setBackgroundTintList(getResources().getColorStateList(R.color.my_xingzuo));
                }
            }
        } else {
            ll_sex_year.setVisibility(View.GONE);
            tvXingzuo.setVisibility(View.GONE);
        }
        // Runs whatever the birth date is, so the sex icon inside the chip is set even when the
        // date is empty.
        if (result.getUsersex() == 0) {
            sex_user.setBackgroundResource(R.drawable.ic_self_female);
            sex_user.setVisibility(View.VISIBLE);
        } else if (result.getUsersex() == 1) {
            sex_user.setBackgroundResource(R.drawable.ic_self_male);
            sex_user.setVisibility(View.VISIBLE);
        } else {
            sex_user.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(result.getUserarea())) {
            ll_location.setVisibility(View.VISIBLE);
            //地址
            tvLocation.setText(result.getUserarea());
        } else {
            ll_location.setVisibility(View.GONE);
        }

        //作品数量
        tvFollowWordsCount.setText(getString(R.string.my_works_type_name_text) + NumberUtils.getNumberFormatText(result.getVideoNum() + ""));
        //喜欢
        tv_follow_words_link.setText(getString(R.string.my_like_type_name_text) + NumberUtils.getNumberFormatText(result.getLoveNum() + ""));
        //签名
        String signature = result.getSignature();
        // An empty or null signature is replaced by a default string resource.
        if (TextUtils.isEmpty(signature)) {
            signature = getString(R.string.follow_detail_tv_other_content);
        }
        tvFollowDetailContent.setText(signature);

        // The listeners are set again on each header update. NoMultiClickListener is used for the
        // follow and count rows, which pass clicks through onNoMultiClick.
        ivFollowDetailFollow.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                onClickFollow();
            }
        });
        rlFollowDetailFollow.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                // Here a check value of 0 opens the list for any viewer, and any other value shows
                // the permission toast, even to the owner.
                if (mResultBeanList.get(0).getCheck_focus() == 0) {
                    Intent intent = new Intent(FollowDetailActivity.this, FollowUserActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("buidx", mResultBeanList.get(0).getUserid());
                    startActivityForResult(intent, 333);
                } else {
                    ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                }

            }
        });
        rlFollowDetailLike.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                if (mResultBeanList.get(0).getCheck_fans() == 0) {
                    Intent intent = new Intent(FollowDetailActivity.this, FollowUserActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("buidx", mResultBeanList.get(0).getUserid());
                    startActivityForResult(intent, 333);
                } else {
                    ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                }


            }
        });

        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultBeanList.get(0).getCheck_focus() == 0) {
                    Intent intent = new Intent(FollowDetailActivity.this, FollowUserActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("buidx", mResultBeanList.get(0).getUserid());
                    startActivityForResult(intent, 333);
                } else {
                    ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                }
            }
        });
        iv_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResultBeanList.get(0).getCheck_fans() == 0) {
                    Intent intent = new Intent(FollowDetailActivity.this, FollowUserActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("buidx", mResultBeanList.get(0).getUserid());
                    startActivityForResult(intent, 333);
                } else {
                    ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                }
            }
        });
        // A lock icon appears only when the matching check flag is nonzero and the viewer is not
        // the profile owner; otherwise it is GONE.
        if (mResultBeanList.get(0).getCheck_fans() == 0) {
            iv_fans.setVisibility(View.GONE);
        } else {
            if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == mResultBeanList.get(0).getUserid()) {
                iv_fans.setVisibility(View.GONE);
            } else {
                iv_fans.setVisibility(View.VISIBLE);
            }
        }

        if (mResultBeanList.get(0).getCheck_focus() == 0) {
            iv_follow.setVisibility(View.GONE);
        } else {
            if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == mResultBeanList.get(0).getUserid()) {
                iv_follow.setVisibility(View.GONE);
            } else {
                iv_follow.setVisibility(View.VISIBLE);
            }
        }

        if (mResultBeanList.get(0).getCheck_love() == 0) {
            iv_like.setVisibility(View.GONE);
        } else {
            if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == mResultBeanList.get(0).getUserid()) {
                iv_like.setVisibility(View.GONE);
            } else {
                iv_like.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Fetches the profile of buidx as seen by the logged-in user. On a success code it picks the
     * layout. Value 1 from getIsradiohots() shows main_content and loads the anchor view, tabs,
     * banner and delayed message. Any other value shows rl and fills its header. Errors are
     * ignored.
     */
    @SuppressLint("CheckResult")
    private void getUserInfo() {
        if (buidx == 0) {
            return;
        }
        int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        // The request is subscribed on a new thread, and results are delivered on the Android main
        // thread, so the callback may touch views.
        RetrofitFactory.getInstance().getOtherUserInfo(myUserId, buidx)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OtherUserBean>() {
                               @Override
                               public void accept(OtherUserBean otherUserBean) throws Exception {
                                   if (otherUserBean.getErrorcode().equals("00000:ok")) {
                                       mResultBeanList = otherUserBean.getResult();


                                       // Only element 0 is read; an empty result list would throw
                                       // here.
                                       if (mResultBeanList.get(0).getIsradiohots() == 1) {
                                           rl.setVisibility(View.GONE);
                                           main_content.setVisibility(View.VISIBLE);
                                           showAnchorInfo(otherUserBean);

                                           // Listeners for the anchor layout are attached only
                                           // after the anchor data has loaded.
                                           onClickListener();
                                           RequestImages();
                                           openTaskForSendMessage();
                                       } else {
                                           rl.setVisibility(View.VISIBLE);
                                           userinfoBean = mResultBeanList.get(0);
                                           // When getCheck_love() is 1, the works label is marked
                                           // active and works are fetched again. onResume fetches
                                           // them as well.
                                           if (mResultBeanList.get(0).getCheck_love() == 1) {
                                               tv_follow_words_link.setTextColor(Color.parseColor("#000000"));
                                               tvFollowWordsCount.setTextColor(Color.parseColor("#FF2C55"));
                                               getOtherWorks();
                                           }
                                           updateHeader();

                                       }

                                   }

                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });
    }

    /**
     * Five seconds after the anchor profile loads, sends a message request, but only for a
     * logged-in viewer while AVChatKit.getIsMic() is false. The handler is created before the
     * destroyed or finishing check, so onBackPressed always has one to clear.
     */
    private void openTaskForSendMessage() {
        uiHandler = new Handler();
        if (isDestroyed() || isFinishing()) {
            return;
        }

        if (ToolUtils.isLogin(this) && !AVChatKit.getIsMic()) {
            //如果没有登陆 则 不发送
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendYXMessage();
                }
            }, 5 * 1000);
        }
    }

    /**
     * Posts the message request and ignores both its result and any error.
     */
    @SuppressLint("CheckResult")
    private void sendYXMessage() {
        RetrofitFactory.getInstance().radioSendYxMessage()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                               @Override
                               public void accept(BaseBean baseBean) {
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                            }
                        });
    }

    /**
     * Removing all callbacks cancels a pending sendYXMessage before leaving through back. Other
     * ways of leaving, such as finish, do not pass through here.
     */
    @Override
    public void onBackPressed() {
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onBackPressed();
    }

    /**
     * Fetches 20 works starting at begin. On success it replaces or appends workList depending on
     * refreshFlag, and updates the grid only when the works tab is showing. Code 10007 turns off
     * load-more and, on the first page, empties the list.
     */
    private void getOtherWorks() {
        if (buidx == 0) {
            return;
        }
        int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        RetrofitFactory.getInstance().getVideoByTaUidx(myUserId, buidx, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                               @SuppressLint("SetTextI18n")
                               @Override
                               public void accept(VideoBean videoBean) throws Exception {
                                   // The grid's refresh or load-more spinner is closed before the
                                   // error code is checked, so it also stops when the server
                                   // returns a failure code.
                                   mPb.setVisibility(View.GONE);
                                   if (refreshFlag == 0) {
                                       rvFollowList.refreshComplete();
                                   } else {
                                       rvFollowList.loadMoreComplete();
                                   }
                                   if (videoBean.getErrorcode().equals("00000:ok")) {
                                       List<VideoBean.ResultBean> result = videoBean.getResult();
                                       if (refreshFlag == 0) {
                                           // A refresh keeps the response list object itself as
                                           // workList, so later load-mores append to that list.
                                           workList = result;
                                       } else {
                                           workList.addAll(result);
                                       }
                                       if (flag == WORK) {
                                           // Refresh replaces the adapter data and load-more
                                           // appends it. When the likes tab is showing, workList
                                           // still changes but the grid does not.
                                           if (refreshFlag == 0) {
                                               workAdapter.addRefreshDatas(result, flag);
                                           } else {
                                               workAdapter.addDatas(result, flag);
                                           }
                                       }
                                   } else if (videoBean.getErrorcode().equals("10007")) {
                                       // Load-more is turned off for the grid. Pull-to-refresh
                                       // does not turn it back on in this class.
                                       rvFollowList.setNoMore(true);
                                       if (begin == 1) {
                                           workList.clear();
                                           if (flag == WORK) {
                                               workAdapter.clearDatas();
                                           }
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mPb.setVisibility(View.GONE);
                                if (refreshFlag == 0) {
                                    rvFollowList.refreshComplete();
                                } else {
                                    rvFollowList.loadMoreComplete();
                                    // Only a failed load-more rolls the offset back; a failed
                                    // refresh leaves it at 1.
                                    begin -= 20;
                                }
                            }
                        });
    }


    /**
     * Sends a block request for buidx on behalf of the logged-in user and shows a success or
     * failure toast from the returned code. Network errors show nothing.
     */
    private void addUserBlackList() {
        int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        RequestBody requestBody = ProxyPostHttpRequest.getInstance().addUserBlackList(myUserId, buidx);
        RetrofitFactory.getInstance().addUserBlackList(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                               @SuppressLint("SetTextI18n")
                               @Override
                               public void accept(BaseBean baseBean) throws Exception {
                                   String error = baseBean.getErrorcode();
                                   Log.e(TAG, "accept: updateGood=" + error + "---");
                                   if (error != null && error.equals("00000:ok")) {
                                       ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_black_succeed_text));
                                   } else {
                                       ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_black_failure_text));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

    }

    /**
     * Sends a report request for buidx in the same way as the block request, with report toasts.
     */
    private void addReport() {
        int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        RequestBody requestBody = ProxyPostHttpRequest.getInstance().addReport(myUserId, buidx);
        RetrofitFactory.getInstance().addReport(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                               @SuppressLint("SetTextI18n")
                               @Override
                               public void accept(BaseBean baseBean) throws Exception {
                                   String error = baseBean.getErrorcode();
                                   Log.e(TAG, "accept: updateGood=" + error + "---");
                                   if (error != null && error.equals("00000:ok")) {
                                       ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_repor_succeed_text));
                                   } else {
                                       ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_repor_failure_text));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

    }

    /**
     * Toggles the follow state. It needs a network connection, a login and userinfoBean, which
     * getUserInfo sets for both layouts.
     */
    private void onClickFollow() {
        // Checks run in order: network, login, loaded profile, not the viewer's own profile, no
        // pending request. Only then does isFollowAuthor choose between addFollow and
        // cancelFollow.
        if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
            ToastUtils.showToast(this, getString(R.string.no_network));
            return;
        }
        if (!ToolUtils.isLogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;

        }
        if (userinfoBean == null) {
            return;
        }
        int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        if (myUserId == userinfoBean.getUserid()) {
            ToastUtils.showToast(this, getString(R.string.find_tv_follow_top_follow_text));
        } else {
            // isFollowEnable is cleared here and restored by the result handlers, so taps made
            // while a request is pending do nothing.
            if (isFollowEnable && userinfoBean != null) {
                isFollowEnable = false;
                if (!isFollowAuthor) {
                    addFollow();
                } else {
                    cancelFollow();
                }
            }
        }

    }

    /**
     * Posts a follow request and logs an analytics event. On success it switches both layouts to
     * the followed state and marks the profile and the passed-in video as followed.
     */
    private void addFollow() {
        MobclickAgent.onEvent(FollowDetailActivity.this, "me_003");
        int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        RequestBody requestBody = ProxyPostHttpRequest.getInstance().addFollow(myUserId, buidx);
        RetrofitFactory.getInstance().addFollow(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                               @Override
                               public void accept(BaseBean baseBean) throws Exception {
                                   String error = baseBean.getErrorcode();
                                   Log.e(TAG, "accept: updateGood=" + error + "---");
                                   // Set before the code check so a failure code also allows
                                   // another try.
                                   isFollowEnable = true;
                                   if (error != null && error.equals("00000:ok")) {
                                       updateFollowState(true);
                                       userinfoBean.setIsFollow(1);
                                       if (videoBean != null) {
                                           videoBean.setIsFollow(1);
                                       }
                                       ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_follow_succeed_text));

                                   } else {
                                       ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isFollowEnable = true;
                            }
                        });
    }

    /**
     * Mirror of addFollow: posts an unfollow and, on success, sets the state to not followed in
     * the views, the profile record and the passed-in video.
     */
    private void cancelFollow() {
        MobclickAgent.onEvent(FollowDetailActivity.this, "me_004");
        int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        RequestBody requestBody = ProxyPostHttpRequest.getInstance().cancelFollow(myUserId, buidx);
        RetrofitFactory.getInstance().cancelFollow(requestBody)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                               @Override
                               public void accept(BaseBean baseBean) throws Exception {
                                   String error = baseBean.getErrorcode();
                                   isFollowEnable = true;
                                   if (error != null && error.equals("00000:ok")) {
                                       updateFollowState(false);
                                       userinfoBean.setIsFollow(0);
                                       if (videoBean != null) {
                                           videoBean.setIsFollow(0);
                                       }
                                       ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text));


                                   } else {
                                       ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_failure_text));
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                isFollowEnable = true;
                            }
                        }
                );
    }

    /**
     * Sets the grid item handler. Own videos that are not deleted always open, since the owner can
     * see their own private videos. Other videos open only when not deleted and with a privacy
     * value other than 0. The list shown is handed to VideoActivity through RecordUtil.
     */
    private void showData() {
        workAdapter.setOnItemClickListener(new WorkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoBean.ResultBean resultBean) {
                clickEvent(resultBean);
                //视频是自己的并不是删除的 优先跳转
                int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
                // This check comes before the delete and privacy checks so owners skip the privacy
                // toast.
                if (resultBean.getIsDelete() == 0 && resultBean.getUidx() == myUserId) {
                    Intent intent = new Intent(FollowDetailActivity.this, VideoActivity.class);
                    if (flag == LIKE) {
                        // The list handed over must be the one the grid is showing, because
                        // position indexes into it.
                        RecordUtil.instance().setVideoList(likeList);
                    } else {
                        RecordUtil.instance().setVideoList(workList);
                    }
                    intent.putExtra("type", 4);
                    intent.putExtra("position", position);
                    intent.putExtra("buidx", buidx);
                    startActivity(intent);
                    return;
                }

                // Deleted videos take precedence; a privacy value of 0 then blocks the open with a
                // toast.
                if (resultBean.getIsDelete() == 1) {
                    ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.my_delete));
                } else if (resultBean.getPrivacy() == 0) {
                    ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.my_privacy));
                } else {
                    Intent intent = new Intent(FollowDetailActivity.this, VideoActivity.class);
                    if (flag == LIKE) {
                        RecordUtil.instance().setVideoList(likeList);
                    } else {
                        RecordUtil.instance().setVideoList(workList);
                    }
                    intent.putExtra("type", 4);
                    intent.putExtra("position", position);
                    intent.putExtra("buidx", buidx);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Logs one of four analytics events. The choice depends on whether the video belongs to the
     * viewer and whether the likes tab is active.
     */
    public void clickEvent(VideoBean.ResultBean resultBean) {
        int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        if (resultBean.getUidx() != myUserId) {
            if (flag == LIKE) {
                MobclickAgent.onEvent(FollowDetailActivity.this, "home_027");
            } else {
                MobclickAgent.onEvent(FollowDetailActivity.this, "home_026");
            }
        } else {
            if (flag == LIKE) {
                MobclickAgent.onEvent(FollowDetailActivity.this, "home_029");
            } else {
                MobclickAgent.onEvent(FollowDetailActivity.this, "home_028");
            }
        }
    }

    /**
     * The toolbar's next icon gets an image but stays hidden.
     */
    private void initToolbar() {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        ivToolbarNext.setImageResource(R.drawable.follow_setting_more_img);
        ivToolbarNext.setVisibility(View.GONE);
    }


    private void topToolbar(String nickName) {
        String titleStr = nickName;
        tvToolbarTitle.setText(titleStr);
    }

    /**
     * Uses the anchor share URL only when the passed-in video exists and getIsradiohost() is 1;
     * otherwise the general share URL.
     */
    private void shareData() {
        if (videoBean != null && videoBean.getIsradiohost() == 1) {
            shareUrl = UrlInfoUtils.getShareAncherUrl(this);
        } else {
            shareUrl = UrlInfoUtils.getShareUrl(this);
        }
    }

    /**
     * Shares a link built from shareUrl and the profile's user id, with the nickname as text. It
     * needs mResultBeanList to be loaded and shareUrl set by onResume.
     */
    private void shareFaceBook() {
        FaceBookShareUtils.share(this, facebookCallback, "", "", mResultBeanList.get(0).getNickname(), shareUrl + mResultBeanList.get(0).getUserid(), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // forward the Facebook share result to the callback manager
        if (273 == requestCode) {
            // Requests other than 273, including the 333 list screens, get no handling here.
            callBackManager.onActivityResult(requestCode, resultCode, intent);
        }

    }

    /**
     * Butter Knife click handler for the anchor layout's toolbar back, follow, live-state and chat
     * views. This back path calls finish directly, while the other bound back handler goes through
     * onBackPressed.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tvFollow, R.id.tv_live_state, R.id.tvChat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            // Opens a chat session the same way as the header message button, but takes the name
            // from userinfoBean.
            case R.id.tvChat:
                if (!ToolUtils.isLogin(FollowDetailActivity.this)) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    String name = null;
                    if (userinfoBean != null) {
                        name = userinfoBean.getNickname();
                    }

                    NimUIKit.startP2PSession(this, String.valueOf(buidx), name);
                }
                MobclickAgent.onEvent(FollowDetailActivity.this, "chat_01");
                break;
            case R.id.tvFollow:
                onClickFollow();
                break;
            case R.id.tv_live_state:
                // Opens the live broadcast screen with the room, server, user, stream and image
                // values from the loaded profile. Image values are passed through
                // ToolUtils.getBase first.
                if (userinfoBean != null) {

                    PrepareLiveBroadCastActivity.startActivity(this, userinfoBean.getRoomid(),
                            userinfoBean.getServerid(),
                            userinfoBean.getUserid(),
                            userinfoBean.getRtmpurl(),
                            userinfoBean.getNickname(),
                            ToolUtils.getBase(userinfoBean.getHeadimg()),
                            ToolUtils.getBase(userinfoBean.getUserbgimg()));
                }
                break;
        }
    }


    /**
     * 更多。举报、拉黑
     */
    private void moreInfo() {
        // Shows a list dialog with report, block and share entries. Each tapped entry is matched
        // by its label text, then checks network and login again and refuses to act on the
        // viewer's own profile.
        if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
            ToastUtils.showToast(this, getString(R.string.no_network));
            return;
        }

        SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        final List<String> mDatas = new ArrayList<>();
        // The adapter wraps mDatas directly. The labels are added after the dialog is shown and
        // then notifyDataSetChanged makes them appear.
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, mDatas);
        ListView listView = (ListView) View.inflate(this, R.layout.listview, null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Matching compares the tapped label with the same string resources used to fill
                // the list.
                String string = mDatas.get(position);
                if (getString(R.string.follow_detail_dialog_tv_repor_text).equals(string)) {
                    if (SingletonUtils.getInstance().getNetworkState(FollowDetailActivity.this) == 0) {
                        ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.no_network));
                        return;
                    }
                    if (!ToolUtils.isLogin(FollowDetailActivity.this)) {
                        Intent intent = new Intent(FollowDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;

                    }

                    if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == mResultBeanList.get(0).getUserid()) {
                        ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.find_tv_follow_top_repor_text));
                    } else {
                        addReport();
                    }
                } else if (getString(R.string.follow_detail_dialog_tv_black_text).equals(string)) {
                    if (SingletonUtils.getInstance().getNetworkState(FollowDetailActivity.this) == 0) {
                        ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.no_network));
                        return;
                    }
                    if (!ToolUtils.isLogin(FollowDetailActivity.this)) {
                        Intent intent = new Intent(FollowDetailActivity.this, LoginActivity.class);
                        startActivity(intent);
                        return;

                    }

                    if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == mResultBeanList.get(0).getUserid()) {
                        ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.find_tv_follow_top_black_text));
                    } else {
                        // Blocking needs a confirmation. Confirming first clears the app cache
                        // through DataCleanManager and then sends the block request.
                        builderBlack.setMessage(getString(R.string.other_black_text))
                                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int id) {
                                        DataCleanManager.clearAllCache(FollowDetailActivity.this);
                                        addUserBlackList();
                                    }
                                })
                                .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dlg, int which) {
                                        dlg.dismiss();
                                    }
                                }).show();

                    }
                } else if (getString(R.string.follow_detail_dialog_tv_share_text).equals(string)) {
                    share();
                }

                // The early returns above leave the menu open; every path that reaches here closes
                // it.
                mInfoDialog.dismiss();
            }
        });
        mInfoDialog = new AlertDialog.Builder(this).setView(listView).create();
        mInfoDialog.show();
        mDatas.add(getString(R.string.follow_detail_dialog_tv_repor_text));
        mDatas.add(getString(R.string.follow_detail_dialog_tv_black_text));
        mDatas.add(getString(R.string.follow_detail_dialog_tv_share_text));
        adapter.notifyDataSetChanged();
    }

    /**
     * Checks network and login, then shows the bottom share dialog. Option 11 goes to
     * shareFaceBook. Option 12 checks network again, checks that the app with the tested package
     * name is installed, and shares the link through SingletonUtils.shareLine.
     */
    private void share() {
        MobclickAgent.onEvent(FollowDetailActivity.this, "me_002");
        if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
            ToastUtils.showToast(this, getString(R.string.no_network));
            return;
        }
        if (!ToolUtils.isLogin(this)) {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
            return;

        }
        VideoShareDialog shareDialog = new VideoShareDialog(this);
        shareDialog.setShareDialogListerner(new VideoShareDialog.ShareDialogListener() {
            @Override
            public void onShare(int where) {
                switch (where) {
                    case 11:
                        shareFaceBook();
                        break;
                    case 12:
                        if (SingletonUtils.getInstance().getNetworkState(FollowDetailActivity.this) == 0) {
                            ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.no_network));
                            return;
                        }
                        boolean lineAppAvailable = SingletonUtils.getInstance().isAPPInstalled(FollowDetailActivity.this, "jp.naver.line.android");
                        if (!lineAppAvailable) {
                            ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.video_detail_tv_not_installed_text));
                            return;
                        }
                        // Same link form as the Facebook share: shareUrl followed by the user id.
                        String urlLine = shareUrl + mResultBeanList.get(0).getUserid();
                        SingletonUtils.getInstance().shareLine(FollowDetailActivity.this, urlLine, mResultBeanList.get(0).getNickname());
                        break;
                    default:
                        break;
                }

            }
        });
        // The dialog is sized to match its parent and positioned as a bottom dialog before it is
        // shown.
        InitView.setDialogMatchParent(shareDialog);
        InitView.initBottomDialog(shareDialog);
        shareDialog.setEditShow(true);
        shareDialog.show();
    }

    /**
     * Fetches 20 liked videos of buidx starting at LikeBegin, following the same rules as
     * getOtherWorks but for likeList and the LIKE tab. It has no guard for buidx 0.
     */
    public void RequestLike() {
        int myUserId = SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id");
        RetrofitFactory.getInstance().getPraiseVideoByUidx(myUserId, LikeBegin, 20, buidx)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                               @Override
                               public void accept(VideoBean videoBean) throws Exception {
                                   mPb.setVisibility(View.GONE);
                                   if (refreshFlag == 0) {
                                       rvFollowList.refreshComplete();
                                   } else {
                                       rvFollowList.loadMoreComplete();
                                   }
                                   if (videoBean.getErrorcode().equals("00000:ok")) {
                                       List<VideoBean.ResultBean> result = videoBean.getResult();
                                       if (refreshFlag == 0) {
                                           // As with works, a refresh keeps the response list
                                           // itself and load-mores append to it.
                                           likeList = result;
                                       } else {
                                           likeList.addAll(result);
                                       }
                                       if (flag == LIKE) {
                                           if (refreshFlag == 0) {
                                               workAdapter.addRefreshDatas(result, flag);
                                           } else {
                                               workAdapter.addDatas(result, flag);
                                           }
                                       }
                                   } else if (videoBean.getErrorcode().equals("10007")) {
                                       rvFollowList.setNoMore(true);
                                       // On the first page an empty result clears the grid while
                                       // the likes tab shows. likeList itself keeps its old contents.
                                       if (LikeBegin == 1 && flag == LIKE) {
                                           workAdapter.clearDatas();
                                       }
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                mPb.setVisibility(View.GONE);
                                if (refreshFlag == 0) {
                                    rvFollowList.refreshComplete();
                                } else {
                                    rvFollowList.loadMoreComplete();
                                    // A failed load-more rolls the likes offset back by 20 so the
                                    // same page is asked for again.
                                    LikeBegin -= 20;
                                }
                            }
                        });
    }


    /**
     * Runs on first show and on every return to the page. Both layouts are hidden until
     * getUserInfo reveals one, and paging restarts so both lists reload from offset 1.
     */
    @Override
    protected void onResume() {
        super.onResume();
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // A pending "update_my" flag is cleared when a user is logged in; this class does nothing
        // else with it.
        boolean updateMy = SPUtil.getInstance(this).getBoolean("update_my", false);
        if (userId != 0 && updateMy) {
            SPUtil.getInstance(this).setBoolean("update_my", false);
        }

        rl.setVisibility(View.GONE);
        main_content.setVisibility(View.GONE);

        begin = 1;
        LikeBegin = 1;
        // Setting refresh mode makes the responses below replace the lists instead of appending.
        refreshFlag = 0;
        getUserInfo();
        shareData();
        getOtherWorks();
        RequestLike();
    }

    /**
     * Fills the main_content layout: name, id, online status, lock icons, counters, chat price,
     * follow state, levels and live badge. It then shows the bottom menu and builds the tabs. It
     * returns at once unless the response carries the success code.
     */
    @SuppressLint("CheckResult")
    private void showAnchorInfo(OtherUserBean otherUserBean) {
        if (!"00000:ok".equals(otherUserBean.getErrorcode())) {
            return;
        }
        userinfoBean = otherUserBean.getResult().get(0);
        tv_nickname.setText(userinfoBean.getUsertruename());
        tv_title_user_name.setText(userinfoBean.getUsertruename());
        updateAncher(otherUserBean);
        tv_number.setText("ID:" + userinfoBean.getUserid());
        // Status 0 shows online and 2 shows in-chat; any other value shows offline. Each status
        // has its own dot drawable.
        if (userinfoBean.getOnLineStatus() == 0) {
            tv_statle.setText((getResources().getString(R.string.online)));
            Drawable drawableleft = getResources().getDrawable(R.drawable.shape_state);
            tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawableleft, null, null, null);
        } else if (userinfoBean.getOnLineStatus() == 2) {
            tv_statle.setText((getResources().getString(R.string.inchat)));
            Drawable drawableleft = getResources().getDrawable(R.drawable.shape_state1);
            tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawableleft, null, null, null);
        } else {
            tv_statle.setText((getResources().getString(R.string.offline)));
            Drawable drawableleft = getResources().getDrawable(R.drawable.dot_focus);
            tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawableleft, null, null, null);
        }
        // Unlike the rl header, which uses GONE, these two icons use INVISIBLE, so they keep their
        // space in the layout.
        if (userinfoBean.getCheck_fans() == 0) {
            iv_anchers_fans.setVisibility(View.INVISIBLE);
        } else {
            if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == userinfoBean.getUserid()) {
                iv_anchers_fans.setVisibility(View.INVISIBLE);
            } else {
                iv_anchers_fans.setVisibility(View.VISIBLE);
            }
        }
        if (userinfoBean.getCheck_focus() == 0) {
            iv_anchers_follow.setVisibility(View.INVISIBLE);
        } else {
            if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == userinfoBean.getUserid()) {
                iv_anchers_follow.setVisibility(View.INVISIBLE);
            } else {
                iv_anchers_follow.setVisibility(View.VISIBLE);
            }
        }

        if (userinfoBean.getCheck_love() == 0) {
            iv_anchers_zan.setVisibility(View.GONE);
        } else {
            if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == userinfoBean.getUserid()) {
                iv_anchers_zan.setVisibility(View.GONE);
            } else {
                iv_anchers_zan.setVisibility(View.VISIBLE);
            }
        }


        // Counts go through NumberUtils formatting, while the follow, fans and likes totals are
        // shown as plain numbers.
        tv_works_num.setText(NumberUtils.getNumberFormatText("" + userinfoBean.getVideoNum()));
        tv_likes_num.setText(NumberUtils.getNumberFormatText("" + userinfoBean.getLoveNum()));
        tv_follow_detail_follow_count.setText(userinfoBean.getFollowNum() + "");
        tv_follow_detail_like_count.setText(userinfoBean.getFansNum() + "");
        tv_follow_detail_zan_count.setText(userinfoBean.getZanNum() + "");
        tv_chat.setText(userinfoBean.getChatPrice() + getString(R.string.minute_money));

        // This method is only reached when getIsradiohots() is 1, so the first branch runs: the
        // shared follow views are updated together and the anchor level is shown.
        if (userinfoBean.getIsradiohots() == 1) {

            updateFollowState(userinfoBean.getIsFollow() == 1);
            tvAnchorLevel.setVisibility(View.VISIBLE);
            tvAnchorLevel.setText(String.valueOf(userinfoBean.getRadiolevel()));
        } else {
            if (userinfoBean.getIsFollow() == 0) {
                isFollowAuthor = false;
                ivFollowDetailFollow.setImageResource(R.drawable.ic_self_add_focus);
                ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
            } else {
                isFollowAuthor = true;
                ivFollowDetailFollow.setImageResource(R.drawable.ic_self_focused);
                ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
            }
        }
        tvUserLevel.setVisibility(View.VISIBLE);
        tvUserLevel.setText(String.valueOf(userinfoBean.getUserlevel()));

        // A live user shows the live badge in place of the online-status text.
        if (userinfoBean.isLiving()) {
            tvLiveState.setVisibility(View.VISIBLE);
            tv_statle.setVisibility(View.GONE);
        } else {
            tvLiveState.setVisibility(View.GONE);
            tv_statle.setVisibility(View.VISIBLE);
        }

        showBottomMenu();
        loadFragment();

    }


    /**
     * Sets isFollowAuthor and updates the follow controls of both layouts together, so a later tap
     * picks the right request whichever layout is showing.
     */
    private void updateFollowState(boolean followState) {
        if (!followState) {
            isFollowAuthor = false;
            iv_FollowDetailFollow.setBackgroundResource(R.drawable.iv_ancher_add1);
            tv_FollowDetailFollow.setText(getString(R.string.home_tv_title_text_follow));
            tv_FollowDetailFollow.setTextColor(Color.parseColor("#ff000000"));
            tvFollow.setSelected(false);
            tvFollow.setText(getString(R.string.follow_detail_tv_no_follow));
            ivFollowDetailFollow.setImageResource(R.drawable.ic_self_add_focus);
            ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
        } else {
            isFollowAuthor = true;
            iv_FollowDetailFollow.setBackgroundResource(R.drawable.iv_ancher_sure1);
            tv_FollowDetailFollow.setText(getString(R.string.find_tv_follow_text));
            tv_FollowDetailFollow.setTextColor(Color.parseColor("#ffa0a0a0"));
            tvFollow.setSelected(true);
            tvFollow.setText(getString(R.string.find_tv_follow_text));
            ivFollowDetailFollow.setImageResource(R.drawable.ic_self_focused);
            ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
        }


    }


    /**
     * Fills the age, sex, constellation and location chips of the anchor layout from element 0. It
     * follows the same rules as updateHeader, including the age-0 case, but uses the bound views.
     */
    private void updateAncher(OtherUserBean otherUserBean) {
        if (!TextUtils.isEmpty(otherUserBean.getResult().get(0).getUserborn())) {
            String[] split = otherUserBean.getResult().get(0).getUserborn().split("-");
            String xingzuo = TimeUtils.getConstellation(this, Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            tv_Xingzuo.setText(xingzuo);
            int year = Integer.parseInt(TimeUtils.getCurrentYear()) - Integer.parseInt(split[0]);
            if (year == 0) {
                llSexyear.setVisibility(View.GONE);
                ivUserSex.setVisibility(View.VISIBLE);
                if (otherUserBean.getResult().get(0).getUsersex() == 0) {
                    ivUserSex.setImageResource(R.drawable.ic_self_female);
                } else if (otherUserBean.getResult().get(0).getUsersex() == 1) {
                    ivUserSex.setImageResource(R.drawable.ic_self_male);
                }
            } else {
                llSexyear.setVisibility(View.VISIBLE);
                ivUserSex.setVisibility(View.GONE);
                if (otherUserBean.getResult().get(0).getUsersex() == 0) {
                    sexUser.setBackgroundResource(R.drawable.ic_self_female);
                    sexUser.setVisibility(View.VISIBLE);
                } else if (otherUserBean.getResult().get(0).getUsersex() == 1) {
                    sexUser.setBackgroundResource(R.drawable.ic_self_male);
                    sexUser.setVisibility(View.VISIBLE);
                } else {
                    sexUser.setVisibility(View.GONE);
                }

                tv_Year.setText("" + year);
                if (Build.VERSION.SDK_INT>=21) {
                    llSexyear.setBackgroundTintList(getResources().getColorStateList(R.color.my_sex));
                    tv_Xingzuo.setBackgroundTintList(getResources().getColorStateList(R.color.my_xingzuo));
                }

            }
        } else {
            llSexyear.setVisibility(View.GONE);
            tv_Xingzuo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(otherUserBean.getResult().get(0).getUserarea())) {
            ll_location.setVisibility(View.VISIBLE);
            //地址
            tv_Location.setText(otherUserBean.getResult().get(0).getUserarea());
        } else {
            ll_location.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the pager's tabs: data and works always, likes only when getCheck_love() is 0 or
     * the viewer owns the profile. So there are either two or three pages. All three fragments get
     * the same arguments.
     */
    public void loadFragment() {
        if (buidx == 0) {
            return;
        }
        fragmentList.clear();
        dataFragment = new DataFragment();
        worksFragment = new WorksFragment();
        likesFragment = new LikesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("num", 1);
        bundle.putInt("userid", buidx);
        dataFragment.setArguments(bundle);
        worksFragment.setArguments(bundle);
        likesFragment.setArguments(bundle);
        fragmentList.add(dataFragment);
        fragmentList.add(worksFragment);
        if (userinfoBean != null) {
            if (userinfoBean.getCheck_love() != 0) {
                if (buidx == SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id")) {
                    fragmentList.add(likesFragment);
                }
            } else {
                fragmentList.add(likesFragment);
            }
        }


        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(),
                fragmentList);
        viewpager_other.setAdapter(pagerAdapter);
        // setEnabled does not stop ViewPager swipes, so swiping still fires onPageSelected below.
        viewpager_other.setEnabled(false);
        viewpager_other.callOnClick();
        // A limit of 3 keeps every tab in memory once created.
        viewpager_other.setOffscreenPageLimit(3);
        viewpager_other.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The tab is identified by fragment type, not position, because the likes tab may
                // be absent.
                BaseFragment baseFragment = fragmentList.get(position);
                if (baseFragment instanceof DataFragment) {
                    loaddata();
                    showBottomMenu();


                } else if (baseFragment instanceof WorksFragment) {
                    loadworks();

                    hideBottomMenu();

                } else if (baseFragment instanceof LikesFragment) {

                    loadlikes();

                    hideBottomMenu();
                }


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

        });
        // The data tab is page 0 after setAdapter, so its header style is applied right away.
        loaddata();

    }

    /**
     * Styles the data tab header as selected: larger, bold, highlighted color and underline shown.
     * The works and likes labels and counts are set to the unselected style.
     */
    public void loaddata() {
        tv_data.setTextSize(25);
        tv_data.setTextColor(getResources().getColor(R.color.anchors_1));
        view_data_line.setVisibility(View.VISIBLE);
        tv_data.getPaint().setFakeBoldText(true);
        tv_likes.setTextSize(15);
        tv_likes.setTextColor(getResources().getColor(R.color.anchors_2));
        view_likes_line.setVisibility(View.GONE);
        tv_likes.getPaint().setFakeBoldText(false);
        tv_works.setTextSize(15);
        tv_works.setTextColor(getResources().getColor(R.color.anchors_2));
        view_works_line.setVisibility(View.GONE);
        tv_works.getPaint().setFakeBoldText(false);

        tv_works_num.setTextSize(15);
        tv_works_num.setTextColor(getResources().getColor(R.color.anchors_2));
        view_works_line.setVisibility(View.GONE);
        tv_works_num.getPaint().setFakeBoldText(false);
        tv_likes_num.setTextSize(15);
        tv_likes_num.setTextColor(getResources().getColor(R.color.anchors_2));
        view_likes_line.setVisibility(View.GONE);
        tv_likes_num.getPaint().setFakeBoldText(false);


    }


    /**
     * Same styling as loaddata, but with the works label and count selected.
     */
    public void loadworks() {

        tv_data.setTextSize(15);
        tv_data.setTextColor(getResources().getColor(R.color.anchors_2));
        view_data_line.setVisibility(View.GONE);
        tv_data.getPaint().setFakeBoldText(false);
        tv_likes.setTextSize(15);
        tv_likes.setTextColor(getResources().getColor(R.color.anchors_2));
        view_likes_line.setVisibility(View.GONE);
        tv_likes.getPaint().setFakeBoldText(false);
        tv_works.setTextSize(25);
        tv_works.setTextColor(getResources().getColor(R.color.anchors_1));
        view_works_line.setVisibility(View.VISIBLE);
        tv_works.getPaint().setFakeBoldText(true);
        tv_works_num.setTextSize(25);
        tv_works_num.setTextColor(getResources().getColor(R.color.anchors_1));
        view_works_line.setVisibility(View.VISIBLE);
        tv_works_num.getPaint().setFakeBoldText(true);
        tv_likes_num.setTextSize(15);
        tv_likes_num.setTextColor(getResources().getColor(R.color.anchors_2));
        view_likes_line.setVisibility(View.GONE);
        tv_likes_num.getPaint().setFakeBoldText(false);
    }

    /**
     * Same styling again, with the likes label and count selected.
     */
    public void loadlikes() {

        tv_data.setTextSize(15);
        tv_data.setTextColor(getResources().getColor(R.color.anchors_2));
        view_data_line.setVisibility(View.GONE);
        tv_data.getPaint().setFakeBoldText(false);
        tv_likes.setTextSize(25);
        tv_likes.setTextColor(getResources().getColor(R.color.anchors_1));
        view_likes_line.setVisibility(View.VISIBLE);
        tv_likes.getPaint().setFakeBoldText(true);
        tv_works.setTextSize(15);
        tv_works.setTextColor(getResources().getColor(R.color.anchors_2));
        view_works_line.setVisibility(View.GONE);
        tv_works.getPaint().setFakeBoldText(false);
        tv_works_num.setTextSize(15);
        tv_works_num.setTextColor(getResources().getColor(R.color.anchors_2));
        view_works_line.setVisibility(View.GONE);
        tv_works_num.getPaint().setFakeBoldText(false);
        tv_likes_num.setTextSize(25);
        tv_likes_num.setTextColor(getResources().getColor(R.color.anchors_1));
        view_likes_line.setVisibility(View.VISIBLE);
        tv_likes_num.getPaint().setFakeBoldText(true);

    }


    /**
     * Attaches the anchor layout's click and scroll handlers. getUserInfo calls it after each
     * successful anchor profile load, so listeners are replaced, except the app bar offset
     * listener, which is added again each time.
     */
    private void onClickListener() {
        ll_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewpager_other.setCurrentItem(0, false);
                loaddata();
                showBottomMenu();

            }
        });
        ll_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null profile shows the timeout toast. Otherwise page 2 is chosen only under
                // the same rule loadFragment uses to add the likes tab, so that page exists when
                // selected.
                if (userinfoBean != null) {
                    if (userinfoBean.getCheck_love() != 0) {
                        if (buidx != SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id")) {
                            ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                        } else {
                            viewpager_other.setCurrentItem(2, false);
                            loadlikes();
                            hideBottomMenu();
                        }

                    } else {
                        viewpager_other.setCurrentItem(2, false);
                        loadlikes();
                        hideBottomMenu();
                    }

                } else {
                    ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.release_timeout));
                }
            }
        });
        ll_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Works is always page 1 because the data and works tabs are always added first.
                viewpager_other.setCurrentItem(1, false);
                loadworks();
                hideBottomMenu();

            }
        });
        iv_anchers_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfoBean != null) {
                    if (userinfoBean.getCheck_love() != 0) {
                        if (buidx != SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id")) {
                            ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                        } else {
                            viewpager_other.setCurrentItem(2, false);
                            loadlikes();
                            hideBottomMenu();
                        }

                    } else {
                        viewpager_other.setCurrentItem(2, false);
                        loadlikes();
                        hideBottomMenu();
                    }




                } else {
                    ToastUtils.showToast(FollowDetailActivity.this, getString(R.string.release_timeout));
                }
            }
        });
        iv_anchers_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreInfo();
                MobclickAgent.onEvent(FollowDetailActivity.this, "me_009");
            }
        });
        ll_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ToolUtils.isLogin(FollowDetailActivity.this)) {
                    startActivity(new Intent(FollowDetailActivity.this, LoginActivity.class));
                } else {
                    String name = null;
                    if (userinfoBean != null) {
                        name = userinfoBean.getNickname();
                    }

                    NimUIKit.startP2PSession(FollowDetailActivity.this, String.valueOf(buidx), name);
                }

                MobclickAgent.onEvent(FollowDetailActivity.this, "chat_01");
            }
        });

        ll_guanzhu.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View v) {
                onClickFollow();
            }
        });
        // Starts a video call only for a logged-in viewer with a loaded profile and a nonzero
        // stored "user_id"; permissions are requested first in quanxian.
        ll_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ToolUtils.isLogin(FollowDetailActivity.this)) {
                    startActivity(new Intent(FollowDetailActivity.this, LoginActivity.class));
                } else {
                    if (userinfoBean != null) {
                        if (SPUtil.getInstance(FollowDetailActivity.this).getInt("user_id") == 0) {
                            return;
                        }
                        quanxian();
                    }


                }
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // At offset 0 the bar is fully expanded, and at the full scroll range it is collapsed. In
        // between, the title and icon style switch at half the range, and the alpha falls from 1
        // to 0 and back to 1.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    iv_back.setImageResource(R.drawable.ic_back);
                    tv_title_user_name.setVisibility(View.GONE);
                    iv_anchers_more.setImageResource(R.drawable.anchers_more);
                    setToolBarAlpha(1);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    iv_back.setImageResource(R.drawable.moka_cancel);
                    iv_anchers_more.setImageResource(R.drawable.anchers_more1);
                    if (tv_title_user_name.getVisibility() != View.VISIBLE) {
                        tv_title_user_name.setVisibility(View.VISIBLE);
                    }
                    setToolBarAlpha(1);
                } else {
                    float alpha;
                    int offset = Math.abs(verticalOffset);
                    // Example: a scroll range of 400 gives a half of 200. Offset 50 gives alpha
                    // (200-50)/200 = 0.75. Offset 300 gives (300-200)/200 = 0.5, shown with the
                    // collapsed icons.
                    int totalScrollRange = appBarLayout.getTotalScrollRange() / 2;
                    if (offset > totalScrollRange) {
                        //大于半截
                        alpha = ((offset - totalScrollRange) * 1.0f / totalScrollRange);
                        iv_back.setImageResource(R.drawable.moka_cancel);
                        iv_anchers_more.setImageResource(R.drawable.anchers_more1);
                        if (tv_title_user_name.getVisibility() != View.VISIBLE) {
                            tv_title_user_name.setVisibility(View.VISIBLE);
                        }

                    } else {
                        alpha = ((totalScrollRange - offset) * 1.0f / totalScrollRange);
                        iv_back.setImageResource(R.drawable.ic_back);
                        iv_anchers_more.setImageResource(R.drawable.anchers_more);
                        if (tv_title_user_name.getVisibility() != View.GONE) {
                            tv_title_user_name.setVisibility(View.GONE);
                        }
                    }
                    // Caps the value at 1 before it is applied.
                    alpha = Math.min(alpha, 1);


                    setToolBarAlpha(alpha);
                }

            }
        });
    }


    /**
     * Uses a zero-length AlphaAnimation with fillAfter, so the toolbar keeps the new alpha at
     * once, starting from the last value applied.
     */
    private void setToolBarAlpha(float alpha) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(oldAlpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillBefore(false);
        toolbar.startAnimation(alphaAnimation);
        oldAlpha = alpha;
    }

    /**
     * Hidden on the viewer's own profile or before the profile loads. A live user, or one for whom
     * isHasPKAuth() is false, gets llLivingBottomMenu; any other user gets ll_dibu.
     */
    private void showBottomMenu() {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (userinfoBean == null || userId == userinfoBean.getUserid()) {
            hideBottomMenu();
            return;
        }
        if (userinfoBean.isLiving() || !userinfoBean.isHasPKAuth()) {
            modifyViewVisibility(ll_dibu, View.GONE);
            modifyViewVisibility(llLivingBottomMenu, View.VISIBLE);
        } else {
            modifyViewVisibility(llLivingBottomMenu, View.GONE);
            modifyViewVisibility(ll_dibu, View.VISIBLE);
        }
    }

    private void hideBottomMenu() {
        modifyViewVisibility(ll_dibu, View.GONE);
        modifyViewVisibility(llLivingBottomMenu, View.GONE);
    }

    /**
     * Calls setVisibility only when the mode changes.
     */
    private void modifyViewVisibility(View view, int mode) {
        if (view.getVisibility() != mode) {
            view.setVisibility(mode);
        }
    }

    /**
     * Requests camera, storage and audio permissions together; the Boolean is true only if all are
     * granted. Then it starts a video call to the profile user through AVChatAction. A refusal
     * shows a long toast.
     */
    public void quanxian() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);  // 设置log开关
        rxPermissions
                .request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The action is created once and reused. Its container keeps the user
                            // id read at first creation.
                            if (avChatAction == null) {
                                avChatAction = new AVChatAction(AVChatType.VIDEO);
                                avChatAction.setEntranceAndConfirm(3, false);
                                avChatAction.setContainer(new Container(FollowDetailActivity.this, "" + userinfoBean.getUserid(), SessionTypeEnum.P2P, null));
                            }
                            avChatAction.onClick();

                        } else {
                            // 用户拒绝获取相机权限, 给予适当的提示
                            com.blankj.utilcode.utils.ToastUtils.showLongToast(FollowDetailActivity.this, getString(R.string.modify_user_no_add_permission));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Fetches the user's banner image paths and, on success, copies them into imagesList and
     * starts the banner. Errors leave the banner as it was.
     */
    private void RequestImages() {
        RetrofitFactory.getInstance().getImagers(buidx)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HostImageBean>() {
                               @Override
                               public void accept(HostImageBean hostImageBean) throws Exception {
                                   if ("00000:ok".equals(hostImageBean.getErrorcode())) {

                                       imagesList.clear();
                                       for (int i = 0; i < hostImageBean.getValue().size(); i++) {
                                           imagesList.add(hostImageBean.getValue().get(i));
                                       }
                                       initBaner();
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                            }
                        });

    }

    /**
     * Sets the images, loader and click listener, starts the banner, then changes the indicator
     * gravity and starts it again.
     */
    private void initBaner() {
        banner.setImages(imagesList)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();

        banner.setIndicatorGravity(7);
        banner.start();
    }

    /**
     * Banner clicks are accepted but do nothing.
     */
    @Override
    public void OnBannerClick(int position) {
    }

    /**
     * Auto-play stops when the page is no longer visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

}
