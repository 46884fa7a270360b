package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.igexin.sdk.PushManager;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.TabAdapter;
import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.ConfigBean;
import com.norsanex.mokavideo.bean.MessageStatusBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.dao.daohelper.DraftManager;
import com.norsanex.mokavideo.databinding.ActivityMainBinding;
import com.norsanex.mokavideo.dialog.BroadCastDialog;
import com.norsanex.mokavideo.dialog.CommonDialog;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.fragment.HomeFragment;
import com.norsanex.mokavideo.fragment.backHelper.BackHandlerHelper;
import com.norsanex.mokavideo.helper.UpdateHelper;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.rxbus.event.HideMainNavEvent;
import com.norsanex.mokavideo.rxbus.event.NetworkTypeChangedEvent;
import com.norsanex.mokavideo.rxbus.event.NotificationEvent;
import com.norsanex.mokavideo.rxbus.event.PopwEvent;
import com.norsanex.mokavideo.rxbus.event.ProgressEvent;
import com.norsanex.mokavideo.rxbus.event.RefreshEvent;
import com.norsanex.mokavideo.rxbus.event.UIEvent;
import com.norsanex.mokavideo.sevice.CustomGTIntentService;
import com.norsanex.mokavideo.sevice.DownLoadGiftService;
import com.norsanex.mokavideo.sevice.GeTuiPushService;
import com.norsanex.mokavideo.sevice.UploadService;
import com.norsanex.mokavideo.utils.FaceBookShareUtils;
import com.norsanex.mokavideo.utils.LocationUtils;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.ActivityManagerUtil;
import com.norsanex.mutils.NetworkType;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.UrlInfoUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.activity.PrepareLiveBroadCastActivity;
import com.netease.nim.avchatkit.base.BaseSocket;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import gogo.kotlin.com.beauty.BeautyLifeManger;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

@XInject(contentViewId = R.layout.activity_main)
public class MainActivity extends BaseActivity {


    private ActivityMainBinding binding;

    private TabAdapter mTabAdapter;

    private int defaultDelayMillis = 2000; // 2s

    private int TIME = 2000;

    private AudioManager mAudio;

    private long mPressTime;

    private long oldTime;

    private boolean isForeground; //通知用的判断

    private MessageStatusBean mMsgStatusBean;

    private PopupWindow popupWindow;

    private CountDownTimer dismissPopTimer;

    private boolean isChecked = true;

    private BroadCastDialog broadCastDialog;

    private String upDesc;

    private String upVid;

    private String draftFilePath;

    private String videoDuration;

    private boolean isGotoline; //是否跳转第三方应用

    private CallbackManager callBackManager;

    private String shareVideoUrl;
    private volatile boolean isStopRotate;
    private boolean isNvsStreamingContextClose = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        if (ActivityManagerUtil.getActivityManager().getCurrentActivity() instanceof AVChatActivity
                || ActivityManagerUtil.getActivityManager().getCurrentActivity() instanceof PrepareLiveBroadCastActivity) {
            return;
        }

    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        final int stype = intent.getIntExtra("stype", -1);
        final int is_login = intent.getIntExtra("is_login", 0);
        final int NoticeType = intent.getIntExtra("NoticeType", -1);
        final int userid = intent.getIntExtra("userid", -1);
        final int vid = intent.getIntExtra("vid", -1);
        final String link_url = intent.getStringExtra("link_url");
        NotificationEvent event = new NotificationEvent();
        event.setStype(stype);
        event.setIs_login(is_login);
        event.setNoticeType(NoticeType);
        event.setUserid(userid);
        event.setVid(vid);
        event.setLink_url(link_url);
        dealNotificationClick(this, event);

        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        getWindow().setBackgroundDrawable(null);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        mTabAdapter = new TabAdapter(getSupportFragmentManager());
        binding.vpMain.setAdapter(mTabAdapter);

        getLocation();

        //集成渠道统计
        OpenInstall.getWakeUp(getIntent(), wakeUpAdapter);

        binding.vpMain.setOffscreenPageLimit(5);

