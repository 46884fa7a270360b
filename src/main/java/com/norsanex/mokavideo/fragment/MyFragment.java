/*
 * Shows the signed-in user's personal page: the profile header, coin balance, a horizontal strip
 * of the user's videos with an optional draft header card, and entry rows that open other screens.
 * Each onResume refreshes profile, works, drafts and balance from the server and local storage
 * when a user id is stored. A bus subscription also refreshes works or drafts when a ProgressEvent
 * arrives. Anchor users, those whose isradiohots equals 1, get extra rows for online state,
 * withdrawal and a per-minute price. The price is chosen in a popup that getprice fills and
 * UpdatePrice submits.
 */
package com.norsanex.mokavideo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.AncherstateActivity;
import com.norsanex.mokavideo.activity.AnchorsActivity;
import com.norsanex.mokavideo.activity.DraftActivity;
import com.norsanex.mokavideo.activity.GameWebViewActivity;
import com.norsanex.mokavideo.activity.GooglePayActivity;
import com.norsanex.mokavideo.activity.SettingActivity;
import com.norsanex.mokavideo.activity.UserInfoActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.activity.WebviewActivity;
import com.norsanex.mokavideo.adapter.MyPriceAdapter;
import com.norsanex.mokavideo.adapter.MyWorkAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.bean.PayMentBean;
import com.norsanex.mokavideo.bean.UserResidueBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.dao.daohelper.DaoManager;
import com.norsanex.mokavideo.dao.daohelper.EntityManager;
import com.norsanex.mokavideo.dao.gen.DraftDataBeanDao;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.rxbus.event.ProgressEvent;
import com.norsanex.mokavideo.utils.FaceBookShareUtils;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.CommonUtil;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.FileUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.TimeUtils;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.UrlInfoUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Fragment whose layout comes from the XInject annotation; views are bound by ButterKnife in
 * onCreateView, and most server replies are treated as successful only when errorcode equals
 * "00000:ok".
 */
@XInject(contentViewId = R.layout.fragment_my)
public class MyFragment extends BaseFragment {

