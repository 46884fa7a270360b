/*
 * Runs one page of a swipeable video feed. It binds the overlay controls that sit over a shared
 * player view. It shows the video's author, counts, description, music and anchor state, and it
 * turns taps into network calls for likes, step-ons, follows, comments, reports, privacy changes
 * and deletion. The video arrives through onPageSelect and the player view through setExoPlayer,
 * which then runs initBaseData and initData; initView only fills the overlay when currentVideo is
 * already set. Sharing and the follow-shot flow download the video or its audio with
 * DownloadProgressUtils, optionally re-encode it through NvsStreamingContext or NvsPTConvertor,
 * and then hand the file to a share helper or to RecordActivity. RxBus events link the page to its
 * host and dialogs, and guard flags such as isLikeEnable, stepon, isHasClickJump and facebook
 * block re-entry while a request or download is running and are reset in its callbacks.
 */
package com.norsanex.mokavideo.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.ChallengeDetailActivity;
import com.norsanex.mokavideo.activity.FollowDetailActivity;
import com.norsanex.mokavideo.activity.HeelVideoActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.activity.RecordActivity;
import com.norsanex.mokavideo.activity.VideoActivity;
import com.norsanex.mokavideo.activity.ViewAuthorityActivity;
import com.norsanex.mokavideo.activity.WebviewActivity;
import com.norsanex.mokavideo.base.BaseVideoFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.DetailsPageBanner;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.bean.SignBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.common.SimpleConvertorCallBack;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.dialog.CommentDialog;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.dialog.VideoCommentDialog;
import com.norsanex.mokavideo.dialog.VideoShareDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.rxbus.event.ChangeCommentEvent;
import com.norsanex.mokavideo.rxbus.event.DialogEvent;
import com.norsanex.mokavideo.rxbus.event.ExoplayerEvent;
import com.norsanex.mokavideo.rxbus.event.ExoplayerUIEvent;
import com.norsanex.mokavideo.rxbus.event.InkEvent;
import com.norsanex.mokavideo.rxbus.event.PopwEvent;
import com.norsanex.mokavideo.rxbus.event.ProgressEvent;
import com.norsanex.mokavideo.rxbus.event.ScrollToFollowDetailEvent;
import com.norsanex.mokavideo.rxbus.event.UpdateFollowEvent;
import com.norsanex.mokavideo.session.action.AVChatAction;
import com.norsanex.mokavideo.session.action.AVChatType;
import com.norsanex.mokavideo.utils.AnimUtils;
import com.norsanex.mokavideo.utils.DialogProgress;
import com.norsanex.mokavideo.utils.DownloadProgressUtils;
import com.norsanex.mokavideo.utils.FaceBookShareUtils;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mokavideo.utils.IdViewListener;
import com.norsanex.mokavideo.utils.InitView;
import com.norsanex.mokavideo.utils.InputMethodManagerUtils;
import com.norsanex.mokavideo.utils.InsShareUtils;
import com.norsanex.mokavideo.utils.MyTextView;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.TextViewUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.utils.TranslateUtil;
import com.norsanex.mokavideo.widget.CircleImageView;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.norsanex.mokavideo.widget.ResizableImageView;
import com.norsanex.mokavideo.widget.magnify.LikeStarView;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.FileUtil;
import com.norsanex.mutils.ITranslateUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.UrlInfoUtils;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.norsanex.mutils.rxbus.RxBus;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsColor;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.veltatix.passthrough.NvsPTConvertor;
import com.veltatix.passthrough.NvsRateControlRegion;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.zhihu.matisse.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subscribers.DefaultSubscriber;
import io.reactivex.subscribers.ResourceSubscriber;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

import okhttp3.ResponseBody;

import pl.droidsonroids.gif.GifImageView;

/**
 * Also acts as an ExoPlayer Player.EventListener, whose callbacks here are empty or only log, and
 * as the NvsStreamingContext.CompileCallback that downloadVideo registers, so a finished watermark
 * compile ends in saveFile.
 */
public class VideoFragment extends BaseVideoFragment implements Player.EventListener, NvsStreamingContext.CompileCallback {
    /**
     * Background image used when the video's imgScale is above 0.6; initBaseData hides it
     * otherwise, and showSimplePlayer hides it once the player is shown.
     */
    @BindView(R.id.iv_home_hotspot_video_bg)
    ResizableImageView ivHomeHotspotVideoBg;
    /**
     * Background image used when imgScale is 0.6 or less; only one of the two background views
     * stays visible for a given video.
     */
    @BindView(R.id.iv_home_hotspot_video_bg_2)
    ImageView ivHomeHotspotVideoBg2;//图片背景
    @BindView(R.id.iv_home_hotspot_head)
    CircleImageView ivHomeHotspotHead;
    /**
     * Follow button; showData and updateFocus show it only when the viewer is not the author and
     * has not followed yet, and startFollowAnim fades it out after a successful follow.
     */
    @BindView(R.id.iv_home_hotspot_focus)
    ImageView ivHomeHotspotFocus;
    /**
     * Only appears during startFollowAnim, where it fades and spins in, then shrinks and fades
     * out, and is hidden again when the animation ends.
     */
    @BindView(R.id.iv_home_hotspot_follow_finish)
    ImageView ivHomeHotspotFollowFinish;
    @BindView(R.id.tv_home_hotspot_name)
    TextView tvHomeHotspotName;
    @BindView(R.id.ll_home_hotspot_music_nmae)
    LinearLayout ll_home_hotspot_music_nmae;
    @BindView(R.id.tv_home_hotspot_music_nmae)
    MyTextView tv_home_hotspot_music_nmae;
    /**
     * Holds either a static like or not-like icon or the frame animation that startLikeAnim plays;
     * code that casts its drawable to AnimationDrawable relies on the animation resource having
     * just been set.
     */
    @BindView(R.id.iv_home_hotspot_like)
    GifImageView ivHomeHotspotLike;
    @BindView(R.id.iv_home_hotspot_at_user)
    ImageView ivHomeHotspotAtUser;
    @BindView(R.id.iv_home_hotspot_comment)
    ImageView ivHomeHotspotComment;
    @BindView(R.id.iv_home_hotspot_share)
    ImageView ivHomeHotspotShare;
    /**
     * Like count; updateGood writes an optimistic value here before the server answers and
     * rewrites it from currentVideo.getGoodNum() afterwards.
     */
    @BindView(R.id.tv_home_hotspot_like_count)
    NumberTextView tvHomeHotspotLikeCount;
    @BindView(R.id.tv_home_hotspot_comment_count)
    NumberTextView tvHomeHotspotCommentCount;
    @BindView(R.id.tv_home_hotspot_share_count)
    NumberTextView tvHomeHotspotShareCount;
    @BindView(R.id.tv_home_hotspot_challenge)
    TextView tvHomeHotspotChallenge;
    @BindView(R.id.ll_home_hotspot_challenge)
    LinearLayout llHomeHotspotChallenge;
    @BindView(R.id.ll_home_hotspot_challenges)
    LinearLayout llHomeHotspotChallenges;
    @BindView(R.id.ll_home_hotspot_content)
    LinearLayout llHomeHotspotContent;
    @BindView(R.id.tv_home_hotspot_content)
    TextView tvHomeHotspotContent;
    @BindView(R.id.ll_home_hotspot_comment)
    LinearLayout llHomeHotspotComment;
    /**
     * Start icon whose visibility doubles as the play state: the single-tap handler treats GONE as
     * playing and VISIBLE as paused, and the host can change it through ExoplayerUIEvent.
     */
    @BindView(R.id.iv_home_hotspot_start)
    ImageView ivHomeHotspotStart;
    @BindView(R.id.iv_hot_video)
    ImageView ivHotVideo;
    /**
     * Sign-in entry; initView hides it whenever the host activity is not MainActivity.
     */
    @BindView(R.id.iv_sign_in)
    ImageView mIvSignIn;
    @BindView(R.id.iv_small_coin)
    ImageView mIvSmallCoin;
    @BindView(R.id.tv_get_coin)
    TextView mTvGetCoin;
    @BindView(R.id.rl_coin)
    RelativeLayout mRlCoin;
    /**
     * Inline comment field that mirrors CommentDialog: the dialog starts from this text and writes
     * its text back here on dismiss.
     */
    @BindView(R.id.et_home_hotspot_comment)
    EditText etHomeHotspotComment;
    @BindView(R.id.iv_hotspot_follow)
    ImageView mIvHotspotFollow;
    @BindView(R.id.iv_hotspot_more)
    ImageView mIvHotspotMore;
    /**
     * Translate and source buttons are toggled as a pair by updateVideoNameView, so only one of
     * them is visible for a non-empty description.
     */
    @BindView(R.id.tv_translate)
    TextView tvTranslate;
    @BindView(R.id.tv_source)
    TextView tvSource;
    /**
     * Created on the first tap of the comment icon and then reused, so it keeps the mCommentId and
     * mAtUidxNickName values from that first creation.
     */
    private VideoCommentDialog videoCommentDialog;
    /**
     * Cleared when a like request starts and set back in both the success and error callbacks of
     * updateGood, so at most one like request is in flight per page.
     */
    private boolean isLikeEnable = true;
    private boolean isStart = false;
    /**
     * Built lazily by showCommentDialog and reused; its dismiss listener copies the typed text
     * back into etHomeHotspotComment.
     */
    private CommentDialog commentDialog;
    /**
     * Comment id to open; -1 means none. onStart overwrites it from the "alertComment" argument,
     * and Bundle.getInt yields 0 when that key is absent from a non-null bundle.
     */
    private int mCommentId = -1;
    /**
     * Mention list in "uidx-nickname" form, comma-joined for several friends, e.g. "12-a,34-b";
     * filled from arguments in onStart or from the friend picker result 777.
     */
    private String mAtUidxNickName = "";
    /**
     * Created in beforeInitView, replaced by RecordUtil's list on result 777, handed back to
     * RecordUtil when the comment icon is tapped, and set to null in onDestroyView.
     */
    private List<FollowBean> selectFriendList;
    private AnimationDrawable animationDrawable;
    /**
     * Share link prefix from UrlInfoUtils; the share cases append the video id and, for one case,
     * "&stype=1".
     */
    private String shareVideoUrl;
    /**
     * Facebook SDK callback manager created in initData and fed every result with request code 273
     * in activityResult.
     */
    private CallbackManager callBackManager;
    private boolean isPause;

    /**
     * The video shown on this page. Callbacks update counts and flags on the very object passed to
     * onPageSelect, so whoever else holds that object sees the new values.
     */
    public VideoBean.ResultBean currentVideo;

    /**
     * Player view supplied by setExoPlayer and inserted at index 0 of mRootView; onDestroy removes
     * it if it is still a direct child.
     */
    private SimpleExoPlayerView exoPlayerView;
    /**
     * Built by downloadVideo as Contact.VIDEO_DOWNLOAD_FILE_PATH plus getVideoPath, e.g.
     * "12abc.mp4"; shareFaceBook and saveFile both read it, so a download must set it first.
     */
    private String mVideoFilePath;//下载后的本地视频路径
    /**
     * Set in onStop and consumed by activityResult for request code 1212, where it is cleared
     * after one share is counted.
     */
    private boolean isGotoline;//去过行的页面的状态
    /**
     * True between onResume and onPause; fileConvert only opens RecordActivity when the page is
     * still resumed at the end of conversion.
     */
    private boolean isShow;//判断用户当前这个页面是否存在
    private DialogProgress mDialogProgress;
    /**
     * Shared streaming context, fetched or initialised with the license file on the first
     * downloadVideo call and then used by addWaterPIc and addWhiteBackground.
     */
    private NvsStreamingContext mStreamingContext;
    /**
     * Updated from ProgressEvent with state 2. While false, the download share cases and the
     * follow-shot flow refuse to start with a please-wait toast, and onPause does not stop the
     * context.
     */
    private boolean isNvsStreamingContextClose = true;
    private NvsPTConvertor mNvsPTConvertor;
    /**
     * Target of audio extraction, Contact.DOWNLOAD_MUSIC + uidx + vid + ".m4a"; for uidx 12 and
     * vid 345 the name is "12345.m4a". gotoGetMusic must set it before fileConvert or the cancel
     * handler read it.
     */
    private String mConvertMusicPath;//转换后的音频
    /**
     * Blocks a second signIn request while the first is pending; both signIn callbacks clear it.
     */
    private boolean hasClickSign;
    /**
     * Content view inflated together with signDialog; later alertSignIn calls find the same child
     * views in it and update them instead of inflating again.
     */
    private View dialogView;
    /**
     * Sign-in dialog built on the first successful status request and reused afterwards;
     * alertSignIn returns early while it is showing.
     */
    private AlertDialog signDialog;
    private DefaultSubscriber<Long> defaultSubscriber;
    /**
     * Reset to 0 when a download is cancelled or fails, and read after a download or compile
     * finishes to pick between shareFaceBook and a plain success toast.
     */
    private int facebook = 0;  //设置是否为facebook分享，1为facebook分享

    private ResourceSubscriber<Integer> subscriber;
    /**
     * Inflated from the ViewStub on first use and kept, because a ViewStub can only be inflated
     * once and is gone from the tree afterwards.
     */
    private View followShotAnim;//关注和拍摄按钮的新手引导动画
    /**
     * Set by onPageSelect; true makes the comment bar llHomeHotspotComment visible and false hides
     * it, in both initView and showData.
     */
    private boolean isGone;
    /**
     * List dialog from moreInfo; any item click dismisses it.
     */
    private AlertDialog mInfoDialog;
    private boolean playerStatus;
    /**
     * Uptime in milliseconds of the background tap that opened the current 500 ms double-tap
     * window.
     */
    private long lastClickTime;
    /**
     * Last value passed to setUserVisibleHint; RxBus comment updates and onResume only act on the
     * page when it is true.
     */
    private boolean isVisibleToUser;
    @BindView(R.id.float_img)
    ImageView floatImg; //当界面显示时，悬浮窗中要显示的图标
    @BindView(R.id.float_view)
    View floatView;  //显示在显示界面的浮动图标
    /**
     * Full-screen progress shown while a downloaded video is watermarked and squared for the share
     * case that uses InkEvent; dismissed when addWhiteBackground finishes compiling.
     */
    private DialogCircleProgress dialogCircleProgress;
    @BindView(R.id.ll_address)
    LinearLayout ll_address;
    @BindView(R.id.ll_nolike)   //按钮踩的ll
            LinearLayout ll_nolike;
    @BindView(R.id.ll_money)    //押金的ll
            LinearLayout ll_money;
    @BindView(R.id.tv_address)  //位置
            TextView tv_address;
    @BindView(R.id.tv_nolike)   //踩的个数
            TextView tv_nolike;
    @BindView(R.id.iv_nolike)     //踩的按钮
            ImageView iv_nolike;
    @BindView(R.id.tv_money)    //押金的个数
            TextView tv_money;
    @BindView(R.id.iv_playbar_image)//播放条的动画
            TextView iv_playbar_image;

    @BindView(R.id.iv_anchor)   //主播的按钮
            ImageView iv_anchor;

    @BindView(R.id.tv_ancher_online)  //判断主播是否在线
            TextView tv_ancher_online;

    @BindView(R.id.internal_circle) //双击赞新功能提示：内部圆圈
            View internal_circle;

    @BindView(R.id.tv_double_click) //双击赞新功能提示：文字
            View tv_double_click;

    @BindView(R.id.foreign_circle) //双击赞新功能提示：外部圆圈..
            View foreignCircle;
    private boolean isShowDialog;
    /**
     * Makes the gift icon in addPlayCount appear at most once per visibility period;
     * setUserVisibleHint resets it on every visibility change.
     */
    private boolean alreadyShowed;
    /**
     * Guard like isLikeEnable for addstepOn: cleared before the request and set back in both
     * callbacks.
     */
    private boolean stepon = true;
    @BindView(R.id.tv_statle)      //判断是否在线
            TextView tv_statle;
    private long mStartLookTime;
    private long mEndLookTime;
    /**
     * Set by gotoJudgeLogin to block a second follow-shot start, and reset on every exit: login
     * redirect, busy context, cancel, download error and each RecordActivity launch.
     */
    private boolean isHasClickJump;//是否跳转到录制页面
    /**
     * Request code for ViewAuthorityActivity; onActivityResult checks it together with RESULT_OK.
     */
    private final int VIEWUTHO = 291;

