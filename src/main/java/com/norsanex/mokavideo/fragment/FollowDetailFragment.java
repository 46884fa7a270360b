/*
 * Shows one user's profile page in one of two layouts. The first is a header view above a
 * three-column grid of the user's works or liked videos, paged 20 at a time and used for your own
 * profile and for ordinary users. The second, used when the current video's author is a host, is a
 * collapsing app bar with a photo banner, a ViewPager of data, works and likes child fragments,
 * and bottom action menus. Most handlers share userinfoBean, which getFollowData or getAncherData
 * fill, and buidx, the viewed user's id, which setCurrentVideobean sets. flag says which list the
 * single grid adapter shows, and refreshFlag says whether a response replaces or extends that
 * list. fromAC must be set through setFromAc before initView runs, because initUi and initView
 * branch on it. Every network call is an Rx chain whose result is delivered on the main thread,
 * where it updates views directly.
 */
package com.norsanex.mokavideo.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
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
import com.norsanex.mokavideo.activity.FollowDetailActivity;
import com.norsanex.mokavideo.activity.FollowUserActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.activity.ModifyUserDataActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.adapter.HomeFragmentPagerAdapter;
import com.norsanex.mokavideo.adapter.WorkAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.HostImageBean;
import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.bean.OtherUserBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.dialog.VideoShareDialog;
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

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.activity_follow_detail)
public class FollowDetailFragment extends BaseFragment implements OnBannerListener {
    /**
     * The tag is taken from FollowDetailActivity rather than this class, so log lines written here
     * appear under the activity's name.
     */
    private static final String TAG = FollowDetailActivity.class.getSimpleName();

    /**
     * LIKE and WORK are the only values flag takes. They choose which list the shared workAdapter
     * shows and which request may push results into it.
     */
    private static final int LIKE = 2;
    private static final int WORK = 1;

    /**
     * fromAC takes one of these two values: AC_USER_INFO for your own profile and
     * AC_OTHER_UNSER_INFO for another user. REQUEST_MODIFY_INFO is the request code for the edit
     * screen; an OK result makes the header reload.
     */
    public static final int AC_USER_INFO = 1;
    public static final int AC_OTHER_UNSER_INFO = 2;
    public static final int REQUEST_MODIFY_INFO = 16;

