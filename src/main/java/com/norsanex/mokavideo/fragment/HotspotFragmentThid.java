/*
 * Plays a vertical, swipeable feed of short videos through one shared ExoPlayer and one player
 * view, which is moved into whichever page fragment is selected. The list is loaded from the
 * server in pages of 20 rows, using a 1-based offset `begin` and an endpoint chosen by `jumpType`,
 * which is read from the launching intent. Each selected row goes through a debounced subject that
 * builds the media source, detaches the player view from the old page, counts a view and then
 * attaches the view to the new page and starts playback. Loops per page are counted in `timeMap`
 * and reported as watch time when the page changes or the fragment is destroyed. RxBus events
 * drive refresh, play and pause, network prompts and a paid-video popup, whose purchase reloads
 * the row with the URL the server returns.
 */
package com.norsanex.mokavideo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.GooglePayActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.adapter.VideoFragmentAdapter;
import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.dialog.CommonDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.rxbus.event.ExoplayerEvent;
import com.norsanex.mokavideo.rxbus.event.ExoplayerUIEvent;
import com.norsanex.mokavideo.rxbus.event.FollowDetailEvent;
import com.norsanex.mokavideo.rxbus.event.NetworkTypeChangedEvent;
import com.norsanex.mokavideo.rxbus.event.PopwEvent;
import com.norsanex.mokavideo.rxbus.event.RefreshEvent;
import com.norsanex.mokavideo.rxbus.event.UIEvent;
import com.norsanex.mokavideo.rxbus.event.WatchTimeEvent;
import com.norsanex.mokavideo.sevice.WatchTimeService;
import com.netease.nim.avchatkit.extraorMedia.CacheDataSourceFactory;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.MulPullVerticalViewPager;
import com.norsanex.mokavideo.widget.MySwipeRefreshLayout;
import com.norsanex.mokavideo.widget.extraorMedia.MyExtractorMediaSource;
import com.norsanex.mutils.CommonUtil;
import com.norsanex.mutils.NetworkType;
import com.norsanex.mutils.NetworkUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.common.ui.dialog.CommonConfirmDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import pl.droidsonroids.gif.GifTextView;