    /**
     * Reset to 0 whenever the page becomes hidden, so the gift check in addPlayCount counts plays
     * within one visit only.
     */
    private int playCount;//播放的次数

    private Disposable subscribe;

    /**
     * Translator used by translateVideoDes; created in initView before any early return.
     */
    private ITranslateUtil translateUtil;

    /**
     * Lazily creates one DialogProgress shared by the video and song downloads; each caller
     * reconfigures it with setContext and a new cancel listener before use.
     */
    private DialogProgress getDialogProgress() {
        if (mDialogProgress == null) {
            mDialogProgress = new DialogProgress();
        }
        return mDialogProgress;
    }

    /**
     * Fills the overlay only when onPageSelect has already provided a video; with currentVideo
     * null everything except the translator setup is skipped.
     */
    @Override
    protected void initView(View inflate) {
        translateUtil = new TranslateUtil();
        if (currentVideo == null) {
            return;
        }
        // isGone true shows the comment bar, false hides it; showData repeats the same rule.
        if (isGone) {
            llHomeHotspotComment.setVisibility(View.VISIBLE);
        } else {
            llHomeHotspotComment.setVisibility(View.GONE);
        }
        // Sign-in is offered only inside MainActivity; other hosts hide the button.
        if (!(getActivity() instanceof MainActivity)) {
            mIvSignIn.setVisibility(View.GONE);
        }
        // initBaseData sets backgrounds, counts and the paid/step-on rows; showData then sets
        // author, follow state, description, music and anchor state.
        initBaseData();
        showData();
        // The coin container is made visible on every initView, whatever the login state.
        mRlCoin.setVisibility(View.VISIBLE);

        //显示签到页面
        initSignIn();

    }

    /**
     * @Description 显示签到页面
     */
    private void initSignIn() {
        // Guests get no automatic sign-in prompt.
        if (!ToolUtils.isLogin(getActivity())) {
            return;
        }

        // alertSignIn stores today's date as "SignTime" in yyyyMMdd form before asking the server,
        // so comparing the two strings limits the automatic prompt to once per calendar day.
        SPUtil sp = SPUtil.getInstance(getActivity());
        String signTime = sp.getString("SignTime");
        String curTime = TimeUtils.getCurTimeString(new SimpleDateFormat("yyyyMMdd"));

        if (!curTime.equals(signTime)) {
            alertSignIn(true);
        }
    }


    /**
     * Called from setExoPlayer. It refreshes the overlay, reads the share link prefix, registers
     * three RxBus subscriptions keyed by this fragment (dropped in onDestroy), and creates the
     * Facebook callback manager.
     */
    private void initData() {
        showData();

        shareData();

        RxBus intanceBus = RxBus.getIntanceBus();
        // Comment count changes from elsewhere are applied only to the page the user is looking
        // at.
        Disposable subscribe1 = intanceBus.doSubscribe(ChangeCommentEvent.class, new Consumer<ChangeCommentEvent>() {
            @Override
            public void accept(ChangeCommentEvent event) throws Exception {
                if (isVisibleToUser) {
                    currentVideo.setCNum(currentVideo.getCNum());
                    tvHomeHotspotCommentCount.setText(currentVideo.getCNum() + "");
                }
            }
        });
        intanceBus.addSubscription(this, subscribe1);
        // Lets the host hide or show the start icon directly, which also changes how the next
        // single tap toggles playback.
        Disposable subscribe3 = intanceBus.doSubscribe(ExoplayerUIEvent.class, new Consumer<ExoplayerUIEvent>() {
            @Override
            public void accept(ExoplayerUIEvent s) throws Exception {
                if (s.isHideButton()) {
                    ivHomeHotspotStart.setVisibility(View.GONE);
                } else {
                    ivHomeHotspotStart.setVisibility(View.VISIBLE);
                }
            }
        });
        intanceBus.addSubscription(this, subscribe3);

        // Only ProgressEvent state 2 carries the busy flag of the streaming context; other states
        // are ignored here.
        Disposable subscribe4 = intanceBus.doSubscribe(ProgressEvent.class, new Consumer<ProgressEvent>() {

            @Override
            public void accept(ProgressEvent progressEvent) throws Exception {
                if (progressEvent.getState() == 2) {
                    isNvsStreamingContextClose = progressEvent.getIsNvsStreamingContextClose();
                }
            }
        });
        intanceBus.addSubscription(this, subscribe4);

        // Must exist before activityResult receives request 273, which passes results to it.
        callBackManager = FaceBookShareUtils.initCallbackManager(getActivity());
    }

