/*
 * Drives the video capture screen: it connects the camera preview to an NvsLiveWindow, records a
 * sequence of clips through NvsStreamingContext, and plays an optional background track in an
 * ExoPlayer that is kept in step with the recorded time. Each clip start appends to three parallel
 * records, recordVideoMap (paths in recording order), Tran_speed and countDownPointList, and adds
 * a clip to RecordSpecialEffectsHelper; the delete button pops the tail of each, so they must stay
 * the same length. Each stop saves the session as a temporary draft with one row per clip, which
 * initDraftData later reads to rebuild the same lists. Touch input is split between the record
 * button (press, hold, drag to zoom), the preview (swipe for filter, tap for a focus marker, pinch
 * to zoom) and dialogs for beauty, filter, countdown and music. Completing hands the clips and
 * music settings to ReleaseActivity through the intent and the RecordUtil singleton.
 */
package com.norsanex.mokavideo.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.google.gson.reflect.TypeToken;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.RecordActivity;
import com.norsanex.mokavideo.activity.RecordMusicActivity;
import com.norsanex.mokavideo.activity.ReleaseActivity;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.SelectedMusic;
import com.norsanex.mokavideo.bean.WtPasterBean;
import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.bean.daobean.DraftMusicBean;
import com.norsanex.mokavideo.dao.daohelper.DraftManager;
import com.norsanex.mokavideo.dao.daohelper.EntityManager;
import com.norsanex.mokavideo.dao.gen.ClipVideoBeanDao;
import com.norsanex.mokavideo.dao.gen.DraftMusicBeanDao;
import com.norsanex.mokavideo.dialog.ArBeautyDialog;
import com.norsanex.mokavideo.dialog.FilterDialog;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.dialog.IosBottomDialog;
import com.norsanex.mokavideo.dialog.RecordCountDownDialog;
import com.norsanex.mokavideo.helper.record.RecordSpecialEffectsHelper;
import com.norsanex.mokavideo.listener.SimpleRangeSeekBarChangeListener;
import com.norsanex.mokavideo.utils.GlideCircleTransform;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.ChangeTextView;
import com.norsanex.mokavideo.widget.CircleImageView;
import com.norsanex.mokavideo.widget.RecordProgressView;
import com.norsanex.mokavideo.widget.rangeSeekbar.RangeSeekBar;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.FileUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.meicam.sdk.NvsAssetPackageManager;
import com.meicam.sdk.NvsCaptureVideoFx;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.umeng.analytics.MobclickAgent;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;
import com.zhihu.matisse.GlideApp;

import gogo.kotlin.com.beauty.BeautyBean;
import gogo.kotlin.com.beauty.BeautyBeanUtils;
import gogo.kotlin.com.beauty.BeautyLifeManger;
import gogo.kotlin.com.beauty.BeautyManager;
import gogo.kotlin.com.beauty.BeautyWtImp;
import gogo.kotlin.com.beauty.MyCustomVideoFx;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 视频拍摄界面
 */
