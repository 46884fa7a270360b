/*
 * Displays one user's profile, picked by the int extra "buixd" held in buidx, and lets the viewer
 * follow, message, video-call, report, block or share that user. initView wires the listeners and
 * starts three server calls: the profile request fills the header and, on success, picks the
 * bottom menu and builds the data, works and likes pager; the image request fills the banner; a
 * message call fires five seconds later. userinfoBean stays null until the profile arrives, so
 * most click handlers check it first. isFollowAuthor and isFollowEnable steer follow requests, and
 * collapsing the app bar swaps toolbar icons and fades the toolbar.
 */
package com.norsanex.mokavideo.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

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
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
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
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.HomeFragmentPagerAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.HostImageBean;
import com.norsanex.mokavideo.bean.OtherUserBean;
import com.norsanex.mokavideo.common.NoMultiClickListener;
import com.norsanex.mokavideo.dialog.VideoShareDialog;
import com.norsanex.mokavideo.fragment.DataFragment;
import com.norsanex.mokavideo.fragment.LikesFragment;
import com.norsanex.mokavideo.fragment.WorksFragment;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.session.action.AVChatAction;
import com.norsanex.mokavideo.session.action.AVChatType;
import com.norsanex.mokavideo.utils.FaceBookShareUtils;
import com.norsanex.mokavideo.utils.GlideImageLoader;
import com.norsanex.mokavideo.utils.InitView;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播详情
 */
@XInject(contentViewId = R.layout.activity_follow_detail)
public class AnchorsMessageActivity extends BaseActivity implements OnBannerListener {