    /**
     * Chooses which background view shows the cover, blurs the cover when there is no playable
     * URL, and fills the counts and paid/step-on rows.
     */
    private void initBaseData() {

        String headImg = ToolUtils.getBase(currentVideo.getVideoPicUrl());
        // A missing scale is stored as "0" so parseFloat cannot fail; such videos take the
        // tall-image branch.
        if (TextUtils.isEmpty(currentVideo.getImgScale())) {
            currentVideo.setImgScale("0");
        }
        float imgScale = Float.parseFloat(currentVideo.getImgScale());
        // Threshold 0.6 decides the view: a scale of 0.5 uses ivHomeHotspotVideoBg2 and hides the
        // other, while 0.75 uses ivHomeHotspotVideoBg.
        if (imgScale <= 0.6) {
            //长图
            ivHomeHotspotVideoBg.setVisibility(View.GONE);
            // An empty base video URL means nothing can play, so the cover is blurred with
            // BlurTransformation radius 25 and sampling 3; otherwise the plain cover is shown.
            if ("".equals(ToolUtils.getBase(currentVideo.getVideoUrl()))) {
                GlideApp.with(getActivity()).load(headImg).placeholder(R.drawable.pic_placeholder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(ivHomeHotspotVideoBg2);
            } else {
                GlideApp.with(getActivity()).load(headImg).placeholder(R.drawable.pic_placeholder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(ivHomeHotspotVideoBg2);
            }

        } else {
            ivHomeHotspotVideoBg2.setVisibility(View.GONE);
            if ("".equals(ToolUtils.getBase(currentVideo.getVideoUrl()))) {
                GlideApp.with(getActivity()).load(headImg).placeholder(R.drawable.pic_placeholder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).apply(RequestOptions.bitmapTransform(new BlurTransformation(25, 3))).into(ivHomeHotspotVideoBg);
            } else {
                GlideApp.with(getActivity()).load(headImg).placeholder(R.drawable.pic_placeholder).dontAnimate().diskCacheStrategy(DiskCacheStrategy.DATA).into(ivHomeHotspotVideoBg);
            }


        }
        // Counts are shown as raw integers from the bean; updateGood, addShare and addComment
        // later rewrite them after server confirmation.
        tvHomeHotspotLikeCount.setText(String.valueOf(currentVideo.getGoodNum()));
        tvHomeHotspotCommentCount.setText(String.valueOf(currentVideo.getCNum()));
        tvHomeHotspotShareCount.setText(String.valueOf(currentVideo.getsNum()));
        tv_nolike.setText(currentVideo.getStampnums() + "");
        // Privacy value 1 hides the step-on, address and money rows together; any other value
        // shows them and fills money, city and step-on state.
        if (currentVideo.getPrivacy() == 1) {
            ll_nolike.setVisibility(View.GONE);
            ll_address.setVisibility(View.GONE);
            ll_money.setVisibility(View.GONE);
        } else {
            ll_nolike.setVisibility(View.VISIBLE);
            ll_address.setVisibility(View.VISIBLE);
            ll_money.setVisibility(View.VISIBLE);
            tv_money.setText(currentVideo.getPaymoney() + "");
            // An empty city string hides just the address row; a null city would throw here.
            if (currentVideo.getUsercity().equals("")) {
                ll_address.setVisibility(View.GONE);
            } else {
                tv_address.setText(currentVideo.getUsercity());
            }


            // Step-on icon reflects isStamp: 0 shows the unselected icon, anything else the
            // selected one.
            if (currentVideo.getIsStamp() == 0) {
                iv_nolike.setImageResource(R.drawable.no_like_noselect);
            } else {
                iv_nolike.setImageResource(R.drawable.no_like_select);
            }
        }
    }

    /**
     * Runs before views exist, so selectFriendList is never null while the page is alive.
     */
    @Override
    protected void beforeInitView() {
        selectFriendList = new ArrayList<>();
    }

    @Override
    protected void initViewCreate() {
        Log.d("BaseVideoFragment", "createSystem.currentTimeMillis():" + System.currentTimeMillis());
    }

    /**
     * Only stores the arguments; nothing on screen changes until initView or setExoPlayer uses
     * them.
     */
    @Override
    public void onPageSelect(VideoBean.ResultBean currentVideo, boolean isGone, boolean isPause) {
        super.onPageSelect(currentVideo, isGone, isPause);
        this.isPause = isPause;
        this.currentVideo = currentVideo;
        this.isGone = isGone;

    }


    /**
     * The prefix is combined with the video id by the share cases, e.g. prefix + "345" for vid
     * 345.
     */
    private void shareData() {
        shareVideoUrl = UrlInfoUtils.getShareVideoUrl(getActivity()) ;
    }


    /**
     * 视频分享到facebook
     */
    private void shareFaceBook() {
        // Shares the local file at mVideoFilePath through FaceBookShareUtils, so it is only called
        // after downloadVideo or saveFile has produced that file.
        String videoPic = currentVideo.getVideoPicUrl();
        videoPic = ToolUtils.getBase(videoPic);
        FaceBookShareUtils.share(getActivity(), facebookCallback, mVideoFilePath, 0);
    }

    /**
     * Success is silent; cancel and error only show toasts, and the share count is updated
     * elsewhere through activityResult.
     */
    FacebookCallback facebookCallback = new FacebookCallback<Sharer.Result>() {
        @Override
        public void onSuccess(Sharer.Result result) {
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
     * Reports a share to the server with a channel code (10 from the Facebook result, 11 from
     * request 1212, 12 from the system share) and the MD5 of a device UUID; the local count rises
     * by one only on "00000:ok".
     */
    private void addShare(int video) {
        int uid_idx = SPUtil.getInstance(getActivity()).getInt("user_id");
        String uuid = ToolUtils.getUniUUID();
        uuid = ToolUtils.stringToMD5(uuid);
        // The last observeOn decides where the consumers run, so the result lands on the main
        // thread and can touch the views.
        RetrofitFactory.getInstance()
                .addShare(uid_idx, currentVideo.getVid(), uuid, video)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            currentVideo.setsNum((currentVideo.getsNum() + 1));
                            tvHomeHotspotShareCount.setText(String.valueOf(currentVideo.getsNum()));
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Network errors are ignored; the share count simply stays unchanged.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    /**
     * Downloads a video to a local file and decides the next step. addWater means the file is
     * watermarked locally by addWaterPIc, isDevideVoice means its audio is extracted by
     * fileConvert, and otherwise the file is shared or announced directly. An existing local copy
     * skips the download entirely.
     */
    private void downloadVideo(final String url, final boolean addWater, final int uidx, final boolean isDevideVoice) {
        // The context is obtained once: the existing instance if any, else one initialised with
        // the license file.
        if (mStreamingContext == null) {
            mStreamingContext = NvsStreamingContext.getInstance();
            if (mStreamingContext == null) {
                mStreamingContext = NvsStreamingContext.init(getActivity(), Contact.LICENSE_FILE_PATH);
            }
        }
        // For url "a/b/abc.mp4" and uidx 12 this yields "12abc.mp4" under the download folder.
        String videoPath = getVideoPath(url, uidx);
        mVideoFilePath = Contact.VIDEO_DOWNLOAD_FILE_PATH + videoPath;//原始视频路径
        // Registers this fragment so a later addWaterPIc compile ends in onCompileFinished and
        // saveFile.
        mStreamingContext.setCompileCallback(this);

        final File file;
        // Audio extraction always writes to Contact.OLD_VIDEO and deletes the old copy first, so
        // the exists check below fails and a fresh download always starts.
        if (isDevideVoice) {
            file = new File(Contact.OLD_VIDEO);
            if (file.exists()) {
                file.delete();
            }
        } else {
            file = new File(mVideoFilePath);
        }
        // A cached file skips the download: if a share step has subscribed under this video URL it
        // receives the path through InkEvent, otherwise the Facebook share or an already-exists
        // toast follows.
        if (file.exists()) {
            if (RxBus.getIntanceBus().hasObserve(currentVideo.getVideoUrl())) {
                RxBus.getIntanceBus().post(new InkEvent(mVideoFilePath));
            } else {

            if (facebook == 1) {
                shareFaceBook();
            } else {
                ToastUtils.showToast(getActivity(), getString(R.string.video_detail_share_text_success_exist));
            }
            }


        } else {
            // The dialog title tells whether music or a video is being fetched.
            String dialog_titles;
            if (isDevideVoice) {
                dialog_titles = getString(R.string.music_dialog_title_text);
            } else {
                dialog_titles = getString(R.string.videos_dialog_title_text);
            }
            getDialogProgress().setContext(getActivity(), dialog_titles, getString(R.string.dialog_content_text)).ProgressDialog();
            if (isDevideVoice) {
                // The cache folder and an empty target file are created before writing;
                // IOExceptions are only printed, and the download still starts.
                try {
                    File file1 = new File(Contact.RECORD_CACHE);
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {

                try {
                    File file1 = new File(Contact.RECORD_CACHE);
                    if (!file1.exists()) {
                        file1.mkdirs();
                    }
                    FileUtil.generateFileDir(Contact.VIDEO_DOWNLOAD_FILE_PATH);
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }


            }

            // Cancelling stops the writer, deletes the partial file and any converted audio, drops
            // the InkEvent subscription for this video, and clears isHasClickJump and facebook so
            // a new attempt can start.
            getDialogProgress().setCancelClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    // DownloadProgressUtils is a singleton, so the cancel flag and listener set
                    // here are shared with every other download.
                    DownloadProgressUtils.getInstance().setCancelDownload(true);
                    file.delete();
                    RxBus.getIntanceBus().unSubscribe(currentVideo.getVideoUrl());
                    if (!TextUtils.isEmpty(mConvertMusicPath) && new File(mConvertMusicPath).exists()) {
                        new File(mConvertMusicPath).delete();
                    }
                    isHasClickJump = false;
                    dialogInterface.dismiss();
                    facebook = 0;
                }

            });
            // Replaces the single global listener; onDestroy sets it back to null so finished
            // downloads no longer reach this fragment.
            DownloadProgressUtils.getInstance().setListener(new DownloadProgressUtils.OnDownloadListener() {
                @Override
                public void onDownloadingProgress(final int progress, final int max) {
                    getDialogProgress().setProgress(progress);

                }

                // onFinish may arrive off the main thread, so every branch switches to the UI
                // thread before touching views or starting the next step.
                @Override
                public void onFinish() {
                    // Watermarking is needed because no server watermarked copy exists; the circle
                    // progress shows only when a share step listens on this video URL, and it
                    // stays open through the square-frame compile.
                    if (addWater) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // hasObserve checks whether the InkEvent subscription registered
                                // in the share dialog still exists for this video URL.
                                if (RxBus.getIntanceBus().hasObserve(currentVideo.getVideoUrl())) {
                                    dialogCircleProgress = new DialogCircleProgress(getActivity());
                                    InitDialog.setDialogMatchParent(dialogCircleProgress);
                                    dialogCircleProgress.show();
                                }
                                // Compiles the watermarked copy to Contact.COMPILE_VIDEO; saveFile
                                // later copies it over mVideoFilePath.
                                addWaterPIc(file, uidx);
                            }
                        });

                    } else {
                        // Plain video download: route to the InkEvent listener or finish the share
                        // or toast, then ask the system to index the file.
                        if (!isDevideVoice) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {


                                        // When a listener exists it gets the path and no toast is
                                        // shown; the square-frame step takes over.
                                        if (RxBus.getIntanceBus().hasObserve(currentVideo.getVideoUrl())) {
                                            RxBus.getIntanceBus().post(new InkEvent(mVideoFilePath));
                                        } else {

                                    if (facebook == 1) {
                                        shareFaceBook();
                                    } else {

                                        ToastUtils.showToast(getActivity(), getString(R.string.video_detail_share_text_download_succeed));
                                    }

                                        }
                                    //通知系统更新视频
                                    SingletonUtils.getInstance().updatePhoto(getActivity(), mVideoFilePath);
                                }
                            });


                        } else {
                            // Audio branch: the file in Contact.OLD_VIDEO is converted into
                            // mConvertMusicPath.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    fileConvert();
                                }
                            });

                        }
                    }
                    //mVideoFilePath 为原始视频路径
                }
            });

            // Completion is driven by the DownloadProgressUtils listener above, not by this
            // subscriber, so the success consumer is empty.
            RetrofitFactory.getInstance()
                    .downloadFile(url)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .doOnNext(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            DownloadProgressUtils.getInstance().writeResponseBodyToDisk(responseBody, file);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody s) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        // On failure the partial file is removed, the dialog progress is pushed to
                        // 100, the InkEvent subscription is dropped, the flags are reset, and a
                        // save-failed toast is shown.
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            file.delete();
                            getDialogProgress().setProgress(100);
                            RxBus.getIntanceBus().unSubscribe(currentVideo.getVideoUrl());
                            isHasClickJump = false;
                            facebook = 0;
                            ToastUtils.showToast(getActivity(), getString(R.string.save_fail));
                        }
                    });
        }
    }

    /**
     * Builds a local file name from the uidx and the last path segment of the URL. For
     * "a/b/abc.mp4" and uidx 12 the extension is ".mp4", the segment after the last '/' is "abc",
     * and the result is "12abc.mp4". The URL must contain a '.' or substring receives -1 and
     * throws.
     */
    private String getVideoPath(String url, int uidx) {
        String substring = url.substring(url.lastIndexOf('.'));
        substring = uidx + url.substring(0, url.length() - substring.length()).substring(url.lastIndexOf('/') + 1) + substring;
        return substring;
    }

    /**
     * Re-encodes a downloaded video into a 540 by 540 square at 30 fps with 44100 Hz stereo audio.
     * It applies a packaged timeline effect from the app assets over the whole clip, writes the
     * result under Contact.DOWNLOAD_INS_VIDEO with the same file name, and hands the result to
     * InsShareUtils.
     */
    private void addWhiteBackground(final String videopath) {

        // The progress dialog may already be showing from the download step; it is created and
        // shown here only if needed.
        if (dialogCircleProgress == null) {
            dialogCircleProgress = new DialogCircleProgress(getActivity());
            InitDialog.setDialogMatchParent(dialogCircleProgress);
        }
        if (!dialogCircleProgress.isShowing()) {
            dialogCircleProgress.show();
        }
        NvsVideoResolution nvsVideoResolution = new NvsVideoResolution();
        nvsVideoResolution.imageWidth = 540;
        nvsVideoResolution.imageHeight = 540;
        nvsVideoResolution.imagePAR = new NvsRational(1, 1);
        NvsRational nvsRational = new NvsRational(30, 1);
        NvsAudioResolution nvsAudioResolution = new NvsAudioResolution();
        nvsAudioResolution.sampleRate = 44100;
        nvsAudioResolution.channelCount = 2;
        NvsTimeline nvsTimeline = mStreamingContext.createTimeline(nvsVideoResolution, nvsRational, nvsAudioResolution);

        NvsVideoTrack nvsVideoTrack = nvsTimeline.appendVideoTrack();
        nvsVideoTrack.appendClip(videopath);
        StringBuilder stringBuilder = new StringBuilder();
        // installAssetPackage writes the installed package id into stringBuilder, which
        // addPackagedTimelineVideoFx uses next.
        mStreamingContext.getAssetPackageManager().installAssetPackage("assets:/0E3BA027-E75A-4DB5-905E-C77A7A150D49.videofx", "assets:/0E3BA027-E75A-4DB5-905E-C77A7A150D49.lic", 0, true, stringBuilder);
        // The effect spans from 0 to the timeline duration, so it covers the entire clip.
        nvsTimeline.addPackagedTimelineVideoFx(0, nvsTimeline.getDuration(), stringBuilder.toString());


        // Strips the download folder so the square copy keeps the same name, e.g. "12abc.mp4",
        // which case 14 later looks up as a cached result.
        String fileName = videopath.replace(Contact.VIDEO_DOWNLOAD_FILE_PATH, "");
        FileUtils.createOrExistsDir(Contact.DOWNLOAD_INS_VIDEO);
        final String inkVideoPath = Contact.DOWNLOAD_INS_VIDEO + fileName;
        mStreamingContext.compileTimeline(nvsTimeline, 0, nvsTimeline.getDuration(), inkVideoPath, 256, 1, 0);
        mStreamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
                                                 @Override
                                                 public void onCompileProgress(NvsTimeline nvsTimeline, int i) {
                                                     Log.e("BaseVideoFragment", "nvsTimelinei:" + i);
                                                 }

                                                 @Override
                                                 public void onCompileFinished(NvsTimeline nvsTimeline) {
                                                     // On success the dialog closes, the unsquared source
                                                     // is deleted, the share intent starts with the new
                                                     // file, and the subscription key is dropped so the
                                                     // next share registers afresh.
                                                     if (dialogCircleProgress != null) {
                                                         dialogCircleProgress.dismiss();
                                                     }

                                                     new File(videopath).delete();
                                                     Uri uri = Uri.fromFile(new File(inkVideoPath));
                                                     InsShareUtils.testShareVideoClick(getActivity(), uri);
                                                     RxBus.getIntanceBus().unSubscribe(currentVideo.getVideoUrl());

                                                 }

                                                 @Override
                                                 public void onCompileFailed(NvsTimeline nvsTimeline) {
                                                     // A failed compile only drops the subscription for
                                                     // this video URL.
                                                     RxBus.getIntanceBus().unSubscribe(currentVideo.getVideoUrl());
                                                 }
                                             }
        );
    }

    /**
     * 添加本地图片
     */
    private void addWaterPIc(File file, int uid) {
        // Composes the downloaded clip into a 540 by 960 timeline, adds the asset watermark image,
        // and adds a bold white caption "ID: " plus the author uidx (e.g. "ID: 12") over the whole
        // duration. It then compiles to Contact.COMPILE_VIDEO, and the compile callback copies the
        // result to mVideoFilePath.
        NvsVideoResolution nvsVideoResolution = new NvsVideoResolution();
        nvsVideoResolution.imageWidth = 540;
        nvsVideoResolution.imageHeight = 960;
        nvsVideoResolution.imagePAR = new NvsRational(1, 1);
        NvsRational nvsRational = new NvsRational(30, 1);
        NvsAudioResolution nvsAudioResolution = new NvsAudioResolution();
        nvsAudioResolution.sampleRate = 44100;
        nvsAudioResolution.channelCount = 2;
        NvsTimeline nvsTimeline = mStreamingContext.createTimeline(nvsVideoResolution, nvsRational, nvsAudioResolution);

        NvsVideoTrack nvsVideoTrack = nvsTimeline.appendVideoTrack();
        nvsVideoTrack.appendClip(file.getAbsolutePath());
        // Clears the built-in transition at clip index 0 of the track.
        nvsVideoTrack.setBuiltinTransition(0, null);
        nvsTimeline.addWatermark("assets:/icon_water_mark.png", 0, 0, 0.6f, 1, 50, 50);

        // The caption runs from 0 to the timeline duration, so it is visible for the entire video.
        NvsTimelineCaption nvsTimelineCaption = nvsTimeline.addCaption("ID: " + uid, 0, nvsTimeline.getDuration(), null);
        nvsTimelineCaption.applyCaptionStyle("");
        nvsTimelineCaption.setFontSize(35);
        nvsTimelineCaption.setBold(true);
        // 0xFFFFFFFF converts to opaque white, each channel 1.0.
        nvsTimelineCaption.setTextColor(convertHexToRGB(0xFFFFFFFF));
        // Moves the caption by -150 horizontally and 350 vertically from its default place.
        PointF pointF = new PointF(-150, 350);
        nvsTimelineCaption.translateCaption(pointF);


        // Stops any current playback or compile on the shared context before this compile starts.
        mStreamingContext.stop();
        mStreamingContext.setCustomCompileVideoHeight(960);
        // compileTimeline returns false when the compile cannot start; no callback follows then,
        // so a save-failed toast is shown here.
        boolean b = mStreamingContext.compileTimeline(nvsTimeline, 0, nvsTimeline.getDuration(), Contact.COMPILE_VIDEO, 256, 1, 0);
        mStreamingContext = NvsStreamingContext.getInstance();
        if (!b) {
            ToastUtils.showToast(getActivity(), getString(R.string.save_fail));
        }
    }

    //将十六进制转化为NvsColor
    private NvsColor convertHexToRGB(int colorHex) {
        // Splits a packed ARGB int into 0..1 floats. For 0x80FF0000, alpha is 128/255 ≈ 0.502, red
        // is 1.0, green 0 and blue 0. The alpha uses >>> so a top byte of 0x80 or more stays
        // positive instead of sign-extending.
        NvsColor colorRGB = new NvsColor(0, 0, 0, 0);
        colorRGB.a = ((float) ((colorHex & 0xFF000000) >>> 24)) / 255;
        colorRGB.r = ((float) ((colorHex & 0x00FF0000) >> 16)) / 255;
        colorRGB.g = ((float) ((colorHex & 0x0000FF00) >> 8)) / 255;
        colorRGB.b = ((float) ((colorHex & 0x000000FF))) / 255;

        return colorRGB;
    }


    /**
     * Opens the share sheet for logged-in users and dispatches each share type to its checks and
     * action; guests are sent to login first.
     */
    private void share() {
        if (!ToolUtils.isLogin(getActivity())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent);
            return;
        }
        // Restores the normal share icon, replacing the gift icon that addPlayCount may have set.
        ivHomeHotspotShare.setImageResource(R.drawable.upgrade_hotspot_share_icon);
        VideoShareDialog dialog = new VideoShareDialog(getActivity(), currentVideo);
        // Each case checks its own conditions in order and returns on the first failure with a
        // toast, so later steps never run for a blocked video.
        dialog.setShareDialogListerner(new VideoShareDialog.ShareDialogListener() {
            @Override
            public void onShare(int type) {
                switch (type) {
                    // Type 10 saves the video to the device. facebook is reset to 0 so the
                    // post-download path shows a toast instead of sharing.
                    case 10:
                        facebook = 0;
                        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                            return;
                        }

                        if (!ToolUtils.isLogin(getActivity())) {
                            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent1);
                            return;
                        }


                        // Only the author may save a video whose isdownload is 0; others get the
                        // not-downloadable toast.
                        if (currentVideo.getUidx() != SPUtil.getInstance(getActivity()).getInt("user_id") && currentVideo.getIsdownload() == 0) {

                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_share_text_not_download));
                            return;
                        }

                        // Privacy 0 blocks every share type that checks it.
                        if (currentVideo.getPrivacy() == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_share_toast));
                            return;
                        }

                        if (currentVideo.getIsDelete() == 1) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                            return;
                        }
                        // A server watermarked URL is downloaded as-is; without it the original is
                        // downloaded and watermarked locally by addWaterPIc.
                        String url = currentVideo.getWaterMarkVideourl();
                        // While the streaming context is busy, the save is refused so two compiles
                        // do not share it.
                        if (!isNvsStreamingContextClose) {

                            ToastUtils.showToast(getActivity(), getResources().getString(R.string.upvideonow_pleasewait));
                            return;
                        }
                        if (!TextUtils.isEmpty(url)) {
                            downloadVideo(SingletonUtils.getInstance().getBase(url), false, currentVideo.getUidx(), false);
                        } else {
                            downloadVideo(SingletonUtils.getInstance().getBase(currentVideo.getVideoUrl()), true, currentVideo.getUidx(), false);
                        }


                        break;
                    // Type 11 needs the app with package com.facebook.katana; setting facebook to
                    // 1 makes the post-download paths call shareFaceBook with the local file.
                    case 11:
                        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                            return;
                        }

                        if (currentVideo.getPrivacy() == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_share_toast));
                            return;
                        }
                        if (currentVideo.getIsDelete() == 1) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                            return;
                        }
                        // Package presence is the only check; the video is then fetched the same
                        // way as type 10.
                        boolean isInstalled = SingletonUtils.getInstance().isAPPInstalled(getActivity(), "com.facebook.katana");
                        if (isInstalled) {
                            facebook = 1;
                            url = currentVideo.getWaterMarkVideourl();
                            if (!TextUtils.isEmpty(url)) {
                                downloadVideo(SingletonUtils.getInstance().getBase(url), false, currentVideo.getUidx(), false);
                            } else {
                                downloadVideo(SingletonUtils.getInstance().getBase(currentVideo.getVideoUrl()), true, currentVideo.getUidx(), false);
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_not_installed_facebook_text));
                        }
                        break;
                    // Type 12 shares a link, not a file, through the app checked by package name
                    // below.
                    case 12:
                        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                            return;
                        }
                        if (currentVideo.getPrivacy() == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_share_toast));
                            return;
                        }
                        if (currentVideo.getIsDelete() == 1) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                            return;
                        }

                        // For vid 345 the link is the share prefix followed by "345&stype=1".
                        String shareUrl = shareVideoUrl + currentVideo.getVid() + "&stype=" + "1";
                        String descriptions = currentVideo.getDescriptions();
                        boolean isLineInstalled = SingletonUtils.getInstance().isAPPInstalled(getActivity(), "jp.naver.line.android");
                        if (isLineInstalled) {
                            SingletonUtils.getInstance().shareLine(getActivity(), shareUrl, descriptions);

                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_not_installed_text));
                        }
                        break;
                    // Type 13 opens the system share with description and link; the share is
                    // counted right away with channel 12, without waiting for a result.
                    case 13:

                        if (currentVideo.getPrivacy() == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_share_toast));
                            return;
                        }
                        if (currentVideo.getIsDelete() == 1) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                            return;
                        }
                        SingletonUtils.getInstance().systemShare(getActivity(), currentVideo.getDescriptions(), shareVideoUrl + currentVideo.getVid());
                        addShare(12);
                        break;
                    // Type 14 shares a squared video to the app checked by package name. A cached
                    // square copy is shared directly; otherwise a download is routed through
                    // InkEvent into addWhiteBackground.
                    case 14:
                        boolean isINSInstall = SingletonUtils.getInstance().isAPPInstalled(getActivity(), "com.instagram.android");
                        if (!isINSInstall) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_ink_installed_text));
                            return;
                        }
                        if (currentVideo.getPrivacy() == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_share_toast));
                            return;
                        }
                        if (currentVideo.getIsDelete() == 1) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                            return;
                        }
                        // Read before the busy check so both the cached lookup and the later
                        // download use the same watermark URL.
                        String waterMarkVideourl = currentVideo.getWaterMarkVideourl();
                        if (!isNvsStreamingContextClose) {
                            ToastUtils.showToast(getActivity(), getResources().getString(R.string.upvideonow_pleasewait));
                            return;
                        }
                        // Cached names follow getVideoPath, e.g. "12abc.mp4", under
                        // Contact.DOWNLOAD_INS_VIDEO.
                        String addWaterMarkUrl = null;
                        String addWaterMarkFilePath = null;
                        if (!TextUtils.isEmpty(waterMarkVideourl)) {
                            addWaterMarkUrl = getVideoPath(SingletonUtils.getInstance().getBase(currentVideo.getWaterMarkVideourl()), currentVideo.getUidx());
                            addWaterMarkFilePath = Contact.DOWNLOAD_INS_VIDEO + addWaterMarkUrl;
                        }
                        String videoUrl = getVideoPath(SingletonUtils.getInstance().getBase(currentVideo.getVideoUrl()), currentVideo.getUidx());
                        String videoFilePath = Contact.DOWNLOAD_INS_VIDEO + videoUrl;
                        Uri uri = null;
                        // The watermarked copy wins over the copy made from the original URL when
                        // both exist.
                        if (!TextUtils.isEmpty(addWaterMarkFilePath) && new File(addWaterMarkFilePath).exists()) {
                            uri = Uri.fromFile(new File(addWaterMarkFilePath));
                        } else if (new File(videoFilePath).exists()) {
                            uri = Uri.fromFile(new File(videoFilePath));
                        }
                        if (uri != null) {
                            InsShareUtils.testShareVideoClick(getActivity(), uri);
                            return;
                        }
                        // Any earlier subscription under this video URL is removed first, so one
                        // InkEvent triggers one square-frame compile.
                        RxBus intanceBus = RxBus.getIntanceBus();
                        intanceBus.unSubscribe(currentVideo.getVideoUrl());
                        // The subscription key is the video URL; downloadVideo, saveFile and the
                        // compile callbacks use hasObserve and unSubscribe with that same key.
                        Disposable subscribe1 = intanceBus.doSubscribe(InkEvent.class, new Consumer<InkEvent>() {
                            @Override
                            public void accept(InkEvent event) throws Exception {
                                addWhiteBackground(event.videoPath);
                            }
                        });
                        intanceBus.addSubscription(currentVideo.getVideoUrl(),subscribe1);

                        // Same source choice as type 10: server watermark if present, otherwise
                        // local watermarking.
                        if (!TextUtils.isEmpty(waterMarkVideourl)) {
                            downloadVideo(SingletonUtils.getInstance().getBase(waterMarkVideourl), false, currentVideo.getUidx(), false);
                        } else {
                            downloadVideo(SingletonUtils.getInstance().getBase(currentVideo.getVideoUrl()), true, currentVideo.getUidx(), false);
                        }
                        break;
                    // Type 15 reports the video, after login and network checks.
                    case 15:
                        if (!ToolUtils.isLogin(getActivity())) {
                            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent1);
                            return;
                        }

                        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                            return;
                        }
                        addReportVideo();
                        break;
                    // Type 16 starts the follow-shot flow, the same as the follow-shot button.
                    case 16:

                        MobclickAgent.onEvent(getActivity(), "home_014");
                        gotoJudgeLogin();
                        break;


                    // Type 17 opens ViewAuthorityActivity to change visibility or price. It passes
                    // type 2, the vid, a money value of 0 when privacy is 1 and otherwise the
                    // current paymoney, and the current privacy.
                    case 17:
                        if (currentVideo.getIsDelete() == 1) {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                            return;
                        }

                        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                            return;
                        }
                        Intent intent2 = new Intent(getActivity(), ViewAuthorityActivity.class);
                        intent2.putExtra("type", 2);
                        intent2.putExtra("vid", currentVideo.getVid());
                        if (currentVideo.getPrivacy() == 1) {
                            intent2.putExtra("money", 0);
                        } else {
                            intent2.putExtra("money", currentVideo.getPaymoney());
                        }
                        intent2.putExtra("private", currentVideo.getPrivacy());
                        // The result comes back to onActivityResult with request code VIEWUTHO.
                        startActivityForResult(intent2, VIEWUTHO);
                        // The current privacy is stored under "private"; onActivityResult reads
                        // the same key to learn the chosen value, and onDestroy sets it back to 1.
                        SPUtil.getInstance(getActivity()).setInt("private", currentVideo.getPrivacy());
                        break;
                    // Type 18 asks for confirmation before deleting, and only for a video not
                    // already marked deleted.
                    case 18:
                        if (!ToolUtils.isLogin(getActivity())) {
                            Intent intent3 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent3);
                            return;
                        }

                        if (currentVideo.getIsDelete() == 0) {
                            new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.video_is_delete_text)).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    deleteVideo();
                                    dialogInterface.dismiss();
                                }
                            }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            }).show();
                        } else {

                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                        }

                        break;
                }
            }
        });
        // The share sheet is made full width and placed as a bottom dialog before it is shown.
        InitView.setDialogMatchParent(dialog);
        InitView.initBottomDialog(dialog);
        dialog.show();
    }


    /**
     * Sends the visibility request built from the vid alone; on "00000:ok" the local privacy
     * becomes 0. setVideoOpen sends the same request and differs only in the value written on
     * success.
     */
    private void setVideoPrivacy() {
        okhttp3.RequestBody votePrivacy = ProxyPostHttpRequest.getInstance().setVideoPrivacy(currentVideo.getVid());
        RetrofitFactory.getInstance().setVideoPrivacy(votePrivacy)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            currentVideo.setPrivacy(0);
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_privacy_succeed_text));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_privacy_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Same request as setVideoPrivacy; on "00000:ok" the local privacy becomes 1.
     */
    private void setVideoOpen() {
        okhttp3.RequestBody votePrivacy = ProxyPostHttpRequest.getInstance().setVideoPrivacy(currentVideo.getVid());
        RetrofitFactory.getInstance().setVideoPrivacy(votePrivacy)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            currentVideo.setPrivacy(1);
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_success_text));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_open_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    /**
     * Deletes the video on the server; on success it marks the bean deleted and finishes the host
     * activity, so the page disappears with it.
     */
    private void deleteVideo() {
        okhttp3.RequestBody voteDeleteVideo = ProxyPostHttpRequest.getInstance().deleteVideo(currentVideo.getVid());
        RetrofitFactory.getInstance().deleteVideo(voteDeleteVideo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            currentVideo.setIsDelete(1);

                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_more_tv_works_success));
                            getActivity().finish();

                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_more_tv_works_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }


    /**
     * Reports the video with the reporter id from preferences (0 for a guest), the author uidx and
     * the vid; only toasts follow.
     */
    private void addReportVideo() {
        int uid_idx = SPUtil.getInstance(getActivity()).getInt("user_id");
        if (uid_idx == 0) {
             uid_idx =0 ;
        }
        okhttp3.RequestBody voteAddReportVideo = ProxyPostHttpRequest.getInstance().addReportVideo(uid_idx, currentVideo.getUidx(), currentVideo.getVid());
        RetrofitFactory.getInstance().addReportVideo(voteAddReportVideo)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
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


    /**
     * Shows a small list dialog whose items depend on ownership: the author sees delete plus one
     * privacy toggle label, others see report. Items are added after the dialog is shown and the
     * adapter is notified.
     */
    private void moreInfo() {

        if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
            ToastUtils.showToast(getActivity(), getString(R.string.no_network));
            return;
        }
        int uid_idx = SPUtil.getInstance(getActivity()).getInt("user_id");

        // The list is inflated from its own layout and used as the dialog's content view.
        ListView listView = (ListView) View.inflate(getActivity(), R.layout.listview, null);
        final List<String> mDatas = new ArrayList<>();
        final ArrayAdapter adapter = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_item, mDatas);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String s = mDatas.get(position);

                // Items are matched by their displayed string, so the labels added below must come
                // from the same string resources.
                if (getString(R.string.video_detail_more_tv_delete_text).equals(s)) {
                    if (!ToolUtils.isLogin(getActivity())) {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent1);
                        return;
                    }

                    if (currentVideo.getIsDelete() == 0) {
                        new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.video_is_delete_text)).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                deleteVideo();
                                dialogInterface.dismiss();
                            }
                        }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        }).show();

                    } else {

                        ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                    }
                } else if (getString(R.string.video_detail_dialog_tv_repor_text).equals(s)) {
                    if (!ToolUtils.isLogin(getActivity())) {
                        Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                        startActivity(intent1);
                        return;
                    }
                    if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                        ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                        return;
                    }

                    addReportVideo();

                } else if (getString(R.string.video_detail_more_tv_privacy_works_text).equals(s) || getString(R.string.video_detail_more_tv_open_works_text).equals(s)) {
                    if (currentVideo.getIsDelete() == 1) {
                        ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                        return;
                    }
                    if (currentVideo.getPrivacy() == 1) {
                        setVideoPrivacy();
                    } else {
                        setVideoOpen();

                    }
                }

                // Runs after every item, including the early returns above only when they do not
                // return; a login redirect or blocked action leaves the dialog open.
                mInfoDialog.dismiss();
            }
        });
        mInfoDialog = new AlertDialog.Builder(getActivity())
                .setView(listView)
                .create();
        mInfoDialog.show();
        String privacy = null;
        // Ownership compares the stored user id with the author uidx; a guest id of 0 only matches
        // an author uidx of 0.
        if (uid_idx == currentVideo.getUidx()) {
            if (currentVideo.getPrivacy() == 1) {
                privacy = getString(R.string.video_detail_more_tv_privacy_works_text);
            } else {
                privacy = getString(R.string.video_detail_more_tv_open_works_text);
            }
            mDatas.add(getString(R.string.video_detail_more_tv_delete_text));
            mDatas.add(privacy);
            adapter.notifyDataSetChanged();
        } else {
            mDatas.add(getString(R.string.video_detail_dialog_tv_repor_text));
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Likes (opr 0) or unlikes (opr 1) optimistically. For goodNum 10 and opr 0, 11 is shown at
     * once; on "00000:ok" the bean becomes 11 and liked, while on failure or error 10 is shown
     * again and the icon is reverted.
     */
    private void updateGood(final int opr) {
        String uuid = ToolUtils.getUniUUID();
        uuid = ToolUtils.stringToMD5(uuid);
        int vid = currentVideo.getVid();
        int uid_idx = SPUtil.getInstance(getActivity()).getInt("user_id");
        // Only the count text changes here; currentVideo keeps the old goodNum until the server
        // confirms.
        if (opr == 0) {
            startLikeAnim();
            tvHomeHotspotLikeCount.setText(String.valueOf(currentVideo.getGoodNum() + 1));
        } else {
            ivHomeHotspotLike.setImageResource(R.drawable.upgrade_hotspot_not_like_icon);
            tvHomeHotspotLikeCount.setText(String.valueOf(currentVideo.getGoodNum() - 1));
        }
        // The request carries the user id, vid, the MD5 of a device UUID and the operation.
        okhttp3.RequestBody voteUpdateGoodNum = ProxyPostHttpRequest.getInstance().updateGoodNum(uid_idx, vid, uuid, opr);
        RetrofitFactory.getInstance().updateGoodNum(voteUpdateGoodNum)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void accept(BaseBean baseBean) throws Exception {
                        // Re-enables liking before anything else so a failed branch cannot leave
                        // the button blocked.
                        isLikeEnable = true;
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {

                            // On success the bean is flipped from its current praise state, not
                            // from opr, and the count moves with it.
                            if (currentVideo.getIsPraiseByuidx() == 0) {
                                currentVideo.setIsPraiseByuidx(1);
                                currentVideo.setGoodNum(currentVideo.getGoodNum() + 1);
                                tvHomeHotspotLikeCount.setText(String.valueOf(currentVideo.getGoodNum()));
                            } else {
                                currentVideo.setIsPraiseByuidx(0);
                                currentVideo.setGoodNum(currentVideo.getGoodNum() - 1);
                                tvHomeHotspotLikeCount.setText(String.valueOf(currentVideo.getGoodNum()));
                            }
                        } else {
                            // Rejected: the text falls back to the stored goodNum.
                            tvHomeHotspotLikeCount.setText(String.valueOf(currentVideo.getGoodNum()));
                            if (opr == 0) {
                                ivHomeHotspotLike.setImageResource(R.drawable.upgrade_hotspot_not_like_icon);
                            } else {
                                ivHomeHotspotLike.setImageResource(R.drawable.upgrade_hotspot_like_icon);

                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network error: same rollback as a rejected response.
                        isLikeEnable = true;
                        Log.e("BaseVideoFragment", "updateGood: " + throwable.toString());
                        tvHomeHotspotLikeCount.setText(String.valueOf(currentVideo.getGoodNum()));
                        if (opr == 0) {
                            ivHomeHotspotLike.setImageResource(R.drawable.upgrade_hotspot_not_like_icon);
                        } else {
                            ivHomeHotspotLike.setImageResource(R.drawable.upgrade_hotspot_like_icon);

                        }
                    }
                });

    }

    private void startLikeAnim() {
        // Sets the frame animation resource so getDrawable returns an AnimationDrawable for the
        // cast below.
        ivHomeHotspotLike.setImageResource(R.drawable.animation_love_list_second);
        animationDrawable = (AnimationDrawable) ivHomeHotspotLike.getDrawable();
        // Plays the animation once and, when it is not already running, swaps in the static liked
        // icon after the sum of the frame durations.
        if (!animationDrawable.isRunning()){
            animationDrawable.setOneShot(true);
            animationDrawable.start();
            // The delay is the sum of all frame durations, e.g. 10 frames of 40 ms give 400 ms.
            int duration = 0;
            for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
                duration += animationDrawable.getDuration(i);
            }
            Observable.timer(duration,TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(this.bindToLifecycle())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            ivHomeHotspotLike.setImageResource(R.drawable.icon_update_hotespot_like);
                        }
                    });
        }
    }

    /**
     * Posts a comment with the author as touidx, the vid, the text, type, reply and thread values,
     * and the mention data; the current user id is added from preferences.
     */
    private void addComment(int touidx, int vid, String commentStr, int type, int replayid, int threadnum, String atuidx, String atunickname) {
        int uid_idx = SPUtil.getInstance(getActivity()).getInt("user_id");
        okhttp3.RequestBody voteAddtVideoComment = ProxyPostHttpRequest.getInstance().addtVideoComment(uid_idx, touidx, vid, commentStr, type, replayid, threadnum, atuidx, atunickname);
        RetrofitFactory.getInstance().addtVideoComment(voteAddtVideoComment)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        // On success the comment count goes up by one and both the inline field
                        // and the dialog input are cleared; other codes only toast.
                        if (errorcode.equals("00000:ok")) {
                            currentVideo.setCNum(currentVideo.getCNum() + 1);
                            tvHomeHotspotCommentCount.setText(String.valueOf(currentVideo.getCNum()));
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_comment_success));
                            etHomeHotspotComment.getText().clear();
                            if (commentDialog != null) commentDialog.clearInput();
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_comment_fail));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * Follows the author; on "00000:ok" the bean is marked followed, the follow animation plays
     * and UpdateFollowEvent tells other listeners this uidx is now followed.
     */
    private void addFollow() {
        int buidx = currentVideo.getUidx();
        int uid_idx = SPUtil.getInstance(getActivity()).getInt("user_id");
        okhttp3.RequestBody voteAddFollow = ProxyPostHttpRequest.getInstance().addFollow(uid_idx, buidx);
        RetrofitFactory.getInstance().addFollow(voteAddFollow)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    @SuppressLint("SetTextI18n")
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                            currentVideo.setIsFollow(1);
                            startFollowAnim();
                            RxBus.getIntanceBus().post(new UpdateFollowEvent(currentVideo.getUidx(), true));

                        } else {
                            // A rejected follow hides both follow icons without marking the bean
                            // followed.
                            ivHomeHotspotFocus.setVisibility(View.GONE);
                            ivHomeHotspotFollowFinish.setVisibility(View.GONE);

                            ToastUtils.showToast(getActivity(), getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("videoFragment", throwable.toString());

                    }
                });

    }

    /**
     * Plays the follow transition in two 500 ms steps: first the follow button fades out and spins
     * while the finished icon fades and spins in, then the finished icon shrinks to zero and fades
     * out. At the end both views are hidden.
     */
    private void startFollowAnim() {

        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator focusAlpha = ObjectAnimator.ofFloat(ivHomeHotspotFocus, "alpha", 1f, 0f);
        focusAlpha.setDuration(500);
        ObjectAnimator focusRotation = ObjectAnimator.ofFloat(ivHomeHotspotFocus, "rotation", 0, 360);
        focusRotation.setDuration(500);

        // The finished icon must be visible before its fade-in starts, or the animation would run
        // on a hidden view.
        ivHomeHotspotFollowFinish.setVisibility(View.VISIBLE);
        ObjectAnimator followAlpha = ObjectAnimator.ofFloat(ivHomeHotspotFollowFinish, "alpha", 0f, 1f);
        followAlpha.setDuration(500);
        ObjectAnimator followRotation = ObjectAnimator.ofFloat(ivHomeHotspotFollowFinish, "rotation", 0, 360);
        followRotation.setDuration(500);

        ObjectAnimator followScalX = ObjectAnimator.ofFloat(ivHomeHotspotFollowFinish, "scaleX", 1f, 0f);
        ObjectAnimator followScalY = ObjectAnimator.ofFloat(ivHomeHotspotFollowFinish, "scaleY", 1f, 0f);
        followScalX.setDuration(500);
        followScalY.setDuration(500);

        ObjectAnimator followAlpha2 = ObjectAnimator.ofFloat(ivHomeHotspotFollowFinish, "alpha", 1f, 0f);
        followAlpha2.setDuration(500);
        // These four animators form the first step and start together.
        animatorSet.play(followAlpha).with(focusAlpha).with(focusRotation).with(followRotation);
        animatorSet.play(followScalX).with(followScalY);
        // Scale X, scale Y and the second fade form the second step, which all run with
        // followScalX.
        animatorSet.play(followScalX).with(followAlpha2);
        // The second step begins after focusAlpha ends, about 500 ms in, so the whole transition
        // takes about 1000 ms.
        animatorSet.play(followScalX).after(focusAlpha);

        animatorSet.start();
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                ivHomeHotspotFocus.setVisibility(View.GONE);
                ivHomeHotspotFollowFinish.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fills the author, follow, challenge, hot, name, description, like, music and anchor parts of
     * the overlay from currentVideo. Every video-dependent step is inside a null check.
     */
    @SuppressLint("SetTextI18n")
    private void showData() {
        if (isGone) {
            llHomeHotspotComment.setVisibility(View.VISIBLE);
        } else {
            llHomeHotspotComment.setVisibility(View.GONE);
        }
        int uid_idx = SPUtil.getInstance(getActivity()).getInt("user_id");

        if (currentVideo != null) {
            // The author's own videos never show the follow button; for others, isFollow 0 shows
            // it and any other value hides it.
            if (uid_idx == currentVideo.getUidx()) {
                ivHomeHotspotFocus.setVisibility(View.GONE);
            } else {
                ivHomeHotspotFocus.setVisibility(View.VISIBLE);

                if (currentVideo.getIsFollow() == 0) {
                    ivHomeHotspotFocus.setVisibility(View.VISIBLE);
                } else {
                    ivHomeHotspotFocus.setVisibility(View.GONE);
                }
            }

            // The avatar URL is resolved through ToolUtils.getBase and drawn as a circle, with a
            // placeholder until it loads.
            String headurl = ToolUtils.getBase(currentVideo.getHeadImg());
            GlideApp.with(getActivity()).load(headurl)
                    .placeholder(R.drawable.moka_head)
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(ivHomeHotspotHead);

            // A non-empty challenge name shows the challenge row; otherwise the row is hidden.
            if (!TextUtils.isEmpty(currentVideo.getChallengeName())) {
                llHomeHotspotChallenge.setVisibility(View.VISIBLE);
                tvHomeHotspotChallenge.setText(currentVideo.getChallengeName());
            } else {
                llHomeHotspotChallenge.setVisibility(View.GONE);
                if (currentVideo.isHot()) {
                    // When the challenge row is hidden and the video is hot, the hot icon's
                    // margins are reset to zero.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ivHotVideo.getLayoutParams());
                    layoutParams.setMargins(0, 0, 0, 0);
                    ivHotVideo.setLayoutParams(layoutParams);
                }

            }
            if (currentVideo.isHot()) {
                ivHotVideo.setVisibility(View.VISIBLE);
            } else {
                ivHotVideo.setVisibility(View.GONE);
            }

            // The name view stays visible either way; an empty nickname just shows empty text
            // instead of "@".
            if (!TextUtils.isEmpty(currentVideo.getNickName())) {
                tvHomeHotspotName.setVisibility(View.VISIBLE);

                tvHomeHotspotName.setText("@" + currentVideo.getNickName());
            } else {
                tvHomeHotspotName.setVisibility(View.VISIBLE);

                tvHomeHotspotName.setText("");
            }
            updateVideoNameView();

            // The like icon follows isPraiseByuidx: 0 shows not-liked, any other value liked.
            if (currentVideo.getIsPraiseByuidx() == 0) {
                ivHomeHotspotLike.setImageResource(R.drawable.upgrade_hotspot_not_like_icon);
            } else {
                ivHomeHotspotLike.setImageResource(R.drawable.upgrade_hotspot_like_icon);
            }
            ll_home_hotspot_music_nmae.setVisibility(View.VISIBLE);
            // Without a music name the row is hidden and the playbar background animation is
            // stopped; with one, the name is shown and the animation runs.
            if (TextUtils.isEmpty(currentVideo.getMusicname()) || "".equals(currentVideo.getMusicname())) {
                ll_home_hotspot_music_nmae.setVisibility(View.GONE);

                AnimationDrawable nima = (AnimationDrawable) iv_playbar_image.getBackground();
                nima.stop();

            } else {
                ll_home_hotspot_music_nmae.setVisibility(View.VISIBLE);
                tv_home_hotspot_music_nmae.setText(currentVideo.getMusicname());
                AnimationDrawable nima = (AnimationDrawable) iv_playbar_image.getBackground();
                nima.start();

            }
        }

        if (currentVideo != null) {
            // Radio-host videos (isradiohost 1) show the status label, and the anchor button for
            // everyone but the author; other videos hide both.
            if (currentVideo.getIsradiohost() == 1) {
                if ((currentVideo.getUidx() == SPUtil.getInstance(getActivity()).getInt("user_id"))) {
                    iv_anchor.setVisibility(View.GONE);
                } else {
                    iv_anchor.setVisibility(View.VISIBLE);
                }
                tv_statle.setVisibility(View.VISIBLE);
                // Status mapping: 0 shows online, 1 or 3 offline, and any other value the in-chat
                // text, each with its own dot drawable.
                if (currentVideo.getOnlinestatus() == 0) {
                    tv_statle.setText(getResources().getString(R.string.online));
                    Drawable drawable = getResources().getDrawable(R.drawable.shape_state);
                    tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else if (currentVideo.getOnlinestatus() == 1 || currentVideo.getOnlinestatus() == 3) {
                    tv_statle.setText(getResources().getString(R.string.offline));
                    Drawable drawable = getResources().getDrawable(R.drawable.dot_focus);
                    tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    tv_statle.setText(getResources().getString(R.string.inchat));
                    Drawable drawable = getResources().getDrawable(R.drawable.shape_state1);
                    tv_statle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
            } else {
                iv_anchor.setVisibility(View.GONE);
                tv_statle.setVisibility(View.GONE);
            }
        }
    }

    private void updateVideoNameView() {
        // Shows either the original description or the cached translation. It toggles the
        // translate and source buttons to match, and makes @mentions clickable using the bean's
        // mention list.
        if (!TextUtils.isEmpty(currentVideo.getDescriptions())) {
            llHomeHotspotContent.setVisibility(View.VISIBLE);
            tvHomeHotspotContent.setVisibility(View.GONE);
            llHomeHotspotContent.requestLayout();
            // Translated text is treated as HTML and parsed with Html.fromHtml; the original is
            // set as plain text.
            if(currentVideo.isAlreadyTranslate()){
                tvHomeHotspotContent.setText(Html.fromHtml(currentVideo.getTranslateText()));
                tvTranslate.setVisibility(View.GONE);
                tvSource.setVisibility(View.VISIBLE);
            }else{
                tvHomeHotspotContent.setText(currentVideo.getDescriptions());
                tvTranslate.setVisibility(View.VISIBLE);
                tvSource.setVisibility(View.GONE);
            }
            tvHomeHotspotContent.setVisibility(View.VISIBLE);
            // Mentions are matched against getAtUidxNickName and drawn in white; a click opens the
            // profile of the clicked id.
            TextViewUtils.makeTextViewCLick(tvHomeHotspotContent, currentVideo.getAtUidxNickName(), ContextCompat.getColor(getActivity(), R.color.white), true, getActivity(), new IdViewListener() {
                @Override
                public void clickId(String idx) {
                    Intent intent = new Intent(getActivity(), FollowDetailActivity.class);
                    // The clicked id must be a decimal integer string, or parseInt throws.
                    intent.putExtra("buidx", Integer.parseInt(idx));
                    getActivity().startActivity(intent);
                }

                @Override
                public void onClick(View view) {

                }
            });
        } else {
            // An empty description hides the row and clears any old text.
            llHomeHotspotContent.setVisibility(View.GONE);
            tvHomeHotspotContent.setText("");
        }
    }


    /**
     * Marks the page as not resumed and stops the streaming context, but only when it is not
     * marked busy by a ProgressEvent.
     */
    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        Log.e("BaseVideoFragment", "onPause执行了");
        if (isNvsStreamingContextClose && mStreamingContext != null) {
            mStreamingContext.stop();
        }
    }

    /**
     * isGotoline records that the page was stopped, so a later result for request 1212 counts the
     * share.
     */
    @Override
    public void onStop() {
        isGotoline = true;
        super.onStop();
    }


    /**
     * Releases what the page attached to shared objects: the player view, RxBus subscriptions, the
     * global download listener and the converter callback. It stops the music animation and resets
     * two preference keys.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();

        // The shared player view is removed only if this root is still its parent, so it can be
        // added to another page afterwards.
        if (mRootView != null && exoPlayerView != null && mRootView == exoPlayerView.getParent()) {
            ViewGroup parent = (ViewGroup) mRootView;
            parent.removeView(exoPlayerView);
        }
        InputMethodManagerUtils.fixInputMethodManagerLeak(getContext());
        if (subscribe != null) subscribe.dispose();

        // DownloadProgressUtils is a singleton; clearing its listener stops finished downloads
        // from calling back into this destroyed page.
        DownloadProgressUtils.getInstance().setListener(null);

        // Removing the converter callback means a conversion still running no longer starts
        // RecordActivity from this page.
        if (mNvsPTConvertor != null) {
            mNvsPTConvertor.setConvertorCallback(null);
            mNvsPTConvertor = null;
        }
        // Drops every subscription added with this fragment as key in initData; subscriptions
        // keyed by a video URL are handled separately.
        RxBus.getIntanceBus().unSubscribe(this);

        AnimationDrawable nima = (AnimationDrawable) iv_playbar_image.getBackground();
        nima.stop();
        tv_home_hotspot_music_nmae.setEllipsize(null);

        // "private" returns to 1 after use by the ViewAuthorityActivity round trip, and
        // "position_num" is set to 1.
        SPUtil.getInstance(getActivity()).setInt("private", 1);
        SPUtil.getInstance(getActivity()).setInt("position_num", 1);
    }


    @Override
    public void onStart() {

        // Reads optional deep-link arguments before the base onStart; this runs on every start, so
        // with arguments present the comment dialog opens each time the page starts.
        if (isAdded()) {

            Bundle arguments = getArguments();
            if (arguments != null) {
                // A bundle without "alertComment" yields 0 here, not -1.
                mCommentId = arguments.getInt("alertComment");

                int alertidx = arguments.getInt("alertidx");
                String alertNickname = arguments.getString("alertNickname");
                // The mention is set only when both parts exist, e.g. id 12 and "nick" give
                // "12-nick".
                if (alertidx != 0 && !TextUtils.isEmpty(alertNickname))
                    mAtUidxNickName = alertidx + "-" + alertNickname;
                // Simulates a tap on the comment icon, which goes through onViewClicked and
                // returns there when currentVideo is still null.
                ivHomeHotspotComment.callOnClick();
            }
        }

        super.onStart();
    }

    @Override
    public void onResume() {
        isShow = true;
        Log.d("BaseVideoFragment", "onResumeSystem.currentTimeMillis():" + System.currentTimeMillis());
        // A visible page starts out playing, so the start icon is hidden.
        if (isVisibleToUser) {
            ivHomeHotspotStart.setVisibility(View.GONE);
        }
        // A locked paid video (privacy 2 with no playable URL) always shows the start icon,
        // overriding the line above.
        if (currentVideo != null && currentVideo.getPrivacy() == 2 && "".equals(ToolUtils.getBase(currentVideo.getVideoUrl()))) {
            ivHomeHotspotStart.setVisibility(View.VISIBLE);
        }

        // Restarts the music playbar animation and the name marquee that pause or the tap handler
        // may have stopped.
        AnimationDrawable nima = (AnimationDrawable) iv_playbar_image.getBackground();
        nima.start();
        tv_home_hotspot_music_nmae.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        super.onResume();
        // The banner is loaded only when the page is the visible one.
        if (getUserVisibleHint()) {
            loadBanner();
        }
    }

    /**
     * Detaches drawable callbacks from the two background views and drops the friend list after
     * the base view teardown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbindDrawables(ivHomeHotspotVideoBg2);
        unbindDrawables(ivHomeHotspotVideoBg);
        selectFriendList = null;
    }

    /**
     * Clears drawable callbacks recursively so drawables stop referring to their views. ViewGroups
     * have all children processed and then removed, but AdapterView is skipped because it does not
     * support removeAllViews.
     */
    private void unbindDrawables(View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
            // The ImageView branch only runs when the view also has a background; the foreground
            // drawable is then detached too.
            if (view instanceof ResizableImageView || view instanceof ImageView) {
                ImageView imageView = (ImageView) view;
                imageView.getDrawable().setCallback(null);
            }

        }
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }
            ((ViewGroup) view).removeAllViews();
        }
    }

    /**
     * Tracks page visibility. Hiding a page resets playCount, every change resets the gift flag,
     * and the banner and share icon are updated once views are bound.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        if (!isVisibleToUser) {
            playCount = 0;
        }
        // Reset on both show and hide, so the gift icon can reappear after two plays in each new
        // visit.
        alreadyShowed = false;
        // floatView is null until ButterKnife binds the views, so early calls skip the banner
        // work.
        if (floatView != null) {
            if (isVisibleToUser) {
                loadBanner();
            } else {
                if (floatView.getVisibility() != View.GONE) {
                    floatView.setVisibility(View.GONE);
                }
            }
        }
        // Every visibility change restores the normal share icon, removing a gift icon from the
        // previous visit.
        if (ivHomeHotspotShare != null)
            ivHomeHotspotShare.setImageResource(R.drawable.upgrade_hotspot_share_icon);


        if (ivHomeHotspotStart == null) return;

    }

    private void loadBanner() {
        // The banner is requested at most until one request succeeds: the AppConfig flag is then
        // cleared and the first result, or null, is cached for all pages.
        if (AppConfig.needRequestDetailsPageBanner) {
            RetrofitFactory.getInstance().getDetailsPageBanner()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean<DetailsPageBanner>>() {
                        @Override
                        public void accept(BaseBean<DetailsPageBanner> bannerBaseBean) throws Exception {
                            String error = bannerBaseBean.getErrorcode();
                            // A non-ok code or a network error leaves the flag set, so the next
                            // visible page tries again.
                            if (error.equals("00000:ok")) {
                                AppConfig.needRequestDetailsPageBanner = false;
                                if (bannerBaseBean.getResult() != null && bannerBaseBean.getResult().size() > 0) {
                                    AppConfig.detailsPageBanner = bannerBaseBean.getResult().get(0);
                                } else {
                                    AppConfig.detailsPageBanner = null;
                                }
                                showBanner();

                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        } else {
            showBanner();
        }
    }

    private void showBanner() {
        // The float view is visible exactly when a cached banner exists; its picture loads through
        // Glide.
        if (AppConfig.detailsPageBanner != null) {
            if (floatView.getVisibility() != View.VISIBLE) {
                floatView.setVisibility(View.VISIBLE);
            }

            Glide.with(this).load(AppConfig.detailsPageBanner.getPicUrl()).into(floatImg);
        } else {
            if (floatView.getVisibility() != View.GONE) {
                floatView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public int getLayout() {
        return R.layout.item_video;
    }


    /**
     * Player callbacks only log or do nothing; this page steers playback by posting ExoplayerEvent
     * on RxBus.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        Log.d("BaseVideoFragment", "isLoading:" + isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }


    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Handles results forwarded by the base fragment: share results (273, 1212), the friend picker
     * (777) and the profile page (555). The result-code checks run independently of the
     * request-code branch.
     */
    @Override
    public void activityResult(int requestCode, int resultCode, Intent data) {
        super.activityResult(requestCode, resultCode, data);
        // 273 goes to the Facebook callback manager first; RESULT_OK also raises the local share
        // count and reports channel 10.
        if (273 == requestCode) {
            callBackManager.onActivityResult(requestCode, resultCode, data);
            if (resultCode == Activity.RESULT_OK) {
                currentVideo.setsNum((currentVideo.getsNum() + 1));
                tvHomeHotspotShareCount.setText(String.valueOf(currentVideo.getsNum()));
                addShare(10);
            }
        } else if (requestCode == 1212 && isGotoline) {
            isGotoline = false;
            addShare(11);
            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_share_text_succeed));
        }
        // Result code 777 carries friends picked for @mentions through RecordUtil rather than the
        // Intent.
        if (resultCode == 777) {

            selectFriendList = RecordUtil.instance().getSelectFriendList();
            etHomeHotspotComment.getText().clear();
            if (videoCommentDialog != null) {
                videoCommentDialog.setHintText("");
            }

            // Builds " @a @b" for display and "12-a,34-b" for the request from picked friends a
            // (uidx 12) and b (uidx 34).
            StringBuilder aite = new StringBuilder();
            if (selectFriendList.size() > 0) {
                for (int i = 0; i < selectFriendList.size(); ++i) {
                    String fNickName = selectFriendList.get(i).getNickName();
                    // Falls back to the other nickname getter when getNickName is empty.
                    if (TextUtils.isEmpty(fNickName))
                        fNickName = selectFriendList.get(i).getNickname();
                    aite.append(" @").append(fNickName);
                }
                etHomeHotspotComment.setText(aite.toString());

                if (videoCommentDialog != null && videoCommentDialog.isShowing()) {
                    videoCommentDialog.setHintText(aite.toString());
                }

                // Entries are comma-separated, with no comma after the last one.
                StringBuilder stringBuilder2 = new StringBuilder();
                for (int i = 0; i < selectFriendList.size(); i++) {
                    FollowBean followBean = selectFriendList.get(i);
                    if (i != selectFriendList.size() - 1) {
                        stringBuilder2.append(followBean.getUidx()).append("-").append(followBean.getNickName()).append(",");
                    } else {
                        stringBuilder2.append(followBean.getUidx()).append("-").append(followBean.getNickName());
                    }
                }
                if (selectFriendList.size() != 0) mAtUidxNickName = stringBuilder2.toString();
            }
            // DialogEvent is posted even when nothing was picked, then carrying the previous
            // mention value and an empty display string.
            RxBus.getIntanceBus().post(new DialogEvent(mAtUidxNickName, aite.toString(), selectFriendList));
        }

        // 555 returns from the author profile; the follow button is refreshed from the bean unless
        // the viewer is the author.
        if (resultCode == 555) {
            if (currentVideo.getUidx() != SPUtil.getInstance(getActivity()).getInt("user_id")) {
                updateFocus();
            }
        }
    }


    /**
     * isFollow 1 hides the follow button; any other value shows it.
     */
    public void updateFocus() {
        //关注状态 1代表已关注，0代表未关注
        if (currentVideo.getIsFollow() == 1) {
            ivHomeHotspotFocus.setVisibility(View.GONE);
        } else {
            ivHomeHotspotFocus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binds all @BindView fields and @OnClick handlers to the inflated view; they are null
        // before this returns.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    public void guidedAnimation() {
        // Shows the double-tap hint once per install: the preference is set before the animation,
        // so it is skipped later even if interrupted.
        boolean guide_favorite = SPUtil.getInstance(getActivity()).getBoolean("guide_favorite", false);
        if (guide_favorite) {
            return;
        }
        SPUtil.getInstance(getActivity()).setBoolean("guide_favorite", true);

        internal_circle.setVisibility(View.VISIBLE);
        foreignCircle.setVisibility(View.VISIBLE);
        tv_double_click.setVisibility(View.VISIBLE);

        // Both animation sets are loaded from resources; only the inner one has an end listener.
        final AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.favorite_animation);
        final AnimationSet animationSet1 = (AnimationSet) AnimationUtils.loadAnimation(getActivity(), R.anim.favorite_foreign_animation);

        foreignCircle.startAnimation(animationSet1);

        // When the inner circle animation ends, all hint views are hidden and the anchor hint
        // starts, so the two hints play one after the other.
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.e("BaseVideoFragment", "dier");
                internal_circle.clearAnimation();
                foreignCircle.clearAnimation();
                internal_circle.setVisibility(View.GONE);
                foreignCircle.setVisibility(View.GONE);
                tv_double_click.setVisibility(View.GONE);
                ancherAnim();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        internal_circle.startAnimation(animationSet);
        foreignCircle.startAnimation(animationSet1);
    }

    /**
     * Shows the follow-shot hint once per install, guarded by the "guide_follow_shot" preference.
     */
    public void guidedFollowShotAnimation() {
        boolean guide_follow_shot = SPUtil.getInstance(getActivity()).getBoolean("guide_follow_shot", false);
        if (guide_follow_shot) {
            return;
        }
        SPUtil.getInstance(getActivity()).setBoolean("guide_follow_shot", true);
        // The stub is inflated only once and the result kept, since a second lookup by the stub id
        // would no longer find the stub.
        if (followShotAnim == null) {
            followShotAnim = ((ViewStub) mRootView.findViewById(R.id.vb_shot_anim)).inflate();
        }

        followShotAnim.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.follow_shot_animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                followShotAnim.clearAnimation();
                followShotAnim.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        followShotAnim.startAnimation(animation);
    }

    /**
     * Shows the online-anchor hint once per install. The "anchernum" marker is written before
     * checking the video, so it is used up even when this video is not an online radio host.
     */
    public void ancherAnim() {

        if (tv_ancher_online == null || getActivity() == null) {
            return;
        }
        // A missing key must come back as a non-null string for equals to work; the marker value
        // is "ancher".
        if (SPUtil.getInstance(getActivity()).getString("anchernum").equals("ancher")) {
            return;
        }
        SPUtil.getInstance(getActivity()).setString("anchernum", "ancher");
        int tempUserMd5Id = SPUtil.getInstance(getActivity()).getInt("user_id");
        // Only an online (status 0) radio-host video by someone else shows the hint.
        if (currentVideo.getIsradiohost() == 1 && currentVideo.getOnlinestatus() == 0 && (currentVideo.getUidx() != tempUserMd5Id)) {
            tv_ancher_online.setVisibility(View.VISIBLE);
            Animation animation1 = AnimationUtils.loadAnimation(getActivity(), R.anim.scalebig);
            animation1.setFillAfter(true);
            tv_ancher_online.startAnimation(animation1);
            // Starts a second animation on the same label; its end listener clears the animation
            // and hides the label.
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.follow_shot_animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    tv_ancher_online.clearAnimation();
                    tv_ancher_online.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            tv_ancher_online.startAnimation(animation);
        }


    }

        /**
         * Single ButterKnife click entry for every overlay control, dispatched by view id. All
         * cases need currentVideo, so nothing happens before one is set.
         */
        @OnClick({R.id.ll_home_hotspot_music_nmae, R.id.iv_home_hotspot_head, R.id.iv_home_hotspot_focus, R.id.iv_home_hotspot_like, R.id.iv_home_hotspot_at_user, R.id.iv_home_hotspot_comment, R.id.iv_home_hotspot_share, R.id.rl_video_fragment_bg,
                R.id.iv_sign_in, R.id.et_home_hotspot_comment, R.id.iv_hotspot_follow, R.id.iv_hotspot_more,R.id.ll_nolike,R.id.iv_anchor,R.id.tv_home_hotspot_name,
            R.id.tv_translate,R.id.tv_source,R.id.close_float_btn,R.id.float_view,R.id.ll_home_hotspot_challenge})
    public void onViewClicked(View view) {
        if(currentVideo == null)
                {
            return;
        }
        switch (view.getId()) {
            // Anchor button: logs an analytics event that depends on whether the host is
            // VideoActivity, requires login and a non-zero user id, then asks for permissions in
            // quanxian.
            case R.id.iv_anchor:

                if (getActivity() instanceof VideoActivity) {

                    MobclickAgent.onEvent(getActivity(), "home_021");
                } else {
                    MobclickAgent.onEvent(getActivity(), "home_040");
                }
                if (!ToolUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                if (currentVideo == null)
                    return;

                if (SPUtil.getInstance(getActivity()).getInt("user_id") == 0)
                    return;
                quanxian();

                break;

            // Step-on toggle: login first, then the locked-video check, then the stepon guard;
            // isStamp 0 sends type 0 and anything else type 1.
            case R.id.ll_nolike:
                if (!ToolUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                // Locked paid video: an empty playable URL with privacy 2 posts PopwEvent(0)
                // instead of acting; the same check guards comments, likes and playback below.
                if ("".equals(ToolUtils.getBase(currentVideo.getVideoUrl())) && currentVideo.getPrivacy() == 2) {
                    RxBus.getIntanceBus().post(new PopwEvent(0));
                    return;
                }

                if (stepon) {
                    stepon = false;
                    if (currentVideo.getIsStamp() == 0) {
                        addstepOn(0);
                    } else {
                        addstepOn(1);
                    }
                }
                break;


            // Follow-shot button; same path as share type 16.
            case R.id.iv_hotspot_follow:
                MobclickAgent.onEvent(getActivity(), "home_014");
                gotoJudgeLogin();
                break;
            // Tapping the inline field opens CommentDialog without the @ list shown.
            case R.id.et_home_hotspot_comment:
                if (!ToolUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                if ("".equals(ToolUtils.getBase(currentVideo.getVideoUrl())) && currentVideo.getPrivacy() == 2) {
                    RxBus.getIntanceBus().post(new PopwEvent(0));
                    return;
                }

                showCommentDialog(false);
                break;
            // Manual sign-in: isAuto false, so an already signed user still sees the dialog.
            case R.id.iv_sign_in:
                alertSignIn(false);
                MobclickAgent.onEvent(getActivity(), "home_15");
                break;

            // Challenge row opens ChallengeDetailActivity with cid as a string and the challenge
            // name.
            case R.id.ll_home_hotspot_challenge: {
                Intent challengeIntent = new Intent(getActivity(), ChallengeDetailActivity.class);
                challengeIntent.putExtra("cid", String.valueOf(currentVideo.getCid()));
                challengeIntent.putExtra("challengeName", currentVideo.getChallengeName());
                startActivity(challengeIntent);
                break;
            }

            // Music row: after login, only a video with a non-zero aid opens HeelVideoActivity and
            // posts ExoplayerEvent(false), the same event the tap handler posts when it shows the
            // start icon.
            case R.id.ll_home_hotspot_music_nmae:
                if (!ToolUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                if (currentVideo.getAid() != 0) {
                    Intent intent2 = new Intent(getActivity(), HeelVideoActivity.class);
                    intent2.putExtra("data", currentVideo);
                    intent2.putExtra("isHasClickJump", isHasClickJump);
                    startActivity(intent2);

                    RxBus.getIntanceBus().post(new ExoplayerEvent(false));
                }

                break;
            // Avatar: after the network check, posts PopwEvent(1), and ScrollToFollowDetailEvent
            // as well when the author uidx is non-zero.
            case R.id.iv_home_hotspot_head:
                MobclickAgent.onEvent(getActivity(), "home_001");
                if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                    return;

                }

                RxBus.getIntanceBus().post(new PopwEvent(1));
                if (currentVideo.getUidx() != 0) {
                    RxBus.getIntanceBus().post(new ScrollToFollowDetailEvent());
                }




                break;
            // Follow button: network, login, then not-yourself checks before addFollow.
            case R.id.iv_home_hotspot_focus:   //hotspot关注
                MobclickAgent.onEvent(getActivity(), "home_002");
                if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                    return;
                }
                if (!ToolUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }
                if (SPUtil.getInstance(getActivity()).getInt("user_id") == currentVideo.getUidx()) {
                    ToastUtils.showToast(getActivity(), getString(R.string.find_tv_follow_top_follow_text));
                    return;
                }
                addFollow();

                break;
            // Like button: network, login, deleted and locked checks in that order, then one
            // request at a time through isLikeEnable.
            case R.id.iv_home_hotspot_like:
                if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                    return;
                }
                if (!ToolUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                if (currentVideo.getIsDelete() == 1) {
                    ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                    return;
                }

                if (currentVideo != null && "".equals(ToolUtils.getBase(currentVideo.getVideoUrl())) && currentVideo.getPrivacy() == 2) {
                    RxBus.getIntanceBus().post(new PopwEvent(0));
                    return;
                }

                if (isLikeEnable) {
                    isLikeEnable = false;
                    // The operation comes from the current state: not liked sends 0 (like), liked
                    // sends 1 (unlike).
                    if (currentVideo.getIsPraiseByuidx() == 0) {
                        updateGood(0);
                    } else {
                        updateGood(1);
                    }
                }

                break;
            // The @ button opens the same CommentDialog with the @ list shown.
            case R.id.iv_home_hotspot_at_user:
                if (!ToolUtils.isLogin(getActivity())) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                    return;
                }

                if ("".equals(ToolUtils.getBase(currentVideo.getVideoUrl())) && currentVideo.getPrivacy() == 2) {
                    RxBus.getIntanceBus().post(new PopwEvent(0));
                    return;
                }


                showCommentDialog(true);
                break;


            // Comment icon: hands the current friend list to RecordUtil for the picker and shows
            // the shared VideoCommentDialog, or PopwEvent(0) for a locked video.
            case R.id.iv_home_hotspot_comment:
                MobclickAgent.onEvent(getActivity(), "home_003");
                AnimUtils.scale(ivHomeHotspotComment);


                RecordUtil.instance().setSelectFriendList(selectFriendList);
                // Created once with the comment id and mentions of that moment; later changes to
                // those fields do not reach an existing dialog.
                if (videoCommentDialog == null) {
                    videoCommentDialog = new VideoCommentDialog(getActivity(), currentVideo, mCommentId, mAtUidxNickName);
                    InitView.setDialogMatchParent(videoCommentDialog);
                    InitView.initBottomDialog(videoCommentDialog);
                }

                if ("".equals(ToolUtils.getBase(currentVideo.getVideoUrl())) && currentVideo.getPrivacy() == 2) {
                    RxBus.getIntanceBus().post(new PopwEvent(0));

                } else {
                    videoCommentDialog.show();
                }

                // When opened from a deep link and the inline field has text, that text becomes
                // the dialog's hint.
                if (mCommentId != -1 && !TextUtils.isEmpty(etHomeHotspotComment.getText().toString())) {
                    videoCommentDialog.setHintText(etHomeHotspotComment.getText().toString());
                }
                videoCommentDialog.setAddCommentListener(new VideoCommentDialog.AddCommentListener() {
                    @Override
                    public void onSuccess() {
                    }
                });
                break;
            // Share button: network, deleted and locked checks, then permissions, then the share
            // sheet.
            case R.id.iv_home_hotspot_share:
                AnimUtils.scale(ivHomeHotspotShare);
                if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                    return;
                }
                if (currentVideo.getIsDelete() == 1) {
                    ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                    return;
                }
                if (currentVideo != null && currentVideo.getVideoUrl().equals("") && currentVideo.getPrivacy() == 2) {
                    RxBus.getIntanceBus().post(new PopwEvent(0));
                    return;
                }
                final RxPermissions rxPermissions = new RxPermissions(getActivity());

                rxPermissions.setLogging(true);

                // RxPermissions emits true only when every listed permission is granted.
                rxPermissions
                        .request(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.RECORD_AUDIO)
                        .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                            @Override
                            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                                // Location is requested only while "perssion_location_f" is still
                                // true; its outcome is mapped to true, so a refusal does not block
                                // sharing.
                                if (aBoolean) {
                                    boolean locationPermissionFuecess = SPUtil.getInstance(getActivity()).getBoolean("perssion_location_f", true);
                                    if (locationPermissionFuecess) {
                                        return rxPermissions
                                                .request(Manifest.permission.CAMERA,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.RECORD_AUDIO,
                                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                                        Manifest.permission.ACCESS_FINE_LOCATION).map(new Function<Boolean, Boolean>() {
                                                    @Override
                                                    public Boolean apply(Boolean aBoolean) throws Exception {
                                                        return true;
                                                    }
                                                });
                                    } else {
                                        return Observable.just(true);
                                    }
                                } else {
                                    // Refused core permissions show an explanation dialog and emit
                                    // false, which the filter below drops.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                            .setMessage(getString(R.string.main_permission_content_text))
                                            .setPositiveButton(getString(R.string.main_permission_title_text), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                }
                                            });
                                    builder.show();
                                    return Observable.just(false);
                                }
                            }
                        }).filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                // After one pass the location flag is cleared, so later shares ask
                                // only for camera, storage and audio.
                                SPUtil.getInstance(getActivity()).setBoolean("perssion_location_f", false);
                                share();
                            }
                        });
                break;
            // More button opens the owner or viewer list dialog.
            case R.id.iv_hotspot_more:
                AnimUtils.scale(mIvHotspotMore);
                moreInfo();
                break;

            // Translate uses the cached translation when present, else asks the translator.
            case R.id.tv_translate:
                MobclickAgent.onEvent(getActivity(), "home_039");
                translateVideoDes();
                break;
            // Source switches back to the original description without dropping the cached
            // translation.
            case R.id.tv_source:
                currentVideo.setAlreadyTranslate(false);
                updateVideoNameView();
                break;
            // Name opens the author profile with request code 555; the bean travels through
            // RecordUtil instead of the Intent.
            case R.id.tv_home_hotspot_name:
                if (SingletonUtils.getInstance().getNetworkState(getActivity()) == 0) {
                    ToastUtils.showToast(getActivity(), getString(R.string.no_network));
                    return;
                }
                int buidx = currentVideo.getUidx();
                Intent intent = new Intent(getActivity(), FollowDetailActivity.class);
                intent.putExtra("buidx", buidx);
                RecordUtil.instance().setVideoBean(currentVideo);
                startActivityForResult(intent, 555);
                break;
            // Background tap: a single tap toggles playback after 500 ms, a double tap likes and
            // shows a star. Taps at 1000 and 1300 ms form a double tap; taps at 1000 and 1600 ms
            // are two singles, with the first toggle firing at 1500.
            case R.id.rl_video_fragment_bg:
                if (currentVideo != null && currentVideo.getIsDelete() == 1) {
                    ToastUtils.showToast(getActivity(), getString(R.string.video_detail_not_exist_text));
                    return;
                }

                long ct = SystemClock.uptimeMillis();
                // A first tap records its time and schedules ON_CLICK, so the toggle waits to see
                // whether a second tap follows.
                if ((ct - lastClickTime) > 500) {
                    lastClickTime = ct;
                    handler.sendEmptyMessageDelayed(ON_CLICK, 500);
                } else {
                    // Second tap within 500 ms: the pending single-tap toggle is cancelled.
                    handler.removeMessages(ON_CLICK);
                    if (isLikeEnable) {
                        if (!ToolUtils.isLogin(getActivity())) {
                            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
                            startActivity(intent1);
                            return;
                        }

                        // Double tap only likes, never unlikes, and not a locked paid video.
                        if ((currentVideo.getPrivacy() != 2 || !currentVideo.getVideoUrl().equals("")) && currentVideo.getIsPraiseByuidx() == 0) {
                            updateGood(0);
                            isLikeEnable = false;
                        }
                    }

                    // A star is shown on every double tap, even when no like is sent.
                    LikeStarView likeStarView = new LikeStarView(getActivity());
                    Random random = new Random();
                    // The start point is random within 0..799 by 0..1499 pixels and is not scaled
                    // to the screen.
                    int x = random.nextInt(800);
                    int y = random.nextInt(1500);
                    likeStarView.setstartpoint(new Point(x, y));
                    // The star is added to the window's decor view, so it draws above the whole
                    // activity.
                    ViewGroup content = (ViewGroup) getActivity().getWindow().getDecorView();
                    content.addView(likeStarView);
                    likeStarView.startanim();
                }

                break;


            // Closing the banner reports type 2 and clears the cached banner for every page, since
            // AppConfig is static.
            case R.id.close_float_btn:
                updateBannerClickNum(true);
                AppConfig.detailsPageBanner = null;
                floatView.setVisibility(View.GONE);
                break;

            // The float view is visible only while a banner is cached, so detailsPageBanner is set
            // here; a click reports type 1.
            case R.id.float_view:
                MobclickAgent.onEvent(getActivity(), "home_013");
                updateBannerClickNum(false);
                if (AppConfig.detailsPageBanner.isNeedLogin() && !ToolUtils.isLogin(getActivity())) {
                    Intent ll = new Intent(getActivity(), LoginActivity.class);
                    startActivity(ll);
                    return;
                }

                // Banner type 0 opens a web page, 1 a video by vid, 2 a challenge by cid; other
                // types only report the click.
                if (AppConfig.detailsPageBanner.getType() == 0) {
                    WebviewActivity.startActivity(getActivity(), AppConfig.detailsPageBanner.getLinkUrl(), AppConfig.detailsPageBanner.getTitle());
                } else if (AppConfig.detailsPageBanner.getType() == 1) {
                    Intent intent1 = new Intent(getActivity(), VideoActivity.class);
                    intent1.putExtra("vid", AppConfig.detailsPageBanner.getVid());
                    startActivity(intent1);
                } else if (AppConfig.detailsPageBanner.getType() == 2) {
                    Intent intent2 = new Intent(getActivity(), ChallengeDetailActivity.class);
                    intent2.putExtra("cid", String.valueOf(AppConfig.detailsPageBanner.getCid()));
                    intent2.putExtra("challengeName", "");
                    startActivity(intent2);
                }

                break;

            default:
                break;
        }
    }
    /**
     * Asks for camera, storage and audio and, when all are granted, starts the AVChatAction of
     * type VIDEO toward the video's author as a P2P container.
     */
    public void quanxian() {

        final RxPermissions rxPermissions = new RxPermissions(getActivity());

        rxPermissions.setLogging(true);

        rxPermissions
                .request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // The action is created once; its entrance value is 5 inside
                            // MainActivity and 1 elsewhere, fixed by the host of the first tap.
                            if (avChatAction == null) {
                                avChatAction = new AVChatAction(AVChatType.VIDEO);
                                avChatAction.setEntranceAndConfirm((getActivity() instanceof MainActivity) ? 5 : 1, true);
                            }
                            // The container is rebuilt on each tap so it always targets the
                            // current author's uidx, passed as a string.
                            avChatAction.setContainer(new Container(getActivity(), "" + currentVideo.getUidx(), SessionTypeEnum.P2P, null));


                            avChatAction.onClick();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }


    private AVChatAction avChatAction;

    /**
     * Translates the description once per bean and caches the result in the bean; later taps only
     * switch the view to the cached text.
     */
    public void translateVideoDes(){
        if(TextUtils.isEmpty(currentVideo.getTranslateText())){
            // Mentions are converted by TextViewUtils.getTransformString before translation.
            translateUtil.translateToLocalLanguage(TextViewUtils.getTransformString(currentVideo.getDescriptions(),currentVideo.getAtUidxNickName()), new ITranslateUtil.CallBack() {
                @Override
                public void onSuccess(CharSequence c) {
                    // The result is applied only if the page is still added and visible; otherwise
                    // it is dropped and the next tap asks again.
                    if(isAdded()&&getUserVisibleHint()) {
                        currentVideo.setAlreadyTranslate(true);
                        currentVideo.setTranslateText(c.toString());
                        updateVideoNameView();
                    }
                }

                @Override
                public void onFailed(String msg) {

                }
            });
        }else{
            // Cached translation: only the display switches.
            currentVideo.setAlreadyTranslate(true);
            updateVideoNameView();
        }
    }



    /**
     * Message code for the delayed single-tap toggle; it is removed when a second tap arrives in
     * time.
     */
    private static final int ON_CLICK = 1;

    /**
     * Handles the delayed single tap. It toggles playback from the start icon's visibility and
     * posts ExoplayerEvent so the host pauses or resumes.
     */
    @SuppressLint("HandlerLeak")
    private MyHandler handler = new MyHandler(getActivity()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == ON_CLICK) {
                // GONE means playing: post ExoplayerEvent(false), show the icon, and stop the
                // playbar animation and marquee.
                int visibility = ivHomeHotspotStart.getVisibility();
                switch (visibility) {
                    case View.GONE:
                        // A locked paid video never resumes: PopwEvent(0) is posted and the icon
                        // stays visible.
                        if ("".equals(ToolUtils.getBase(currentVideo.getVideoUrl())) && currentVideo.getPrivacy() == 2) {
                            RxBus.getIntanceBus().post(new PopwEvent(0));
                            ivHomeHotspotStart.setVisibility(View.VISIBLE);
                            return;
                        }


                        RxBus.getIntanceBus().post(new ExoplayerEvent(false));
                        ivHomeHotspotStart.setVisibility(View.VISIBLE);
                        AnimationDrawable nima = (AnimationDrawable) iv_playbar_image.getBackground();
                        nima.stop();
                        tv_home_hotspot_music_nmae.setEllipsize(null);


                        break;
                    // VISIBLE means paused: post ExoplayerEvent(true), hide the icon, and restart
                    // the playbar animation and marquee.
                    case View.VISIBLE:
                        if ("".equals(ToolUtils.getBase(currentVideo.getVideoUrl())) && currentVideo.getPrivacy() == 2) {
                            RxBus.getIntanceBus().post(new PopwEvent(0));
                            ivHomeHotspotStart.setVisibility(View.VISIBLE);
                            return;
                        }
                        RxBus.getIntanceBus().post(new ExoplayerEvent(true));
                        ivHomeHotspotStart.setVisibility(View.GONE);
                        AnimationDrawable nima1 = (AnimationDrawable) iv_playbar_image.getBackground();
                        nima1.start();
                        tv_home_hotspot_music_nmae.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        break;
                }


            }
        }
    };

    /**
     * Keeps the activity only through a WeakReference; its own handleMessage does nothing besides
     * returning when the reference is gone.
     */
    static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivityReference.get() == null) {
                return;
            }
        }
    }

    /**
     * 签到
     */
    private void alertSignIn(final boolean isAuto) {

        // Shows the sign-in dialog, automatically (isAuto true from initSignIn) or on tap. An
        // already open dialog returns at once.
        if (signDialog != null && signDialog.isShowing()) {
            return;
        }

        // Guests are sent to login instead.
        int userId = SPUtil.getInstance(getActivity()).getUserId();
        if (userId > 0) {

            SPUtil sp = SPUtil.getInstance(getActivity());
            // Today's date is stored before the request, so a failed or already-signed check still
            // counts as today's automatic prompt.
            String curTime = TimeUtils.getCurTimeString(new SimpleDateFormat("yyyyMMdd"));
            sp.setString("SignTime", curTime);

            RetrofitFactory.getInstance().getUserSignStatus(userId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<SignBean>() {
                        @Override
                        public void accept(SignBean signBean) {
                            // Only an "00000:ok" status builds or updates the dialog; other codes
                            // and errors leave it untouched.
                            if ("00000:ok".equals(signBean.getErrorcode())) {
                                // First use builds the dialog; later calls reuse dialogView and
                                // only refresh its text and state.
                                if (signDialog == null) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    dialogView = View.inflate(getActivity(), R.layout.video_fragment_dialog, null);
                                    View ll = dialogView.findViewById(R.id.ll);
                                    TextView tv_sign_in = (TextView) dialogView.findViewById(R.id.tv_sign_in);
                                    TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
                                    if (signBean.getResult().getIsSign() == 1) {
                                        // Automatic prompt for an already signed user returns
                                        // without creating the dialog, so a later manual tap
                                        // builds it.
                                        if (!isAuto) {
                                            tv_sign_in.setText(getString(R.string.already_received) + signBean.getResult().getTodayMoney() + "HiCoins");
                                            ll.setBackground(getResources().getDrawable(R.drawable.dialog_video_signed));
                                        } else {
                                            return;
                                        }

                                    } else {
                                        // Unsigned: the button shows today's reward with "HiCoins"
                                        // and starts signIn on click, blocked while hasClickSign
                                        // is set.
                                        tv_sign_in.setText(getString(R.string.received_coins) + signBean.getResult().getTodayMoney() + "HiCoins");
                                        tv_sign_in.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                if (!hasClickSign) {
                                                    hasClickSign = true;
                                                    signIn();
                                                    MobclickAgent.onEvent(getActivity(), "home_16");
                                                }
                                            }
                                        });
                                    }
                                    // The content string takes three values: sign days, today's
                                    // reward and tomorrow's reward, each passed as a string.
                                    tv_content.setText(String.format(getResources().getString(R.string.sign_in_1), "" + signBean.getResult().getSignDays(), "" + signBean.getResult().getTodayMoney(), "" + signBean.getResult().getTomorrowMoney()));
                                    builder.setView(dialogView);
                                    signDialog = builder.create();
                                    // Transparent window background, then 265 dp width after show,
                                    // since window attributes are set on the shown dialog.
                                    signDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                                    signDialog.show();

                                    WindowManager.LayoutParams params = signDialog.getWindow().getAttributes();
                                    params.width = SizeUtils.dp2px(getActivity(), 265);
                                    signDialog.getWindow().setAttributes(params);
                                } else {
                                    View ll = dialogView.findViewById(R.id.ll);
                                    TextView tv_sign_in = (TextView) dialogView.findViewById(R.id.tv_sign_in);
                                    TextView tv_content = (TextView) dialogView.findViewById(R.id.tv_content);
                                    // Reused dialog: once signed, the button shows the received
                                    // text and loses its click listener; an unsigned state keeps
                                    // the old listener.
                                    if (signBean.getResult().getIsSign() == 1) {
                                        tv_sign_in.setText(getString(R.string.already_received) + signBean.getResult().getTodayMoney() + "HiCoins");
                                        ll.setBackground(getResources().getDrawable(R.drawable.dialog_video_signed));
                                        tv_sign_in.setOnClickListener(null);
                                    }
                                    tv_content.setText(String.format(getResources().getString(R.string.sign_in_1), "" + signBean.getResult().getSignDays(), "" + signBean.getResult().getTodayMoney(), "" + signBean.getResult().getTomorrowMoney()));
                                    signDialog.show();
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
        } else {
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * Sends the sign-in and always clears hasClickSign and dismisses the dialog afterwards,
     * showing success or the failure message.
     */
    private void signIn() {
        int userId = SPUtil.getInstance(getActivity()).getUserId();
        RetrofitFactory.getInstance().userAddSign(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean signBean) throws Exception {
                        hasClickSign = false;
                        if (signBean.getErrorcode().equals("00000:ok")) {
                            ToastUtils.showToast(getActivity(), getString(R.string.sisn_in_success));
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.sisn_in_fail) + signBean.getMessage());
                        }
                        if (signDialog != null)
                            signDialog.dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hasClickSign = false;
                        ToastUtils.showToast(getActivity(), getString(R.string.sisn_in_fail) + throwable.getMessage());
                        if (signDialog != null)
                            signDialog.dismiss();
                    }
                });

    }

    private void showCommentDialog(boolean isAtUser) {
        // Created once; the dialog starts from the inline text and the mention list present at
        // first use.
        if (commentDialog == null) {
            commentDialog = new CommentDialog(getActivity(), etHomeHotspotComment.getText().toString(), "", mAtUidxNickName, false);
            InitView.initBottomDialog(commentDialog);
            InitView.setDialogMatchParent(commentDialog);
            commentDialog.setCommentDialogListerner(new CommentDialog.CommentDialogListener() {
                @Override
                public void onClick(String content, String atNickName) {
                    // Empty text only shows a toast and keeps the dialog open.
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showToast(getActivity(), getString(R.string.video_detail_tv_comment_text));
                        return;
                    }
                    // Only the first picked friend's uidx is sent as atUidx, or "" when none are
                    // picked; the nickname part comes from the dialog.
                    String atUidx = selectFriendList.size() > 0 ? String.valueOf(selectFriendList.get(0).getUidx()) : "";
                    addComment(currentVideo.getUidx(), currentVideo.getVid(), content, 0, 0, 0, atUidx, atNickName);
                    commentDialog.dismiss();
                }
            });
            // Whatever is left in the dialog is copied back to the inline field on every dismiss.
            commentDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    String commentText = commentDialog.getCommentText();
                    etHomeHotspotComment.setText(commentText);
                }
            });
        }
        // isAtUser tells the dialog whether to open with the @ list.
        commentDialog.show(isAtUser);
    }

    /**
     * Prepares follow-shot audio. A video with a library track (aid non-zero) downloads that
     * track; otherwise the audio is extracted from the video itself, using a cached m4a when one
     * exists.
     */
    private void gotoGetMusic() {
        if (!TextUtils.isEmpty(currentVideo.getAudioPicUrl())) {
            String musicPhotoUrl = ToolUtils.getBase(currentVideo.getAudioPicUrl());
            // An empty base URL stores null so RecordActivity does not get a stale picture from an
            // earlier video.
            if (!TextUtils.isEmpty(musicPhotoUrl)) {
                RecordUtil.instance().setMusicPhotoUrl(musicPhotoUrl);
            } else {
                RecordUtil.instance().setMusicPhotoUrl(null);
            }
        }
        if (currentVideo.getAid() != 0) {
            downloadSong();
        } else {
            // For uidx 12 and vid 345 the cached audio is "12345.m4a" in the music folder; the
            // name must match what fileConvert writes.
            mConvertMusicPath = Contact.DOWNLOAD_MUSIC + currentVideo.getUidx() + currentVideo.getVid() + ".m4a";
            // A cached file goes straight to RecordActivity with hasAudio false plus the source
            // vid, author and challenge.
            if (!TextUtils.isEmpty(mConvertMusicPath) && new File(mConvertMusicPath).exists()) {
                Intent intent = new Intent(getActivity(), RecordActivity.class);
                intent.putExtra("hasAudio", false);
                intent.putExtra("audioPath", mConvertMusicPath);
                intent.putExtra("oldVid", currentVideo.getVid());
                intent.putExtra("oldUserId", currentVideo.getUidx());
                intent.putExtra("challengeName", currentVideo.getChallengeName());
                intent.putExtra("cid", "" + currentVideo.getCid());
                isHasClickJump = false;
                startActivity(intent);
            } else {
                // Otherwise the original video is downloaded with isDevideVoice true, and its
                // audio is extracted in fileConvert.
                downloadVideo(SingletonUtils.getInstance().getBase(currentVideo.getVideoUrl()), false, currentVideo.getUidx(), true);
            }
        }
    }

    /**
     * 点击了关注 跳转之前的判断
     */
    private void gotoJudgeLogin() {
        // Starts the follow-shot flow once at a time: login check, the same permission chain as
        // sharing, a busy check on the streaming context, then gotoGetMusic.
        if (isHasClickJump) return;
        isHasClickJump = true;

        SPUtil sp = SPUtil.getInstance(getActivity());
        int userId = sp.getInt("user_id");

        // A guest releases the guard and goes to login.
        if (userId == 0) {
            isHasClickJump = false;
            Intent intent1 = new Intent(getActivity(), LoginActivity.class);
            startActivity(intent1);

        } else {
            final RxPermissions rxPermissions = new RxPermissions(getActivity());

            rxPermissions.setLogging(true);

            rxPermissions
                    .request(Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.RECORD_AUDIO)
                    .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                            if (aBoolean) {
                                boolean locationPermissionFuecess = SPUtil.getInstance(getActivity()).getBoolean("perssion_location_f", true);
                                if (locationPermissionFuecess) {
                                    return rxPermissions
                                            .request(Manifest.permission.CAMERA,
                                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                    Manifest.permission.RECORD_AUDIO,
                                                    Manifest.permission.ACCESS_COARSE_LOCATION,
                                                    Manifest.permission.ACCESS_FINE_LOCATION).map(new Function<Boolean, Boolean>() {
                                                @Override
                                                public Boolean apply(Boolean aBoolean) throws Exception {
                                                    return true;
                                                }
                                            });
                                } else {
                                    return Observable.just(true);
                                }
                            } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                                        .setMessage(getString(R.string.main_permission_content_text))
                                        .setPositiveButton(getString(R.string.main_permission_title_text), new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();

                                            }
                                        });
                                builder.show();
                                return Observable.just(false);
                            }
                        }
                    }).filter(new Predicate<Boolean>() {
                @Override
                public boolean test(Boolean aBoolean) throws Exception {
                    return aBoolean;
                }
            })
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            SPUtil.getInstance(getActivity()).setBoolean("perssion_location_f", false);
                            // While the context is busy, the flow is refused and the guard
                            // released so the user can try again.
                            if (!isNvsStreamingContextClose) {
                                ToastUtils.showToast(getActivity(), getResources().getString(R.string.upvideonow_pleasewait));
                                isHasClickJump = false;
                                return;
                            }
                            gotoGetMusic();
                        }
                    });
        }
    }

    private void fileConvert() {
        // Converts Contact.OLD_VIDEO into the audio file at mConvertMusicPath and opens
        // RecordActivity when done; mConvertMusicPath must already be set by gotoGetMusic.
        mNvsPTConvertor = new NvsPTConvertor();
        mNvsPTConvertor.initConvertor();
        NvsRateControlRegion region = new NvsRateControlRegion();
        region.startTime = 0;
        // Region 0 to Integer.MAX_VALUE covers the whole source, whatever its length.
        region.endTime = Integer.MAX_VALUE;
        try {
            FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC);
            new File(mConvertMusicPath).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // open returning a value above 0 means it did not open; the empty target is deleted and
        // nothing is converted.
        if (mNvsPTConvertor.open(Contact.OLD_VIDEO, mConvertMusicPath, null, null, null, new NvsRateControlRegion[]{region}, 4) > 0) {
            if (new File(mConvertMusicPath).exists()) {
                new File(mConvertMusicPath).delete();
            }
            return;
        }
        // The callback is set after a successful open and before startConvert so no result is
        // missed.
        mNvsPTConvertor.setConvertorCallback(new SimpleConvertorCallBack() {
            @Override
            public void onConvertorFinish() {
                // RecordActivity opens only if the page is still resumed; otherwise the file stays
                // and a later attempt finds it cached.
                if (isShow) {
                    Intent intent = new Intent(getActivity(), RecordActivity.class);
                    intent.putExtra("oldVid", currentVideo.getVid());
                    intent.putExtra("oldUserId", currentVideo.getUidx());
                    intent.putExtra("hasAudio", false);
                    intent.putExtra("audioPath", mConvertMusicPath);
                    intent.putExtra("challengeName", currentVideo.getChallengeName());
                    intent.putExtra("cid", "" + currentVideo.getCid());
                    isHasClickJump = false;
                    startActivity(intent);
                }
            }

            @Override
            public void onConvertorError(int errorCode) {
                // A failed conversion deletes the output so gotoGetMusic does not treat it as
                // cached.
                if (new File(mConvertMusicPath).exists()) {
                    new File(mConvertMusicPath).delete();
                }
            }
        });
        mNvsPTConvertor.startConvert();
    }

    public void showSimplePlayer() {
        // Hides both cover images so the player view underneath shows.
        ivHomeHotspotVideoBg2.setVisibility(View.GONE);
        ivHomeHotspotVideoBg.setVisibility(View.GONE);
    }

    public void setExoPlayer(SimpleExoPlayerView exoPlayerView) {
        // Inserts the shared player view at index 0, under the overlay, then fills the page and
        // registers its subscriptions. If the view still has another parent, addView throws
        // IllegalStateException, which is logged and the remaining steps are skipped.
        try {
            this.exoPlayerView = exoPlayerView;
            ((ViewGroup) mRootView).addView(exoPlayerView, 0);
            ivHomeHotspotStart.setVisibility(View.GONE);
            // initBaseData runs here and again through initData's showData path, since the video
            // may have arrived after initView.
            initBaseData();
            initData();
        } catch (Exception e) {
            Log.e("HotspotFragmentThid", e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Downloads the library track for follow-shot, or reuses a cached copy, then opens
     * RecordActivity with hasAudio true. An empty URL or file name only shows a fixed toast.
     */
    private void downloadSong() {
        String audioUrl = ToolUtils.getBase(currentVideo.getAudioUrl());
        if (!TextUtils.isEmpty(audioUrl)) {
            // The file name is the text after the last '/', e.g. "a/b/song.m4a" gives "song.m4a";
            // a URL ending in '/' gives an empty name.
            String fileName = audioUrl.substring(audioUrl.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(fileName)) {
                ToastUtils.showToast(getActivity(), "有问题2");
                return;
            }
            final String songFilePath = Contact.DOWNLOAD_MUSIC + fileName;
            final File file = new File(songFilePath);
            // A cached file skips the download and dialog.
            if (file.exists()) {
                gotoRecordActivity(songFilePath);
                return;
            }
            try {
                FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC);
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Shares the one DialogProgress with downloadVideo and reconfigures its title and
            // text.
            getDialogProgress().setContext(getActivity(), getString(R.string.music_dialog_title_text), getString(R.string.dialog_content_text)).ProgressDialog();
            RetrofitFactory.getInstance()
                    .downloadFile(audioUrl)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .doOnNext(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            DownloadProgressUtils.getInstance().writeResponseBodyToDisk(responseBody, file);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // A failed download deletes the partial file and pushes the dialog to
                            // 100.
                            if (file.exists()) {
                                file.delete();
                            }
                            getDialogProgress().setProgress(100);
                        }
                    });
            // Cancel stops the shared writer, removes the partial file and releases the
            // follow-shot guard.
            getDialogProgress().setCancelClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    DownloadProgressUtils.getInstance().setCancelDownload(true);
                    if (file.exists()) {
                        file.delete();
                    }
                    dialogInterface.dismiss();
                    isHasClickJump = false;
                }
            });
            // Replaces the global download listener; completion opens RecordActivity with the song
            // path.
            DownloadProgressUtils.getInstance().setListener(new DownloadProgressUtils.OnDownloadListener() {
                @Override
                public void onDownloadingProgress(final int progress, final int max) {
                    getDialogProgress().setProgress(progress);
                }

                @Override
                public void onFinish() {
                    gotoRecordActivity(songFilePath);
                }
            });
            return;
        }
        ToastUtils.showToast(getActivity(), "有问题");
    }

    private void gotoRecordActivity(String audioPath) {
        // Releases the follow-shot guard and stores the audio id before launching, so
        // RecordActivity can read it from RecordUtil.
        isHasClickJump = false;
        RecordUtil.instance().saveAudioId("" + currentVideo.getAid());
        Intent intent = new Intent(getActivity(), RecordActivity.class);
        intent.putExtra("hasAudio", true);
        intent.putExtra("audioPath", audioPath);
        intent.putExtra("challengeName", currentVideo.getChallengeName());
        intent.putExtra("cid", "" + currentVideo.getCid());
        startActivity(intent);
    }

    /**
     * Called when the addWaterPIc compile finishes; the copy in saveFile is moved to an io thread
     * because it is file work.
     */
    @Override
    public void onCompileFinished(NvsTimeline nvsTimeline) {
        Observable.just(1)
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        saveFile();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Replaces the file at mVideoFilePath with the compiled output. On success it indexes the file
     * and routes it like a plain download, on failure it toasts on the UI thread.
     */
    private void saveFile() {
        try {
            File file = new File(mVideoFilePath);
            // The old file is removed first, so a failed copy leaves no stale file at that path.
            if (file.exists()) {
                file.delete();
            }
            if (FileUtil.fileCopy(Contact.COMPILE_VIDEO, mVideoFilePath)) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        SingletonUtils.getInstance().updatePhoto(getActivity(), mVideoFilePath);
                        // Order of outcomes: an InkEvent listener first, then the Facebook share,
                        // else a download-succeeded toast.
                        if (RxBus.getIntanceBus().hasObserve(currentVideo.getVideoUrl())) {
                            RxBus.getIntanceBus().post(new InkEvent(mVideoFilePath));
                        } else if (facebook == 1) {
                            shareFaceBook();
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.video_detail_share_text_download_succeed));
                        }
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(getActivity(), getString(R.string.save_fail));
                    }
                });
            }
        } catch (final IOException e) {
            // IOException messages are shown as they are in a toast.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToast(getActivity(), e.toString());
                }
            });
            e.printStackTrace();
        }
    }

    private void updateBannerClickNum(boolean isClose) {
        // Reports banner activity: type 2 for close, 1 for click; the response and errors are
        // ignored, and a cached banner must exist.
        int type = isClose ? 2 : 1;
        RetrofitFactory.getInstance().updateVideoPageBannerClickNumber(AppConfig.detailsPageBanner.getId(), type)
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

    public void addPlayCount() {
        // Counts plays in the current visit. When share rewards are on, the second play swaps the
        // share icon to a gift once; e.g. play 1 does nothing, play 2 shows the gift, play 3 keeps
        // it.
        playCount++;
        // With rewards off the count still rises but no icon changes.
        if (!AppConfig.isShowShareRewards()) {
            return;
        }
        if (!alreadyShowed && playCount >= 2) {
            ivHomeHotspotShare.setImageResource(R.drawable.ic_gift);
            alreadyShowed = true;
        }
    }

    /**
     * Plays counted since the page last became visible.
     */
    public int getPlayCount() {
        return playCount;
    }

    /**
     * Sends a step-on (type 0) or its removal (type 1). On success the bean and icon flip from
     * their current state, with the count moving by one; other codes toast, and errors only
     * release the guard.
     */
    public void addstepOn(int type) {
        int uid_idx = SPUtil.getInstance(getActivity()).getInt("user_id");
        RetrofitFactory.getInstance()
                .stepOn(uid_idx, currentVideo.getVid(), type)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // The guard is released first in both callbacks so a failure cannot lock
                        // the button.
                        stepon = true;
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            if (currentVideo.getIsStamp() == 0) {
                                currentVideo.setIsStamp(1);
                                currentVideo.setStampnums(currentVideo.getStampnums() + 1);
                                iv_nolike.setImageResource(R.drawable.no_like_select);
                                tv_nolike.setText(String.valueOf(currentVideo.getStampnums()));
                            } else {
                                iv_nolike.setImageResource(R.drawable.no_like_noselect);
                                currentVideo.setIsStamp(0);
                                currentVideo.setStampnums(currentVideo.getStampnums() - 1);
                                tv_nolike.setText(String.valueOf(currentVideo.getStampnums()));
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getString(R.string.release_timeout));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        stepon = true;
                    }
                });
    }

    /**
     * Applies the ViewAuthorityActivity result, which is read from preferences rather than the
     * Intent. "private" 1 clears the price and hides the money row; 2 sets the price from
     * "qianshu" and shows it; other values change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == VIEWUTHO && resultCode == Activity.RESULT_OK) {
            if (SPUtil.getInstance(getActivity()).getInt("private", 0) == 1) {
                currentVideo.setPrivacy(1);
                currentVideo.setPaymoney(0);
                ll_money.setVisibility(View.GONE);
            } else if (SPUtil.getInstance(getActivity()).getInt("private", 0) == 2) {
                ll_money.setVisibility(View.VISIBLE);
                currentVideo.setPrivacy(2);
                // "qianshu" must hold a decimal integer string, or parseInt throws; the same text
                // is shown as the money value.
                currentVideo.setPaymoney(Integer.parseInt(SPUtil.getInstance(getActivity()).getString("qianshu")));
                tv_money.setText(SPUtil.getInstance(getActivity()).getString("qianshu"));
            }
        }
    }

    @Override
    public void onCompileFailed(NvsTimeline nvsTimeline) {
        // A failed compile drops the InkEvent subscription for this video so the next share
        // attempt starts fresh.
        RxBus.getIntanceBus().unSubscribe(currentVideo.getVideoUrl());
    }

    /**
     * Progress of the watermark compile is not shown; the download dialog is the only progress
     * display.
     */
    @Override
    public void onCompileProgress(NvsTimeline nvsTimeline, int progress) {

    }

}
