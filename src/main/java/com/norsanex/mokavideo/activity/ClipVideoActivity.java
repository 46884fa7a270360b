/*
 * Turns a local video, whose path comes from the intent, into a compiled copy and lets the user
 * pick a range of it to pass on to the release screen. initTimeline builds a 720x1280, 30 fps,
 * 44.1 kHz stereo timeline holding that one clip and compiles it to outFilePath. The compile
 * callbacks post to the handler. Message 1 records the output path and builds a 15-thumbnail strip
 * in the RecyclerView. setVideoFrameAdapter then overlays a ClipSelectView that maps strip pixels
 * to timeline microseconds. Playback loops over the selected range through the engine callbacks,
 * and submit trims the clip and hands the timeline to ReleaseActivity through the RecordUtil
 * singleton.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.VideoFrameAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.helper.record.RecordSpecialEffectsHelper;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.widget.ClipSelectView;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.FileUtil;
import com.norsanex.mutils.TimeUtils;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.meicam.sdk.NvsAudioResolution;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoResolution;
import com.meicam.sdk.NvsVideoTrack;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 剪辑选择视频界面
 */
@XInject(contentViewId = R.layout.activity_clip_video)
public class ClipVideoActivity extends BaseActivity implements NvsStreamingContext.StreamingEngineCallback, NvsStreamingContext.PlaybackCallback, NvsStreamingContext.PlaybackCallback2 {