    @BindView(R.id.iv_line_like)
    ImageView iv_line_like;
    @BindView(R.id.tv_nickname)
    TextView tv_nickname;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.tv_statle)
    TextView tv_statle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.main_content)
    CoordinatorLayout main_content;
    @BindView(R.id.appbar)
    AppBarLayout appbar;

    @BindView(R.id.tv_data)
    TextView tv_data;

    @BindView(R.id.view_data_line)
    View view_data_line;

    @BindView(R.id.tv_works)
    TextView tv_works;
    @BindView(R.id.view_works_line)
    View view_works_line;

    @BindView(R.id.tv_likes)
    TextView tv_likes;
    @BindView(R.id.view_likes_line)
    View view_likes_line;

    @BindView(R.id.tv_works_num)
    TextView tv_works_num;
    @BindView(R.id.tv_likes_num)
    TextView tv_likes_num;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_title_user_name)
    TextView tv_title_user_name;

    @BindView(R.id.iv_anchers_more)
    ImageView iv_anchers_more;
    @BindView(R.id.tv_location)
    TextView tv_Location;//城市
    @BindView(R.id.tv_xingzuo)
    TextView tv_Xingzuo;//星座
    @BindView(R.id.tv_year)
    TextView tv_Year;//年龄
    @BindView(R.id.viewpager_other)
    ViewPager viewpager_other;
    @BindView(R.id.ll_msg)
    LinearLayout ll_msg;
    @BindView(R.id.ll_guanzhu)
    LinearLayout ll_guanzhu;
    @BindView(R.id.ll_chat)
    LinearLayout ll_chat;
    @BindView(R.id.tv_chat)
    TextView tv_chat;
    @BindView(R.id.ll_follow)
    LinearLayout ll_follow;
    @BindView(R.id.ll_fans)
    LinearLayout ll_fans;
    /**
     * Despite its id, this view receives getFansNum() in getAncherData, while
     * tv_follow_detail_follow_count gets getFollowNum() and tv_follow_detail_zan_count gets
     * getZanNum().
     */
    @BindView(R.id.tv_follow_detail_like_count)
    NumberTextView tv_follow_detail_like_count;
    @BindView(R.id.tv_follow_detail_follow_count)
    NumberTextView tv_follow_detail_follow_count;//关注
    @BindView(R.id.tv_follow_detail_zan_count)
    NumberTextView tv_follow_detail_zan_count;
    /**
     * iv_anchers_follow, iv_anchers_zan and iv_anchers_fans are shown only when the matching check
     * flag on the profile is non-zero and the viewer is not the profile owner. The same flags
     * decide whether the follow, likes and fans handlers open their page or show a toast.
     */
    @BindView(R.id.iv_follow)
    ImageView iv_anchers_follow;
    @BindView(R.id.iv_zan)
    ImageView iv_anchers_zan;
    @BindView(R.id.iv_fans)
    ImageView iv_anchers_fans;
    @BindView(R.id.sex_user)
    ImageView sexUser;
    @BindView(R.id.ll_sex_year)
    LinearLayout llSexyear;
    @BindView(R.id.ll_data)
    LinearLayout ll_data;
    @BindView(R.id.ll_likes)
    LinearLayout ll_likes;
    @BindView(R.id.ll_works)
    LinearLayout ll_works;
    /**
     * This label and iv_FollowDetailFollow are rewritten together with tvFollow by
     * updateFollowState, so the follow state looks the same in either bottom menu.
     */
    @BindView(R.id.tv_FollowDetailFollow)
    TextView tv_FollowDetailFollow;//关注
    @BindView(R.id.tvFollow)
    TextView tvFollow;
    @BindView(R.id.tvChat)
    TextView tvChat;
    @BindView(R.id.iv_FollowDetailFollow)
    ImageView iv_FollowDetailFollow;
    @BindView(R.id.iv_user_sex)
    ImageView ivUserSex;
    @BindView(R.id.ll_location)
    LinearLayout ll_location;
    /**
     * Filled from getUserlevel() and made visible for every loaded profile, whereas tvAnchorLevel
     * is only made visible when isRadiohots() is true.
     */
    @BindView(R.id.tvUserLevel)
    TextView tvUserLevel;
    @BindView(R.id.tvAnchorLevel)
    TextView tvAnchorLevel;
    /**
     * Shown instead of tv_statle while the user is live; its click opens
     * PrepareLiveBroadCastActivity through onClickView.
     */
    @BindView(R.id.tv_live_state)
    TextView tvLiveState;
    @BindView(R.id.banner)
    Banner banner;
    /**
     * showBottomMenu keeps at most one of llLivingBottomMenu and ll_dibu visible, and hides both
     * on the viewer's own profile.
     */
    @BindView(R.id.ll_living_bottom_menu)
    View llLivingBottomMenu;

    @BindView(R.id.ll_dibu)
    LinearLayout ll_dibu;

    @BindView(R.id.rl)
    RelativeLayout rl;

    /**
     * Replaced each time moreInfo runs; the item click handler dismisses it after a branch
     * finishes without returning early.
     */
    private AlertDialog mInfoDialog;
    /**
     * True while the viewer follows this user. Only updateFollowState writes it, and onClickFollow
     * reads it to choose between addFollow and cancelFollow.
     */
    private boolean isFollowAuthor = false;
    /**
     * Cleared by onClickFollow before a follow or unfollow request and set again in both the
     * result and error callbacks, so taps made while a request is pending are ignored.
     */
    private boolean isFollowEnable = true;
    /**
     * Base share link from shareData; both share paths append the user id to it when sharing.
     */
    private String shareUrl = null;
    /**
     * Pager pages in order: data at 0, works at 1, and likes at 2 only when loadFragment's gate
     * allows it, so the list holds two or three fragments.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private DataFragment dataFragment;
    private WorksFragment worksFragment;
    private LikesFragment likesFragment;

    private CallbackManager callBackManager;
    /**
     * Null until getAncherData gets a success response; it is the first entry of the result list.
     */
    private OtherUserBean.ResultBean userinfoBean;

    private HomeFragmentPagerAdapter pagerAdapter;
    /**
     * One builder reused for every block confirmation; each show() creates a new dialog from it.
     */
    private AlertDialog.Builder builderBlack;

    /**
     * Banner image list, refilled in place by RequestImages and handed to the banner.
     */
    ArrayList<String> imagesList;
    /**
     * Id of the profile being shown, read from the extra "buixd"; 0 (the default when the extra is
     * missing) makes getAncherData, loadFragment and RequestImages return without requesting
     * anything.
     */
    int buidx;
    /**
     * Holds the delayed sendYXMessage runnable so onBackPressed can remove it before it runs.
     */
    private Handler uiHandler;

    // 发起音视频通话
    private AVChatAction avChatAction;

    /**
     * Runs before initView, so imagesList exists before RequestImages clears and fills it.
     */
    @Override
    protected void beforeInitView() {
        StatusbarUtils.setBlackTextBar(this);
        imagesList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        // Shows the profile layout and hides rl from the start of setup.
        rl.setVisibility(View.GONE);
        main_content.setVisibility(View.VISIBLE);

        // 初始化 FaceBook 分享请求
        callBackManager = FaceBookShareUtils.initCallbackManager(this);
        builderBlack = new AlertDialog.Builder(this);
        buidx = getIntent().getIntExtra("buixd", 0);
        shareData();
        getAncherData();
        // The profile request is asynchronous, so loadFragment runs later in its callback;
        // clearing here keeps the list empty before that callback appends to it.
        fragmentList.clear();
        onClickListener();
        RequestImages();
        initAppbar();
        //已登录且不在连麦中时，5秒后发送云信消息
        uiHandler = new Handler();
        // The message call is only scheduled for a logged-in viewer when AVChatKit reports no mic
        // session, and it fires 5000 ms after setup unless onBackPressed removes it first.
        if (ToolUtils.isLogin(this) && !AVChatKit.getIsMic()) {
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendYXMessage();
                }
            }, 5000);
        }
    }

    /**
     * 发送云信消息，结果忽略
     */
    @SuppressLint("CheckResult")
    private void sendYXMessage() {
        // Fire-and-forget request: both consumers are empty, so success and failure look the same.
        // The last observeOn decides the thread, so the callbacks would run on the main thread.
        RetrofitFactory.getInstance().radioSendYxMessage()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean body) {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }

    /**
     * 拖拽
     */
    public void initAppbar() {
        // The cast assumes the layout gives the AppBarLayout an AppBarLayout.Behavior; any other
        // behavior would throw here during initView.
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) appbar.getLayoutParams()).getBehavior();
        AppBarLayout.Behavior appBarLayoutBehavior = (AppBarLayout.Behavior) behavior;
        // Returning true from canDrag lets a touch on the app bar itself drag it in every scroll
        // state, not only when the scrolling content is at its top.
        appBarLayoutBehavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() {
            @Override
            public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                return true;
            }
        });
    }

    /**
     * Loads the viewed profile, fills the header, picks the bottom menu and builds the pager.
     * Everything after the success check depends on userinfoBean, which is set first.
     */
    @SuppressLint("CheckResult")
    private void getAncherData() {
        showCircleProgress();
        // The viewer's own id is sent with the profile id so the response can carry the viewer's
        // relation to this user, such as getIsFollow().
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (buidx == 0) return;
        // Runs on the IO scheduler and delivers to the main thread, so the consumers may touch
        // views directly.
        RetrofitFactory.getInstance().getOtherUserInfo(userId, buidx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OtherUserBean>() {
                    @Override
                    public void accept(OtherUserBean body) throws Exception {
                        dismissCircleProgress();
                        // Only the exact code "00000:ok" counts as success; any other code just
                        // leaves the progress dismissed, with no header data and no pager.
                        if ("00000:ok".equals(body.getErrorcode())) {
                            // An empty result list throws here; RxJava passes an exception thrown
                            // in this consumer to the error consumer, which prints it and
                            // dismisses the progress.
                            userinfoBean = body.getResult().get(0);
                            tv_nickname.setText(userinfoBean.getUsertruename());
                            tv_title_user_name.setText(userinfoBean.getUsertruename());
                            updateAncher(body);
                            tv_number.setText("ID:" + userinfoBean.getUserid());
                            // Status 0 maps to online, 2 to in-chat, and any other value to
                            // offline, each with its own dot drawable drawn left of the text.
                            if (userinfoBean.getOnLineStatus() == 0) {
                                tv_statle.setText(getString(R.string.online));
                                Drawable drawable = getResources().getDrawable(R.drawable.shape_state);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else if (userinfoBean.getOnLineStatus() == 2) {
                                tv_statle.setText(getString(R.string.inchat));
                                Drawable drawable = getResources().getDrawable(R.drawable.shape_state1);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            } else {
                                tv_statle.setText(getString(R.string.offline));
                                Drawable drawable = getResources().getDrawable(R.drawable.dot_focus);
                                tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                            }
                            // For each of the three lists, a check flag of 0 hides the icon; a
                            // non-zero flag shows it unless the stored user_id equals the
                            // profile's user id.
                            if (userinfoBean.getCheck_fans() == 0) {
                                iv_anchers_fans.setVisibility(GONE);
                            } else {
                                if (SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id") == userinfoBean.getUserid()) {
                                    iv_anchers_fans.setVisibility(GONE);
                                } else {
                                    iv_anchers_fans.setVisibility(VISIBLE);
                                }
                            }
                            if (userinfoBean.getCheck_focus() == 0) {
                                iv_anchers_follow.setVisibility(GONE);
                            } else {
                                if (SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id") == userinfoBean.getUserid()) {
                                    iv_anchers_follow.setVisibility(GONE);
                                } else {
                                    iv_anchers_follow.setVisibility(VISIBLE);
                                }
                            }
                            if (userinfoBean.getCheck_love() == 0) {
                                iv_anchers_zan.setVisibility(GONE);
                            } else {
                                if (SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id") == userinfoBean.getUserid()) {
                                    iv_anchers_zan.setVisibility(GONE);
                                } else {
                                    iv_anchers_zan.setVisibility(VISIBLE);
                                }
                            }
                            // Work and like counts pass through NumberUtils formatting as strings,
                            // while the three counters below show the raw numbers.
                            tv_works_num.setText(NumberUtils.getNumberFormatText("" + userinfoBean.getVideoNum()));
                            tv_likes_num.setText(NumberUtils.getNumberFormatText("" + userinfoBean.getLoveNum()));
                            tv_follow_detail_follow_count.setText(String.valueOf(userinfoBean.getFollowNum()));
                            tv_follow_detail_like_count.setText(String.valueOf(userinfoBean.getFansNum()));
                            tv_follow_detail_zan_count.setText(String.valueOf(userinfoBean.getZanNum()));
                            // The chat price is followed directly by the per-minute text resource
                            // with no separator.
                            tv_chat.setText(userinfoBean.getChatPrice() + getString(R.string.minute_money));
                            // The follow button state is refreshed for every profile, since both
                            // bottom menus show it; the anchor level only where isRadiohots().
                            updateFollowState(userinfoBean.getIsFollow() == 1);
                            if (userinfoBean.isRadiohots()) {
                                tvAnchorLevel.setVisibility(VISIBLE);
                                tvAnchorLevel.setText(String.valueOf(userinfoBean.getRadiolevel()));
                            }
                            tvUserLevel.setVisibility(VISIBLE);
                            tvUserLevel.setText(String.valueOf(userinfoBean.getUserlevel()));
                            // A live user gets the live badge in place of the online status text,
                            // and the reverse when not live.
                            if (userinfoBean.isLiving()) {
                                tvLiveState.setVisibility(VISIBLE);
                                tv_statle.setVisibility(GONE);
                            } else {
                                tvLiveState.setVisibility(GONE);
                                tv_statle.setVisibility(VISIBLE);
                            }
                            // Runs before loadFragment, so the bottom menu already matches the
                            // data page, which the pager shows first.
                            showBottomMenu();
                            loadFragment();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        dismissCircleProgress();
                    }
                });
    }

    /**
     * Applies one follow state to both follow widgets and to isFollowAuthor. Callers update the
     * bean's isFollow themselves, and addFollow and cancelFollow call this only after a success
     * code.
     */
    private void updateFollowState(boolean isFollow) {
        if (!isFollow) {
            isFollowAuthor = false;
            iv_FollowDetailFollow.setBackgroundResource(R.drawable.iv_ancher_add1);
            tv_FollowDetailFollow.setText(getString(R.string.home_tv_title_text_follow));
            // Opaque black for "not followed"; the followed branch uses an opaque grey for the
            // same label.
            tv_FollowDetailFollow.setTextColor(Color.parseColor("#ff000000"));
            tvFollow.setSelected(false);
            tvFollow.setText(getString(R.string.follow_detail_tv_no_follow));
        } else {
            isFollowAuthor = true;
            iv_FollowDetailFollow.setBackgroundResource(R.drawable.iv_ancher_sure1);
            tv_FollowDetailFollow.setText(getString(R.string.find_tv_follow_text));
            tv_FollowDetailFollow.setTextColor(Color.parseColor("#ffa0a0a0"));
            tvFollow.setSelected(true);
            tvFollow.setText(getString(R.string.find_tv_follow_text));
        }
    }

    /**
     * Fills the age, sex, constellation and area chips from the first result entry.
     */
    @SuppressLint("SetTextI18n")
    private void updateAncher(OtherUserBean body) {
        if (!TextUtils.isEmpty(body.getResult().get(0).getUserborn())) {
            // Assumes a "year-month-day" birthday with numeric parts: index 1 is the month and
            // index 2 the day. A shorter or non-numeric value throws, and the calling consumer
            // then hands the exception to the profile request's error consumer.
            String[] split = body.getResult().get(0).getUserborn().split("-");
            String constellation = TimeUtils.getConstellation(this, Integer.parseInt(split[1]), Integer.parseInt(split[2]));
            tv_Xingzuo.setText(constellation);
            // Age is the year difference only: TimeUtils.getCurrentYear() minus the birth year, so
            // the month and day never change it.
            int Age = Integer.parseInt(TimeUtils.getCurrentYear()) - Integer.parseInt(split[0]);
            // With an age of 0 the combined sex and age chip is hidden and only the separate sex
            // icon shows; sex 0 uses the female image, 1 the male image, and any other value
            // leaves the icon's image unchanged.
            if (Age == 0) {
                llSexyear.setVisibility(GONE);
                ivUserSex.setVisibility(VISIBLE);
                if (body.getResult().get(0).getUsersex() == 0) {
                    ivUserSex.setImageResource(R.drawable.ic_self_female);
                } else if (body.getResult().get(0).getUsersex() == 1) {
                    ivUserSex.setImageResource(R.drawable.ic_self_male);
                }
            } else {
                llSexyear.setVisibility(VISIBLE);
                ivUserSex.setVisibility(View.GONE);
                // In the chip, sex 0 or 1 picks a background image, and any other value hides the
                // sex icon while the age text still shows.
                if (body.getResult().get(0).getUsersex() == 0) {
                    sexUser.setBackgroundResource(R.drawable.ic_self_female);
                    sexUser.setVisibility(VISIBLE);
                } else if (body.getResult().get(0).getUsersex() == 1) {
                    sexUser.setBackgroundResource(R.drawable.ic_self_male);
                    sexUser.setVisibility(VISIBLE);
                } else {
                    sexUser.setVisibility(GONE);
                }
                tv_Year.setText(Age + "");
                // setBackgroundTintList exists on View only from API 21, so older devices keep the
                // untinted chip backgrounds.
                if (Build.VERSION.SDK_INT >= 21) {
                    llSexyear.setBackgroundTintList(getResources().getColorStateList(R.color.my_sex));
                }
                if (Build.VERSION.SDK_INT >= 21) {
                    tv_Xingzuo.setBackgroundTintList(getResources().getColorStateList(R.color.my_xingzuo));
                }
            }
        } else {//没有用户生日
            llSexyear.setVisibility(View.GONE);
            tv_Xingzuo.setVisibility(View.GONE);
        }
        // The area row shows only for a non-empty area string.
        if (!TextUtils.isEmpty(body.getResult().get(0).getUserarea())) {
            ll_location.setVisibility(VISIBLE);
            tv_Location.setText(body.getResult().get(0).getUserarea());
        } else {
            ll_location.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the pager after a successful profile load and expects fragmentList to be empty, which
     * initView ensures. Pages are picked by fragment type in onPageSelected, so the handlers stay
     * right whether the likes page is present or not.
     */
    public void loadFragment() {
        if (buidx == 0) return;
        dataFragment = new DataFragment();
        worksFragment = new WorksFragment();
        likesFragment = new LikesFragment();
        // One Bundle is shared by all three fragments, so each receives num 1 and the same userid.
        Bundle bundle = new Bundle();
        bundle.putInt("num", 1);
        // Reads the same extra as buidx, so userid equals buidx here.
        bundle.putInt("userid", getIntent().getIntExtra("buixd", 0));
        dataFragment.setArguments(bundle);
        worksFragment.setArguments(bundle);
        likesFragment.setArguments(bundle);
        fragmentList.add(dataFragment);
        fragmentList.add(worksFragment);
        // The likes page is added only when its check flag is 0 or the viewer owns the profile.
        // ll_likes and iv_anchers_zan use the same test before jumping to index 2, so the three
        // must change together.
        if (userinfoBean != null) {
            if (userinfoBean.getCheck_love() == 0 || buidx == SPUtil.getInstance(this).getInt("user_id")) {
                fragmentList.add(likesFragment);
            }
        }
        pagerAdapter = new HomeFragmentPagerAdapter(getSupportFragmentManager(), fragmentList);
        viewpager_other.setAdapter(pagerAdapter);
        viewpager_other.setEnabled(false);
        viewpager_other.callOnClick();
        // A limit of 3 keeps every page of the at most three alive once created, so switching tabs
        // never rebuilds a fragment.
        viewpager_other.setOffscreenPageLimit(3);

        // Swipes and tab clicks both pass through onPageSelected, which restyles the tab headers
        // and shows or hides the bottom menu for the selected fragment type.
        viewpager_other.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The type test, not the index, picks the styling: only the data page shows the
                // bottom menu, while works and likes hide it.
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
        });
    }

    /**
     * The viewer's own profile, or a profile not loaded yet, hides both menus. Otherwise a user
     * who is not live and has isHasPKAuth() gets ll_dibu, and every other case gets the living
     * menu.
     */
    private void showBottomMenu() {
        int user_id = SPUtil.getInstance(this).getInt("user_id");
        if (userinfoBean == null || user_id == userinfoBean.getUserid()) {
            hideBottomMenu();
        } else {
            if (!userinfoBean.isLiving() && userinfoBean.isHasPKAuth()) {
                modifyViewVisibility(ll_dibu, VISIBLE);
                modifyViewVisibility(llLivingBottomMenu, GONE);
            } else {
                modifyViewVisibility(ll_dibu, GONE);
                modifyViewVisibility(llLivingBottomMenu, VISIBLE);
            }
        }
    }

    private void hideBottomMenu() {
        modifyViewVisibility(ll_dibu, GONE);
        modifyViewVisibility(llLivingBottomMenu, GONE);
    }

    /**
     * 可见性与传入的flag不同时才设置
     *
     * @param view
     * @param flag
     */
    private void modifyViewVisibility(View view, int flag) {
        // Skips setVisibility when the view already has the wanted state, so repeated calls from
        // page changes leave an unchanged view alone.
        if (view.getVisibility() != flag) {
            view.setVisibility(flag);
        }
    }

    /**
     * Highlights the data tab: the selected header gets size 25 (sp, the TextView default unit),
     * the anchors_1 color, fake bold and a visible underline, and the others drop to 15 with
     * anchors_2.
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

        // The count labels share the works and likes underline views with their headers, so those
        // lines are set twice per call.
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
     * Same styling as loaddata with the works header and its count highlighted; the likes header,
     * likes count and data header are dimmed.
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
     * Highlights the likes header and likes count and hides the data and works underlines.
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
        tv_works.setTextColor(getResources().getColor(R.color.anchors_1));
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
     * 绑定事件
     */
    private void onClickListener() {
        // Each tab click sets the page without smooth scrolling and also styles it directly.
        // ViewPager fires onPageSelected only when the item changes, so the direct calls cover a
        // click on the page already shown.
        ll_data.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                viewpager_other.setCurrentItem(0, false);
                loaddata();
                showBottomMenu();
            }
        });
        // Before the profile arrives it shows a timeout toast; after that, an open flag or the
        // viewer's own profile jumps to index 2, which loadFragment created under this same test.
        ll_likes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userinfoBean != null) {
                    if (userinfoBean.getCheck_love() == 0 || buidx == SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id")) {
                        viewpager_other.setCurrentItem(2, false);
                        loadlikes();
                        hideBottomMenu();
                    } else {
                        ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    }
                } else {
                    ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.release_timeout));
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
        // Repeats the ll_likes logic so the like icon opens the same gated page.
        iv_anchers_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userinfoBean != null) {
                    if (userinfoBean.getCheck_love() == 0 || buidx == SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id")) {
                        viewpager_other.setCurrentItem(2, false);
                        loadlikes();
                        hideBottomMenu();
                    } else {
                        ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    }
                } else {
                    ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.release_timeout));
                }
            }
        });
        // Opens the report, block and share menu and records the analytics event every time.
        iv_anchers_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moreInfo();
                MobclickAgent.onEvent(AnchorsMessageActivity.this, "me_009");
            }
        });
        // Logged-out viewers go to login; otherwise a one-to-one session opens with buidx as the
        // account id and the nickname, which is null before the profile loads. The analytics event
        // fires in both cases.
        ll_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ToolUtils.isLogin(AnchorsMessageActivity.this)) {
                    startActivity(new Intent(AnchorsMessageActivity.this, LoginActivity.class));
                } else {
                    String nickname = userinfoBean == null ? null : userinfoBean.getNickname();
                    NimUIKit.startP2PSession(AnchorsMessageActivity.this, String.valueOf(buidx), nickname);
                }
                MobclickAgent.onEvent(AnchorsMessageActivity.this, "chat_01");
            }
        });
        // Follow taps go through onClickFollow, which also checks network, login, profile and
        // isFollowEnable.
        ll_guanzhu.setOnClickListener(new NoMultiClickListener() {
            @Override
            public void onNoMultiClick(View view) {
                onClickFollow();
            }
        });
        // The video call starts only after the profile is loaded and the stored user_id is
        // non-zero; otherwise the tap does nothing.
        ll_chat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(null!=userinfoBean){
                    if (SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id") != 0) {
                quanxian();
            }
                }
            }
        });

        // Opens the follow list (type 0) for the shown user, under the same check-flag or owner
        // gate as the icon.
        ll_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userinfoBean != null) {
                    if (userinfoBean.getCheck_focus() == 0 || buidx == SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id")) {
                        Intent intent = new Intent(AnchorsMessageActivity.this, FollowUserActivity.class);
                        intent.putExtra("type", 0);
                        intent.putExtra("buidx", userinfoBean.getUserid());
                        // Request code 333 is not forwarded by onActivityResult, which handles
                        // only 273, so the list's result has no effect here.
                        startActivityForResult(intent, 333);
                    } else {
                        ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    }
                } else {
                    ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.release_timeout));
                }
            }
        });
        // Same gate as ll_follow but with the fans flag, opening type 1.
        ll_fans.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userinfoBean != null) {
                    if (userinfoBean.getCheck_fans() == 0 || buidx == SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id")) {
                        Intent intent = new Intent(AnchorsMessageActivity.this, FollowUserActivity.class);
                        intent.putExtra("type", 1);
                        intent.putExtra("buidx", userinfoBean.getUserid());
                        startActivityForResult(intent, 333);
                    } else {
                        ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_open_jurisdiction));
                    }
                } else {
                    ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.release_timeout));
                }
            }
        });
        // Goes through onBackPressed so the delayed message runnable is removed before leaving.
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // verticalOffset is 0 when fully expanded and falls to minus the total scroll range when
        // collapsed; the three branches below set icons, title visibility and toolbar alpha for
        // each state.
        appbar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset == 0) {
                    //展开状态
                    iv_back.setImageResource(R.drawable.ic_back);
                    tv_title_user_name.setVisibility(View.GONE);
                    iv_anchers_more.setImageResource(R.drawable.anchers_more);
                    setToolBarAlpha(1f);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    //折叠状态
                    iv_back.setImageResource(R.drawable.moka_cancel);
                    iv_anchers_more.setImageResource(R.drawable.anchers_more1);
                    if (tv_title_user_name.getVisibility() != View.VISIBLE) {
                        tv_title_user_name.setVisibility(View.VISIBLE);
                    }
                    // Fully collapsed keeps the toolbar fully opaque with the collapsed icons and
                    // the title shown.
                    setToolBarAlpha(1);
                } else {
                    //中间状态
                    int offset = Math.abs(verticalOffset);
                    // With a range of 1 or less, half is 0, but then no int offset lies between 0
                    // and the range, so this branch never runs and the divisions below never
                    // divide by zero.
                    int halftotalScrollRange = appBarLayout.getTotalScrollRange() / 2;
                    float alpha = 0;
                    if (offset > halftotalScrollRange) {
                        // Past the midpoint alpha rises from 0 to 1 with the collapsed icons:
                        // range 400, half 200, offset 300 gives (300 - 200) / 200 = 0.5.
                        alpha = (offset - halftotalScrollRange) * 1F / (halftotalScrollRange);
                        iv_back.setImageResource(R.drawable.moka_cancel);
                        iv_anchers_more.setImageResource(R.drawable.anchers_more1);
                        if (tv_title_user_name.getVisibility() != View.VISIBLE) {
                            tv_title_user_name.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Before the midpoint alpha falls from 1 to 0 with the expanded icons and
                        // no title: offset 50 in a 400 range gives (200 - 50) / 200 = 0.75.
                        alpha = (halftotalScrollRange - offset) * 1F / (halftotalScrollRange);
                        iv_back.setImageResource(R.drawable.ic_back);
                        iv_anchers_more.setImageResource(R.drawable.anchers_more);
                        if (tv_title_user_name.getVisibility() != View.GONE) {
                            tv_title_user_name.setVisibility(View.GONE);
                        }
                    }
                    // Caps alpha at 1; an odd range such as 401 gives half 200, so an offset of
                    // 400 still yields exactly 1.
                    alpha = Math.min(alpha, 1f);
                    setToolBarAlpha(alpha);
                }
            }
        });
    }

    /**
     * Alpha from the previous setToolBarAlpha call, used as the start of the next animation; it
     * starts at 0.
     */
    float oldAlpha;

    /**
     * 设置toolbar的渐变值
     *
     * @param alpha
     */
    private void setToolBarAlpha(float alpha) {
        // A zero-length AlphaAnimation with fill-after pins the toolbar's drawn alpha at the new
        // value at once. Being an animation, it changes only drawing, not the view's alpha
        // property.
        AlphaAnimation alphaAnimation = new AlphaAnimation(oldAlpha, alpha);
        alphaAnimation.setDuration(0);
        alphaAnimation.setFillAfter(true);
        alphaAnimation.setFillBefore(false);
        toolbar.startAnimation(alphaAnimation);
        oldAlpha = alpha;
    }

    /**
     * 权限
     */
    public void quanxian() {
        // Asks for camera, storage and audio together; RxPermissions emits one Boolean that is
        // true only when all three are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The call action is built once and reused, so its container keeps the
                            // user id from the first granted request.
                            if(avChatAction == null){
                                avChatAction = new AVChatAction(AVChatType.VIDEO);
                                // Arguments are passed to AVChatAction as they stand; their
                                // meaning lives in that class.
                                avChatAction.setEntranceAndConfirm(3,false);
                                avChatAction.setContainer(new Container(AnchorsMessageActivity.this, ""+userinfoBean.getUserid(), SessionTypeEnum.P2P, null));
                            }
                            // Runs only after all three permissions are granted; a refusal shows a
                            // long toast instead.
                            avChatAction.onClick();
                        } else {
                            com.blankj.utilcode.utils.ToastUtils.showLongToast(AnchorsMessageActivity.this, getString(R.string.modify_user_no_add_permission));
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
     * Shows a dialog list of report, block and share, but only while a network is available (state
     * 0 means none).
     */
    private void moreInfo() {
        if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
            ToastUtils.showToast(this, getString(R.string.no_network));
            return;
        }
        SPUtil.getInstance(this).getInt("user_id");
        // The adapter wraps mDatas by reference, so the items added after show() appear once
        // notifyDataSetChanged runs.
        ListView view = (ListView) View.inflate(this, R.layout.listview, null);
        final List<String> mDatas = new ArrayList<String>();
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(AnchorsMessageActivity.this, R.layout.simple_spinner_item, mDatas);
        view.setAdapter(adapter);
        view.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The choice is matched by the localized item text, not its position, so the three
                // strings must stay distinct.
                String value = mDatas.get(position);
                // Report needs network, login, a loaded profile and another user's profile; each
                // failed check returns before the final dismiss, leaving the menu open.
                if (getString(R.string.follow_detail_dialog_tv_repor_text).equals(value)) {
                    if (SingletonUtils.getInstance().getNetworkState(AnchorsMessageActivity.this) == 0) {
                        ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.no_network));
                        return;
                    }
                    if (!ToolUtils.isLogin(AnchorsMessageActivity.this)) {
                        startActivity(new Intent(AnchorsMessageActivity.this, LoginActivity.class));
                        return;
                    }
                    if (userinfoBean == null) return;
                    if (SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id") == userinfoBean.getUserid()) {
                        ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.find_tv_follow_top_repor_text));
                        return;
                    }
                    addReport();
                } else if (getString(R.string.follow_detail_dialog_tv_black_text).equals(value)) {
                    if (SingletonUtils.getInstance().getNetworkState(AnchorsMessageActivity.this) == 0) {
                        ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.no_network));
                        return;
                    }
                    if (!ToolUtils.isLogin(AnchorsMessageActivity.this)) {
                        startActivity(new Intent(AnchorsMessageActivity.this, LoginActivity.class));
                        return;
                    }
                    if (userinfoBean == null) return;
                    if (SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id") == userinfoBean.getUserid()) {
                        ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.find_tv_follow_top_black_text));
                        return;
                    }
                    builderBlack
                            .setMessage(getString(R.string.other_black_text))
                            .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // On confirmation DataCleanManager.clearAllCache runs first,
                                    // then the block request; cancel only closes the confirmation.
                                    DataCleanManager.clearAllCache(AnchorsMessageActivity.this);
                                    addUserBlackList();
                                }
                            })
                            .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .show();
                } else if (getString(R.string.follow_detail_dialog_tv_share_text).equals(value)) {
                    // share() checks network and login again before opening the share dialog.
                    share();
                }
                // Reached after every branch that does not return early, including the block
                // branch while its confirmation is still open.
                mInfoDialog.dismiss();
            }
        });
        // The dialog is created and shown before its items exist; the lines below fill the list.
        mInfoDialog = new AlertDialog.Builder(AnchorsMessageActivity.this).setView(view).create();
        mInfoDialog.show();
        mDatas.add(getString(R.string.follow_detail_dialog_tv_repor_text));
        mDatas.add(getString(R.string.follow_detail_dialog_tv_black_text));
        mDatas.add(getString(R.string.follow_detail_dialog_tv_share_text));
        adapter.notifyDataSetChanged();

    }

    /**
     * 拉黑
     */
    private void addUserBlackList() {
        // Sends the viewer's id and buidx. The toast depends only on the "00000:ok" code; a failed
        // request reaches the empty error consumer and shows nothing.
        int id = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().addUserBlackList(ProxyPostHttpRequest.getInstance().addUserBlackList(id, buidx))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(BaseBean body) throws Exception {
                        String errorCode = body.getErrorcode();
                        if (errorCode != null && errorCode.equals("00000:ok")) {
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_black_succeed_text));
                        } else {
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_black_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 举报
     */
    private void addReport() {
        // Same flow as addUserBlackList with the report endpoint and report toasts; failures
        // before a response are silent.
        int id = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().addReport(ProxyPostHttpRequest.getInstance().addReport(id, buidx))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(BaseBean body) throws Exception {
                        String errorCode = body.getErrorcode();
                        if (errorCode != null && errorCode.equals("00000:ok")) {
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_repor_succeed_text));
                        } else {
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_repor_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 关注
     */
    private void addFollow() {
        // Analytics is logged before the request, so it counts attempts, not successes.
        MobclickAgent.onEvent(this, "me_003");
        int id = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().addFollow(ProxyPostHttpRequest.getInstance().addFollow(id, buidx))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean body) throws Exception {
                        // Re-enabled first, so a failure code also unlocks the follow button.
                        isFollowEnable = true;
                        String errorCode = body.getErrorcode();
                        if (errorCode != null && errorCode.equals("00000:ok")) {
                            updateFollowState(true);
                            // Keeps the bean's isFollow in step with the widget state set on the
                            // line above.
                            userinfoBean.setIsFollow(1);
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                        } else {
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isFollowEnable = true;
                    }
                });
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_live_state, R.id.tvFollow, R.id.tvChat})
    public void onClickView(View v) {
        // One handler for three bound views; tvChat repeats the ll_msg logic, including its
        // analytics event.
        switch (v.getId()) {
            case R.id.tvFollow:
                onClickFollow();
                break;
            case R.id.tvChat:
                if (!ToolUtils.isLogin(this)) {
                    startActivity(new Intent(AnchorsMessageActivity.this, LoginActivity.class));
                } else {
                    String nickname = userinfoBean == null ? null : userinfoBean.getNickname();
                    NimUIKit.startP2PSession(AnchorsMessageActivity.this, String.valueOf(buidx), nickname);
                }
                MobclickAgent.onEvent(this, "chat_01");
                break;
            case R.id.tv_live_state:
                if (userinfoBean != null) {
                    // Opens the live room from the loaded profile's room, server, user and stream
                    // fields; before the profile arrives the tap does nothing.
                    PrepareLiveBroadCastActivity.startActivity(this, userinfoBean.getRoomid(),
                            userinfoBean.getServerid(), userinfoBean.getUserid(), userinfoBean.getRtmpurl(),
                            userinfoBean.getNickname(), ToolUtils.getBase(userinfoBean.getHeadimg()),
                            ToolUtils.getBase(userinfoBean.getUserbgimg()));
                }
                break;
        }
    }

    /**
     * Checks run in order: network, login, loaded profile, not the viewer's own profile, then the
     * isFollowEnable lock. Only after all pass is the lock taken and one request started.
     */
    private void onClickFollow() {
        if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
            ToastUtils.showToast(this, getString(R.string.no_network));
            return;
        }
        if (!ToolUtils.isLogin(AnchorsMessageActivity.this)) {
            startActivity(new Intent(AnchorsMessageActivity.this, LoginActivity.class));
            return;
        }
        if (userinfoBean == null) return;
        if (SPUtil.getInstance(AnchorsMessageActivity.this).getInt("user_id") == userinfoBean.getUserid()) {
            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.find_tv_follow_top_follow_text));
            return;
        }
        if (!isFollowEnable || userinfoBean == null) return;
        // Taken before the request and released in its callbacks; while it is false, later taps
        // return at the line above.
        isFollowEnable = false;
        // The direction comes from isFollowAuthor, which only updateFollowState changes. That
        // happens in getAncherData and after a successful add or cancel.
        if (!isFollowAuthor) {
            addFollow();
        } else {
            cancelFollow();
        }
    }

    /**
     * 取消关注
     */
    @SuppressLint("CheckResult")
    private void cancelFollow() {
        // Mirrors addFollow: on the "00000:ok" code isFollow becomes 0 and the widgets switch to
        // not followed, and every outcome re-enables following.
        MobclickAgent.onEvent(this, "me_004");
        int id = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().cancelFollow(ProxyPostHttpRequest.getInstance().cancelFollow(id, buidx))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean body) throws Exception {
                        String errorCode = body.getErrorcode();
                        if (errorCode != null && errorCode.equals("00000:ok")) {
                            isFollowEnable = true;
                            userinfoBean.setIsFollow(0);
                            updateFollowState(false);
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text));
                        } else {
                            isFollowEnable = true;
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.follow_detail_dialog_tv_cancel_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isFollowEnable = true;
                    }
                });
    }

    /**
     * Only the base link is fetched here; each share appends the user id.
     */
    private void shareData() {
        shareUrl = UrlInfoUtils.getShareAncherUrl(this);
    }

    /**
     * 分享
     */
    FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {
        // Each Facebook share outcome (success, cancel, error) ends in its own toast; the results
        // reach this callback through callBackManager.
        @Override
        public void onSuccess(Sharer.Result result) {
            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.video_detail_share_text_succeed));
        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.video_detail_share_text_cancel));
        }

        @Override
        public void onError(FacebookException e) {
            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.video_detail_share_text_fail));
        }
    };


    /**
     * facebook分享
     */
    private void shareFaceBook() {
        // Shares the nickname and the profile link, the base link plus user id; it reads
        // userinfoBean directly, with no null check of its own.
        FaceBookShareUtils.share(this, facebookCallback,
                "", "", userinfoBean.getNickname(),
                shareUrl + userinfoBean.getUserid(), 1);
    }

    /**
     * 把 FaceBook 分享的结果交给回调处理
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 273 is handed to the Facebook callback manager; other results,
        // including 333 from the follow lists, are not used.
        if (273 == requestCode) {
            callBackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 分享
     */
    private void share() {
        // The analytics event is logged before the network and login checks, so it counts every
        // share attempt.
        MobclickAgent.onEvent(this, "me_002");
        if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
            ToastUtils.showToast(this, getString(R.string.no_network));
            return;
        }
        if (!ToolUtils.isLogin(AnchorsMessageActivity.this)) {
            startActivity(new Intent(AnchorsMessageActivity.this, LoginActivity.class));
            return;
        }
        VideoShareDialog dialog = new VideoShareDialog(AnchorsMessageActivity.this);
        dialog.setShareDialogListerner(new VideoShareDialog.ShareDialogListener() {
            @Override
            public void onShare(int type) {
                // Type 11 shares through Facebook and type 12 through Line; other types do
                // nothing.
                switch (type) {
                    case 11:
                        shareFaceBook();
                        break;
                    case 12:
                        if (SingletonUtils.getInstance().getNetworkState(AnchorsMessageActivity.this) == 0) {
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.no_network));
                            return;
                        }
                        // Line sharing needs the Line app installed, checked by its package name,
                        // and a loaded profile; a missing app shows a toast.
                        if (SingletonUtils.getInstance().isAPPInstalled(AnchorsMessageActivity.this, "jp.naver.line.android")) {
                            if (userinfoBean == null) return;
                            SingletonUtils.getInstance().shareLine(AnchorsMessageActivity.this, shareUrl + userinfoBean.getUserid(), userinfoBean.getNickname());
                        } else {
                            ToastUtils.showToast(AnchorsMessageActivity.this, getString(R.string.video_detail_tv_not_installed_text));
                        }
                        break;
                }
            }
        });
        // The dialog is sized and styled as a full-width bottom dialog with its edit area shown
        // before display.
        InitView.setDialogMatchParent(dialog);
        InitView.initBottomDialog(dialog);
        dialog.setEditShow(true);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Removes every pending callback on uiHandler, which drops the delayed message call if it
        // has not run.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        super.onBackPressed();
    }

    /**
     * Fetches the profile's banner images when buidx is non-zero; non-success codes and errors
     * leave the banner untouched.
     */
    private void RequestImages() {
        if (buidx == 0) return;
        RetrofitFactory.getInstance().getImagers(buidx)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<HostImageBean>() {
                    @Override
                    public void accept(HostImageBean body) throws Exception {
                        if ("00000:ok".equals(body.getErrorcode())) {
                            // Cleared first so a repeated response replaces the list instead of
                            // appending to it.
                            imagesList.clear();

                            for (int i = 0; i < body.getValue().size(); i++) {
                                imagesList.add(body.getValue().get(i));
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

    /**
     * Sets images, loader and this activity as click listener, starts the banner, then sets the
     * indicator gravity and starts it again.
     */
    private void banner() {
        //设置图片加载器
        banner.setImages(imagesList)
                .setImageLoader(new GlideImageLoader())
                .setOnBannerListener(this)
                .start();
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(7);
        banner.start();
    }

    /**
     * Clicks on banner images are accepted but do nothing.
     */
    @Override
    public void OnBannerClick(int position) {
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops the banner's auto-play whenever the activity leaves the screen.
        banner.stopAutoPlay();
    }
}