        binding.vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 0) {
                    binding.tvLoading.setTextColor(Color.WHITE);
                    binding.ivMask.setVisibility(View.VISIBLE);
                    StatusbarUtils.hideStatusbar(MainActivity.this);
                    StatusbarUtils.setStatusBarTextThem(MainActivity.this, false);
                } else {
                    binding.tvLoading.setTextColor(Color.BLACK);
                    binding.ivMask.setVisibility(View.GONE);
                    StatusbarUtils.enableTranslucentStatusbar(MainActivity.this);
                    StatusbarUtils.setStatusBarTextThem(MainActivity.this, false);
                }
                int userId = SPUtil.getInstance(MainActivity.this).getUserId();
                if (userId != 0 && i != 2) {
                    getMessageStatus(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        binding.vpMain.setCurrentItem(0, false);
        binding.ivMainHome.setSelected(true);
        binding.ivMainFollow.setSelected(false);
        binding.ivMainMsg.setSelected(false);
        binding.ivMainMy.setSelected(false);

        binding.pb.setMax(200);
        mAudio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = mAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        binding.mainLineVoice.setMax(maxVolume);

        int userId = SPUtil.getInstance(MainActivity.this).getInt("user_id");
        if (userId != 0) {
            getMessageStatus(true);
        }
        initRxbus();
        new UpdateHelper().checkUpdate(this);
        loadPhoneType();
        initShare();

        showNoCompleteVideoHint();
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                startDownGift();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });

    }

    private void startDownGift() {
        Intent intentService = new Intent(this, DownLoadGiftService.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intentService);
        } else {
            startService(intentService);
        }
    }

    private void showNoCompleteVideoHint() {
        DraftManager draftManager = DraftManager.getInstance();
        final DraftDataBean temporaryDraftData = draftManager.getTemporaryDraftData();
        if(temporaryDraftData!=null){
            CommonDialog commonDialog = new CommonDialog(this).setMsg(getString(R.string.title_no_complete_video_hint))
                    .setConfirm(getString(R.string.dialog_no_complete_continue))
                    .setCancel(this.getString(R.string.dialog_no_complete_cancel));
            commonDialog.setCancelable(false);
            commonDialog.setListener(new CommonDialog.OnClickListener() {
                @Override
                public void onClickConfirm() {
                    Intent intent = new Intent(MainActivity.this, RecordActivity.class);
                    intent.putExtra("draftId", temporaryDraftData.getDraftId());
                    startActivity(intent);
                }

                @Override
                public void onClickCancel() {
                    DraftManager.getInstance().delTemporaryDraftData(true);
                }
            });
            commonDialog.show();
        }
    }

    private void initRxbus() {
        RxBus instance = RxBus.getIntanceBus();
        Disposable disposable = instance.doSubscribe(UIEvent.class, new Consumer<UIEvent>() {
            @Override
            public void accept(UIEvent event) throws Exception {

                binding.mainLineVoice.setVisibility(View.GONE);
                binding.loadView.setVisibility(View.VISIBLE);


                if (event.isBoolean()) {
                    binding.loadView.startAnim();
                } else {
                    binding.loadView.stopAnim();
                }
            }
        });
        instance.addSubscription(this, disposable);

        subscriptionNotification(instance);

        subscriptionHideMainNav(instance);

        Disposable subscribe = instance.doSubscribe(ProgressEvent.class, new Consumer<ProgressEvent>() {
            @Override
            public void accept(final ProgressEvent progressEvent) throws Exception {
                switch (progressEvent.getState()) {
                    case 0:
                        draftFilePath = progressEvent.getDraftFilePath();
                        videoDuration = progressEvent.getVideoDuration();
                        binding.uploadTitle.setVisibility(View.GONE);
                        binding.uploadSecretTitle.setVisibility(View.GONE);
                        binding.pb.setProgress(0);
                        binding.rlPb.setVisibility(View.GONE);
                        binding.uploadTitleFail.setVisibility(View.VISIBLE);
                        loadShowAnimation(binding.uploadTitleFail);
                        String PicUrlFail = progressEvent.getPicUrl();
                        GlideApp.with(MainActivity.this)
                                .load(PicUrlFail)
                                .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁止Glide硬盘缓存
                                .skipMemoryCache(true) // 跳过内存缓存
                                .into(binding.ivVideoFaceFail);
                        break;
                    case 1:
                        /**
                         * 上传成功，数据提交成功
                         */
                        Disposable disposable = Observable.timer(5000, TimeUnit.MILLISECONDS).compose(MainActivity.this.<Long>bindUntilEvent(ActivityEvent.DESTROY)).doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                String picUrl = progressEvent.getPicUrl();
                                binding.rlPb.setVisibility(View.GONE);
                                binding.uploadTitleFail.setVisibility(View.GONE);
                                if (progressEvent.getSecretFlag() == 0) {
                                    binding.uploadSecretTitle.setVisibility(View.VISIBLE);
                                    loadShowAnimation(binding.uploadSecretTitle);
                                    GlideApp.with(MainActivity.this)
                                            .load(picUrl)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁止Glide硬盘缓存
                                            .skipMemoryCache(true) // 跳过内存缓存
                                            .into(binding.ivVideoSecretFace);
                                } else {
                                    binding.uploadTitle.setVisibility(View.VISIBLE);
                                    loadShowAnimation(binding.uploadTitle);
                                    GlideApp.with(MainActivity.this)
                                            .load(picUrl)
                                            .diskCacheStrategy(DiskCacheStrategy.NONE) // 禁止Glide硬盘缓存
                                            .skipMemoryCache(true) // 跳过内存缓存
                                            .into(binding.ivVideoFace);
                                }
                                upDesc = progressEvent.getDesc();
                                upVid = progressEvent.getVid();
                                Log.e("vidvid", upVid);
                            }
                        }).subscribeOn(AndroidSchedulers.mainThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        Log.e("MainActivity", "我不知执行了");
                                        if (progressEvent.getSecretFlag() == 0) {
                                            loadDissMissAnimation(binding.uploadSecretTitle);
                                        } else {
                                            loadDissMissAnimation(binding.uploadTitle);
                                        }
                                    }
                                });
                        break;
                    case 2:
                        /**
                         * 进度条
                         */
                        isNvsStreamingContextClose = progressEvent.getIsNvsStreamingContextClose();
                        binding.rlPb.setVisibility(View.VISIBLE);
                        binding.uploadTitle.setVisibility(View.GONE);
                        binding.uploadTitleFail.setVisibility(View.GONE);
                        binding.pb.setProgress(progressEvent.getProgress());
                        if (binding.tvLoading.getVisibility() != View.VISIBLE) {
                            binding.tvLoading.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 3:
                        binding.rlPb.setVisibility(View.VISIBLE);
                        binding.uploadTitle.setVisibility(View.GONE);
                        binding.uploadTitleFail.setVisibility(View.GONE);
                        binding.uploadSecretTitle.setVisibility(View.GONE);
                        break;
                }
            }
        });
        instance.addSubscription(this, subscribe);

    }


    private void subscriptionHideMainNav(RxBus instance) {
        Disposable subscribe = instance.doSubscribe(HideMainNavEvent.class, new Consumer<HideMainNavEvent>() {
            @Override
            public void accept(HideMainNavEvent hideMainNavEvent) {
                if (hideMainNavEvent.hide) {
                    binding.ivMask.setVisibility(View.GONE);
                    binding.llMainBottom.setVisibility(View.GONE);
                    binding.ivMainCamera.setVisibility(View.GONE);
                } else {
                    binding.ivMask.setVisibility(View.VISIBLE);
                    binding.llMainBottom.setVisibility(View.VISIBLE);
                    binding.ivMainCamera.setVisibility(View.VISIBLE);
                }
            }
        });
        instance.addSubscription(this, subscribe);
    }

    private void subscriptionNotification(RxBus instance) {
        Disposable subscribe = instance.doSubscribe(NotificationEvent.class, new Consumer<NotificationEvent>() {
            @Override
            public void accept(NotificationEvent notificationEvent) {
                if (isForeground && ToolUtils.isLogin(MainActivity.this)) {
                    if (null != mMsgStatusBean) {
                        boolean mShowFlag = false;
                        switch (notificationEvent.getNoticeType()) {
                            case 1:
                                mMsgStatusBean.setZanIsRead(mMsgStatusBean.getZanIsRead() + 1);
                                mShowFlag = true;
                                break;
                            case 2:
                                mMsgStatusBean.setFansIsRead(mMsgStatusBean.getFansIsRead() + 1);
                                mShowFlag = true;
                                break;
                            case 3:
                                mMsgStatusBean.setCommentIsRead(mMsgStatusBean.getCommentIsRead() + 1);
                                mShowFlag = true;
                                break;
                            case 4:
                                mMsgStatusBean.setAtUserIsRead(mMsgStatusBean.getAtUserIsRead() + 1);
                                mShowFlag = true;
                                break;
                            case 5:
                            case 6:
                            case 8:
                            case 9:
                            case 11:
                            case 12:
                                //系统消息
                                mMsgStatusBean.setSystemMsgIsRead(mMsgStatusBean.getSystemMsgIsRead() + 1);
                                break;
                            case 7:
                                mMsgStatusBean.setFlowIsRead(mMsgStatusBean.getFlowIsRead() + 1);
                                HomeFragment homeFragment = (HomeFragment) mTabAdapter.getHomeFragment();
                                if (null != homeFragment) {
                                    homeFragment.setVideoNum(mMsgStatusBean.getFlowIsRead());
                                }
                                break;
                        }
                        updateMsgNumber();
                        if (mShowFlag) {
                            showPop(mMsgStatusBean);
                        }
                    } else {
                        getMessageStatus(true);
                    }
                }
            }
        });
        instance.addSubscription(this, subscribe);
    }

    private void loadShowAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.title_top_show);
        if (animation != null) {
            view.startAnimation(animation);
        }
    }

    private void loadDissMissAnimation(final View view) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.title_top_dismiss);
        if (animation != null) {
            view.startAnimation(animation);
        }
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                upVid = null;
                binding.uploadTitle.setVisibility(View.GONE);
                binding.uploadTitleFail.setVisibility(View.GONE);
                binding.rlPb.setVisibility(View.GONE);
                binding.uploadSecretTitle.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void initShare() {
        callBackManager = FaceBookShareUtils.initCallbackManager(this);
        shareVideoUrl = UrlInfoUtils.getShareVideoUrl(this);
    }

    public static void logout(Context context, boolean notify) {
    }

    private void getMessageStatus(final boolean isInit) {

        if (!ToolUtils.isLogin(this)) {
            return;
        }

        final int userId = SPUtil.getInstance(this).getInt("user_id");
        Log.e("MainAcsss", "userId:" + userId);
        RetrofitFactory.getInstance().GetUnReadMsgCount(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<MessageStatusBean>>() {
                    @Override
                    public void accept(BaseBean<MessageStatusBean> messageStatusBeanBaseBean) throws Exception {
                        if (messageStatusBeanBaseBean.getErrorcode().equals("00000:ok")) {
                            List<MessageStatusBean> result = messageStatusBeanBaseBean.getResult();
                            mMsgStatusBean = result.get(0);
                            updateMsgNumber();
                            if (isInit) {
                                showPop(mMsgStatusBean);
                            }
                            HomeFragment homeFragment = (HomeFragment) mTabAdapter.getHomeFragment();
                            if (null != homeFragment) {
                                homeFragment.setVideoNum(mMsgStatusBean.getFlowIsRead());
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    @SuppressLint("SetTextI18n")
    private void updateMsgNumber() {
        int num = mMsgStatusBean.getFansIsRead() + mMsgStatusBean.getZanIsRead() + mMsgStatusBean.getCommentIsRead() + mMsgStatusBean.getAtUserIsRead()
                + mMsgStatusBean.getSystemMsgIsRead() + NIMClient.getService(MsgService.class).getTotalUnreadCount();
        if (num > 0) {
            binding.ivMainMsgNum.setVisibility(View.VISIBLE);
            String str = num + "";
            if (num > 99) {
                str = "99+";
            }
            binding.ivMainMsgNum.setText(str);
        } else {
            binding.ivMainMsgNum.setVisibility(View.INVISIBLE);
        }
    }

    public void resetFollowVideoNumber() {

        if (null != mMsgStatusBean) {
            mMsgStatusBean.setFlowIsRead(0);
        }

        HomeFragment homeFragment = (HomeFragment) mTabAdapter.getHomeFragment();
        if (null != homeFragment) {
            homeFragment.setVideoNum(null != mMsgStatusBean ? mMsgStatusBean.getFlowIsRead() : 0);
        }
    }

    @Override
    protected void beforeInitView() {
        StatusbarUtils.hideStatusbar(this);
    }

    public void startRotate() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        anim.setInterpolator(new LinearInterpolator());
        if (anim != null) {
            binding.ivMainHome.startAnimation(anim);
        }
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                RxBus.getIntanceBus().post(new RefreshEvent());
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    public void stopRotate() {
        binding.ivMainHome.clearAnimation();
    }


    FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {

        @Override
        public void onSuccess(Sharer.Result result) {

        }

        @Override
        public void onCancel() {
            ToastUtils.showToast(MainActivity.this, getString(R.string.video_detail_share_text_cancel));
        }

        @Override
        public void onError(FacebookException error) {
            ToastUtils.showToast(MainActivity.this, getString(R.string.video_detail_share_text_fail));
        }
    };

    public void onClick(View view) {

        final int userId = SPUtil.getInstance(this).getInt("user_id");
        switch (view.getId()) {
            case R.id.iv_close:
                loadDissMissAnimation(binding.uploadTitleFail);
                break;
            case R.id.iv_copyurl_share:
                String allDesc = "";
                if (!TextUtils.isEmpty(upDesc)) {
                    allDesc = upDesc + getResources().getString(R.string.share_from) + "@" + SPUtil.getInstance(this).getUserName() + getResources().getString(R.string.share_take_look) + " " + shareVideoUrl;
                    SingletonUtils.getInstance().copyLink(this, shareVideoUrl + upVid);
                } else {
                    allDesc = getResources().getString(R.string.share_no_title) + "@" + SPUtil.getInstance(this).getUserName() + getResources().getString(R.string.share_no_tile_take_look) + " " + shareVideoUrl;
                }
                SingletonUtils.getInstance().copyLink(this, allDesc + upVid);
                ToastUtils.showToast(this, getString(R.string.video_detail_share_text_link_succeed));
                break;
            case R.id.iv_facebook_share:
                if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
                    ToastUtils.showToast(this, getString(R.string.no_network));
                    return;
                }
                MobclickAgent.onEvent(this, "share_007");
                shareFaceBook();
                break;
            case R.id.iv_line_share:
                if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
                    ToastUtils.showToast(this, getString(R.string.no_network));
                    return;
                }
                MobclickAgent.onEvent(this, "share_008");
                String url = shareVideoUrl + upVid + "&stype=1";
                if (SingletonUtils.getInstance().isAPPInstalled(this, "jp.naver.line.android")) {
                    //跳转Line信息
                    SingletonUtils.getInstance().shareLine(this, url, upDesc);
                } else {
                    ToastUtils.showToast(this, getString(R.string.video_detail_tv_not_installed_text));
                }
                break;
            case R.id.iv_video_face:
                if (!TextUtils.isEmpty(upVid)) {
                    int vid = Integer.parseInt(upVid);
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("vid", vid);
                    intent.putExtra("type", 7);
                    startActivity(intent);
                }
                break;
            case R.id.iv_video_secret_face:
                if (!TextUtils.isEmpty(upVid)) {
                    int vid = Integer.parseInt(upVid);
                    Intent intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("vid", vid);
                    intent.putExtra("type", 7);
                    startActivity(intent);
                }
                break;
            case R.id.ll_main_follow:
                MobclickAgent.onEvent(this, "home_031");
                RxBus.getIntanceBus().post(new PopwEvent(1));
                clickNotMain();
                binding.vpMain.setCurrentItem(1, false);
                binding.ivMainHome.setSelected(false);
                binding.ivMainFollow.setSelected(true);
                binding.ivMainMsg.setSelected(false);
                binding.ivMainMy.setSelected(false);
                binding.llMainBottom.setBackgroundColor(this.getResources().getColor(R.color.white));
                binding.mainLineVoice.setBackgroundColor(this.getResources().getColor(R.color.line));
                break;
            case R.id.ll_main_msg:
                MobclickAgent.onEvent(this, "home_032");
                clickNotMain();
                if (userId == 0) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    RxBus.getIntanceBus().post(new PopwEvent(1));
                    binding.vpMain.setCurrentItem(2, false);
                    binding.ivMainHome.setSelected(false);
                    binding.ivMainFollow.setSelected(false);
                    binding.ivMainMsg.setSelected(true);
                    binding.ivMainMy.setSelected(false);
                    binding.llMainBottom.setBackgroundColor(this.getResources().getColor(R.color.white));
                    binding.mainLineVoice.setBackgroundColor(this.getResources().getColor(R.color.line));
                }
                break;
            case R.id.ll_main_my:
                MobclickAgent.onEvent(this, "home_034");
                isChecked = false;
                clickNotMain();
                if (userId == 0) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    isChecked = false;
                    binding.vpMain.setCurrentItem(3, false);
                    binding.ivMainHome.setSelected(false);
                    binding.ivMainFollow.setSelected(false);
                    binding.ivMainMsg.setSelected(false);
                    binding.ivMainMy.setSelected(true);
                    binding.llMainBottom.setBackgroundColor(this.getResources().getColor(R.color.white));
                    binding.mainLineVoice.setBackgroundColor(this.getResources().getColor(R.color.line));
                }
                RxBus.getIntanceBus().post(new PopwEvent(1));
                break;
            case R.id.rl_main_home:
                MobclickAgent.onEvent(this, "home_030");
                try {
                    HomeFragment homeFragment = (HomeFragment) mTabAdapter.getHomeFragment();
                    if (homeFragment != null) {

                        if (homeFragment.getIsCurrentHotFragment()) {
                            binding.ivMainHome.setImageResource(R.drawable.btn_tab_home);
                            binding.llMainBottom.setBackgroundColor(this.getResources().getColor(R.color.transparent));
                        } else {
                            binding.ivMainHome.setImageResource(R.drawable.btn_tab_home_focus);
                            binding.llMainBottom.setBackgroundColor(this.getResources().getColor(R.color.white));
                        }
                    }
                    if (isChecked && homeFragment.getIsCurrentHotFragment()) {
                        startRotate();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                binding.line.setVisibility(View.VISIBLE);
                isChecked = true;

                binding.vpMain.setCurrentItem(0, false);
                binding.ivMainHome.setSelected(true);
                binding.ivMainFollow.setSelected(false);
                binding.ivMainMsg.setSelected(false);
                binding.ivMainMy.setSelected(false);
                break;
            case R.id.iv_main_camera:
                MobclickAgent.onEvent(this, "shoot_001");
                clickNotMain();
                if (userId == 0) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    final RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity instance
                    rxPermissions.setLogging(true);
                    rxPermissions
                            .request(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.RECORD_AUDIO)
                            .flatMap(new io.reactivex.functions.Function<Boolean, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                    if (aBoolean) {
                                        if (SPUtil.getInstance(MainActivity.this).getBoolean("perssion_location_f", true)) {
                                            return rxPermissions.request(android.Manifest.permission.CAMERA
                                                    , android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION).map(new io.reactivex.functions.Function<Boolean, Boolean>() {
                                                @Override
                                                public Boolean apply(Boolean aBoolean) throws Exception {
                                                    return true;
                                                }
                                            });
                                        }
                                        return Observable.just(true);
                                    } else {
                                        // No permissions are granted

                                        new AlertDialog.Builder(MainActivity.this)
                                                .setMessage(getString(R.string.main_permission_content_text))
                                                .setPositiveButton(getString(R.string.main_permission_title_text), new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                    }
                                                }).show();
                                    }
                                    return Observable.just(false);
                                }
                            })
                            .filter(new Predicate<Boolean>() {
                                @Override
                                public boolean test(Boolean aBoolean) throws Exception {
                                    return aBoolean;
                                }
                            }).subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            SPUtil.getInstance(MainActivity.this).setBoolean("perssion_location_f", false);
                            if (!isNvsStreamingContextClose) {

                                ToastUtils.showToast(MainActivity.this, getResources().getString(R.string.upvideonow_pleasewait));
                                return;
                            }


                            BeautyLifeManger.quit();

                            binding.uploadTitleFail.setVisibility(View.GONE);
                            binding.uploadTitle.setVisibility(View.GONE);
                            RecordUtil.instance().setMusicPhotoUrl(null);
                            if (!AVChatKit.getCanLive()) {
                                Intent intent = new Intent(MainActivity.this, RecordActivity.class);
                                intent.putExtra("hasAudio", true);
                                startActivityForResult(intent, 666);
                                overridePendingTransition(R.anim.activity_in_from_right, R.anim.in_from_right_abit);
                                return;
                            }
                            rxPermissions
                                    .request(android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION)
                                    .filter(new Predicate<Boolean>() {
                                        @Override
                                        public boolean test(Boolean aBoolean) throws Exception {
                                            return aBoolean;
                                        }
                                    }).observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<Boolean>() {
                                        @Override
                                        public void accept(Boolean aBoolean) throws Exception {
                                            if (broadCastDialog == null) {
                                                broadCastDialog = new BroadCastDialog(MainActivity.this);
                                            }
                                            broadCastDialog.show();
                                            InitDialog.initiBottomDialog(broadCastDialog);
                                            InitDialog.setDialogMatchParent(broadCastDialog);
                                            broadCastDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {

                                        }
                                    });
                        }
                    });
                }
                break;
            case R.id.tv_up_again:
                if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
                    ToastUtils.showToast(this, getString(R.string.no_network));
                    return;
                }
                Bundle mBundle = RecordUtil.instance().getUploadData();
                mBundle.putString("draftFilePath", draftFilePath);
                Intent service = new Intent(this, UploadService.class);
                service.putExtra("uploadBundle", mBundle);
                service.putExtra("uploadAgain", true);
                service.putExtra("videoDuration", videoDuration);
                loadDissMissAnimation(binding.uploadTitleFail);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    startForegroundService(service);
                } else {
                    startService(service);
                }
                break;
        }
    }

    private void shareFaceBook() {
        FaceBookShareUtils.share(this, facebookCallback, shareVideoUrl + upVid + "&stype=0");
    }

    private void clickNotMain() {
        HomeFragment homeFragment = (HomeFragment) mTabAdapter.getHomeFragment();
        if (homeFragment != null) {
            if (homeFragment.getIsCurrentHotFragment()) {
                binding.ivMainHome.setImageResource(R.drawable.btn_tab_home);
            } else {
                binding.ivMainHome.setImageResource(R.drawable.btn_tab_home_focus);
            }
        }
        binding.loadView.setVisibility(View.GONE);
        binding.loadView.stopAnim();
        stopRotate();
        isChecked = false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
                if (binding.vpMain.getCurrentItem() == 0) {
                    return true;
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {

        if (!BackHandlerHelper.handleBackPress(this)) { //检测是否有fragment处理了返回事件
            long newTime = System.currentTimeMillis();
            if (newTime - oldTime < 3000) {
                BaseSocket.getInstance().closeSocket();
                finish();
            } else {
                ToastUtils.showToast(this, getString(R.string.moka_quit));
            }
            oldTime = newTime;

        }
    }

    @Override
    protected void onStop() {
        Log.e("MainActivity", "stop");
        isGotoline = true;
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isForeground = false;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (dismissPopTimer != null) {
            dismissPopTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
        // 注册自定义的处理透传消息的Service
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), CustomGTIntentService.class);
        isForeground = true;
        try {
            if (!isChecked) {
                binding.loadView.setVisibility(View.GONE);
            } else {
                binding.loadView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (userId == 0 && SPUtil.getInstance(this).getBoolean("to_home_page", false)) {
            SPUtil.getInstance(this).setBoolean("to_home_page", false);
            binding.vpMain.setCurrentItem(0, false);
            binding.ivMainHome.setSelected(true);
            binding.ivMainFollow.setSelected(false);
            binding.ivMainMsg.setSelected(false);
            binding.ivMainMy.setSelected(false);
            binding.llMainBottom.setBackgroundColor(this.getResources().getColor(R.color.transparent));
            binding.ivMainMsgNum.setVisibility(View.INVISIBLE);
        }
        if (userId != 0) {
            getMessageStatus(false);
        }
        loadConfigInfo();

        Log.e("AVChatActivity", "Main onResume");
    }


    private void loadPhoneType() {

        if (ToolUtils.getTotalRam(MainActivity.this) < 3) {
            SPUtil.getInstance(MainActivity.this).setInt("video_res_grade", 1);
            return;
        }

        String model = ToolUtils.getSystemModel();
        RetrofitFactory.getInstance().getPhoneType(model)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        if (baseBean.getErrorcode().equals("00000:ok")) {
                            if ("1".equals(baseBean.getMessage())) {
                                SPUtil.getInstance(MainActivity.this).setInt("video_res_grade", 1);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void loadConfigInfo() {
        if (AppConfig.getHasConfigInfo()) {
            return;
        }
        RetrofitFactory.getInstance().getConfigInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<ConfigBean>>() {
                    @Override
                    public void accept(BaseBean<ConfigBean> baseBean) throws Exception {
                        if (baseBean.getErrorcode().equals("00000:ok")) {
                            if (baseBean.getResult() != null && baseBean.getResult().size() > 0) {
                                AppConfig.updateConfigInfo(baseBean.getResult().get(0));
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    private void showPop(MessageStatusBean bean) {

        if (!isForeground) {
            return;
        }

        if (binding.vpMain.getCurrentItem() == 2) {
            return;
        }
        int num = mMsgStatusBean.getFansIsRead() + mMsgStatusBean.getZanIsRead() + mMsgStatusBean.getCommentIsRead() + mMsgStatusBean.getAtUserIsRead();
        if (num == 0) {
            return;
        }
        String mLastPopTime = SPUtil.getInstance(this).getString("show_msg_pop_date", "1970-01-01 00:00:01");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        try {
            Date lastDate = format.parse(mLastPopTime);
            long lastTime = lastDate.getTime();
            long nowTime = date.getTime();
            if ((nowTime - lastTime) < 3 * 60 * 1000) {
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        SPUtil.getInstance(this).setString("show_msg_pop_date", format.format(date));


        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        if (dismissPopTimer != null) {
            dismissPopTimer.cancel();
        }
        View popView = LayoutInflater.from(this).inflate(R.layout.pop_msg_number_layout, null);
        popupWindow = new PopupWindow(popView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, true);
        TextView tv_like_number = popView.findViewById(R.id.tv_like_number);
        TextView tv_comment_number = popView.findViewById(R.id.tv_comment_number);
        TextView tv_fans_number = popView.findViewById(R.id.tv_fans_number);
        TextView tv_at_number = popView.findViewById(R.id.tv_at_number);

        if (bean.getZanIsRead() == 0) {
            tv_like_number.setVisibility(View.GONE);
        }
        if (bean.getCommentIsRead() == 0) {
            tv_comment_number.setVisibility(View.GONE);
        }
        if (bean.getFansIsRead() == 0) {
            tv_fans_number.setVisibility(View.GONE);
        }
        if (bean.getAtUserIsRead() == 0) {
            tv_at_number.setVisibility(View.GONE);
        }

        tv_like_number.setText(bean.getZanIsRead() > 99 ? "99+" : String.valueOf(bean.getZanIsRead()));
        tv_comment_number.setText(bean.getCommentIsRead() > 99 ? "99+" : String.valueOf(bean.getCommentIsRead()));
        tv_fans_number.setText(bean.getFansIsRead() > 99 ? "99+" : String.valueOf(bean.getFansIsRead()));
        tv_at_number.setText(bean.getAtUserIsRead() > 99 ? "99+" : String.valueOf(bean.getAtUserIsRead()));

        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        int[] location = new int[2];
        binding.llMainMsg.getLocationOnScreen(location);

        popView.measure(0, 0);
        int viewHeight = popView.getMeasuredHeight();
        int viewWidth = popView.getMeasuredWidth();

        int[] location_bottom = new int[2];
        binding.llMainBottom.getLocationOnScreen(location_bottom);

        popupWindow.setAnimationStyle(R.style.ShowPopupAnimation);
        popupWindow.showAtLocation(binding.llMainMsg, Gravity.NO_GRAVITY, location[0] + binding.llMainMsg.getWidth() / 2 - viewWidth / 2, location_bottom[1] - viewHeight);

        dismissPopTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long l) {

            }

            @Override
            public void onFinish() {
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        };
        dismissPopTimer.start();
    }

    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            String channelCode = appData.getChannel();
            String bindData = appData.getData();
            Log.d("OpenInstall", "getWakeUp : wakeupData = " + appData.toString());
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (!intent.getBooleanExtra("is_xg_notification", false)) {
            ToolUtils.isLogin(App.getApplication());
        }
        OpenInstall.getWakeUp(intent, wakeUpAdapter);

    }

    @Override
    public void onNetConnected(NetworkType type) {
        super.onNetConnected(type);
        RxBus.getIntanceBus().post(new NetworkTypeChangedEvent(type));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (TextUtils.isEmpty(upVid) || "0".equals(upVid)) {

        } else {
            if (273 == requestCode) {
                callBackManager.onActivityResult(requestCode, resultCode, data);
                if (resultCode == RESULT_OK) {
                    addShare(10);
                }
                return;
            } else if (requestCode == 1212 && isGotoline) {
                isGotoline = false;
                addShare(11);
                ToastUtils.showToast(this, getString(R.string.video_detail_share_text_succeed));
                return;
            }
        }

        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (Fragment fragment : fragments) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }

        switch (requestCode) {
            case 0:
                getLocation();
                break;

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 16:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //申请的权限通过
                    getLocation();
                }
                return;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (binding.vpMain.getCurrentItem() == 0 && ((HomeFragment) mTabAdapter.getHomeFragment()).getIsCurrentHotFragment()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    mAudio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
                    changeVoiceView();
                    return true;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    mAudio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
                    changeVoiceView();
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        Log.e("MainActivity", "destr");
        LocationUtils.getInstance(App.sContext).removeLocationUpdatesListener();
        RxBus.getIntanceBus().unSubscribe(this);
        super.onDestroy();
        wakeUpAdapter = null;
    }

    private void addShare(int type) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        String pushId = ToolUtils.stringToMD5(ToolUtils.getUniUUID());
        int vid = 0;
        if (this.upVid != null) {
            vid = Integer.parseInt(this.upVid);

        }
        if (vid == 0) {
            return;
        }
        RetrofitFactory.getInstance().addShare(userId, vid, pushId, type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }


    private void changeVoiceView() {

        binding.loadView.setVisibility(View.GONE);
        binding.mainLineVoice.setVisibility(View.VISIBLE);
        int volume = mAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
        binding.mainLineVoice.setProgress(volume);
        mPressTime = System.currentTimeMillis();
        Observable.just(Long.valueOf(mPressTime)).delay(2000, TimeUnit.MILLISECONDS).filter(new Predicate<Long>() {
            @Override
            public boolean test(Long l) throws Exception {
                return System.currentTimeMillis() >= mPressTime + TIME;
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {

                        binding.loadView.setVisibility(View.VISIBLE);
                        binding.mainLineVoice.setVisibility(View.GONE);

                    }
                });

    }

    private void dealNotificationClick(Context context, NotificationEvent message) {

        int type = message.getNoticeType();
        if (type == -1) {
            return;
        }


        if (type == 5 && message.getVid() >= 0) { // 视频
            Intent target = new Intent(context, VideoActivity.class);
            target.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            target.putExtra("vid", message.getVid());
            context.startActivity(target);
        } else if (type == 6) {  // 网页
            if (!message.isNeedLogin() || ToolUtils.isLogin(context)) {
                Intent target = WebviewActivity.getIntent(context, message.getLink_url(), "");
                target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(target);
            }
        } else if (type == 11 && message.getVid() >= 0) {

            Intent target = new Intent(context, VideoActivity.class);
            target.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            target.putExtra("vid", message.getVid());
            context.startActivity(target);

        } else if (type == 12 && message.getVid() >= 0) {
            Intent target = new Intent(context, VideoActivity.class);
            target.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            target.putExtra("vid", message.getVid());
            context.startActivity(target);
        }
    }


    public void getLocation() {

        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            if (SPUtil.getInstance(this).getBoolean("perssion_location", true)) {
                SPUtil.getInstance(this).setBoolean("perssion_location", false);
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 16);
            }
        } else {
            Location location = LocationUtils.getInstance(App.sContext).showLocation();

            String city = "";

            if (location != null) {
                Geocoder geoCoder = new Geocoder(getApplicationContext());
                List<Address> addList = null;
                try {
                    addList = geoCoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                } catch (IOException e) {
                }
                if (addList != null && addList.size() > 0) {
                    for (int i = 0; i < addList.size(); i++) {
                        Address add = addList.get(i);
                        city = add.getLocality();
                    }
                }
                SPUtil.getInstance(this).setString("lat", location.getLatitude() + "");
                SPUtil.getInstance(this).setString("lng", location.getLongitude() + "");
                if (!TextUtils.isEmpty(city))
                    SPUtil.getInstance(this).setString("address", city);
            }
        }

    }

}
