/*
 * Final publish step after recording or importing. It rebuilds an editing timeline from clip
 * paths, from a stored draft, or from a timeline that RecordUtil already holds. It loops that
 * timeline in a live preview and opens music, filter, subtitle, cover, challenge and friend
 * screens, which all report back under request code 9158. Data moves between these screens through
 * the RecordUtil singleton (timeline, video track, speeds, friends, upload bundle) as well as
 * through intent extras. Saving writes one draft row plus friend, @-text, clip and music rows
 * keyed by its id; publishing saves that draft first, then packs the metadata into a Bundle and
 * starts UploadService.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.FollowBean;
import com.norsanex.mokavideo.bean.RecordStatistics;
import com.norsanex.mokavideo.bean.daobean.ClipVideoBean;
import com.norsanex.mokavideo.bean.daobean.DraftDataBean;
import com.norsanex.mokavideo.bean.daobean.DraftMusicBean;
import com.norsanex.mokavideo.bean.daobean.FollowUserBean;
import com.norsanex.mokavideo.bean.daobean.InputData;
import com.norsanex.mokavideo.dao.daohelper.DaoManager;
import com.norsanex.mokavideo.dao.daohelper.DraftManager;
import com.norsanex.mokavideo.dao.daohelper.EntityManager;
import com.norsanex.mokavideo.dao.gen.ClipVideoBeanDao;
import com.norsanex.mokavideo.dao.gen.DraftMusicBeanDao;
import com.norsanex.mokavideo.dao.gen.FollowUserBeanDao;
import com.norsanex.mokavideo.dao.gen.InputDataDao;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.dialog.VolumeAdjustDialog;
import com.norsanex.mokavideo.helper.record.RecordSpecialEffectsHelper;
import com.norsanex.mokavideo.parser.AtRichParser;
import com.norsanex.mokavideo.parser.RichParserManager;
import com.norsanex.mokavideo.rxbus.event.ProgressEvent;
import com.norsanex.mokavideo.sevice.UploadService;
import com.norsanex.mokavideo.utils.DialogProgress;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.SelectFriendUtils;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.AtEditText;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.meicam.sdk.NvsAVFileInfo;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;
import com.umeng.analytics.MobclickAgent;

import gogo.kotlin.com.beauty.BeautyLifeManger;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

@XInject(contentViewId = R.layout.activity_release)
public class ReleaseActivity extends BaseActivity implements NvsStreamingContext.StreamingEngineCallback, NvsStreamingContext.PlaybackCallback, Player.EventListener, AtEditText.DelPos {
    private static final String TAG = "ReleaseActivity";
    /**
     * Shared engine instance set up in beforeInitView; every preview, seek, frame grab and
     * playback call in this class goes through it.
     */
    private NvsStreamingContext m_streamingContext;
    @BindView(R.id.tv_edit_again)
    TextView tvEditAgain;
    @BindView(R.id.iv_challenge_close)
    ImageView ivChallengeClose;
    @BindView(R.id.tv_challenge_content)
    TextView tvChallengeContent;
    @BindView(R.id.ll_upgrade_release_music)
    LinearLayout llUpgradeReleaseMusic;
    @BindView(R.id.live_window)
    NvsLiveWindow liveWindow;
    @BindView(R.id.ll_challenge_close)
    LinearLayout llChallengeClose;
    @BindView(R.id.iv_release_close)
    ImageView ivReleaseClose;
    @BindView(R.id.et_release_desc)
    AtEditText etReleaseDesc;
    @BindView(R.id.iv_release_friend)
    ImageView ivReleaseFriend;
    @BindView(R.id.ll_upgrade_release_complete)
    LinearLayout llUpgradeReleaseComplete;
    @BindView(R.id.ll_upgrade_release_cover)
    LinearLayout llUpgradeReleaseCover;
    @BindView(R.id.ll_upgrade_release_effects)
    LinearLayout llUpgradeReleaseEffects;
    @BindView(R.id.ll_challenge)
    LinearLayout llChallenge;
    @BindView(R.id.ll_upgrade_release_subtitle)
    LinearLayout llUpgradeReleaseSubtitle;
    @BindView(R.id.ll_upgrade_release_save_local)
    LinearLayout llUpgradeReleaseSaveLocal;
    @BindView(R.id.iv_release_privacy)
    ImageView ivReleasePrivacy;
    @BindView(R.id.ll_Jurisdiction)
    LinearLayout llJurisdiction;
    @BindView(R.id.ll_privacy)
    LinearLayout llPrivacy;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_music)
    TextView tvMusic;

    @BindView(R.id.iv_isnew)
    ImageView ivIsnew;
    /**
     * Toggled between 1 and 0 by the privacy button; composite() sends 0 (private) when it is on.
     */
    private int secretFlag = 1;

    /**
     * Friends tagged with @ in the description: rebuilt from draft rows or read back from
     * RecordUtil after the friend picker (result 777), trimmed by delpos when an @ span is
     * deleted, and set to null in onDestroy.
     */
    private List<FollowBean> selectFriendList;

    /**
     * Challenge id; 0 means no challenge, which is what the close icon on the challenge label
     * resets it to.
     */
    private int cid;
    private String challengeName = "";
    /**
     * True when a cover image is already at Contact.COVER (a loaded draft, or result 888 from the
     * cover picker); saveLocal then copies that file instead of grabbing a frame, and the flag
     * travels in the upload bundle.
     */
    private boolean hasCover = false;

    /**
     * 0 when publishing and 1 when saving locally; composite branches on it once the upload
     * service is started.
     */
    private int videoType;
    private String audioPath;
    private NvsTimeline m_TimeLine;
    private NvsVideoTrack m_videoTrack;
    /**
     * m_clips and m_speed are parallel by index: m_speed.get(i) is the speed of m_clips.get(i),
     * and a missing or null entry falls back to speed 1 wherever it is read.
     */
    private ArrayList<String> m_clips = new ArrayList<>();
    private ArrayList<Float> m_speed = new ArrayList<>();
    /**
     * Trim points and the local-video flag are keyed by file path, filled only for clips a draft
     * marks as local, so two clips with the same path share one entry.
     */
    private TreeMap<String, Long> trimIntMap = new TreeMap<>();
    private TreeMap<String, Long> trimOutMap = new TreeMap<>();
    private TreeMap<String, Boolean> isLocalVideoMap = new TreeMap<>();
    /**
     * Selections returned by the music, filter and subtitle screens; each stays null until its
     * screen first returns and is passed back in when that screen is reopened.
     */
    private ArrayList<Integer> filterList;
    private ArrayList<Integer> musicList;
    private ArrayList<String> subtitleList;
    private DialogProgress mDialogProgress;
    private String musicPath;
    /**
     * Visibility preference read from the "private" key in onResume; 2 shows the paid label, and
     * composite sends it unless the privacy toggle is on.
     */
    int private_num = 1;
    /**
     * Music trim values are multiplied by 1000 before they reach the engine's addClip in
     * initTimeline.
     */
    private long musicDuration;
    private long draftId;//草稿箱id
    private long oldDraftId;//如果启动手动保存到草稿箱，oldDraftId 就是新生成的草稿id，否则就属于未改变前进入的旧id
    /**
     * When this equals 2, composite stops after saving the draft and only shows a please-wait
     * toast.
     */
    private int mProgressState;
    /**
     * Volume sliders, shown only in KTV mode where the music button opens this dialog instead of
     * the music screen.
     */
    private VolumeAdjustDialog volumeAdjustDialog;
    /**
     * Background music track, created in initTimeline only when musicPath is non-empty; the
     * background-volume slider walks its clips.
     */
    private NvsAudioTrack nvsAudioTrack;

    /**
     * Collects all editing state before the views are built: a draft id (videoSource 3) loads
     * everything from the database, and any other source reads intent extras plus the lists
     * RecordUtil already holds. initView and initTimeline read the clip, speed and music fields
     * set here, so this must run first.
     */
    @Override
    protected void beforeInitView() {
        // Visibility is reset to 1 on every entry, so onResume shows the open label unless
        // ViewAuthorityActivity stores another value meanwhile.
        SPUtil.getInstance(this).setInt("private", 1);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Paired with setInCamera(false) in onDestroy.
        BeautyLifeManger.setInCamera(true);
        // An already running engine is reused; a new one is initialised with the licence file only
        // when none exists.
        m_streamingContext = NvsStreamingContext.getInstance();
        if (m_streamingContext == null) {
            m_streamingContext = NvsStreamingContext.init(this, Contact.LICENSE_FILE_PATH);
        }
        selectFriendList = new ArrayList<>();
        Intent data = getIntent();
        // 2 means an imported video whose timeline is already in RecordUtil, 3 means a draft, and
        // the default -1 or any other value takes the intent-extra path.
        videoSource = data.getIntExtra("videoSource", -1);
        isNeedShowAgainEdit = getIntent().getBooleanExtra("is_need_show_again_edit", false);

        // Expects draftId to name a stored DraftDataBean; every later read in this branch uses
        // that row or rows with the same DraftId.
        if (videoSource == 3) {
            draftId = getIntent().getLongExtra("draftId", 0);
            // Keeping oldDraftId equal to the loaded id makes saveLocal overwrite this draft
            // instead of inserting a new one.
            oldDraftId = draftId;
            DraftDataBean draftDataBean = EntityManager.getInstance().getmDraftDataBeanDao().load(draftId);
            cid = draftDataBean.getCId();
            challengeName = draftDataBean.getChallengeName();
            mHasAudio = draftDataBean.getHasAudio();
            audioPath = draftDataBean.getAudioPath();
            audioOldVid = draftDataBean.getOldVid();
            audioOldUserId = draftDataBean.getOldVideoUserId();
            // A null stored flag counts as false.
            RecordUtil.instance().setIsOnlySysMusic(draftDataBean.getIsOnlySysMusic() == null ? false : draftDataBean.getIsOnlySysMusic());
            // String concatenation turns a null stored id into the text "null" before it reaches
            // RecordUtil.
            RecordUtil.instance().setMusicBgId(draftDataBean.getMId() + "");
            RecordUtil.instance().saveAudioId(draftDataBean.getAId() + "");
            // The effects helper is replaced only when the draft holds JSON; with none, RecordUtil
            // keeps whatever helper it already has.
            if (!TextUtils.isEmpty(draftDataBean.getRecordSpecialEffectsJson())) {
                RecordSpecialEffectsHelper recordSpecialEffectsHelper = null;
                recordSpecialEffectsHelper = GsonUtil.parseJsonToBean(draftDataBean.getRecordSpecialEffectsJson(), RecordSpecialEffectsHelper.class);
                RecordUtil.instance().setRecordSpecialEffectsHelper(recordSpecialEffectsHelper);
            }
            descp = draftDataBean.getVideoDesc();
            // A loaded draft always counts as having a cover, even when no cover path was stored
            // and nothing is copied.
            hasCover = true;
            // The old cover file is deleted first, so the draft's copy is written to an empty
            // path.
            if (!TextUtils.isEmpty(draftDataBean.getCoverPicPath())) {
                new File(Contact.COVER).delete();
                FileUtils.copyFile(draftDataBean.getCoverPicPath(), Contact.COVER);
            }
            // Friend rows become FollowBean objects with only uid and nickname set, and the @
            // string is derived from that list.
            QueryBuilder<FollowUserBean> followUserBeanQueryBuilder = EntityManager.getInstance().getmFollowUserBeanDao().queryBuilder();
            List<FollowUserBean> followUserBeanList = followUserBeanQueryBuilder.where(FollowUserBeanDao.Properties.DraftId.eq(draftId)).list();
            for (FollowUserBean b : followUserBeanList) {
                FollowBean ten = new FollowBean();
                ten.setUidx(b.getUserid());
                ten.setNickName(b.getNickname());
                selectFriendList.add(ten);
            }
            mAtUidxNickName = SelectFriendUtils.getAtUidxNickName(selectFriendList);
            QueryBuilder<ClipVideoBean> clipVideoBeanQueryBuilder = EntityManager.getInstance().getmClipVideoBeanDao().queryBuilder();
            List<ClipVideoBean> list = clipVideoBeanQueryBuilder.where(ClipVideoBeanDao.Properties.DraftId.eq(draftId)).list();
            m_clips.clear();
            m_speed.clear();
            for (ClipVideoBean videoBean : list) {
                Boolean localVideoFlag = videoBean.getLocalVideoFlag();
                // Only clips flagged local get trim entries; recorded clips play untrimmed in
                // initTimeline.
                if (localVideoFlag != null && localVideoFlag) {
                    isLocalVideoMap.put(videoBean.getVideoPath(), localVideoFlag);
                    trimIntMap.put(videoBean.getVideoPath(), videoBean.getTrimInTime());
                    trimOutMap.put(videoBean.getVideoPath(), videoBean.getTrimOutTime());
                }
                m_clips.add(videoBean.getVideoPath());
                // Speed and countdown values are appended in the same loop as the path, which
                // keeps all three lists aligned by index.
                m_speed.add(videoBean.getSpeedMode());
                countDownPointList.add(videoBean.getHasCountDown());
            }
            RecordUtil.instance().setspeedFloatData(m_speed);
            RecordUtil.instance().setCountDownPointList(countDownPointList);
            QueryBuilder<DraftMusicBean> draftMusicBeanQueryBuilder = EntityManager.getInstance().getmDraftMusicBeanDao().queryBuilder();
            // unique() expects at most one music row per draft, which saveLocal keeps by deleting
            // old rows before inserting one.
            DraftMusicBean draftMusicBean = draftMusicBeanQueryBuilder.where(DraftMusicBeanDao.Properties.DraftId.eq(draftId)).unique();
            if (draftMusicBean != null) {
                musicCutPoint = draftMusicBean.getCutPoint();
                musicDuration = draftMusicBean.getDuration();
                musicPath = draftMusicBean.getMusicPath();
                musicPicPath = draftMusicBean.getMusicPhotoPath();
                // A null music id leaves musicId at its default 0.
                if (draftMusicBean.getMId() != null) {
                    musicId = draftMusicBean.getMId().intValue();
                }
            }
        } else {
            // The challenge id arrives as a string extra and is parsed only when non-empty;
            // otherwise cid stays 0.
            String mCid = getIntent().getStringExtra("cid");
            oldDraftId = getIntent().getLongExtra("oldDraftId", 0);
            if (!TextUtils.isEmpty(mCid)) {
                cid = Integer.parseInt(mCid);
            }
            challengeName = getIntent().getStringExtra("challengeName");
            mHasAudio = getIntent().getBooleanExtra("hasAudio", false);
            audioPath = getIntent().getStringExtra("audioPath");
            audioOldVid = getIntent().getIntExtra("audioOldVid", -1);
            audioOldUserId = getIntent().getIntExtra("audioOldUserId", -1);
            musicCutPoint = getIntent().getIntExtra("musicCutPoint", 0);
            musicDuration = getIntent().getLongExtra("duration", 0);
            musicPath = getIntent().getStringExtra("musicPath");
            musicId = getIntent().getIntExtra("musicId", 0);
            musicPicPath = getIntent().getStringExtra("musicPicPath");
            // The extra may be missing, leaving m_clips null; initTimeline checks for that before
            // appending clips.
            m_clips = getIntent().getStringArrayListExtra("clipsPath");
            // Speeds and countdown flags come from RecordUtil, where the recording screen stored
            // them, not from the intent.
            m_speed = RecordUtil.instance().getspeedFloatData();
            countDownPointList = RecordUtil.instance().getCountDownPointList();
        }
        // When set, initTimeline repeats the music until it covers the whole video.
        arFaceHasMusic = getIntent().getBooleanExtra("arFaceHasMusic", false);
        // isHasMusic only tracks whether a music path exists; it later decides which audio track
        // alertCancel keeps and is passed to the music and filter screens.
        if (!TextUtils.isEmpty(musicPath)) {
            isHasMusic = true;
        }
        // Voice separation is skipped only when the audio is system music and original audio
        // exists; for example isOnlySysMusic true with mHasAudio true gives false, and every other
        // combination gives true.
        isNeedDevideVoice = (!RecordUtil.instance().isOnlySysMusic() || !mHasAudio);
    }

    private String mAtUidxNickName = "";
    private int musicId;
    private String musicPicPath;
    private boolean isHasMusic;
    private boolean arFaceHasMusic;
    private boolean isGotoCompose;
    private List<Boolean> countDownPointList = new ArrayList<>();

    /**
     * Builds the screen from the fields beforeInitView set: restores @ spans, sets up the KTV or
     * music button, builds or adopts the timeline, shows the challenge label, then prepares the
     * volume dialog.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void initView() {
        // descp is set only on the draft path, so @ spans are queried only for drafts, by the same
        // draftId the rest of the draft used.
        if (!TextUtils.isEmpty(descp)) {
            QueryBuilder<InputData> inputDataBuilder = EntityManager.getInstance().getmInputDataDao().queryBuilder();
            List<InputData> list = inputDataBuilder.where(InputDataDao.Properties.DraftId.eq(draftId)).list();
            etReleaseDesc.setmContentList(list);
        }

        if (isNeedShowAgainEdit) {
            tvEditAgain.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }

        // KTV mode reuses the music button as a volume button; the click handler checks the same
        // flag to pick the volume dialog.
        if (RecordUtil.instance().isKtv()) {
            ivMusic.setImageResource(R.drawable.upgrade_release_volume);
            tvMusic.setText(getString(R.string.volume_adjust_title));
            MobclickAgent.onEvent(this, "shoot_021");
        } else {
            ivMusic.setImageResource(R.drawable.upgrade_release_music);
            tvMusic.setText(getString(R.string.music));
        }

        RichParserManager.getManager().registerRichParser(new AtRichParser());//注册@的富文本解析器
        // Registers this activity for delpos, so deleting an @ span also removes that friend from
        // selectFriendList.
        etReleaseDesc.setDelPos(this, this);
        // The description is limited to 160 characters.
        etReleaseDesc.setMaxContentLen(160);
        // Imported videos keep the timeline the earlier screen built; every other source builds a
        // new one from m_clips.
        if (videoSource == 2) {
            initLocalTimeline();
        } else {
            initTimeline();
        }
        if (!TextUtils.isEmpty(challengeName)) {
            llChallengeClose.setVisibility(View.VISIBLE);
            llChallenge.setVisibility(View.GONE);
            tvChallengeContent.setText(challengeName);
        }
        // The volume dialog's listeners read m_videoTrack and nvsAudioTrack each time a slider
        // moves, so they see the tracks the timeline step assigned.
        initDialog();
    }

    /**
     * Bottom dialog with two sliders; each value 0..100 is scaled to a gain and applied to every
     * clip on the matching track.
     */
    private void initDialog() {
        volumeAdjustDialog = new VolumeAdjustDialog(this);
        InitDialog.initiBottomDialog(volumeAdjustDialog);
        InitDialog.setDialogMatchParent(volumeAdjustDialog);
        // Dim and blur are cleared so the preview stays visible behind the sliders.
        volumeAdjustDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND
                | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        volumeAdjustDialog.setVolumeChangedListener(new VolumeAdjustDialog.OnVolumeChangedListener() {
            @Override
            public void onSingVolumeChanged(int value) {
                LogUtils.e("setVolumeChangedListener", "volume:" + value);
                // Voice slider: 100 gives gain 8, the same gain initTimeline gives clips when
                // there is no music, and 50 gives 4, the KTV default.
                float v = value * 8f / 100;
                for (int i = 0; i < m_videoTrack.getClipCount(); i++) {
                    m_videoTrack.getClipByIndex(i).setVolumeGain(v, v);
                }
            }

            @Override
            public void onBackgroundVolumeChanged(int value) {
                LogUtils.e("setVolumeChangedListener", "volume:" + value);
                // Music slider: 50 gives 3.2 * 50 / 100 = 1.6, the gain initTimeline sets on the
                // KTV music clip, and 100 gives 3.2.
                float v = value * 3.2f / 100;
                for (int i = 0; i < nvsAudioTrack.getClipCount(); i++) {
                    nvsAudioTrack.getClipByIndex(i).setVolumeGain(v, v);
                }
            }
        });
    }

    /**
     * Start offset into the music file, multiplied by 1000 when the music clip is added.
     */
    private int musicCutPoint;

    /**
     * Creates a fresh timeline and one video track, appends each path with trim, speed, gain and
     * rotation, removes transitions, and adds a music track when musicPath is set. Without an
     * engine or timeline it only logs and returns, leaving the tracks null.
     */
    private void initTimeline() {
        if (null == m_streamingContext) {
            Log.e(TAG, "m_streamingContext is null!");
            return;
        }
        // Fixed 540x960 output with square pixels at 30 fps, and 44100 Hz stereo audio.
        NvsVideoResolution videoEditRes = new NvsVideoResolution();
        videoEditRes.imageWidth = 540;
        videoEditRes.imageHeight = 960;
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps;
        videoFps = new NvsRational(30, 1);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        m_TimeLine = m_streamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        if (null == m_TimeLine) {
            Log.e(TAG, "m_newTimeLine is null!");
            return;
        }
        m_videoTrack = m_TimeLine.appendVideoTrack();
        // Null paths and paths the engine refuses are skipped without a placeholder, so the track
        // can hold fewer clips than m_clips.
        if (m_clips != null) {
            for (int i = 0; i < m_clips.size(); i++) {
                String filePath = m_clips.get(i);
                NvsVideoClip clip = null;
                if (filePath != null) {
                    clip = m_videoTrack.appendClip(filePath);
                }

                if (clip != null) {
                    Boolean aBoolean = isLocalVideoMap.get(filePath);
                    if (aBoolean != null && aBoolean) {
                        // A null or zero trim value leaves that side of the clip untrimmed.
                        if (trimIntMap.get(filePath) != null && trimIntMap.get(filePath) != 0) {
                            clip.changeTrimInPoint(trimIntMap.get(filePath), true);
                        }
                        if (trimOutMap.get(filePath) != null && trimOutMap.get(filePath) != 0) {
                            clip.changeTrimOutPoint(trimOutMap.get(filePath), true);
                        }
                    }
                    // Speed comes from the entry at the same index in m_speed, or 1 when that
                    // entry is missing or null.
                    if (m_speed.size() >= i + 1 && m_speed.get(i) != null) {
                        clip.changeSpeed(m_speed.get(i));
                    } else {
                        clip.changeSpeed(1);
                    }
                    //混音
                    if (!TextUtils.isEmpty(musicPath)) {
                        // With music, KTV keeps the recorded voice at gain 4 and other modes mute
                        // the clip's own audio (0); without music the clip audio gets gain 8.
                        if (RecordUtil.instance().isKtv()) {
                            clip.setVolumeGain(4, 4);
                        } else {
                            clip.setVolumeGain(0, 0);
                        }
                    } else {
                        clip.setVolumeGain(8, 8);
                    }
                    // Rotation from the file's metadata is applied only to clips not flagged
                    // local.
                    if (aBoolean == null || !aBoolean) {
                        clip.setExtraVideoRotation(getRotation(m_streamingContext.getAVFileInfo(filePath)));
                    }
                }
            }
            // A null transition at every index makes the clips join without a built-in transition.
            for (int i = 0; i < m_videoTrack.getClipCount(); i++) {
                m_videoTrack.setBuiltinTransition(i, null);
            }
            if (!TextUtils.isEmpty(musicPath)) {
                nvsAudioTrack = m_TimeLine.appendAudioTrack();
                // The music starts at timeline 0 and is trimmed from musicCutPoint*1000 to
                // musicDuration*1000; for example 2000 and 15000 become 2,000,000 and 15,000,000.
                NvsAudioClip nvsAudioClip = nvsAudioTrack.addClip(musicPath, 0, musicCutPoint * 1000, musicDuration * 1000);
                if (RecordUtil.instance().isKtv()) {
                    nvsAudioClip.setVolumeGain(1.6f, 1.6f);
                }
                // Whole copies of the file are appended until the audio track is at least as long
                // as the video timeline; music that is already long enough gets no extra copies.
                if (arFaceHasMusic) {
                    while (nvsAudioTrack.getDuration() < m_TimeLine.getDuration()) {
                        Log.e(TAG, "nvsAudioTrack.getDuration():" + nvsAudioTrack.getDuration());
                        nvsAudioTrack.appendClip(musicPath);
                    }
                }
            }
        }
        liveWindow.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTCROP);
        // Tapping the preview hides the keyboard; any exception, such as having no focused view,
        // is swallowed.
        liveWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    InputMethodManager ims = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (ims.isActive()) {
                        ims.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    private int getCurrentEngineState() {
        return m_streamingContext.getStreamingEngineState();
    }

    /**
     * Reattaches the preview and callbacks, plays from the start, recomputes the voice-separation
     * flag, and refreshes the visibility label from preferences.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // The new badge shows until the "is_time_filternew" preference is set to false; it is
        // shown by default.
        if (SPUtil.getInstance(this).getBoolean("is_time_filternew", true)) {
            ivIsnew.setVisibility(View.VISIBLE);
        } else {
            ivIsnew.setVisibility(View.GONE);
        }
        // Playback runs from 0 to the end (-1); onPlaybackEOF restarts it, so the preview loops.
        m_streamingContext.connectTimelineWithLiveWindow(m_TimeLine, liveWindow);
        m_streamingContext.seekTimeline(m_TimeLine, 0, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, 0);
        m_streamingContext.setStreamingEngineCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, true, 0);
        isNeedDevideVoice = (!RecordUtil.instance().isOnlySysMusic() || !mHasAudio);
        // If the engine is still not playing, playback is restarted from the current timeline
        // position.
        if (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            m_streamingContext.playbackTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine), -1, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, true, 0);
        }
        // Value 2 shows the paid label with the "money" preference followed by "Hi"; any other
        // value shows open.
        private_num = SPUtil.getInstance(ReleaseActivity.this).getInt("private");
        if (private_num == 2) {
            tv_open_private.setText(getString(R.string.viewing_authority) + ":" + getString(R.string.privacy) + "(" + SPUtil.getInstance(ReleaseActivity.this).getInt("money", 0) + "Hi)");
        } else {
            tv_open_private.setText(getString(R.string.viewing_authority) + ":" + getString(R.string.open));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.e(TAG, "我执行了2222");
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.e(TAG, "我执行了");
    }

    /**
     * Adopts the timeline and track the previous screen left in RecordUtil instead of building new
     * ones, then starts looping playback right away.
     */
    private void initLocalTimeline() {
        m_TimeLine = RecordUtil.instance().getNvsTimeline();
        m_videoTrack = RecordUtil.instance().getNvsVideoTrack();
        // Fit mode keeps the whole imported frame visible, while initTimeline uses aspect crop.
        liveWindow.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT);
        m_streamingContext.connectTimelineWithLiveWindow(m_TimeLine, liveWindow);
        m_streamingContext.setStreamingEngineCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, true, 0);
    }

    /**
     * Asks before leaving; on confirm, audio tracks are stripped from the shared timeline and the
     * screen closes. isCloseRecord adds result 666, the same code saving and publishing return.
     */
    private void alertCancel(boolean isCloseRecord) {
        MobclickAgent.onEvent(this, "edit_016");

        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.quit_edit_activity))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With music, track 0 stays and each pass removes the track at index 1 as
                        // later tracks shift down; without music each pass removes index 0, which
                        // empties all size tracks.
                        int size = m_TimeLine.audioTrackCount();
                        //移除时间线上添加的音轨，有背景音乐时保留第一条
                        for (int i = 0; i < size; i++) {
                            if (isHasMusic) {
                                m_TimeLine.removeAudioTrack(1);
                            } else {
                                m_TimeLine.removeAudioTrack(0);
                            }
                        }
                        // Only the cancel button passes true.
                        if (isCloseRecord)
                            setResult(666);
                        quit();
                        // These resets still run because finish() in quit() only schedules the
                        // close.
                        SPUtil.getInstance(ReleaseActivity.this).setInt("private", 1);
                        SPUtil.getInstance(ReleaseActivity.this).setInt("position_num", 1);

                    }
                }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Common exit: clears the filter state RecordUtil holds for the effects screen, then finishes.
     */
    private void quit() {
        RecordUtil.instance().setAddFilterCurrentTimeFxMode(0);
        RecordUtil.instance().setAddFilterRectInfoList(null);
        RecordUtil.instance().setAddFilterTimelineFxList(null);
        RecordUtil.instance().setLocoalClipOutpoint(0);
        RecordUtil.instance().setLocoalClipInpoint(0);
        RecordUtil.instance().setAddFilterSecondValue(0);

        finish();
    }

    /**
     * Returns 0 for a null file info or a file with no video stream; otherwise reads the first
     * stream's rotation and swaps 1 and 3, so 1 returns 3, 3 returns 1, and 0 or 2 return
     * unchanged.
     */
    private int getRotation(NvsAVFileInfo info) {
        int rotation = 0;
        if (info != null && info.getVideoStreamCount() > 0) {
            rotation = info.getVideoStreamRotation(0);
            {
                // Values outside 0..3 pass through unchanged.
                switch (rotation) {
                    case 0:
                        rotation = 0;
                        break;
                    case 1:
                        rotation = 3;
                        break;
                    case 2:
                        rotation = 2;
                        break;
                    case 3:
                        rotation = 1;
                        break;
                }
            }
        }
        return rotation;
    }

    /**
     * Installs effect packages from assets, pairing each package path with the licence at the same
     * index and writing the installed package id into m_fxPackageId at that index.
     */
    private void initFxListView() {
        String[] fxPackagePathList = {"assets:/435B9BD0-A9EE-4C08-BA03-5E1E592ED4AD.1.videofx",
                "assets:/51986EDA-1D6F-4C6C-961C-1891ECB83E30.1.videofx",
                "assets:/327D2618-74B5-4F44-B76B-5E2E62A5870C.1.videofx",
                "assets:/D61B2771-819A-44EB-8C6B-D86803714429.1.videofx",
                "assets:/C6A3E31A-E714-4909-9438-91428F9F8B84.1.videofx",
                "assets:/33F513E5-5CA2-4C23-A6D4-8466202EE698.3.videofx",
                "assets:/77A658D9-C6FD-4B8C-975E-6F08E4C34166.1.videofx",
                "assets:/A0D5F8FA-E0B3-4760-80AA-9BD4CB3ABAAA.1.videofx",
                "assets:/1CEE3777-A813-4378-AD52-7B264BD0CC4D.2.videofx",
                "assets:/6B7BE12C-9FA1-4ED0-8E81-E107632FFBC8.1.videofx",
                "assets:/9AC28816-639F-4A9B-B4BA-4060ABD229A2.8.videofx",
                "assets:/C02204D0-F3C3-495E-B65C-9F2C79E68573.3.videofx",
                "assets:/A8A4344D-45DA-460F-A18F-C0E2355FE864.2.videofx",
                "assets:/C6273A8F-C899-4765-8BFC-E683EE37AA84.1.videofx",
                "assets:/C4E478A7-157F-4A62-9524-229D84338F66.3.videofx"
        };
        // Paired with fxPackagePathList by position; reordering one array without the other
        // matches a package with the wrong licence.
        String[] fxPackageLicensPathList = {"assets:/435B9BD0-A9EE-4C08-BA03-5E1E592ED4AD.lic",
                "assets:/51986EDA-1D6F-4C6C-961C-1891ECB83E30.lic",
                "assets:/327D2618-74B5-4F44-B76B-5E2E62A5870C.lic",
                "assets:/D61B2771-819A-44EB-8C6B-D86803714429.lic",
                "assets:/C6A3E31A-E714-4909-9438-91428F9F8B84.lic",
                "assets:/33F513E5-5CA2-4C23-A6D4-8466202EE698.lic",
                "assets:/77A658D9-C6FD-4B8C-975E-6F08E4C34166.lic",
                "assets:/A0D5F8FA-E0B3-4760-80AA-9BD4CB3ABAAA.lic",
                "assets:/1CEE3777-A813-4378-AD52-7B264BD0CC4D.lic",
                "assets:/6B7BE12C-9FA1-4ED0-8E81-E107632FFBC8.lic",
                "assets:/9AC28816-639F-4A9B-B4BA-4060ABD229A2.lic",
                "assets:/C02204D0-F3C3-495E-B65C-9F2C79E68573.lic",
                "assets:/A8A4344D-45DA-460F-A18F-C0E2355FE864.lic",
                "assets:/C6273A8F-C899-4765-8BFC-E683EE37AA84.lic",
                "assets:/C4E478A7-157F-4A62-9524-229D84338F66.lic"
        };
        /*
        首先安装所需要资源包
         */
        for (int i = 0; i < fxPackagePathList.length; i++) {
            // Any result other than the two listed codes is only logged, and the loop goes on to
            // the next package.
            int ret = m_streamingContext.getAssetPackageManager().installAssetPackage(fxPackagePathList[i], fxPackageLicensPathList[i], 0, true, m_fxPackageId[i]);
            //0: 安装成功，2: 已安装
            if (ret != 0 && ret != 2) {
                Log.e(TAG, "Failed to install asset package!");
            }
        }
    }

    /**
     * descp is set only when a draft is loaded; videoSource holds the source code described in
     * beforeInitView.
     */
    private String descp;//描述
    private int videoSource;//视频来源

    /**
     * Dispatches every button on the screen; each editing sub-screen is started with request code
     * 9158 and its result is handled in onActivityResult.
     */
    @OnClick({R.id.ll_challenge_close, R.id.iv_release_close, R.id.iv_release_friend, R.id.ll_upgrade_release_music,
            R.id.ll_upgrade_release_effects, R.id.ll_challenge, R.id.ll_upgrade_release_subtitle,
            R.id.ll_upgrade_release_save_local, R.id.ll_upgrade_release_complete, R.id.ll_upgrade_release_cover,
            R.id.ll_privacy, R.id.tv_cancel, R.id.tv_edit_again, R.id.ll_Jurisdiction, R.id.iv_challenge_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_challenge_close:
                // Tapping the challenge label reopens the search; the chosen challenge comes back
                // as result 666.
                startActivityForResult(new Intent(this, ChallengeSearchActivity.class), 9158);
                break;
            case R.id.iv_challenge_close:
                // Removing the challenge clears cid to 0 and the name to empty, so saves and
                // uploads carry no challenge.
                llChallengeClose.setVisibility(View.GONE);
                llChallenge.setVisibility(View.VISIBLE);
                cid = 0;
                challengeName = "";
                break;
            case R.id.iv_release_close:
                // Drafts return to RecordActivity with their saved settings; other sources ask for
                // confirmation first.
                if (videoSource == 3) {
                    startRecordActivity();
                } else {
                    alertCancel(false);
                }
                break;
            case R.id.iv_release_friend:
                MobclickAgent.onEvent(this, "edit_015");

                // Multi-select up to 5 friends; the current list is handed over through RecordUtil
                // and read back from there on result 777.
                Intent intent = new Intent(this, ChooseFriendActivity.class);
                intent.putExtra("isMoreSelect", true);
                intent.putExtra("max_count", 5);
                RecordUtil.instance().setSelectFriendList(selectFriendList);
                startActivityForResult(intent, 9158);
                break;

            case R.id.ll_upgrade_release_music:
                // The music screen works on the same timeline and track, handed over through
                // RecordUtil.
                if (RecordUtil.instance().isKtv()) {
                    volumeAdjustDialog.show();
                    MobclickAgent.onEvent(this, "shoot_022");
                } else {
                    MobclickAgent.onEvent(this, "edit_001");
                    RecordUtil.instance().setNvsTimeline(m_TimeLine);
                    RecordUtil.instance().setNvsVideoTrack(m_videoTrack);
                    Intent Music = new Intent(this, AddMusicActivity.class);
                    Music.putExtra("isHasMusic", isHasMusic);
                    Music.putIntegerArrayListExtra("musicList", musicList);
                    startActivityForResult(Music, 9158);
                }
                break;
            case R.id.ll_upgrade_release_effects:
                // An empty timeline (duration 0) skips the effects screen; speeds are shared so
                // the filter screen sees the current values.
                if (m_TimeLine.getDuration() == 0) {
                    return;
                }
                RecordUtil.instance().setNvsTimeline(m_TimeLine);
                RecordUtil.instance().setNvsVideoTrack(m_videoTrack);
                RecordUtil.instance().setspeedFloatData(m_speed);
                Intent effects = new Intent(this, AddFilterActivity.class);
                effects.putStringArrayListExtra("clipsPath", m_clips);
                effects.putExtra("isHasMusic", isHasMusic);
                effects.putIntegerArrayListExtra("filterList", filterList);
                startActivityForResult(effects, 9158);
                break;
            case R.id.ll_upgrade_release_subtitle:
                MobclickAgent.onEvent(this, "edit_008");

                // Only the timeline is shared with the subtitle screen, not the video track.
                RecordUtil.instance().setNvsTimeline(m_TimeLine);
                Intent Subtitle = new Intent(this, AddSubtitleActivity.class);
                Subtitle.putStringArrayListExtra("subtitleList", subtitleList);
                startActivityForResult(Subtitle, 9158);
                break;
            case R.id.ll_upgrade_release_save_local:
                MobclickAgent.onEvent(this, "edit_011");

                // saveLocal ends by finishing the activity, so the button stays disabled; the
                // progress dialog shown here is dismissed inside saveLocal.
                llUpgradeReleaseSaveLocal.setEnabled(false);
                videoType = 1;

                dialogCircleProgress = new DialogCircleProgress(ReleaseActivity.this);
                InitDialog.setDialogMatchParent(dialogCircleProgress);
                dialogCircleProgress.show();

                saveLocal(true);

                break;
            case R.id.ll_upgrade_release_complete:
                MobclickAgent.onEvent(this, "edit_012");
                if (RecordUtil.instance().isKtv()) {
                    MobclickAgent.onEvent(this, "shoot_023");
                }
                // The button is re-enabled only when there is no network (state 0).
                llUpgradeReleaseComplete.setEnabled(false);
                if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
                    ToastUtils.showToast(this, getString(R.string.no_network));
                    llUpgradeReleaseComplete.setEnabled(true);
                    return;
                }
                videoType = 0;
                composite();

                // composite has already put private_num into the upload bundle, so resetting the
                // preference here does not change this upload.
                SPUtil.getInstance(ReleaseActivity.this).setInt("private", 1);
                SPUtil.getInstance(ReleaseActivity.this).setInt("position_num", 1);

                break;
            case R.id.ll_challenge:
                MobclickAgent.onEvent(this, "edit_013");

                startActivityForResult(new Intent(this, ChallengeSearchActivity.class), 9158);
                break;
            case R.id.ll_upgrade_release_cover:
                MobclickAgent.onEvent(this, "edit_009");

                // A cover chosen there comes back as result 888, which sets hasCover.
                RecordUtil.instance().setNvsTimeline(m_TimeLine);
                startActivityForResult(new Intent(this, ChooseCoverActivity.class), 9158);
                break;
            case R.id.ll_privacy:
                MobclickAgent.onEvent(this, "edit_014");
                // Only the local flag and the icon's selected state change; composite reads
                // secretFlag when it builds the bundle.
                if (secretFlag == 1) {
                    ivReleasePrivacy.setSelected(true);
                    secretFlag = 0;
                } else {
                    ivReleasePrivacy.setSelected(false);
                    secretFlag = 1;
                }
                break;
            case R.id.tv_edit_again:
                if (videoSource == 3) {
                    startRecordActivity();
                } else {
                    alertCancel(false);
                }
                break;
            case R.id.tv_cancel:
                alertCancel(true);
                break;

            case R.id.ll_Jurisdiction:
                // Started without a result code; the choice comes back through the "private"
                // preference, which onResume reads.
                if (SingletonUtils.getInstance().getNetworkState(this) == 0) {
                    ToastUtils.showToast(this, getString(R.string.no_network));
                    return;
                }
                Intent sen_intent = new Intent(ReleaseActivity.this, ViewAuthorityActivity.class);
                sen_intent.putExtra("type", 1);
                sen_intent.putExtra("money", 0);
                startActivity(sen_intent);
                MobclickAgent.onEvent(ReleaseActivity.this, "shoot_12");
                break;

        }
    }

    /**
     * Goes back to recording with the audio settings and oldDraftId, so the recording screen can
     * continue the same draft, then closes this screen.
     */
    public void startRecordActivity() {
        MobclickAgent.onEvent(this, "edit_018");

        Intent intent = new Intent(this, RecordActivity.class);
        intent.putExtra("hasAudio", mHasAudio);
        intent.putExtra("audioPath", audioPath);
        intent.putExtra("oldVid", audioOldVid);
        intent.putExtra("oldUserId", audioOldUserId);
        intent.putExtra("draftId", oldDraftId);
        intent.putExtra("cameraJumpType", 1);
        startActivity(intent);
        quit();
    }

    /**
     * Writes the current edit as a draft and closes the screen. isShowRemind is true for a manual
     * save and false for the save composite makes before uploading. Child rows for friends, @
     * spans, clips and music are replaced wholesale by deleting every row with the draft id and
     * inserting the current state.
     */
    private void saveLocal(boolean isShowRemind) {
        // Clearing the session makes the load below read the row from the database rather than a
        // cached entity.
        DaoManager.getInstance().getSession().clear();
        DraftManager.getInstance().delTemporaryDraftData(false);
        DraftDataBean draftDataBean = null;
        // A positive oldDraftId updates that draft; 0 inserts a new one.
        if (oldDraftId > 0) {
            draftDataBean = EntityManager.getInstance().getmDraftDataBeanDao().load(oldDraftId);
        } else {
            draftDataBean = new DraftDataBean();
        }
        draftDataBean.setVideoUserid(SPUtil.getInstance(this).getUserId());
        draftDataBean.setCId(cid);
        draftDataBean.setChallengeName(challengeName);
        draftDataBean.setVideoDesc(etReleaseDesc.getText().toString());
        draftDataBean.setIsKtv(RecordUtil.instance().isKtv());
        draftDataBean.setAId(RecordUtil.instance().getAudioId());
        draftDataBean.setMId(RecordUtil.instance().getMusicBgId());
        draftDataBean.setHasAudio(mHasAudio);
        draftDataBean.setAudioPath(audioPath);
        draftDataBean.setIsOnlySysMusic(RecordUtil.instance().isOnlySysMusic());
        draftDataBean.setOldVid(audioOldVid);
        draftDataBean.setOldVideoUserId(audioOldUserId);
        String createTime = TimeUtils.getCurTimeString(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
        draftDataBean.setCreateTime(createTime);
        // Marks whether the draft came from a manual save.
        draftDataBean.setIsShow(isShowRemind);
        draftDataBean.setDuration(m_TimeLine.getDuration());
        // An empty string is stored when RecordUtil holds no effects helper.
        draftDataBean.setRecordSpecialEffectsJson(RecordUtil.instance().getRecordSpecialEffectsHelper() != null ? GsonUtil.parseObjectToJson(RecordUtil.instance().getRecordSpecialEffectsHelper()) : "");
        FileUtils.createOrExistsDir(Contact.DRAFT_CACHE);
        // Cover files are named by time to the second, so two saves within one second use the same
        // file name.
        String pic = Contact.DRAFT_CACHE + TimeUtils.getCurTimeString(new SimpleDateFormat("yyyyMMddHHmmss")) + ".png";
        if (hasCover) {
            FileUtils.copyFile(Contact.COVER, pic);
        } else {
            makeCover(pic);
        }
        draftDataBean.setCoverPicPath(pic);
        // The returned row id becomes oldDraftId, so later saves from this screen overwrite the
        // same draft.
        long id = EntityManager.getInstance().getmDraftDataBeanDao().insertOrReplace(draftDataBean);
        oldDraftId = id;
        QueryBuilder<FollowUserBean> followUserBeanQueryBuilder = EntityManager.getInstance().getmFollowUserBeanDao().queryBuilder();
        // Old friend rows are deleted before the current list is inserted, so friends removed
        // during editing do not stay in the draft.
        followUserBeanQueryBuilder.where(FollowUserBeanDao.Properties.DraftId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (FollowBean f : selectFriendList) {
            FollowUserBean b = new FollowUserBean();
            b.setDraftId(id);
            b.setNickname(f.getNickName());
            b.setUserid(f.getUidx());
            EntityManager.getInstance().getmFollowUserBeanDao().insert(b);
        }
        QueryBuilder<InputData> inputDataBuilder = EntityManager.getInstance().getmInputDataDao().queryBuilder();
        inputDataBuilder.where(InputDataDao.Properties.DraftId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (InputData inputData : etReleaseDesc.getmContentList()) {
            // The id is cleared so each insert gets a new key, even for spans that were loaded
            // from an earlier save.
            inputData.setId(null);
            inputData.setDraftId(id);
            EntityManager.getInstance().getmInputDataDao().insert(inputData);
        }
        QueryBuilder<ClipVideoBean> clipVideoBeanQueryBuilder = EntityManager.getInstance().getmClipVideoBeanDao().queryBuilder();
        clipVideoBeanQueryBuilder.where(ClipVideoBeanDao.Properties.DraftId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
        for (int i = 0; i < m_clips.size(); i++) {
            String filePath = m_clips.get(i);
            ClipVideoBean videoBean = new ClipVideoBean();
            videoBean.setDraftId(id);
            videoBean.setIndex(i);
            Boolean aBoolean = isLocalVideoMap.get(filePath);
            // A clip is stored as local when the draft said so or when the whole edit came from an
            // imported video (videoSource 2).
            if (aBoolean != null && aBoolean) {
                videoBean.setLocalVideoFlag(true);
            } else {
                if (videoSource == 2) {
                    videoBean.setLocalVideoFlag(true);
                } else {
                    videoBean.setLocalVideoFlag(false);
                }
            }
            // Missing speed or countdown entries are stored as 1f and false, the same defaults
            // initTimeline uses.
            if (m_speed.size() >= i + 1 && m_speed.get(i) != null) {
                videoBean.setSpeedMode(m_speed.get(i));
            } else {
                videoBean.setSpeedMode(1f);
            }
            if (countDownPointList.size() >= i + 1 && countDownPointList.get(i) != null) {
                videoBean.setHasCountDown(countDownPointList.get(i));
            } else {
                videoBean.setHasCountDown(false);
            }
            videoBean.setVideoPath(filePath);
            if (videoSource == 2 || (videoBean.getLocalVideoFlag() != null && videoBean.getLocalVideoFlag())) {
                if (m_videoTrack != null) {
                    // Trim points are read from the track clip at the same index as this path.
                    NvsVideoClip clip = m_videoTrack.getClipByIndex(i);
                    if (clip != null) {
                        long inPoint = clip.getTrimIn();
                        long outPoint = clip.getTrimOut();
                        videoBean.setTrimInTime(inPoint);
                        videoBean.setTrimOutTime(outPoint);
                    }
                }
            }
            EntityManager.getInstance().getmClipVideoBeanDao().insert(videoBean);
        }
        QueryBuilder<DraftMusicBean> draftMusicBeanQueryBuilder = EntityManager.getInstance().getmDraftMusicBeanDao().queryBuilder();
        draftMusicBeanQueryBuilder.where(DraftMusicBeanDao.Properties.DraftId.eq(id)).buildDelete().executeDeleteWithoutDetachingEntities();
        // A music row is written only when music is set; otherwise the draft keeps no music row
        // after the delete above.
        if (!TextUtils.isEmpty(musicPath)) {
            DraftMusicBean draftMusicBean = new DraftMusicBean();
            draftMusicBean.setCutPoint(musicCutPoint);
            draftMusicBean.setDraftId(id);
            draftMusicBean.setDuration(musicDuration);
            draftMusicBean.setMusicPath(musicPath);
            draftMusicBean.setMusicPhotoPath(musicPicPath);
            draftMusicBean.setMId((long) musicId);
            EntityManager.getInstance().getmDraftMusicBeanDao().insert(draftMusicBean);
        }

        // The toast and BeautyLifeManger.quit() happen only on a manual save, not on the save made
        // while publishing.
        if (isShowRemind) {
            ToastUtils.showToast(this, getString(R.string.release_save_local_text));
        }

        if (dialogCircleProgress != null) {
            dialogCircleProgress.dismiss();
        }
        if (isShowRemind) {
            BeautyLifeManger.quit();
        }
        // Both kinds of save end here; composite's own steps still run afterwards because finish()
        // returns at once.
        setResult(666);
        quit();
    }

    /**
     * Writes a PNG cover to path from the first frame the engine can grab, or from a placeholder
     * drawable when none can be grabbed.
     */
    private void makeCover(String path) {
        File coverFile = new File(path);
        long afterTime = 0;
        Bitmap coverBitmap = null;
        try {
            // Tries every 100000 timeline units; for a duration of 350000 it tries 0, 100000,
            // 200000 and 300000, then stops.
            while (coverBitmap == null && afterTime < m_TimeLine.getDuration()) {
                coverBitmap = m_streamingContext.grabImageFromTimeline(m_TimeLine, afterTime, null);
                afterTime += 100000;
            }

            // An empty timeline or a failed grab at every tried point falls back to the
            // placeholder image.
            if (coverBitmap == null) {
                coverBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.pic_placeholder);
            }
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            coverBitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
            byte[] buffer = output.toByteArray();
            FileOutputStream fos = null;
            fos = new FileOutputStream(coverFile);
            fos.write(buffer);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the current local time as yyyyMMddHHmmss.
     */
    @SuppressLint("SimpleDateFormat")
    private String getCharacterAndNumber() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
        String time = df.format(new Date(System.currentTimeMillis()));
        return time;
    }

    /**
     * Publishes the edit: records statistics, saves a draft, then, unless an upload is already
     * under way, hands the timeline and a metadata Bundle to UploadService. Requires RecordUtil to
     * hold a special-effects helper, since both getter calls below dereference it without a check.
     */
    private void composite() {
        RecordStatistics recordStatistics = new RecordStatistics(String.valueOf(RecordUtil.instance().getAddFilterCurrentTimeFxMode()),
                musicId, RecordUtil.instance().getRecordSpecialEffectsHelper().getFaceEffect(),
                musicList, subtitleList, filterList,
                RecordUtil.instance().getRecordSpecialEffectsHelper().getFilterEffect()
        );
        String statisticsJsonString = GsonUtil.parseObjectToJson(recordStatistics);
        RecordUtil.instance().setStatisticsJson(statisticsJsonString);

        //在合成的时候保留草稿
        saveLocal(false);
        Log.e(TAG, "mProgressState:" + mProgressState);
        //视频已经上传到一半，在点击没用
        if (mProgressState == 2) {
            ToastUtils.showToast(this, getResources().getString(R.string.upvideonow_pleasewait));
            return;
        }
        // State 4 is posted on the bus before the service starts.
        ProgressEvent progressEvent = new ProgressEvent();
        progressEvent.setState(4);
        RxBus.getIntanceBus().post(progressEvent);
        // Makes onPause leave the engine running, since the service receives this timeline through
        // RecordUtil.
        isGotoCompose = true;
        Intent intent = new Intent(this, UploadService.class);
        String desc = etReleaseDesc.getText().toString();

        RecordUtil.instance().setEtATContentList(etReleaseDesc.getmContentList());
        RecordUtil.instance().setNvsTimeline(m_TimeLine);

        // Builds a comma list of friend ids; ids 12 and 34 give "12,34" after the trailing comma
        // is removed, and an empty list gives "".
        StringBuilder inForm_uidx = new StringBuilder();
        RecordUtil.instance().setSelectFriendList(selectFriendList);
        for (int i = 0; i < selectFriendList.size(); i++) {
            inForm_uidx.append(selectFriendList.get(i).getUidx()).append(",");
        }

        if (inForm_uidx.length() > 0) {
            inForm_uidx.deleteCharAt(inForm_uidx.length() - 1);
        }

        // The same Bundle is stored in RecordUtil and sent as the "uploadBundle" extra.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNeedDevideVoice", isNeedDevideVoice);
        bundle.putInt("videoType", videoType);
        bundle.putBoolean("hasCover", hasCover);
        bundle.putInt("audioOldVid", audioOldVid);
        bundle.putInt("cid", cid);
        bundle.putString("audioPath", audioPath);
        bundle.putInt("audioOldUserId", audioOldUserId);
        // Private (0) when the privacy toggle is on, else the visibility preference (1 public, 2 paid).
        bundle.putInt("secretFlag", secretFlag == 0 ? 0 : private_num);
        bundle.putString("mAtUidxNickName", mAtUidxNickName);
        bundle.putString("challengeName", challengeName);
        bundle.putString("desc", desc);
        bundle.putString("infromUidx", inForm_uidx.toString());
        bundle.putInt("videoSource", videoSource);
        bundle.putLong("oldDraftId", oldDraftId);
        RecordUtil.instance().setUploadData(bundle);
        intent.putExtra("uploadBundle", bundle);
        // Android 8.0 and later need startForegroundService to launch a service from this point.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForegroundService(intent);
        } else {
            startService(intent);
        }

        // From this screen composite runs only with videoType 0, which closes with a scale-out
        // animation; type 1 shows a progress dialog instead.
        if (videoType == 0) {
            setResult(666);
            quit();
            overridePendingTransition(0, R.anim.activity_scale_to_left);
        } else if (videoType == 1) {
            dialogCircleProgress = new DialogCircleProgress(ReleaseActivity.this);
            InitDialog.setDialogMatchParent(dialogCircleProgress);
            dialogCircleProgress.show();
        }
    }

    /**
     * Creates one DialogProgress on first use and returns the same instance afterwards.
     */
    private DialogProgress getDialogProgress() {
        if (mDialogProgress == null) {
            mDialogProgress = new DialogProgress();
        }
        return mDialogProgress;
    }

    private int[] resId = new int[]{
            R.drawable.filter_1, R.drawable.lookup_afternoon, R.drawable.lookup_beach, R.drawable.lookup_black,
            R.drawable.lookup_bombay, R.drawable.lookup_childhood, R.drawable.lookup_chungking_express, R.drawable.lookup_clear,
            R.drawable.lookup_cloudy, R.drawable.lookup_cool, R.drawable.lookup_core, R.drawable.lookup_cute,
            R.drawable.lookup_eden, R.drawable.lookup_fade, R.drawable.lookup_film, R.drawable.lookup_first_snow,
            R.drawable.lookup_lollipop, R.drawable.lookup_mood, R.drawable.lookup_peach, R.drawable.lookup_polaroid,
            R.drawable.lookup_punk, R.drawable.lookup_pure, R.drawable.lookup_south_europe, R.drawable.lookup_spring,
            R.drawable.lookup_tokyo, R.drawable.lookup_wind, R.drawable.lookup_youth, R.drawable.filter_11,
            R.drawable.filter_12, R.drawable.filter_14, R.drawable.filter_15, R.drawable.filter_16
    };

    private int[] textArr = new int[]{
            R.string.filter_0, R.string.filter_1, R.string.filter_2, R.string.filter_4,
            R.string.filter_5, R.string.filter_6, R.string.filter_8,
            R.string.filter_9, R.string.filter_10, R.string.filter_11, R.string.filter_12,
            R.string.filter_13, R.string.filter_14, R.string.filter_15, R.string.filter_16,
            R.string.filter_17, R.string.filter_18, R.string.filter_19, R.string.filter_20,
            R.string.filter_21, R.string.filter_22, R.string.filter_23, R.string.filter_24,
            R.string.filter_25, R.string.filter_26, R.string.filter_27, R.string.filter_28,
            R.string.filter_29, R.string.filter_30, R.string.filter_31
    };
    /**
     * Receives the id of each installed package from installAssetPackage, by index.
     */
    StringBuilder[] m_fxPackageId = new StringBuilder[]{
            new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder()
    };
    /**
     * Visibility label, rewritten in onResume from the "private" preference.
     */
    @BindView(R.id.tv_open_private)
    TextView tv_open_private;
    private DialogCircleProgress dialogCircleProgress;
    private int audioOldVid;//音频原影集vid
    private int audioOldUserId;//音频原影集userid
    private boolean isNeedShowAgainEdit;
    private boolean mHasAudio;//是否有原影集音频
    private boolean isNeedDevideVoice;//是否拆分人声

    /**
     * Handles every sub-screen, since they all use request code 9158. The preview and callbacks
     * are reattached first because those screens drive the same shared engine. A cancelled result
     * does not match any case, so data is not read.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9158) {
            // Seeks to 0 and starts playback only when the engine is not already playing.
            m_streamingContext.connectTimelineWithLiveWindow(m_TimeLine, liveWindow);
            m_streamingContext.seekTimeline(m_TimeLine, 0, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, 0);
            m_streamingContext.setStreamingEngineCallback(this);
            m_streamingContext.setPlaybackCallback(this);
            if (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, true, 0);
            }
            // Result codes: 101 music list, 100 subtitle list, 999 filter list, 888 cover chosen,
            // 666 challenge, 777 friends.
            switch (resultCode) {
                case 101:
                    musicList = data.getIntegerArrayListExtra("musicList");
                    break;
                case 100:
                    subtitleList = data.getStringArrayListExtra("subtitleList");
                    break;
                case 999:
                    filterList = data.getIntegerArrayListExtra("filterList");
                    break;
                case 888:
                    hasCover = true;
                    break;
                // An empty challenge name shows the add-challenge row again; a non-empty one shows
                // the label with its text.
                case 666:
                    cid = data.getIntExtra("cid", 0);
                    challengeName = data.getStringExtra("challengeName");
                    if (TextUtils.isEmpty(challengeName)) {
                        llChallengeClose.setVisibility(View.GONE);
                        llChallenge.setVisibility(View.VISIBLE);
                    } else {
                        llChallengeClose.setVisibility(View.VISIBLE);
                        llChallenge.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(challengeName)) {
                        tvChallengeContent.setText(challengeName);
                    }
                    break;
                // The friend list is read back from RecordUtil, then @ spans are added for it and
                // the @ string is rebuilt.
                case 777:
                    selectFriendList = RecordUtil.instance().getSelectFriendList();
                    etReleaseDesc.addAT(selectFriendList);
                    mAtUidxNickName = SelectFriendUtils.getAtUidxNickName(selectFriendList);
                    break;
            }
        }
    }

    /**
     * The back key is consumed here and sent to the confirmation dialog, so the screen never
     * closes without it.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alertCancel(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Other back routes get the same confirmation.
     */
    @Override
    public void onBackPressed() {
        alertCancel(false);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops the engine when leaving, except after publishing starts, when the upload still needs
     * the timeline.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != m_streamingContext && !isGotoCompose) {
            m_streamingContext.stop();
        }
    }

    /**
     * Clears the camera flag set in beforeInitView and drops the friend list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BeautyLifeManger.setInCamera(false);
        selectFriendList = null;
    }

    /**
     * Player.EventListener callbacks required by the interface; preview here runs on the streaming
     * engine, and these bodies are empty.
     */
    @Override
    public void onSeekProcessed() {

    }

    /**
     * Restarting from 0 at the end makes the preview loop.
     */
    @Override
    public void onPlaybackEOF(NvsTimeline timeline) {
        m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE, true, 0);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }

    @Override
    public void onPositionDiscontinuity(int reason) {
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    /**
     * Engine state, stop, first-frame and preload callbacks do nothing; looping depends only on
     * onPlaybackEOF.
     */
    @Override
    public void onStreamingEngineStateChanged(int state) {
    }

    @Override
    public void onPlaybackStopped(NvsTimeline timeline) {
    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline timeline) {
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline timeline) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    /**
     * Called when an @ span is deleted from the description; removes the first friend with that
     * uid.
     */
    @Override
    public void delpos(int currentUidx) {
        // Leaving the loop right after remove avoids iterating a list that was changed during a
        // for-each, which would throw ConcurrentModificationException.
        for (FollowBean bean : selectFriendList) {
            if (bean.getUidx() == currentUidx) {
                selectFriendList.remove(bean);
                break;
            }
        }
        LogUtils.e("delpos", "size=" + selectFriendList.size());
    }

}