    @BindView(R.id.iv_clip_back)
    ImageView ivClipBack;
    @BindView(R.id.iv_clip_submit)
    ImageView ivClipSubmit;
    @BindView(R.id.rl_clip_title)
    RelativeLayout rlClipTitle;
    @BindView(R.id.live_window)
    NvsLiveWindow m_liveWindow;
    @BindView(R.id.rl_clip_select)
    RelativeLayout rlClipSelect;
    @BindView(R.id.rv_clip)
    RecyclerView rvClip;
    @BindView(R.id.view_clipe_line)
    View viewClipeLine;
    /**
     * The three strings come from the launching intent, and oldLocalvideoPath is the source clip
     * that the timeline compiles.
     */
    private String cid, challengeName, oldLocalvideoPath;
    private NvsStreamingContext m_streamingContext;
    private NvsTimeline m_TimeLine;
    private NvsVideoTrack m_videoTrack;
    private NvsVideoClip m_clip;
    /**
     * Timeline microseconds per pixel of the thumbnail strip, set in setVideoFrameAdapter.
     */
    private float pixelsMappingVal;
    /**
     * Request code for ReleaseActivity; onActivityResult compares against the same value written
     * as a literal.
     */
    private final static int CODE = 9158;
    private NvsVideoResolution videoEditRes;
    private NvsRational videoFps;
    private NvsAudioResolution audioEditRes;
    /**
     * Spacing in microseconds between grabbed thumbnails, duration / 15.
     */
    private long sequenceTime;
    private ClipSelectView clipSelectView;
    private DialogCircleProgress dialogCircleProgress;
    /**
     * Set once the thumbnails are grabbed, and that pass also creates clipSelectView; onResume and
     * onStreamingEngineStateChanged read its points only after this is true.
     */
    private boolean finishThumb;
    /**
     * Path of the compiled copy, built in initTimeline and added to clipPath when the compile
     * finishes.
     */
    private String outFilePath;
    @SuppressLint("HandlerLeak")
    private MyHandler handler = new MyHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 comes from onCompileFinished: the compiled path becomes the single entry
            // of clipPath, and the preview is reset to 0 before the thumbnails are grabbed.
            if (msg.what == 1) {
                clipPath.add(outFilePath);
                m_streamingContext.seekTimeline(m_TimeLine, 0, 1, 0);
                initSequenceView();
            } else if (msg.what == 2 && !isFinishing()) {
                // Message 2 comes from onCompileFailed: the progress gives way to the same
                // "could not read this video" notice that closes the screen.
                dialogCircleProgress.dismiss();
                setVideoFrameAdapter(new ArrayList<Bitmap>());
            }
        }
    };
    /**
     * Paths sent to ReleaseActivity as "clipsPath"; created in beforeInitView before any compile
     * message can arrive.
     */
    private ArrayList<String> clipPath;
    /**
     * Starts true and is cleared by onPause, so setVideoFrameAdapter knows the screen was paused
     * before the strip was ready.
     */
    private boolean isPlay = true;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first, and then the timeline is removed and the shared
        // engine stopped.
        super.onBackPressed();
        quit();
    }

    /**
     * Shared by back, the back button and the failure dialog; it does nothing if the timeline was
     * never created.
     */
    private void quit() {
        if (m_TimeLine != null && m_streamingContext != null) {
            m_streamingContext.removeTimeline(m_TimeLine);
            m_streamingContext.stop();
        }
    }

    @Override
    protected void beforeInitView() {
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The streaming context is a process-wide instance, so it is initialised with the license
        // file only when none exists yet.
        m_streamingContext = NvsStreamingContext.getInstance();
        if (m_streamingContext == null) {
            m_streamingContext = NvsStreamingContext.init(this, Contact.LICENSE_FILE_PATH);
        }
        clipPath = new ArrayList<>();
    }

    /**
     * The progress dialog stays open until setVideoFrameAdapter dismisses it after the compile and
     * the thumbnail pass, or until the compile fails. If the compile never ends, it stays open.
     */
    @Override
    protected void initView() {
        dialogCircleProgress = new DialogCircleProgress(this);
        InitDialog.setDialogMatchParent(dialogCircleProgress);
        dialogCircleProgress.show();
        // Intent data must be read before initTimeline, which appends oldLocalvideoPath as the
        // clip.
        initUI();
        getDataFromIntent();
        initTimeline();
    }

    private void initUI() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // The strip scrolls horizontally, and each scroll delta is forwarded to the selection
        // overlay.
        rvClip.setLayoutManager(layoutManager);
        rvClip.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dx is the horizontal change of this scroll event, not an absolute offset.
                // clipSelectView exists by then, because the list only gets an adapter in
                // setVideoFrameAdapter.
                clipSelectView.setProgressVal(dx);
            }
        });
    }

    private void getDataFromIntent() {
        Intent intent = getIntent();
        cid = intent.getStringExtra("cid");
        challengeName = intent.getStringExtra("challengeName");
        oldLocalvideoPath = intent.getStringExtra("videoPath");
    }

    private void initTimeline() {
        videoEditRes = new NvsVideoResolution();
        videoEditRes.imageWidth = 720;
        videoEditRes.imageHeight = 1280;
        videoEditRes.imagePAR = new NvsRational(1, 1);
        videoFps = new NvsRational(30, 1);
        audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;
        // If the engine cannot create the timeline or track, the method returns without compiling,
        // so no handler message is ever sent.
        m_TimeLine = m_streamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);
        if (m_TimeLine == null) {
            return;
        }
        m_liveWindow.setFillMode(1);
        m_streamingContext.connectTimelineWithLiveWindow(m_TimeLine, m_liveWindow);
        m_streamingContext.setStreamingEngineCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.setPlaybackCallback2(this);
        m_videoTrack = m_TimeLine.appendVideoTrack();
        if (m_videoTrack == null) {
            return;
        }
        m_clip = m_videoTrack.appendClip(oldLocalvideoPath);
        Hashtable<String, Object> hashTable = new Hashtable<>();
        // Compile settings must be in place before compileTimeline: a bitrate of 10,000,000 and a
        // GOP size of 5.
        hashTable.put("bitrate", 10_000_000);
        hashTable.put("gopsize", 5);
        m_streamingContext.setCompileConfigurations(hashTable);
        String fileSuffix = FileUtil.subOnlyFileEnd(oldLocalvideoPath);
        // For example, a source ending ".mp4" gives LOCAL_VIDEO + current time + "out.mp4",
        // keeping whatever extension FileUtil.subOnlyFileEnd returns.
        outFilePath = Contact.LOCAL_VIDEO + TimeUtils.getCurrentTime() + "out." + fileSuffix;
        ToolUtils.getSystemModel().indexOf("SM-G955");
        // Compiles the whole timeline, from 0 to getDuration(), into outFilePath.
        m_streamingContext.compileTimeline(m_TimeLine, 0, m_TimeLine.getDuration(), outFilePath, 256, 2, 0);//编译视频
        m_streamingContext.setCompileCallback(new NvsStreamingContext.CompileCallback() {
            @Override
            public void onCompileProgress(NvsTimeline nvsTimeline, int m_progress) {
                Log.e("CLIPVIDEO", "m_progress:" + m_progress);
            }

            @Override
            public void onCompileFinished(NvsTimeline nvsTimeline) {
                // Posts to the handler instead of touching views here, so the thumbnail work runs
                // on the handler's main thread.
                handler.sendEmptyMessage(1);
                SingletonUtils.getInstance().updatePhoto(ClipVideoActivity.this, outFilePath);
            }

            @Override
            public void onCompileFailed(NvsTimeline nvsTimeline) {
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Returns 1 only when the upper-cased model and manufacturer both equal the two literals, and
     * 0 otherwise, including when either is null.
     */
    public int checkMobileModel() {
        int flag = 0;
        String model = Build.MODEL;
        String factory = Build.MANUFACTURER;
        if (model == null || factory == null) {
            return flag;
        }
        model = model.toUpperCase();
        factory = factory.toUpperCase();
        if (model.equals("REDMI 6") && factory.equals("XIAOMI")) {
            flag = 1;
        }
        return flag;
    }

    private void initSequenceView() {
        // subscribeOn and observeOn are both the main thread, so the 15 grabs in getVideoFrame run
        // on the UI thread before the adapter is set.
        Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> e) throws Exception {
                e.onNext(getVideoFrame());
            }
        }).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Bitmap>>() {
                    @Override
                    public void accept(List<Bitmap> bitmaps) throws Exception {
                        setVideoFrameAdapter(bitmaps);
                    }
                });
    }

    /**
     * Returns exactly 15 entries. For a 30 s timeline, sequenceTime is 2,000,000 µs and frames are
     * taken at 0, 2, …, 28 s at 1/15 proxy scale. The empty-list branch of setVideoFrameAdapter is
     * therefore reached only through message 2.
     */
    private List<Bitmap> getVideoFrame() {
        NvsRational nvsRational = new NvsRational(1, 15);
        List<Bitmap> bitmapArrayList = new ArrayList<>();
        sequenceTime = m_TimeLine.getDuration() / 15;
        for (int i = 0; i < 15; i++) {
            Bitmap bitmap = m_streamingContext.grabImageFromTimeline(m_TimeLine, i * sequenceTime, nvsRational);
            bitmapArrayList.add(bitmap);
        }
        finishThumb = true;
        return bitmapArrayList;
    }

    private void setVideoFrameAdapter(List<Bitmap> bitmaps) {
        // An empty list means the compile failed. The non-cancelable dialog is the only way out,
        // and it stops the engine and closes the screen.
        if (bitmaps.size() <= 0) {
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.get_thumb_failed))
                    .setCancelable(false)
                    .setPositiveButton(getString(R.string.main_permission_title_text), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            quit();
                            finish();
                        }
                    }).show();
            return;
        }
        // Starts full-length playback right away unless the engine is already playing.
        if (m_streamingContext.getStreamingEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK) {
            m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, 1, true, 0);
        }
        // Left spacer 138 dp wide and 62 dp high, the same sizes given to ClipSelectView below;
        // the right spacer is screen width minus 162 dp.
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_blank, rvClip, false);
        View contentView1 = headerView.findViewById(R.id.blankContentView);
        RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) contentView1.getLayoutParams();
        params1.width = Utils.dip2px(this, 138);
        params1.height = Utils.dip2px(this, 62);
        contentView1.setLayoutParams(params1);


        View rightHeaderView = LayoutInflater.from(this).inflate(R.layout.view_blank, rvClip, false);
        View contentView2 = rightHeaderView.findViewById(R.id.blankContentView);
        RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) contentView2.getLayoutParams();
        params2.width = Utils.getScreenWidth(this) - Utils.dip2px(this, 162);
        params2.height = Utils.dip2px(this, 62);
        contentView2.setLayoutParams(params2);

        VideoFrameAdapter mediaManagerAdapter = new VideoFrameAdapter(this, bitmaps);
        mediaManagerAdapter.setHeaderView(headerView);
        mediaManagerAdapter.setFooterView(rightHeaderView);
        rvClip.setAdapter(mediaManagerAdapter);
        // Each thumbnail is 46 dp wide. If dip2px(46) gives 138 px, 15 frames make 2070 px. For a
        // 30,000,000 µs timeline, the long division gives 14,492 µs per pixel, truncated before it
        // becomes a float.
        int totalWidth = Utils.dip2px(this, 46) * bitmaps.size();
        //计算每个像素映射多少微秒
        pixelsMappingVal = m_TimeLine.getDuration() / totalWidth;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        clipSelectView = new ClipSelectView(this, Utils.dip2px(this, 62), Utils.dip2px(this, 138));
        rlClipSelect.addView(clipSelectView, params);
        clipSelectView.setPixelsMappingVal(pixelsMappingVal, m_TimeLine.getDuration());
        clipSelectView.setRvWidth(totalWidth);
        // Pixel width of a 15 s selection; 15,000,000 / 14,492 gives 1035 px. For clips shorter
        // than 15 s, it is clamped to the whole strip.
        int width = (int) (15000_000 / pixelsMappingVal);
        if (width > totalWidth) {
            width = totalWidth;
        }
        // The initial selection runs from pixel 0 to width, and the loading dialog closes only
        // after the overlay has its points.
        clipSelectView.addPoints(null, 0, width);
        dialogCircleProgress.dismiss();
        // If the screen was paused while the thumbnails loaded, playback restarts limited to the
        // selected range.
        if (!isPlay) {
            m_streamingContext.playbackTimeline(m_TimeLine, clipSelectView.getInPoint(), clipSelectView.getOutPoint(), 1, true, 0);
        }
    }

    @OnClick({R.id.iv_clip_back, R.id.iv_clip_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clip_back:
                quit();
                finish();
                break;
            case R.id.iv_clip_submit:
                // Trims the timeline's clip to the selected in and out points, then stores them
                // with the timeline and track in RecordUtil for the next screen.
                m_clip.changeTrimInPoint(clipSelectView.getInPoint(), true);
                m_clip.changeTrimOutPoint(clipSelectView.getOutPoint(), true);
                RecordUtil.instance().setLocoalClipInpoint(clipSelectView.getInPoint());
                RecordUtil.instance().setLocoalClipOutpoint(clipSelectView.getOutPoint());
                RecordUtil.instance().setNvsTimeline(m_TimeLine);
                RecordUtil.instance().setNvsVideoTrack(m_videoTrack);
                Intent intent = new Intent(this, ReleaseActivity.class);
                intent.putExtra("cid", cid);
                intent.putExtra("challengeName", challengeName);
                intent.putExtra("videoSource", 2);
                intent.putExtra("filter", 0);
                intent.putStringArrayListExtra("clipsPath", clipPath);
                ArrayList<Float> spList = new ArrayList<>();
                // One speed of 1 and one countdown flag of false, one entry each, matching the
                // single path in clipPath.
                spList.add(1F);
                RecordUtil.instance().setspeedFloatData(spList);
                ArrayList<Boolean> countDownPoints = new ArrayList<>();
                countDownPoints.add(false);
                RecordUtil.instance().setCountDownPointList(countDownPoints);
                RecordUtil.instance().setRecordSpecialEffectsHelper(new RecordSpecialEffectsHelper());
                startActivityForResult(intent, CODE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After the thumbnails exist, resuming restarts playback limited to the selection if the
        // engine is not already playing.
        if (m_streamingContext.getStreamingEngineState() != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK && finishThumb) {
            m_streamingContext.playbackTimeline(m_TimeLine, clipSelectView.getInPoint(), clipSelectView.getOutPoint(), 1, true, 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPlay = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 666 is passed up to the caller and closes this screen too.
        if (requestCode == 9158) {
            //结果码666：传回结果码并关闭当前页
            if (resultCode == 666) {
                Log.d("ClipVideoActivity", "onActivityResult: ");
                setResult(666);
                finish();
                return;
            }
            // The streaming context is shared, so after another screen it may be attached
            // elsewhere. The live window, position and callbacks are re-attached here, though only
            // the first playback callback and the engine callback are re-registered.
            m_streamingContext.connectTimelineWithLiveWindow(m_TimeLine, m_liveWindow);
            m_streamingContext.seekTimeline(m_TimeLine, 0, 1, 0);
            m_streamingContext.setPlaybackCallback(null);
            m_streamingContext.setPlaybackCallback(this);
            m_streamingContext.setStreamingEngineCallback(null);
            m_streamingContext.setStreamingEngineCallback(this);
            //延迟播放
            Observable.timer(500, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // Starts after a 500 ms delay, and bindToLifecycle drops it if the
                            // activity goes away first.
                            m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, 1, true, 0);
                        }
                    });
        }
    }

    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        // At the end of the timeline, playback restarts from 0 to the end.
        m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, 1, true, 0);
    }

    @Override
    public void onStreamingEngineStateChanged(int i) {
        // Whenever the engine leaves playback after the thumbnails exist, it restarts within the
        // current selection, which keeps the chosen range looping.
        if (i != NvsStreamingContext.STREAMING_ENGINE_STATE_PLAYBACK && finishThumb) {
            m_streamingContext.playbackTimeline(m_TimeLine, clipSelectView.getInPoint(), clipSelectView.getOutPoint(), 1, true, 0);
        }
    }

    /**
     * Required by the playback callback interfaces; these four have no work to do here.
     */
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
    public void onPlaybackTimelinePosition(NvsTimeline nvsTimeline, long l) {

    }

    static class MyHandler extends Handler {
        /**
         * Holds the activity weakly, so a queued message does not keep a finished screen alive.
         */
        WeakReference<Activity> mActivityReference;

        MyHandler(Activity activity) {
            mActivityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            final Activity activity = mActivityReference.get();
            if (activity == null) {
                return;
            }
        }
    }
}