    /**
     * Public, but it should be set through setFromAc before the view is built. initUi reads it to
     * pick header buttons, and initView reads it to decide whether to load data at once.
     */
    public int fromAC;
    /**
     * The views bound below belong to the fragment layout: the toolbar, the live-state label and
     * the list used in the ordinary profile layout.
     */
    @BindView(R.id.appbar)
    AppBarLayout appbar;
    @BindView(R.id.iv_toolbar_next)
    ImageView ivToolbarNext;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_live_state)
    TextView tvLiveState;
    @BindView(R.id.rv_follow_list)
    XRecyclerView rvFollowList;
    /**
     * The progress overlay comes from the inflated header, not from the fragment layout, so it is
     * null until initUi runs. The first result or error from either list request hides it.
     */
    FrameLayout mPb;
    /**
     * One adapter serves both the works tab and the likes tab. Switching tabs swaps its content
     * with addRefreshDatas instead of attaching another adapter.
     */
    private WorkAdapter workAdapter;

    /**
     * followView is the header row that initUi inflates and adds to rvFollowList. The fields below
     * are looked up inside it, not bound by ButterKnife.
     */
    protected View followView;
    protected CircleImageView ivHead;
    protected NumberTextView tvFollowDetailFollowCount;
    protected NumberTextView tvFollowDetailLikeCount;
    protected NumberTextView tvFollowDetailZanCount;
    protected ImageView ivFollowDetailFollow;
    protected ImageView iv_follow;
    protected ImageView iv_like;
    protected ImageView iv_fans;
    protected TextView tvFollowDetailContent;
    protected TextView tvFollowWordsCount;
    protected RelativeLayout rlFollowDetailFollow;
    protected RelativeLayout rlFollowDetailLike;
    protected TextView tvIdName;
    private ImageView iv_user_sex;
    private LinearLayout ll_sex_year;
    private TextView tvYear;
    private TextView tvXingzuo;
    private TextView tvLocation;
    private View rlMsgOthers;
    private LinearLayout ll_self_detail;
    private View ivEdit;
    private View ivShare;
    private View tvMsg;

    /**
     * The likes-tab label in the header. Tapping it shows likeList, subject to the privacy check
     * in its click listener.
     */
    protected RelativeLayout rl_follow_words_link;
    protected TextView tv_follow_words_link;
    /**
     * Both lists hold every page loaded so far. A refresh replaces the list object with the first
     * page, and load-more appends to it. The list of the active tab is handed to RecordUtil when a
     * video is opened, so the position passed to VideoActivity indexes into it.
     */
    private List<VideoBean.ResultBean> workList;
    private List<VideoBean.ResultBean> likeList;

    /**
     * These views belong to the host layout. updateFollowState keeps iv_FollowDetailFollow and
     * tv_FollowDetailFollow in step with the header button and the bottom follow label.
     */
    @BindView(R.id.iv_FollowDetailFollow)
    ImageView iv_FollowDetailFollow;
    @BindView(R.id.tv_FollowDetailFollow)
    TextView tv_FollowDetailFollow;
    /**
     * updateAncher fills these host-layout views. The fields with similar names that are looked up
     * in followView serve updateHeader.
     */
    @BindView(R.id.sex_user)
    ImageView sexUser;
    @BindView(R.id.tv_year)
    TextView tv_Year;
    @BindView(R.id.tv_xingzuo)
    TextView tv_Xingzuo;
    @BindView(R.id.tv_location)
    TextView tv_Location;
    @BindView(R.id.ll_sex_year)
    LinearLayout llSexyear;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;

    /**
     * Created in initView. onActivityResult feeds it only those results whose request code is 273.
     */
    private CallbackManager callBackManager;
    DataFragment dataFragment;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_statle)
    TextView tv_statle;
    @BindView(R.id.tv_works)
    TextView tv_works;
    @BindView(R.id.tv_works_num)
    TextView tv_works_num;
    @BindView(R.id.tv_likes)
    TextView tv_likes;
    @BindView(R.id.tv_likes_num)
    TextView tv_likes_num;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_title_user_name)
    TextView tv_title_user_name;
    /**
     * These host-layout count views are filled by getAncherData, separately from the header's own
     * count views.
     */
    @BindView(R.id.tv_follow_detail_follow_count)
    NumberTextView tv_follow_detail_follow_count;
    @BindView(R.id.tv_follow_detail_like_count)
    NumberTextView tv_follow_detail_like_count;
    @BindView(R.id.tv_follow_detail_zan_count)
    NumberTextView tv_follow_detail_zan_count;
    @BindView(R.id.iv_anchers_more)
    ImageView iv_anchers_more;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_zan)
    ImageView iv_anchers_zan;
    @BindView(R.id.iv_fans)
    ImageView iv_anchers_fans;
    /**
     * tv_chat shows the host's chat price followed by a per-minute suffix string.
     */
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.iv_follow)
    ImageView iv_anchers_follow;
    /**
     * The data, works and likes labels and the underline views below are restyled together by
     * loaddata, loadworks and loadlikes to mark the selected page.
     */
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.ll_guanzhu)
    LinearLayout ll_guanzhu;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    @BindView(R.id.ll_zan)
    LinearLayout ll_zan;
    @BindView(R.id.ll_works)
    LinearLayout ll_works;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_likes)
    LinearLayout ll_likes;
    @BindView(R.id.viewpager_other)
    ViewPager viewpager_other;
    @BindView(R.id.view_data_line)
    View view_data_line;
    @BindView(R.id.view_works_line)
    View view_works_line;
    @BindView(R.id.view_likes_line)
    View view_likes_line;
    /**
     * ll_dibu and llLivingBottomMenu are the two bottom menus. showBottomMenu shows at most one of
     * them.
     */
    @BindView(R.id.ll_dibu)
    LinearLayout ll_dibu;
    @BindView(R.id.ll_living_bottom_menu)
    View llLivingBottomMenu;
    /**
     * Page order matters: index 0 is the data page, index 1 the works page, and index 2 the
     * optional likes page. The tab handlers select pages by these fixed indexes.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private HomeFragmentPagerAdapter pagerAdapter;
    /**
     * Cleared when a follow or unfollow request starts, and set again when that request's response
     * or error arrives. The header follow button does nothing while it is false.
     */
    private boolean isFollowEnable = true;//是否可以点击关注
    /**
     * Whether the viewer follows the shown user. It decides if a tap calls addFollow or
     * cancelFollow, and it changes only from server state: updateHeader, getAncherData and
     * updateFollowState.
     */
    private boolean isFollowAuthor = false;//是否关注Anchor
    private String headFilePath;
    /**
     * Id of the user being viewed, taken from the current video's author in setCurrentVideobean. 0
     * means not set yet; getFollowData, getAncherData and loadFragment do nothing while it is 0.
     */
    private int buidx;
    /**
     * begin is the one-based offset of the next works page. Each load-more adds 20, the page size
     * sent with every request, so pages start at 1, 21, 41 and so on. LikeBegin plays the same
     * role for likes.
     */
    private int begin = 1;
    private int flag;
    private int LikeBegin = 1;
    private AlertDialog mInfoDialog;
    private OtherUserBean.ResultBean userinfoBean;
    private AlertDialog.Builder builderBlack;
    /**
     * Shared by both list requests. A callback reads it to decide between replacing and appending,
     * and between refreshComplete and loadMoreComplete. Any caller that wants a fresh first page
     * must set it to 0 before starting the request.
     */
    private int refreshFlag;//0 下拉刷新  1 上拉加载
    /**
     * The video whose author is shown. It comes from RecordUtil in beforeInitView and is replaced
     * by setCurrentVideobean. When the follow state changes, its isFollow is updated to match.
     */
    private VideoBean.ResultBean videoBean;
    /**
     * Created anew by each openTaskForSendMessage call. setUserVisibleHint(false) clears it so a
     * delayed send does not fire after the page is hidden.
     */
    private Handler uiHandler;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    /**
     * Created on the first permitted video-call tap and reused afterwards. Only its container is
     * rebuilt each time.
     */
    private AVChatAction avChatAction;
    @BindView(R.id.main_content)
    CoordinatorLayout main_content;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.tvAnchorLevel)
    TextView tvAnchorLevel;//主播等级
    @BindView(R.id.tvUserLevel)
    TextView tvUserLevel;//用户等级
    @BindView(R.id.ll_location)
    LinearLayout ll_location;//城市

    @BindView(R.id.banner)
    Banner banner;
    /**
     * URLs of the host's photos, refilled on each successful RequestImages response and handed to
     * the banner.
     */
    ArrayList<String> imagesList;
    /**
     * The alpha last applied to the toolbar, used as the start value of the next AlphaAnimation so
     * each change continues from where the last one stopped. It starts at 0f.
     */
    float oldAlpha;
    /**
     * Base link for sharing. The user id is appended to it, so it must be set by shareData before
     * share or shareFaceBook run.
     */
    private String shareUrl = null;

    @Override
    protected void initView(View view) {
        // The works tab is the default, so the first list response that arrives is shown.
        flag = WORK;
        callBackManager = FaceBookShareUtils.initCallbackManager(getActivity());
        builderBlack = new AlertDialog.Builder(getActivity());
        imagesList = new ArrayList<>();

        // initUi must run first. It creates workAdapter, which showData uses, and it looks up mPb,
        // which is shown on the next step.
        initUi();
        showData();

        mPb.setVisibility(View.VISIBLE);
        initToolbar();

        // Only your own profile loads data here. For other users every request waits for
        // setCurrentVideobean, which supplies buidx.
        if (fromAC == AC_USER_INFO) {
            headFilePath = getActivity().getIntent().getStringExtra("headFilePath");
            // Passing false reaches workAdapter.updateDelayLoadPic, after initUi had created the
            // adapter with delayed picture loading turned on.
            loadPicList(false);
            shareData(0);
            getFollowData();
            // The works request reads begin when it runs, so the offset is reset before the call.
            begin = 1;
            getOtherWorks();//WORK
            requestLike();//LIKE
        }
        initAppbar();

    }

    /**
     * canDrag always returns true, so dragging on the app bar itself is always allowed to collapse
     * or expand it. The cast assumes the app bar's CoordinatorLayout params already carry an
     * AppBarLayout.Behavior; a null behavior would throw here.
     */
    public void initAppbar() {

        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior())
                .setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                    @Override
                    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                        return true;
                    }
                });

    }

    @Override
    protected void beforeInitView() {
        // The lists are created here so they are never null when a later load-more response calls
        // addAll on them.
        videoBean = RecordUtil.instance().getVideoBean();
        workList = new ArrayList<>();
        likeList = new ArrayList<>();
    }

    private void initUi() {
        // Three columns, stacked vertically.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        rvFollowList.setLayoutManager(manager);
        workAdapter = new WorkAdapter(getActivity(), fromAC);
        workAdapter.setDelayLoadPic(true);
        // Inflating with rvFollowList as the parent but without attaching gives the header layout
        // params suited to the list. It is then attached through addHeaderView below.
        followView = LayoutInflater.from(getActivity()).inflate(R.layout.content_follow_detail_header, rvFollowList, false);
        ivHead = (CircleImageView) followView.findViewById(R.id.iv_head);
        tvFollowDetailFollowCount = (NumberTextView) followView.findViewById(R.id.tv_follow_detail_follow_count);
        tvFollowDetailLikeCount = (NumberTextView) followView.findViewById(R.id.tv_follow_detail_like_count);
        tvFollowDetailZanCount = (NumberTextView) followView.findViewById(R.id.tv_follow_detail_zan_count);
        ivFollowDetailFollow = (ImageView) followView.findViewById(R.id.iv_follow_detail_follow);
        tvFollowDetailContent = (TextView) followView.findViewById(R.id.tv_follow_detail_content);

        tvFollowWordsCount = (TextView) followView.findViewById(R.id.tv_follow_words_count);
        rlFollowDetailFollow = (RelativeLayout) followView.findViewById(R.id.rl_follow_detail_follow);
        rlFollowDetailLike = (RelativeLayout) followView.findViewById(R.id.rl_follow_detail_like_);
        tvIdName = (TextView) followView.findViewById(R.id.tv_id_name);

        rl_follow_words_link = (RelativeLayout) followView.findViewById(R.id.rl_follow_words_link);
        tv_follow_words_link = (TextView) followView.findViewById(R.id.tv_follow_words_link);
        iv_like = (ImageView) followView.findViewById(R.id.iv_like);
        iv_fans = (ImageView) followView.findViewById(R.id.iv_fans);
        iv_follow = (ImageView) followView.findViewById(R.id.iv_follow);

        ivEdit = followView.findViewById(R.id.iv_edit);
        rlMsgOthers = followView.findViewById(R.id.rl_msg_others);
        ivShare = followView.findViewById(R.id.iv_share);
        tvMsg = followView.findViewById(R.id.tv_msg);
        // Your own profile shows the edit and share buttons. Another user's profile shows the
        // message entry, which refreshMsgView may later hide or show again.
        if (fromAC == AC_USER_INFO) {
            ivEdit.setVisibility(View.VISIBLE);
            ivShare.setVisibility(View.VISIBLE);
        } else if (fromAC == AC_OTHER_UNSER_INFO) {
            rlMsgOthers.setVisibility(View.VISIBLE);
        }

        ivMore = followView.findViewById(R.id.iv_more);
        mPb = (FrameLayout) followView.findViewById(R.id.pb);

        tvYear = (TextView) followView.findViewById(R.id.tv_year);
        sex_user = (ImageView) followView.findViewById(R.id.sex_user);
        tvXingzuo = (TextView) followView.findViewById(R.id.tv_xingzuo);
        tvLocation = (TextView) followView.findViewById(R.id.tv_location);
        ll_sex_year = (LinearLayout) followView.findViewById(R.id.ll_sex_year);
        iv_user_sex = (ImageView) followView.findViewById(R.id.iv_user_sex);
        ll_self_detail = (LinearLayout) followView.findViewById(R.id.ll_self_detail);



        // The header is added before the adapter is set, so it appears above the grid rows.
        rvFollowList.addHeaderView(followView);
        rvFollowList.setArrowImageView(R.drawable.anim_progresbar);//指定下拉箭头
        rvFollowList.setAdapter(workAdapter);

        // Logged-out users are sent to login. Otherwise a one-to-one chat starts with buidx as the
        // account id, and the nickname is null while the profile has not loaded. The analytics
        // event is sent in both cases.
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    String nickName = null;
                    if (userinfoBean != null) {
                        nickName = userinfoBean.getNickname();
                    }
                    NimUIKit.startP2PSession(getActivity(), String.valueOf(buidx), nickName);
                }
                MobclickAgent.onEvent(getActivity(), "chat_01");
            }
        });

        rl_follow_words_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the profile has loaded, because the privacy check reads
                // userinfoBean.
                if (userinfoBean == null) return;
                // A nonzero check_love means the likes are private. On your own profile buidx may
                // still be 0, so the outer test passes; the inner test then matches your own id
                // against userinfoBean and the likes are shown. For another user's private likes
                // only the toast appears.
                if (userinfoBean.getCheck_love() != 0 && buidx != SPUtil.getInstance(getActivity()).getInt("user_id")) {
                    if (SPUtil.getInstance(getActivity()).getInt("user_id") == userinfoBean.getUserid()) {
                        flag = LIKE;
                        // Replaces the grid's content with the likes loaded so far. The two text
                        // colours mark which tab is active.
                        workAdapter.addRefreshDatas(likeList, flag);
                        workAdapter.setHeaderView(null);
                        tvFollowWordsCount.setTextColor(Color.parseColor("#000000"));
                        tv_follow_words_link.setTextColor(Color.parseColor("#FF2C55"));
                    } else {
                        ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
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
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfoBean == null) return;
                Intent intent = new Intent(getActivity(), ModifyUserDataActivity.class);
                // The edit screen reads the profile from RecordUtil, not from the intent. The
                // result comes back through onActivityResult with REQUEST_MODIFY_INFO.
                RecordUtil.instance().setUserInfoBean(userinfoBean);
                intent.putExtra("headFilePath", userinfoBean == null ? "" : userinfoBean.getHeadimg());
                startActivityForResult(intent, REQUEST_MODIFY_INFO);
            }
        });
        tvFollowWordsCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_follow_words_link.setTextColor(Color.parseColor("#000000"));
                tvFollowWordsCount.setTextColor(Color.parseColor("#FF2C55"));
                flag = WORK;
                // Switching back to works shows workList as it stands; nothing is fetched again.
                workAdapter.addRefreshDatas(workList, flag);
                workAdapter.setHeaderView(null);
            }
        });
        rvFollowList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh reloads only the active tab from offset 1 and then reloads the
                // header. The other tab's list is left as it is.
                refreshFlag = 0;
                if (flag == WORK) {
                    begin = 1;
                    getOtherWorks();//获取作品
                } else {
                    LikeBegin = 1;
                    requestLike();
                }
                getFollowData();
            }

            @Override
            public void onLoadMore() {
                // refreshFlag 1 makes the callback append the page and call loadMoreComplete
                // instead of refreshComplete.
                refreshFlag = 1;
                if (flag == WORK) {
                    // Moving forward by 20 matches the page size passed to both requests.
                    begin = begin + 20;
                    getOtherWorks();//获取作品
                } else {
                    LikeBegin = LikeBegin + 20;
                    requestLike();
                }
            }

            // The list's remaining loading callbacks are not used on this screen.
            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onBannerScrolled(int state, int position) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isUserVisible) {
        super.setUserVisibleHint(isUserVisible);
        // ivToolbarBack is null until views are bound, so both branches skip hints that arrive
        // before initView.
        if (isUserVisible && ivToolbarBack != null) {
            StatusbarUtils.enableTranslucentStatusbar(getActivity());
            StatusbarUtils.setStatusBarTextThem(getActivity(), false);
            // Only for a host's page: a message is scheduled to be sent five seconds after the
            // page becomes visible.
            if (videoBean != null && videoBean.getIsradiohost() == 1) {
                openTaskForSendMessage();
            }
        }
        if (!isUserVisible && ivToolbarBack != null) {
            // Removing every pending callback cancels a scheduled sendYXMessage when the page is
            // hidden within those five seconds.
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }
        }

    }

    /**
     * 设置fromAC
     */
    public void setFromAc(int fromAc) {
        // Must be called before the view is built, since initUi and initView read fromAC only
        // once.
        this.fromAC = fromAc;
    }

    /**
     * 更新头部用户信息
     */
    private void updateHeader() {
        // Needs a non-null userinfoBean, which it reads without checking. It is called only from
        // getFollowData after a successful response.
        if (fromAC == AC_OTHER_UNSER_INFO) {
            //查看其他用户，关注
            if (userinfoBean.getIsFollow() == 0) {
                isFollowAuthor = false;
                ivFollowDetailFollow.setImageResource(R.drawable.ic_self_add_focus);
                ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
            } else {
                isFollowAuthor = true;
                ivFollowDetailFollow.setImageResource(R.drawable.ic_self_focused);
                ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
            }
        } else if (fromAC == AC_USER_INFO) {
            //查看自己信息
            ivFollowDetailFollow.setVisibility(View.GONE);
        }
        final OtherUserBean.ResultBean user = userinfoBean;
        topToolbar(user.getNickname());
        // The stored head image path is turned into a full URL by ToolUtils.getBase. The
        // placeholder shows until the image loads or if loading fails.
        String headUrl = ToolUtils.getBase(user.getHeadimg());
        GlideApp.with(getActivity()).load(headUrl).transform(new GlideCircleTransform(getActivity())).dontAnimate().placeholder(R.drawable.moka_head).into(ivHead);
        tvFollowDetailFollowCount.setText(String.valueOf(user.getFollowNum()));
        tvFollowDetailZanCount.setText(String.valueOf(user.getZanNum()));
        tvFollowDetailLikeCount.setText(String.valueOf(user.getFansNum()));
        tvIdName.setText(getString(R.string.my_ID) + String.valueOf(user.getUserid()));


        // The birthday is expected as three numeric parts separated by dashes, year first. Fewer
        // parts, or parts that are not numbers, throw inside the response consumer, so the Rx
        // chain reports the error there and the rest of the header is not filled.
        String userborn = user.getUserborn();

        if (!TextUtils.isEmpty(userborn)) {
            String data[] = userborn.split("-");
            // Month and day choose the constellation text.
            String xingzuo = TimeUtils.getConstellation(getActivity(), Integer.parseInt(data[1]), Integer.parseInt(data[2]));
            tvXingzuo.setText(xingzuo);
            // The age is the current calendar year minus the birth year, so it counts years and
            // not completed birthdays.
            int year = Integer.parseInt(TimeUtils.getCurrentYear()) - Integer.parseInt(data[0]);

            // An age of 0 hides the age and sex pill and shows the separate sex icon instead. Sex
            // values other than 0 or 1 leave the icon's previous image in place.
            if (year == 0) {
                ll_sex_year.setVisibility(View.GONE);
                iv_user_sex.setVisibility(View.VISIBLE);
                if (user.getUsersex() == 0) {
                    iv_user_sex.setImageResource(R.drawable.ic_self_female);
                } else if (user.getUsersex() == 1) {
                    iv_user_sex.setImageResource(R.drawable.ic_self_male);
                }
            } else {
                ll_sex_year.setVisibility(View.VISIBLE);
                iv_user_sex.setVisibility(View.GONE);
                if (user.getUsersex() == 0) {
                    sex_user.setBackgroundResource(R.drawable.ic_self_female);
                    sex_user.setVisibility(View.VISIBLE);
                } else if (user.getUsersex() == 1) {
                    sex_user.setBackgroundResource(R.drawable.ic_self_male);
                    sex_user.setVisibility(View.VISIBLE);
                } else {
                    sex_user.setVisibility(View.GONE);
                }

                tvYear.setText("" + year);
                if (Build.VERSION.SDK_INT >= 21) {
                    ll_sex_year.setBackgroundTintList(getResources().getColorStateList(R.color.my_xingzuo));
                    tvXingzuo.setBackgroundTintList(getResources().getColorStateList(R.color.my_xingzuo));
                }
            }
        } else {
            // With no birthday, your own profile shows prompt texts on a grey tint, while another
            // user's profile hides both fields.
            if (SPUtil.getInstance(getActivity()).getInt("user_id") == userinfoBean.getUserid()) {
                tvYear.setText(getString(R.string.age_user));
                tvXingzuo.setText(getString(R.string.xing_user));

                if (Build.VERSION.SDK_INT >= 21) {
                    ll_sex_year.setBackgroundTintList(getResources().getColorStateList(R.color.grey));
                    tvXingzuo.setBackgroundTintList(getResources().getColorStateList(R.color.grey));
                }
            }else {
                tvYear.setVisibility(View.GONE);
                tvXingzuo.setVisibility(View.GONE);
            }
        }

        if (!TextUtils.isEmpty(user.getUserarea())) {
            ll_location.setVisibility(View.VISIBLE);
            tvLocation.setText(user.getUserarea());
        } else {
            // Your own profile shows a prompt text when no area is set. Other profiles hide the
            // location row.
            if (fromAC == AC_USER_INFO) {
                ll_location.setVisibility(View.VISIBLE);
                tvLocation.setText(R.string.add_user);

                if (Build.VERSION.SDK_INT >= 21) {
                    tvLocation.setBackgroundTintList(getResources().getColorStateList(R.color.grey));
                }

            } else {
                ll_location.setVisibility(View.GONE);
            }

        }


        // The detail row on your own profile is shown only when a birthday or an area exists to
        // fill it.
        if (fromAC == AC_USER_INFO) {
            if (!TextUtils.isEmpty(userborn) || !TextUtils.isEmpty(user.getUserarea())) {
                ll_self_detail.setVisibility(View.VISIBLE);
            } else {
                ll_self_detail.setVisibility(View.GONE);
            }

        }

        // The tab labels combine a fixed label with the count formatted by
        // NumberUtils.getNumberFormatText.
        tvFollowWordsCount.setText(getString(R.string.my_works_type_name_text) + NumberUtils.getNumberFormatText("" + user.getVideoNum()));//作品数量
        tv_follow_words_link.setText(getString(R.string.my_like_type_name_text) + NumberUtils.getNumberFormatText("" + user.getLoveNum()));//喜欢
        String signature = user.getSignature();
        // An empty or null signature falls back to a default text.
        String mySignature = TextUtils.isEmpty(signature) ? getString(R.string.follow_detail_tv_other_content) : signature;
        tvFollowDetailContent.setText(mySignature);

        // The checks run in order: network, login, following yourself, then the in-flight flag.
        // The flag is cleared after the request starts, and this is enough because the response is
        // delivered on the main thread only after this handler returns.
        ivFollowDetailFollow.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View view) {
                if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                    return;
                }
                if (!ToolUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
                if (user_id == userinfoBean.getUserid()) {//给自己关注
                    ToastUtils.showToast(getActivity(), getString(R.string.find_tv_follow_top_follow_text));
                    return;
                }
                if (isFollowEnable) {
                    if (userinfoBean != null) {


                        if (!isFollowAuthor) {
                            //未关注
                            addFollow();
                        } else {
                            //已关注
                            cancelFollow();
                        }
                    }
                    isFollowEnable = false;
                }
            }
        });
        //分享
        ivShare.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View view) {
                MobclickAgent.onEvent(getActivity(), "me_001");
                share();
            }
        });
        ivMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreInfo();
                MobclickAgent.onEvent(getActivity(), "me_009");
            }
        });
        // check_focus 0 means the following list is open to view. Type 0 opens the following list
        // and type 1 the fans list; the returned result only passes through onActivityResult's
        // RESULT_OK check.
        rlFollowDetailFollow.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View view) {
                if (userinfoBean.getCheck_focus() == 0) {
                    Intent intent = new Intent(getActivity(), FollowUserActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("buidx", userinfoBean.getUserid());
                    startActivityForResult(intent, 333);
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                }

            }
        });
        rlFollowDetailLike.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View view) {
                if (userinfoBean.getCheck_fans() == 0) {
                    Intent intent = new Intent(getActivity(), FollowUserActivity.class);
                    intent.putExtra("type", 1);
                    intent.putExtra("buidx", userinfoBean.getUserid());
                    startActivityForResult(intent, 333);
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                }

            }
        });
        iv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfoBean.getCheck_focus() == 0) {
                    Intent intent = new Intent(getActivity(), FollowUserActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("buidx", userinfoBean.getUserid());
                    startActivityForResult(intent, 333);
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                }

            }
        });

        iv_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfoBean.getCheck_fans() == 0) {
                    Intent intent = new Intent(getActivity(), FollowUserActivity.class);
                    intent.putExtra("type", 0);
                    intent.putExtra("buidx", userinfoBean.getUserid());
                    startActivityForResult(intent, 333);
                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                }

            }
        });
        // Each privacy icon is shown only when its setting is nonzero and the viewer is not the
        // profile's owner.
        if (userinfoBean.getCheck_fans() == 0) {
            iv_fans.setVisibility(View.GONE);
        } else {
            if (SPUtil.getInstance(getActivity()).getInt("user_id") == userinfoBean.getUserid()) {
                iv_fans.setVisibility(View.GONE);
            } else {
                iv_fans.setVisibility(View.VISIBLE);

            }

        }
        if (userinfoBean.getCheck_focus() == 0) {
            iv_follow.setVisibility(View.GONE);
        } else {
            if (SPUtil.getInstance(getActivity()).getInt("user_id") == userinfoBean.getUserid()) {
                iv_follow.setVisibility(View.GONE);
            } else {
                iv_follow.setVisibility(View.VISIBLE);
            }


        }
        if (userinfoBean.getCheck_love() == 0) {
            iv_like.setVisibility(View.GONE);
        } else {
            if (SPUtil.getInstance(getActivity()).getInt("user_id") == userinfoBean.getUserid()) {
                iv_like.setVisibility(View.GONE);
            } else {
                iv_like.setVisibility(View.VISIBLE);
            }

        }

        // Tapping the age or constellation opens the same edit screen as the edit button and
        // passes the profile in the same way.
        tvYear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfoBean == null) return;
                Intent intent = new Intent(getActivity(), ModifyUserDataActivity.class);
                RecordUtil.instance().setUserInfoBean(userinfoBean);
                intent.putExtra("headFilePath", userinfoBean == null ? "" : userinfoBean.getHeadimg());
                startActivityForResult(intent, REQUEST_MODIFY_INFO);
            }
        });
        tvXingzuo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfoBean == null) return;
                Intent intent = new Intent(getActivity(), ModifyUserDataActivity.class);
                RecordUtil.instance().setUserInfoBean(userinfoBean);
                intent.putExtra("headFilePath", userinfoBean == null ? "" : userinfoBean.getHeadimg());
                startActivityForResult(intent, REQUEST_MODIFY_INFO);
            }
        });
    }
    private void share() {
        // Each guard returns without any message once a toast or login screen has been shown. A
        // profile that has not loaded simply ignores the tap.
        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
            return;
        }
        if (!ToolUtils.isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        if (userinfoBean == null) {
            return;
        }
        VideoShareDialog dialog = new VideoShareDialog(getActivity());
        dialog.setShareDialogListerner(new VideoShareDialog.ShareDialogListener() {
            @Override
            public void onShare(int share) {
                // The dialog reports 11 for the Facebook share and 12 for shareLine. For 12 the
                // network and the installed app are checked again before the link is built from
                // shareUrl and the user id. Any other value is ignored.
                switch (share) {
                    case 11:
                        shareFaceBook();
                        break;
                    case 12:
                        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                            return;
                        }
                        if (!SingletonUtils.getInstance().isAPPInstalled(getActivity(), "jp.naver.line.android")) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_not_installed_text));
                            return;
                        }
                        SingletonUtils.getInstance().shareLine(getActivity(), shareUrl + userinfoBean.getUserid(), userinfoBean.getNickname());
                        break;
                    default:
                        break;

                }
            }
        });
        InitView.setDialogMatchParent(dialog);
        InitView.initBottomDialog(dialog);
        // setEditShow(true) is set on the dialog before it is shown.
        dialog.setEditShow(true);
        dialog.show();
    }

    @SuppressLint("CheckResult")
    private void getFollowData() {
        // Two sources fill userinfoBean. Another user's profile comes from getOtherUserInfo; your
        // own profile is rebuilt from getUserInfo. The chains subscribe on a new thread and
        // deliver on the main thread, which the view updates need.
        int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
        if (fromAC == AC_OTHER_UNSER_INFO) {
            // Without an author id there is nothing to fetch, so the header stays empty.
            if (buidx == 0) return;//buidx为作者用户id
            RetrofitFactory.getInstance().getOtherUserInfo(user_id, buidx)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<OtherUserBean>() {
                        @Override
                        public void accept(OtherUserBean otherUserBean) throws Exception {
                            if ("00000:ok".equals(otherUserBean.getErrorcode())) {
                                // Only the first result is used. An empty result list throws here,
                                // which ends in the error consumer and prints the stack trace.
                                userinfoBean = otherUserBean.getResult().get(0);
                                // When check_love is 1 the works tab colours are restored and
                                // works are fetched again with the current offsets and
                                // refreshFlag.
                                if (userinfoBean.getCheck_love() == 1) {
                                    tv_follow_words_link.setTextColor(Color.parseColor("#000000"));
                                    tvFollowWordsCount.setTextColor(Color.parseColor("#FF2C55"));
                                    getOtherWorks();
                                }
                                updateHeader();//更新Header  当前作者详细信息
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        } else if (fromAC == AC_USER_INFO) {
            RetrofitFactory.getInstance().getUserInfo(user_id)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<LoginResultBean>() {
                        @Override
                        public void accept(LoginResultBean bean) throws Exception {
                            if ("00000:ok".equals(bean.getErrorcode())) {
                                // Only the fields copied below are moved over from the login
                                // result. The follow state and the check_focus, check_fans and
                                // check_love settings are not copied.
                                LoginResultBean.ResultBean resultBean = bean.getResult().get(0);
                                //用登录信息构造该用户信息
                                userinfoBean = new OtherUserBean.ResultBean();
                                userinfoBean.setNickname(resultBean.getNickname());
                                userinfoBean.setHeadimg(resultBean.getHeadimg());
                                userinfoBean.setFollowNum(resultBean.getFollowNum());
                                userinfoBean.setZanNum(resultBean.getZanNum());
                                userinfoBean.setFansNum(resultBean.getFansNum());
                                userinfoBean.setUserid(resultBean.getUserid());
                                userinfoBean.setUserborn(resultBean.getUserborn());
                                userinfoBean.setUsersex(resultBean.getUsersex());
                                userinfoBean.setUsercity(resultBean.getUsercity());
                                userinfoBean.setUserarea(resultBean.getUserarea());
                                userinfoBean.setVideoNum(resultBean.getVideoNum());
                                userinfoBean.setLoveNum(resultBean.getLoveNum());
                                userinfoBean.setSignature(resultBean.getSignature());//设置签名
                                userinfoBean.setUserborn(resultBean.getUserborn());//设置年份
                                userinfoBean.setAuditstatus(resultBean.getAuditstatus());
                                updateHeader();//设置Header
                            }
                        }
                    }, new Consumer<Throwable>() {
                        // Errors from your own profile request are ignored, so the header simply
                        // stays as it was.
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

    }
    /**
     * 发送云信消息
     */
    private void openTaskForSendMessage() {
        // The handler is created before the detach check, so setUserVisibleHint always has a
        // handler to clear.
        uiHandler = new Handler();
        if (isDetached() || getActivity() == null) {
            return;
        }
        if (ToolUtils.isLogin(getActivity())) {
            // The message is scheduled only for a logged-in viewer, and only when
            // AVChatKit.getIsMic() returns false.
            if (!AVChatKit.getIsMic()) {
                uiHandler.postDelayed(new Runnable() {
                    public void run() {
                        sendYXMessage();
                    }

                }, 5000);
            }
        }
    }


    @SuppressLint("CheckResult")
    private void sendYXMessage() {

        // The request is sent and forgotten: both the response and any error are ignored.
        RetrofitFactory.getInstance().radioSendYxMessage()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean mImageBean) {


                    }

                }, new Consumer<Throwable>() {

                    @Override
                    public void accept(Throwable throwable) {

                    }
                });
    }

    /**
     * 获取作品列表
     */
    private void getOtherWorks() {
        // The user id is read on the calling thread before the chain moves to the io scheduler.
        // begin and buidx are read later, when apply runs.
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        Observable.just(fromAC)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Integer, ObservableSource<VideoBean>>() {
                    @Override
                    public ObservableSource<VideoBean> apply(Integer integer) throws Exception {
                        // Another user's works need a nonzero buidx; your own works use the
                        // viewer's id alone. When neither case applies, the null source makes
                        // RxJava end the chain in the error consumer, which only hides the
                        // progress view and completes the refresh.
                        if (integer == AC_OTHER_UNSER_INFO && buidx != 0) {
                            return RetrofitFactory.getInstance().getVideoByTaUidx(userId, buidx, begin, 20);
                        } else if (integer == AC_USER_INFO) {
                            return RetrofitFactory.getInstance().getVideoByUidx(userId, begin, 20);
                        }
                        return null;
                    }
                })
                .filter(new Predicate<VideoBean>() {
                    @Override
                    public boolean test(VideoBean videoBean) throws Exception {
                        return videoBean != null;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void accept(VideoBean videoBean) throws Exception {
                        mPb.setVisibility(View.GONE);
                        // The completion call must match the gesture that started the request,
                        // otherwise the list's refresh or load-more indicator stays visible.
                        if (refreshFlag == 0) {
                            rvFollowList.refreshComplete();
                        } else {
                            rvFollowList.loadMoreComplete();
                        }
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            List<VideoBean.ResultBean> result = videoBean.getResult();

                            // A refresh keeps the server's list object as workList, and a
                            // load-more appends to it. The grid is updated only while the works
                            // tab is active, so likes on screen are not overwritten.
                            if (refreshFlag == 0) {
                                workList = result;
                            } else {
                                workList.addAll(result);
                            }
                            if (flag == WORK) {
                                //下拉刷新
                                if (refreshFlag == 0) {
                                    workAdapter.addRefreshDatas(result, flag);
                                    //上拉加载
                                } else {
                                    workAdapter.addDatas(result, flag);
                                }
                            }
                        } else if (videoBean.getErrorcode().equals("10007")) {

                            rvFollowList.setNoMore(true);
                            if (begin == 1) {
                                workList.clear();
                                workAdapter.clearDatas();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            rvFollowList.refreshComplete();
                        } else {
                            rvFollowList.loadMoreComplete();
                        }
                    }
                });
    }

    /**
     * 将对象加入黑名单
     */
    private void addUserBlackList() {
        // The viewer's id and buidx are sent as the request body built by ProxyPostHttpRequest.
        // Success or failure is shown as a toast, and network errors are ignored.
        int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().addUserBlackList(ProxyPostHttpRequest.getInstance().addUserBlackList(user_id, buidx))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void accept(final BaseBean videoBean) throws Exception {
                        String errorcode = videoBean.getErrorcode();
                        Log.e(TAG, "accept: updateGood=" + errorcode + "---");

                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_black_succeed_text));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_black_failure_text));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void addReport() {
        int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
        // Same pattern as the block list: the viewer's id and buidx go in the body and the outcome
        // is shown as a toast.
        RetrofitFactory.getInstance().addReport(ProxyPostHttpRequest.getInstance().addReport(user_id, buidx))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void accept(final BaseBean videoBean) throws Exception {
                        String errorcode = videoBean.getErrorcode();
                        Log.e(TAG, "accept: updateGood=" + errorcode + "---");
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_repor_succeed_text));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_repor_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void addFollow() {
        // The flag is cleared on both the response path and the error path, so the follow button
        // works again after any outcome. On success the server's new state is copied into
        // userinfoBean and the current video so that other screens reading them stay consistent.
        MobclickAgent.onEvent(getActivity(), "me_003");
        int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().addFollow(ProxyPostHttpRequest.getInstance().addFollow(user_id, buidx))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(final BaseBean bean) throws Exception {
                        String errorcode = bean.getErrorcode();
                        Log.e(TAG, "accept: updateGood=" + errorcode + "---");
                        isFollowEnable = true;
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            updateFollowState(true);
                            userinfoBean.setIsFollow(1);
                            if (videoBean != null)
                                videoBean.setIsFollow(1);
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isFollowEnable = true;
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void cancelFollow() {
        // Mirror of addFollow. The flag is cleared on every outcome, and on success isFollow
        // becomes 0 in userinfoBean and the current video.
        MobclickAgent.onEvent(getActivity(), "me_004");
        int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().cancelFollow(ProxyPostHttpRequest.getInstance().cancelFollow(user_id, buidx))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(final BaseBean bean) throws Exception {
                        isFollowEnable = true;
                        String errorcode = bean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            updateFollowState(false);
                            userinfoBean.setIsFollow(0);
                            if (videoBean != null) {
                                videoBean.setIsFollow(0);
                            }
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_cancel_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isFollowEnable = true;
                    }
                });
    }

    /*作品和喜欢列表的点击事件*/
    private void showData() {
        // Opening a video hands VideoActivity the whole list of the active tab plus the tapped
        // position, so RecordUtil must receive the list the adapter is showing.
        workAdapter.setOnItemClickListener(new WorkAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, VideoBean.ResultBean result) {
                clickEvent(result);
                // Your own video opens whenever it is not deleted, because this test runs before
                // the privacy test. A video from someone else with privacy 0 shows the privacy
                // toast instead.
                if (result.getIsDelete() == 0 && result.getUidx() == SPUtil.getInstance(getActivity()).getInt("user_id")) {
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
                    if (flag == LIKE) {
                        RecordUtil.instance().setVideoList(likeList);
                    } else {
                        RecordUtil.instance().setVideoList(workList);
                    }
                    intent.putExtra("type", 4);
                    intent.putExtra("position", position);
                    intent.putExtra("buidx", buidx);
                    startActivity(intent);

                } else if (result.getIsDelete() == 1) {
                    ToastUtils.showToast(getActivity(), getString(R.string.my_delete));
                } else if (result.getPrivacy() == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.my_privacy));
                } else {
                    Intent intent = new Intent(getActivity(), VideoActivity.class);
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

    public void clickEvent(VideoBean.ResultBean beans) {
        // Four analytics events, one for each combination of video owner (you or someone else) and
        // active tab.
        if (beans.getUidx() != SPUtil.getInstance(getActivity()).getInt("user_id")) {
            if (flag == LIKE) {
                MobclickAgent.onEvent(getActivity(), "home_027");
            } else {
                MobclickAgent.onEvent(getActivity(), "home_026");
            }
        } else {
            if (flag == LIKE) {
                MobclickAgent.onEvent(getActivity(), "home_029");
            } else {
                MobclickAgent.onEvent(getActivity(), "home_028");
            }
        }
    }

    /**
     * 初始化ToolBar
     */
    private void initToolbar() {
        // The back button is visible in both modes. The "next" button gets its image but stays
        // hidden.
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        if (fromAC == AC_USER_INFO) {
            ivToolbarBack.setVisibility(View.VISIBLE);
        } else {
            ivToolbarBack.setVisibility(View.VISIBLE);
        }
        ivToolbarNext.setImageResource(R.drawable.follow_setting_more_img);
        ivToolbarNext.setVisibility(View.GONE);
    }

    /**
     * 设置toolBar title
     */
    private void topToolbar(String title) {
        tvToolbarTitle.setText(title);
    }

    /**
     * 分享
     */
    private void shareData(int fromAc) {
        // 1 selects the host share link, and any other value selects the normal link.
        // setCurrentVideobean passes 1 for hosts.
        if (fromAc == 1) {
            shareUrl = UrlInfoUtils.getShareAncherUrl(getActivity());
        } else {
            shareUrl = UrlInfoUtils.getShareUrl(getActivity());
        }
    }

    /**
     * 分享FaceBook
     */
    private void shareFaceBook() {
        // The shared link is shareUrl followed by the user id, and the nickname is passed along
        // with it. The outcome arrives in facebookCallback.
        FaceBookShareUtils.share(getActivity(), facebookCallback, "", "", userinfoBean.getNickname(), shareUrl + userinfoBean.getUserid(), 1);
    }

    /**
     * 分享FaceBook回调
     */
    FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_share_text_succeed));
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_share_text_cancel));
        }

        @Override
        public void onError(FacebookException error) {
            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_share_text_fail));
        }
    };

    /**
     * 分享FaceBook回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 273 goes to the Facebook callback manager before the result code is
        // checked, so cancelled results reach it as well. -1 is Activity.RESULT_OK, so only an OK
        // return from the edit screen reloads the header.
        if (273 == requestCode) {
            callBackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (resultCode != -1) {
            return;
        }

        if (requestCode == REQUEST_MODIFY_INFO) {
            //编辑信息返回
            getFollowData();
        }

    }

    /**
     * ButterKnife routes clicks on these ids to this method.
     */
    @OnClick({
            R.id.iv_back,
            R.id.iv_toolbar_back,
            R.id.tvChat,
            R.id.tvFollow,
            R.id.tv_live_state,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_toolbar_back:
                // Both back buttons, in the host layout and in the ordinary layout, act like the
                // system back key.
                getActivity().onBackPressed();
                break;
            case R.id.tvChat:
                if (!ToolUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    String nickName = null;
                    if (userinfoBean != null) {
                        nickName = userinfoBean.getNickname();
                    }
                    NimUIKit.startP2PSession(getActivity(), String.valueOf(buidx), nickName);
                }
                MobclickAgent.onEvent(getActivity(), "chat_01");
                break;
            // The bottom follow label uses onClickFollow, which checks the same things as the
            // header button.
            case R.id.tvFollow:
                onClickFollow();
                break;
            case R.id.tv_live_state:
                // Opens the host's live room with its room, server, stream address, name and full
                // image URLs. Nothing happens before the profile has loaded.
                if (userinfoBean != null) {
                    PrepareLiveBroadCastActivity.startActivity(getContext(), userinfoBean.getRoomid(), userinfoBean.getServerid(), userinfoBean.getUserid(), userinfoBean.getRtmpurl(), userinfoBean.getNickname(), ToolUtils.getBase(userinfoBean.getHeadimg()), ToolUtils.getBase(userinfoBean.getUserbgimg()));
                }
        }
    }
    /**
     * ivMore and sex_user are looked up in the header by initUi, like the fields declared above.
     */
    private View ivMore;
    private ImageView sex_user;
    private void moreInfo() {
        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
            return;
        }

        if (userinfoBean == null) {
            return;
        }
        SPUtil.getInstance(getActivity()).getInt("user_id");
        // The layout's root is used directly as the ListView, so R.layout.listview must have a
        // ListView as its root.
        View view = View.inflate(getActivity(), R.layout.listview, null);
        final List mDatas = new ArrayList();
        final ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, mDatas);
        ListView listView = (ListView) view;
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Menu actions are matched by comparing the tapped label with the string
                // resources, so the labels added below and these comparisons must use the same
                // strings.
                String data = (String) mDatas.get(position);
                if (getString(R.string.follow_detail_dialog_tv_repor_text).equals(data)) {
                    if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                        ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                        return;
                    }
                    if (!ToolUtils.isLogin(getActivity())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
                    // Reporting or blocking yourself is refused with a toast. As with the other
                    // early returns, the menu stays open.
                    if (user_id == userinfoBean.getUserid()) {
                        ToastUtils.showToast(getActivity(), getString(R.string.find_tv_follow_top_repor_text));
                        return;
                    }
                    //举报
                    addReport();
                } else if (getString(R.string.follow_detail_dialog_tv_black_text).equals(data)) {
                    if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                        ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                        return;
                    }
                    if (!ToolUtils.isLogin(getActivity())) {
                        startActivity(new Intent(getActivity(), LoginActivity.class));
                        return;
                    }
                    int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
                    if (user_id == userinfoBean.getUserid()) {
                        ToastUtils.showToast(getActivity(), getString(R.string.find_tv_follow_top_black_text));
                        return;
                    }
                    //拉黑
                    builderBlack.setMessage(getString(R.string.other_black_text)).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            DataCleanManager.clearAllCache(getActivity());
                            addUserBlackList();//加入黑名单

                        }
                    })
                            .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.dismiss();

                                }
                            }).show();


                } else if (getString(R.string.follow_detail_dialog_tv_share_text).equals(data)) {
                    //分享
                    MobclickAgent.onEvent(getActivity(), "me_002");
                    share();
                }
                // Reached only when no early return fired, so a refused action leaves the menu
                // open.
                mInfoDialog.dismiss();
            }
        });
        mInfoDialog = new AlertDialog.Builder(getActivity())
                .setView(listView)
                .create();


        // The items are added after the dialog is shown. The adapter reads from mDatas, so
        // notifyDataSetChanged makes them appear.
        mInfoDialog.show();
        mDatas.add(getString(R.string.follow_detail_dialog_tv_repor_text));
        mDatas.add(getString(R.string.follow_detail_dialog_tv_black_text));
        mDatas.add(getString(R.string.follow_detail_dialog_tv_share_text));
        adapter.notifyDataSetChanged();
    }

    public void requestLike() {
        // There is no mode switch here: the request always sends the viewer's id, LikeBegin, page
        // size 20 and buidx, which is still 0 on your own profile unless setCurrentVideobean ran.
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().getPraiseVideoByUidx(userId, LikeBegin, 20, buidx)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {

                        // Apart from tracking likeList and LikeBegin, the response handling
                        // mirrors getOtherWorks. The grid changes only while the likes tab is
                        // active.
                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            rvFollowList.refreshComplete();
                        } else {
                            rvFollowList.loadMoreComplete();
                        }
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            List<VideoBean.ResultBean> result = videoBean.getResult();

                            if (refreshFlag == 0) {
                                likeList = result;
                            } else {
                                likeList.addAll(result);
                            }
                            if (flag == LIKE) {
                                //下拉刷新
                                if (refreshFlag == 0) {
                                    workAdapter.addRefreshDatas(result, flag);
                                    //上拉加载
                                } else {
                                    workAdapter.addDatas(result, flag);
                                }
                            }
                        } else if (videoBean.getErrorcode().equals("10007")) {

                            rvFollowList.setNoMore(true);
                            if (LikeBegin == 1) {
                                workAdapter.clearDatas();
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            rvFollowList.refreshComplete();
                        } else {
                            rvFollowList.loadMoreComplete();
                        }

                    }
                });
    }

    @Override
    protected void initViewCreate() {

    }


    @Override
    public void onResume() {
        super.onResume();

        // When a user is logged in, the update_my preference is reset to false if it was set.
        int record_my_user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
        boolean record_is_update_my = SPUtil.getInstance(getActivity()).getBoolean("update_my", false);
        if (record_my_user_id != 0) {
            if (record_is_update_my) {
                SPUtil.getInstance(getActivity()).setBoolean("update_my", false);
            }
        }
        // Works are reloaded on every resume from the first page, replacing the list.
        refreshFlag = 0;
        begin = 1;
        // In other-user mode with buidx still 0 this ends in the error consumer, which only hides
        // progress and completes the refresh.
        getOtherWorks();
    }

    /**
     * This is the entry point for showing a video's author, and it needs bound views because it
     * switches between the two root layouts. buidx must be set first, since every request below
     * reads it.
     */
    public void setCurrentVideobean(VideoBean.ResultBean videoBean) {
        Log.e(TAG, "执行了");
        this.videoBean = videoBean;
        buidx = this.videoBean.getUidx();
        // For a host, the ordinary layout is hidden and the host layout is filled: the profile,
        // tab and app bar listeners, the photos and the bottom menu.
        if (this.videoBean.getIsradiohost() == 1) {
            rl.setVisibility(View.GONE);
            main_content.setVisibility(View.VISIBLE);
            shareData(1);
            getAncherData();
            onClickListener();
            RequestImages();
            showBottomMenu();
        } else {
            // For an ordinary user, refreshFlag and both offsets are reset before the requests, so
            // each callback replaces its list instead of appending to it.
            refreshMsgView();
            shareData(0);
            refreshFlag = 0;
            getFollowData();
            LikeBegin = 1;
            begin = 1;
            getOtherWorks();
            requestLike();

            rl.setVisibility(View.VISIBLE);
            main_content.setVisibility(View.GONE);
            hideBottomMenu();
        }
    }

    private void refreshMsgView() {
        //非本人时显示私信入口
        if (buidx != SPUtil.getInstance(getActivity()).getInt("user_id")) {
            rlMsgOthers.setVisibility(View.VISIBLE);
        } else {
            rlMsgOthers.setVisibility(View.GONE);
        }
    }

    /**
     * true turns delayed picture loading on through setDelayLoadPic, and false goes through
     * updateDelayLoadPic. Calls made before initUi are ignored because the adapter is still null.
     */
    public void loadPicList(boolean delayLoadPic) {
        if (delayLoadPic) {
            if (workAdapter != null) {
                workAdapter.setDelayLoadPic(delayLoadPic);
            }
        } else {
            if (workAdapter != null) {
                workAdapter.updateDelayLoadPic(delayLoadPic);
            }
        }
    }


    /**
     * 获取anchor信息
     */
    @SuppressLint("CheckResult")
    private void getAncherData() {
        // Fills the host layout from the same getOtherUserInfo request that getFollowData uses,
        // and then builds the pager with loadFragment. Only the first result is used.
        int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
        if (buidx == 0) return;//buidx为作者用户id
        RetrofitFactory.getInstance().getOtherUserInfo(user_id, buidx)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OtherUserBean>() {
                    @Override
                    public void accept(OtherUserBean otherUserBean) throws Exception {
                        if ("00000:ok".equals(otherUserBean.getErrorcode())) {
                            userinfoBean = otherUserBean.getResult().get(0);
                            // The host layout shows getUsertruename in both name views, while the
                            // ordinary header uses the nickname.
                            tv_nickname.setText(userinfoBean.getUsertruename());
                            tv_title_user_name.setText(userinfoBean.getUsertruename());

                            updateAncher(otherUserBean);
                            tv_number.setText("ID:" + userinfoBean.getUserid());
                            // Status 0 shows the online label, 2 the in-chat label, and any other
                            // value the offline label, each with its own dot drawable.
                            if (userinfoBean.getOnLineStatus() == 0) {
                                tv_statle.setText(getResources().getString(R.string.online));
                                Drawable drawable1 = getResources().getDrawable(R.drawable.shape_state);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            } else if (userinfoBean.getOnLineStatus() == 2) {
                                tv_statle.setText(getResources().getString(R.string.inchat));
                                Drawable drawable1 = getResources().getDrawable(R.drawable.shape_state1);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            } else {
                                tv_statle.setText(getResources().getString(R.string.offline));
                                Drawable drawable1 = getResources().getDrawable(R.drawable.dot_focus);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                            }
                            if (userinfoBean.getCheck_fans() == 0) {
                                iv_anchers_fans.setVisibility(View.GONE);
                            } else {
                                if (SPUtil.getInstance(getActivity()).getInt("user_id") == userinfoBean.getUserid()) {
                                    iv_anchers_fans.setVisibility(View.GONE);
                                } else {
                                    iv_anchers_fans.setVisibility(View.VISIBLE);

                                }

                            }
                            if (userinfoBean.getCheck_focus() == 0) {
                                iv_anchers_follow.setVisibility(View.GONE);
                            } else {
                                if (SPUtil.getInstance(getActivity()).getInt("user_id") == userinfoBean.getUserid()) {
                                    iv_anchers_follow.setVisibility(View.GONE);
                                } else {
                                    iv_anchers_follow.setVisibility(View.VISIBLE);
                                }


                            }
                            if (userinfoBean.getCheck_love() == 0) {
                                iv_anchers_zan.setVisibility(View.GONE);
                            } else {
                                if (SPUtil.getInstance(getActivity()).getInt("user_id") == userinfoBean.getUserid()) {
                                    iv_anchers_zan.setVisibility(View.GONE);
                                } else {
                                    iv_anchers_zan.setVisibility(View.VISIBLE);
                                }

                            }
                            tv_works_num.setText(NumberUtils.getNumberFormatText("" + userinfoBean.getVideoNum()));
                            tv_likes_num.setText(NumberUtils.getNumberFormatText("" + userinfoBean.getLoveNum()));
                            tv_follow_detail_follow_count.setText(String.valueOf(userinfoBean.getFollowNum()));
                            tv_follow_detail_like_count.setText(String.valueOf(userinfoBean.getFansNum()));
                            tv_follow_detail_zan_count.setText(String.valueOf(userinfoBean.getZanNum()));
                            tv_chat.setText(userinfoBean.getChatPrice() + getString(R.string.minute_money));
                            // For a host, the follow state drives all follow controls through
                            // updateFollowState. Otherwise only the header button and
                            // isFollowAuthor are set.
                            if (userinfoBean.isRadiohots()) {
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
                            // While the host is live, the live label replaces the status label.
                            // Tapping the live label opens the live room in onViewClicked.
                            if (userinfoBean.isLiving()) {
                                tvLiveState.setVisibility(View.VISIBLE);
                                tv_statle.setVisibility(View.GONE);
                            } else {
                                tvLiveState.setVisibility(View.GONE);
                                tv_statle.setVisibility(View.VISIBLE);
                            }
                            // The bottom menu can only be chosen now that userinfoBean holds this
                            // host's data.
                            showBottomMenu();
                            loadFragment(buidx);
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
     * All three follow controls and isFollowAuthor change together, so the next tap on any of them
     * does the opposite action.
     */
    private void updateFollowState(boolean b) {
        if (!b) {
            isFollowAuthor = false;
            iv_FollowDetailFollow.setBackgroundResource(R.drawable.iv_ancher_add1);
            tv_FollowDetailFollow.setText(getString(R.string.home_tv_title_text_follow));
            tv_FollowDetailFollow.setTextColor(Color.parseColor("#ff000000"));
            tvFollow.setSelected(false);//未关注状态
            tvFollow.setText(getString(R.string.follow_detail_tv_no_follow));
            ivFollowDetailFollow.setImageResource(R.drawable.ic_self_add_focus);
            ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
        } else {
            isFollowAuthor = true;
            iv_FollowDetailFollow.setBackgroundResource(R.drawable.iv_ancher_sure1);
            tv_FollowDetailFollow.setText(getString(R.string.find_tv_follow_text));//已关注状态
            tv_FollowDetailFollow.setTextColor(Color.parseColor("#ffa0a0a0"));
            tvFollow.setSelected(true);//关注状态
            tvFollow.setText(getString(R.string.find_tv_follow_text));
            ivFollowDetailFollow.setImageResource(R.drawable.ic_self_focused);
            ivFollowDetailFollow.setBackgroundResource(R.drawable.share_my_edit_bg);
        }
    }

    private void showBottomMenu() {
        int id = SPUtil.getInstance(getActivity()).getInt("user_id");
        // No menu appears before the profile loads or on your own page. A host who is live, or who
        // lacks PK permission, gets the live menu; otherwise ll_dibu is shown.
        if (userinfoBean == null || id == userinfoBean.getUserid()) {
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
     * The visibility is set only when it differs, so repeated calls from page changes and
     * responses cause no extra layout work.
     */
    private void modifyViewVisibility(View v, int visibility) {
        if (v.getVisibility() != visibility)
            v.setVisibility(visibility);
    }
    /**
     * 更新ancher 的信息
     */

    private void updateAncher(OtherUserBean otherUserBean) {
        // Parses the birthday in the same way as updateHeader, with the same failure on malformed
        // values, but writes to the host-layout views. A missing birthday hides the pill and the
        // constellation.
        if (!TextUtils.isEmpty(otherUserBean.getResult().get(0).getUserborn())) {
            String data[] = otherUserBean.getResult().get(0).getUserborn().split("-");
            String xingzuo = TimeUtils.getConstellation(getActivity(), Integer.parseInt(data[1]), Integer.parseInt(data[2]));
            tv_Xingzuo.setText(xingzuo);
            int year = Integer.parseInt(TimeUtils.getCurrentYear()) - Integer.parseInt(data[0]);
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
                if (Build.VERSION.SDK_INT >= 21) {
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
            tv_Location.setText(otherUserBean.getResult().get(0).getUserarea());
        } else {
            ll_location.setVisibility(View.GONE);
        }


    }
    /**
     * One Bundle holding num 1 and the user id is shared by all three child fragments. The likes
     * page is added only when it is open to view or the page is your own, so the pager has either
     * two or three pages.
     */
    public void loadFragment(int buidx) {
        if (buidx == 0) return;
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
        // This is the same rule the likes tab handlers check, so index 2 exists whenever they
        // select it.
        if (userinfoBean != null && (userinfoBean.getCheck_love() == 0 || buidx == SPUtil.getInstance(getActivity()).getInt("user_id"))) {
            fragmentList.add(likesFragment);
        }
        pagerAdapter = new HomeFragmentPagerAdapter(getFragmentManager(), fragmentList);
        viewpager_other.setAdapter(pagerAdapter);
        viewpager_other.setEnabled(false);
        viewpager_other.callOnClick();
        // A limit of 3 keeps every child fragment alive while the user moves between pages.
        viewpager_other.setOffscreenPageLimit(3);
        viewpager_other.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swiping must restyle the tabs in the same way as tapping them. The bottom menu
                // shows only on the data page.
                final BaseFragment fragment = fragmentList.get(position);
                if (fragment instanceof DataFragment) {
                    loaddata();
                    showBottomMenu();
                } else if (fragment instanceof WorksFragment) {
                    loadworks();
                    hideBottomMenu();
                } else if (fragment instanceof LikesFragment) {
                    loadlikes();
                    hideBottomMenu();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager opens on page 0, so the data tab is styled as selected from the start.
        loaddata();
    }

    WorksFragment worksFragment;

    /**
     * The selected tab gets 25 sp bold text in the first colour and a visible underline; the
     * others get 15 sp in the second colour. loadworks and loadlikes apply the same pattern to
     * their own tabs.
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

    LikesFragment likesFragment;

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
     * Wires the host layout's tabs, menu buttons and app bar. It runs on each setCurrentVideobean
     * call for a host.
     */
    private void onClickListener() {
        ll_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager_other.setCurrentItem(0, false);
                loaddata();
                showBottomMenu();
            }
        });
        ll_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userinfoBean != null) {
                    // Private likes of another user show a toast instead of page 2. A profile that
                    // has not loaded shows the release-timeout text.
                    if (userinfoBean.getCheck_love() != 0 && buidx != SPUtil.getInstance(getActivity()).getInt("user_id")) {
                        ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    } else {
                        viewpager_other.setCurrentItem(2, false);
                        loadlikes();
                        hideBottomMenu();
                    }

                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.release_timeout));
                }


            }
        });
        ll_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager_other.setCurrentItem(1, false);
                loadworks();
                hideBottomMenu();
            }
        });
        iv_anchers_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userinfoBean != null) {
                    if (userinfoBean.getCheck_love() != 0 && buidx != SPUtil.getInstance(getActivity()).getInt("user_id")) {
                        ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    } else {
                        viewpager_other.setCurrentItem(2, false);
                        loadlikes();
                        hideBottomMenu();
                    }

                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.release_timeout));
                }


            }
        });
        iv_anchers_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreInfo();
                MobclickAgent.onEvent(getActivity(), "me_009");
            }
        });
        ll_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!ToolUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    String nickName = null;
                    if (userinfoBean != null) {
                        nickName = userinfoBean.getNickname();
                    }
                    NimUIKit.startP2PSession(getActivity(), String.valueOf(buidx), nickName);
                }
                MobclickAgent.onEvent(getActivity(), "chat_01");
            }
        });
        ll_guanzhu.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View view) {
                onClickFollow();
            }
        });
        ll_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A video call needs a login, a loaded profile and a nonzero stored user id before
                // permissions are requested.
                if (!ToolUtils.isLogin(getActivity())) {
                    getActivity().startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                if (userinfoBean == null) {
                    return;
                }
                int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
                if (userId == 0) {
                    return;
                }
                quanxian();

            }
        });
        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfoBean != null) {
                    // The following and fans lists follow the same rule as likes: a private list
                    // opens only on your own page. Type 0 opens the following list and type 1 the
                    // fans list.
                    if (userinfoBean.getCheck_focus() != 0 && buidx != SPUtil.getInstance(getActivity()).getInt("user_id")) {
                        ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    } else {
                        Intent intent = new Intent(getActivity(), FollowUserActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("buidx", userinfoBean.getUserid());
                        startActivityForResult(intent, 333);
                    }

                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.release_timeout));
                }


            }
        });
        ll_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userinfoBean != null) {
                    if (userinfoBean.getCheck_fans() != 0 && buidx != SPUtil.getInstance(getActivity()).getInt("user_id")) {
                        ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    } else {
                        Intent intent = new Intent(getActivity(), FollowUserActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("buidx", userinfoBean.getUserid());
                        startActivityForResult(intent, 333);
                    }

                } else {
                    ToastUtils.showToast(getActivity(), getString(R.string.release_timeout));
                }
            }
        });
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the bar is fully expanded and reaches minus the total
                // scroll range when fully collapsed. Between the two, the toolbar fades out toward
                // the midpoint and fades back in past it, and the icon set switches at the
                // midpoint.
                if (verticalOffset == 0) {
                    iv_back.setImageResource(R.drawable.ic_back);
                    tv_title_user_name.setVisibility(View.GONE);
                    iv_anchers_more.setImageResource(R.drawable.anchers_more);
                    setToolBarAlpha(1.0f);
                } else {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        iv_back.setImageResource(R.drawable.moka_cancel);
                        iv_anchers_more.setImageResource(R.drawable.anchers_more1);
                        if (tv_title_user_name.getVisibility() != View.VISIBLE) {
                            tv_title_user_name.setVisibility(View.VISIBLE);
                        }
                        setToolBarAlpha(1.0f);
                    } else {
                        float alpha;
                        int abs = Math.abs(verticalOffset);
                        // With a range of 400 the midpoint is 200. An offset of -100 gives
                        // (200-100)/200 = 0.5 with light icons and no title; -300 gives
                        // (300-200)/200 = 0.5 with dark icons and the title shown; -200 gives 0.
                        int interval = appBarLayout.getTotalScrollRange() / 2;
                        if (abs > interval) {
                            alpha = (float) (abs - interval) * 1.0f / (float) interval;
                            iv_back.setImageResource(R.drawable.moka_cancel);
                            iv_anchers_more.setImageResource(R.drawable.anchers_more1);
                            if (tv_title_user_name.getVisibility() != View.VISIBLE) {
                                tv_title_user_name.setVisibility(View.VISIBLE);
                            }
                        } else {
                            alpha = (float) (interval - abs) * 1.0f / (float) interval;
                            iv_back.setImageResource(R.drawable.ic_back);
                            iv_anchers_more.setImageResource(R.drawable.anchers_more);
                            if (tv_title_user_name.getVisibility() != View.GONE) {
                                tv_title_user_name.setVisibility(View.GONE);
                            }
                        }
                        float x = Math.min(alpha, 1.0f);
                        setToolBarAlpha(x);

                    }
                }
            }
        });

    }

    /**
     * Unlike the header button, this does not check isFollowEnable before starting a request,
     * though it still clears it so the header button waits for the response.
     */
    private void onClickFollow() {
        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
            return;
        }
        if (!ToolUtils.isLogin(getActivity())) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return;
        }
        if (userinfoBean == null) {
            return;
        }
        int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
        if (user_id == userinfoBean.getUserid()) {//给自己关注
            ToastUtils.showToast(getActivity(), getString(R.string.find_tv_follow_top_follow_text));
            return;
        }
        if (userinfoBean != null) {
            isFollowEnable = false;
            if (!isFollowAuthor) {
                addFollow();
            } else {
                cancelFollow();
            }
        }
    }

    private void setToolBarAlpha(float alpha) {
        // A zero-duration animation with fillAfter holds the toolbar at the new alpha without
        // changing the view's own alpha property. Each call starts from oldAlpha.
        AlphaAnimation alphaAnimation = new AlphaAnimation(oldAlpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillBefore(false);
        toolbar.startAnimation(alphaAnimation);
        oldAlpha = alpha;
    }

    public void quanxian() {
        // RxPermissions emits true only when all three permissions are granted. A refusal shows a
        // long toast and no call starts.
        RxPermissions rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(true);
        rxPermissions.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        )
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        if (granted) {

                            if (avChatAction == null) {
                                avChatAction = new AVChatAction(AVChatType.VIDEO);
                                avChatAction.setEntranceAndConfirm(3, false);
                            }
                            // The container is rebuilt on every tap, so the call always targets
                            // the profile currently loaded, as a one-to-one session with the user
                            // id as the account.
                            avChatAction.setContainer(new Container(getActivity(), "" + userinfoBean.getUserid(), SessionTypeEnum.P2P, null));
                            avChatAction.onClick();
                        } else {
                            com.blankj.utilcode.utils.ToastUtils.showLongToast(getActivity(), getString(R.string.modify_user_no_add_permission));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    //获取anchor照片
    private void RequestImages() {
        // The photos are keyed by the current video's author, which equals buidx after
        // setCurrentVideobean. Errors are ignored, so the banner keeps its previous images.
        RetrofitFactory.getInstance().getImagers(videoBean.getUidx())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HostImageBean>() {
                    @Override
                    public void accept(HostImageBean hostImageBean) throws Exception {
                        if ("00000:ok".equals(hostImageBean.getErrorcode())) {
                            // The list is cleared before copying, so repeated responses do not
                            // pile up images.
                            imagesList.clear();
                            for (int i = 0; i < hostImageBean.getValue().size(); i++) {
                                imagesList.add(hostImageBean.getValue().get(i));

                            }
                            banner();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
    private void banner() {
        // The banner loads the photo URLs with GlideImageLoader and reports clicks to
        // OnBannerClick.
        banner.setImages(imagesList)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();

        banner.setIndicatorGravity(7);
        banner.start();
    }

    @Override
    public void OnBannerClick(int position) {

    }
    @Override
    public void onStop() {
        super.onStop();
        // Auto-play is stopped in onStop so the banner does not keep cycling while the fragment is
        // stopped.
        banner.stopAutoPlay();
    }
}
