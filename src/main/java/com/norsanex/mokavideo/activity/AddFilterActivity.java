/*
 * Lets the user paint filter effects over spans of an edited video and choose one time effect
 * (none, reverse, relapse or slow), all previewed on the timeline and video track that RecordUtil
 * supplies. Long-pressing a filter item starts a timeline effect at the playhead while playback
 * runs. Releasing ends the effect there, cuts the covered parts out of earlier spans and records
 * the new span in timelineFx. Time effects rebuild the track from the clip paths in
 * unsetVideoTrack, then split and repeat or slow a short segment, and deleteMoreTime trims the
 * timeline back to its starting length. A Timer polls the playhead every 100 ms and mHandler moves
 * the bars; submit stores spans, mode and bar state in RecordUtil, and a confirmed back rebuilds
 * the saved state before finishing.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.FilterRecyclerViewAdapter;
import com.norsanex.mokavideo.adapter.PackageFxRecyclerViewAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.ImageResourceObj;
import com.norsanex.mokavideo.bean.SimpleCaptionBean;
import com.norsanex.mokavideo.bean.TimeLineFxInfo;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.widget.FxSelect;
import com.norsanex.mokavideo.widget.RangeProgressBar;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;
import com.meicam.sdk.NvsClip;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsThumbnailSequenceView;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;
import com.meicam.sdk.NvsTimelineVideoFx;
import com.meicam.sdk.NvsVideoClip;
import com.meicam.sdk.NvsVideoFx;
import com.meicam.sdk.NvsVideoTrack;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

//TODO 视频编辑页(滤镜)选择

@XInject(contentViewId = R.layout.activity_add_filter)
public class AddFilterActivity extends BaseActivity implements NvsStreamingContext.StreamingEngineCallback,
        NvsStreamingContext.PlaybackCallback, NvsStreamingContext.PlaybackCallback2 {
    private static final String TAG = "AddFilterActivity";

    /**
     * Playback speed per source clip, indexed like m_clips. beforeInitView falls back to a
     * one-entry list holding 1, and unsetVideoTrack uses speed 1 for any clip whose index has no
     * entry or holds null.
     */
    private ArrayList<Float> m_speed;

    private static final float TIMEBASE = 1000000.0F;
    /**
     * The values of the four time modes equal the positions of the items built by
     * getTimeLineFxData (none, reverse, repeat, slow), and the item click handler switches on that
     * position directly.
     */
    private static final int noneTimeMode = 0;
    private static final int reverseMode = 1;
    private static final int relapseMode = 2;
    private static final int slowMode = 3;
    private static final int hallucination_mode = 10;
    /**
     * Span, in timeline microseconds, that slowVideo slows, starting at slowOutTime. At clip speed
     * 1 the 0.5 drop doubles it to 2000000, so the timeline grows by 1000000 until deleteMoreTime
     * trims it back.
     */
    private static final int SLOW_TIME = 1000000;     //慢速镜头处理时间
    /**
     * relapseVideo inserts RELAPSE_COUNT copies of this span right after it, so the timeline grows
     * by 2 × 500000 = 1000000 before deleteMoreTime removes the excess.
     */
    private static final int RELAPSE_TIME = 500000;   //连播镜头处理时间,这里处理后视频会发生变化
    private static final int RELAPSE_COUNT = 2;       //连播镜头出现次数
    /**
     * Starts true so that the m_filter_fx.callOnClick() at the end of initView passes the filter
     * handler's guard, which opens the filter panel and sets this to false.
     */
    private boolean isCurrentTimelineFxMode = true;   //是时间特效模式还是滤镜模式

    private NvsLiveWindow m_liveWindow;
    private LinearLayout m_filter_fx;
    private LinearLayout m_timeline_fx;
    private RelativeLayout m_time_fx;
    private LinearLayout m_range_bar, m_sequence_view_linear_layout;
    private ImageView m_delete_fx, m_replay_image, m_play_image, iv_add_filter_back, iv_add_filter_submit;
    private TextView tv_effects_filter, tv_effects_time;
    private View view_effects_filter_select, view_effects_time_select;

    private NvsStreamingContext m_streamingContext;

    private NvsTimeline m_TimeLine;
    private NvsVideoTrack m_videoTrack;

    private ArrayList<String> m_clips = new ArrayList<>();

    /**
     * The three bars share m_range_bar and the panel handlers show at most one. progressbarView
     * serves the none, reverse and relapse modes, slowSeekView serves slow mode, and filterView
     * serves the filter panel.
     */
    private FxSelect progressbarView, filterView, slowSeekView; //进度条控件

    /**
     * Bar values are percents from 0 to 100 and are converted to timeline positions as duration /
     * 100 × percent; 70 on a 10000000 timeline gives 7000000. m_progress holds the playhead
     * percent that the timer writes and mHandler reads.
     */
    private float m_progress, inTime, m_in_time_point, outTime, slowInTime, slowOutTime, soulInTime;    //相对于时间线进度 某一时间点
    /**
     * Holds filterView.isApplay() from the moment of the press. endFilterFx returns early when it
     * was false, so a press rejected in startFilterFx also ends without recording anything.
     */
    private boolean m_is_applay = true;                          //是否应用
    /**
     * True from a successful startFilterFx until endFilterFx. It makes later end calls for the
     * same gesture do nothing, and it stops onPlaybackEOF from starting a replay while a filter is
     * held.
     */
    private boolean m_is_down = false;                           //按下屏幕记录进度点
    /**
     * Filter spans in the order they were applied; delete removes the last one. Every rebuild of
     * timeline effects reads this list: names ending in png become a builtin Lut effect and other
     * names are package ids.
     */
    private List<TimeLineFxInfo> timelineFx; //生成的所有fx
    /**
     * Duration captured once, before this screen applies any time effect. It is the base for
     * mirroring in reverse mode and for percent conversion, and deleteMoreTime cuts the timeline
     * back to this length.
     */
    private long timeLineDurtion;           //时间线总长
    /**
     * Written by slowVideo and relapseVideo before they call deleteMoreTime, which reads it to
     * decide whether to trim the front or the tail. It must therefore be set first.
     */
    private float secondTime;   //某一段镜头添加的时间特效需要处理的点

    @Override
    protected void beforeInitView() {
        m_streamingContext = NvsStreamingContext.getInstance();
        // When no shared streaming context exists yet, one is initialised here with the license
        // file path.
        if (m_streamingContext == null)
            m_streamingContext = NvsStreamingContext.init(this, Contact.LICENSE_FILE_PATH);
        // Every edit this screen makes (clip rebuilds, splits, captions, timeline effects) is
        // applied to this timeline and track.
        m_TimeLine = RecordUtil.instance().getNvsTimeline();
        m_videoTrack = RecordUtil.instance().getNvsVideoTrack();

        m_speed = RecordUtil.instance().getspeedFloatData();
        if (m_speed == null || m_speed.size() == 0) {
            m_speed = new ArrayList<>();
            m_speed.add(1f);
        }
        // Read here, before initView or any time effect changes the track, so it keeps the
        // untouched length.
        timeLineDurtion = m_TimeLine.getDuration();
    }

    @Override
    protected void initView() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The order matters. Views are bound first. The intent fills m_clips, which
        // initSequenceView and later unsetVideoTrack use. Package ids are installed before any
        // filter can be pressed. The bars exist before initOldData configures them.
        initUI();
        getDataFromIntent();
        installAssetPackage();
        initData();
        initProgress();
        initSequenceView(m_clips);

        //监听按钮
        buttonClickLIstener();
        //将字幕放入字幕队列
        initCap();

        //加载旧的数据
        initOldData();

        //初始为滤镜界面
        m_filter_fx.callOnClick();
    }

    /**
     * Takes a snapshot of every caption on the timeline. setCaption rebuilds the captions from
     * captionList each time unsetVideoTrack runs, and reverseCap mirrors it, so this must run
     * before the first rebuild.
     */
    private void initCap() {
        NvsTimelineCaption caption = m_TimeLine.getFirstCaption();
        captionList = new ArrayList<>();
        while (caption != null) {
            SimpleCaptionBean simpleCaptionBean = new SimpleCaptionBean();
            simpleCaptionBean.setTransCaption(caption.getCaptionTranslation());
            simpleCaptionBean.setInTime(caption.getInPoint());
            simpleCaptionBean.setOutTime(caption.getOutPoint());
            simpleCaptionBean.setStyle(caption.getCaptionStylePackageId());
            simpleCaptionBean.setCapText(caption.getText());
            simpleCaptionBean.setScalex(caption.getScaleX());
            simpleCaptionBean.setScaleY(caption.getScaleY());
            captionList.add(simpleCaptionBean);
            caption = m_TimeLine.getNextCaption(caption);
        }
    }

    /**
     * Restores what submit stored on an earlier visit. For relapse and slow modes it restores the
     * second thumb and recomputes outTime or slowOutTime from the stored percent, replacing the 70
     * percent default set in initProgress; a stored 40 on 10000000 gives 4000000.
     */
    private void initOldData() {
        m_timeFxMode = RecordUtil.instance().getAddFilterCurrentTimeFxMode(); //初始时间特效状态

        //如果之前编辑过
        List<TimeLineFxInfo> timelineFx1 = RecordUtil.instance().getAddFilterTimelineFxList();
        if (timelineFx1 != null && timelineFx1.size() != 0) {
            // Appends to the list that initData created, so initData must run before this method.
            timelineFx.addAll(timelineFx1);
        }

        List<FxSelect.RectInfo> tempList = RecordUtil.instance().getAddFilterRectInfoList();
        if (tempList != null && tempList.size() != 0) {
            filterView.setRectInfoList(tempList);
            filterView.setcolorMode(1);
        }
        float secondValue = RecordUtil.instance().getAddFilterSecondValue();     //某一段时间特效处理的时间值

        // In reverse mode the filter bar runs backward, so it is flagged before any span is drawn.
        filterView.setIsReverse(m_timeFxMode == 1);             //倒序特殊处理
        if (m_timeFxMode == 2) {
            progressbarView.setSecondValue(secondValue);
            outTime = timeLineDurtion / 100F * secondValue;
        }
        if (m_timeFxMode == 3) {
            slowSeekView.setSecondValue(secondValue);
            slowOutTime = timeLineDurtion / 100F * secondValue;
        }

        // Highlights the time effect item whose position equals the restored mode.
        time_line_fx_apapter.setM_selected_position(m_timeFxMode);
    }

    /**
     * Caption snapshot filled by initCap. reverseCap mirrors its in and out times, and setCaption
     * writes it back to the timeline.
     */
    private List<SimpleCaptionBean> captionList;

    @Override
    protected void onResume() {
        super.onResume();
        // onResume follows initView, so the timeline and its views already exist. The window and
        // callbacks are bound again on every resume.
        initTimeline();
    }

    private void initData() {
        timelineFx = new ArrayList<>();
    }

    /**
     * The five package paths, license paths and the first five entries of m_filter_fx_ids are
     * parallel by index. Each empty StringBuilder is passed to receive the installed package id,
     * and any result other than 0 or 2 is only logged.
     */
    private void installAssetPackage() {
        //特效
        for (int i = 0; i < m_filter_fx_package_path.length; i++) {
            int ret = m_streamingContext.getAssetPackageManager().
                    installAssetPackage(m_filter_fx_package_path[i], licPath[i], 0, true, m_filter_fx_ids[i]);
            if (ret != 0 && ret != 2) {
                Log.i(TAG, "Failed to install soul package!");
            }
        }
    }

    /**
     * The second thumb defaults to 70 percent of the duration for both relapse and slow; a
     * 10000000 timeline gives 7000000. The three bars go into the same container with MATCH_PARENT
     * and all start hidden.
     */
    private void initProgress() {
        //初始暂停位置，区间
        outTime = m_TimeLine.getDuration() / 100F * 70F;
        slowOutTime = m_TimeLine.getDuration() / 100F * 70F;

        LinearLayout.LayoutParams range_bar_params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressbarView = new FxSelect(this);
        progressbarView.exchangeProgressBar(false);
        m_range_bar.addView(progressbarView, range_bar_params);
        progressbarView.setSecondIndicatorImg(R.drawable.bar_relapse);
        progressbarView.setVisibility(View.GONE);

        filterView = new FxSelect(this);
        filterView.exchangeProgressBar(false);
        m_range_bar.addView(filterView, range_bar_params);
        filterView.setVisibility(View.GONE);

        slowSeekView = new FxSelect(this);
        slowSeekView.setSecondIndicatorImg(R.drawable.bar);
        m_range_bar.addView(slowSeekView, range_bar_params);
        slowSeekView.setVisibility(View.GONE);

        // Filter bar: only the first thumb matters. Dragging it stops polling, so the timer cannot
        // pull the thumb back, and seeks the preview to the chosen point.
        filterView.setOndataChanged(new RangeProgressBar.OnDataChanged() {
            @Override
            public void onFirstDataChange(float var) {
                //单点 设置播放起点
                m_replay_image.setVisibility(View.GONE);
                if (m_replay_image.getVisibility() == View.VISIBLE) {
                    m_play_image.setVisibility(View.GONE);
                } else {
                    m_play_image.setVisibility(View.VISIBLE);
                }
                // For example, var 30 on a 10000000 timeline gives an inTime of 3000000.
                inTime = m_TimeLine.getDuration() / 100F * var;
                stopTimer();
                Log.i(TAG, "inTime:" + inTime);
                // In reverse mode the track plays backward, so a bar point maps to duration −
                // inTime; 3000000 seeks to 7000000.
                if (m_timeFxMode == reverseMode) {
                    m_streamingContext.seekTimeline(m_TimeLine, timeLineDurtion - (long) inTime, 1, 0);
                } else {
                    m_streamingContext.seekTimeline(m_TimeLine, (long) inTime, 1, 0);
                }
            }

            @Override
            public void onSecondDataChange(float var) {
            }

            @Override
            public void onSecondDown() {

            }

            @Override
            public void onSecondUp() {

            }
        });

        // Bar for the none, reverse and relapse modes. The first thumb seeks. The second thumb,
        // used only in relapse mode, moves outTime and triggers a new relapse on release.
        progressbarView.setOndataChanged(new RangeProgressBar.OnDataChanged() {
            @Override
            public void onFirstDataChange(float var) {
                //单点 设置播放起点
                m_replay_image.setVisibility(View.GONE);
                if (m_replay_image.getVisibility() == View.VISIBLE) {
                    m_play_image.setVisibility(View.GONE);
                } else {
                    m_play_image.setVisibility(View.VISIBLE);
                }
                // With a zero duration inTime keeps its previous value rather than being
                // recomputed.
                if (m_TimeLine.getDuration() != 0) {
                    inTime = var / 100F * m_TimeLine.getDuration();
                }
                Log.i(TAG, "in2Time:" + inTime);
                stopTimer();
                if (m_timeFxMode == reverseMode) {
                    m_streamingContext.seekTimeline(m_TimeLine, timeLineDurtion - (long) inTime, 1, 0);
                } else {
                    m_streamingContext.seekTimeline(m_TimeLine, (long) inTime, 1, 0);
                }
            }

            @Override
            public void onSecondDataChange(float var) {
                //双点 记录区域终点
                if (m_replay_image.getVisibility() == View.VISIBLE) {
                    m_play_image.setVisibility(View.GONE);
                } else {
                    m_play_image.setVisibility(View.VISIBLE);
                }
                // outTime is read by relapseVideo when the thumb is released; 45 on 10000000 gives
                // 4500000.
                outTime = (timeLineDurtion * (var / 100f));
                Log.i(TAG, "var:" + var + " timelineCurrentPosition" + m_streamingContext.getTimelineCurrentPosition(m_TimeLine) + " outTime" + outTime);
                stopTimer();
            }

            @Override
            public void onSecondDown() {
                Log.i(TAG, "down:" + outTime / timeLineDurtion);
                // Rebuilding the track on grab removes the current relapse, so the user scrubs
                // over the plain video.
                unsetVideoTrack();
                stopTimer();
            }

            @Override
            public void onSecondUp() {
                Log.i(TAG, "var22:" + outTime / timeLineDurtion);
                m_play_image.setVisibility(View.GONE);
                m_replay_image.setVisibility(View.GONE);
                // The track is rebuilt before relapseVideo because relapseVideo splits the clips
                // that the rebuild creates; playback then resumes from the current position with
                // polling restarted.
                unsetVideoTrack();
                relapseVideo();
                startTimer();
                m_streamingContext.playbackTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine),
                        -1, 1, true, 0);
            }
        });

        // Bar for slow mode. It works like the relapse bar but always seeks forward, since slow
        // mode is never reversed.
        slowSeekView.setOndataChanged(new RangeProgressBar.OnDataChanged() {
            @Override
            public void onFirstDataChange(float var) {
                //单点 设置播放起点
                m_replay_image.setVisibility(View.GONE);
                if (m_replay_image.getVisibility() == View.VISIBLE) {
                    m_play_image.setVisibility(View.GONE);
                } else {
                    m_play_image.setVisibility(View.VISIBLE);
                }
                Log.i(TAG, "in2Time:" + slowInTime);

                // Converts the percent the same way; 20 on 10000000 gives slowInTime 2000000.
                slowInTime = m_TimeLine.getDuration() / 100F * var;
                stopTimer();
                m_streamingContext.seekTimeline(m_TimeLine, (long) slowInTime, 1, 0);
            }

            @Override
            public void onSecondDataChange(float var) {
                //双点 记录区域终点
                if (m_replay_image.getVisibility() == View.VISIBLE) {
                    m_play_image.setVisibility(View.GONE);
                } else {
                    m_play_image.setVisibility(View.VISIBLE);
                }
                // slowOutTime is the start of the slowed segment that slowVideo applies on
                // release.
                slowOutTime = (timeLineDurtion / 100F * var);
                stopTimer();
            }

            @Override
            public void onSecondDown() {
                Log.i(TAG, "down:" + outTime / timeLineDurtion);
                unsetVideoTrack();
                stopTimer();
            }

            @Override
            public void onSecondUp() {
                // Hides both buttons, rebuilds the track, applies the slow segment at the new
                // slowOutTime, then plays on from the current position.
                m_replay_image.setVisibility(View.GONE);
                m_play_image.setVisibility(View.GONE);
                unsetVideoTrack();
                slowVideo();
                startTimer();
                Log.e(TAG, "m_streamingContext.getTimelineCurrentPosition(m_TimeLine):" + m_streamingContext.getTimelineCurrentPosition(m_TimeLine));
                m_streamingContext.playbackTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine),
                        -1, 1, true, 0);
            }
        });
    }

    /**
     * 取消按钮监听
     */
    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation dialog as the back icon.
        quit();
    }

    /**
     * 退出
     */
    private void quit() {
        // Confirming discards this visit's edits: the saved time mode and saved filter spans are
        // rebuilt on the timeline before the screen finishes. Cancel only closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.quit_edit_activity))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        stopTimer();
                        // Moves the current mode into lastTimeFxMode and loads the saved mode, so
                        // reverseCap mirrors the captions only when one of the two is reverse. The
                        // mode must be set before unsetVideoTrack, which builds the track forward
                        // or reversed from it.
                        lastTimeFxMode = m_timeFxMode;
                        m_timeFxMode = RecordUtil.instance().getAddFilterCurrentTimeFxMode();
                        if (lastTimeFxMode != m_timeFxMode) {
                            reverseCap();
                        }
                        unsetVideoTrack(); //先消除timeline
                        // After the rebuild, the saved time effect is applied again when it was
                        // slow or relapse.
                        if (m_timeFxMode == slowMode) {
                            slowVideo();
                        } else if (m_timeFxMode == relapseMode) {
                            relapseVideo();
                        }

                        // Each removeTimelineVideoFx call here hands back the following effect,
                        // and the loop runs until null so the timeline holds no effects before the
                        // saved spans are added.
                        NvsTimelineVideoFx fx = m_TimeLine.removeTimelineVideoFx(m_TimeLine.getFirstTimelineVideoFx());
                        while (fx != null) {
                            fx = m_TimeLine.removeTimelineVideoFx(fx);
                        }
                        //加载用户最开始选的
                        List<TimeLineFxInfo> tempFx = RecordUtil.instance().getAddFilterTimelineFxList();
                        if (tempFx != null && tempFx.size() > 0) //每次进入刷新所有列表
                        {
                            for (int j = 0; j < tempFx.size(); j++) {
                                TimeLineFxInfo timeLineFxInfo = tempFx.get(j);
                                // A name ending in png is a LUT image path and becomes a builtin
                                // Lut effect at intensity 0.75; any other name is added as a
                                // package effect over the same span.
                                if (timeLineFxInfo.getName().endsWith("png")) {
                                    NvsTimelineVideoFx lutFx = m_TimeLine.addBuiltinTimelineVideoFx(timeLineFxInfo.getInPoint(), timeLineFxInfo.getOutPoint() - timeLineFxInfo.getInPoint(), "Lut");
                                    if (lutFx != null) {
                                        lutFx.setStringVal("Data File Path", timeLineFxInfo.getName());
                                        lutFx.setFilterIntensity(0.75f);
                                    }
                                } else {
                                    m_TimeLine.addPackagedTimelineVideoFx(timeLineFxInfo.getInPoint(), timeLineFxInfo.getOutPoint() - timeLineFxInfo.getInPoint(), timeLineFxInfo.getName());
                                }
                            }
                        }
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
    }

    /**
     * Current time effect, 0 to 3. initOldData replaces it with the saved mode, and the track
     * rebuild, the seeks and the bar updates all branch on it.
     */
    private int m_timeFxMode = noneTimeMode;

    /**
     * Mode in force before the latest switch. reverseFx and reverseCap compare it with
     * m_timeFxMode to decide whether to mirror.
     */
    private int lastTimeFxMode;

    /**
     * 按钮监听
     */
    private void buttonClickLIstener() {
        //重播按钮监听
        m_replay_image.setOnClickListener(new View.OnClickListener() {

            // Replays from 0. onPlaybackEOF also clicks this button, so playback loops until the
            // user stops it or holds a filter.
            @Override
            public void onClick(View view) {
                filterView.setActionMode(1);
                filterView.setAutoAdjust(false);
                m_replay_image.setVisibility(View.GONE);
                startTimer();
                m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, 1, true, 0);
            }
        });

        //播放按钮监听
        m_play_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                m_replay_image.setVisibility(View.GONE);

                // At any engine state other than 3 the tap starts playback; at 3 it stops playback
                // and polling.
                if (getCurrentEngineState() != 3) {
                    filterView.setActionMode(1);
                    filterView.setAutoAdjust(false);
                    long timelineCurrentPosition = m_streamingContext.getTimelineCurrentPosition(m_TimeLine);

                    //播放到结尾时从头开始
                    if (timelineCurrentPosition == m_TimeLine.getDuration()) {
                        // When the playhead sits exactly at the end, as it does after
                        // onPlaybackEOF, playback restarts at 0 instead of ending at once.
                        timelineCurrentPosition = 0;
                    }
                    // For relapse and slow modes the track is rebuilt and the effect applied again
                    // before each play, so the splits are made on the plain clip list.
                    if (m_timeFxMode == relapseMode) {
                        unsetVideoTrack();
                        relapseVideo();
                        setVolumn();
                    }
                    if (m_timeFxMode == slowMode) {
                        unsetVideoTrack();
                        slowVideo();
                        setVolumn();
                    }

                    m_play_image.setVisibility(View.GONE);
                    startTimer();
                    m_streamingContext.playbackTimeline(m_TimeLine, timelineCurrentPosition, -1, 1, true, 0);
                } else {
                    stopTimer();
                    m_play_image.setVisibility(View.VISIBLE);
                    m_streamingContext.stop();
                }
            }
        });

        //滤镜按钮监听
        m_filter_fx.setOnClickListener(new View.OnClickListener() {
            // Opens the filter panel only when the time panel is showing; the flag flips to false
            // at the end, so repeated taps do nothing.
            @Override
            public void onClick(View view) {
                if (isCurrentTimelineFxMode) {
                    m_play_image.setVisibility(View.VISIBLE);
                    m_replay_image.setVisibility(View.GONE);
                    m_delete_fx.setVisibility(View.VISIBLE);
                    m_package_fx.setVisibility(View.VISIBLE);
                    m_time_fx.setVisibility(View.INVISIBLE);
                    filterView.setVisibility(View.VISIBLE);
                    progressbarView.setVisibility(View.GONE);
                    slowSeekView.setVisibility(View.GONE);
                    stopTimer();
                    // The rebuild drops any slow or relapse segment but keeps reverse order, so
                    // filter spans are placed on that track. The thumb starts at 100 in reverse
                    // mode because the bar runs backward there.
                    unsetVideoTrack();
                    if (m_timeFxMode == reverseMode) {
                        filterView.setFirstValue(100, true);
                    } else {
                        filterView.setFirstValue(0, true);
                    }
                    m_streamingContext.seekTimeline(m_TimeLine, 0, 1, 0);
                    isCurrentTimelineFxMode = false;
                    tv_effects_filter.setTextColor(getResources().getColor(R.color.record_page_selected));
                    view_effects_filter_select.setVisibility(View.VISIBLE);
                    tv_effects_time.setTextColor(getResources().getColor(R.color.gray_aaa));
                    view_effects_time_select.setVisibility(View.INVISIBLE);
                }
            }
        });

        //时间特效按钮监听
        m_timeline_fx.setOnClickListener(new View.OnClickListener() {
            // Opening the time panel clears the stored new-feature flag and hides its badge;
            // initUI reads the same key with a default of true.
            @Override
            public void onClick(View view) {
                SPUtil.getInstance(AddFilterActivity.this).setBoolean("is_time_filternew", false);
                ivIsTimeFilterNew.setVisibility(View.GONE);
                if (!isCurrentTimelineFxMode) {
                    // In reverse mode the bar starts at 100, matching the reversed playhead at
                    // timeline position 0.
                    if (m_timeFxMode == reverseMode) {
                        progressbarView.setFirstValue(100, true);
                    } else {
                        progressbarView.setFirstValue(0, true);
                    }
                    slowSeekView.setFirstValue(0, true);
                    m_play_image.setVisibility(View.VISIBLE);
                    m_replay_image.setVisibility(View.GONE);
                    m_time_fx.setVisibility(View.VISIBLE);
                    m_delete_fx.setVisibility(View.INVISIBLE);
                    m_package_fx.setVisibility(View.INVISIBLE);
                    // Stops polling if the engine is at state 3, then seeks to 0 so the chosen bar
                    // starts from the beginning.
                    seekTimeline();
                    filterView.setVisibility(View.GONE);
                    progressbarView.setVisibility(View.GONE);
                    slowSeekView.setVisibility(View.GONE);
                    // Shows the bar that fits the mode: the two-thumb progressbarView for relapse,
                    // single-thumb progressbarView for none and reverse, and slowSeekView for
                    // slow.
                    if (m_timeFxMode == relapseMode) {
                        progressbarView.setVisibility(View.VISIBLE);
                        progressbarView.exchangeProgressBar(true);    //双点模式
                    } else if (m_timeFxMode == noneTimeMode) {
                        progressbarView.setVisibility(View.VISIBLE);
                        progressbarView.exchangeProgressBar(false);    //单点模式
                    } else if (m_timeFxMode == slowMode) {
                        slowSeekView.setVisibility(View.VISIBLE);
                    } else if (m_timeFxMode == reverseMode) {
                        progressbarView.setHasBack(true);
                        progressbarView.setIsReverse(m_timeFxMode == reverseMode);
                        progressbarView.exchangeProgressBar(false);    //单点模式
                        progressbarView.setVisibility(View.VISIBLE);
                    }
                    isCurrentTimelineFxMode = true;
                    tv_effects_filter.setTextColor(getResources().getColor(R.color.gray_aaa));
                    view_effects_filter_select.setVisibility(View.INVISIBLE);
                    tv_effects_time.setTextColor(getResources().getColor(R.color.record_page_selected));
                    view_effects_time_select.setVisibility(View.VISIBLE);
                }
            }
        });

        //清楚按钮监听
        m_delete_fx.setOnClickListener(new View.OnClickListener() {
            // Undo: drops the last entry of filterList, the last recorded span and the last drawn
            // rectangle, then rebuilds every timeline effect from the spans that remain.
            @Override
            public void onClick(View view) {
                if (filterList.size() > 0) {
                    filterList.remove(filterList.size() - 1);
                }

                // With no recorded spans there is nothing to rebuild on the timeline, so only a
                // rectangle is removed.
                if (timelineFx.size() == 0) {
                    filterView.removeRect();
                    return;
                }
                m_play_image.setVisibility(View.VISIBLE);
                m_streamingContext.stop();
                timelineFx.remove(timelineFx.size() - 1); //最后一个就是当前需要删除的fx
                NvsTimelineVideoFx fx = m_TimeLine.removeTimelineVideoFx(m_TimeLine.getFirstTimelineVideoFx());
                while (fx != null) {
                    fx = m_TimeLine.removeTimelineVideoFx(fx);
                }
                for (int i = 0; i < timelineFx.size(); i++) {
                    // Rebuilding from the list restores earlier spans that the removed one had
                    // cut; the same png rule picks Lut or package.
                    if (timelineFx.get(i).getName().endsWith("png")) {
                        NvsTimelineVideoFx lutFx = m_TimeLine.addBuiltinTimelineVideoFx(timelineFx.get(i).getInPoint(), timelineFx.get(i).getOutPoint() - timelineFx.get(i).getInPoint(), "Lut");
                        if (lutFx != null) {
                            lutFx.setStringVal("Data File Path", timelineFx.get(i).getName());
                            lutFx.setFilterIntensity(0.75f);
                        }
                    } else {
                        m_TimeLine.addPackagedTimelineVideoFx(timelineFx.get(i).getInPoint(), timelineFx.get(i).getOutPoint() - timelineFx.get(i).getInPoint(), timelineFx.get(i).getName());
                    }
                }
                //刷新最后一个矩形框
                filterView.removeRect();
                // When no rectangle is left, the delete button is deselected; startFilterFx
                // selects it again.
                if (filterView.getRectInfoList().size() == 0) {
                    m_delete_fx.setSelected(false);
                }
                // Seeking to the current position redraws the frame without the removed effect.
                m_streamingContext.seekTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine), 1, 6);
            }
        });

        //返回
        iv_add_filter_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                quit();
            }
        });

        //提交
        iv_add_filter_submit.setOnClickListener(new View.OnClickListener() {
            // Stores the filter spans, mode, relapse or slow second value and bar rectangles in
            // RecordUtil, which initOldData and quit read on later visits, then returns filterList
            // to the caller.
            @Override
            public void onClick(View v) {
                stopTimer();
                m_streamingContext.stop();
                RecordUtil.instance().setAddFilterTimelineFxList(timelineFx); //保存所有timeLineFx数据
                RecordUtil.instance().setAddFilterCurrentTimeFxMode(m_timeFxMode);
                if (m_timeFxMode == relapseMode) {
                    // The second value is stored only for relapse and slow modes, which are the
                    // only modes initOldData reads it for.
                    RecordUtil.instance().setAddFilterSecondValue(progressbarView.getSecondValue());
                }
                if (m_timeFxMode == slowMode) {
                    RecordUtil.instance().setAddFilterSecondValue(slowSeekView.getSecondValue());
                }

                RecordUtil.instance().setAddFilterRectInfoList(filterView.getRectInfoList());

                Intent intent = new Intent();
                intent.putIntegerArrayListExtra("filterList", filterList);
                // Result code 999 carries filterList under the same key that getDataFromIntent
                // reads.
                setResult(999, intent);
                finish();
            }
        });
    }

    /**
     * Indexes of the filter items applied, seeded from the intent. startFilterFx appends one index
     * per accepted press and delete removes the last one.
     */
    private ArrayList<Integer> filterList;

    /**
     * Mirrors each span around the base duration when switching into or out of reverse, then
     * replaces every timeline effect with the mirrored spans. On a 10000000 timeline, [2000000,
     * 5000000] becomes [5000000, 8000000]. It does nothing when neither mode is reverse.
     */
    public void reverseFx() {
        if (lastTimeFxMode != reverseMode && m_timeFxMode != reverseMode) return;
        for (TimeLineFxInfo info : timelineFx) {
            // The in point is saved first because the new in point is computed from the out point
            // and the new out point from the old in point.
            long InPoint = info.getInPoint();
            info.setInPoint(timeLineDurtion - info.getOutPoint());
            info.setOutPoint(timeLineDurtion - InPoint);
        }
        //重新加载
        NvsTimelineVideoFx fx = m_TimeLine.removeTimelineVideoFx(m_TimeLine.getFirstTimelineVideoFx());
        while (fx != null) {
            fx = m_TimeLine.removeTimelineVideoFx(fx);
        }
        for (int i = 0; i < timelineFx.size(); i++) {
            if (timelineFx.get(i).getName().endsWith("png")) {
                NvsTimelineVideoFx lutFx = m_TimeLine.addBuiltinTimelineVideoFx(timelineFx.get(i).getInPoint(), timelineFx.get(i).getOutPoint() - timelineFx.get(i).getInPoint(), "Lut");
                if (lutFx != null) {
                    lutFx.setStringVal("Data File Path", timelineFx.get(i).getName());
                    lutFx.setFilterIntensity(0.75f);
                }
            } else {
                m_TimeLine.addPackagedTimelineVideoFx(timelineFx.get(i).getInPoint(), timelineFx.get(i).getOutPoint() - timelineFx.get(i).getInPoint(), timelineFx.get(i).getName());
            }
        }
    }

    /**
     * Mirrors the caption snapshot with the same formula but leaves the timeline alone. The
     * mirrored times reach the timeline only through setCaption on the next unsetVideoTrack, so
     * this must be called before that rebuild.
     */
    private void reverseCap() {
        if (lastTimeFxMode != reverseMode && m_timeFxMode != reverseMode) return;
        for (SimpleCaptionBean simpleCaptionBean : captionList) {
            long inTime = simpleCaptionBean.getInTime();
            simpleCaptionBean.setInTime(timeLineDurtion - simpleCaptionBean.getOutTime());
            simpleCaptionBean.setOutTime(timeLineDurtion - inTime);
        }
    }

    /**
     * Rebuilds the track from m_clips, with each clip's speed and the shared trim. In reverse mode
     * it appends the clips last-to-first and sets each one to play backward. It then mutes the
     * track when music is present, rebuilds captions and clears every transition. Time effects are
     * applied afterwards on top of this plain track.
     */
    private void unsetVideoTrack() {
        m_videoTrack.removeAllClips();
        for (int i = 0; i < m_clips.size(); i++) {
            NvsVideoClip clip;
            if (m_timeFxMode == reverseMode) {
                // Reverse mode walks the paths from the end; with 3 clips, i = 0 appends path 2.
                clip = m_videoTrack.appendClip(m_clips.get(m_clips.size() - i - 1));
            } else {
                clip = m_videoTrack.appendClip(m_clips.get(i));
            }
            if (clip != null) {
                // The speed index mirrors the path index, so each clip keeps its own speed; with 3
                // clips in reverse, i = 0 uses m_speed[2].
                int speedIndex = m_timeFxMode == reverseMode ? m_clips.size() - i - 1 : i;
                if (m_speed.size() < speedIndex + 1 || m_speed.get(speedIndex) == null) {
                    clip.changeSpeed(1);
                } else {
                    clip.changeSpeed(m_speed.get(speedIndex));
                }
                // The shared trim from RecordUtil is applied to every clip, but only when its out
                // point is at least 3000000.
                long in = RecordUtil.instance().getLocoalClipInpoint();
                long out = RecordUtil.instance().getLocoalClipOutpoint();
                if (out >= 3000000) {
                    clip.changeTrimInPoint(in, true);
                    clip.changeTrimOutPoint(out, true);
                }

                if (m_timeFxMode == reverseMode) {
                    if (!clip.getPlayInReverse())    //如果原来不是倒序
                        clip.setPlayInReverse(true);
                }
            }
        }
        // When the project has music, the track's own audio is set to zero gain.
        if (isHasMusic) {
            m_videoTrack.setVolumeGain(0f, 0f);
        }
        // Captions are rebuilt from captionList, which holds mirrored times if reverseCap ran
        // before.
        setCaption();
        // Every clip boundary gets a null builtin transition.
        for (int i = 0; i < m_videoTrack.getClipCount(); i++) {
            m_videoTrack.setBuiltinTransition(i, null);
        }
    }

    private void setCaption() {
        // The captions stay on the timeline when its track is rebuilt, so the old ones go first.
        NvsTimelineCaption old = m_TimeLine.getFirstCaption();
        while (old != null) {
            old = m_TimeLine.removeCaption(old);
        }
        for (SimpleCaptionBean simpleCaptionBean : captionList) {
            NvsTimelineCaption caption = m_TimeLine.addCaption(simpleCaptionBean.getCapText(), simpleCaptionBean.getInTime(), simpleCaptionBean.getOutTime() - simpleCaptionBean.getInTime(), null);
            caption.translateCaption(simpleCaptionBean.getTransCaption());
            caption.setScaleX(simpleCaptionBean.getScaleX());
            caption.setScaleY(simpleCaptionBean.getScaleY());
            caption.setText(simpleCaptionBean.getCapText());
            caption.applyCaptionStyle(simpleCaptionBean.getStyle());
        }
    }

    /**
     * Cuts the new span [in, out] out of the recorded spans, then adds every recorded span to the
     * timeline next to the new effect that startFilterFx placed. Example: one span A [0, 10000000]
     * and a new span [2000000, 5000000] leave A [0, 2000000] plus a copy [5000000, 10000000]. The
     * caller appends the new span afterwards.
     */
    private void updateFxList(long in, long out) {
        int mStartPos = 0, mEndPos = 9999;
        boolean IsFirstOut = false, IsLastIn = false;
        if (timelineFx.size() != 0) {
            for (int i = 0; i < timelineFx.size(); i++) {
                // Keeps the last span whose range contains in; mStartPos stays 0 when none does,
                // and IsLastIn tells the two cases apart.
                if (timelineFx.get(i).getInPoint() <= in && timelineFx.get(i).getOutPoint() >= in) {
                    mStartPos = i;
                    IsLastIn = true;
                }
            }
        }

        if (timelineFx.size() != 0) {
            for (int i = 0; i < timelineFx.size(); i++) {
                // Keeps the last span whose range contains out; 9999 marks that none does.
                if (timelineFx.get(i).getInPoint() <= out && timelineFx.get(i).getOutPoint() >= out) {
                    mEndPos = i;
                    IsFirstOut = true;
                }
            }
        }

        if (timelineFx.size() != 0) {
            // When both ends fall inside one span, that span is split in two: the left part ends
            // at in, and a copy inserted after it starts at out and keeps the old end.
            if (mStartPos == mEndPos) //只插入一段的情况
            {
                TimeLineFxInfo timeLineFxInfo = new TimeLineFxInfo(timelineFx.get(mStartPos).getName(), timelineFx.get(mEndPos).getInPoint(), timelineFx.get(mEndPos).getOutPoint());
                timelineFx.get(mStartPos).setOutPoint(in);
                timelineFx.add(mStartPos + 1, timeLineFxInfo);
                timelineFx.get(mStartPos + 1).setInPoint(out);
                timelineFx.get(mStartPos + 1).setOutPoint(timeLineFxInfo.getOutPoint());
            } else if (IsLastIn && IsFirstOut) {
                // When the ends fall in different spans, the first is trimmed to end at in and the
                // second to start at out.
                timelineFx.get(mStartPos).setOutPoint(in);
                timelineFx.get(mEndPos).setInPoint(out);
            }
        }

        // Clears part of the run of spans lying between the two partly covered spans.
        if (mStartPos + 1 < mEndPos && mEndPos != 9999 && IsLastIn) {
            timelineFx.subList(mStartPos + 1, mEndPos - 1).clear();
        }

        // Removes any span wholly inside [in, out]; i is stepped back after each removal so the
        // next entry is not skipped.
        for (int i = 0; i < timelineFx.size(); i++) {
            if (in <= timelineFx.get(i).getInPoint() && out >= timelineFx.get(i).getOutPoint()) {
                timelineFx.remove(i);
                i--;
            }
        }

        // Adds each remaining span as a timeline effect. The png rule picks a builtin Lut at 0.75
        // or a package effect.
        for (int i = 0; i < timelineFx.size(); i++) {
            String name = timelineFx.get(i).getName();
            if (timelineFx.get(i).getName().endsWith("png")) {
                NvsTimelineVideoFx fx = m_TimeLine.addBuiltinTimelineVideoFx(timelineFx.get(i).getInPoint(), timelineFx.get(i).getOutPoint() - timelineFx.get(i).getInPoint(), "Lut");
                if (fx != null) {
                    fx.setStringVal("Data File Path", timelineFx.get(i).getName());
                    fx.setFilterIntensity(0.75f);
                }
            } else {
                m_TimeLine.addPackagedTimelineVideoFx(timelineFx.get(i).getInPoint(), timelineFx.get(i).getOutPoint() - timelineFx.get(i).getInPoint(), timelineFx.get(i).getName());
            }
        }
    }

    /**
     * Splits the track at slowOutTime and at slowOutTime + SLOW_TIME, then lowers the speed of the
     * clip between the two splits. deleteMoreTime then brings the timeline back to the base
     * length, and a seek follows the shifted content.
     */
    private void slowVideo() {
        // Keeps the slowed segment inside the timeline: on 10000000, a value of 9500000 is clamped
        // to 8999900.
        if (slowOutTime > timeLineDurtion - SLOW_TIME) {
            slowOutTime = timeLineDurtion - 1000000 - 100;
        }
        secondTime = slowOutTime;
        //截视频 分三段 中间那段慢速

        int endTime = (int) slowOutTime + SLOW_TIME;
        // If the split fails, the method stops before changing any speed.
        boolean b = m_videoTrack.splitClip(m_videoTrack.getClipByTimelinePosition((int) slowOutTime).getIndex(), (long) slowOutTime);
        if (!b) return;
        if (endTime > m_TimeLine.getDuration()) {
            endTime = (int) m_TimeLine.getDuration() - 100;
        }
        // endTime is capped just below the current duration, and the second split creates the
        // right edge of the segment.
        b = m_videoTrack.splitClip(m_videoTrack.getClipByTimelinePosition(endTime).getIndex(), endTime);
        if (!b) return;

        //修改原始资源的播放速度
        int i = m_videoTrack.getClipByTimelinePosition(endTime).getIndex();
        NvsVideoClip newClip = m_videoTrack.getClipByIndex(i - 1);
        long inPoint = newClip.getTrimIn();
        long outPoint = newClip.getTrimOut();
        // The segment's speed drops by 0.5; from 1 to 0.5 its 1000000 span lasts 2000000 on the
        // timeline.
        newClip.changeSpeed(newClip.getSpeed() - 0.5);

        // The slowed segment is muted.
        newClip.setVolumeGain(0f, 0f);

        m_streamingContext.seekTimeline(m_TimeLine, (long) slowOutTime, 1, 0);
        // Must follow the speed change, because the trimmed length depends on the new duration and
        // on secondTime.
        deleteMoreTime();
        //刚开始处理时间特效，会有一点点延时
        if (secondTime > timeLineDurtion / 2) {
            // When the front was trimmed, the content moved earlier by the extra length (1000000
            // at speed 1), so the seek steps back by that amount; otherwise it reseeks in place.
            Log.e(TAG, "m_streamingContext.getTimelineCurrentPosition(m_TimeLine):" + m_streamingContext.getTimelineCurrentPosition(m_TimeLine));
            m_streamingContext.seekTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine) - 1000000, 1, 0);
        } else {
            m_streamingContext.seekTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine), 1, 0);
        }
    }

    /**
     * Splits out a RELAPSE_TIME segment at outTime, inserts RELAPSE_COUNT copies after it so it
     * plays three times in a row, then trims back to the base length with deleteMoreTime.
     */
    private void relapseVideo() {
        if (outTime > timeLineDurtion - RELAPSE_TIME) {     //禁止超出范围
            // On 10000000, an outTime of 9800000 is clamped to 9499900, so endTime is 9999900.
            outTime = timeLineDurtion - RELAPSE_TIME - 100;
        }
        secondTime = outTime;
        //分割点的处理
        int endTime = (int) outTime + RELAPSE_TIME;
        // If the split fails, the method stops with nothing inserted.
        boolean b = m_videoTrack.splitClip(m_videoTrack.getClipByTimelinePosition((int) outTime).getIndex(), (long) outTime);
        if (!b) return;
        if (endTime > m_TimeLine.getDuration()) {
            endTime = (int) m_TimeLine.getDuration() - 100;
        }
        b = m_videoTrack.splitClip(m_videoTrack.getClipByTimelinePosition(endTime).getIndex(), endTime);
        if (!b) return;

        m_streamingContext.seekTimeline(m_TimeLine, (long) outTime, 1, 0);

        //中间的处理
        int i = m_videoTrack.getClipByTimelinePosition(endTime).getIndex();
        NvsVideoClip newClip = m_videoTrack.getClipByIndex(i - 1);    //获得中间的一段
        long inPoint = newClip.getTrimIn();
        long outPoint = newClip.getTrimOut();
        // Both copies are inserted at index i with the same file, trim and speed, so each adds
        // 500000 and the timeline grows by 1000000.
        for (int j = 0; j < RELAPSE_COUNT; j++) {
            NvsVideoClip clip = m_videoTrack.insertClip(newClip.getFilePath(), inPoint, outPoint, i);
            clip.changeSpeed(newClip.getSpeed());
        }
        // Trims the added 1000000; with a segment past the midpoint it comes off the front.
        deleteMoreTime();
        //刚开始处理时间特效，会有一点点延时
        if (secondTime > timeLineDurtion / 2) {
            // The front trim shifts content 1000000 earlier, so the seek steps back by that much.
            m_streamingContext.seekTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine) - 1000000, 1, 0);
        } else {
            m_streamingContext.seekTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine), 1, 0);
        }
    }

    /**
     * Cuts the timeline back to the base length, on the side away from the effect. With a base of
     * 10000000 and a grown 11000000, a secondTime past 5000000 removes 0–1000000; otherwise it
     * removes 10000000–11000000.
     */
    private void deleteMoreTime() {
        //删除多余的长度
        if (m_TimeLine.getDuration() > timeLineDurtion) {
            if (secondTime > timeLineDurtion / 2) {
                m_videoTrack.removeRange(0, (m_TimeLine.getDuration() - timeLineDurtion), false);
            } else {
                m_videoTrack.removeRange(timeLineDurtion, m_TimeLine.getDuration(), false);
            }
        }

        //更新转场
        for (int i = 0; i < m_videoTrack.getClipCount(); i++) {
            // Splits and inserts add clip boundaries, and each one is given a null builtin
            // transition.
            m_videoTrack.setBuiltinTransition(i, null);
        }
    }

    /**
     * Stops polling if the engine is at state 3, then seeks to 0.
     */
    private void seekTimeline() {
        if (getCurrentEngineState() == 3) {
            stopTimer();
        }
        m_streamingContext.seekTimeline(m_TimeLine, 0, 1, 6);
    }

    /**
     * Recreated by every startTimer call; a cancelled Timer or TimerTask cannot be scheduled
     * again.
     */
    private Timer m_timer;
    private TimerTask m_timerTask;

    /**
     * Returns at zero duration, which the percent math below would divide by.
     */
    private void startTimer() {
        if (m_TimeLine.getDuration() == 0) {
            return;
        }
        stopTimer();
        if (m_timer == null) {
            m_timer = new Timer();
        }
        if (m_timerTask == null) {
            // Each tick moves to the main thread through Rx, reads the playhead and stores it as a
            // whole percent; 2500000 of 10000000 gives 25. mHandler then applies it to the bars.
            m_timerTask = new TimerTask() {
                @Override
                public void run() {
                    Observable.just(1)
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(bindToLifecycle())
                            .subscribe(new Consumer<Integer>() {
                                @Override
                                public void accept(Integer integer) throws Exception {
                                    if (m_streamingContext == null || m_TimeLine.getDuration() == 0) {
                                        return;
                                    } else {
                                        m_progress = (int) (m_streamingContext.getTimelineCurrentPosition(m_TimeLine) * 100
                                                / m_TimeLine.getDuration());
                                        mHandler.sendEmptyMessage(0);
                                    }
                                }
                            });
                }
            };
        }
        if (m_timer != null && m_timerTask != null)
            m_timer.schedule(m_timerTask, 0, 100);
    }

    /**
     * Cancels and drops both objects so that the next startTimer builds new ones.
     */
    private void stopTimer() {
        if (m_timer != null) {
            m_timer.cancel();
            m_timer = null;
        }
        if (m_timerTask != null) {
            m_timerTask.cancel();
            m_timerTask = null;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.i(TAG, "m_progress:" + m_progress);
                    if (m_timeFxMode == relapseMode) {
                        progressbarView.setFirstValue(m_progress, true);
                    }
                    if (m_timeFxMode == slowMode) {
                        slowSeekView.setFirstValue(m_progress, true);
                    }
                    if (m_timeFxMode == noneTimeMode) {
                        progressbarView.setFirstValue(m_progress, true);
                    }
                    if (m_timeFxMode == reverseMode) {
                        progressbarView.setFirstValue(100 - m_progress, true);
                    }
                    if (!isCurrentTimelineFxMode && m_timeFxMode == reverseMode) {
                        filterView.setFirstValue(100 - m_progress, true);
                    } else if (!isCurrentTimelineFxMode) {
                        filterView.setFirstValue(m_progress, true);
                    }
                    break;
            }
        }
    };

    @Override
    public void onStreamingEngineStateChanged(int state) {
    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline timeline) {
    }

    /**
     * Engine state as reported by the streaming context; the callers compare it with 3.
     */
    private int getCurrentEngineState() {

        return m_streamingContext.getStreamingEngineState();
    }

    @Override
    public void onPlaybackTimelinePosition(NvsTimeline timeline, long timestamp) {
    }

    private void addFxInClip() {
        for (int i = 0; i < m_clips.size(); i++) {
            NvsVideoClip clip = m_videoTrack.getClipByIndex(i);
            if (clip == null) {
                return;
            }

            if (m_beauty.get(i)) {
                NvsVideoFx nvsVideoFx = clip.appendBeautyFx();
                nvsVideoFx.setFloatVal("Strength", m_strengthValue.get(i));
                nvsVideoFx.setFloatVal("Whitening", m_whiteningValue.get(i));
            }
            clip.appendBuiltinFx(m_filterName.get(i));
        }
        m_streamingContext.seekTimeline(m_TimeLine, 0, 1, 0);

    }

    private boolean isHasMusic;
    private ArrayList<String> m_filterName;
    private ArrayList<Boolean> m_beauty;
    private ArrayList<Double> m_strengthValue;
    private ArrayList<Double> m_whiteningValue;

    /**
     * Reads the clip paths, the music flag and the filter index list; filterList defaults to empty
     * so add and remove never see null.
     */
    private void getDataFromIntent() {
        Intent intent = getIntent();
        m_clips = intent.getStringArrayListExtra("clipsPath");

        isHasMusic = intent.getBooleanExtra("isHasMusic", false);
        filterList = intent.getIntegerArrayListExtra("filterList");
        if (filterList == null) {
            filterList = new ArrayList<>();
        }
    }

    /**
     * Binds views, builds both item lists and makes the preview a play/stop toggle.
     */
    private void initUI() {
        m_liveWindow = (NvsLiveWindow) findViewById(R.id.live_window);
        m_filter_fx = (LinearLayout) findViewById(R.id.filter_fx);
        m_timeline_fx = (LinearLayout) findViewById(R.id.timeline_fx);
        m_time_fx = (RelativeLayout) findViewById(R.id.time_fx);
        m_range_bar = (LinearLayout) findViewById(R.id.range_bar);
        m_replay_image = (ImageView) findViewById(R.id.replay_image);
        m_package_fx = (RelativeLayout) findViewById(R.id.package_fx);
        m_play_image = (ImageView) findViewById(R.id.play_image);
        m_delete_fx = (ImageView) findViewById(R.id.delete_fx);
        tv_effects_filter = (TextView) findViewById(R.id.tv_effects_filter);
        view_effects_filter_select = findViewById(R.id.view_effects_filter_select);
        tv_effects_time = (TextView) findViewById(R.id.tv_effects_time);
        view_effects_time_select = findViewById(R.id.view_effects_time_select);
        iv_add_filter_back = (ImageView) findViewById(R.id.iv_add_filter_back);
        iv_add_filter_submit = (ImageView) findViewById(R.id.iv_add_filter_submit);
        ivIsTimeFilterNew = findViewById(R.id.iv_isnew);
        // The new-feature badge shows until the time panel is opened once.
        if(SPUtil.getInstance(this).getBoolean("is_time_filternew", true)){
            ivIsTimeFilterNew.setVisibility(View.VISIBLE);
        }else{
            ivIsTimeFilterNew.setVisibility(View.GONE);
        }
        m_play_image.setVisibility(View.VISIBLE);
        m_sequence_view_linear_layout = (LinearLayout) findViewById(R.id.sequence_view_linear_layout);

        final RelativeLayout rl_fx_play_view = (RelativeLayout) findViewById(R.id.rl_fx_play_view);
        // post runs after layout, when the height is known; the width is set to height × 540 /
        // 960, so 1280 gives 720.
        rl_fx_play_view.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rl_fx_play_view.getLayoutParams();
                params.height = rl_fx_play_view.getHeight();
                params.width = params.height * 540 / 960;
                rl_fx_play_view.setLayoutParams(params);
            }
        });

        // Both lists are built here, before initOldData selects an item in the time effect
        // adapter.
        initTimeLineFxRecyclerView();
        initPackageFxRecyclerView();

        m_liveWindow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the preview behaves like the play button.
                m_play_image.performClick();
            }
        });
    }

    private String formatTimeStrWithUs(int us) {
        int second = us / 1000000;
        int hh = second / 3600;
        int mm = second % 3600 / 60;
        int ss = second % 60;
        String strTemp = null;
        if (hh > 0) {
            strTemp = String.format("%02d:%02d:%02d", hh, mm, ss);
        } else {
            strTemp = String.format("%02d:%02d", mm, ss);
        }
        return strTemp;
    }

    /**
     * Binds the timeline to the preview window, registers this class for engine and playback
     * callbacks, and shows frame 0.
     */
    private void initTimeline() {

        m_liveWindow.setFillMode(1);
        m_streamingContext.connectTimelineWithLiveWindow(m_TimeLine, m_liveWindow);
        m_streamingContext.setStreamingEngineCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.setPlaybackCallback2(this);
        m_streamingContext.seekTimeline(m_TimeLine, 0, 1, 0);
    }

    /**
     * 初始化底部时间轴
     *
     * @param m_clips
     */
    private void initSequenceView(List<String> m_clips) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        for (int i = 0; i < m_clips.size(); i++) {
            final NvsClip clip = m_videoTrack.getClipByIndex(i);
            if (clip == null) {
                continue;
            }
            NvsThumbnailSequenceView thumbnailSequenceView = new NvsThumbnailSequenceView(this);
            thumbnailSequenceView.setThumbnailAspectRatio(9 / 16f);
            thumbnailSequenceView.setThumbnailImageFillMode(1);
            thumbnailSequenceView.setMediaFilePath(m_clips.get(i));
            long in = RecordUtil.instance().getLocoalClipInpoint();
            long out = RecordUtil.instance().getLocoalClipOutpoint();
            // Strips use the shared trim only when its out point exceeds 3000000; otherwise they
            // use the clip's own points.
            if (out <= 3000000) {
                in = clip.getInPoint();
                out = clip.getOutPoint();
            }
            thumbnailSequenceView.setStartTime(in);
            thumbnailSequenceView.setDuration(out - in);

            //设置View宽度
            int width = screenWidth / m_clips.size();

            // Width is the screen width divided by the clip count; 1080 pixels over 3 clips gives
            // 360.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
            m_sequence_view_linear_layout.addView(thumbnailSequenceView, layoutParams);
        }
    }

    /**
     * 当播放工程结束的时候会回调该函数，并传出时间线
     *
     * @param nvsTimeline
     */
    @Override
    public void onPlaybackEOF(NvsTimeline nvsTimeline) {
        // Marks the end: progress 100, thumbs at the end and polling stopped. Unless a filter is
        // being held, it then clicks replay, which starts playback again from 0.
        m_play_image.setVisibility(View.GONE);
        m_replay_image.setVisibility(View.VISIBLE);
        m_progress = 100;
        mHandler.sendEmptyMessage(0);
        if (!isCurrentTimelineFxMode) {
            filterView.setFirstValue(100, true);
        } else {
            progressbarView.setFirstValue(100, true);
            slowSeekView.setFirstValue(100, true);
        }
        m_streamingContext.seekTimeline(m_TimeLine, m_TimeLine.getDuration(), 1, 0);
        stopTimer();
        if (!m_is_down) {
            m_replay_image.performClick();
        }
    }

    @Override
    public void onPlaybackStopped(NvsTimeline nvsTimeline) {
    }

    @Override
    public void onPlaybackPreloadingCompletion(NvsTimeline nvsTimeline) {
    }

    /**
     * Thumbnails of the 31 filter items; position i here matches textArr[i] and
     * m_filter_fx_ids[i].
     */
    private int[] resId = {
            R.drawable.filter_11,
            R.drawable.filter_12,
            R.drawable.filter_14,
            R.drawable.filter_15,
            R.drawable.filter_16,
            R.drawable.lookup_core,
            R.drawable.lookup_cloudy,
            R.drawable.lookup_eden,
            R.drawable.lookup_mood,
            R.drawable.lookup_youth,
            R.drawable.lookup_polaroid,
            R.drawable.lookup_punk,
            R.drawable.lookup_wind,
            R.drawable.lookup_cute,
            R.drawable.lookup_cool,
            R.drawable.lookup_clear,
            R.drawable.lookup_beach,
            R.drawable.lookup_film,
            R.drawable.lookup_bombay,
            R.drawable.lookup_peach,
            R.drawable.lookup_south_europe,
            R.drawable.lookup_lollipop,
            R.drawable.lookup_chungking_express,
            R.drawable.lookup_first_snow,
            R.drawable.lookup_childhood,
            R.drawable.lookup_fade,
            R.drawable.lookup_afternoon,
            R.drawable.lookup_spring,
            R.drawable.lookup_pure,
            R.drawable.lookup_tokyo,
            R.drawable.lookup_black,
    };

    /**
     * Labels for the filter items, in the same order as resId.
     */
    private int[] textArr = {
            R.string.filter_27, R.string.filter_28, R.string.filter_29, R.string.filter_30, R.string.filter_31, R.string.filter_1, R.string.filter_2, R.string.filter_3,
            R.string.filter_4, R.string.filter_5, R.string.filter_6, R.string.filter_7, R.string.filter_8, R.string.filter_9, R.string.filter_10,
            R.string.filter_11, R.string.filter_12, R.string.filter_13, R.string.filter_14, R.string.filter_15, R.string.filter_16, R.string.filter_17,
            R.string.filter_18, R.string.filter_19, R.string.filter_20, R.string.filter_21, R.string.filter_22, R.string.filter_23, R.string.filter_24,
            R.string.filter_25, R.string.filter_26
    };

    /**
     * The first five builders start empty and are filled with package ids by installAssetPackage;
     * the rest are LUT image paths. startFilterFx chooses Lut or package effect by whether the
     * text ends in png.
     */
    private StringBuilder[] m_filter_fx_ids = {new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder("assets:/filter/lookup_core.png"),
            new StringBuilder("assets:/filter/lookup_cloudy.png"),
            new StringBuilder("assets:/filter/lookup_eden.png"),
            new StringBuilder("assets:/filter/lookup_mood.png"),
            new StringBuilder("assets:/filter/lookup_youth.png"),
            new StringBuilder("assets:/filter/lookup_polaroid.png"),
            new StringBuilder("assets:/filter/lookup_punk.png"),
            new StringBuilder("assets:/filter/lookup_wind.png"),
            new StringBuilder("assets:/filter/lookup_cute.png"),
            new StringBuilder("assets:/filter/lookup_cool.png"),
            new StringBuilder("assets:/filter/lookup_clear.png"),
            new StringBuilder("assets:/filter/lookup_beach.png"),
            new StringBuilder("assets:/filter/lookup_film.png"),
            new StringBuilder("assets:/filter/lookup_bombay.png"),
            new StringBuilder("assets:/filter/lookup_peach.png"),
            new StringBuilder("assets:/filter/lookup_south_europe.png"),
            new StringBuilder("assets:/filter/lookup_lollipop.png"),
            new StringBuilder("assets:/filter/lookup_chungking_express.png"),
            new StringBuilder("assets:/filter/lookup_first_snow.png"),
            new StringBuilder("assets:/filter/lookup_childhood.png"),
            new StringBuilder("assets:/filter/lookup_fade.png"),
            new StringBuilder("assets:/filter/lookup_afternoon.png"),
            new StringBuilder("assets:/filter/lookup_spring.png"),
            new StringBuilder("assets:/filter/lookup_pure.png"),
            new StringBuilder("assets:/filter/lookup_tokyo.png"),
            new StringBuilder("assets:/filter/lookup_black.png")
    };

    /**
     * Package files installed at startup, parallel by index to licPath and the first five entries
     * of m_filter_fx_ids.
     */
    private String[] m_filter_fx_package_path = {
            "assets:/1CEE3777-A813-4378-AD52-7B264BD0CC4D.2.videofx",//柔焦
            "assets:/6B7BE12C-9FA1-4ED0-8E81-E107632FFBC8.1.videofx",//灵魂出窍
            "assets:/C02204D0-F3C3-495E-B65C-9F2C79E68573.3.videofx", //彩色负片
            "assets:/A8A4344D-45DA-460F-A18F-C0E2355FE864.2.videofx", //鬼片
            "assets:/C6273A8F-C899-4765-8BFC-E683EE37AA84.1.videofx"   //暗黑
    };

    private String[] licPath = {
            "assets:/1CEE3777-A813-4378-AD52-7B264BD0CC4D.lic",
            "assets:/6B7BE12C-9FA1-4ED0-8E81-E107632FFBC8.lic",
            "assets:/C02204D0-F3C3-495E-B65C-9F2C79E68573.lic",
            "assets:/A8A4344D-45DA-460F-A18F-C0E2355FE864.lic",
            "assets:/C6273A8F-C899-4765-8BFC-E683EE37AA84.lic"
    };

    /**
     * Index of the filter item under the finger at ACTION_DOWN, reused when the gesture ends.
     */
    private int downPos;

    /**
     * Starts a held filter. The press is refused when the bar reports false from isApplay.
     * Otherwise it records the index, marks the bar's start edge, replaces all timeline effects
     * with one new effect from the playhead, and plays while the finger stays down.
     */
    private void startFilterFx(StringBuilder fxId, int index) {
        m_is_applay = filterView.isApplay();
        if (!m_is_applay) return; //如果选中已经存在的滤镜

        filterList.add(index);
        filterView.setActionMode(0);
        // The bar runs backward in reverse mode, so the press sets the right edge instead of the
        // left.
        if (m_timeFxMode == reverseMode) {
            filterView.setRightValue(filterView.getFirstValue());
        } else
            filterView.setLeftValue(filterView.getFirstValue());
        filterView.setcolorMode(1);
        filterView.setAutoAdjust(true); //自动调节超出边界
        m_delete_fx.setSelected(true);         //设置清除按钮可按
        m_play_image.setVisibility(View.GONE);

        NvsTimelineVideoFx fx;
        //在此处将特效插入到完整的预览播放时间轴上
        for (int i = 0; i < timelineFx.size(); i++) {

        }
        // Clears every timeline effect so only the new one runs during the press; updateFxList
        // adds the older spans back on release.
        NvsTimelineVideoFx fx1 = m_TimeLine.removeTimelineVideoFx(m_TimeLine.getFirstTimelineVideoFx());
        while (fx1 != null) {
            fx1 = m_TimeLine.removeTimelineVideoFx(fx1);
        }

        if (fxId.toString().endsWith("png")) {
            // The effect starts at the playhead with the full duration as length, and endFilterFx
            // cuts it at the release point.
            fx = m_TimeLine.addBuiltinTimelineVideoFx(m_streamingContext.getTimelineCurrentPosition(m_TimeLine), m_TimeLine.getDuration(), "Lut");
            fx.setStringVal("Data File Path", fxId.toString());
            fx.setFilterIntensity(0.75f);
        } else {
            fx = m_TimeLine.addPackagedTimelineVideoFx(m_streamingContext.getTimelineCurrentPosition(m_TimeLine), m_TimeLine.getDuration(), fxId.toString());
        }


        // The span start later passed to updateFxList.
        m_in_time_point = m_streamingContext.getTimelineCurrentPosition(m_TimeLine);
        if (fx == null) {
            return;
        }
        fx.changeInPoint((long) m_in_time_point);

        m_time_line_videofx_map.put(index, fx); //保存整体时间线上的fx 在up事件中调整
        startTimer();
        m_streamingContext.playbackTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine), -1, 1, true, 0);
        // Marks the press as active for endFilterFx and onPlaybackEOF.
        m_is_down = true;
        filterView.downEvent(filterView.getFirstValue());
    }

    private Map<Integer, NvsTimelineVideoFx> m_time_line_videofx_map = new HashMap<>();

    /**
     * Ends a held filter: it closes the bar rectangle, cuts the effect at the playhead and records
     * the span.
     */
    private void endFilterFx(StringBuilder fxId, int index) {
        // Other controls are enabled again before the early returns, so a refused press does not
        // leave them disabled.
        setOtherViewEnabled(true);
        if (!m_is_applay) return;
        if (!m_is_down) return;

        filterView.setActionMode(1);
        if (m_replay_image.getVisibility() == View.VISIBLE) {
            m_play_image.setVisibility(View.GONE);
        } else {
            m_play_image.setVisibility(View.VISIBLE);
        }
        // In reverse mode the release closes the left edge, mirroring startFilterFx.
        if (m_timeFxMode == reverseMode) {
            filterView.setLeftValue(filterView.getFirstValue());
        } else
            filterView.setRightValue(filterView.getFirstValue());

        stopTimer();

        NvsTimelineVideoFx fx = m_time_line_videofx_map.get(index);
        if (fx == null) return;

        long timelineCurrentPosition;
        // If the release point is no longer a valid spot, the effect is extended to the end of the
        // timeline, also in reverse mode, where timeline time still runs forward.
        if (filterView.isApplay()) {
            timelineCurrentPosition = m_streamingContext.getTimelineCurrentPosition(m_TimeLine);
        } else {
            //是过度的上滑状态
            timelineCurrentPosition = m_TimeLine.getDuration();
        }



        // Release at 6000000 after a press at 2000000 gives the effect the span [2000000,
        // 6000000].
        fx.changeOutPoint(timelineCurrentPosition);
        // Called before the new span is appended, so its cut and removal loops act only on the
        // earlier spans.
        updateFxList((long) m_in_time_point, timelineCurrentPosition);

        // The span is read back from the effect itself, with the in point set by changeInPoint at
        // press time.
        TimeLineFxInfo timeLineFxInfo = new TimeLineFxInfo(fxId.toString(), fx.getInPoint(), fx.getOutPoint()); //记录每次特效
        timelineFx.add(timeLineFxInfo);

        for (int i = 0; i < timelineFx.size(); i++) {

        }

        m_streamingContext.seekTimeline(m_TimeLine, m_streamingContext.getTimelineCurrentPosition(m_TimeLine), 1, 0);
        m_is_down = false;
        filterView.upEvent(filterView.getFirstValue());
    }


    /**
     * Builds the horizontal filter list. A long press starts an effect, and the touch listener
     * ends it on up, on cancel, or when the finger leaves the items.
     */
    private void initPackageFxRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.package_fx_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        PackageFxRecyclerViewAdapter packageFxRecyclerViewAdapter = new PackageFxRecyclerViewAdapter(getFilterFxData(), this);
        recyclerView.setAdapter(packageFxRecyclerViewAdapter);

        packageFxRecyclerViewAdapter.setOnItemLongPressListener(new PackageFxRecyclerViewAdapter.OnItemLongPressListener() {
            @Override
            public void onItemLongPress(View v, int position) {
                filterView.setIsReverse(m_timeFxMode == reverseMode);
                startFilterFx(m_filter_fx_ids[position], position);
                setOtherViewEnabled(false);
            }
        });

        // Every branch returns false, so the list and its items still receive every event; the
        // listener only observes them.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        View childViewUnder = rv.findChildViewUnder(e.getX(), e.getY());
                        if (childViewUnder == null) return false;
                        // The item's tag is read as its index into the filter arrays.
                        downPos = (int) childViewUnder.getTag();
                        break;
                    case MotionEvent.ACTION_UP:
                        // Repeated end calls in one gesture do nothing after the first, because
                        // endFilterFx clears m_is_down.
                        endFilterFx(m_filter_fx_ids[downPos], downPos);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        endFilterFx(m_filter_fx_ids[downPos], downPos);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        View childViewUnder1 = rv.findChildViewUnder(e.getX(), e.getY());
                        if (childViewUnder1 == null) {
                            endFilterFx(m_filter_fx_ids[downPos], downPos);
                            return false;
                        }
                        // A finger moved above the item's top padding also ends the effect.
                        if (e.getY() <= childViewUnder1.getPaddingTop()) {
                            endFilterFx(m_filter_fx_ids[downPos], downPos);
                            return false;
                        }
                        break;
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {

            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    /**
     * Turns the preview, back, submit, both panel tabs and delete on or off together while a
     * filter is held.
     */
    private void setOtherViewEnabled(boolean isEnable) {
        m_liveWindow.setClickable(isEnable);
        m_liveWindow.setEnabled(isEnable);
        iv_add_filter_back.setClickable(isEnable);
        iv_add_filter_back.setEnabled(isEnable);
        iv_add_filter_submit.setClickable(isEnable);
        iv_add_filter_submit.setEnabled(isEnable);
        m_time_fx.setClickable(isEnable);
        m_time_fx.setEnabled(isEnable);
        m_filter_fx.setClickable(isEnable);
        m_filter_fx.setEnabled(isEnable);
        m_delete_fx.setClickable(isEnable);
        m_delete_fx.setEnabled(isEnable);
    }

    private FilterRecyclerViewAdapter time_line_fx_apapter;

    /**
     * Builds the horizontal list of the four time effects with 15 dp on each side of every item.
     */
    private void initTimeLineFxRecyclerView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.time_fx_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        time_line_fx_apapter = new FilterRecyclerViewAdapter(getTimeLineFxData(), this);
        recyclerView.setAdapter(time_line_fx_apapter);
        recyclerView.addItemDecoration(new SpaceItemDecoration(dip2px(getApplicationContext(), 15)));
        time_line_fx_apapter.setOnItemClickListener(new FilterRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping the active mode does nothing.
                if (position == m_timeFxMode) return; //不刷新
                //处理原始数据
                lastTimeFxMode = m_timeFxMode;

                // lastTimeFxMode is saved before the mode changes so reverseFx and reverseCap know
                // whether reverse is being entered or left.
                switch (position) {
                    case noneTimeMode:
                        m_timeFxMode = noneTimeMode;
                        m_play_image.setVisibility(View.GONE);
                        m_replay_image.setVisibility(View.GONE);
                        progressbarView.setVisibility(View.VISIBLE);
                        slowSeekView.setVisibility(View.GONE);
                        progressbarView.exchangeProgressBar(false);
                        seekTimeline();
                        reverseFx();                     //顺序影响其他时间特效的处理过程
                        reverseCap();
                        unsetVideoTrack();
                        startTimer();

                        m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, 1, true, 0);
                        break;
                    case relapseMode:
                        m_timeFxMode = relapseMode;
                        m_play_image.setVisibility(View.GONE);
                        m_replay_image.setVisibility(View.GONE);
                        progressbarView.setVisibility(View.VISIBLE);
                        slowSeekView.setVisibility(View.GONE);
                        progressbarView.exchangeProgressBar(true);
                        //特殊处理
                        if (m_TimeLine.getDuration() != 0) {
                            // Playhead percent before the reset; 3000000 of 10000000 gives 30.
                            m_progress = (int) (m_streamingContext.getTimelineCurrentPosition(m_TimeLine) * 100 / m_TimeLine.getDuration());
                        }
                        seekTimeline();
                        reverseFx();
                        reverseCap();
                        unsetVideoTrack();
                        // The relapse is applied to the track that unsetVideoTrack just rebuilt.
                        relapseVideo();
                        setVolumn();
                        startTimer();
                        m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, 1, true, 0);
                        break;
                    case slowMode:
                        m_timeFxMode = slowMode;
                        progressbarView.setVisibility(View.GONE);
                        m_replay_image.setVisibility(View.GONE);
                        slowSeekView.setVisibility(View.VISIBLE);
                        m_play_image.setVisibility(View.GONE);
                        if (m_TimeLine.getDuration() != 0) {
                            m_progress = (int) (m_streamingContext.getTimelineCurrentPosition(m_TimeLine) * 100 / m_TimeLine.getDuration());
                        }
                        seekTimeline();
                        reverseCap();
                        reverseFx();
                        unsetVideoTrack();
                        // The slow segment is applied at slowOutTime on the freshly rebuilt track.
                        slowVideo();
                        setVolumn();
                        startTimer();
                        m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, 1, true, 0);
                        break;
                    case reverseMode:
                        m_timeFxMode = reverseMode;
                        progressbarView.setHasBack(true);
                        m_play_image.setVisibility(View.GONE);
                        m_replay_image.setVisibility(View.GONE);
                        progressbarView.setVisibility(View.VISIBLE);
                        slowSeekView.setVisibility(View.GONE);
                        progressbarView.exchangeProgressBar(false);
                        //特殊处理
                        if (m_TimeLine.getDuration() != 0) {
                            m_progress = (int) (m_streamingContext.getTimelineCurrentPosition(m_TimeLine) * 100 / m_TimeLine.getDuration());
                        }
                        progressbarView.setFirstValue(100, true);
                        // reverseCap runs before unsetVideoTrack so the reversed track gets the
                        // mirrored captions; reverseFx then mirrors the filter spans on the
                        // timeline.
                        reverseCap();
                        unsetVideoTrack();
                        reverseFx();
                        stopTimer();
                        startTimer();
                        m_streamingContext.playbackTimeline(m_TimeLine, 0, -1, 1, true, 0);
                        break;
                }
                // Sets the bar's direction flag to match the new mode for every switch.
                progressbarView.setIsReverse(m_timeFxMode == reverseMode);
            }
        });
    }

    /**
     * Pairs each thumbnail with its label by index, so textArr must be at least as long as resId.
     */
    private List<ImageResourceObj> getFilterFxData() {
        List<ImageResourceObj> miniCaptionInfoList = new ArrayList<>();
        for (int i = 0; i < resId.length; i++) {
            ImageResourceObj imageResourceObj = new ImageResourceObj();
            imageResourceObj.normalImage = resId[i];
            imageResourceObj.imageName = getString(textArr[i]);
            miniCaptionInfoList.add(imageResourceObj);
        }
        return miniCaptionInfoList;
    }

    /**
     * Item order must stay none, reverse, repeat, slow, since each position is used as the mode
     * value.
     */
    private List<ImageResourceObj> getTimeLineFxData() {
        List<ImageResourceObj> simpleImageInfoList = new ArrayList<>();
        int[] timeResId = {R.drawable.time_fx_none, R.drawable.time_fx_reverse, R.drawable.time_fx_repeat, R.drawable.time_fx_slow};
        int[] timeTextArr = {R.string.time_fx_none, R.string.time_fx_reverse, R.string.time_fx_repeat, R.string.time_fx_slow};
        for (int i = 0; i < timeResId.length; i++) {
            ImageResourceObj imageResourceObj = new ImageResourceObj();
            imageResourceObj.normalImage = timeResId[i];
            imageResourceObj.imageName = getString(timeTextArr[i]);
            imageResourceObj.chooseColor = R.color.select_mask;
            simpleImageInfoList.add(imageResourceObj);
        }
        return simpleImageInfoList;
    }

    /**
     * Container of the filter list, shown only in the filter panel.
     */
    private RelativeLayout m_package_fx;

    /**
     * Adds mSpace to the left and right of every item in the time effect list.
     */
    private class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private int mSpace;

        public SpaceItemDecoration(int space) {
            this.mSpace = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);

            outRect.left = mSpace;
            outRect.right = mSpace;
        }
    }

    /**
     * Converts dp to pixels and rounds to the nearest value; 15 dp at density 3 gives 45.5, which
     * truncates to 45.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Badge on the time panel tab, hidden once the tab has been opened.
     */
    private ImageView ivIsTimeFilterNew;

    private void setVolumn() {
    }

}