@XInject(contentViewId = R.layout.fragment_carmera)
public class CameraFragment extends BaseFragment
        implements NvsStreamingContext.CaptureDeviceCallback, Player.EventListener, ScaleGestureDetector.OnScaleGestureListener {

    /**
     * Message codes for the handler that animates the tap-to-focus marker: FOCUS_SMALL switches
     * the marker to its selected look and FOCUS_GONE hides it, each sent 200 ms after the previous
     * step.
     */
    private static final int FOCUS_SMALL = 1;
    private static final int FOCUS_GONE = 2;
    private ImageView camera_finish;
    private FrameLayout m_capture_record;
    private TextView m_capture_complete;
    private ImageView m_imageAutoFocusRect, m_beauty_image;
    private NvsLiveWindow m_liveWindow;
    private TextView m_tv_beauty;
    private LinearLayout m_speed, ll_record_bottom, ll_record_right;
    private TextView m_more_slow_speed, m_slow_speed, m_normal_speed, m_fast_speed, m_more_fast_speed;
    private ImageView m_capture_delete, m_flash_switch, m_capture_switch;
    private CircleImageView m_music;
    @BindView(R.id.iv_sing_icon)
    ImageView ivSingIcon;
    /**
     * Per-clip speed factors stored in Tran_speed and matched with == in initDraftData, which
     * works because the values written to Tran_speed come from these constants. The player rate is
     * set to the reciprocal, so at MORE_SLOW_SPEED (0.25) the music plays at 4x while capturing.
     */
    public static final float MORE_SLOW_SPEED = 0.25f;
    public static final float SLOW_SPEED = 0.5f;
    public static final float NORMAL_SPEED = 1.0f;
    public static final float MORE_FAST_MODE = 4.0f;
    public static final float FAST_MODE = 2.0f;
    private ScaleGestureDetector scaleGestureDetector;
    private ImageView iv_filter, iv_countdown;
    private TextView tv_filter;
    private ChangeTextView tv_filter_content;
    private ChangeTextView tv_filter_change;
    private TextView tv_countdown_time;
    private TextView tvMusicArfaceName;
    private TextView tvMusicArfaceLead;
    private TextView tv_music_arface_lead;
    private TextView tvIknow;
    private PopupWindow singGuidePopup;


    /**
     * Set when the music picker is opened so that onResume, on return, reads the chosen track from
     * RecordUtil; onResume clears it again.
     */
    private boolean isStartMusicActivity;//是否跳转了选择音乐页面
    private boolean isAddingMusic;//是否正在添加配乐  限制只点一次
    private boolean isShowMusicLead;

    /**
     * Custom capture effect appended to the streaming context in initBeautyManager; the
     * orientation listener pushes the device orientation into it.
     */
    private MyCustomVideoFx m_myCustomVideoFx;
    /**
     * Set by setStyleEffect; its effect type is recorded with each new clip in onClickRecord, so
     * setStyleEffect must have run before the first recording starts.
     */
    public BeautyBean curFaceEffect;//页面中生效的特效
    private OrientationEventListener mOrientationListener;
    private int audioOldVid;//音频播放的vid
    private int audioOldUserId;
    @BindView(R.id.countdown_hint_view)
    View countdownHintView;
    @BindView(R.id.root_view)
    View rootView;

    private static String TAG = "CameraFragment";
    private float startX, startY;
    private double m_strengthValue;
    private double m_whiteningValue = 0.3;
    private double m_reddeningValue = 0.3;
    private NvsStreamingContext m_streamingContext;
    private RecordProgressView recordProgressView = null;
    private boolean isSelectMusic = false;//该条拍摄视频时是否显示了配乐
    private boolean isPlaying = false;
    public BeautyManager mBeautyManager;
    private ArBeautyDialog arBeautyDialog;
    /**
     * Selected speed mode, 1 to 5 from slowest to fastest, matching the *_SPEED_MODE constants; it
     * starts at 3 (normal), which initUI highlights, and each speed button ignores a click on the
     * mode already selected.
     */
    private int mSpeedMode = 3;
    private float speed = 1.0f;
    /**
     * Cleared while a finger is on the record button so a pinch on the preview cannot change zoom
     * at the same time as the drag-to-zoom on the button.
     */
    private boolean supportGestureZoom = true;
    /**
     * Committed zoom level to which live zoom offsets are added; -10 is a sentinel for not yet
     * read, replaced on first use by the streaming context's current zoom in getCurZoom.
     */
    private int videoZoom = -10;
    /**
     * Lowest zoom allowed, set lazily by getStartZoom to the zoom the camera reports when first
     * asked, using the same -10 sentinel.
     */
    private int startZoom = -10;
    /**
     * 已录制片段的路径，按录制顺序保存
     */
    private LinkedHashMap<String, Boolean> recordVideoMap = new LinkedHashMap<>();
    /**
     * Speed factor of each recorded clip, one entry per key of recordVideoMap in the same order;
     * the delete button removes the last entry of both, and stopRecord reads the last entry for
     * the clip row it saves.
     */
    private ArrayList<Float> Tran_speed;
    private String mAudioPath;
    private boolean mHasAudio;
    /**
     * Also used by the I-know button in initUI to choose which arFaceList entry's lead text is
     * shown again.
     */
    private int curARFacePos;//当前页面使用的是第几个趣味贴文(配乐同理)

    private int curFilterPos;//当前使用的滤镜的position  从0开始  0 为原图  不加滤镜

    private List<WtPasterBean> arFaceList;//使用了趣味贴纸的集合
    /**
     * When set, the first clip starts the player from position 0 and onResume starts playback
     * while nothing is recorded yet; picking a different track in the music picker clears it.
     */
    private boolean arFaceHasMusic;//标记item中是否有配乐的趣味贴文 如果使用了 设置 音频播放开始时间
    /**
     * Set by the progress view's shortest-record callback once enough has been recorded; the
     * complete button refuses to continue until it is true.
     */
    private boolean isRecord = false;
    private SimpleExoPlayer exoPlayer;
    protected String challengeName;//挑战赛名称
    private String cid;//挑战赛id
    /**
     * Recorded time, in seconds, at which the duration callback stops the current clip; 100 is the
     * off value, far beyond the 15000 ms cap, and stopRecord restores it after each clip, so a
     * countdown limit applies to one clip only.
     */
    private float autoStopTime = 100;//自动停止时间

    /**
     * Sets up what must exist before the views are built: marks the beauty module as in camera,
     * clears the KTV flag and creates the streaming context from the license file, which
     * initRecord and the preview need.
     */
    @Override
    protected void beforeInitView() {
        BeautyLifeManger.setInCamera(true);
        RecordUtil.instance().setIsKtv(false);
        arFaceList = new ArrayList<>();
        m_streamingContext = NvsStreamingContext.init(getActivity(), Contact.LICENSE_FILE_PATH);

    }

    /**
     * Reads the launch arguments into fields that initView and initDraftData use; cameraJumpType
     * defaults to 2 when missing.
     */
    @Override
    protected void initViewCreate() {

        Bundle bundle = getArguments();
        if (bundle != null) {
            jumpType = bundle.getInt("cameraJumpType", 2);
            mAudioPath = bundle.getString("audioPath");
            mHasAudio = bundle.getBoolean("audioHasAid");
            audioOldVid = bundle.getInt("audioOldVid");
            audioOldUserId = bundle.getInt("audioOldUserId");
            draftId = bundle.getLong("draftId");
            // Launch audio also serves as the music track, so onResume prepares it in the player.
            if (!TextUtils.isEmpty(mAudioPath)) {
                musicPath = mAudioPath;
            }
        }

        // Forwards each orientation change to the custom capture effect once it exists; the
        // listener is enabled in onResume and disabled in onPause.
        mOrientationListener = new OrientationEventListener(getActivity()) {

            @Override
            public void onOrientationChanged(int orientation) {
                if (m_myCustomVideoFx != null)
                    m_myCustomVideoFx.setOrientation(orientation);
            }
        };
    }

    /**
     * Looks up the host's bottom bar, which only RecordActivity provides; with any other host
     * ll_record_bottom stays null and each use of it is null-checked.
     */
    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        if (context instanceof RecordActivity) {
            ll_record_bottom = (LinearLayout) (context.findViewById(R.id.ll_record_bottom));
        }
    }

    /**
     * Order matters: initUI finds the views later steps use, initRecord creates Tran_speed and the
     * effects helper that initDraftData fills, selectSpeed installs the speed listeners that
     * initDraftData triggers with performClick, and initBeautyManager sets curFaceEffect before
     * any clip can be recorded.
     */
    @Override
    protected void initView(View root) {
        // Starts true so a track chosen before the first clip plays during recording; it is
        // cleared when the user removes the music.
        isSelectMusic = true;
        initUI(root);
        initRecord();
        initExoplayer();
        initFxListView();
        selectSpeed();
        setControlListener();
        initBeautyManager();
        initSubject();
        initDialog();

        m_beauty_image.setSelected(true);

        // Challenge data comes from the activity intent rather than the fragment arguments;
        // initDraftData overwrites both fields when a draft is resumed.
        Intent intent = getActivity().getIntent();
        cid = intent.getStringExtra("cid");
        challengeName = intent.getStringExtra("challengeName");
        initDraftData();
        // A draftId of -1 means a new session: a fresh draft bean is filled from the arguments and
        // RecordUtil, and it reaches the database only when the first clip stops.
        if (draftId == -1) {
            mTemporaryData = new DraftDataBean();
            mTemporaryData.setVideoUserid(SPUtil.getInstance(getActivity()).getInt("user_id"));
            // A challenge id that is not numeric, for example "abc", falls back to 0, as does a
            // missing one.
            if (!TextUtils.isEmpty(cid))
                try {
                    mTemporaryData.setCId(Integer.valueOf(cid));
                } catch (Exception e) {
                    mTemporaryData.setCId(0);
                }
            else
                mTemporaryData.setCId(0);
            mTemporaryData.setChallengeName(challengeName);
            if (!TextUtils.isEmpty(mAudioPath)) {
                musicPath = mAudioPath;
                mTemporaryData.setAId(RecordUtil.instance().getAudioId());
                List<String> musicIds = RecordUtil.instance().getMusicIds();
                // Only the most recently added music id is stored on the draft.
                if (musicIds.size() > 0)
                    mTemporaryData.setMId(musicIds.get(musicIds.size() - 1));
            }
            mTemporaryData.setHasAudio(mHasAudio);
            mTemporaryData.setAudioPath(mAudioPath);
            // IsOnlySysMusic mirrors whether a music path is set; stopRecord recomputes it on each
            // save.
            mTemporaryData.setIsOnlySysMusic(!TextUtils.isEmpty(musicPath));
            mTemporaryData.setOldVid(audioOldVid);
            mTemporaryData.setOldVideoUserId(audioOldUserId);
            mTemporaryData.setCreateTime(TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm")));
            mTemporaryData.setDuration(0l);
            mTemporaryData.setIsShow(false);
        }
    }

    /**
     * 初始化草稿数据
     */
    private void initDraftData() {
        // Rebuilds a saved session: loads the draft bean, restores challenge and audio fields, the
        // saved effects JSON, each clip whose file still exists and the draft's music, then
        // reselects the last clip's speed and redraws the progress segments. Returns at once for a
        // new session.
        if (draftId == -1)
            return;
        DraftDataBean draftDataBean = DraftManager.getInstance().getOrCreateTemporaryDraftData(draftId);
        mTemporaryData = draftDataBean;
        cid = draftDataBean.getCId() + "";
        challengeName = draftDataBean.getChallengeName();
        mHasAudio = draftDataBean.getHasAudio();
        mAudioPath = draftDataBean.getAudioPath();
        audioOldVid = draftDataBean.getOldVid();
        audioOldUserId = draftDataBean.getOldVideoUserId();
        mTemporaryData = draftDataBean;
        // A stored effects JSON replaces the empty helper created in initRecord; without one the
        // empty helper stays.
        if (!TextUtils.isEmpty(draftDataBean.getRecordSpecialEffectsJson()))
            mRecordSpecialEffectsHelper = GsonUtil.parseJsonToBean(draftDataBean.getRecordSpecialEffectsJson(), RecordSpecialEffectsHelper.class);

        // Clip rows are used in the order the query returns them; each valid row appends to
        // recordVideoMap, Tran_speed and countDownPointList together so the three stay aligned,
        // and its duration becomes one progress segment.
        List<ClipVideoBean> clipVideoBeen = EntityManager.getInstance().getmClipVideoBeanDao().queryBuilder().where(ClipVideoBeanDao.Properties.DraftId.eq(draftId)).list();
        List<Integer> points = new ArrayList<>();
        for (ClipVideoBean entity : clipVideoBeen) {
            // A clip whose file is missing is skipped entirely, so it leaves no entry in any of
            // the lists.
            if (TextUtils.isEmpty(entity.getVideoPath()) || !new File(entity.getVideoPath()).exists())
                continue;
            if (!FileUtil.fileExists(entity.getVideoPath())) {
                continue;
            }
            // Restored clips are keyed by path with the flag false, the same way clips recorded
            // live are stored.
            recordVideoMap.put(entity.getVideoPath(), false);
            Tran_speed.add(entity.getSpeedMode());
            countDownPointList.add(entity.getHasCountDown());
            points.add(FileUtil.getVideoDuration(entity.getVideoPath()));
        }
        // unique() yields at most one music row per draft; without one the music fields keep the
        // values set from the arguments.
        DraftMusicBean draftMusicBean = EntityManager.getInstance().getmDraftMusicBeanDao().queryBuilder().where(DraftMusicBeanDao.Properties.DraftId.eq(draftId)).unique();
        if (draftMusicBean != null) {
            musicCutPoint = draftMusicBean.getCutPoint();
            musicPath = draftMusicBean.getMusicPath();
            if (draftMusicBean.getMId() != null)
                musicId = draftMusicBean.getMId().intValue();
            // Cover and progress length are restored only when the saved music row has a path;
            // otherwise the length goes back to 15000 ms.
            if (!TextUtils.isEmpty(musicPath)) {
                String musicPhotoPath = draftMusicBean.getMusicPhotoPath();
                if (!TextUtils.isEmpty(musicPhotoPath))
                    loadMusicPic(musicPhotoPath);
                //有音乐  显示音乐的总时长
                Long duration = draftMusicBean.getDuration();
                // Progress length is the music left after the cut point, e.g. duration 40000 and
                // cut 10000 give 30000; when the duration is missing or not past the cut point the
                // progress view keeps its earlier length.
                if (duration != null && duration > musicCutPoint) {
                    recordProgressView.setProgressParams((int) (duration - musicCutPoint));
                }
                Log.e("cameraffff", "duration:" + duration);
            } else {
                recordProgressView.setProgressParams(15000);
            }

        }
        // With no surviving clips the speed selection, progress segments and delete button stay in
        // their fresh state.
        if (Tran_speed.isEmpty()) {
            return;
        }
        // Clicking the matching speed button runs its listener, so mSpeedMode, speed, the button
        // colours and the player rate all follow the last clip's speed; a value matching no
        // constant leaves normal speed selected.
        if (Tran_speed.get(Tran_speed.size() - 1) == CameraFragment.MORE_SLOW_SPEED) {
            m_more_slow_speed.performClick();
        } else if (Tran_speed.get(Tran_speed.size() - 1) == CameraFragment.SLOW_SPEED) {
            m_slow_speed.performClick();
        } else if (Tran_speed.get(Tran_speed.size() - 1) == CameraFragment.NORMAL_SPEED) {
            m_normal_speed.performClick();
        } else if (Tran_speed.get(Tran_speed.size() - 1) == CameraFragment.FAST_MODE) {
            m_fast_speed.performClick();
        } else if (Tran_speed.get(Tran_speed.size() - 1) == CameraFragment.MORE_FAST_MODE) {
            m_more_fast_speed.performClick();
        }
        // Redraws one segment per restored clip from the durations collected above; the delete
        // button appears and the music button hides, as after a live recording.
        recordProgressView.continueRecord(points);
        m_capture_delete.setVisibility(View.VISIBLE);
        m_music.setVisibility(View.GONE);
    }

    /**
     * Appends the custom capture effect, creates the beauty manager and applies a starting style:
     * the user's saved beauty values if present, otherwise a built-in default. Any exception
     * during this setup is printed and the remaining steps are skipped.
     */
    private void initBeautyManager() {
        // This effect is appended before any filter, so it sits below the index that setFilter
        // later records for its filter effect.
        m_myCustomVideoFx = new MyCustomVideoFx();
        m_streamingContext.appendCustomCaptureVideoFx(m_myCustomVideoFx);
        mBeautyManager = new BeautyWtImp(getActivity());
        try {
            // 初始化
            mBeautyManager.init();
            // The saved style is a JSON list of BeautyBean; each item is converted into a
            // ResultBean and grouped under one style bean of effect type 901, the same type the
            // default style uses.
            String my_beauty_style = SPUtil.getInstance(getActivity()).getString("my_beauty_style");
            if (!TextUtils.isEmpty(my_beauty_style)) {
                List<BeautyBean> beautyBeanList = GsonUtil.parseJsonToList(my_beauty_style, new TypeToken<List<BeautyBean>>() {
                }.getType());
                BeautyBean beautyStyleBeans = new BeautyBean(901, R.drawable.ic_style_wode_normal, getString(R.string.beauty_style_wode));
                List<BeautyBean.ResultBean> resultList = new ArrayList<>();
                for (BeautyBean beautyBean : beautyBeanList) {
                    BeautyBean.ResultBean resultBean = BeautyBeanUtils.transBeautyBean2ResultBean(beautyBean);
                    resultList.add(resultBean);
                }
                beautyStyleBeans.setResult(resultList);
                setStyleEffect(beautyStyleBeans);
            } else {
                setStyleEffect(BeautyBeanUtils.getResultBeans(901, R.drawable.ic_style_wode_normal, getString(R.string.beauty_style_wode), 50, 20, 30, 0, 30, 40, -30));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the subject that hides the music lead texts: debounce emits only after 3000 ms
     * without a new item, so repeated calls to showMusicLeadText keep the texts up until 3 s after
     * the last one. The subscription is bound to the fragment lifecycle and runs on the main
     * thread.
     */
    private void initSubject() {
        mSubject = PublishSubject.create();
        mSubject.debounce(3000, TimeUnit.MILLISECONDS)
                .compose(this.<WtPasterBean>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new Consumer<WtPasterBean>() {
                            @Override
                            public void accept(WtPasterBean s) throws Exception {
                                tvMusicArfaceName.setVisibility(View.GONE);
                                tvMusicArfaceLead.setVisibility(View.GONE);
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable e) throws Exception {
                                e.printStackTrace();

                            }
                        }
                );
    }

    /**
     * Installs the packaged video effects shipped in assets, pairing each effect file with the
     * license at the same index; the SDK writes each package id into m_fxPackageId[i], which
     * setFilter uses for the highest filter positions.
     */
    private void initFxListView() {
        String[] fxFiles = {
                "assets:/1CEE3777-A813-4378-AD52-7B264BD0CC4D.2.videofx",
                "assets:/6B7BE12C-9FA1-4ED0-8E81-E107632FFBC8.1.videofx",
                "assets:/C02204D0-F3C3-495E-B65C-9F2C79E68573.3.videofx",
                "assets:/A8A4344D-45DA-460F-A18F-C0E2355FE864.2.videofx",
                "assets:/C6273A8F-C899-4765-8BFC-E683EE37AA84.1.videofx"
        };

        String[] fxPackageLicenseFiles = {
                "assets:/1CEE3777-A813-4378-AD52-7B264BD0CC4D.lic",
                "assets:/6B7BE12C-9FA1-4ED0-8E81-E107632FFBC8.lic",
                "assets:/C02204D0-F3C3-495E-B65C-9F2C79E68573.lic",
                "assets:/A8A4344D-45DA-460F-A18F-C0E2355FE864.lic",
                "assets:/C6273A8F-C899-4765-8BFC-E683EE37AA84.lic",
        };

        // Both arrays must keep the same length and order, since index i pairs an effect with its
        // license and its output id slot.
        for (int i = 0; i < fxFiles.length; i++) {
            int errorCode = m_streamingContext.getAssetPackageManager().installAssetPackage(fxFiles[i], fxPackageLicenseFiles[i], NvsAssetPackageManager.ASSET_PACKAGE_TYPE_VIDEOFX, true, m_fxPackageId[i]);
            // An already installed package counts as success, so later visits do not log an error;
            // any other code is only logged and the loop continues with the next package.
            if (errorCode != NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_NO_ERROR
                    && errorCode != NvsAssetPackageManager.ASSET_PACKAGE_MANAGER_ERROR_ALREADY_INSTALLED) {
                Log.e(TAG, "Failed to install asset package!");
            }
        }
    }

    /**
     * Builds the player for the background track; REPEAT_MODE_ONE loops the track, and the
     * fragment registers itself as listener, whose callbacks are all empty.
     */
    private void initExoplayer() {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);

        DefaultTrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        DefaultLoadControl loadControl = new DefaultLoadControl();
        exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getActivity()), trackSelector, loadControl);
        exoPlayer.setRepeatMode(Player.REPEAT_MODE_ONE);
        exoPlayer.addListener(this);
    }

    /**
     * Prepares the player with a local audio file; does nothing once the fragment has no activity,
     * since the data source factory needs a context.
     */
    private void setMediaSource(File audio) {
        if (getActivity() == null)
            return;
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "mokavideo"));
        DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
        ExtractorMediaSource audioSource = new ExtractorMediaSource(Uri.fromFile(audio), defaultDataSourceFactory, extractorsFactory, null, null);
        exoPlayer.prepare(audioSource);
    }

    /**
     * Wires each control of the screen; the record button's own touch handling is installed by
     * setRecordTouchListener.
     */
    private void setControlListener() {
        camera_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no clips recorded, leaving needs no confirmation; otherwise a dialog asks
                // first. Both paths quit the beauty module and delete the temporary draft before
                // finishing.
                if (recordVideoMap.size() == 0) {
                    BeautyLifeManger.quit();
                    DraftManager.getInstance().delTemporaryDraftData(true);
                    getActivity().finish();
                    getActivity().overridePendingTransition(R.anim.out_to_right_abit, R.anim.activity_out_to_right);
                } else {
                    new AlertDialog.Builder(getActivity()).setMessage(getString(R.string.quit_record_activity)).setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BeautyLifeManger.quit();
                            DraftManager.getInstance().delTemporaryDraftData(true);
                            getActivity().finish();
                        }
                    }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
                }
            }
        });


        // Device index 1 is treated here as the front camera, which has no flash, so the toggle
        // only shows a toast; for the other device flash is toggled and the icon's selected state
        // follows it.
        m_flash_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //前置摄像头不支持闪光灯
                if (m_currentDeviceIndex == 1) {
                    ToastUtils.showToast(getActivity(), getString(R.string.text_flash_front));
                } else {
                    if (m_streamingContext.isFlashOn()) {
                        m_streamingContext.toggleFlash(false);
                        m_flash_switch.setSelected(false);
                    } else {
                        m_streamingContext.toggleFlash(true);
                        m_flash_switch.setSelected(true);
                    }
                }
            }
        });

        // Flips between device 0 and 1 and sets the flash toggle visible for 0 and hidden for 1;
        // force is needed because the engine is already previewing and startCapturePreview would
        // otherwise skip the restart.
        m_capture_switch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (m_currentDeviceIndex == 1) {
                    m_currentDeviceIndex = 0;
                    m_strengthValue = 0.3;
                    m_flash_switch.setVisibility(View.VISIBLE);
                } else {
                    m_currentDeviceIndex = 1;
                    m_strengthValue = 0.5;
                    m_flash_switch.setVisibility(View.GONE);
                }
                startCapturePreview(true);
            }
        });
        setRecordTouchListener();
        m_capture_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete works in two presses: the first puts the progress view into deleting mode
                // and highlights the button, the second removes the last clip. Entering capture
                // mode cancels a pending first press.
                if (!recordProgressView.isDeleting()) {
                    recordProgressView.setDeleting(true);
                    m_capture_delete.setSelected(true);
                } else {
                    // The helper's clip is removed before the size check, while the lists below
                    // are only popped when at least one clip exists.
                    mRecordSpecialEffectsHelper.removeClip();
                    if (recordVideoMap.size() != 0) {
                        Map.Entry<String, Boolean> tail = getTail(recordVideoMap);
                        // Only an unsaved session (draftId -1) deletes the clip file here.
                        if (draftId == -1)
                            removeFile(tail.getKey());
                        if (tail != null) {
                            recordVideoMap.remove(tail.getKey());
                        }
                        // Removes the last clip row of this draft, the row added by the most
                        // recent stopRecord.
                        DraftManager.getInstance().delLastClipVideo(mTemporaryData.getDraftId());
                        Tran_speed.remove(Tran_speed.size() - 1);
                        countDownPointList.remove(countDownPointList.size() - 1);
                        recordProgressView.deleteBreakPoints();

                    }
                    // Once the last clip is gone the screen returns to its starting state: music
                    // can be chosen again and the KTV icon reappears in KTV mode.
                    if (recordVideoMap.size() == 0) {
                        m_capture_delete.setVisibility(View.GONE);
                        m_music.setVisibility(View.VISIBLE);
                        m_capture_record.setSelected(false);
                        if (RecordUtil.instance().isKtv()) {
                            ivSingIcon.setVisibility(View.VISIBLE);
                        }
                    }
                    // Moves the music back to where the remaining recording ends, e.g. cut 5000
                    // and 3200 ms still recorded gives 8200, and reapplies the current speed so
                    // the player rate matches.
                    exoPlayer.seekTo(recordProgressView.getCurRecordTime() + musicCutPoint);
                    setSpeed(mSpeedMode);
                    m_capture_delete.setSelected(false);
                    recordProgressView.setDeleting(false);
                    MobclickAgent.onEvent(getActivity(), "shoot_024");

                }
            }
        });
        // Hides the surrounding controls and the host's bottom bar while the beauty dialog is
        // open; its dismiss listener in initDialog brings them back.
        m_beauty_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enterFilterMode();
                if (ll_record_bottom != null) {
                    ll_record_bottom.setVisibility(View.GONE);
                }

                arBeautyDialog.show();
            }
        });
        // Opens the countdown dialog with the recorded time and maximum length in seconds, e.g.
        // 4500 ms recorded of 15000 gives 4.5 and 15.0; the first use also marks the countdown
        // guide as seen and hides its hint.
        iv_countdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                MobclickAgent.onEvent(getActivity(), "shoot_006");
                enterFilterMode();
                SPUtil.getInstance(getActivity()).setBoolean("guide_use_countdown", true);
                if (countdownHintView.getVisibility() == View.VISIBLE) {
                    countdownHintView.setVisibility(View.GONE);
                }
                // Same total that onFinished below compares against when deciding the auto-stop
                // time.
                long totalTime = getTotalTime();
                countDownDialog = new RecordCountDownDialog(getActivity());
                countDownDialog.setCurRecordTime(recordProgressView.getRecordTime() * 1.0f / 1000).setTotalTime(totalTime * 1.0f / 1000).setMusicPath(musicPath).setMusicCutPoint(musicCutPoint)
                        .show();
                countDownDialog.setCountDownListener(new RecordCountDownDialog.CountDownListener() {
                    @Override
                    public void onFinished(float time) {
                        MobclickAgent.onEvent(getActivity(), "shoot_014");
                        countDownAnima();
                        // If the chosen stop time lies within 10 ms of the maximum, no auto-stop
                        // is set (100); otherwise the clip stops at that time. With a 15000 ms
                        // total, time 15.0 leaves 0 and keeps 100, while time 8.0 leaves 7000 and
                        // sets autoStopTime to 8, so the clip stops at 8000 ms recorded.
                        if (getTotalTime() - 1000 * time <= 10) {
                            autoStopTime = 100f;
                        } else {
                            autoStopTime = time;
                        }
                        LogUtils.e("onFinished", "autoStopTime：" + autoStopTime);
                    }

                    @Override
                    public void onDismiss() {
                        quitFilterMode();
                    }
                });
            }
        });

        // The filter dialog opens on the current filter and applies a selection at once through
        // setFilter; dismissing restores the hidden controls. Dimming and blur behind the dialog
        // are cleared so the live preview stays visible.
        iv_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shoot_005");
                enterFilterMode();
                FilterDialog filterDialog = new FilterDialog(getActivity(), resId, textArr, curFilterPos);
                InitDialog.initiBottomDialog(filterDialog);
                InitDialog.setDialogMatchParent(filterDialog);
                filterDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
                filterDialog.setOnFilterSelect(new FilterDialog.OnFilterSelect() {
                    @Override
                    public void onSelect(int position) {
                        curFilterPos = position;
                        setFilter();
                    }
                });
                filterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        quitFilterMode();
                    }
                });
                filterDialog.show();
            }
        });
        m_music.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shoot_003");
                // isAddingMusic blocks a second tap while the picker is being opened or the
                // options sheet is up; each path clears it again, the sheet on dismiss or on
                // either option.
                if (isAddingMusic) {
                    return;
                }
                isAddingMusic = true;
                // Without music the picker opens directly with request code 777; with music a
                // sheet offers to change it or to remove it.
                if (TextUtils.isEmpty(musicPath)) {
                    isStartMusicActivity = true;
                    Intent intent = new Intent(getActivity(), RecordMusicActivity.class);
                    intent.putExtra("is_show_ktv", true);
                    startActivityForResult(intent, 777);
                    isAddingMusic = false;
                } else {
                    IosBottomDialog.Builder builder = new IosBottomDialog.Builder(getActivity());
                    builder.setDialogDismissListener(new IosBottomDialog.IosBottomDialogDismissListener() {
                        @Override
                        public void onDismiss() {
                            isAddingMusic = false;
                        }
                    });
                    builder.addOption(CameraFragment.this.getActivity().getString(R.string.record_update_music), Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            isAddingMusic = false;
                            isStartMusicActivity = true;

                            exoPlayer.setPlayWhenReady(false);
                            Intent intent = new Intent(getActivity(), RecordMusicActivity.class);
                            intent.putExtra("is_show_ktv", true);
                            startActivityForResult(intent, 777);
                        }
                    }).addOption(CameraFragment.this.getActivity().getString(R.string.record_quit_music), Color.parseColor("#ff2c55"), new IosBottomDialog.OnOptionClickListener() {
                        // Removing music clears the path, id, KTV flag, cover and the selected
                        // music in RecordUtil and resets the button icon; isSelectMusic false
                        // keeps later clips from starting the player.
                        @Override
                        public void onOptionClick() {
                            exoPlayer.setPlayWhenReady(false);
                            isAddingMusic = false;
                            isSelectMusic = false;
                            musicPath = null;
                            musicId = 0;
                            RecordUtil.instance().setIsKtv(false);
                            if (ivSingIcon.getVisibility() == View.VISIBLE) {
                                ivSingIcon.setVisibility(View.GONE);
                            }
                            m_music.setPadding(0, 0, 0, 0);
                            m_music.setBackground(null);
                            m_music.setImageResource(R.drawable.upgrade_icon_record_music);
                            RecordUtil.instance().setMusicPhotoUrl(null);
                            RecordUtil.instance().setSelectedMusic(null);//清除选中的音乐实体类
                        }
                    }).create().show();
                }
            }
        });
        m_capture_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shoot_012");
                // The progress view reports through onShortest whether the minimum length is
                // reached; below it only a toast is shown. A clip still recording is stopped and
                // saved before the clips are handed on.
                if (!isRecord) {
                    ToastUtils.showToast(getActivity(), getString(R.string.text_min_record));
                    return;
                } else {
                    if (recordProgressView.getAVRecording()) {
                        stopRecord(false);
                    }
                }
                actionStart(getActivity(), recordVideoMap);
            }
        });
        // Handles touches on the preview: each event feeds the pinch detector, a two-finger move
        // marks the gesture as a pinch so its release does nothing else, and a one-finger release
        // is read as a horizontal swipe or as a tap.
        m_liveWindow.setOnTouchListener(new View.OnTouchListener() {
            boolean hasTouch;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                LogUtils.e("onTouch", event.getAction());
                // The pinch detector sees the event before the swipe and tap logic below.
                scaleGestureDetector.onTouchEvent(event);
                LogUtils.e("onTouch222", event.getPointerCount());
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        hasTouch = false;
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (event.getPointerCount() == 2) {
                            hasTouch = true;

                        }
                        return false;
                    case MotionEvent.ACTION_UP:
                        // A release that ends a pinch is consumed without changing filter or
                        // showing the focus marker.
                        if (hasTouch) {
                            return true;
                        }
                        float endX = event.getX();
                        float endY = event.getY();
                        float distanceX = endX - startX;
                        float distanceY = endY - startY;
                        // A mostly horizontal move of more than 100 px changes filter: swiping
                        // left (negative distance) goes to the next position and right to the
                        // previous one, kept within 0 and resId.length - 1. Shorter horizontal
                        // moves change nothing.
                        if (Math.abs(distanceX) > Math.abs(distanceY)) {
                            Log.e("onTouch222", "distanceX:" + distanceX);
                            if (distanceX < -100 && curFilterPos < resId.length - 1) {
                                curFilterPos++;
                                setFilter();
                            } else if (distanceX > 100 && curFilterPos > 0) {
                                curFilterPos--;
                                setFilter();
                            }
                            // Records the filter position now in use against the last clip in the
                            // effects helper, whether or not it changed.
                            mRecordSpecialEffectsHelper.addFilterForLast(curFilterPos);
                        } else {
                            // A vertical move or a tap shows the focus marker only for device 0;
                            // FOCUS_SMALL 200 ms later starts the marker's two-step animation in
                            // the handler.
                            if (m_currentDeviceIndex == 0) {
                                m_imageAutoFocusRect.setVisibility(View.VISIBLE);
                                m_imageAutoFocusRect.setSelected(false);
                                handler.sendEmptyMessageDelayed(FOCUS_SMALL, 200);
                                float halfWidth = m_imageAutoFocusRect.getWidth() / 2;
                                // A marker that would extend past any edge of the preview is shown
                                // but not moved, so it keeps its previous position.
                                if (event.getX() - halfWidth < 0 || event.getX() + halfWidth > m_liveWindow.getWidth() ||
                                        event.getY() - halfWidth < 0 || event.getY() + halfWidth > m_liveWindow.getHeight()) {
                                    return false;
                                }

                                m_imageAutoFocusRect.setX(event.getX() - halfWidth);
                                m_imageAutoFocusRect.setY(event.getY() - halfWidth);
                                Rect focusRect = new Rect();
                                m_imageAutoFocusRect.getWindowVisibleDisplayFrame(focusRect);
                            }
                            return false;
                        }
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Maximum recording length in ms: the music left after the cut point when a track is loaded,
     * otherwise 15000, never more than 15000. Duration 20000 and cut 3000 give 17000, capped to
     * 15000; duration 12000 and cut 2000 give 10000.
     */
    private long getTotalTime() {
        long totalTime = 15000;
        if (musicPath != null && exoPlayer.getDuration() > 0) {
            totalTime = exoPlayer.getDuration() - musicCutPoint;
        } else {
            totalTime = 15000;
        }
        if (totalTime > 15000)
            totalTime = 15000;
        return totalTime;
    }

    /**
     * Turns the record button into press, hold and drag controls. A press arms a 300 ms timer that
     * begins recording if the finger stays down; a release within 800 ms of the press counts as a
     * tap and toggles recording; a release after a longer hold stops a running recording. Dragging
     * upward zooms in.
     */
    private void setRecordTouchListener() {
        m_capture_record.setOnTouchListener(new View.OnTouchListener() {
            CountDownTimer timer;
            private long downTime;
            private int recordTop;
            private boolean alreadyHasMoveStatistics;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Pinch zoom on the preview is disabled from press to release of the
                        // record button.
                        supportGestureZoom = false;
                        alreadyHasMoveStatistics = false;
                        downTime = System.currentTimeMillis();
                        if (!recordProgressView.getAVRecording()) {
                            // The timer is armed only when nothing is being recorded, so a press
                            // during a recording cannot start a second clip; its ticks do nothing
                            // and only onFinish acts.
                            timer = new CountDownTimer(300, 100) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                }

                                @Override
                                public void onFinish() {
                                    recordProgressView.setShowStopImg(false);
                                    MobclickAgent.onEvent(getActivity(), "shoot_016");
                                    onClickRecord();
                                }
                            };
                            timer.start();
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        supportGestureZoom = true;
                        float up = motionEvent.getRawY();
                        // The button's top on screen is measured once and cached as the reference
                        // for drag zoom on both MOVE and UP.
                        if (recordTop == 0) {
                            int[] location = new int[2];
                            m_capture_record.getLocationOnScreen(location);
                            recordTop = location[1];
                        }
                        int offsetY = (int) (recordTop - up);
                        // Maps the finger's height above the button's top linearly to zoom steps:
                        // with the top at 1500 px, the finger at 750 px and a maximum zoom of 60,
                        // the offset of 750 gives 30. A finger below the top gives a negative
                        // value, clamped to 0.
                        int zoom = offsetY * getMaxZoom() / recordTop;
                        if (zoom < 0)
                            zoom = 0;
                        // On release the drag zoom is committed into videoZoom by addZoom so the
                        // next drag starts from it; MOVE only applies it live.
                        if (zoom > 0)
                            addZoom(zoom);
                        // A short press cancels the hold timer so it cannot start a second
                        // recording, then toggles recording directly.
                        if (System.currentTimeMillis() - downTime < 800) {//短拍
                            if (timer != null) {
                                timer.cancel();
                            }
                            if (!recordProgressView.getAVRecording()) {
                                MobclickAgent.onEvent(getActivity(), "shoot_015");
                            }
                            onClickRecord();
                        } else {
                            if (recordProgressView.getAVRecording()) {//再次点击停止录制
                                onClickRecord();
                            }
                        }
                        recordProgressView.setShowStopImg(true);
                        break;
                    // While dragging, zoom is applied live relative to the committed videoZoom;
                    // the first upward drag of a press is logged once as an analytics event.
                    case MotionEvent.ACTION_MOVE:
                        float move = motionEvent.getRawY();
                        if (recordTop == 0) {
                            int[] location = new int[2];
                            m_capture_record.getLocationOnScreen(location);
                            recordTop = location[1];
                        }
                        int moveOffsetY = (int) (recordTop - move);
                        int zoom2 = moveOffsetY * getMaxZoom() / recordTop;
                        if (zoom2 < 0)
                            zoom2 = 0;
                        if (!alreadyHasMoveStatistics && zoom2 > 0) {
                            alreadyHasMoveStatistics = true;
                            MobclickAgent.onEvent(getActivity(), "shoot_018");
                        }
                        recordAddZoom(zoom2);
                        break;
                }
                LogUtils.e("onTouch", motionEvent.getAction() + "");
                return true;
            }
        });
    }

    /**
     * Reads the largest zoom index of the current device; while the capability is not available,
     * 60 is used for device 0 and 10 for any other.
     */
    private int getMaxZoom() {
        NvsStreamingContext.CaptureDeviceCapability cap = m_streamingContext.getCaptureDeviceCapability(m_currentDeviceIndex);
        if (cap == null) {
            // 获取不到设备能力时使用默认的最大缩放值
            if (m_currentDeviceIndex == 0)
                return 60;
            else
                return 10;
        }
        return cap.maxZoom;
    }

    /**
     * 设置视频缩放比例
     *
     * @param zoom
     */
    public void addZoom(int zoom) {
        // Commits a zoom step into videoZoom, clamped between the starting zoom and the device
        // maximum, e.g. current 20 plus 50 with maximum 60 gives 60. It does not change the
        // camera; recordAddZoom does that.
        videoZoom = getCurZoom() + zoom;
        videoZoom = Math.min(getMaxZoom(), videoZoom);
        videoZoom = Math.max(getStartZoom(), videoZoom);
    }

    /**
     * 录制视频时开始添加倍数缩放
     *
     * @param zoom
     */
    public void recordAddZoom(int zoom) {
        // Applies zoom live: the committed videoZoom plus the offset, clamped to the same range,
        // goes straight to the streaming context while videoZoom itself stays unchanged, so
        // repeated calls during one gesture do not accumulate.
        int curZoom = getCurZoom();
        curZoom = curZoom + zoom;
        curZoom = Math.min(getMaxZoom(), curZoom);
        curZoom = Math.max(getStartZoom(), curZoom);
        m_streamingContext.setZoom(curZoom);
        LogUtils.e("recordAddZoom", "zoom:" + curZoom);
        LogUtils.e("recordAddZoom", "m_streamingContext zoom:" + m_streamingContext.getZoom());
    }

    /**
     * The first call reads the camera's zoom at that moment and keeps it as the floor for each
     * later clamp.
     */
    public int getStartZoom() {
        if (startZoom == -10) {
            startZoom = (int) m_streamingContext.getZoom();
        }
        return startZoom;
    }

    /**
     * Returns the committed zoom, reading the camera's zoom on first use through the -10 sentinel.
     */
    public int getCurZoom() {
        if (videoZoom == -10) {
            videoZoom = (int) m_streamingContext.getZoom();
        }
        return videoZoom;
    }

    private void onClickRecord() {
        onClickRecord(true);
    }

    /**
     * Starts a new clip, or stops the running one, and keeps progress, lists and music in step.
     * add says whether the speed bar animates and the progress view plays its start animation;
     * setSpeed passes false when it splits a clip at a speed change.
     */
    private void onClickRecord(boolean add) {
        // Before the very first clip the progress length is set from the loaded track, duration
        // minus cut point, or to 15000 without music; the int cast applies to the duration before
        // the subtraction.
        if (exoPlayer.getDuration() > 0) {
            if (recordProgressView.getCurRecordTime() == 0 && !recordProgressView.getAVRecording()) {
                if (musicPath != null) {
                    recordProgressView.setProgressParams((int) exoPlayer.getDuration() - musicCutPoint);
                } else {
                    recordProgressView.setProgressParams(15000);
                }
                Log.e(TAG, "exoPlayer.getDuration():" + exoPlayer.getDuration());
            }
        }
        // With a track shorter than 15000 ms, recording is refused once the recorded time reaches
        // the track's duration; the next check refuses once the recorded time passes the progress
        // total. Both leave capture mode and show the maximum-length toast.
        if (musicPath != null && exoPlayer.getDuration() > 0 && exoPlayer.getDuration() < 15000 && recordProgressView.getCurRecordTime() >= exoPlayer.getDuration()) {
            quitFilterMode();
            quitCaptureMode(add);
            ToastUtils.showToast(getActivity(), getString(R.string.text_max_record));
            return;
        }
        if (recordProgressView.getCurRecordTime() > recordProgressView.getTotalTime()) {
            quitCaptureMode(add);
            quitFilterMode();
            ToastUtils.showToast(getActivity(), getString(R.string.text_max_record));
            return;
        }
        // When the engine is already recording, this call acts as stop and saves the clip.
        if (getCurrentEngineState() == NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTURERECORDING) {
            stopRecord(false);
            return;
        } else {
            enterCaptureMode(add);
        }
        // Clips are written under the record cache directory; if it cannot be created the method
        // returns before anything is recorded or appended to the lists.
        File videoRootPath = new File(Contact.RECORD_CACHE);
        if (!videoRootPath.exists()) {
            if (!videoRootPath.mkdirs()) {
                Log.e(TAG, "Failed to make RecordVideo directory");
                return;
            }
        }
        // The file is named after the current time in yyyyMMddHHmmss form plus .mp4; an existing
        // file of that name is deleted before recording into it.
        String photoFilename = getCharacterAndNumber() + ".mp4";
        File videoFileName = new File(videoRootPath, photoFilename);
        if (videoFileName.exists()) {
            if (!videoFileName.delete()) {
                Log.e(TAG, "Failed to make RecordVideo file");
            }
        }
        // Records with a GOP size of 5 and a bitrate multiplier of 5; if startRecording fails the
        // method returns before the lists are touched, so they stay aligned.
        Hashtable<String, Object> recordOptions = new Hashtable<>();
        recordOptions.put("gopsize", 5);
        m_streamingContext.setRecordVideoBitrateMultiplier(5f);
        boolean isSucceed = m_streamingContext.startRecording(videoFileName.getAbsolutePath(), 0, recordOptions);
        if (!isSucceed) {
            Log.e(TAG, "startRecording failed");
            return;
        }
        // Replaces the fragment as capture callback with a listener that only logs preview start,
        // device stop and recording finish.
        m_streamingContext.setCaptureDeviceCallback(new NvsStreamingContext.CaptureDeviceCallback() {
            @Override
            public void onCaptureDeviceCapsReady(int i) {

            }

            @Override
            public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

            }

            @Override
            public void onCaptureDeviceError(int i, int i1) {

            }

            @Override
            public void onCaptureDevicePreviewResolutionReady(int i) {

            }

            @Override
            public void onCaptureDevicePreviewStarted(int i) {
                LogUtils.e("CaptureDeviceCallback", "onCaptureDevicePreviewStarted");
            }

            @Override
            public void onCaptureDeviceStopped(int i) {
                LogUtils.e("CaptureDeviceCallback", "onCaptureDeviceStopped");
            }

            @Override
            public void onCaptureRecordingError(int i) {

            }

            @Override
            public void onCaptureRecordingFinished(int i) {
                LogUtils.e("CaptureDeviceCallback", "onCaptureRecordingFinished");
            }
        });
        // The duration callback feeds the progress view with the value divided by 1000 and ends
        // the clip once the recorded time reaches autoStopTime seconds, passing true so the clip
        // is marked as stopped by the countdown.
        m_streamingContext.setCaptureRecordingDurationCallback(new NvsStreamingContext.CaptureRecordingDurationCallback() {
            @Override
            public void onCaptureRecordingDuration(int i, long l) {
                recordProgressView.setCaptureRecordingDuration(l / 1000);
                if (recordProgressView.getRecordTime() >= autoStopTime * 1000) {
                    stopRecord(true);
                }
            }
        });

        // Appends the new clip to all three lists at once; its countdown flag starts false and
        // stopRecord overwrites it.
        countDownPointList.add(false);
        recordVideoMap.put(videoFileName.getAbsolutePath(), false);
        Tran_speed.add(speed);

        // The helper gets a clip with the current filter position and the active style's effect
        // type, which needs curFaceEffect to be set.
        mRecordSpecialEffectsHelper.addClip(curFilterPos, curFaceEffect.getEffectType());
        recordProgressView.setAVRecording(true);
        recordProgressView.setNeedStartAnim(add);

        recordProgressView.updateRefreshTime();
        if (arFaceHasMusic && recordProgressView.getCurRecordTime() == 0) {//当使用了有配乐的趣味特效时 从0开始播放
            exoPlayer.seekTo(0);
        }
        // With a music track the player is moved to cut point plus recorded time, e.g. cut 5000
        // and 3000 ms already recorded gives 8000, so each clip continues the track where the
        // previous one ended.
        if (isSelectMusic) { //如果选择了配乐 开始播放
            exoPlayer.seekTo(musicCutPoint + recordProgressView.getRecordTime());
            exoPlayer.setPlayWhenReady(true);
        }

    }

    /**
     * Creates the beauty dialog. Effect types below 900 are single effects enabled individually;
     * 900 and above are styles whose child settings setStyleEffect applies. Slider changes send
     * the new level straight to the beauty manager.
     */
    private void initDialog() {
        arBeautyList.clear();
        arBeautyDialog = new ArBeautyDialog(getActivity());
        InitDialog.initiBottomDialog(arBeautyDialog);
        InitDialog.setDialogMatchParent(arBeautyDialog);
        arBeautyDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        arBeautyDialog.setOnItemClickListener(new OnViewClickListener<BeautyBean>() {
            @Override
            public void onItemClick(View itemView, int position, BeautyBean data) {
                if (data.getEffectType() < 900) {
                    mBeautyManager.setEffectEnable(data.getEffectType(), true);
                } else {
                    for (BeautyBean.ResultBean resultBean : data.getResult()) {
                        Log.e(TAG, data.getBeautyName() + ":  resultBean:" + resultBean.toString());

                    }
                    setStyleEffect(data);
                }
            }
        });
        arBeautyDialog.setOnSeekBarChangeListener(new SimpleRangeSeekBarChangeListener<BeautyBean>() {
            @Override
            public void onProgressChanged(RangeSeekBar seekBar, int progress, boolean fromUser, BeautyBean data) {
                Log.i(TAG, "currentData.getBeautyLevel():" + data.getBeautyLevel());
                // Effect types that allow negative values are mapped onto 0 to 100 by (level +
                // 100) / 2 with integer division, e.g. -30 gives 35, 0 gives 50 and 100 gives 100;
                // other types pass the level unchanged.
                if (BeautyBeanUtils.isNagetiveEffectType(data.getEffectType())) {
                    Log.i(TAG, "(( currentData.getBeautyLevel()+100)/2):" + (data.getBeautyLevel() + 100) / 2);
                    mBeautyManager.setEffectArgs(data.getEffectType(), (data.getBeautyLevel() + 100) / 2 + "", null);
                } else {
                    mBeautyManager.setEffectArgs(data.getEffectType(), data.getBeautyLevel() + "", null);
                }
            }
        });
        // Dismissing restores the controls hidden by the beauty button and the host's bottom bar.
        arBeautyDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                quitFilterMode();
                if (ll_record_bottom != null) {
                    ll_record_bottom.setVisibility(View.VISIBLE);
                }

            }
        });

    }

    /**
     * @param beautyStyleBeans 设置录制的特效  滤镜  魔法之类的
     */
    private void setStyleEffect(BeautyBean beautyStyleBeans) {
        // Makes the style current and enables each of its child effects at its level, using the
        // same (progress + 100) / 2 mapping for types that allow negative values.
        curFaceEffect = beautyStyleBeans;
        for (BeautyBean.ResultBean childFilterOrBeauty : (beautyStyleBeans).getResult()) {
            mBeautyManager.setEffectEnable(childFilterOrBeauty.getType(), true);
            if (BeautyBeanUtils.isNagetiveEffectType(childFilterOrBeauty.getType())) {
                mBeautyManager.setEffectArgs(childFilterOrBeauty.getType(), "" + (childFilterOrBeauty.getProgress() + 100) / 2, null);
            } else {
                mBeautyManager.setEffectArgs(childFilterOrBeauty.getType(), "" + childFilterOrBeauty.getProgress(), null);
            }
        }
    }


    /**
     * 选择不配乐
     */
    private void chooseNoArface() {
        // Drops the track that came with an effect only before the first clip; once anything is
        // recorded the music stays. The selected position always goes back to 0.
        if (arFaceHasMusic && recordProgressView.getCurRecordTime() == 0) {
            arFaceHasMusic = false;
            isSelectMusic = false;
            musicPath = null;
            exoPlayer.setPlayWhenReady(false);
        }
        curARFacePos = 0;
    }

    /**
     * Shows the lead texts for an effect unless isShowMusicLead is set, then emits the effect into
     * the subject so the debounce in initSubject hides them 3 s later.
     */
    private void showMusicLeadText(WtPasterBean wtPasterBean) {
        if (isShowMusicLead) {
            return;
        }
        tvMusicArfaceName.setVisibility(View.VISIBLE);
        tvMusicArfaceLead.setVisibility(View.VISIBLE);
        tvMusicArfaceLead.setText(wtPasterBean.getPasterName());
        tvMusicArfaceName.setText(wtPasterBean.getDescribe());
        mSubject.onNext(wtPasterBean);
    }

    /**
     * Path of the background track, or null without music; onClickRecord, getTotalTime and
     * stopRecord read null or empty as no track, and actionStart passes it on.
     */
    private String musicPath;


    /**
     * Shows the music cover as a 25 dp circle in the music button, and the KTV icon in KTV mode.
     * On API 17 and above the image loads only while the activity exists and is not destroyed;
     * below 17 that check is unavailable and loading always proceeds.
     */
    private void loadMusicPic(String photoUrl) {
        if (RecordUtil.instance().isKtv()) {
            ivSingIcon.setVisibility(View.VISIBLE);
        } else {
            ivSingIcon.setVisibility(View.GONE);
        }
        if (getActivity() != null && Build.VERSION.SDK_INT >= 17 && !getActivity().isDestroyed() || Build.VERSION.SDK_INT < 17) {
            m_music.setBackgroundResource(R.drawable.icon_camera_video);
            GlideApp.with(this)
                    .asBitmap()
                    .load(photoUrl)
                    .override(SizeUtils.dp2px(getActivity(), 25), SizeUtils.dp2px(getActivity(), 25))
                    .fitCenter()
                    .transform(new GlideCircleTransform(getActivity()))
                    .into(m_music);
        }
    }

    private int countdown;

    /**
     * Runs the 3-second countdown before a countdown clip: the record, complete and speed controls
     * are hidden, the animation repeats while the number counts down, and at its end the controls
     * return and recording starts.
     */
    private void countDownAnima() {
        enterCaptureMode();
        m_speed.setVisibility(View.GONE);
        m_capture_record.setVisibility(View.GONE);
        m_capture_complete.setVisibility(View.GONE);
        // countdown counts half steps from 6; each repeat shows half of it rounded half up, so 6
        // and 5 show 3, 4 and 3 show 2, 2 and 1 show 1, keeping each number up for two cycles.
        countdown = 3 * 2;
        tv_countdown_time.setVisibility(View.VISIBLE);
        tv_countdown_time.setText(String.valueOf(countdown / 2));
        ScaleAnimation animation = (ScaleAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.countdown);
        tv_countdown_time.setAnimation(animation);
        animation.start();
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tv_countdown_time.setVisibility(View.GONE);
                m_capture_record.setVisibility(View.VISIBLE);
                m_capture_complete.setVisibility(View.VISIBLE);
                m_speed.setVisibility(View.VISIBLE);
                // Recording starts only after the animation ends; this call enters capture mode
                // again, now with the speed bar animation.
                onClickRecord();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                countdown--;
                String str = String.valueOf(((int) ((countdown / 2f) + 0.5f)));
                Log.d(TAG, "onAnimationRepeat: " + str);
                tv_countdown_time.setText(str);
            }
        });
    }

    /**
     * Filter thumbnails; index 0 is the unfiltered original, and the array has the same 32 entries
     * as textArr, so curFilterPos indexes both.
     */
    private int[] resId =
            {R.drawable.filter_1, R.drawable.lookup_core, R.drawable.lookup_cloudy, R.drawable.lookup_eden, R.drawable.lookup_mood,
                    R.drawable.lookup_youth, R.drawable.lookup_polaroid, R.drawable.lookup_punk, R.drawable.lookup_wind, R.drawable.lookup_cute,
                    R.drawable.lookup_cool, R.drawable.lookup_clear, R.drawable.lookup_beach, R.drawable.lookup_film, R.drawable.lookup_bombay,
                    R.drawable.lookup_peach, R.drawable.lookup_south_europe, R.drawable.lookup_lollipop, R.drawable.lookup_chungking_express,
                    R.drawable.lookup_first_snow, R.drawable.lookup_childhood, R.drawable.lookup_fade, R.drawable.lookup_afternoon,
                    R.drawable.lookup_spring, R.drawable.lookup_pure, R.drawable.lookup_tokyo, R.drawable.lookup_black, R.drawable.filter_11,
                    R.drawable.filter_12, R.drawable.filter_14, R.drawable.filter_15, R.drawable.filter_16};
    /**
     * Filter names, parallel to resId.
     */
    private int[] textArr =
            {R.string.filter_0, R.string.filter_1, R.string.filter_2, R.string.filter_3, R.string.filter_4, R.string.filter_5, R.string.filter_6,
                    R.string.filter_7, R.string.filter_8, R.string.filter_9, R.string.filter_10, R.string.filter_11, R.string.filter_12,
                    R.string.filter_13, R.string.filter_14, R.string.filter_15, R.string.filter_16, R.string.filter_17, R.string.filter_18,
                    R.string.filter_19, R.string.filter_20, R.string.filter_21, R.string.filter_22, R.string.filter_23, R.string.filter_24,
                    R.string.filter_25, R.string.filter_26, R.string.filter_27, R.string.filter_28, R.string.filter_29, R.string.filter_30,
                    R.string.filter_31};
    /**
     * Filled by initFxListView with the ids of the installed effect packages; setFilter reads them
     * for the highest filter positions.
     */
    StringBuilder[] m_fxPackageId = {new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder(), new StringBuilder()};

    /**
     * Lookup images for built-in Lut filters: filter position p from 1 to 26 uses filterePath[p -
     * 1].
     */
    private String[] filterePath =
            {"assets:/filter/lookup_core.png", "assets:/filter/lookup_cloudy.png", "assets:/filter/lookup_eden.png", "assets:/filter/lookup_mood.png",
                    "assets:/filter/lookup_youth.png", "assets:/filter/lookup_polaroid.png", "assets:/filter/lookup_punk.png",
                    "assets:/filter/lookup_wind.png", "assets:/filter/lookup_cute.png", "assets:/filter/lookup_cool.png", "assets:/filter/lookup_clear.png",
                    "assets:/filter/lookup_beach.png", "assets:/filter/lookup_film.png", "assets:/filter/lookup_bombay.png",
                    "assets:/filter/lookup_peach.png", "assets:/filter/lookup_south_europe.png", "assets:/filter/lookup_lollipop.png",
                    "assets:/filter/lookup_chungking_express.png", "assets:/filter/lookup_first_snow.png", "assets:/filter/lookup_childhood.png",
                    "assets:/filter/lookup_fade.png", "assets:/filter/lookup_afternoon.png", "assets:/filter/lookup_spring.png",
                    "assets:/filter/lookup_pure.png", "assets:/filter/lookup_tokyo.png", "assets:/filter/lookup_black.png"};
    private NvsCaptureVideoFx m_beauty = null;

    /**
     * Index of the filter effect appended by setFilter, kept so it can be removed when the filter
     * changes; -1 until one has been appended.
     */
    private int curFilterFxIndex = -1;
    /**
     * Cleared by initDialog before the beauty dialog is built.
     */
    private List<BeautyBean> arBeautyList = new ArrayList<>();


    /**
     * Updates the filter labels and thumbnail, removes the previously applied filter effect and,
     * unless position 0 is chosen, appends the new one.
     */
    private void setFilter() {
        tv_filter_change.setVisibility(View.VISIBLE);
        tv_filter_change.setText(textArr[curFilterPos]);
        tv_filter.setText(textArr[curFilterPos]);
        iv_filter.setImageResource(resId[curFilterPos]);
        if (curFilterFxIndex != -1)
            m_streamingContext.removeCaptureVideoFx(curFilterFxIndex);
        tv_filter_content.setVisibility(View.VISIBLE);
        tv_filter_content.setText(textArr[curFilterPos]);
        // Position 0 is the original image: the old filter is removed and nothing new is appended.
        if (curFilterPos == 0) {
            return;// "原画";
        }
        // The effect count before appending equals the index the new effect will get, which is
        // kept for the next removal.
        curFilterFxIndex = (int) m_streamingContext.getCaptureVideoFxCount();
        // Positions past filterePath.length use installed packages: with 26 Lut files, position 27
        // uses m_fxPackageId[0] and 31 uses m_fxPackageId[4]. Lower positions use a Lut effect at
        // intensity 0.5.
        if (curFilterPos > filterePath.length) {
            m_streamingContext.appendPackagedCaptureVideoFx(m_fxPackageId[curFilterPos - filterePath.length - 1].toString());
        } else {
            NvsCaptureVideoFx captureVideoFx = m_streamingContext.appendBuiltinCaptureVideoFx("Lut");
            if (captureVideoFx != null) {
                captureVideoFx.setStringVal("Data File Path", filterePath[curFilterPos - 1]);
                captureVideoFx.setFilterIntensity(0.5f);
            }
        }
    }

    /**
     * Builds a sticker bean of effect type 7 from the JSON text read by getJson and the given
     * folder name.
     */
    private WtPasterBean getWtFilterBean(String url, String folderName) {
        WtPasterBean wtPasterBean = new WtPasterBean();

        String path = getJson(url, getActivity());
        wtPasterBean.setEffectType(7);
        wtPasterBean.setPasterJsonUrl(path);
        wtPasterBean.setPasterImgUrl("aHR0cDovL3Bhc3Rlci5tb2thOTE1OC5jb20vaW1hZ2VzL3lpbmdndWFuZ2Nhby5wbmc=");//封面
        wtPasterBean.setPasterFolderName(folderName);
        return wtPasterBean;
    }

    /**
     * Restores the controls hidden by enterFilterMode: the music button while nothing is recorded,
     * the delete button otherwise, and the KTV icon only in KTV mode with no clips.
     */
    private void quitFilterMode() {
        m_beauty_image.setVisibility(View.VISIBLE);
        m_speed.setVisibility(View.VISIBLE);
        ll_record_right.setVisibility(View.VISIBLE);
        m_capture_switch.setVisibility(View.VISIBLE);
        m_flash_switch.setVisibility(View.VISIBLE);
        if (recordProgressView.getCurRecordTime() == 0) {
            m_music.setVisibility(View.VISIBLE);
        } else {
            m_capture_delete.setVisibility(View.VISIBLE);
        }
        recordProgressView.setVisibility(View.VISIBLE);
        m_capture_complete.setVisibility(View.VISIBLE);
        camera_finish.setVisibility(View.VISIBLE);
        if (RecordUtil.instance().isKtv() && (recordVideoMap == null || recordVideoMap.size() == 0)) {
            ivSingIcon.setVisibility(View.VISIBLE);
        } else {
            ivSingIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Hides each control around the preview so a dialog can cover the lower screen.
     */
    private void enterFilterMode() {
        m_beauty_image.setVisibility(View.GONE);
        m_speed.setVisibility(View.GONE);
        ll_record_right.setVisibility(View.GONE);
        m_capture_switch.setVisibility(View.GONE);
        m_flash_switch.setVisibility(View.GONE);
        m_music.setVisibility(View.GONE);
        recordProgressView.setVisibility(View.GONE);
        m_capture_complete.setVisibility(View.GONE);
        m_capture_delete.setVisibility(View.GONE);
        camera_finish.setVisibility(View.GONE);
        ivSingIcon.setVisibility(View.GONE);
    }

    /**
     * Deletes a clip file if present; a failed delete is only logged.
     */
    private void removeFile(String videoPath) {
        File file = new File(videoPath);
        if (file.exists()) {
            if (!file.delete()) {
                Log.e(TAG, "removeFile: is failed");
            }
        }
    }

    /**
     * Installs the five speed buttons; each sets mSpeedMode and speed, recolours all five buttons,
     * using rounded drawables on the two end buttons and plain colours on the middle three, and
     * then calls setSpeed.
     */
    private void selectSpeed() {
        m_more_slow_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shoot_009");
                // Re-clicking the selected mode is ignored, so initDraftData's performClick on the
                // normal button changes nothing while normal is already selected.
                if (mSpeedMode != 1) {
                    mSpeedMode = 1;
                    m_more_slow_speed.setTextColor(getResources().getColor(R.color.text_record_speed_selected));
                    m_slow_speed.setTextColor(getResources().getColor(R.color.white));
                    m_normal_speed.setTextColor(getResources().getColor(R.color.white));
                    m_fast_speed.setTextColor(getResources().getColor(R.color.white));
                    m_more_fast_speed.setTextColor(getResources().getColor(R.color.white));
                    m_more_slow_speed.setBackgroundResource(R.drawable.shape_speed_left_selected);
                    m_slow_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_normal_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_fast_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_more_fast_speed.setBackgroundResource(R.drawable.shape_speed_right_unselect);
                    speed = MORE_SLOW_SPEED;
                    setSpeed(MORE_SLOW);
                }
            }
        });
        m_slow_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shoot_008");
                if (mSpeedMode != 2) {
                    mSpeedMode = 2;
                    m_more_slow_speed.setTextColor(getResources().getColor(R.color.white));
                    m_slow_speed.setTextColor(getResources().getColor(R.color.text_record_speed_selected));
                    m_normal_speed.setTextColor(getResources().getColor(R.color.white));
                    m_fast_speed.setTextColor(getResources().getColor(R.color.white));
                    m_more_fast_speed.setTextColor(getResources().getColor(R.color.white));
                    m_more_slow_speed.setBackgroundResource(R.drawable.shape_speed_left_unselect);
                    m_slow_speed.setBackgroundColor(getResources().getColor(R.color.white));
                    m_normal_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_fast_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_more_fast_speed.setBackgroundResource(R.drawable.shape_speed_right_unselect);
                    speed = SLOW_SPEED;
                    setSpeed(SLOW_SPEED_MODE);
                }
            }
        });
        m_normal_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shoot_007");
                if (mSpeedMode != 3) {
                    mSpeedMode = 3;
                    m_more_slow_speed.setTextColor(getResources().getColor(R.color.white));
                    m_slow_speed.setTextColor(getResources().getColor(R.color.white));
                    m_normal_speed.setTextColor(getResources().getColor(R.color.text_record_speed_selected));
                    m_fast_speed.setTextColor(getResources().getColor(R.color.white));
                    m_more_fast_speed.setTextColor(getResources().getColor(R.color.white));
                    m_more_slow_speed.setBackgroundResource(R.drawable.shape_speed_left_unselect);
                    m_slow_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_normal_speed.setBackgroundColor(getResources().getColor(R.color.white));
                    m_fast_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_more_fast_speed.setBackgroundResource(R.drawable.shape_speed_right_unselect);
                    speed = NORMAL_SPEED;
                    setSpeed(NORMAL_SPEED_MODE);
                }
            }
        });
        m_fast_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shoot_010");
                if (mSpeedMode != 4) {
                    mSpeedMode = 4;
                    m_more_slow_speed.setTextColor(getResources().getColor(R.color.white));
                    m_slow_speed.setTextColor(getResources().getColor(R.color.white));
                    m_normal_speed.setTextColor(getResources().getColor(R.color.white));
                    m_fast_speed.setTextColor(getResources().getColor(R.color.text_record_speed_selected));
                    m_more_fast_speed.setTextColor(getResources().getColor(R.color.white));
                    m_more_slow_speed.setBackgroundResource(R.drawable.shape_speed_left_unselect);
                    m_slow_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_normal_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_fast_speed.setBackgroundColor(getResources().getColor(R.color.white));
                    m_more_fast_speed.setBackgroundResource(R.drawable.shape_speed_right_unselect);
                    speed = FAST_MODE;
                    setSpeed(FAST_SPEED_MODE);
                }
            }
        });
        m_more_fast_speed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "shoot_011");
                if (mSpeedMode != 5) {
                    mSpeedMode = 5;
                    m_more_slow_speed.setTextColor(getResources().getColor(R.color.white));
                    m_slow_speed.setTextColor(getResources().getColor(R.color.white));
                    m_normal_speed.setTextColor(getResources().getColor(R.color.white));
                    m_fast_speed.setTextColor(getResources().getColor(R.color.white));
                    m_more_fast_speed.setTextColor(getResources().getColor(R.color.text_record_speed_selected));
                    m_more_slow_speed.setBackgroundResource(R.drawable.shape_speed_left_unselect);
                    m_slow_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_normal_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_fast_speed.setBackgroundColor(getResources().getColor(R.color.bg_record_speed_unselect));
                    m_more_fast_speed.setBackgroundResource(R.drawable.shape_speed_right_selected);
                    speed = MORE_FAST_MODE;
                    setSpeed(MORE_FAST_SPEED_MODE);
                }
            }
        });
    }

    /**
     * Sets the player rate to the reciprocal of speed, e.g. speed 2.0 plays music at 0.5 and speed
     * 0.25 at 4.0. During a recording the clip is stopped without updating the UI and a new one
     * started in the new mode, so each clip keeps one speed.
     */
    private void setSpeed(final int mode) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exoPlayer.setPlaybackParameters(new PlaybackParameters(1 / speed, 1.0f));
                }
            });
        }
        // The recording flag is read before the stop because it decides whether a fresh clip is
        // started after the speed change.
        boolean avRecording = recordProgressView.getAVRecording();
        if (avRecording)
            stopRecord(false, false);
        recordProgressView.setSpeed(mode);
        if (avRecording)
            onClickRecord(false);

    }

    /**
     * Mode numbers passed to the progress view and stored in mSpeedMode, 1 slowest to 5 fastest,
     * paired with the float speed constants.
     */
    private static final int SLOW_SPEED_MODE = 2;
    private static final int NORMAL_SPEED_MODE = 3;
    private static final int FAST_SPEED_MODE = 4;
    private static final int MORE_FAST_SPEED_MODE = 5;
    private static final int MORE_SLOW = 1;

    /**
     * Creates the per-clip speed list and the effects helper, picks a camera and starts the
     * preview; both objects are created before the early returns below.
     */
    private void initRecord() {
        Tran_speed = new ArrayList<>();
        mRecordSpecialEffectsHelper = new RecordSpecialEffectsHelper();
        if (m_streamingContext == null) {
            return;
        }

        // The default device is 1; when only one device exists and it faces back, 0 is used.
        // Switching is enabled only with more than one device.
        m_currentDeviceIndex = 1;
        if (m_streamingContext.getCaptureDeviceCount() > 1)
            m_capture_switch.setEnabled(true);
        else if (m_streamingContext.getCaptureDeviceCount() == 1) {
            m_capture_switch.setEnabled(false);
            if (m_streamingContext.isCaptureDeviceBackFacing(0))
                m_currentDeviceIndex = 0;

        }
        // Without any capture device no callback is set and no preview starts, so the record
        // button stays disabled as initUI left it.
        if (m_streamingContext.getCaptureDeviceCount() == 0) {
            return;
        }
        // The fragment handles capture events until onClickRecord installs its own callback.
        m_streamingContext.setCaptureDeviceCallback(this);
        // If the preview cannot be bound to the live window, no preview is started.
        if (!m_streamingContext.connectCapturePreviewWithLiveWindow(m_liveWindow)) {
            Log.e(TAG, "Failed to connect capture preview with liveWindow!");
            return;
        }
        startCapturePreview(false);
    }

    /**
     * Restarts the preview, syncs the flash icon and, when returning from the music picker, takes
     * the selected track from RecordUtil; then any music path is prepared in the player.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The context is created again if it is missing.
        if (m_streamingContext == null) {
            m_streamingContext = NvsStreamingContext.init(getActivity(), Contact.LICENSE_FILE_PATH);
        }
        startCapturePreview(false);
        if (m_streamingContext.isFlashOn())//打开摄像头的时候获取闪光灯的状态，默认为关闭
            m_flash_switch.setSelected(true);
        else
            m_flash_switch.setSelected(false);
        if (isStartMusicActivity) {
            isStartMusicActivity = false;
            SelectedMusic selectedMusic = RecordUtil.instance().getSelectedMusic();
            String musicName = "";
            if (selectedMusic != null)
                musicName = selectedMusic.getMusicName();
            if (!TextUtils.isEmpty(musicName)) {
                // The track file is expected in the music download folder under the music name
                // plus .mp3; choosing a different track clears arFaceHasMusic.
                String newMusicPath = new String(Contact.DOWNLOAD_MUSIC + musicName + ".mp3");
                if (!newMusicPath.equals(musicPath)) {
                    arFaceHasMusic = false;
                }
                musicPath = newMusicPath;
                musicId = selectedMusic.getId();
                isSelectMusic = true;

                musicCutPoint = new Integer(RecordUtil.instance().getMusicCutPoint());
            }
        }
        if (!TextUtils.isEmpty(musicPath)) {
            setMediaSource(new File(musicPath));
            // When a launch audio path is set, the player is not moved to the cut point here.
            if (TextUtils.isEmpty(mAudioPath)) {
                exoPlayer.seekTo(musicCutPoint);
            }
        }
        // An effect that carries music starts playing at once while nothing is recorded yet.
        if (arFaceHasMusic && (recordProgressView.getCurRecordTime() == 0)) {
            exoPlayer.setPlayWhenReady(true);
        }
        if (mOrientationListener != null) {
            mOrientationListener.enable();
        }
        Log.e(TAG, "pause");
        // In KTV mode the first-use hint is offered; showSingHintPop shows it at most once.
        if (RecordUtil.instance().isKtv()) {
            showSingHintPop();
        }
    }


    /**
     * Leaving the screen stops a running clip so it is saved, then stops the streaming engine and
     * closes the KTV popup and the countdown dialog.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (recordProgressView != null && recordProgressView.getAVRecording())
            stopRecord(false);
        Log.e(TAG, "我执行了");
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }
        m_streamingContext.stop();
        if (singGuidePopup != null) {
            singGuidePopup.dismiss();
            singGuidePopup = null;
        }
        if (countDownDialog != null)
            countDownDialog.dismiss();
    }


    /**
     * When the fragment is marked not visible, the preview is hidden and a running clip stopped;
     * when it becomes visible again the preview restarts.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (m_liveWindow != null) {
            if (!isVisibleToUser) {
                m_liveWindow.setVisibility(View.GONE);
                if (recordProgressView != null && recordProgressView.getAVRecording())
                    stopRecord(false);
            } else {
                m_liveWindow.setVisibility(View.VISIBLE);
                startCapturePreview(false);
            }
        }
    }

    /**
     * Public entry for the host to stop a running clip; does nothing when not recording.
     */
    public void stopRecord() {
        if (recordProgressView.getAVRecording())
            stopRecord(false, true);
    }

    /**
     * Stops with the UI restored; hasCountDown is true only when the auto-stop in the duration
     * callback ends the clip.
     */
    private void stopRecord(boolean hasCountDown) {
        stopRecord(hasCountDown, true);
    }

    /**
     * Draft row for this session; it is saved on each stop and its id links the music and clip
     * rows.
     */
    private DraftDataBean mTemporaryData;
    /**
     * Draft to resume, or -1 for a new session.
     */
    private long draftId;
    /**
     * Launch type from the arguments; a value of 1 makes actionStart set is_need_show_again_edit
     * to true.
     */
    private int jumpType;

    /**
     * 停止录制
     *
     * @param updateUi 停止所有或是回退时停止
     */
    private void stopRecord(boolean hasCountDown, boolean updateUi) {
        // Stores on the last clip whether the countdown auto-stop ended it, then clears
        // autoStopTime so the next clip has no limit.
        if (countDownPointList.size() > 0)
            countDownPointList.set(countDownPointList.size() - 1, hasCountDown);
        autoStopTime = 100;
        m_streamingContext.stopRecording();
        // With updateUi false, as setSpeed passes, the capture layout and the recording flag stay
        // so a new clip can start at once.
        if (updateUi)
            quitCaptureMode(true);
        isPlaying = false;
        // Pauses the track only when music is in use, leaving its position at the end of this clip
        // for the next seek.
        if (isSelectMusic) {
            exoPlayer.setPlayWhenReady(false);
        }
        // A break point is added in both cases so the progress shows a segment boundary.
        recordProgressView.addBreakPoints();
        if (updateUi)
            recordProgressView.setAVRecording(false);

        // The draft is written on each stop; insertOrReplace returns the id that links the music
        // and clip rows, which a new session's bean did not have before.
        mTemporaryData.setIsOnlySysMusic(!TextUtils.isEmpty(musicPath));
        mTemporaryData.setAudioPath(mAudioPath);
        mTemporaryData.setIsKtv(RecordUtil.instance().isKtv());
        long temporaryDraftId = DraftManager.getInstance().insertOrReplaceTemporaryDraftData(mTemporaryData);
        mTemporaryData.setDraftId(temporaryDraftId);
        // Music is saved with the draft only when the first clip stops, as one row with cut point,
        // duration, path, cover and id; with no music the draft's music row is deleted.
        if (recordVideoMap.size() == 1) {
            if (!TextUtils.isEmpty(musicPath)) {
                DraftMusicBean draftMusicBean = new DraftMusicBean();
                draftMusicBean.setDraftId(mTemporaryData.getDraftId());
                draftMusicBean.setCutPoint(musicCutPoint);
                draftMusicBean.setDuration(exoPlayer.getDuration());
                draftMusicBean.setMusicPath(musicPath);
                draftMusicBean.setMusicPhotoPath(currentMusicPhotoUrl);
                draftMusicBean.setMId((long) musicId);
                DraftManager.getInstance().insertOrReplaceMusicData(draftMusicBean, mTemporaryData.getDraftId());
            } else {
                DraftManager.getInstance().delMusicData(mTemporaryData.getDraftId());
            }
        }
        // The last map entry is the clip just stopped; its row gets index size - 1 and the last
        // speed in Tran_speed, e.g. the third clip gets index 2.
        Map.Entry<String, Boolean> finalVideoEntry = getTail(recordVideoMap);
        ClipVideoBean clipVideoBean = new ClipVideoBean();
        clipVideoBean.setIndex(recordVideoMap.size() - 1);
        clipVideoBean.setSpeedMode(Tran_speed.get(Tran_speed.size() - 1));
        clipVideoBean.setDraftId(mTemporaryData.getDraftId());
        clipVideoBean.setVideoPath(finalVideoEntry.getKey());
        clipVideoBean.setHasCountDown(hasCountDown);
        DraftManager.getInstance().addClipVideo(clipVideoBean);
    }


    /**
     * Starts the camera preview at 9:16 with the resolution grade stored in preferences, high by
     * default; unless forced it skips when the engine is already previewing. The record button is
     * enabled only after a successful start.
     */
    private void startCapturePreview(boolean force) {
        if (m_streamingContext == null) {
            return;
        }
        int videoResGrade = SPUtil.getInstance(getActivity()).getInt("video_res_grade", NvsStreamingContext.VIDEO_CAPTURE_RESOLUTION_GRADE_HIGH);
        if (force || getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_CAPTUREPREVIEW) {
            NvsRational videoAspectRatio = new NvsRational(9, 16);//录制比例9:16
            LogUtils.e("videoResGrade", videoResGrade + "");
            try {
                if (!m_streamingContext.startCapturePreview(m_currentDeviceIndex, videoResGrade, 44, videoAspectRatio)) {
                    Log.e(TAG, "Failed to start capture preview!");
                    m_capture_record.setEnabled(false);
                } else {
                    m_capture_record.setEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Finds the views, creates the progress view inside the record button and hooks its callbacks;
     * the record button stays disabled until startCapturePreview succeeds.
     */
    private void initUI(View root) {
        camera_finish = (ImageView) root.findViewById(R.id.camera_finish);
        m_capture_record = (FrameLayout) root.findViewById(R.id.capture_record);//拍摄按钮
        m_capture_complete = (TextView) root.findViewById(R.id.capture_complete);
        m_capture_switch = (ImageView) root.findViewById(R.id.capture_switch);
        m_flash_switch = (ImageView) root.findViewById(R.id.flash_lamp_switch);
        m_capture_delete = (ImageView) root.findViewById(R.id.capture_delete);
        m_beauty_image = (ImageView) root.findViewById(R.id.beauty_image);
        m_tv_beauty = (TextView) root.findViewById(R.id.tv_beauty);
        m_speed = (LinearLayout) root.findViewById(R.id.speed);
        m_more_slow_speed = (TextView) root.findViewById(R.id.more_slow_speed);
        m_slow_speed = (TextView) root.findViewById(R.id.slow_speed);
        m_normal_speed = (TextView) root.findViewById(R.id.normal_speed);
        m_fast_speed = (TextView) root.findViewById(R.id.fast_speed);
        m_more_fast_speed = (TextView) root.findViewById(R.id.more_fast_speed);
        m_music = (CircleImageView) root.findViewById(R.id.record_music);
        m_imageAutoFocusRect = (ImageView) root.findViewById(R.id.imageAutoFocusRect);
        iv_filter = (ImageView) root.findViewById(R.id.iv_filter);
        iv_countdown = (ImageView) root.findViewById(R.id.iv_countdown);
        ll_record_right = (LinearLayout) root.findViewById(R.id.ll_record_right);
        tv_filter = (TextView) root.findViewById(R.id.tv_filter);
        tv_filter_content = (ChangeTextView) root.findViewById(R.id.tv_filter_content);
        tv_filter_change = root.findViewById(R.id.tv_filter_change);
        tv_countdown_time = (TextView) root.findViewById(R.id.tv_countdown_time);
        m_liveWindow = (NvsLiveWindow) root.findViewById(R.id.liveWindow);
        tvMusicArfaceLead = (TextView) root.findViewById(R.id.tv_music_arface_lead);
        tvMusicArfaceName = (TextView) root.findViewById(R.id.tv_music_arface_name);
        tvIknow = (TextView) root.findViewById(R.id.tv_iknow);
        scaleGestureDetector = new ScaleGestureDetector(getActivity(), this);
        // The countdown hint stays visible until the countdown button has been used once.
        if (!SPUtil.getInstance(getActivity()).getBoolean("guide_use_countdown", false)) {
            countdownHintView.setVisibility(View.VISIBLE);
        } else {
            countdownHintView.setVisibility(View.GONE);
        }
        m_capture_record.setEnabled(false);
        // Hides the lead texts and shows those of the current effect again through
        // showMusicLeadText, which restarts the 3 s hiding timer.
        tvIknow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                {
                    isShowMusicLead = false;
                    tvIknow.setVisibility(View.GONE);
                    tvMusicArfaceLead.setVisibility(View.GONE);
                    tvMusicArfaceName.setVisibility(View.GONE);
                    showMusicLeadText(arFaceList.get(curARFacePos));
                }
            }
        });
        m_normal_speed.setTextColor(getResources().getColor(R.color.text_record_speed_selected));
        m_capture_switch.setEnabled(false);
        m_capture_switch.setVisibility(View.VISIBLE);
        // A cover URL left in RecordUtil is consumed once: it is cleared there and kept in
        // currentMusicPhotoUrl, which stopRecord saves and actionStart passes on.
        String photoUrl = RecordUtil.instance().getMusicPhotoUrl();
        if (!TextUtils.isEmpty(photoUrl)) {
            RecordUtil.instance().setMusicPhotoUrl(null);
            currentMusicPhotoUrl = photoUrl;
            loadMusicPic(photoUrl);
        }

        // The 132 dp progress view is inserted at child index 0, so it is drawn beneath the
        // button's other children; its default length is 15000 ms.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Utils.dip2px(getActivity(), 132), Utils.dip2px(getActivity(), 132));
        recordProgressView = new RecordProgressView(getActivity(), Utils.dip2px(getActivity(), 132));
        m_capture_record.addView(recordProgressView, 0, lp);
        recordProgressView.setAVRecording(false);
        recordProgressView.setProgressParams(15000);
        // isRecord and the complete button's selected state follow the progress view's
        // minimum-length flag in both directions.
        recordProgressView.setOnShortestRecord(new RecordProgressView.OnShortestRecord() {
            @Override
            public void onShortest(boolean shortest) {
                if (shortest) {
                    m_capture_complete.setSelected(shortest);
                    isRecord = shortest;
                } else {
                    m_capture_complete.setSelected(shortest);
                    isRecord = shortest;
                }
            }
        });
        // When the progress view reports the full length, the clip is stopped and the session goes
        // straight to the release screen.
        recordProgressView.setOnFinishRecord(new RecordProgressView.OnFinishRecord() {
            @Override
            public void onFinish() {
                stopRecord(false);
                actionStart(getActivity(), recordVideoMap);
            }
        });
        // tv_filter is hidden while the changing filter label is visible and comes back when that
        // label hides.
        tv_filter_change.setVisibilityChangeListener(new ChangeTextView.VisibilityChangeListener() {
            @Override
            public void onVisibilityChange(int visibility) {
                if (visibility == View.VISIBLE) {
                    tv_filter.setVisibility(View.GONE);
                } else {
                    tv_filter.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Time stamp to the second in the device locale, used as a clip file name.
     */
    private String getCharacterAndNumber() {
        Date d = new Date(System.currentTimeMillis());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());

        String timestamp = sdf.format(d);
        return timestamp;
    }

    private int m_currentDeviceIndex;

    private void enterCaptureMode() {
        enterCaptureMode(false);
    }

    /**
     * Hides what is not needed during recording, cancels a pending delete and disables camera
     * switching; with add the speed bar slides 26 dp up over 200 ms.
     */
    private void enterCaptureMode(boolean add) {
        if (RecordUtil.instance().isKtv()) {
            ivSingIcon.setVisibility(View.GONE);
        }
        if (recordProgressView.isDeleting()) {
            recordProgressView.setDeleting(false);
        }
        m_capture_record.setSelected(true);
        camera_finish.setVisibility(View.GONE);
        if (ll_record_bottom != null) {
            ll_record_bottom.setVisibility(View.GONE);
        }
        m_capture_delete.setVisibility(View.GONE);
        m_capture_delete.setEnabled(false);
        ll_record_right.setVisibility(View.GONE);
        m_beauty_image.setVisibility(View.GONE);
        iv_filter.setVisibility(View.GONE);
        iv_countdown.setVisibility(View.GONE);

        m_capture_switch.setVisibility(View.GONE);
        m_flash_switch.setVisibility(View.GONE);
        m_music.setVisibility(View.GONE);
        m_capture_switch.setEnabled(false);
        if (add) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(m_speed,
                    "translationY", 0, SizeUtils.dp2px(getActivity(), 26) * -1);
            animator.setDuration(200);
            animator.start();
        }
    }

    private void quitCaptureMode() {
        quitCaptureMode(false);
    }

    /**
     * Undoes enterCaptureMode: shows the controls, re-enables switching only with more than one
     * device, and slides the speed bar back when add is true.
     */
    private void quitCaptureMode(boolean add) {
        if (RecordUtil.instance().isKtv()) {
            ivSingIcon.setVisibility(View.GONE);
        }
        camera_finish.setVisibility(View.VISIBLE);
        m_capture_record.setSelected(false);
        ll_record_right.setVisibility(View.VISIBLE);
        if (ll_record_bottom != null) {
            ll_record_bottom.setVisibility(View.VISIBLE);
        }
        if (m_capture_delete != null) {
            m_capture_delete.setVisibility(View.VISIBLE);
            m_capture_delete.setEnabled(true);
        }
        if (m_beauty_image != null) {
            m_beauty_image.setVisibility(View.VISIBLE);
        }
        if (iv_filter != null) {
            iv_filter.setVisibility(View.VISIBLE);
        }
        if (iv_countdown != null) {
            iv_countdown.setVisibility(View.VISIBLE);
        }
        if (m_capture_switch != null) {
            m_capture_switch.setVisibility(View.VISIBLE);
        }
        if (m_flash_switch != null) {
            m_flash_switch.setVisibility(View.VISIBLE);
        }
        if (m_streamingContext.getCaptureDeviceCount() > 1 && m_capture_switch != null)
            m_capture_switch.setEnabled(true);
        if (add) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(m_speed,
                    "translationY", SizeUtils.dp2px(getActivity(), 26) * -1, 0);
            animator.setDuration(200);
            animator.start();
        }
    }

    /**
     * Engine state, compared with CAPTURERECORDING to toggle recording and with CAPTUREPREVIEW to
     * skip restarting the preview.
     */
    private int getCurrentEngineState() {
        return m_streamingContext.getStreamingEngineState();
    }

    /**
     * Start offset in ms into the track and the id of the selected music; both are saved with the
     * draft and sent to the release screen.
     */
    private int musicCutPoint, musicId;//音乐的截取部分
    private String currentMusicPhotoUrl;//音乐封面

    /**
     * The fragment's own capture callbacks are empty; onClickRecord replaces the fragment with a
     * logging callback once recording starts.
     */
    @Override
    public void onCaptureDeviceAutoFocusComplete(int i, boolean b) {

    }

    @Override
    public void onCaptureDeviceCapsReady(int i) {

    }

    @Override
    public void onCaptureDeviceError(int i, int i1) {

    }

    @Override
    public void onCaptureDevicePreviewResolutionReady(int i) {

    }

    @Override
    public void onCaptureDevicePreviewStarted(int i) {

    }

    @Override
    public void onCaptureDeviceStopped(int i) {

    }

    @Override
    public void onCaptureRecordingError(int i) {

    }

    @Override
    public void onCaptureRecordingFinished(int i) {
    }

    /**
     * Hands the session to ReleaseActivity: RecordUtil gets the speed list, countdown flags and
     * effects helper, and the intent gets the clip paths and the music, audio and challenge data.
     * The result returns to the host activity with request code 9158.
     */
    public void actionStart(Context context, LinkedHashMap<String, Boolean> pathList) {
        List<String> musicIds = RecordUtil.instance().getMusicIds();

        // With music, only the last music id is kept in RecordUtil and made the background id; the
        // selected music is cleared afterwards either way.
        if (!TextUtils.isEmpty(musicPath)) {
            if (musicIds.size() > 0) {
                String bgMusicId = musicIds.get(musicIds.size() - 1);
                RecordUtil.instance().removeAllMusicIds();
                RecordUtil.instance().addMusicIds(bgMusicId);
                RecordUtil.instance().setMusicBgId(bgMusicId);
            }
            RecordUtil.instance().setIsOnlySysMusic(true);
        } else {
            RecordUtil.instance().setIsOnlySysMusic(false);
        }
        RecordUtil.instance().setspeedFloatData(Tran_speed);

        RecordUtil.instance().setCountDownPointList(countDownPointList);
        RecordUtil.instance().setSelectedMusic(null);
        RecordUtil.instance().setRecordSpecialEffectsHelper(mRecordSpecialEffectsHelper);
        Intent intent = new Intent(getActivity(), ReleaseActivity.class);
        ArrayList<String> pathLists = new ArrayList<>();
        // LinkedHashMap iterates in insertion order, so clips are passed in the order recorded;
        // only entries whose flag is false are included.
        for (String key : pathList.keySet()) {
            if (!pathList.get(key)) {
                pathLists.add(key);
            }
        }
        intent.putStringArrayListExtra("clipsPath", pathLists);
        intent.putExtra("duration", exoPlayer.getDuration());
        intent.putExtra("arFaceHasMusic", arFaceHasMusic);
        intent.putExtra("arFaceHasMusic", arFaceHasMusic);
        intent.putExtra("videoSource", 1);
        intent.putExtra("musicPath", musicPath);
        intent.putExtra("musicId", musicId);
        intent.putExtra("musicPicPath", currentMusicPhotoUrl);
        intent.putExtra("musicCutPoint", musicCutPoint);
        intent.putExtra("filter", 1);
        intent.putExtra("cid", cid);
        intent.putExtra("challengeName", challengeName);
        intent.putExtra("hasAudio", mHasAudio);
        intent.putExtra("audioPath", mAudioPath);
        intent.putExtra("audioOldVid", audioOldVid);
        intent.putExtra("audioOldUserId", audioOldUserId);
        // A resumed draft that has a clone id passes that id; otherwise draftId itself, -1 for a
        // new session.
        if (draftId != -1 && mTemporaryData.getCloneDraftId() != null)
            intent.putExtra("oldDraftId", mTemporaryData.getCloneDraftId());
        else
            intent.putExtra("oldDraftId", draftId);
        intent.putExtra("is_need_show_again_edit", jumpType == 1 ? true : false);
        ((Activity) context).startActivityForResult(intent, 9158);
    }

    /**
     * On return from the music picker (777), a cover URL in RecordUtil means music was chosen: the
     * launch audio path is dropped and the cover shown. Without a URL nothing changes here, while
     * onResume still reads the selected music.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 777) {
            String photoUrl = RecordUtil.instance().getMusicPhotoUrl();
            if (TextUtils.isEmpty(photoUrl)) {
                return;
            }
            mAudioPath = null;
            RecordUtil.instance().setMusicPhotoUrl(null);
            currentMusicPhotoUrl = photoUrl;
            loadMusicPic(photoUrl);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Playback stops when the screen is no longer visible; onResume prepares the source again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    /**
     * Releases the player, tells the beauty module the camera is gone and drops this fragment's
     * RxBus subscriptions.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView: ");
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        BeautyLifeManger.setInCamera(false);
        RxBus.getIntanceBus().unSubscribe(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending focus messages so the handler does not touch the marker after the
        // fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
        Log.d(TAG, "onDestroy: ");
    }

    /**
     * Runs the focus marker's two steps on the main thread: FOCUS_SMALL selects the marker and
     * schedules FOCUS_GONE 200 ms later, which hides and deselects it.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FOCUS_SMALL:
                    m_imageAutoFocusRect.setSelected(true);
                    handler.sendEmptyMessageDelayed(FOCUS_GONE, 200);
                    break;
                case FOCUS_GONE:
                    m_imageAutoFocusRect.setVisibility(View.GONE);
                    m_imageAutoFocusRect.setSelected(false);
                    break;
            }

        }
    };

    /**
     * 存储倒计时暂停的节点信息，当删除回退时要用到。
     */
    private List<Boolean> countDownPointList = new ArrayList<>();

    /**
     * Reads the file at the given filesystem path line by line and joins the lines with no
     * separator; on an IOException the text read so far, possibly empty, is returned.
     */
    public String getJson(String fileName, Context context) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            context.getAssets();
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    new FileInputStream(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }

    /**
     * Countdown dialog shown last, kept so onPause can dismiss it.
     */
    private RecordCountDownDialog countDownDialog;
    /**
     * Effects applied to each clip, kept in step with the clip lists and handed to RecordUtil in
     * actionStart.
     */
    private RecordSpecialEffectsHelper mRecordSpecialEffectsHelper;

    private Subject<WtPasterBean> mSubject;

    /**
     * Shows the KTV first-use popup once, writing the preference flag before showing it; while the
     * popup is up, RecordActivity is told not to handle touch events itself.
     */
    private void showSingHintPop() {
        if (SPUtil.getInstance(getActivity()).getBoolean("guide_k_sing_first_use", false)) {
            return;
        }
        SPUtil.getInstance(getActivity()).setBoolean("guide_k_sing_first_use", true);
        Context context = getContext();
        View contentView = LayoutInflater.from(context).inflate(R.layout.pop_first_use_k_sing_hint, null);
        TextView tvOk = contentView.findViewById(R.id.tv_ok);
        singGuidePopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        singGuidePopup.setOutsideTouchable(false);
        singGuidePopup.setTouchable(true);//布局里的控件可点击
        singGuidePopup.setFocusable(false);
        // 为 按钮设置 点击事件
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (singGuidePopup != null) {
                    singGuidePopup.dismiss();
                }
            }
        });
        // Centred on the root view and shifted 50 dp up.
        singGuidePopup.showAtLocation(rootView, Gravity.CENTER, 0, SizeUtils.dp2px(context, -50));

        if (getActivity() instanceof RecordActivity) {
            ((RecordActivity) getActivity()).setTouchEventInterface(new RecordActivity.TouchEventDealInterface() {
                @Override
                public boolean needDealTouchEvent() {
                    return singGuidePopup == null || !singGuidePopup.isShowing();
                }
            });
        }
    }


    /*将assets中的资源文件：文件夹，递归复制到手机上*/
    public static void copyAssetsDir2Phone(Activity activity, String assetDir) {
        // Copies an asset path to the paster download folder: a path with entries is treated as a
        // directory, created on disk and each child copied recursively; a path with no entries is
        // copied as a file, skipped if it already exists. IO errors are printed.
        try {
            String[] fileNames = activity.getAssets()
                    .list(assetDir);// 获取assets目录下的所有文件及目录名

            // The directory must also be created successfully; otherwise the path goes to the file
            // branch.
            if (fileNames.length > 0 && FileUtil.generateFileDir(Contact.DOWNLOAD_PASTER + assetDir)) {// 如果是目录
                String parentFilePath = assetDir;
                for (String fileName : fileNames) {
                    // The child name is appended for the recursive call and cut off again
                    // afterwards, so each child starts from the same parent, e.g. a/b and then
                    // a/c.
                    parentFilePath = parentFilePath + File.separator + fileName;
                    copyAssetsDir2Phone(activity, parentFilePath);
                    parentFilePath = parentFilePath.substring(0,
                            parentFilePath.lastIndexOf(File.separator));
                }
            } else {// 如果是文件
                File outFile = new File(Contact.DOWNLOAD_PASTER + assetDir);
                if (outFile.exists()) {
                    return;
                }
                InputStream inputStream = activity.getAssets()
                        .open(assetDir);
                // If the output file cannot be created nothing is copied.
                if (!outFile.createNewFile()) return;

                FileOutputStream fos = new FileOutputStream(outFile);
                int len = -1;
                byte[] buffer = new byte[1024];
                // Copies in blocks of up to 1024 bytes until read returns -1.
                while ((len = inputStream.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }

                fos.flush();
                inputStream.close();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Live pinch zoom: returning false lets the detector keep measuring the scale factor from the
     * start of the gesture, so the factor covers the whole pinch. With a maximum zoom of 60, a
     * factor of 1.5 gives +30 and 0.5 gives -30, applied on top of videoZoom.
     */
    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (supportGestureZoom) {
            float scaleFactor = detector.getScaleFactor();
            int zoom;
            // Factors above 1 zoom in and below 1 zoom out, scaled by the device maximum; the int
            // cast truncates toward zero.
            if (scaleFactor >= 1)
                zoom = (int) (getMaxZoom() * (scaleFactor - 1));
            else
                zoom = (int) (getMaxZoom() * -1 * (1 - scaleFactor));
            LogUtils.e("onScale", "zoom:" + detector.getScaleFactor());
            recordAddZoom(zoom);
        }
        return false;
    }

    /**
     * Returns true so the detector tracks the pinch; the analytics event is sent only while pinch
     * zoom is allowed.
     */
    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        if (supportGestureZoom)
            MobclickAgent.onEvent(getActivity(), "shoot_017");
        return true;
    }

    /**
     * Commits the final pinch zoom into videoZoom with the same factor mapping, so the next
     * gesture starts from it.
     */
    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        if (supportGestureZoom) {
            LogUtils.e("onScale", "end");
            float scaleFactor = detector.getScaleFactor();
            int zoom;
            if (scaleFactor >= 1)
                zoom = (int) (getMaxZoom() * (scaleFactor - 1));
            else
                zoom = (int) (getMaxZoom() * -1 * (1 - scaleFactor));
            addZoom(zoom);
        }

    }

    /**
     * Walks the whole map to reach its last, most recently inserted entry; returns null for an
     * empty map.
     */
    public <K, V> Map.Entry<K, V> getTail(LinkedHashMap<K, V> map) {
        Iterator<Map.Entry<K, V>> iterator = map.entrySet().iterator();
        Map.Entry<K, V> tail = null;
        while (iterator.hasNext()) {
            tail = iterator.next();
        }
        return tail;
    }


    /**
     * All player callbacks are empty; playback is driven directly from the recording code.
     */
    @Override
    public void onLoadingChanged(boolean b) {

    }

    @Override
    public void onPlayerStateChanged(boolean b, int i) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object o) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelectionArray) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException e) {

    }

    @Override
    public void onPositionDiscontinuity(int i) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onRepeatModeChanged(int i) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean b) {

    }

    @Override
    public void onSeekProcessed() {

    }
}