@XInject(contentViewId = R.layout.fragment_hotspot)
public class HotspotFragmentThid extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, ViewPager.OnPageChangeListener {
    /**
     * Same extra key that initIntent reads, as a literal, for VIDEO_TAG launches.
     */
    public static final String ParameterTagName = "tag_name";
    /**
     * The values below are the `jumpType` codes. getVideoData sends jumpType to the server, and
     * onPageScrolled uses it to pick which loader fetches the next page; UPLOAD_TYPE has no case
     * there, so that list never loads more rows.
     */
    public static final int MAIN_TYPE = 0; //首页
    public static final int FOCUS_TYPE = 1;//关注列表
    public static final int MY_TYPE = 2;//我的视频
    public static final int CHALLENGE_TYPE = 3;//挑战赛列表
    public static final int OTHERSWORK_TYPE = 4;//他人主页
    public static final int MYLIEK_TYPE = 5;//我喜欢的
    public static final int CHALLENGE_LIST_TYPE = 6;
    public static final int UPLOAD_TYPE = 7;
    public static final int VIDEO_TAG = 8;
    /**
     * These are Handler message codes, not time spans. DURATION makes the handler poll the player
     * once a second.
     */
    private static final int DURATION = 3;
    private static final int DURATION_FOLLOW_SHOT = 4;
    private static String TAG = "HotspotFragmentThid";
    @BindView(R.id.srl_hotspot)
    MySwipeRefreshLayout srl_hotspot;
    @BindView(R.id.vertical_viewpager)
    MulPullVerticalViewPager verticalViewpager;
    @BindView(R.id.pb4)
    ProgressBar mPb;
    @BindView(R.id.net_error_bg)
    ImageView netErrorBg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.ll_video_cancel)
    LinearLayout llVideoCancel;
    @BindView(R.id.iv_video_cancel)
    ImageView ivVideoCancel;
    @BindView(R.id.iv_video_loading)
    GifTextView iv_video_loading;
    /**
     * 1-based row offset for the next request, moved forward by 20 before each follow-up load. For
     * the main feed it is kept in SharedPreferences under "record_begin".
     */
    private int begin = 1;
    /**
     * Set when a follow-up load is triggered at count minus 5 and cleared in onPageSelected, so
     * one scroll burst does not start several loads for the same threshold.
     */
    private boolean isLoading;
    private VideoFragmentAdapter videoPagerAdapter;
    private ExtractorsFactory extractorsFactory;
    private CacheDataSourceFactory cacheDataSourceFactory;
    /**
     * Challenge id from the intent, sent to getVideoInfoByCid.
     */
    private int cid;
    private String mTagName;
    /**
     * User index from the intent, sent to both the liked-videos and the other-user's-works
     * endpoints.
     */
    private int buidx;
    /**
     * Index of the page whose video the player currently holds. It starts from the intent's
     * "position" extra and is updated only after the previous page's watch time has been reported.
     */
    private int currentPosition;
    /**
     * True until the first loaded batch has picked its start row. It is set back to true by
     * initViewCreate and by every pull-refresh response.
     */
    private boolean isFirstTime = true;
    /**
     * The four sources are rebuilt for every selected row and are released together by
     * releaseVideoSource before new ones are made.
     */
    private MyExtractorMediaSource videoSource;
    private LoopingMediaSource curVideoSource;
    private ConcatenatingMediaSource concatenatedSource;
    private MyExtractorMediaSource nextVideoSource;
    private SimpleExoPlayer exoPlayer;
    /**
     * Page fragment that currently hosts playerView; it is resolved from the adapter in the
     * subject pipeline.
     */
    private VideoFragment currentFragment;
    /**
     * True between onStop and onStart. While set, setMediaData ignores new rows and nothing starts
     * playback.
     */
    private boolean isStop;
    /**
     * Receives each row to play. initExoplayer debounces it so that only a row left selected for
     * 250 ms is loaded.
     */
    private Subject<VideoBean.ResultBean> mSubject;
    private CommonDialog netHintDialog;
    /**
     * Last visibility reported through setUserVisibleHint or userVisibleHint, and checked before
     * auto-play.
     */
    private boolean isVisibleToUser = true;
    /**
     * A single view that is reparented from page to page rather than created per page.
     */
    private SimpleExoPlayerView playerView;
    /**
     * When true, the next successful getVideoData response replaces the adapter's rows instead of
     * appending to them.
     */
    private boolean isPullRefesh;
    private int jumpType;
    /**
     * Comment id from the intent, passed to the adapter in intent-launched mode; -1 when absent.
     */
    private int commentId = -1;
    /**
     * When non-zero, initVideoAcData fetches just this one video instead of a list.
     */
    private int vid;
    /**
     * True when the intent carries "videoAc". It switches to intent-driven loading, disables
     * pull-to-refresh and shows the cancel button.
     */
    private boolean videoAcFlag;
    private String mPicurl;
    /**
     * Intent flag that blurs the cover image and, for a row with no playable URL, hides the cover
     * after 500 ms.
     */
    private boolean isScrect;
    /**
     * Row currently playing. The watch-time report, the popup price and the purchase request read
     * it.
     */
    private VideoBean.ResultBean mCurrentbean;
    /**
     * Maps a page position to a loop count. The first counted play stores 0 and each later one
     * adds 1, so a stored 2 means the clip has been played three times.
     */
    HashMap<Integer, Integer> timeMap = new HashMap<>();

    /**
     * Cleared in setMediaData and set once the pipeline has started playback for a visible,
     * running fragment.
     */
    private boolean isCanshowBack;
    private int mUidx;
    private String mNickname;
    private boolean isPause;

    /**
     * Purchase popup for paid rows. dialogShow builds it again, and every lifecycle hook below
     * dismisses it, so dialogShow must run before any of them.
     */
    public PopupWindow popwindow;
    View Populayout;
    /**
     * Price label inside the popup; the PopwEvent handler writes the formatted price into it.
     */
    TextView tv_money;
    /**
     * Video-frame callbacks from the player.
     */
    SimpleExoPlayer.VideoListener videoListener = new SimpleExoPlayer.VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {

        }

        @Override
        public void onRenderedFirstFrame() {
            // The first rendered frame hides the cover image, lets the page show the player view
            // and clears the loading state through UIEvent(false).
            ivBg.setVisibility(View.GONE);
            currentFragment.showSimplePlayer();

            RxBus.getIntanceBus().post(new UIEvent(false));
        }
    };
    /**
     * Player state callbacks: these drive the loading indicator and the play counting that feeds
     * timeMap.
     */
    SimpleExoListener mSimpleExoListener = new SimpleExoListener() {

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            // READY posts UIEvent(false) and BUFFERING posts UIEvent(true). Both then call
            // showNetStateHint, which acts only while the player wants to play on a mobile
            // network.
            if (playbackState == Player.STATE_READY) {
                if (currentFragment != null && playWhenReady) {
                    if (isCanshowBack) {
                    }
                }
                RxBus.getIntanceBus().post(new UIEvent(false));

                showNetStateHint();
            } else if (playbackState == Player.STATE_BUFFERING) {
                RxBus.getIntanceBus().post(new UIEvent(true));
                showNetStateHint();
            }
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            super.onLoadingChanged(isLoading);
        }

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest) {
            super.onTimelineChanged(timeline, manifest);
        }


        // Treated as a play counter. If the current page has already counted a play, seekTo(0)
        // restarts the current window; then, while playWhenReady is on, the page's count and
        // timeMap are advanced.
        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            if (currentFragment != null && currentFragment.getPlayCount() >= 1) {
                exoPlayer.seekTo(0);
            }
            super.onTracksChanged(trackGroups, trackSelections);

            if (currentFragment != null) {
                if (exoPlayer.getPlayWhenReady()) {
                    currentFragment.addPlayCount();
                    // A missing entry starts at 0 and an existing one goes up by 1. Three counted
                    // plays at position 4 therefore leave timeMap[4] == 2.
                    Integer minites = timeMap.get(currentPosition);
                    if (minites != null) {
                        timeMap.put(currentPosition, minites + 1);
                    } else {
                        timeMap.put(currentPosition, 0);
                    }
                }
            }
        }
    };

    /**
     * The order matters. The popup is built first because the event handlers use popwindow and
     * tv_money, the player and subject must exist before any load result calls setMediaData, and
     * initIntent must run before videoAcFlag is tested.
     */
    @Override
    protected void initView(View rootView) {
        mPb.setVisibility(View.GONE);
        dialogShow();
        initExoplayer();
        initIntent();
        if (videoAcFlag) {
            // Intent-launched mode: the adapter also gets commentId, uidx and nickname from the
            // intent, and data comes from initVideoAcData.
            videoPagerAdapter = new VideoFragmentAdapter(getChildFragmentManager(), true, commentId);
            videoPagerAdapter.initEvent();
            videoPagerAdapter.setUidx(mUidx);
            videoPagerAdapter.setNickName(mNickname);
            verticalViewpager.setAdapter(videoPagerAdapter);
            initVideoAcData();
            llVideoCancel.setVisibility(View.VISIBLE);
        } else {
            videoPagerAdapter = new VideoFragmentAdapter(getChildFragmentManager(), false);
            videoPagerAdapter.initEvent();
            verticalViewpager.setAdapter(videoPagerAdapter);
            // Marks the first home-feed response as a refresh, so it replaces the adapter content
            // and then selects row 0.
            isPullRefesh = true;
            initVideoData();//请求首页视频
            llVideoCancel.setVisibility(View.GONE);
        }
        srl_hotspot.setOnRefreshListener(this);
        if (videoAcFlag) {
            srl_hotspot.setEnabled(false);
        }
        verticalViewpager.setOnPageChangeListener(this);
        // Keeps one page on each side of the current page alive.
        verticalViewpager.setOffscreenPageLimit(1);

        //下拉刷新
        Disposable disposable = RxBus.getIntanceBus().doSubscribe(RefreshEvent.class, new Consumer<RefreshEvent>() {
            @Override
            public void accept(RefreshEvent event) throws Exception {
                // Elapsed time since "date_begin" is divided by 10,800,000 ms (three hours). For
                // example, 12,000,000 ms gives record 1 and resets begin to 1; a stored 0 skips
                // the check.
                int time = SPUtil.getInstance(getActivity()).getInt("date_begin");
                int millis = (int) System.currentTimeMillis();
                int t = millis - time;
                int record = 0;
                if (time != 0) {
                    record = t / (3 * 60 * 60 * 1000);
                }
                if (record >= 1) {
                    SPUtil.getInstance(getActivity()).setInt("record_begin", 1);
                    begin = 1;
                }
                // "record_begin" ends at 1 on both paths. onRefresh then adds 20, so the request
                // starts at 21 after a reset, or at begin + 20 otherwise, for example 61 when
                // begin was 41.
                SPUtil.getInstance(getActivity()).setInt("record_begin", 1);
                onRefresh();
            }
        });
        RxBus.getIntanceBus().addSubscription(getActivity(), disposable);

        // An external play or pause request is applied only while the fragment is visible, not
        // stopped, and the current row is not a secret video.
        Disposable disposable1 = RxBus.getIntanceBus().doSubscribe(ExoplayerEvent.class, new Consumer<ExoplayerEvent>() {
            @Override
            public void accept(ExoplayerEvent event) throws Exception {
                if (isVisible() && !isStop && !isSecretVideo()) {
                    exoPlayer.setPlayWhenReady(event.ismRun());
                }
            }
        });
        RxBus.getIntanceBus().addSubscription(getActivity(), disposable1);

        // Any network change away from Wi-Fi re-checks whether to pause and prompt.
        Disposable disposable2 = RxBus.getIntanceBus().doSubscribe(NetworkTypeChangedEvent.class, new Consumer<NetworkTypeChangedEvent>() {
            @Override
            public void accept(NetworkTypeChangedEvent event) throws Exception {
                if (event.getNetworkType() != NetworkType.NETWORK_WIFI) {
                    showNetStateHint();
                }
            }
        });
        RxBus.getIntanceBus().addSubscription(getActivity(), disposable2);

        // isnow 1 closes the purchase popup. isnow 0 opens it for the current row, with the price
        // formatted into private_money, but only while this fragment is user-visible.
        Disposable disposable3 = RxBus.getIntanceBus().doSubscribe(PopwEvent.class, new Consumer<PopwEvent>() {
            @Override
            public void accept(PopwEvent popwEvent) throws Exception {
                if (popwEvent.isnow() == 1) {
                    popwindow.dismiss();
                } else if (popwEvent.isnow() == 0) {
                    if (mCurrentbean != null) {
                        String message = getResources().getString(R.string.private_money);
                        String stringmoney = mCurrentbean.getPaymoney() + "";
                        String money = String.format(message, stringmoney);
                        tv_money.setText(money);
                        popwindow.setAnimationStyle(R.style.mypopwindow_anim_style);

                        if (getUserVisibleHint()) {
                            // A logged-in user for whom AVChatKit.getIsMic() is true gets a
                            // confirm-only dialog instead of the popup, and no purchase can start.
                            if (ToolUtils.isLogin(getActivity()) && AVChatKit.getIsMic()) {
                                CommonConfirmDialog dialog = new CommonConfirmDialog(getActivity())
                                        .setMsg(getString(R.string.radio_host_cant_watch))
                                        .setConfirm(getString(R.string.ok))
                                        .setCancel("")
                                        .setConfirmBg(R.drawable.shape_hotspot_determine1);
                                dialog.setCancelable(true);
                                dialog.show();
                                return;
                            }
                            // The popup is centred over the activity's srl_hotspot view. The
                            // window is dimmed to 0.5 alpha, and the dismiss listener sets it back
                            // to 1.
                            popwindow.showAtLocation((View) getActivity().findViewById(R.id.srl_hotspot), Gravity.CENTER, 0, 0);
                            CommonUtil.backgroundAlpaha(getActivity(), 0.5f);//0.0-1.0
                            // Grows the popup from 10% to full size around its centre over 200 ms,
                            // once.
                            ScaleAnimation sa = new ScaleAnimation(0.1f, 1.0f, 0.1f, 1.0f,
                                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                            sa.setDuration(200);
                            sa.setRepeatCount(0);
                            Populayout.startAnimation(sa);
                        }
                    }

                }
            }
        });

        RxBus.getIntanceBus().addSubscription(getActivity(), disposable3);
    }

    /**
     * 是否是私密视频
     */
    private boolean isSecretVideo() {
        // A row counts as secret when its URL, read back through ToolUtils.getBase, is empty.
        // Secret rows are never auto-played.
        if (null != mCurrentbean) {
            return "".equals(ToolUtils.getBase(mCurrentbean.getVideoUrl()));
        }
        return false;
    }


    /**
     * There are three sources of intent-launched data: a single video by vid, a challenge list
     * when jumpType is 6, or a list handed over through RecordUtil.
     */
    private void initVideoAcData() {
        if (vid != 0) {
            getVideoDataVid(vid);
        } else {
            if (jumpType == 6) {
                if (!TextUtils.isEmpty(mPicurl)) {
                    ivBg.setVisibility(View.VISIBLE);
                    // Secret covers are blurred with BlurTransformation(25, 3) and cached as
                    // source data only. Other covers use DiskCacheStrategy.ALL.
                    if (isScrect) {
                        GlideApp.with(getActivity()).load(mPicurl).
                                placeholder(R.drawable.pic_placeholder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).
                                apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).
                                into(ivBg);
                    } else {
                        GlideApp.with(getActivity()).load(mPicurl).
                                diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.pic_placeholder).dontAnimate().
                                into(ivBg);
                    }
                }
                getChallengeDataList();//挑战赛
            } else {
                List<VideoBean.ResultBean> datas = RecordUtil.instance().getVideoList();
                // With no handed-over rows, a VideoActivity host is closed. The return on both
                // branches leaves the pager empty.
                if (datas.size() == 0) {
                    if (getActivity() instanceof VideoActivity) {
                        getActivity().finish();
                        return;
                    }
                    return;
                }
                // A position beyond the handed-over list loads nothing.
                if (datas.size() <= currentPosition) {
                    return;
                }
                // The target vid is captured before filtering, so initAddData can find the same
                // video at its new index after rows are dropped.
                int vid = datas.get(currentPosition).getVid();
                if (jumpType == MY_TYPE || jumpType == MYLIEK_TYPE) {//我的视频和我喜欢的
                    List<VideoBean.ResultBean> videolist = new ArrayList<>();
                    for (int i = 0; i < datas.size(); i++) {
                        // Keeps rows that are not deleted and are either non-private or owned by
                        // the signed-in user. Rejected rows are also removed from datas, and i is
                        // stepped back so the next row is not skipped: for [A kept, B dropped, C
                        // kept], C is checked at i = 1 after B goes.
                        if ((datas.get(i).getIsDelete() != 1) && (datas.get(i).getPrivacy() != 0 || datas.get(i).getUidx() == SPUtil.getInstance(getActivity()).getInt("user_id"))) {
                            videolist.add(datas.get(i));
                        } else {
                            datas.remove(i);
                            i--;
                        }
                    }
                    initAddData(videolist, vid);
                } else {
                    initAddData(datas, vid);
                }
                mPb.setVisibility(View.GONE);
                verticalViewpager.setCurrentItem(currentPosition, false);
                // Continues paging after the handed-over rows. With 15 rows begin becomes 16, and
                // the first follow-up request, after onPageScrolled adds 20, asks from 36.
                begin = datas.size() + 1;
            }
        }
    }

    //默认
    private void initVideoData() {
        // Restores the saved offset. If at least one three-hour span has passed since
        // "date_begin", the offset is reset to 1 and the timestamp cleared; otherwise the stored
        // value is written back unchanged.
        begin = SPUtil.getInstance(getActivity()).getInt("record_begin");
        int time = SPUtil.getInstance(getActivity()).getInt("date_begin");
        int millis = (int) System.currentTimeMillis();
        int t = millis - time;
        int record = 0;
        if (time != 0) {
            record = t / (3 * 60 * 60 * 1000);
        }
        if (record >= 1) {
            SPUtil.getInstance(getActivity()).setInt("record_begin", 1);
            begin = SPUtil.getInstance(getActivity()).getInt("record_begin");
            SPUtil.getInstance(getActivity()).setInt("date_begin", 0);
        } else {
            begin = SPUtil.getInstance(getActivity()).getInt("record_begin");
            SPUtil.getInstance(getActivity()).setInt("record_begin", begin);
        }
        if (begin == 1) {
            SPUtil.getInstance(getActivity()).setInt("record_begin", 1);
            begin = SPUtil.getInstance(getActivity()).getInt("record_begin");
        }
        getVideoData();
    }

    private void initGuide() {
        boolean aBoolean = SPUtil.getInstance(getActivity()).getBoolean("guide_favorite", false);
        if (!aBoolean) {
            handler.removeMessages(DURATION);
            handler.sendEmptyMessage(DURATION);
        } else {
            aBoolean = SPUtil.getInstance(getActivity()).getBoolean("guide_follow_shot", false);
            if (!aBoolean) {
                handler.removeMessages(DURATION);
            }
        }
    }

    //上传观看视频时间
    private void startWatchService(WatchTimeEvent event) {

        Context context = getActivity();
        if (context == null)
            return;
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        if (userId == 0)
            return;
        Intent mIntent = new Intent(getActivity(), WatchTimeService.class);
        mIntent.putExtra("maxmumtime", event.getMaxmumtime());
        mIntent.putExtra("uidx", userId);
        mIntent.putExtra("totaltime", event.getTotaltime());
        mIntent.putExtra("vid", event.getVid());
        Log.e(TAG, "maxmumtime:" + event.getMaxmumtime() + "totaltime" + event.getTotaltime());
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(mIntent);
        } else {
            context.startService(mIntent);
        }
    }

    /**
     * Stores visibility, pauses or resumes through controlExoplayer, and hides the status bar when
     * the page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        Log.e(TAG + "Visi", "setUserVisibleHint:" + isVisibleToUser);
        controlExoplayer(isVisibleToUser);
        if (isVisibleToUser) {
            if (getActivity() != null) {
                StatusbarUtils.hideStatusbar(getActivity());
                StatusbarUtils.setStatusBarTextThem(getActivity(), false);
            }
        }
    }

    /**
     * Does nothing until the adapter has a current page, or when the row is secret. Otherwise it
     * sets playWhenReady and nudges the pager one pixel down when shown and one pixel up when
     * hidden, so a hide and show pair cancels out.
     */
    private void controlExoplayer(boolean visible) {
        if (videoPagerAdapter != null) {
            if (videoPagerAdapter.getCurrentFragment() != null) {
                if (isSecretVideo()) {
                    return;
                }
                if (visible) {
                    RxBus.getIntanceBus().post(new ExoplayerUIEvent(visible));
                }
                exoPlayer.setPlayWhenReady(visible);
                if (visible) {
                    verticalViewpager.scrollBy(0, 1);
                } else {
                    verticalViewpager.scrollBy(0, -1);
                }
            }
        }
    }

    /**
     * Same visibility handling as setUserVisibleHint, without the status bar changes.
     */
    @Override
    public void userVisibleHint(boolean isVisibleToUser) {
        Log.e(TAG + "Visi", "userVisibleHint:" + isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        controlExoplayer(isVisibleToUser);
    }

    /**
     * Builds the single player with adaptive track selection, a disk-cached data source factory
     * and repeat-all mode. It then wires the row pipeline: on the main thread prepare the source,
     * on a new thread count a view, and back on the main thread bind the page and decide on
     * playback.
     */
    private void initExoplayer() {
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultRenderersFactory defaultRenderersFactory = new DefaultRenderersFactory(getActivity());
        DefaultLoadControl loadControl = new DefaultLoadControl();
        exoPlayer = ExoPlayerFactory.newSimpleInstance(defaultRenderersFactory, trackSelector, loadControl);
        exoPlayer.addListener(mSimpleExoListener);
        exoPlayer.addVideoListener(videoListener);
        cacheDataSourceFactory = new CacheDataSourceFactory(getActivity(), 200 * 1024 * 1024, 20 * 1024 * 1024);
        extractorsFactory = new DefaultExtractorsFactory();
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
        initPlayerView();
        mSubject = PublishSubject.create();
        // The 250 ms debounce means a fast run of swipes loads only the row left selected; rows
        // passed over in between are never prepared or counted.
        mSubject.debounce(250, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<VideoBean.ResultBean>() {
                    @Override
                    public void accept(VideoBean.ResultBean bean) throws Exception {
                        String url = bean.getVideoUrl();
                        url = ToolUtils.getBase(url);
                        Log.e(TAG, "videoUrl" + url);
                        // With no playable URL the player stays paused and the UI is told so. For
                        // a secret launch the cover is also hidden after 500 ms so the page
                        // content shows.
                        if (url.equals("")) {
                            if (isScrect && isSecretVideo()) {
                                Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
                                    @Override
                                    public void accept(Long aLong) throws Exception {
                                        ivBg.setVisibility(View.GONE);
                                        RxBus.getIntanceBus().post(new UIEvent(false));
                                    }
                                }, new Consumer<Throwable>() {
                                    @Override
                                    public void accept(Throwable throwable) throws Exception {

                                    }
                                });
                            }

                            exoPlayer.setPlayWhenReady(false);
                            RxBus.getIntanceBus().post(new ExoplayerUIEvent(false));
                        } else {

                            // The old sources are released before the new ones are built, because
                            // the four fields are simply overwritten.
                            releaseVideoSource();
                            videoSource = new MyExtractorMediaSource(Uri.parse(url), cacheDataSourceFactory,
                                    extractorsFactory, null, null);
                            if (videoPagerAdapter != null) {
                                currentFragment = videoPagerAdapter.getCurrentFragment(currentPosition);

                                Log.e(TAG, "vsize():" + videoPagerAdapter.getDatas().size() + "是" + currentFragment == null ? "空" : "不");
                            }
                            // When another page follows, the current clip is looped twice and
                            // concatenated with the next page's clip, so both are prepared
                            // together. The last page prepares only its own source and relies on
                            // REPEAT_MODE_ALL.
                            if (currentPosition < videoPagerAdapter.getCount() - 1) {
                                curVideoSource = new LoopingMediaSource(videoSource, 2);
                                String videoUrl = ToolUtils.getBase(videoPagerAdapter.getDatas().get(currentPosition + 1).getVideoUrl());
                                nextVideoSource = new MyExtractorMediaSource(Uri.parse(videoUrl), cacheDataSourceFactory,
                                        extractorsFactory, null, null);
                                concatenatedSource = new ConcatenatingMediaSource(curVideoSource, nextVideoSource);
                                exoPlayer.prepare(concatenatedSource);
                            } else {
                                exoPlayer.prepare(videoSource);
                            }
                        }
                        RxBus.getIntanceBus().post(new FollowDetailEvent(getActivity().hashCode()));
                        // Playback stays off until the final stage has attached the view and
                        // checked visibility.
                        exoPlayer.setPlayWhenReady(false);
                        // Detaches playerView from the page that held it and shows that page's two
                        // cover images again, if they are found.
                        if (playerView.getParent() != null) {
                            ViewGroup parent = (ViewGroup) playerView.getParent();
                            if (parent != null) {
                                View bg = parent.findViewById(R.id.iv_home_hotspot_video_bg);
                                View bg2 = parent.findViewById(R.id.iv_home_hotspot_video_bg_2);
                                if (bg != null) {
                                    bg.setVisibility(View.VISIBLE);
                                }
                                if (bg2 != null) {
                                    bg2.setVisibility(View.VISIBLE);
                                }
                                Log.e("HotspotFragmentThid", bean.getNickName() + "被删除了");
                                parent.removeView(playerView);
                            }
                        }
                        if (null != currentFragment)
                            currentFragment.ancherAnim();
                    }
                })
                .observeOn(Schedulers.newThread())
                .doOnNext(new Consumer<VideoBean.ResultBean>() {
                    @Override
                    public void accept(VideoBean.ResultBean resultBean) throws Exception {
                        addWatchNum(resultBean);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean.ResultBean>() {
                    @Override
                    public void accept(VideoBean.ResultBean bean) throws Exception {
                        // The screen ratio is width / height; a 1080x1920 screen gives 0.5625. It
                        // stays 0.55 if the screen size cannot be read.
                        float maxScalil = 0.55f;
                        try {
                            int screenWidth = Utils.getScreenWidth(App.sContext);
                            int screenHeight = Utils.getScreenHeight(App.sContext);
                            maxScalil = (float) screenWidth / screenHeight;
                        } catch (Exception e) {
                        }
                        // A scale that is not a numeric string is treated as unknown, and the
                        // clip is fitted.
                        float videoScalil = Float.NaN;
                        try {
                            videoScalil = Float.parseFloat(bean.getImgScale());
                        } catch (Exception e) {
                        }
                        // With a 0.5625 screen, a clip scale of 0.58 gets FIXED_HEIGHT, 0.5 gets
                        // FILL, and 0.75 or an unknown scale gets FIT.
                        if (videoScalil <= 0.6) {
                            if (videoScalil > maxScalil) {
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT);
                            } else {
                                playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
                            }
                        } else {
                            playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
                        }
                        if (null == currentFragment) {
                            Log.e(TAG, "我空号了" + currentPosition);
                        }
                        if (currentFragment != null) {
                            // The page's onPageSelect gets the row and whether this is
                            // intent-launched mode, and then receives the shared player view.
                            if (videoAcFlag) {
                                currentFragment.onPageSelect(bean, true, false);
                            } else {
                                currentFragment.onPageSelect(bean, false, false);
                            }
                            currentFragment.setExoPlayer(playerView);
                            // Plays only while visible and not stopped; a secret row is attached
                            // but left paused.
                            if (isVisibleToUser && !isStop) {
                                if (!isSecretVideo()) {
                                    exoPlayer.setPlayWhenReady(true);
                                }
                                isCanshowBack = true;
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
     * Releases whichever sources exist. The fields are not cleared, so a second call releases the
     * same objects again.
     */
    private void releaseVideoSource() {
        if (videoSource != null) {
            videoSource.releaseSource();
        }

        if (curVideoSource != null) {
            curVideoSource.releaseSource();
        }

        if (nextVideoSource != null) {
            nextVideoSource.releaseSource();
        }

        if (concatenatedSource != null) {
            concatenatedSource.releaseSource();
        }
    }

    /**
     * Full width, content height, centred in a RelativeLayout parent. The surface is placed on top
     * with a transparent pixel format, and the playback controls are hidden.
     */
    private void initPlayerView() {
        playerView = new SimpleExoPlayerView(getActivity());
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        playerView.setLayoutParams(layoutParams);
        SurfaceView surfaceView = (SurfaceView) playerView.getVideoSurfaceView();
        if (surfaceView != null) {
            surfaceView.setZOrderOnTop(true);

            surfaceView.setZOrderMediaOverlay(true);
            SurfaceHolder sh = surfaceView.getHolder();
            sh.setFormat(PixelFormat.TRANSPARENT);
        }
        playerView.setPlayer(exoPlayer);
        playerView.setUseController(false);
    }

    /**
     * The cancel button acts as Back for the host activity.
     */
    @OnClick({R.id.iv_video_cancel})
    public void onClickView(View view) {
        if (view.getId() == R.id.iv_video_cancel) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Reports one view with the row's vid, the stored user id and an MD5 of the device id. Both
     * the result and any error are only logged or ignored.
     */
    public void addWatchNum(VideoBean.ResultBean resultBean) {
        int useid = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance()
                .addWatchNum(resultBean.getVid(), useid, ToolUtils.stringToMD5(ToolUtils.getUniUUID()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        Log.e(TAG, resultBean.getNickName() + "发射了" + currentPosition);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Without "videoAc" the feed is the home feed (MAIN_TYPE) and every other extra keeps its
     * field default. "tag_name" is read only for VIDEO_TAG launches.
     */
    private void initIntent() {
        Intent intent = getActivity().getIntent();
        videoAcFlag = intent.getBooleanExtra("videoAc", false);
        if (!videoAcFlag) {
            jumpType = MAIN_TYPE;
            return;
        }
        jumpType = intent.getIntExtra("type", -1);
        if (jumpType == VIDEO_TAG) {
            mTagName = intent.getStringExtra("tag_name");
        }
        vid = intent.getIntExtra("vid", 0);
        currentPosition = intent.getIntExtra("position", 0);
        cid = intent.getIntExtra("cid", 0);
        buidx = intent.getIntExtra("buidx", 0);
        mPicurl = intent.getStringExtra("picurl");
        isScrect = intent.getBooleanExtra("isScrect", false);
        commentId = intent.getIntExtra("commentId", -1);
        mUidx = intent.getIntExtra("uidx", -1);
        mNickname = intent.getStringExtra("nickname");
    }

    /**
     * Appends the rows, moves currentPosition to the index the adapter reports for vid, and on the
     * first batch starts that row.
     */
    private void initAddData(List<VideoBean.ResultBean> datas, int id) {
        videoPagerAdapter.addAll(datas);
        currentPosition = videoPagerAdapter.getVideoPosition(id);
        if (isFirstTime && videoPagerAdapter.getDatas().size() > 0) {
            isFirstTime = false;
            mCurrentbean = videoPagerAdapter.getDatas().get(currentPosition);
            setMediaData(mCurrentbean);
        }
    }

    @Override
    protected void beforeInitView() {
        StatusbarUtils.hideStatusbar(getActivity());
    }

    /**
     * Lets the next loaded batch choose the starting row again.
     */
    @Override
    protected void initViewCreate() {
        isFirstTime = true;
    }

    /**
     * Forwards activity results to the page fragment at the current position, if it exists.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (videoPagerAdapter != null && videoPagerAdapter.getCurrentFragment(currentPosition) != null) {
            videoPagerAdapter.getCurrentFragment(currentPosition).
                    activityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only after a first row has been started, while visible, and when the row is not
        // secret.
        if (exoPlayer != null && (!isFirstTime) && isVisibleToUser && (!isSecretVideo())) {
            exoPlayer.setPlayWhenReady(true);
        }
        popwindow.dismiss();

    }

    /**
     * Reports the current page's watch time before the player is released, because the report
     * reads the player's duration and position.
     */
    @Override
    public void onDestroy() {
        if (videoPagerAdapter != null) {
            videoPagerAdapter.onDestory();
        }
        if (timeMap.get(currentPosition) != null) {
            double totaltime = 0;
            double maxtime = 0;
            WatchTimeEvent event = new WatchTimeEvent();
            //当前最大秒数
            if (timeMap.get(currentPosition) > 0) {
                // Example: timeMap 2, duration 30,000 ms, position 12,000 ms gives a maxtime of 30
                // s and a total of (2 × 30,000 + 12,000) / 1000 = 72 s. A value of 0 instead uses
                // the position as the maximum. Totals of 2 s or less are not sent.
                maxtime = exoPlayer.getDuration();
            } else {
                maxtime = exoPlayer.getCurrentPosition();
            }
            maxtime = maxtime / 1000;
            //累计之前循环次数
            totaltime = timeMap.get(currentPosition) * exoPlayer.getDuration() + exoPlayer.getCurrentPosition();
            //求出总秒数
            totaltime = totaltime / 1000;
            event.setMaxmumtime(maxtime);
            event.setTotaltime(totaltime);
            event.setVid(mCurrentbean.getVid());
            if (totaltime > 2) {
                startWatchService(event);
            }
        }

        // Drops every RxBus subscription registered with this activity as its key, including the
        // four made in initView.
        RxBus.getIntanceBus().unSubscribe(getActivity());


        super.onDestroy();
        releaseData();

    }

    /**
     * Pauses playback, moves the offset forward 20 (from 1 to 21, for example) and marks the
     * response to replace the list.
     */
    @Override
    public void onRefresh() {
        exoPlayer.setPlayWhenReady(false);
        begin = begin + 20;
        isPullRefesh = true;
        getVideoData();
    }

    /**
     * Runs on every scroll callback. When the page being scrolled reaches count minus 5 (page 15
     * of 20), the next 20 rows are requested from the loader for the current jumpType.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (getActivity() instanceof MainActivity) {
            MobclickAgent.onEvent(getActivity(), "home_025");
        }
        if (!isLoading && (position == videoPagerAdapter.getCount() - 5)) {
            isLoading = true;
            begin = begin + 20;
            switch (jumpType) {
                case MAIN_TYPE://首页视频
                    getVideoData();
                    break;
                case FOCUS_TYPE://关注列表
                    getVideoData();
                    break;
                case MY_TYPE:
                    getWorkData();
                    break;
                case CHALLENGE_TYPE:
                    getChallengeDataList();//挑战赛
                    break;
                case OTHERSWORK_TYPE:
                    getOtherWorks();
                    break;
                case MYLIEK_TYPE:
                    getLikeData();
                    break;
                case CHALLENGE_LIST_TYPE:
                    getChallengeDataList();
                    break;
                case VIDEO_TAG:
                    getVideoListByTag();
                    break;
                default:
                    break;
            }
        }
    }

    //首页视频请求
    private void getVideoData() {

        int userId = SPUtil.getInstance(getContext()).getInt("user_id");
        String uniUUID = ToolUtils.getUniUUID();
        String uuid = ToolUtils.stringToMD5(uniUUID);
        RetrofitFactory.getInstance().getVideo(jumpType, userId, begin, 20, uuid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            srl_hotspot.setRefreshing(false);
                            List<VideoBean.ResultBean> result = videoBean.getResult();
                            Log.e(TAG, GsonUtil.parseListToJson(result));
                            if (isPullRefesh) {
                                isFirstTime = true;
                                isPullRefesh = false;
                                videoPagerAdapter.refresh(result);
                                mPb.setVisibility(View.GONE);
                                iv_video_loading.setVisibility(View.GONE);
                            } else {
                                videoPagerAdapter.addAll(result);
                            }
                            if (isFirstTime && result.size() > 0) {
                                isFirstTime = false;
                                verticalViewpager.setCurrentItem(0);
                                currentPosition = 0;
                                mCurrentbean = videoPagerAdapter.getDatas().get(currentPosition);
                                setMediaData(mCurrentbean);
                            }
                            dialogShow();
                            if (netErrorBg.getVisibility() == View.VISIBLE) {
                                netErrorBg.setVisibility(View.GONE);
                            }
                        } else if ("10007".equals(videoBean.getErrorcode())) {//已经是最后一条了
                            isPullRefesh = true;
                            begin = 1;
                            SPUtil.getInstance(getActivity()).setInt("record_begin", begin);
                            getVideoData();
                        } else {
                            srl_hotspot.setRefreshing(false);
                            mPb.setVisibility(View.GONE);
                            iv_video_loading.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setDataError();
                    }
                });
    }

    //我的作品
    private void getWorkData() {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().getVideoByUidx(userId, begin, 20)
                .subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        mPb.setVisibility(View.GONE);
                        List<VideoBean.ResultBean> list = new ArrayList<>();
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            for (int i = 0; i < videoBean.getResult().size(); i++) {
                                if ((videoBean.getResult().get(i).getIsDelete() != 1)
                                        && (videoBean.getResult().get(i).getPrivacy() != 0 || videoBean.getResult().get(i).getUidx() == SPUtil.getInstance(getActivity()).getInt("user_id"))) {
                                    list.add(videoBean.getResult().get(i));
                                } else {
                                    videoBean.getResult().remove(i);
                                    i--;
                                }
                            }
                            addDatas(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setDataError();
                    }
                });
    }

    //我喜欢的
    private void getLikeData() {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().getPraiseVideoByUidx(userId, begin, 20, buidx)
                .subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        mPb.setVisibility(View.GONE);
                        List<VideoBean.ResultBean> list = new ArrayList<>();
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            for (int i = 0; i < videoBean.getResult().size(); i++) {
                                if ((videoBean.getResult().get(i).getIsDelete() != 1)
                                        && (videoBean.getResult().get(i).getPrivacy() != 0 || videoBean.getResult().get(i).getUidx() == SPUtil.getInstance(getActivity()).getInt("user_id"))) {
                                    list.add(videoBean.getResult().get(i));
                                } else {
                                    videoBean.getResult().remove(i);
                                    i--;
                                }
                            }
                            addDatas(list);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setDataError();
                    }
                });
    }

    //挑战赛
    private void getChallengeDataList() {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().getVideoInfoByCid(userId, cid, begin, 20).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        mPb.setVisibility(View.GONE);
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            addDatas(videoBean.getResult());
                            if (jumpType == CHALLENGE_LIST_TYPE && begin == 1) {
                                verticalViewpager.setCurrentItem(currentPosition, false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setDataError();
                    }
                });
    }

    //标签列表
    private void getVideoListByTag() {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().getVideoByTag(userId, mTagName, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) {
                        mPb.setVisibility(View.GONE);
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            addDatas(videoBean.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        setDataError();
                    }
                });
    }

    //他人作品
    private void getOtherWorks() {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().getVideoByTaUidx(userId, buidx, begin, 20).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        mPb.setVisibility(View.GONE);
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            addDatas(videoBean.getResult());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        setDataError();
                    }
                });
    }

    /**
     * The parameter shadows the field: this.currentPosition is still the page being left. The
     * report and the removal of its timeMap entry must happen before the field is overwritten.
     */
    @Override
    public void onPageSelected(final int currentPosition) {
        // Pull-to-refresh works only on the first page of the home feed.
        if (currentPosition == 0 && !videoAcFlag) {
            srl_hotspot.setEnabled(true);
        } else {
            srl_hotspot.setEnabled(false);
        }

        // Re-arms the prefetch guard when the selected page lands exactly on count minus 5.
        if (videoPagerAdapter.getCount() - 5 == currentPosition) {
            isLoading = false;
        }
        if (timeMap.get(this.currentPosition) != null && mCurrentbean != null) {
            if (exoPlayer != null) {
                double totaltime = 0;
                double maxtime = 0;
                WatchTimeEvent event = new WatchTimeEvent();
                //当前最大秒数
                if (timeMap.get(this.currentPosition) > 0) {
                    maxtime = exoPlayer.getDuration();
                } else {
                    maxtime = exoPlayer.getCurrentPosition();
                }
                maxtime = maxtime / 1000;
                //累计之前循环次数
                totaltime = timeMap.get(this.currentPosition) * exoPlayer.getDuration() + exoPlayer.getCurrentPosition();
                //求出总秒数
                totaltime = totaltime / 1000;
                event.setMaxmumtime(maxtime);
                event.setTotaltime(totaltime);
                event.setVid(mCurrentbean.getVid());
                if (totaltime > 2) {
                    startWatchService(event);
                }
                // Removing the entry means a later return to this page starts counting from
                // scratch.
                timeMap.remove(this.currentPosition);
            }
        }

        // The new row becomes current and is queued for playback; any open purchase popup is
        // closed.
        mCurrentbean = videoPagerAdapter.getDatas().get(currentPosition);
        this.currentPosition = currentPosition;
        setMediaData(mCurrentbean);
        popwindow.dismiss();
        RxBus.getIntanceBus().post(new UIEvent(false));
    }

    /**
     * Ignored while stopped. Otherwise it pauses the old clip and hands the row to the debounced
     * pipeline.
     */
    private void setMediaData(VideoBean.ResultBean bean) {
        if (!isStop) {
            isCanshowBack = false;
            exoPlayer.setPlayWhenReady(false);
            mSubject.onNext(bean);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Detaches both listeners before releasing the player so that no callback reaches this
     * fragment afterwards, then releases the sources.
     */
    public void releaseData() {
        if (exoPlayer != null) {
            exoPlayer.removeListener(mSimpleExoListener);
            exoPlayer.removeVideoListener(videoListener);
            exoPlayer.release();
        }
        releaseVideoSource();
    }

    @Override
    public void onPause() {
        popwindow.dismiss();
        super.onPause();

    }

    private void guidedFollowShotAnimation() {
    }

    private void guidedAnimation() {
        currentFragment.guidedAnimation();
    }

    /**
     * Clears the stop flag before the base class resumes, so playback requests are accepted again.
     */
    @Override
    public void onStart() {
        isStop = false;
        super.onStart();
    }

    /**
     * Acts only when there is a context and a player, the player wants to play,
     * AppConfig.needHintNetState is set and the network is mobile. It then pauses and shows a
     * fresh dialog, closing any older one first.
     */
    private void showNetStateHint() {
        Context context = getContext();
        if (null == context || exoPlayer == null) {
            return;
        }
        if (!exoPlayer.getPlayWhenReady()) {
            return;
        }
        if (AppConfig.needHintNetState) {
            if (NetworkUtils.getNetworkType(context) == NetworkType.NETWORK_MOBILE) {
                exoPlayer.setPlayWhenReady(false);
                RxBus.getIntanceBus().post(new ExoplayerUIEvent(false));
                if (netHintDialog != null) {
                    netHintDialog.dismiss();
                }
                netHintDialog = new CommonDialog(context).
                        setTitle(getString(R.string.no_wifi_title))
                        .setMsg(getString(R.string.no_wifi_msg));
                netHintDialog.setListener(new CommonDialog.OnClickListener() {
                    @Override
                    public void onClickConfirm() {
                        AppConfig.needHintNetState = false;
                        if (!isSecretVideo()) {
                            exoPlayer.setPlayWhenReady(true);
                            RxBus.getIntanceBus().post(new ExoplayerUIEvent(true));
                        }
                    }

                    @Override
                    public void onClickCancel() {
                    }
                });
                netHintDialog.show();
            }
        }
    }


    /**
     * Marks the fragment stopped, pauses the player and closes the popup and the network dialog.
     */
    @Override
    public void onStop() {
        super.onStop();
        isStop = true;
        popwindow.dismiss();

        if (exoPlayer != null) {
            Log.e(TAG + "Visi", "onstop" + getActivity().getClass().getName());
            exoPlayer.setPlayWhenReady(false);
        }
        if (netHintDialog != null) {
            netHintDialog.dismiss();
        }

    }


    /**
     * Stops the pending DURATION polling so that the handler no longer touches the player.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (handler != null) {
            handler.removeMessages(DURATION);
        }
        popwindow.dismiss();
    }


    public VideoBean.ResultBean getCurrentVideobean() {
        return mCurrentbean;
    }

    public void updateCurrentVideoInfo() {
    }


    /**
     * Fetches one video by id and adds it through addDatas. Any other code or error leaves the
     * pager unchanged.
     */
    private void getVideoDataVid(final int id) {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance().getVideoInfoByVid(userId, id).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean videoBean) throws Exception {
                        if (videoBean.getErrorcode().equals("00000:ok")) {
                            addDatas(videoBean.getResult());
                        } else if (videoBean.getErrorcode().equals("10007")) {
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Appends a batch. The first non-empty batch clamps the start index, so a position of 7 with 5
     * rows starts row 4.
     */
    private void addDatas(List<VideoBean.ResultBean> list) {
        videoPagerAdapter.addAll(list);
        if (isFirstTime && videoPagerAdapter.getDatas().size() > 0) {
            isFirstTime = false;
            // The first batch plays the item at the position passed in the launch intent, or the
            // last loaded item if that position is not loaded.
            currentPosition = Math.min(currentPosition, videoPagerAdapter.getDatas().size() - 1);
            mCurrentbean = videoPagerAdapter.getDatas().get(currentPosition);
            setMediaData(mCurrentbean);
        }
    }

    /**
     * Shows the network error image and stops all three loading indicators.
     */
    public void setDataError() {
        netErrorBg.setVisibility(View.VISIBLE);
        srl_hotspot.setRefreshing(false);
        mPb.setVisibility(View.GONE);
        iv_video_loading.setVisibility(View.GONE);
    }


    /**
     * Builds the purchase popup. Outside touches dismiss it, and each dismissal sets the window
     * alpha back to 1. Confirm sends a signed-out user to LoginActivity; for a signed-in user it
     * starts the purchase.
     */
    public void dialogShow() {
        Populayout = View.inflate(getContext(), R.layout.dialog_private_video, null);
        popwindow = new PopupWindow(Populayout);
        popwindow.setContentView(Populayout);
        popwindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popwindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popwindow.setFocusable(true);
        popwindow.setOutsideTouchable(true);
        popwindow.setOnDismissListener(new poponDismissListener());
        TextView tv_cancel = Populayout.findViewById(R.id.tv_cancel);
        TextView tv_determine = Populayout.findViewById(R.id.tv_determine);
        tv_money = Populayout.findViewById(R.id.tv_money);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popwindow.dismiss();
                CommonUtil.backgroundAlpaha(getActivity(), 1f);//0.0-1.0
                MobclickAgent.onEvent(getActivity(), "home_18");
            }
        });
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(getActivity(), "home_17");
                if (!ToolUtils.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                RequaetMount();
            }
        });
    }

    /**
     * Buys the current row with its vid, its owner's uidx and the device model. A message of "-1"
     * opens GooglePayActivity. Any other message is stored as the row's URL through
     * ToolUtils.getEnBase and replayed through setMediaData. The popup closes on every outcome.
     */
    @SuppressLint("CheckResult")
    public void RequaetMount() {
        int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.
                getInstance().payMoney(userId, mCurrentbean.getVid(), mCurrentbean.getUidx(), ToolUtils.getSystemModel())
                .subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {

                        if (baseBean.getErrorcode().equals("00000:ok")) {
                            if ("-1".equals(baseBean.getMessage())) {
                                ToastUtils.showToast(getActivity(), getString(R.string.money_insufficient));
                                GooglePayActivity.startActivity(getActivity(), 1);
                                MobclickAgent.onEvent(getActivity(), "home_20");
                            } else {
                                String url = baseBean.getMessage();
                                Log.e(TAG, "url" + url);
                                mCurrentbean.setVideoUrl(ToolUtils.getEnBase(url));
                                setMediaData(mCurrentbean);
                            }

                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.google_pay_net_fail));
                        }
                        popwindow.dismiss();
                        CommonUtil.backgroundAlpaha(getActivity(), 1f);//0.0-1.0

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        popwindow.dismiss();
                        CommonUtil.backgroundAlpaha(getActivity(), 1f);//0.0-1.0
                    }
                });
    }

    /**
     * Restores full window brightness whenever the popup closes.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            CommonUtil.backgroundAlpaha(getActivity(), 1f);//0.0-1.0
        }

    }

    /**
     * For DURATION it polls once a second until the position passes half the duration, then starts
     * the current page's guide animation. With a 20,000 ms clip that is any position above 10,000
     * ms.
     */
    @SuppressLint("HandlerLeak")
    private MyHandler handler = new MyHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DURATION: {
                    long duration = exoPlayer.getDuration();
                    long position = exoPlayer.getCurrentPosition();
                    if (duration > 0 && position > duration / 2) {
                        handler.removeMessages(DURATION);
                        guidedAnimation();
                    } else {
                        handler.sendEmptyMessageDelayed(DURATION, 1000);
                    }
                }
                break;
                case DURATION_FOLLOW_SHOT: {

                    long duration = exoPlayer.getDuration();
                    long position = exoPlayer.getCurrentPosition();
                    if (duration > 0 && position > duration / 2) {
                        handler.removeMessages(DURATION_FOLLOW_SHOT);
                        guidedFollowShotAnimation();
                    } else {
                        handler.sendEmptyMessageDelayed(DURATION_FOLLOW_SHOT, 1000);
                    }
                }
                break;
            }
        }
    };

    /**
     * Holds the activity only through a WeakReference; its own handleMessage does nothing beyond
     * checking that reference.
     */
    static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            this.mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivityReference.get() == null) {
                return;
            }
        }
    }

}