    private static String TAG = "MyFragment";
    @BindView(R.id.iv_my_guide)
    ImageView ivMyGuide;
    @BindView(R.id.rl_my_guide)
    RelativeLayout rlMyGuide;
    @BindView(R.id.tv_my_guide)
    TextView tvMyGuide;
    @BindView(R.id.tv_my_guide_start)
    TextView tvMyGuideStart;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_next)
    ImageView ivToolbarNext;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.iv_my_headimg)
    ImageView ivMyHeadimg;
    @BindView(R.id.tv_id_name)
    TextView tvIdName;
    @BindView(R.id.iv_video)
    ImageView ivVideo;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.rl_charge)
    RelativeLayout rlCharge;
    @BindView(R.id.rv_work)
    RecyclerView rvWork;
    @BindView(R.id.rl_mywork)
    RelativeLayout rlMywork;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.ll_self_detail)
    LinearLayout llSelfDetail;
    @BindView(R.id.iv_user_sex)
    ImageView iv_user_sex;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_xingzuo)
    TextView tvXingzuo;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.sex_user)
    ImageView sex_user;
    @BindView(R.id.ll_ID)
    LinearLayout llID;
    @BindView(R.id.ll_sex_year)
    LinearLayout ll_sex_year;
    @BindView(R.id.iv_setting_download_switch)
    ImageView iv_setting_download_switch;
    @BindView(R.id.rl_game_center)
    View rl_game_center;
    @BindView(R.id.rl_apply_anchor)
    View rl_apply_anchor;


    @BindView(R.id.rl_off)
    RelativeLayout rl_off;//主播客在线状态按钮
    @BindView(R.id.tv_ancher_state)
    TextView tv_ancher_state;
    @BindView(R.id.iv_my_line)
    ImageView iv_my_line;

    @BindView(R.id.view_one)
    View view_one;

    @BindView(R.id.rl_feedback)
    RelativeLayout rl_feedback;

    @BindView(R.id.rl_my_price)
    RelativeLayout rl_my_price;//主播定价

    @BindView(R.id.text_price)
    TextView text_price;//每分钟价格

    /**
     * Adapter for the works strip; it may also hold the draft card as its header view, which
     * getWorkData and setDraftview both check.
     */
    private MyWorkAdapter workAdapter;
    /**
     * Set by setDraftview to whether the current user has at least one visible draft in the
     * database.
     */
    private boolean isShowDraft;
    /**
     * Draft card view, inflated once by addDraftView and reused on later refreshes so its cover
     * can be updated in place.
     */
    private View draftView;
    private boolean flag = true;

    /**
     * Cover path last loaded into an existing draft card; setDraftview compares against it to
     * avoid reloading an unchanged image.
     */
    private String LastcoverPicPath;//上一次打开时是哪个草稿封面地址

    /**
     * Request code for the online-state screen; onActivityResult checks for the same value, 1, to
     * read the returned state.
     */
    public static final int OFF_ONLINE = 1;

    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;//主播提现按钮

    @BindView(R.id.tv_first_money)
    TextView tv_first_money;//首充入口

    @BindView(R.id.iv_first_money)
    ImageView iv_first_money;//首充箭头

    @BindView(R.id.iv_generalize)
    View iv_generalize;//推广图标动画

    @BindView(R.id.rl_generalize)
    View rl_generalize;//个人中心帮推广列表

    /**
     * Price popup built once in dialogShowprice and reused for every price edit; dismissed in
     * onDestroy.
     */
    PopupWindow popwindowprice;
    MyPriceAdapter priceAdapter;
    /**
     * Currently selected per-minute price as a string from the price list; initU sets it and
     * UpdatePrice parses it to an int.
     */
    String price;

    @Override
    protected void beforeInitView() {

    }

    /**
     * Facebook callback manager; onActivityResult forwards share results to it.
     */
    private CallbackManager callBackManager;

    @Override
    protected void initView(View view) {
        callBackManager = FaceBookShareUtils.initCallbackManager(getActivity());
        initUI();
        // Each ProgressEvent is re-emitted after 1000 ms on the main thread, and bindToLifecycle
        // drops the delayed emission if the fragment's lifecycle ends first.
        RxBus.getIntanceBus().addSubscription(this, RxBus.getIntanceBus().doSubscribe(ProgressEvent.class, new Consumer<ProgressEvent>() {
            @Override
            public void accept(ProgressEvent progressEvent) throws Exception {
                Observable.just(progressEvent).delay(1000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                        .compose(MyFragment.this.<ProgressEvent>bindToLifecycle())
                        .subscribe(new Consumer<ProgressEvent>() {
                            @Override
                            public void accept(ProgressEvent progressEvent) throws Exception {
                                // State 4 rebuilds the draft card and state 1 reloads the works
                                // list; other states do nothing.
                                if (progressEvent.getState() == 4) {
                                    setDraftview();
                                } else if (progressEvent.getState() == 1) {
                                    getWorkData();
                                }
                            }
                        });
            }
        }, 1000));

        // The price popup is created up front so getprice and UpdatePrice can always show and
        // dismiss the same instance.
        dialogShowprice();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Visibility changes can arrive before views are bound, which is why the hidden branch
        // checks iv_generalize for null.
        if (isVisibleToUser) {
            initDebug();
        } else {
            if (iv_generalize != null) {
                iv_generalize.clearAnimation();
            }
        }
        Log.e(TAG,"setUserVisibleHint:"+isVisibleToUser);
    }

    private void initDebug() {

        // For the "300" channel, or with no host activity, the game center and promotion rows are
        // left as the layout declares them.
        if (getActivity() == null || "300".equals(ToolUtils.getAppMetaData(getActivity(), "channel_appid"))) {
            return;
        }


        // When AppConfig reports the check-version flag, the game center and promotion rows are
        // hidden and the promotion icon animation is stopped; otherwise both rows are shown.
        if (AppConfig.isIsCheckVer()){
            rl_game_center.setVisibility(View.GONE);
            rl_generalize.setVisibility(View.GONE);
            iv_generalize.clearAnimation();
        }else{
            rl_game_center.setVisibility(View.VISIBLE);
            rl_generalize.setVisibility(View.VISIBLE);

            if (getActivity() == null){
                return;
            }

        }
    }

    /**
     * Stops the promotion icon animation whenever the fragment leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();

        if (iv_generalize != null){
            iv_generalize.clearAnimation();
        }
    }

    /**
     * Wires the works adapter, edit and settings buttons, and caches the share URL; called once
     * from initView.
     */
    private void initUI() {
        workAdapter = new MyWorkAdapter(getActivity());
        workAdapter.setOnItemClickListener(new MyWorkAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, VideoBean.ResultBean bean) {
                // A work flagged with isDelete 1 only shows a toast and does not open the player.
                if (bean.getIsDelete() == 1) {//点击审核未通过视频
                    ToastUtils.showToast(getActivity(), getString(R.string.my_delete));
                    return;
                }
                Intent intent = new Intent(getActivity(), VideoActivity.class);
                intent.putExtra("type", 2);
                // The player reads the whole current list from RecordUtil rather than from the
                // intent, so the list must be stored before the activity starts; position indexes
                // into that list.
                RecordUtil.instance().setVideoList(workAdapter.getmDatas());
                intent.putExtra("position", position);
                MyFragment.this.startActivity(intent);
            }
        });
        rvWork.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rvWork.setAdapter(workAdapter);


        // The edit button routes anchors to AnchorsActivity and others to UserInfoActivity; before
        // user info has loaded it does nothing but still logs the analytics event.
        ivEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userInfoBean != null) {
                    if (userInfoBean.getIsradiohots() == 1) {
                        Intent intent = new Intent(getContext(), AnchorsActivity.class);
                        intent.putExtra("userwork", "ancher");
                        MyFragment.this.startActivity(intent);
                    } else {
                        Intent intent = new Intent(getContext(), UserInfoActivity.class);
                        intent.putExtra("headFilePath", headFilePath);
                        startActivity(intent);
                    }
                }

                MobclickAgent.onEvent(getActivity(), "me_006");
            }
        });
        ivToolbarNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getContext(), SettingActivity.class));
            }
        });

        shareData();
    }

    private void addDraftView(DraftDataBean draftDataBean) {
        // Inflating with rvWork as parent but attachToRoot false gives correct layout params while
        // leaving insertion to the adapter's header handling.
        if (draftView == null) {
            draftView = LayoutInflater.from(getActivity()).inflate(R.layout.item_draft, rvWork, false);
        }
        ImageView iv_home_like_video_bg = (ImageView) draftView.findViewById(R.id.iv_home_like_video_bg);
        ImageView iv_home_follow_video_like = (ImageView) draftView.findViewById(R.id.iv_home_follow_video_like);
        TextView tv_home_follow_like_video_count = (TextView) draftView.findViewById(R.id.tv_home_follow_like_video_count);
        // Memory and disk caches are both skipped, so the cover image is read from the file on
        // every load.
        GlideApp.with(getActivity())
                .load(draftDataBean.getCoverPicPath())
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_home_like_video_bg);

        iv_home_follow_video_like.setImageResource(R.drawable.icon_draft);
        tv_home_follow_like_video_count.setText(getActivity().getString(R.string.draft_title_text));
        // Installing the card as the adapter header makes it appear before the user's works.
        if (workAdapter != null) {
            workAdapter.setHeaderView(draftView);
        }
        draftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), DraftActivity.class);
                startActivity(intent);
            }
        });
    }

    private String shareUrl;

    /**
     * Caches the share base URL once; shareFaceBook appends the user id to it.
     */
    private void shareData() {
        shareUrl = UrlInfoUtils.getShareUrl(getActivity());
    }

    /**
     * Shares the profile with the nickname as text and shareUrl plus user id as link; outcomes are
     * reported through facebookCallback toasts. Needs userInfoBean to be loaded.
     */
    private void shareFaceBook() {
        FaceBookShareUtils.share(getActivity(), facebookCallback,
                "",
                "",
                userInfoBean.getNickname(),
                shareUrl + userInfoBean.getUserid(),
                1);
    }


    /**
     * Loads the user's works with arguments 1 and 6 for the stored user id and replaces the
     * strip's data on success; network errors are swallowed, leaving the current list as it was.
     */
    private void getWorkData() {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance()
                .getVideoByUidx(userId, 1, 6)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            rvWork.setVisibility(View.VISIBLE);
                            workAdapter.addRefreshDatas(videoBean.getResult(), 1);
                        } else if (videoBean.getErrorcode().equals("10007")) {
                            if (workAdapter.getmHeaderView() == null) {
                                rvWork.setVisibility(View.GONE);
                            }
                            workAdapter.clearDatas();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Fetches the profile, fills the header through updateUserInfo, then shows or hides the
     * anchor-only rows and sets the online-state label and bar colour.
     */
    private void getUserInfo(int userId) {
        RetrofitFactory.getInstance()
                .getUserInfo(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResultBean>() {
                    @Override
                    public void accept(LoginResultBean bean) throws Exception {
                        updateUserInfo(bean);

                        // Reads the first result entry directly, so an empty result list throws
                        // inside this consumer.
                        LoginResultBean.ResultBean resultBean = bean.getResult().get(0);
                        AppConfig.updateLiveAuth(MyFragment.this.getContext(), resultBean.isHasLiveAuth());

                        // Anchors see the online-state row and withdrawal; the price row and state
                        // bar depend additionally on PK authorisation. Non-anchors instead see the
                        // apply-to-be-anchor row.
                        if (resultBean.getIsradiohots() == 1) {//有电台id为主播
                            rl_my_price.setVisibility(View.VISIBLE);//主播定价
                            rl_off.setVisibility(View.VISIBLE);//主播客在线状态按钮
                            if (resultBean.isHasPKAuth()){
                                rl_my_price.setVisibility(View.VISIBLE);//主播定价
                                iv_my_line.setVisibility(View.VISIBLE);

                            }else{
                                iv_my_line.setVisibility(View.GONE);
                                rl_my_price.setVisibility(View.GONE);//主播定价

                            }
                            tv_withdraw.setVisibility(View.VISIBLE);//主播提现入口
                            rl_apply_anchor.setVisibility(View.GONE);

                        } else {//不是主播入口~~
                            rl_my_price.setVisibility(View.GONE);//主播定价
                            rl_off.setVisibility(View.GONE);//主播客在线状态按钮
                            iv_my_line.setVisibility(View.GONE);
                            tv_withdraw.setVisibility(View.GONE);//主播提现入口
                            rl_apply_anchor.setVisibility(View.VISIBLE);
                        }
                        // Status 0 is shown as online; every other status value is shown as
                        // offline.
                        if (bean.getResult().get(0).getOnLineStatus() == 0) {//0为在线
                            tv_ancher_state.setText(getString(R.string.online));
                        } else {
                            tv_ancher_state.setText(getString(R.string.offline));
                        }
                        //根据在线状态  显示状态 条形图颜色~~
                        if (bean.getResult().get(0).getOnLineStatus() == 0) {
                            // The bar uses one drawable for status 0, another for 2, and a third
                            // for all other values.
                            iv_my_line.setBackgroundResource(R.drawable.shape_state);
                        } else if (bean.getResult().get(0).getOnLineStatus() == 2) {
                            iv_my_line.setBackgroundResource(R.drawable.shape_state1);
                        } else {
                            iv_my_line.setBackgroundResource(R.drawable.dot_focus);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Loads the coin balance on the io scheduler and shows it with the money unit, plus the
     * first-recharge hint when the server returns one.
     */
    private void getResidueMoney(int userId) {

        RetrofitFactory.getInstance()
                .selectUserResidue(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserResidueBean>() {
                    @Override
                    public void accept(UserResidueBean bean) throws Exception {
                        if ("00000:ok".equals(bean.getErrorcode())){
                            try {
                                // The "#.#" pattern keeps at most one decimal and drops a trailing
                                // zero, e.g. 12.0 shows as "12" and 3.46 as "3.5".
                                String format = new DecimalFormat("#.#").format(bean.getResult().get(0).getResiduemoney());
                                tvMoney.setText(format+ getString(R.string.money_unit));

                                // An empty recharges field hides both the first-recharge text and
                                // its arrow; a non-empty one shows the arrow and puts the value in
                                // the text.
                                if (TextUtils.isEmpty(bean.getResult().get(0).getRecharges())){
                                    tv_first_money.setVisibility(View.GONE);
                                    iv_first_money.setVisibility(View.GONE);
                                }else{
                                    iv_first_money.setVisibility(View.VISIBLE);
                                    tv_first_money.setText(""+ bean.getResult().get(0).getRecharges());
                                }

                            } catch (Exception e) {
                                // Catches failures such as an empty result list so a malformed
                                // reply does not crash the subscriber.
                                e.printStackTrace();
                            }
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
     * Last profile loaded by updateUserInfo; click handlers ignore taps while it is still null.
     */
    private LoginResultBean.ResultBean userInfoBean;
    /**
     * Local file path of the downloaded head image, filled asynchronously and passed to
     * UserInfoActivity; it stays null or stale until the background download finishes.
     */
    private String headFilePath;

    @SuppressLint({"SetTextI18n", "NewApi"})
    private void updateUserInfo(LoginResultBean bean) {
        // Nothing is updated unless the reply succeeded; the nickname is also saved to SPUtil for
        // use elsewhere.
        if (bean.getErrorcode().equals("00000:ok")) {
            userInfoBean = bean.getResult().get(0);

            text_price.setText("" + userInfoBean.getChatPrice() + getString(R.string.minute_money));

            SPUtil.getInstance(getActivity()).setString("userName", userInfoBean.getNickname());
            // The head image field holds a Base64-encoded URL string that is decoded before
            // loading it as a circle-cropped avatar.
            String iconUrl = new String(Base64.decode(userInfoBean.getHeadimg(), Base64.DEFAULT));
            GlideApp.with(getActivity()).load(iconUrl).transform(new GlideCircleTransform(getActivity())).dontAnimate().placeholder(R.drawable.moka_head).into(ivMyHeadimg);

            String date = userInfoBean.getUserborn();//个人中心中添加年龄获取显示 不能为空~~

            // The birth string is split on "-" into year, month and day; month and day give the
            // constellation, and age is the current year minus the birth year, so a birth year 25
            // below the current year shows 25.
            if (!TextUtils.isEmpty(date)) {
                String[] split = date.split("-");
                String xing = TimeUtils.getConstellation(getActivity(), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
                String currentYear = TimeUtils.getCurrentYear();
                int age = Integer.parseInt(currentYear) - Integer.parseInt(split[0]);
                // An age of 0 hides the age chip and shows the standalone sex icon instead.
                if (age == 0) {
                    ll_sex_year.setVisibility(View.GONE);
                    iv_user_sex.setVisibility(View.VISIBLE);
                    if (userInfoBean.getUsersex() == 0) {//女
                        iv_user_sex.setImageResource(R.drawable.ic_self_female);
                    } else if (userInfoBean.getUsersex() == 1) {//男
                        iv_user_sex.setImageResource(R.drawable.ic_self_male);
                    }
                } else {
                    ll_sex_year.setVisibility(View.VISIBLE);
                    iv_user_sex.setVisibility(View.GONE);
                    tvYear.setText(age + "");
                }

                tvXingzuo.setText(xing);
                // Background tints need API 21 or higher, so older devices keep the default
                // background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ll_sex_year.setBackgroundTintList(getResources().getColorStateList(R.color.my_xingzuo));
                    tvXingzuo.setBackgroundTintList(getResources().getColorStateList(R.color.my_xingzuo));
                }
            } else {
                // Without a birth date both the age and constellation labels show the unknown text
                // and the chips are tinted grey.
                tvYear.setText(getString(R.string.dialog_modify_tv_sex_unknown));
                tvXingzuo.setText(getString(R.string.dialog_modify_tv_sex_unknown));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ll_sex_year.setBackgroundTintList(getResources().getColorStateList(R.color.grey));
                    tvXingzuo.setBackgroundTintList(getResources().getColorStateList(R.color.grey));
                }
            }

            //性别
            if (userInfoBean.getUsersex() == 0) {//女
                sex_user.setBackgroundResource(R.drawable.ic_self_female);
                sex_user.setVisibility(View.VISIBLE);
            } else if (userInfoBean.getUsersex() == 1) {
                sex_user.setBackgroundResource(R.drawable.ic_self_male);
                sex_user.setVisibility(View.VISIBLE);
            } else {
                // Sex values other than 0 and 1 hide both sex icons.
                sex_user.setVisibility(View.GONE);
                iv_user_sex.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(userInfoBean.getUserarea())) {
                tvLocation.setText(userInfoBean.getUserarea());
                tvLocation.setVisibility(View.VISIBLE);
            } else {
                tvLocation.setVisibility(View.GONE);
            }

            // The detail row is hidden only when both the birth date and the area are empty.
            if (TextUtils.isEmpty(date) && TextUtils.isEmpty(userInfoBean.getUserarea())) {
                llSelfDetail.setVisibility(View.GONE);
            } else {
                llSelfDetail.setVisibility(View.VISIBLE);
            }


            // FutureTarget.get blocks until the download completes, so it runs on a separate
            // thread; the resulting cache path is written to headFilePath from that thread.
            final FutureTarget<File> fileFuture = Glide.with(getActivity())
                    .load(iconUrl)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        File cacheFile = fileFuture.get();
                        headFilePath = cacheFile.getPath();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            tvToolbarTitle.setText(userInfoBean.getNickname());
            tvIdName.setText(getString(R.string.my_ID) + String.valueOf(userInfoBean.getUserid()));

        }
    }


    /**
     * Reports the outcome of a Facebook share with a toast for success, cancel and error.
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
        public void onError(FacebookException e) {
            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_share_text_fail));

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 273 are forwarded to the Facebook callback manager.
        if (273 == requestCode) {
            callBackManager.onActivityResult(requestCode, resultCode, data);
        }
        // The online-state screen returns "off_online"; "0" is shown as online and any other
        // value, including a missing extra, as offline.
        if (requestCode == 1 && resultCode  == Activity.RESULT_OK){
            if (data != null){
                String off_online__ = data.getStringExtra("off_online");
                if ("0".equals(off_online__)){
                    tv_ancher_state.setText(getString(R.string.online));
                }else {
                    tv_ancher_state.setText(getString(R.string.offline));
                }

            }
        }
    }

    /**
     * Refreshes everything on each resume so edits made in other screens show up when the user
     * returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        Log.e(TAG, "onResume");
        // A stored user id of 0 skips all four refreshes, leaving the page as it was.
        if (userId != 0) {//根据登录状态显示不同的布局
            getUserInfo(userId);
            getWorkData();
            setDraftview();
            getResidueMoney(userId);
        }

        if (getUserVisibleHint()){
            if (iv_generalize != null ){
                iv_generalize.getVisibility();
            }
        }
    }

    /**
     * Loads the promotion animation, sets linear pacing, and starts it on the promotion icon if
     * the view is bound.
     */
    private void startGeneralizeAnim(){
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.animator_generalize);
        //设置插补器
        LinearInterpolator lir = new LinearInterpolator();
        animation.setInterpolator(lir);
        if (animation != null && iv_generalize != null){
            iv_generalize.startAnimation(animation);
        }
    }

    /**
     * Imports draft files left in the user's folder into the draft tables, then shows, updates or
     * removes the draft card from the newest visible draft.
     */
    private void setDraftview() {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        // The per-user folder is MAIN_FILE_PATH followed by the user id; each draft there is a
        // .png cover with an .mp4 of the same base name.
        File dirFile = new File(Contact.MAIN_FILE_PATH + userId);
        if (dirFile.exists()) {
            // 该目录存在,包含编辑页保存信息
            File[] files = dirFile.listFiles();
            for (File f : files) {
                if (f.getAbsolutePath().endsWith(".png")) {
                    // The file name without extension is the SPUtil key under which that draft's
                    // settings are stored as JSON.
                    String fileName = f.getName().substring(0, f.getName().lastIndexOf("."));
                    //把json文件转换为Map
                    TreeMap map = GsonUtil.parseJsonToMap(SPUtil.getInstance(getActivity()).getString(fileName));
                    /**存草稿相关变量*/
                    DraftDataBean draftDataBean = new DraftDataBean();
                    draftDataBean.setVideoUserid(userId);
                    //cid
                    Object cid = map.get("cid");
                    if (cid != null) {
                        // cid is turned into text and parsed, so a numeric value stored as a
                        // decimal string would fail to parse.
                        draftDataBean.setCId(Integer.parseInt(cid + ""));
                    }
                    Object challengeNameObj = map.get("challengeName");
                    if (challengeNameObj != null) {
                        draftDataBean.setChallengeName(challengeNameObj.toString());
                    }
                    //aid
                    Object aid = map.get("aId");
                    // A present aId marks the draft as having audio.
                    if (aid != null) {
                        draftDataBean.setAId(aid + "");
                        //是否有声音
                        draftDataBean.setHasAudio(true);
                    } else {
                        draftDataBean.setHasAudio(false);
                    }
                    //是否有自己录的声音
                    boolean isNeedDevide;
                    // A missing isNeedDevideVoice counts as true.
                    if (map.get("isNeedDevideVoice") == null) {
                        isNeedDevide = true;
                    } else {
                        isNeedDevide = (boolean) map.get("isNeedDevideVoice");
                    }
                    // isOnlySysMusic is false when the voice must be separated and audio exists,
                    // true when no separation is needed, and left unset when separation is needed
                    // but there is no audio.
                    if (isNeedDevide && draftDataBean.getHasAudio()) {
                        draftDataBean.setIsOnlySysMusic(false);
                    }
                    if (!isNeedDevide) {
                        draftDataBean.setIsOnlySysMusic(true);
                    }
                    /**音乐相关*/
                    Object musicId = map.get("musicId");
                    if (musicId != null)
                        draftDataBean.setMId(musicId + "");
                    Object audioPath = map.get("audioPath");
                    if (audioPath != null) {
                        draftDataBean.setAudioPath(audioPath + "");
                    }
                    Object audioOldVid = map.get("audioOldVid");
                    // Missing original video or user ids are stored as -1.
                    draftDataBean.setOldVid(audioOldVid == null ? -1 : Integer.parseInt(map.get("audioOldVid").toString()));
                    Object audioOldUserId = map.get("audioOldUserId");
                    draftDataBean.setOldVideoUserId(audioOldUserId == null ? -1 : Integer.parseInt(map.get("audioOldUserId").toString()));
                    // Only the file's modification date is known, so a fixed time of day is
                    // appended to make a full create-time value.
                    draftDataBean.setCreateTime(FileUtil.getFileModifyTime(f.getAbsolutePath()) + " 00:00:01");
                    FileUtils.createOrExistsDir(Contact.LOCAL_VIDEO);
                    String timeString = com.blankj.utilcode.utils.TimeUtils.getCurTimeString(new SimpleDateFormat("yyyyMMddHHmmss"));
                    String fileSrc = f.getAbsolutePath();
                    String pngSrc = fileSrc.substring(0, fileSrc.lastIndexOf(".")) + ".png";
                    String picDestPath = Contact.LOCAL_VIDEO + fileName + ".png";
                    // A cover that fails to copy skips the draft before anything is written to the
                    // database.
                    if (!FileUtils.copyFile(pngSrc, picDestPath)) {
                        continue;
                    }
                    draftDataBean.setCoverPicPath(picDestPath);
                    draftDataBean.setIsShow(true);
                    //插入草稿箱
                    long draftId = EntityManager.getInstance().getmDraftDataBeanDao().insert(draftDataBean);
                    /**插入视频*/
                    ClipVideoBean clipVideoBean = new ClipVideoBean();
                    String videoSrc = fileSrc.substring(0, fileSrc.lastIndexOf(".")) + ".mp4";
                    String videoDestPath = Contact.LOCAL_VIDEO + fileName + ".mp4";
                    if (!FileUtils.copyFile(videoSrc, videoDestPath)) {
                        // If the video copy fails, the draft row inserted just before is removed
                        // so no draft exists without its clip.
                        EntityManager.getInstance().getmDraftDataBeanDao().deleteByKey(draftId);
                        continue;
                    }
                    clipVideoBean.setVideoPath(videoDestPath);
                    clipVideoBean.setSpeedMode(1.0f);
                    clipVideoBean.setIndex(1);
                    clipVideoBean.setDraftId(draftId);

                    // The clip starts at normal speed as index 1 and is linked to the draft
                    // through draftId.
                    EntityManager.getInstance().getmClipVideoBeanDao().insert(clipVideoBean);

                    // Deleting the sources after a successful import prevents the same draft from
                    // being imported again on the next call.
                    File file = new File(pngSrc);
                    file.delete();
                    File file1 = new File(videoSrc);
                    file1.delete();
                }
            }

        }

        // Clearing the session's entity cache makes the query below read fresh rows rather than
        // cached objects.
        DaoManager.getInstance().getSession().clear();
        // Visible drafts of the current user, newest create time first and then highest draftId
        // first, so index 0 is the newest draft.
        List<DraftDataBean> draftDataBeen = EntityManager.getInstance()
                .getmDraftDataBeanDao().queryBuilder()
                .where(DraftDataBeanDao.Properties.VideoUserid.eq(SPUtil.getInstance(getActivity()).getUserId()))
                .where(DraftDataBeanDao.Properties.IsShow.eq(true))
                .orderDesc(DraftDataBeanDao.Properties.CreateTime)
                .orderDesc(DraftDataBeanDao.Properties.DraftId)
                .list();
        // With no drafts the header is removed from the adapter.
        if (draftDataBeen.size() > 0) {
            isShowDraft = true;

        } else {
            isShowDraft = false;
            workAdapter.setHeaderView(null);
        }
        // The early return protects the header update below when no adapter exists.
        if (workAdapter == null) {
            return;
        }
        // A first draft adds the card; an existing card only reloads its cover when the newest
        // draft's cover path is non-empty and differs from the last one loaded.
        if (isShowDraft) {
            if (workAdapter.getmHeaderView() == null) {
                addDraftView(draftDataBeen.get(0));
            } else {
                String coverPicPath = draftDataBeen.get(0).getCoverPicPath();
                if (draftView != null && !TextUtils.isEmpty(coverPicPath) && !coverPicPath.equals(LastcoverPicPath)) {
                    ImageView iv_home_like_video_bg = (ImageView) draftView.findViewById(R.id.iv_home_like_video_bg);
                    GlideApp.with(getActivity())
                            .load(draftDataBeen.get(0).getCoverPicPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .into(iv_home_like_video_bg);

                    LastcoverPicPath = draftDataBeen.get(0).getCoverPicPath();
                }
            }

        }

    }

    @Override
    protected void initViewCreate() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bus subscription registered in initView.
        RxBus.getIntanceBus().unSubscribe(this);
        if (popwindowprice != null) {
            popwindowprice.dismiss();
        }
    }

    /**
     * Returns the path of the first .png in the user's draft folder; if none is a .png it returns
     * the last file scanned, and null when the folder is missing or empty.
     */
    private String getDefaultDraftImg() {
        String headImg = null;
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        File draftFile = new File(Contact.MAIN_FILE_PATH + userId);
        if (draftFile.isDirectory()) {
            File[] files = draftFile.listFiles();
            for (File f : files) {
                headImg = f.getAbsolutePath();
                if (headImg.endsWith(".png")) {
                    break;
                }
            }
        }
        return headImg;
    }

    /**
     * Writes the given bytes to a file named "headimg.png" resolved against the process's working
     * directory, replacing any existing file; IO errors are only printed.
     */
    public void savaBitmap(byte[] img) {
        FileOutputStream fOut = null;
        try {
            File f = new File("headimg.png");
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            fOut = new FileOutputStream(f);
            fOut.write(img);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the view the base class created.
        ButterKnife.bind(this, view);
        return view;
    }


    /**
     * Handles taps on the listed rows; ids not matched in the switch do nothing.
     */
    @OnClick({R.id.rl_user_info, R.id.rv_work, R.id.rl_mywork, R.id.rl_charge, R.id.rl_my_guide, R.id.rl_my_gain,
            R.id.rl_my_price, R.id.rl_off, R.id.rl_game_center, R.id.rl_feedback, R.id.rl_generalize, R.id.rl_apply_anchor})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_charge:
                // Opens the recharge screen with argument 0 and logs the analytics event.
                GooglePayActivity.startActivity(getActivity(), 0);//充值
                MobclickAgent.onEvent(getActivity(), "me_007");
                break;
            case R.id.rl_user_info: {
                // Anchors open AnchorsActivity in "ancher" mode; others open UserInfoActivity with
                // the downloaded head image path. Taps before the profile loads are ignored.
                if (userInfoBean != null) {
                    if (userInfoBean.getIsradiohots() == 1) {//有电台id为主播
                        intent = new Intent(getContext(), AnchorsActivity.class);
                        intent.putExtra("userwork", "ancher");
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), UserInfoActivity.class);
                        intent.putExtra("headFilePath", headFilePath);
                        startActivity(intent);
                    }
                    MobclickAgent.onEvent(getActivity(), "me_005");
                }
                break;
            }
            case R.id.rl_game_center:
                startActivity(GameWebViewActivity.getIntentByUrl(getActivity(),
                        "http://games.example/gamecenter/gameindex?" + GameWebViewActivity.addParamForUrl(getActivity())));
                break;
            case R.id.rl_generalize:
                WebviewActivity.startActivity(getActivity(),
                        "https://portal.example/spread/spreadLanguage.html"
                        , getString(R.string.tv_generalize));
                break;
            case R.id.rl_off://主播在线状态按钮
                // The online-state screen is opened only with a network connection and loaded
                // profile; it receives the current status and both authorisations and returns its
                // result under OFF_ONLINE.
                if (!NetworkUtil.isNetAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (userInfoBean != null) {
                    Intent intent1 = new Intent(getActivity(), AncherstateActivity.class);
                    intent1.putExtra(AncherstateActivity.ParamState, userInfoBean.getOnLineStatus());
                    intent1.putExtra(AncherstateActivity.ParamIsHasLiveAuth, userInfoBean.isHasLiveAuth());
                    intent1.putExtra(AncherstateActivity.ParamIsHasPKAuth, userInfoBean.isHasPKAuth());
                    startActivityForResult(intent1, OFF_ONLINE);
                }

                break;
            case R.id.rl_feedback://意见反馈
                WebviewActivity.startActivity(getActivity()
                        , "https://portal.example/FeedBack/fdLanguage.html"
                        , getString(R.string.my_fac));
                MobclickAgent.onEvent(getActivity(), "me_010");
                break;
            case R.id.rl_my_gain:
                // Language codes 1 to 4 each open a different earnings page; any other code opens
                // nothing, though the event is still logged.
                int language = ToolUtils.getLanguage(getActivity());
                if (2 == language) {
                    WebviewActivity.startActivity(getActivity(), "https://portal.example/mainChina.html", getString(R.string.self_getmoney_center));
                } else if (1 == language) {
                    WebviewActivity.startActivity(getActivity(), "https://portal.example/mainThail.html", getString(R.string.self_getmoney_center));
                } else if (3 == language) {
                    WebviewActivity.startActivity(getActivity(), "https://portal.example/mainEnglish.html", getString(R.string.self_getmoney_center));
                } else if (4 == language) {
                    WebviewActivity.startActivity(getActivity(), "https://portal.example/mainAlb.html", getString(R.string.self_getmoney_center));
                }
                MobclickAgent.onEvent(getActivity(), "me_008");
                break;
            case R.id.rl_apply_anchor:
                WebviewActivity.startActivity(getActivity()
                        , "https://portal.example/BeAnchor/beAnchorLanguage.html"
                        , getString(R.string.apply_anchor));
                break;
            // Same routing as the profile row, but anchors open AnchorsActivity in "work" mode.
            case R.id.rl_mywork: {//跳转主页
                if (userInfoBean != null) {
                    if (userInfoBean.getIsradiohots() == 1) {//有电台id为主播
                        intent = new Intent(getContext(), AnchorsActivity.class);
                        intent.putExtra("userwork", "work");
                        startActivity(intent);
                    } else {
                        intent = new Intent(getActivity(), UserInfoActivity.class);
                        intent.putExtra("headFilePath", headFilePath);
                        startActivity(intent);
                    }
                    MobclickAgent.onEvent(getActivity(), "me_005");
                }
                break;
            }
            case R.id.rl_my_price://主播定价
                // Price editing needs the network because getprice fetches the choices before the
                // popup is shown.
                if (!NetworkUtil.isNetAvailable(getActivity())) {
                    Toast.makeText(getActivity(), R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                    return;
                }

                getprice();


                break;


        }
    }

    /**
     * Builds the price popup: full width, content height, focusable and closed by outside touches,
     * with a two-column vertical grid for the price choices and a confirm button that calls
     * UpdatePrice.
     */
    public void dialogShowprice() {
        //1.布局文件要转化为view对象
        View view = View.inflate(getContext(), R.layout.dialog_anres_price, null);
        //2.封装PopupWindow
        popwindowprice = new PopupWindow(view);
        // Dismissing the popup by any route triggers poponDismissListener, which restores the
        // window's full opacity.
        popwindowprice.setContentView(view);
        //3.设置宽高
        popwindowprice.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        popwindowprice.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);

        //设置焦点
        popwindowprice.setFocusable(true);
        //设置触摸外部可以隐藏popWindow
        popwindowprice.setOutsideTouchable(true);

        //监听PopupWindow隐藏事件
        popwindowprice.setOnDismissListener(new poponDismissListener());

        id_recyclerView = (RecyclerView) view.findViewById(R.id.id_recyclerView);

        LinearLayout ll_sure = (LinearLayout) view.findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UpdatePrice();
            }
        });


        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                // 列数
                2,
                // 方向
                StaggeredGridLayoutManager.VERTICAL);
        id_recyclerView.setLayoutManager(layoutManager);//给recyclerView设置布局管理器
    }

    /**
     * Fills the grid from list_price and preselects the entry whose value equals prices;
     * list_price must already be set by getprice.
     */
    public void initU(int prices) {
        priceAdapter = new MyPriceAdapter(list_price, getActivity());
        id_recyclerView.setAdapter(priceAdapter);

        // The loop keeps the last matching index and defaults to 0, e.g. values 10, 20, 30 with
        // prices 20 select index 1, while prices 25 falls back to index 0 and price becomes "10".
        int select = 0;
        for (int i = 0; i < list_price.size(); i++) {
            if (Integer.parseInt(list_price.get(i).getValue()) == prices) {
                select = i;
            }
        }
        priceAdapter.setDefSelect(select);
        price = list_price.get(select).getValue();//每分钟获取的视频币
        // Tapping a choice moves the selection and updates price, which UpdatePrice then sends.
        priceAdapter.setOnItemClickListener(new MyPriceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                priceAdapter.setDefSelect(position);
                price = list_price.get(position).getValue();
            }
        });

    }

    /**
     * Price choices from the last successful getprice; each value must parse as an int.
     */
    private List<PayMentBean.ResultBean> list_price;

    /**
     * Restores full window opacity, undoing the 0.5 dimming applied when the popup is shown.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            //popupWindow隐藏时恢复屏幕正常透明度
            CommonUtil.backgroundAlpaha(getActivity(), 1.0f);
        }
    }

    /**
     * Grid inside the price popup; assigned in dialogShowprice before any adapter is set.
     */
    RecyclerView id_recyclerView;
    /**
     * Fetches the price choices and the anchor's current price, fills the grid, then shows the
     * popup centred over the activity's rl_my view and dims the window to half opacity.
     */
    public void getprice() {
        RetrofitFactory.getInstance().getPrice()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PayMentBean>() {
                    @Override
                    public void accept(PayMentBean bean) throws Exception {
                        if (bean.getErrorcode().equals("00000:ok")) {
                            list_price = bean.getResult();
                            int chatPrice = bean.getChatPrice();//现在主播设置的价格
                            initU(chatPrice);
                            // The popup is shown only after initU has built the adapter, so the
                            // grid is populated when it appears.
                            if (popwindowprice != null && list_price != null) {
                                popwindowprice.showAtLocation((View) getActivity().findViewById(R.id.rl_my), Gravity.CENTER, 0, 0);
                                CommonUtil.backgroundAlpaha(getActivity(), 0.5f);//0.0-1.0
                            }

                        } else {
                            bean.getErrorcode().equals("10007");
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any request failure is reported with the network-unavailable toast.
                        Toast.makeText(getActivity(), R.string.network_is_not_available, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //更改主播每分钟价格
    public void UpdatePrice() {
        // Sends the selected price for the stored user id; success closes the popup and updates
        // the per-minute label, 10007 only closes the popup, and other codes leave it open.
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().updatePrice(userId, Integer.parseInt(price))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        if (bean.getErrorcode().equals("00000:ok")) {
                            popwindowprice.dismiss();
                            CommonUtil.backgroundAlpaha(getActivity(), 1.0f);//0.0-1.0


                            // The label shows the value just submitted rather than one re-read
                            // from the server.
                            text_price.setText("" + price + getString(R.string.minute_money));

                        } else if (bean.getErrorcode().equals("10007")) {
                            popwindowprice.dismiss();
                            CommonUtil.backgroundAlpaha(getActivity(), 1.0f);//0.0-1.0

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
