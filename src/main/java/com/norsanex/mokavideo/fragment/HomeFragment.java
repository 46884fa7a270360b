/*
 * Hosts the home screen's pages in a right-to-left-aware ViewPager and keeps two title bars, the
 * host activity's bottom bar and a divider line styled to match whichever page is showing. The
 * page list depends on the host: five pages (follow, live rooms, Oto chat, hot videos, follow
 * detail) in the main screen, or only hot and follow detail when opened from VideoActivity. RxBus
 * events from other screens can hand the current hot video to the detail page, scroll to that
 * page, or jump to the Oto tab. A daily sign-in dialog loads the user's sign status over Retrofit
 * and can submit a sign-in.
 */
package com.norsanex.mokavideo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.booking.rtlviewpager.RtlViewPager;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.adapter.HomeFragmentPagerAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.SignBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.fragment.backHelper.FragmentBackHandler;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.rxbus.event.FollowDetailEvent;
import com.norsanex.mokavideo.rxbus.event.FollowEvent;
import com.norsanex.mokavideo.rxbus.event.HideMainNavEvent;
import com.norsanex.mokavideo.rxbus.event.ScrollToFollowDetailEvent;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.umeng.analytics.MobclickAgent;

import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 首页的Fragment
 */
@XInject(contentViewId = R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements FragmentBackHandler{
    private static final String TAG = "HomeFragment";
    @BindView(R.id.tv_home_hot)
    TextView tvHomeHot;
    @BindView(R.id.tv_home_follow)
    TextView tvHomeFollow;
    @BindView(R.id.vp_home_content)
    RtlViewPager vpHomeContent;
    @BindView(R.id.tv_follow_video_num)
    TextView tvFollowVideoNum;
    @BindView(R.id.iv_sign_in)
    ImageView iv_sign_in;
    @BindView(R.id.tv_home_follow1)
    TextView tv_home_follow1;
    @BindView(R.id.tv_home_live)
    TextView tv_home_live;//直播
    @BindView(R.id.tv_home_live2)
    TextView tv_home_live_black;
    @BindView(R.id.tv_home_oto)
    TextView tv_home_oto;//遇甜
    @BindView(R.id.tv_home_hot1)
    TextView tv_home_hot1;
    @BindView(R.id.tv_home_oto1)
    TextView tv_home_oto1;
    @BindView(R.id.tv_follow_video_num1)
    TextView tv_follow_video_num1;
    @BindView(R.id.rl_type_title1)
    RelativeLayout rl_type_title1;
    @BindView(R.id.rl_type_title)
    RelativeLayout rlTypeTitle;

    /**
     * Gives each page type a distinct code for currentFragType; FOLLOW_FRAG also serves as page
     * index 0 when the follow tab is clicked.
     */
    public HomeFragment() {
        FOLLOW_FRAG = 0;
        HOT_FRAG = 1;
        FOLLOW_DETAIL_FRAG = 2;
        OTO_FRAG = 3;
        LIVE_ROOM = 4;
    }

    /**
     * Order of this list is the pager order: five-page layout is [follow, live, oto, hot, detail]
     * at positions 0 to 4, video layout is [hot, detail] at 0 and 1; onPageSelected maps a
     * position back to its fragment through this list.
     */
    private List<BaseFragment> fragmentList = new ArrayList<>();
    private HomeFragmentPagerAdapter pagerAdapter;
    //不可改变位置
    private final int FOLLOW_FRAG;
    private final int HOT_FRAG;
    private final int FOLLOW_DETAIL_FRAG;
    private final int OTO_FRAG;
    private final int LIVE_ROOM;

    /**
     * Direct references let event handlers and page callbacks call into the child pages;
     * followFragment stays null in the video layout.
     */
    private HotspotFragmentThid hotspotFragment;
    private FollowFragment followFragment;
    private FollowDetailFragment followDetailFragment;
    private OtoChatFragemnt otoChatFragemnt;
    // 判断该fragment状态
    private int currentFragType;
    /**
     * True only between onResume and onPause; gates the scroll-to-detail event so a paused or
     * hidden instance ignores it.
     */
    private boolean mResume;
    /**
     * Read by loadFragment when the view is built, so setIsFromVideoAc has to be called before
     * initView runs to take effect.
     */
    private boolean isFromVideoAc;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hot page only gets the new visibility while its own hint is true, and the follow
        // page only while the pager shows position 0; vpHomeContent is checked because this can
        // run before views are bound.
        if (hotspotFragment != null && hotspotFragment.getUserVisibleHint()) {
            hotspotFragment.userVisibleHint(isVisibleToUser);
        }
        if (followFragment != null && vpHomeContent != null && vpHomeContent.getCurrentItem() == 0) {
            followFragment.setUserVisibleHint(isVisibleToUser);
        }
    }

    @Override
    protected void initView(View view) {
        initRxbus();
        loadFragment();
    }

    private void initRxbus() {
        // Each subscription is registered under this fragment as key, which lets onDestroy remove
        // all of them at once.
        final RxBus intanceBus = RxBus.getIntanceBus();
        //FollowDetailEvent  把热门页当前的视频交给关注详情页
        intanceBus.addSubscription(this, intanceBus.doSubscribe(FollowDetailEvent.class, new Consumer<FollowDetailEvent>() {
            @Override
            public void accept(FollowDetailEvent followDetailEvent) throws Exception {
                VideoBean.ResultBean currentVideobean = hotspotFragment.getCurrentVideobean();
                // Several instances may exist (main screen and video screen); matching the host
                // activity's hashCode to the one in the event makes only the instance in the
                // posting activity react.
                if (currentVideobean != null && getActivity() != null && getActivity().hashCode() == followDetailEvent.getFatherAcHshCode()) {
                    followDetailFragment.setCurrentVideobean(currentVideobean);
                }
            }
        }));
        //滚动到关注详情页
        intanceBus.addSubscription(this, intanceBus.doSubscribe(ScrollToFollowDetailEvent.class, new Consumer<ScrollToFollowDetailEvent>() {
            @Override
            public void accept(ScrollToFollowDetailEvent scrollToFollowDetailEvent) throws Exception {
                //Fragment可见，并且处于resume状态
                if (isVisible() & getUserVisibleHint() && mResume) {
                    scrollToFollowDetail();
                }
            }
        }));
        //用户点击关注事件
        intanceBus.addSubscription(this, intanceBus.doSubscribe(FollowEvent.class, new Consumer<FollowEvent>() {
            @Override
            public void accept(FollowEvent followEvent) throws Exception {
                // Index 2 is the Oto page in the five-page layout; the video screen's two pages
                // have none.
                if (isFromVideoAc) {
                    return;
                }
                vpHomeContent.setCurrentItem(2, false);
                loadOto1();
            }
        }));
        // Runs each time the view is built, so the automatic sign-in popup is checked on every
        // view creation.
        initSignIn();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every RxBus subscription registered under this fragment in initRxbus.
        RxBus.getIntanceBus().unSubscribe(this);
    }

    /**
     * 设置main界面显示的关注界面，状态数提示
     */
    public void setVideoNum(int num) {
        // Counts above 99 are capped for display, e.g. 150 shows "99+" and 7 shows "7"; both
        // badges are kept in step.
        tvFollowVideoNum.setText(num > 99 ? "99+" : String.valueOf(num));
        tv_follow_video_num1.setText(num > 99 ? "99+" : String.valueOf(num));
        if (num > 0) {
            tvFollowVideoNum.setVisibility(View.VISIBLE);
            tv_follow_video_num1.setVisibility(View.VISIBLE);
            // The flag is only set here, never cleared by this fragment.
            SPUtil.getInstance(getActivity()).setBoolean("is_refresh_follow",true);
        } else {
            // INVISIBLE rather than GONE keeps the badges' layout space so the titles do not
            // shift.
            tvFollowVideoNum.setVisibility(View.INVISIBLE);
            tv_follow_video_num1.setVisibility(View.INVISIBLE);
        }
    }

    private LinearLayout ll_main_bottom;
    private View main_line;
    private View loadView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Looks up views owned by the host activity; in any other host these stay null, which is
        // why later code null-checks them.
        if (activity instanceof MainActivity) {
            MainActivity mainActivity = (MainActivity) activity;
            ll_main_bottom = (LinearLayout) mainActivity.findViewById(R.id.ll_main_bottom);
            main_line = mainActivity.findViewById(R.id.main_line_voice);
        } else if (activity instanceof VideoActivity) {
            VideoActivity videoActivity = (VideoActivity) activity;
            main_line = videoActivity.findViewById(R.id.main_line_voice);
            loadView = videoActivity.findViewById(R.id.loadView);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mResume = true;
        // A logged-out user gets the follow badge reset to zero and hidden on every resume.
        if (!ToolUtils.isLogin(getContext())) {
            setVideoNum(0);
        }
    }

    @Override
    public void onPause() {
        mResume = false;
        super.onPause();
    }

    /**
     * 标记该Fragment是在VideoActivity中打开的
     */
    public void setIsFromVideoAc() {
        // Switches loadFragment to the two-page layout; must be called before the view is built.
        isFromVideoAc = true;
    }

    private void loadFragment() {
        hotspotFragment = new HotspotFragmentThid();
        otoChatFragemnt = new OtoChatFragemnt();
        followDetailFragment = new FollowDetailFragment();
        followDetailFragment.setFromAc(2);
        // Follow, live and Oto pages exist only outside VideoActivity; hot and follow detail are
        // always the last two pages.
        if (!isFromVideoAc) {
            followFragment = new FollowFragment();
            fragmentList.add(followFragment);
        }else{
            rlTypeTitle.setVisibility(View.GONE);
        }

        if (!isFromVideoAc) {
            fragmentList.add(new LiveRoomListFragment());
            fragmentList.add(otoChatFragemnt);
        }
        fragmentList.add(hotspotFragment);
        fragmentList.add(followDetailFragment);

        pagerAdapter = new HomeFragmentPagerAdapter(getFragmentManager(), fragmentList);
        vpHomeContent.setAdapter(pagerAdapter);
        vpHomeContent.setEnabled(false);
        // Runs onViewClicked for the hot tab, which selects the hot page and styles it via
        // loadHot; the page-change listener is not yet attached, so initial styling must be
        // applied by these direct calls.
        tvHomeHot.callOnClick();
        //预加载
        vpHomeContent.setOffscreenPageLimit(4);
        // In the main screen the start page is then overridden to the live list at position 1 with
        // its title style.
        if (!isFromVideoAc) {
            currentFragType = LIVE_ROOM;
            vpHomeContent.setCurrentItem(1, false);
            changeTitleView(1);
            rl_type_title1.setVisibility(View.VISIBLE);
            rlTypeTitle.setVisibility(View.GONE);
        }
        vpHomeContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Branching on the fragment type rather than the position lets the same code serve
                // both layouts.
                BaseFragment baseFragment = fragmentList.get(position);
                if (baseFragment instanceof FollowFragment) {
                    RxBus.getIntanceBus().post(new HideMainNavEvent(false));
                    if (isFromVideoAc) {
                        rlTypeTitle.setVisibility(View.VISIBLE);
                    }
                    // The detail page gets loadPicList(true) whenever follow or hot is selected
                    // and loadPicList(false) when it becomes the current page itself.
                    followDetailFragment.loadPicList(true);

                    rl_type_title1.setVisibility(View.VISIBLE);
                    rlTypeTitle.setVisibility(View.GONE);
                    loadFollow1();
                } else if (baseFragment instanceof HotspotFragmentThid) {
                    loadHot();
                    hotspotFragment.updateCurrentVideoInfo();
                    if (getActivity() instanceof MainActivity) {
                        // 显示主界面的导航栏
                        RxBus.getIntanceBus().post(new HideMainNavEvent(false));
                    }
                    if (!isFromVideoAc) {
                        rlTypeTitle.setVisibility(View.VISIBLE);
                    }else{
                        rlTypeTitle.setVisibility(View.GONE);
                    }
                    // loadView exists only when hosted by VideoActivity.
                    if (loadView != null) {
                        loadView.setVisibility(View.VISIBLE);
                        loadView.setBackgroundColor(getResources().getColor(R.color.loadingh_view));
                    }
                    if (main_line != null) {
                        main_line.setVisibility(View.VISIBLE);
                        main_line.setBackgroundColor(getResources().getColor(R.color.half_transparent_line));
                    }
                    followDetailFragment.loadPicList(true);
                    rl_type_title1.setVisibility(View.GONE);
                    if (!isFromVideoAc) {
                        rlTypeTitle.setVisibility(View.VISIBLE);
                    }
                } else if (baseFragment instanceof FollowDetailFragment) {
                    // The only place FOLLOW_DETAIL_FRAG is stored, which is what makes
                    // onBackPressed consume the back key on this page.
                    currentFragType = FOLLOW_DETAIL_FRAG;
                    if (getActivity() instanceof MainActivity) {
                        // 隐藏主界面的导航栏
                        RxBus.getIntanceBus().post(new HideMainNavEvent(true));
                    }
                    if (main_line != null) {
                        main_line.setVisibility(View.GONE);
                    }
                    if (loadView != null) {
                        loadView.setVisibility(View.GONE);
                        loadView.setBackgroundColor(getResources().getColor(R.color.transparent));
                    }
                    rlTypeTitle.setVisibility(View.GONE);
                    rl_type_title1.setVisibility(View.GONE);
                    followDetailFragment.loadPicList(false);
                } else if (baseFragment instanceof OtoChatFragemnt) {//遇甜
                    loadOto1();
                    rlTypeTitle.setVisibility(View.GONE);
                    rl_type_title1.setVisibility(View.VISIBLE);
                } else if (baseFragment instanceof LiveRoomListFragment) {//直播间
                    // 标题切换为直播选中的样式
                    currentFragType = LIVE_ROOM;
                    changeTitleView(1);
                    rlTypeTitle.setVisibility(View.GONE);
                    rl_type_title1.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 切换到热门页时更新标题和底部导航样式
     */
    private void loadHot() {
        // Marks hot as current, which getIsCurrentHotFragment reads, and styles the tvHome* title
        // views: selected at 19sp bold pure white, others at 16sp in #ccffffff, white with 0xcc
        // alpha.
        currentFragType = HOT_FRAG;
        tvHomeFollow.setTextColor(Color.parseColor("#ccffffff"));
        tvHomeFollow.setTextSize(16f);
        tvHomeFollow.getPaint().setFakeBoldText(false);
        tvHomeHot.setTextColor(Color.parseColor("#ffffff"));
        tvHomeHot.getPaint().setFakeBoldText(true);
        tvHomeHot.setTextSize(19f);
        tv_home_oto.setTextColor(Color.parseColor("#ccffffff"));
        tv_home_oto.setTextSize(16f);
        tv_home_oto.getPaint().setFakeBoldText(false);
        // ll_main_bottom is set only under MainActivity, where main_line is also set, so main_line
        // is not null inside this block.
        if (ll_main_bottom != null) {
            ll_main_bottom.setBackgroundColor(getResources().getColor(R.color.transparent));
            ImageView iv_main_home = (ImageView) ll_main_bottom.findViewById(R.id.iv_main_home);
            iv_main_home.setImageResource(R.drawable.btn_tab_home);
            iv_main_home.setSelected(true);
            main_line.setBackgroundColor(getResources().getColor(R.color.half_transparent_line));
        }
        rlTypeTitle.setBackgroundResource(R.drawable.bg_home_bottom);
    }

    public void loadFollow1() {
        currentFragType = FOLLOW_FRAG;
        changeTitleView(0);
    }

    private void loadOto1() {
        currentFragType = OTO_FRAG;
        changeTitleView(2);
    }

    /**
     * @param twoTabNum 想要加粗的索引号
     */
    public void changeTitleView(int twoTabNum) {
        setTextView(tv_home_follow1, twoTabNum == 0);
        setTextView(tv_home_oto1, twoTabNum == 2);
        setTextView(tv_home_live_black, twoTabNum == 1);
        setTextView(tv_home_hot1, twoTabNum == 3);
        if (ll_main_bottom != null) {
            ll_main_bottom.setBackgroundColor(getResources().getColor(R.color.white));
            ImageView iv_main_home = (ImageView) ll_main_bottom.findViewById(R.id.iv_main_home);
            iv_main_home.setImageResource(R.drawable.icon_home_select);
            main_line.setBackgroundColor(getResources().getColor(R.color.line));
        }
    }

    /**
     * Selected titles get black 19sp fake-bold text, the rest grey 16sp regular text.
     */
    private void setTextView(TextView tvHomeFollow1, boolean isClick) {
        int color;
        if (isClick) {
            color = Color.parseColor("#000000");
            tvHomeFollow1.setTextSize(19f);
            tvHomeFollow1.getPaint().setFakeBoldText(true);
        } else {
            color = Color.parseColor("#ff8D8D8D");
            tvHomeFollow1.setTextSize(16f);
            tvHomeFollow1.getPaint().setFakeBoldText(false);
        }
        tvHomeFollow1.setTextColor(color);
    }


    /**
     * 把结果转发给所有子Fragment
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards the result to every fragment held by the child fragment manager.
        super.onActivityResult(requestCode, resultCode, data);
        FragmentManager fm = getChildFragmentManager();
        List<Fragment> fragments = fm.getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @OnClick({R.id.tv_home_hot1, R.id.tv_home_oto, R.id.tv_home_oto1, R.id.tv_home_hot, R.id.iv_sign_in, R.id.tv_home_follow1, R.id.tv_home_follow, R.id.tv_home_live, R.id.tv_home_live2})
    public void onViewClicked(View view) {
        // Each title view has a twin in the other title bar; both ids share one case so either bar
        // behaves the same.
        switch (view.getId()) {
            case R.id.tv_home_hot1:
            case R.id.tv_home_hot:
                scrollToHot();
                loadHot();
                break;
            case R.id.tv_home_oto1:
            case R.id.tv_home_oto:
                vpHomeContent.setCurrentItem(2, false);
                loadOto1();
                break;
            case R.id.tv_home_live:
            case R.id.tv_home_live2:
                currentFragType = LIVE_ROOM;
                vpHomeContent.setCurrentItem(1, false);
                changeTitleView(1);
                break;
            case R.id.tv_home_follow1:
            case R.id.tv_home_follow:
                // FOLLOW_FRAG is 0, the follow page's position in the five-page layout.
                vpHomeContent.setCurrentItem(FOLLOW_FRAG, false);
                loadFollow1();
                break;
            case R.id.iv_sign_in:
                // false means a manual open: the dialog is shown even if the user already signed
                // in today.
                alertSignIn(false);
                // 友盟统计
                MobclickAgent.onEvent(getActivity(), "home_15");
                break;
            default:
                break;
        }
    }

    /**
     * Hot is position 3 in the five-page layout and position 0 when the video layout has its two
     * pages.
     */
    private void scrollToHot() {
        if (isFromVideoAc) {
            if(fragmentList.size()==2){
                vpHomeContent.setCurrentItem(0, false);
            }else{
                vpHomeContent.setCurrentItem(1, false);
            }

        } else {
            vpHomeContent.setCurrentItem(3, false);
        }
    }

    /**
     * Follow detail is the last page in both layouts: position 4 in the main screen, and
     * FOLLOW_DETAIL_FRAG in the video layout.
     */
    private void scrollToFollowDetail() {
        Log.e(TAG, "我执行了");
        if (isFromVideoAc) {
            vpHomeContent.setCurrentItem(FOLLOW_DETAIL_FRAG, false);
        } else {
            vpHomeContent.setCurrentItem(4, false);
        }
    }

    public boolean getIsCurrentHotFragment() {
        // HOT_FRAG is stored only by loadHot, so this reports whether the hot tab was the last one
        // styled.
        return currentFragType == HOT_FRAG;
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back key: on the detail page it goes back to hot instead of
        // leaving; every other page lets the host handle it.
        if (currentFragType == FOLLOW_DETAIL_FRAG) {
            scrollToHot();
            return true;
        } else {
            return false;
        }
    }

    /**
     * The dialog view and dialog are built once on the first successful status load and reused on
     * later opens.
     */
    private View dialogView;
    private AlertDialog signDialog;

    /**
     * 显示签到对话框；自动弹出时，如果今天已签到则不显示
     */
    @SuppressLint("CheckResult")
    private void alertSignIn(final boolean isAutoSignIn) {
        // A second request is not started while the dialog is already on screen.
        if (signDialog != null && signDialog.isShowing()) {
            return;
        }
        int userId = SPUtil.getInstance(getActivity()).getUserId();
        // A non-positive id is treated as logged out and sends the user to the login screen
        // instead.
        if (userId > 0) {
            // Today's date is stored as yyyyMMdd before the request, so initSignIn pops up
            // automatically at most once per day even if the request fails.
            SPUtil.getInstance(getActivity()).setString("SignTime", TimeUtils.getCurTimeString((new SimpleDateFormat("yyyyMMdd"))));
            RetrofitFactory.getInstance()
                    .getUserSignStatus(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.<SignBean>bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new Consumer<SignBean>() {
                        @Override
                        public void accept(SignBean signBean) {
                            // Only the "00000:ok" error code shows anything; other codes and
                            // failures leave no visible trace.
                            if ("00000:ok".equals(signBean.getErrorcode())) {
                                if (signDialog == null) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    dialogView = View.inflate(getActivity(), R.layout.video_fragment_dialog, null);
                                    View ll = dialogView.findViewById(R.id.ll);
                                    TextView tv_sign_in = (TextView) dialogView.findViewById(R.id.tv_sign_in);
                                    TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
                                    if (signBean.getResult().getIsSign() == 1) {
                                        // When auto-opened and already signed, it returns before
                                        // building, so signDialog stays null and the next call
                                        // builds it again.
                                        if (isAutoSignIn) {
                                            return;
                                        }
                                        tv_sign_in.setText(getString(R.string.already_received) + signBean.getResult().getTodayMoney() + getString(R.string.money_unit));
                                        ll.setBackground(getResources().getDrawable(R.drawable.dialog_video_signed));
                                    } else {
                                        tv_sign_in.setText(getString(R.string.received_coins) + signBean.getResult().getTodayMoney() + getString(R.string.money_unit));
                                        tv_sign_in.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // hasClickSign blocks repeated taps while a sign-in
                                                // request is still in flight.
                                                if (!hasClickSign) {
                                                    hasClickSign = true;
                                                    signIn();
                                                    // 友盟统计
                                                    MobclickAgent.onEvent(getActivity(), "home_16");
                                                }
                                            }
                                        });
                                    }
                                    // The format string receives sign days, today's coins and
                                    // tomorrow's coins, each turned into a String by prefixing "".
                                    tv_content.setText(String.format(getResources().getString(R.string.sign_in_1), "" + signBean.getResult().getSignDays(), "" + signBean.getResult().getTodayMoney(), "" + signBean.getResult().getTomorrowMoney()));
                                    builder.setView(dialogView);
                                    signDialog = builder.create();
                                    // A transparent window background lets the layout's own
                                    // background and shape show.
                                    signDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    signDialog.show();
                                    // Width is applied after show() and set to 265dp converted to
                                    // pixels for the device density.
                                    WindowManager.LayoutParams attributes = signDialog.getWindow().getAttributes();
                                    attributes.width = SizeUtils.dp2px(getActivity(), 265);
                                    signDialog.getWindow().setAttributes(attributes);

                                } else {
                                    // Reuse path: views are looked up again in the cached
                                    // dialogView and refreshed with the new status.
                                    View ll = dialogView.findViewById(R.id.ll);
                                    TextView tv_sign_in = (TextView) dialogView.findViewById(R.id.tv_sign_in);
                                    TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
                                    if (signBean.getResult().getIsSign() == 1) {
                                        tv_sign_in.setText(getString(R.string.already_received) + signBean.getResult().getTodayMoney() + getString(R.string.money_unit));
                                        ll.setBackground(getResources().getDrawable(R.drawable.dialog_video_signed));
                                        // Once signed, the sign button's listener is removed so it
                                        // can no longer trigger signIn.
                                        tv_sign_in.setOnClickListener(null);
                                    }
                                    tv_content.setText(String.format(getResources().getString(R.string.sign_in_1), "" + signBean.getResult().getSignDays(), "" + signBean.getResult().getTodayMoney(), "" + signBean.getResult().getTomorrowMoney()));
                                    signDialog.show();
                                }

                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable e) throws Exception {
                            // Errors are only printed; no dialog or message appears.
                            e.printStackTrace();
                        }
                    });
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }

    }

    /**
     * Set when the sign button is tapped and cleared in both callbacks of signIn, so a new attempt
     * is possible after any reply.
     */
    private boolean hasClickSign; // 标志是否已经点击了签到，防止网络不好导致多次响应

    private void signIn() {
        int userId = SPUtil.getInstance(getActivity()).getUserId();
        // bindUntilEvent(DESTROY) disposes the request when the fragment is destroyed, so
        // callbacks never run after that.
        RetrofitFactory.getInstance()
                .userAddSign(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<BaseBean>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Reset first so either outcome allows another tap; the dialog is
                        // dismissed in both the success and the failure path.
                        hasClickSign = false;
                        if (baseBean.getErrorcode().equals("00000:ok")) {
                            ToastUtils.showToast(getActivity(), getString(R.string.sisn_in_success));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.sisn_in_fail) + baseBean.getMessage());
                        }
                        if (signDialog != null) {
                            signDialog.dismiss();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hasClickSign = false;
                        ToastUtils.showToast(getActivity(), getString(R.string.sisn_in_fail) + throwable.getMessage());
                        if (signDialog != null) {
                            signDialog.dismiss();
                        }
                    }
                });
    }

    /**
     * 已登录且今天还没有弹出过签到时，自动弹出签到对话框
     */
    private void initSignIn() {
        // No automatic popup for logged-out users, which also avoids sending them to the login
        // screen unasked.
        if (!ToolUtils.isLogin(getActivity())) {
            return;
        }
        String signTime = SPUtil.getInstance(getActivity()).getString("SignTime");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        String currentTime = TimeUtils.getCurTimeString(sdf);
        // The stored date differs from today's yyyyMMdd string when it has never been saved or was
        // saved on another day; then the dialog opens in auto mode.
        if (!currentTime.equals(signTime)) {
            alertSignIn(true);
        }
    }


    /**
     * Left empty: all setup here happens in initView.
     */
    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initViewCreate() {

    }
}
