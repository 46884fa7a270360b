/*
 * Lets the user lay picked music and microphone recordings over a shared timeline by holding a
 * button while the video plays. A horizontal strip of frame thumbnails scrolls with playback, and
 * a selector view drawn over it marks each held segment. Strip pixels and timeline microseconds
 * are converted through pixelsMappingVal. Each finished segment is appended as a new audio track,
 * counted in audioTrackNum, whose indexes start at one when the timeline already carries music on
 * track 0. Reset drops the newest track, submit hands the count and the chosen music ids back to
 * the caller, and back removes every added track after confirmation.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.VideoFrameAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.SelectedMusic;
import com.norsanex.mokavideo.utils.AudioRecordManager;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.widget.CustomLinearLayoutManager;
import com.norsanex.mokavideo.widget.MusicSelectView;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.TimeUtils;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.meicam.sdk.NvsAudioClip;
import com.meicam.sdk.NvsAudioTrack;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoTrack;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@XInject(contentViewId = R.layout.activity_add_music)
public class AddMusicActivity extends BaseActivity implements NvsStreamingContext.StreamingEngineCallback, NvsStreamingContext.PlaybackCallback, NvsStreamingContext.PlaybackCallback2 {
    private String TAG = "AddMusicActivity";
    @BindView(R.id.live_window)
    NvsLiveWindow m_liveWindow;
    @BindView(R.id.iv_add_music_back)
    ImageView ivAddMusicBack;
    @BindView(R.id.rv_add_music)
    RecyclerView rv_add_music;
    @BindView(R.id.seekbar_add_music)
    SeekBar seekbarAddMusic;
    @BindView(R.id.iv_add_music_play)
    ImageView ivAddMusicPlay;
    @BindView(R.id.iv_add_music_submit)
    ImageView ivAddMusicSubmit;
    @BindView(R.id.tv_add_music)
    TextView tvAddMusic;
    @BindView(R.id.rl_bg_select)
    RelativeLayout rlBgSelect;
    @BindView(R.id.ll_add_music)
    LinearLayout llAddMusic;
    @BindView(R.id.ll_add_record)
    LinearLayout llAddRecord;
    @BindView(R.id.view_add_music_line)
    View viewAddMusicLine;
    @BindView(R.id.iv_add_music)
    ImageView ivAddMusic;
    @BindView(R.id.tv_add_voice)
    TextView tvAddVoice;
    @BindView(R.id.iv_add_voice)
    ImageView ivAddVoice;
    @BindView(R.id.seekbar_video_volume)
    SeekBar seekbarVideoVolume;
    @BindView(R.id.iv_add_music_reset)
    ImageView ivAddMusicReset;

    /**
     * Engine, timeline and video track are shared through RecordUtil, so every track added or
     * removed here changes the caller's timeline.
     */
    private NvsStreamingContext m_streamingContext;
    private NvsTimeline m_TimeLine;
    private NvsVideoTrack m_videoTrack;
    private VideoFrameAdapter videoFrameAdapter;
    /**
     * Timeline microseconds per strip pixel, from integer division. For a 10 s timeline with ten
     * 138 px thumbnails (46 dp at density 3): 10,000,000 / 1380 = 7246.
     */
    private float pixelsMappingVal;
    private CustomLinearLayoutManager linearLayoutManager;
    /**
     * Milliseconds of video per dp of strip. For one thumbnail per second: 1,000,000 / 46,000 =
     * 21.
     */
    private long sequenceTime;
    /**
     * Gain per seekbar step for music segments, so progress 33 gives 0.33 and progress 100 gives
     * 1.0.
     */
    private float musicVolumeScale;
    /**
     * Gain per seekbar step for the original video sound and for voice segments, so progress 100
     * gives 8.0.
     */
    private float videoVolumeScale;
    private MusicSelectView musicSelectView;
    private String musicPath;
    private MediaPlayer mp;
    private boolean isPlaying;
    /**
     * True when timeline audio track 0 already holds music, which shifts every added track's index
     * up by one.
     */
    private boolean isHasMusic;
    /**
     * Number of tracks added in this screen, restored from RecordUtil on entry; it is also the
     * index of the newest one, minus one when isHasMusic is false.
     */
    private int audioTrackNum;
    /**
     * The three constants are message codes for handler: timed strip scrolling, starting a held
     * music segment, and finishing it.
     */
    private static final int SCROLL_VIEW = 0;
    private static final int ADD_MUSIC = 1;
    private static final int STOP_MUSIC = 2;
    /**
     * Milliseconds carried between SCROLL_VIEW ticks that were too few to make a whole scroll
     * step.
     */
    private long handlerDelayedRemainder;
    private long lastScrollTime;
    private int scrollDx;
    /**
     * One entry per added segment: the picked music id, or 0 for a voice recording. It is returned
     * to the caller on submit.
     */
    private ArrayList<Integer> musicList;
    /**
     * Video-track gain saved before a recording mutes it, put back by stopAddVoice.
     */
    private float videoVolume;
    private boolean isAddVoice;
    private boolean isAddMusic;
    private AudioRecordManager audioRecordManager;
    /**
     * Start offset within the picked music file in milliseconds, used directly by MediaPlayer and
     * multiplied by 1000 for the timeline.
     */
    private int cutMusicPoint;
    /**
     * Fraction of a pixel carried between playback position callbacks so that rounding down does
     * not slowly pull the strip behind the video.
     */
    private float sequenceRemainder;
    private SelectedMusic selectedMusic;
    /**
     * Left gain of the first video clip on entry; quit restores it to every clip.
     */
    private float oraVolume;
    /**
     * Timeline position of the last strip sync in microseconds. It must be set to the playback
     * start before each playbackTimeline call so that the first delta is measured from there.
     */
    private long curVideoPlayTime;
    long time = 0L;

    @Override
    protected void beforeInitView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        m_streamingContext = NvsStreamingContext.getInstance();
        if (m_streamingContext == null) {
            m_streamingContext = NvsStreamingContext.init(this, Contact.LICENSE_FILE_PATH);
        }
        isHasMusic = getIntent().getBooleanExtra("isHasMusic", false);
        m_TimeLine = RecordUtil.instance().getNvsTimeline();
        m_videoTrack = RecordUtil.instance().getNvsVideoTrack();
        if (m_videoTrack == null) {
            return;
        }
        // The first clip's left gain stands for the whole video volume and seeds the video volume
        // seekbar in initUI.
        if (m_videoTrack.getClipByIndex(0) != null) {
            oraVolume = m_videoTrack.getClipByIndex(0).getVolumeGain().leftVolume;
        }
        musicList = getIntent().getIntegerArrayListExtra("musicList");
        if (musicList == null) {
            musicList = new ArrayList<>();
        }
    }

    @Override
    protected void initView() {
        // The order matters: initUI creates musicSelectView and the adapter that the timeline
        // listeners and the frame callback use.
        initUI();
        initTimeline();
        initSequenceView();
    }


    /**
     * Prepares synchronously and seeks to the cut point in milliseconds, so the preview started in
     * ADD_MUSIC begins where the music segment will begin.
     */
    private void setMusicData(String musicPath) throws IOException {
        mp = new MediaPlayer();
        mp.setDataSource(musicPath);
        mp.prepare();
        mp.seekTo(cutMusicPoint);
    }

    /**
     * Grabs thumbnails off the main thread, because frame grabbing walks the whole timeline, then
     * delivers the list on the main thread to fill the strip.
     */
    private void initSequenceView() {
        Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(final ObservableEmitter<List<Bitmap>> e) throws Exception {
                List<Bitmap> bitmaps = getVideoFrame();
                e.onNext(bitmaps);
            }
        }).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Bitmap>>() {
                    @Override
                    public void accept(final List<Bitmap> list) throws Exception {
                        setVideoFrameAdapter(list);
                    }
                });
    }

    /**
     * The list must not be empty: its length sets the divisor for pixelsMappingVal, and every
     * track position drawn by initMusicList depends on that value.
     */
    private void setVideoFrameAdapter(List<Bitmap> list) {
        videoFrameAdapter.setDatas(list);
        //选中音乐UI的总长度 图片总长度
        int allSequenceLength = Utils.dip2px(this, 46) * list.size();
        //像素与时间的对应关系
        pixelsMappingVal = m_TimeLine.getDuration() / allSequenceLength;
        musicSelectView.setSequenceWidth(allSequenceLength);
        // Runs only after pixelsMappingVal is known, because existing clip positions are converted
        // to pixels with it.
        initMusicList();
    }

    /**
     * Redraws segments added on an earlier visit to this screen. Indexes 1..n are used when music
     * already holds track 0, and 0..n-1 otherwise.
     */
    private void initMusicList() {
        audioTrackNum = RecordUtil.instance().getAudioTrackNum();
        if (audioTrackNum > 0) {
            if (isHasMusic) {
                for (int i = 1; i <= audioTrackNum; i++) {
                    initSelectView(i);
                }
            } else {
                for (int i = 0; i < audioTrackNum; i++) {
                    initSelectView(i);
                }
            }
            ivAddMusicReset.setSelected(true);
        }
    }

    /**
     * Clip in/out microseconds become selector pixels. An in point of 2,000,000 with a mapping of
     * 7246 gives pixel 276. The track's left gain is stored with the segment for later seekbar
     * sync.
     */
    private void initSelectView(int audioTrackIndex) {
        NvsAudioTrack nvsAudioTrack = m_TimeLine.getAudioTrackByIndex(audioTrackIndex);
        if (nvsAudioTrack == null) {
            Log.e(TAG, "initMusicList: nvsAudioTrack is null");
        }
        if (nvsAudioTrack != null && nvsAudioTrack.getClipByIndex(0) != null) {
            int start = (int) (nvsAudioTrack.getClipByIndex(0).getInPoint() / pixelsMappingVal);
            int end = (int) (nvsAudioTrack.getClipByIndex(0).getOutPoint() / pixelsMappingVal);
            float gainVolume = nvsAudioTrack.getVolumeGain().leftVolume;
            musicSelectView.addPoints(start, end, gainVolume);
        }

    }

    /**
     * Takes one thumbnail per whole second, at least one. A 3.7 s timeline yields frames at 0, 1
     * and 2 s. Frames that come back null are skipped, so the list can be shorter than frameNum.
     */
    private List<Bitmap> getVideoFrame() {
        NvsRational rate = new NvsRational(1, 4);
        List<Bitmap> bitmapList = new ArrayList<>();
        //每隔一段时间获取一帧图片
        int frameNum = Math.max(1, (int) (m_TimeLine.getDuration() / 1000000));
        sequenceTime = m_TimeLine.getDuration() / frameNum / 46000;//总共的时间/份数/一份的长度
        for (int i = 0; i < frameNum; i++) {
            Bitmap bitmap = m_streamingContext.grabImageFromTimeline(m_TimeLine, 1000000 * i, rate);
            if (bitmap != null) {
                bitmapList.add(bitmap);
            }
        }
        return bitmapList;
    }

    /**
     * Returns the engine's state code. Callers compare it with the playback state to decide
     * whether to start or stop.
     */
    private int getCurrentEngineState() {
        return m_streamingContext.getStreamingEngineState();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initUI() {
        scrollDx = Utils.dip2px(this, 1);
        musicVolumeScale = 0.01f;
        videoVolumeScale = 0.08f;
        seekbarAddMusic.setProgress(33);
        seekbarVideoVolume.setProgress((int) (oraVolume / videoVolumeScale));
        // Posted so the window's height is already measured; width is then set to 9/16 of it, so
        // 1600 px tall gives 900 px wide.
        m_liveWindow.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams pl = (RelativeLayout.LayoutParams) m_liveWindow.getLayoutParams();
                pl.height = m_liveWindow.getHeight();
                pl.width = pl.height * 9 / 16;
                m_liveWindow.setLayoutParams(pl);
            }
        });
        linearLayoutManager = new CustomLinearLayoutManager(this);
        //设置 RecyclerView 布局
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_add_music.setLayoutManager(linearLayoutManager);
        rv_add_music.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A user drag during playback stops it, so the strip offset and the engine
                // position stop fighting each other.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && isPlaying) {
                    Log.e("AddMusicActivity", "1111");
                    m_streamingContext.stop();
                    isPlaying = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll, whether from a drag or from playback, updates the selector's pixel
                // offset. Seeking happens only when idle and not recording, so playback and held
                // segments keep the timeline position in charge.
                musicSelectView.setProgressVal(dx);
                if (!isPlaying && !isAddMusic && !isAddVoice) {
                    long startTime = (long) (pixelsMappingVal * musicSelectView.getProgressVal());
                    Log.e("AddMusicActivity", "startTime:" + startTime);
                    m_streamingContext.seekTimeline(m_TimeLine, startTime, 1, 1);
                }
            }
        });
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                Utils.dip2px(this, 62));
        // The selector and the strip header share the same 130 dp offset, so selector pixel values
        // line up with strip pixel values.
        musicSelectView = new MusicSelectView(this, params.height, Utils.dip2px(this, 130));
        rlBgSelect.addView(musicSelectView, params);
        musicSelectView.setIsAddingMusic(false);
        musicSelectView.setMusicSelectListener(new MusicSelectView.MusicSelectListener() {
            @Override
            public void onSelect(float volume) {
                // A segment of type 1 (voice) converts gain back through the video scale, and any
                // other type uses the music scale. This way selecting a segment moves the seekbar
                // to the progress that produced its gain.
                float scale = musicSelectView.getMusicTypeList().get(musicSelectView.getCurrentMusic()) == 1 ? videoVolumeScale : musicVolumeScale;
                int volumeProgress = (int) (volume / scale);
                seekbarAddMusic.setProgress(volumeProgress);
            }
        });
        musicSelectView.setOnStopListener(new MusicSelectView.OnStopListener() {
            @Override
            public void onStop() {

            }
        });
        //添加头部、尾巴
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_blank, rv_add_music, false);
        // The header is a blank 130 dp lead-in, so the first thumbnail starts at the selector's
        // offset.
        View blankContentView = headerView.findViewById(R.id.blankContentView);
        RelativeLayout.LayoutParams headerViewLP = (RelativeLayout.LayoutParams) blankContentView.getLayoutParams();
        headerViewLP.width = Utils.dip2px(this, 130);
        headerViewLP.height = Utils.dip2px(this, 62);
        blankContentView.setLayoutParams(headerViewLP);

        View footerView = LayoutInflater.from(this).inflate(R.layout.view_blank_footer, rv_add_music, false);
        View footerContentView = footerView.findViewById(R.id.footerView);
        RelativeLayout.LayoutParams footerViewLP = (RelativeLayout.LayoutParams) footerContentView.getLayoutParams();
        // The footer is the screen width minus 250 dp, leaving trailing space so the strip can
        // still scroll after its last thumbnail.
        footerViewLP.width = Utils.getScreenWidth(this) - Utils.dip2px(this, 250);
        footerViewLP.height = Utils.dip2px(this, 62);
        footerContentView.setLayoutParams(footerViewLP);
        videoFrameAdapter = new VideoFrameAdapter(this);
        videoFrameAdapter.setHeaderView(headerView);
        videoFrameAdapter.setFooterView(footerView);
        rv_add_music.setAdapter(videoFrameAdapter);
    }

    private void initTimeline() {
        // When music sits on track 0, this seekbar drives that track's gain with the music scale.
        // Otherwise it sets every video clip's gain with the video scale.
        seekbarVideoVolume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (isHasMusic) {
                    float val = progress * musicVolumeScale;
                    m_TimeLine.getAudioTrackByIndex(0).setVolumeGain(val, val);
                } else {
                    float val = progress * videoVolumeScale;
                    for (int i = 0; i < m_videoTrack.getClipCount(); i++) {
                        m_videoTrack.getClipByIndex(i).setVolumeGain(val, val);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                MobclickAgent.onEvent(AddMusicActivity.this,"edit_007");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekbarAddMusic.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                try {
                    // Only user drags change gains, because setProgress calls made in code would
                    // otherwise overwrite the selected segment. The current segment index is
                    // shifted by one when track 0 holds music.
                    if (fromUser && audioTrackNum > 0) {
                        float val = 0;
                        if (musicSelectView.getMusicTypeList().get(musicSelectView.getCurrentMusic()) == 1) {
                            val = progress * videoVolumeScale;
                        } else {
                            val = progress * musicVolumeScale;
                        }
                        if (isHasMusic) {
                            m_TimeLine.getAudioTrackByIndex(musicSelectView.getCurrentMusic() + 1).setVolumeGain(val, val);
                        } else {
                            m_TimeLine.getAudioTrackByIndex(musicSelectView.getCurrentMusic()).setVolumeGain(val, val);
                        }
                        musicSelectView.changeVolume(val);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                MobclickAgent.onEvent(AddMusicActivity.this,"edit_006");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        m_liveWindow.setFillMode(1);
        // Connects the timeline to the preview and registers this activity for state, EOF and
        // position callbacks, then shows the first frame.
        m_streamingContext.connectTimelineWithLiveWindow(m_TimeLine, m_liveWindow);
        m_streamingContext.setStreamingEngineCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.setPlaybackCallback2(this);
        m_streamingContext.seekTimeline(m_TimeLine, 0, 1, 0);

    }

    @OnClick({R.id.iv_add_music_back, R.id.iv_add_music_play, R.id.iv_add_music_reset, R.id.iv_add_music_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_music_back:
                quit();
                break;
            case R.id.iv_add_music_play:
                // Play starts from the strip offset converted to time. With under 0.5 s left it
                // restarts from 0 and scrolls the strip back by its full offset.
                if (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                    isPlaying = true;
                    long startTime = (long) (pixelsMappingVal * musicSelectView.getProgressVal());
                    if ((m_TimeLine.getDuration() - startTime) < 500000) {
                        startTime = 0;
                        rv_add_music.scrollBy(-musicSelectView.getProgressVal(), 0);
                    }
                    curVideoPlayTime = startTime;
                    m_streamingContext.playbackTimeline(m_TimeLine, startTime, -1, 1, true, 0);
                } else {
                    isPlaying = false;
                    m_streamingContext.stop();
                }
                break;
            // Undoes the newest segment. It scrolls the strip to that segment's start, removes the
            // highest added track, and drops the last musicList entry and breakpoint.
            case R.id.iv_add_music_reset:
                MobclickAgent.onEvent(AddMusicActivity.this,"edit_005");
                if (musicList.size() > 0) {
                    musicList.remove(musicList.size() - 1);
                }
                m_streamingContext.stop();
                if (audioTrackNum > 0) {
                    rv_add_music.scrollBy(musicSelectView.getLastListStartPoints() - musicSelectView.getProgressVal(), 0);
                    if (isHasMusic) {
                        m_TimeLine.removeAudioTrack(audioTrackNum);
                    } else {
                        m_TimeLine.removeAudioTrack(audioTrackNum - 1);
                    }
                    audioTrackNum--;
                    musicSelectView.deleteBreakPoints();
                    // The seekbar then shows the previous segment's gain, converted through the
                    // music scale; with no segments left it goes back to the default 33.
                    if (audioTrackNum > 0 && audioTrackNum <= musicSelectView.getVolumeList().size()) {
                        float volume = musicSelectView.getVolumeList().get(audioTrackNum - 1);
                        int progress = (int) (volume / musicVolumeScale);
                        seekbarAddMusic.setProgress(progress);
                    } else {
                        seekbarAddMusic.setProgress(33);
                    }
                    if (audioTrackNum == 0) {
                        ivAddMusicReset.setSelected(false);
                    }
                }
                break;
            // Stores the track count for the next visit and clears the shared music choice. It
            // then returns musicList to the caller with result code 101.
            case R.id.iv_add_music_submit:
                m_streamingContext.stop();
                if (audioTrackNum > 0) {
                    RecordUtil.instance().setIsOnlySysMusic(false);
                }
                RecordUtil.instance().setAudioTrackNum(audioTrackNum);//音频轨道个数
                RecordUtil.instance().setSelectedMusic(null);//重置所选择的音乐
                Intent intent = new Intent();
                intent.putIntegerArrayListExtra("musicList", musicList);
                setResult(101, intent);
                finish();
                break;
        }
    }


    @SuppressLint("ClickableViewAccessibility")
    @OnTouch({R.id.ll_add_music, R.id.ll_add_record})
    public boolean onTouch(View v, MotionEvent event) {
        long startTime = (long) (pixelsMappingVal * musicSelectView.getProgressVal());
        if ((m_TimeLine.getDuration() - startTime) < 200000) {
            return false;
        }
        switch (v.getId()) {
            case R.id.ll_add_music:
                // Each button is ignored while the other one is recording.
                if (!isAddVoice) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            if (!isAddMusic) {
                                Log.e("AddMusicActivity", "22222");
                                m_streamingContext.stop();
                                linearLayoutManager.setScrollEnabled(false);
                                musicSelectView.setCanMove(false);
                                isAddMusic = true;
                                // A press only schedules ADD_MUSIC 200 ms later and stores the
                                // press time. A release before then makes stopAddMusic cancel it
                                // and open the music picker.
                                uptime = SystemClock.uptimeMillis();
                                handler.sendEmptyMessageDelayed(ADD_MUSIC, 200);
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (isAddMusic) {
                                stopAddMusic(false);
                            }
                            break;
                    }
                }
                break;
            case R.id.ll_add_record:
                if (!isAddMusic) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (!isAddVoice) {
                            MobclickAgent.onEvent(AddMusicActivity.this,"edit_004");
                            // A placeholder id 0 is added first, so musicList keeps one entry per
                            // segment.
                            musicList.add(0);
                            m_streamingContext.stop();
                            if (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                                curVideoPlayTime = startTime;
                                // The video is muted while recording and played from the strip
                                // position, so the microphone does not pick up the video's sound.
                                videoVolume = m_videoTrack.getVolumeGain().leftVolume;
                                m_videoTrack.setVolumeGain(0f, 0f);
                                m_streamingContext.playbackTimeline(m_TimeLine, startTime, -1, 1, true, 0);
                            }
                            musicSelectView.setCanMove(false);
                            linearLayoutManager.setScrollEnabled(false);
                            isAddVoice = true;
                            // Progress 100 maps to gain 8.0 through the video scale, and that gain
                            // is applied to the voice track once recording ends.
                            seekbarAddMusic.setProgress(100);
                            changeAddVoiceStatus(true);
                            musicSelectView.addStartPoints(1);
                            musicSelectView.setIsAddingMusic(true);
                            lastScrollTime = SystemClock.uptimeMillis();
                            audioRecordManager = new AudioRecordManager();
                            // Each recording goes to its own cache file named by the current time.
                            final String filePath = Contact.RECORD_CACHE + TimeUtils.getCurrentTime() + ".mp3";
                            audioRecordManager.startRecord(filePath);
                            audioRecordManager.setOnRecordFinish(new AudioRecordManager.onRecordFinish() {
                                @Override
                                public void onFinish() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Runs after recording stops. The selector's last
                                            // start and end pixels become the track's in point and
                                            // length, and the clip is trimmed from 0 of the file.
                                            long holdTime = (long) (musicSelectView.getLastListStartPoints() * pixelsMappingVal);
                                            long ccTime = (long) (musicSelectView.getLastListEndPoints() * pixelsMappingVal);
                                            NvsAudioTrack voiceTrack = m_TimeLine.appendAudioTrack();//录音轨道
                                            float val = seekbarAddMusic.getProgress() * videoVolumeScale;
                                            musicSelectView.addVolume(val);
                                            voiceTrack.setVolumeGain(val, val);
                                            voiceTrack.addClip(filePath, holdTime, 0, ccTime - holdTime + 0);
                                            isAddVoice = false;
                                            linearLayoutManager.setScrollEnabled(true);
                                            musicSelectView.setCanMove(true);
                                            changeAddVoiceStatus(false);
                                            audioTrackNum++;
                                        }
                                    });
                                }
                            });
                        }
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Release only stops playback. The engine's state change then calls
                        // stopAddVoice, which stops the recorder and leads to the track being
                        // added.
                        if (isAddVoice) {
                            m_streamingContext.stop();
                        }
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Closes the voice segment in the selector, restores the video gain, and stops the recorder,
     * whose finish callback appends the track.
     */
    private void stopAddVoice() {
        musicSelectView.setIsAddingMusic(false);
        musicSelectView.addEndPoints();
        ivAddMusicReset.setSelected(true);
        m_videoTrack.setVolumeGain(videoVolume, videoVolume);
        audioRecordManager.stopRecord();
    }

    /**
     * Uptime at the last music-button press, used to tell a tap from a hold.
     */
    private long uptime;

    /**
     * Ends a music hold. When the hold lasted over 200 ms and music is picked, the segment becomes
     * a clip; otherwise the pending start is cancelled and the picker opens. isAddMusic is cleared
     * first, so the stop() below does not post STOP_MUSIC again.
     */
    private void stopAddMusic(boolean isFromReset) {
        linearLayoutManager.setScrollEnabled(true);
        musicSelectView.setCanMove(true);
        isAddMusic = false;
        if (SystemClock.uptimeMillis() - uptime > 200 && !TextUtils.isEmpty(musicPath)) {
            mp.pause();
            m_streamingContext.stop();
            changeAddMusicStatus(false);
            musicSelectView.setIsAddingMusic(false);
            musicSelectView.addEndPoints();
            long insertTime = (long) (musicSelectView.getLastListStartPoints() * pixelsMappingVal);
            long ccTime = (long) (musicSelectView.getLastListEndPoints() * pixelsMappingVal);
            // Trim values are in file time. With start pixel 276, end 966, mapping 7246 and a cut
            // at 15,000 ms, the clip starts on the timeline at 1,999,896 µs and uses file time
            // 15,000,000 to 19,999,740.
            long musicStartTime = cutMusicPoint * 1000;
            NvsAudioTrack audioTrack;
            audioTrack = m_TimeLine.appendAudioTrack();
            float  val = seekbarAddMusic.getProgress() * musicVolumeScale;
            musicSelectView.addVolume(val);
            audioTrack.setVolumeGain(val, val);
            NvsAudioClip audioClip = audioTrack.addClip(musicPath, insertTime, musicStartTime, ccTime - insertTime + musicStartTime);
            Log.e("AddMusicActivity", " insertTime" + insertTime + " musicStartTime" + musicStartTime + " ccTime:" + (ccTime - insertTime + musicStartTime) + " duration" + m_TimeLine.getDuration());
            // When the engine returns no clip, this returns before counting the track, so
            // audioTrackNum and the reset button stay as they were.
            if (audioClip == null) {
                Log.e(TAG, "Add Music Failed");
                return;
            }
            audioTrackNum++;
            ivAddMusicReset.setSelected(true);
        } else {
            Log.e("AddMusicActivity", "我被打断了");
            // Without a picked path, ADD_MUSIC does nothing, so any press with no music chosen
            // ends up here and opens the picker.
            handler.removeMessages(ADD_MUSIC);
            MobclickAgent.onEvent(AddMusicActivity.this,"edit_002");
            Intent intent = new Intent(this, RecordMusicActivity.class);
            intent.putExtra("is_show_ktv", false);
            startActivityForResult(intent, 9158);
        }
    }

    /**
     * Highlights the music button and turns its text white while a music segment is being held.
     */
    private void changeAddMusicStatus(boolean isAdd) {
        llAddMusic.setSelected(isAdd);
        ivAddMusic.setSelected(isAdd);
        if (isAdd) {
            tvAddMusic.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvAddMusic.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Does the same for the record button while a recording is running.
     */
    private void changeAddVoiceStatus(boolean isVoice) {
        llAddRecord.setSelected(isVoice);
        ivAddVoice.setSelected(isVoice);
        if (isVoice) {
            tvAddVoice.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvAddVoice.setTextColor(getResources().getColor(R.color.black));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request 9158 with result 123 is handled. The local file path is built
        // from the download folder and the music name.
        if (requestCode == 9158 && resultCode == 123) {
            selectedMusic = RecordUtil.instance().getSelectedMusic();
            String musicName;
            if (selectedMusic == null) {
                musicName = "";
            } else {
                musicName = selectedMusic.getMusicName();
            }
            if (!TextUtils.isEmpty(musicName)) {
                musicPath = new String(Contact.DOWNLOAD_MUSIC + musicName + ".mp3");
                tvAddMusic.setText(getString(R.string.press_add_music) + "“" + musicName + "”");
                // The cut point is read before setMusicData, which seeks the preview player to it.
                cutMusicPoint = new Integer(RecordUtil.instance().getMusicCutPoint());
                try {
                    setMusicData(musicPath);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                // An empty or missing name resets the prompt, and any earlier musicPath stays in
                // place.
                tvAddMusic.setText(getString(R.string.click_choose_music));
            }

        }
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {

    }

    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        isPlaying = false;
        handler.removeMessages(SCROLL_VIEW);
    }

    @Override
    public void onStreamingEngineStateChanged(int i) {
        if (i == NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            ivAddMusicPlay.setSelected(true);
        } else {
            ivAddMusicPlay.setSelected(false);
            if (isAddMusic) {
                Log.e("AddMusicActivity", "执行到我了" + i);
                handler.sendEmptyMessage(STOP_MUSIC);
            }
            if (isAddVoice) {
                stopAddVoice();
            }
        }
    }

    private void quit() {
        // The shared music choice is cleared and playback stopped before the dialog appears, so
        // this also happens when the user cancels.
        RecordUtil.instance().setSelectedMusic(null);
        m_streamingContext.stop();
        new AlertDialog.Builder(AddMusicActivity.this)
                .setMessage(getString(R.string.quit_edit_activity))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isHasMusic){
                            // Index 1 (or 0) is removed once per added track, because each removal
                            // shifts the later tracks down into that index.
                            for (int i = 1; i <= audioTrackNum; i++) {
                                boolean result =   m_TimeLine.removeAudioTrack(1);
                                Log.d(TAG, "onClick: "+result+"---"+i);
                            }
                        }else {
                            for (int i = 0; i < audioTrackNum; i++) {
                                boolean result =   m_TimeLine.removeAudioTrack(0);
                                Log.d(TAG, "onClick: "+result+"---"+i);
                            }
                        }
                        // Resetting the count and every clip's gain to oraVolume returns the
                        // timeline to its state on entry.
                        RecordUtil.instance().setAudioTrackNum(0);

                        for (int i = 0; i < m_videoTrack.getClipCount(); i++) {
                            m_videoTrack.getClipByIndex(i).setVolumeGain(oraVolume, oraVolume);
                        }
                        finish();
                    }
                }).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {
        isPlaying = true;
        float val = sequenceRemainder + ((l - curVideoPlayTime) / pixelsMappingVal);
        int nextScrollCount = (int) val;
        sequenceRemainder = val - nextScrollCount;
        rv_add_music.scrollBy(nextScrollCount, 0);
        curVideoPlayTime = l;
    }

    /**
     * Holds the activity only through a weak reference. The base handleMessage returns when that
     * reference has been cleared.
     */
    static class MyHandler extends Handler {
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(final Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity == null) {
                return;
            }
        }
    }

    @SuppressLint("HandlerLeak")
    private MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SCROLL_VIEW:
                    Log.e("AddMusicActivity", "没执行过");
                    long time = SystemClock.uptimeMillis();
                    // Adds the elapsed milliseconds to the carry and scrolls one dp per whole
                    // sequenceTime. It then keeps the rest and reposts itself, so 50 ms at 21 ms
                    // per step scrolls 2 dp and carries 8.
                    handlerDelayedRemainder = handlerDelayedRemainder + (time - lastScrollTime);
                    int nextScrollCount = (int) (handlerDelayedRemainder / sequenceTime);
                    rv_add_music.scrollBy(nextScrollCount * scrollDx, 0);
                    sendEmptyMessageDelayed(SCROLL_VIEW, sequenceTime);
                    lastScrollTime = time;
                    handlerDelayedRemainder = handlerDelayedRemainder % sequenceTime;
                    break;
                case ADD_MUSIC:
                    // Starts a music hold 200 ms after the press. It plays the timeline from the
                    // strip position, opens a type-0 segment, and plays the file preview from the
                    // cut point at 0.1 volume.
                    if (!TextUtils.isEmpty(musicPath)) {
                        MobclickAgent.onEvent(AddMusicActivity.this,"edit_003");
                        long startTime = (long) (pixelsMappingVal * musicSelectView.getProgressVal());
                        if (getCurrentEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
                            curVideoPlayTime = startTime;
                            m_streamingContext.playbackTimeline(m_TimeLine, startTime, -1, 1, true, 0);
                        }
                        seekbarAddMusic.setProgress(33);
                        AddMusicActivity.this.time = SystemClock.uptimeMillis();
                        changeAddMusicStatus(true);
                        musicSelectView.addStartPoints(0);
                        musicSelectView.setIsAddingMusic(true);
                        lastScrollTime = SystemClock.uptimeMillis();
                        if (!mp.isPlaying()) {
                            mp.seekTo(cutMusicPoint);
                            mp.start();
                            mp.setVolume(0.1f, 0.1f);
                        }
                        // The picked id is added only when a music choice exists, so a held
                        // segment may add no musicList entry.
                        if (selectedMusic != null) {
                            musicList.add(selectedMusic.getId());
                        }
                    }
                    break;

                case STOP_MUSIC:
                    stopAddMusic(true);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        if (mp != null)
        {
            mp.release();
        }
        if (audioRecordManager!=null){
            audioRecordManager=null;
        }
        super.onDestroy();

    }
}
