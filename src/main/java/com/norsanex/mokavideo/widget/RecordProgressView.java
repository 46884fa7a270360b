/*
 * Draws a circular record button whose outer ring fills clockwise from the top as recording time
 * accumulates, with each finished clip drawn as its own arc and small gaps between clips.
 * setProgressParams maps time to degrees, setCaptureRecordingDuration feeds the live duration,
 * addBreakPoints commits a clip and deleteBreakPoints drops the last one. onDraw both renders and
 * drives recording: while recording it reposts itself every 16 ms, reports whether more than 3000
 * ms is recorded, and stops once the maximum is reached.
 */
package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

import com.norsanex.mokavideo.R;
import com.norsanex.mutils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RecordProgressView extends View {
    private final static String TAG = "RecordProgressView";

    private int viewWidth = 0;
    private int pauseViewWidth = 0;
    private Context context;

    private int progressPaintWidth;
    private int stopProgressPaintWidth;
    private float redCircleRadius;
    private float recordingRadius;
    private float stopRadius; // 停止时外圆的半径
    private RectF recordingProgressRect; // 录制时外圆矩形
    private RectF stopProgressRect;  // 停止时外圆矩形
    private Bitmap pauseBitmap;
    private Paint pausePaint;

    /**
     * Sweep in degrees of the live clip, drawn from the last break point; cleared when the clip is
     * committed.
     */
    private float progressVal = 0; // 当前录制进度
    private float thresholdPos = 0; // 底色变色的位置
    private int totalRecordTime = 0; // 总录制时间
    private int curRecordTime = 0; // 当前累计的录制时间
    private int recordingTime = 0; // 只保存在录制过程中累计的录制时间
    private long refreshTime = 0;
    private long twinkleTime = 0;
    /**
     * Degrees per millisecond, 360 divided by the maximum time; it stays 0 until a maximum is set,
     * so any duration maps to no sweep.
     */
    private float pixelsMappingVal = 0;
    private boolean isAVRecording = false;
    private boolean isDeleting; // 删除中
    private boolean isShowStopImg = true;
    private boolean needStartAnim = true;
    private Paint progressPaint = null;  //进度画笔
    private Paint twinklePaint = null;  //闪烁画笔
    private Paint thresholdPaint = null; //后半底色画笔
    private Paint breakPaint = null;   //断点画笔
    private Paint deletePaint = null; //删除的画笔
    private Paint backgroundPaint = null; // 圆形背景
    private Paint outerRingBackgroundPaint = null;
    /**
     * Angles bounding the committed clips, kept in step with recordTimeList, which holds the
     * cumulative time at each angle; the first entry is the -90 degree origin.
     */
    private List<Integer> listBreakPoints = null;
    private List<Integer> recordTimeList = null; // 记录分段时间
    private OnFinishRecord onFinishRecord;
    private OnShortestRecord onShortestRecord;

    // 变速倍率，作用于录制时长
    private float speed = 1;
    /**
     * Angle where the next clip starts; it is an int, so fractional sweeps are truncated when
     * added.
     */
    private int progressAngle; // 在整个view上当前角度

    public RecordProgressView(Context context) {
        super(context);
    }

    /**
     * Every centre below uses viewWidth / 2 for both x and y, so the view is drawn as a square of
     * viewWidth pixels. Only this constructor creates the lists, and setProgressParams must still
     * run before drawing so that the origin break point exists.
     */
    public RecordProgressView(Context context, int viewWidth) {
        super(context);
        progressPaintWidth = Utils.dip2px(context, 8);
        stopProgressPaintWidth = Utils.dip2px(context, 5);
        this.context = context;
        this.viewWidth = viewWidth;
        this.pauseViewWidth = Utils.dip2px(context, 80);
        this.redCircleRadius = Utils.dip2px(context, 33);
        this.listBreakPoints = new ArrayList<>();
        this.recordTimeList = new ArrayList<>();
        twinkleTime = SystemClock.uptimeMillis(); // 初始化时间

        // 录制时外圈
        this.recordingRadius = (viewWidth - progressPaintWidth) / 2;
        // The recording ring sits half a stroke inside the edge so the stroke is not clipped; for
        // example, viewWidth 300 px with a 24 px stroke gives radius 138.
        this.recordingProgressRect = new RectF(viewWidth / 2 - recordingRadius, viewWidth / 2 - recordingRadius,
                viewWidth / 2 + recordingRadius, viewWidth / 2 + recordingRadius);
        // 停止时外圈
        this.stopRadius = Utils.dip2px(context, 37.5f);
        stopProgressRect = new RectF(viewWidth / 2 - stopRadius, viewWidth / 2 - stopRadius,
                viewWidth / 2 + stopRadius, viewWidth / 2 + stopRadius);

        this.pauseBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.record_pause);

        this.progressPaint = new Paint();
        this.progressPaint.setColor(Color.parseColor("#ff2c63"));
        this.progressPaint.setAntiAlias(true);
        this.progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint.setStrokeWidth(progressPaintWidth);

        this.twinklePaint = new Paint();
        this.twinklePaint.setColor(Color.parseColor("#ffcc42"));

        this.thresholdPaint = new Paint();
        this.thresholdPaint.setColor(Color.parseColor("#3aa5da"));

        this.breakPaint = new Paint();
        this.breakPaint.setColor(Color.parseColor("#9b9999"));
        this.breakPaint.setAntiAlias(true);
        this.breakPaint.setStyle(Paint.Style.STROKE);
        this.breakPaint.setStrokeWidth(progressPaintWidth);

        this.deletePaint = new Paint();
        this.deletePaint.setColor(Color.parseColor("#f29b76"));
        this.deletePaint.setAntiAlias(true);
        this.deletePaint.setStyle(Paint.Style.STROKE);
        this.deletePaint.setStrokeWidth(progressPaintWidth);

        this.backgroundPaint = new Paint();
        this.backgroundPaint.setColor(Color.parseColor("#80ffffff"));
        this.backgroundPaint.setAntiAlias(true);

        this.pausePaint = new Paint();
        this.pausePaint.setColor(Color.parseColor("#ff2c55"));
        this.pausePaint.setAntiAlias(true);

        this.outerRingBackgroundPaint = new Paint();
        this.outerRingBackgroundPaint.setColor(Color.parseColor("#80ffffff"));
        this.outerRingBackgroundPaint.setAntiAlias(true);
        this.outerRingBackgroundPaint.setStyle(Paint.Style.STROKE);
        this.outerRingBackgroundPaint.setStrokeWidth(progressPaintWidth);
    }

    public boolean isDeleting() {
        return isDeleting;
    }

    public void setDeleting(boolean deleting) {
        isDeleting = deleting;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float recordWidth;
        RectF useRect = null;
        // 录制外圈
        if (this.curRecordTime == 0 && !this.isAVRecording) { //停止状态
            // Stopped with nothing recorded: a filled disc just larger than the red centre circle.
            canvas.drawCircle(viewWidth / 2, viewWidth / 2, redCircleRadius + stopProgressPaintWidth, this.backgroundPaint);
            useRect = this.recordingProgressRect;
            recordWidth = stopProgressPaintWidth;
        } else {
            // 录制状态
            if (this.isAVRecording) {
                float startRadius;
                // A first clip grows the ring outward from the red circle's edge; later clips grow
                // it from the paused ring radius.
                if (this.curRecordTime == 0) { // 第一次录制
                    startRadius = redCircleRadius + stopProgressPaintWidth / 2f;
                } else {
                    startRadius = stopRadius;
                }
                // 开始时有200毫秒的放大动画
                useRect = this.recordingProgressRect;
                long temp = 200;
                // The grow animation runs for 200 ms after updateRefreshTime: at 100 ms percent is
                // 0.5, so the radius lies halfway to recordingRadius and the stroke halfway from 5
                // dp to 8 dp.
                long curTimeDiff = SystemClock.uptimeMillis() - refreshTime;
                float radius;
                if (curTimeDiff < temp && needStartAnim) {
                    float percent = curTimeDiff * 1f / temp;
                    radius = startRadius + (recordingRadius - startRadius) * percent;
                    recordWidth = stopProgressPaintWidth + (progressPaintWidth - stopProgressPaintWidth)*percent;
                } else {
                    radius = recordingRadius;
                    recordWidth = progressPaintWidth;
                }
                // This mutates recordingProgressRect itself, so the stopped branch above, which
                // uses the same rect, draws at the radius last set here.
                useRect.set(viewWidth / 2 - radius, viewWidth / 2 - radius,
                        viewWidth / 2 + radius, viewWidth / 2 + radius);
            } else {
                // 停止状态
                useRect = this.stopProgressRect;
                recordWidth = stopProgressPaintWidth;
            }
            outerRingBackgroundPaint.setStrokeWidth(recordWidth);
            canvas.drawArc(useRect, 0, 360, false, outerRingBackgroundPaint);
        }

        // 中心点
        if(isAVRecording) {
            if(isShowStopImg) {
                canvas.drawBitmap(this.pauseBitmap, viewWidth / 2 - pauseBitmap.getWidth() / 2,
                        viewWidth / 2 - pauseBitmap.getHeight() / 2, null);
            }
        } else {
            canvas.drawCircle(viewWidth / 2, viewWidth / 2, redCircleRadius, this.pausePaint);
        }

        // Clip strokes follow this frame's ring width so they match the animated ring.
        this.progressPaint.setStrokeWidth(recordWidth);
        this.deletePaint.setStrokeWidth(recordWidth);
        this.breakPaint.setStrokeWidth(recordWidth);

        // With only the origin break point, the live clip starts exactly there; otherwise it
        // starts 2 degrees later to leave a gap, and it is not drawn until its sweep exceeds 2
        // degrees.
        if (listBreakPoints.size() == 1) {
            canvas.drawArc(useRect, listBreakPoints.get(listBreakPoints.size() - 1), progressVal, false, progressPaint);
        } else if (progressVal > 2) {
            canvas.drawArc(useRect, listBreakPoints.get(listBreakPoints.size() - 1) + 2,
                    progressVal - 2, false, progressPaint);
        }

        //绘制断點
        for (int i = 1; i < listBreakPoints.size(); i++) {
            // Each pair of neighbouring break points bounds one committed clip; clips after the
            // first give up 2 degrees at their start as a gap, and clips of 2 degrees or less are
            // skipped.
            Paint tempPaint = breakPaint;
            // In delete mode only the last committed clip uses deletePaint, which marks the clip
            // deleteBreakPoints would remove.
            if (isDeleting) {
                // 是否删除
                if (i == listBreakPoints.size() - 1) {
                    tempPaint = deletePaint;
                    if (i == 1) {
                        canvas.drawArc(useRect, listBreakPoints.get(i - 1),
                                listBreakPoints.get(i) - listBreakPoints.get(i - 1), false, tempPaint);
                    } else {
                        if (listBreakPoints.get(i) - listBreakPoints.get(i - 1) > 2) {
                            canvas.drawArc(useRect, listBreakPoints.get(i - 1) + 2,
                                    listBreakPoints.get(i) - listBreakPoints.get(i - 1) - 2, false, tempPaint);
                        }
                    }

                    continue;
                }
            }

            if (i == 1) {
                canvas.drawArc(useRect, listBreakPoints.get(i - 1),
                        listBreakPoints.get(i) - listBreakPoints.get(i - 1), false, progressPaint);
            } else {
                if (listBreakPoints.get(i) - listBreakPoints.get(i - 1) > 2) {
                    canvas.drawArc(useRect, listBreakPoints.get(i - 1) + 2,
                            listBreakPoints.get(i) - listBreakPoints.get(i - 1) - 2, false, progressPaint);
                }
            }
        }

        if (onShortestRecord != null) {
            // Runs on every frame: 2500 ms committed plus 600 ms live gives true.
            if (this.curRecordTime + this.recordingTime > 3000) {
                onShortestRecord.onShortest(true);
            } else {
                onShortestRecord.onShortest(false);
            }
        }

        // Triggers when the live clip exceeds the time left: with a 15000 ms maximum and 12000 ms
        // committed, a live 3001 ms stops it. Only the flag is cleared; the clip stays uncommitted
        // until addBreakPoints.
        if (this.recordingTime > totalRecordTime - this.curRecordTime && this.isAVRecording) { // 如果超出最大录制时间则暂停录制
            this.setAVRecording(false);
            if (this.onFinishRecord != null) {
                onFinishRecord.onFinish();
            }
        }

        // 如果在录制中则重绘
        if (this.isAVRecording) {
            // This repost is the only redraw loop; setAVRecording does not invalidate, so a draw
            // must be requested to start it, and it ends at the first frame drawn with recording
            // off.
            this.postInvalidateDelayed(16);
        }
    }

    /**
     * 更新刷新时间
     */
    public void updateRefreshTime() {
        refreshTime = SystemClock.uptimeMillis();
    }

    /**
     * Caps the maximum at 15000 ms and derives degrees per millisecond: 15000 gives 0.024, so 3000
     * ms spans 72 degrees. All clips are then cleared.
     */
    public void setProgressParams(int maxTime) {
        if (maxTime > 15 * 1000) { // 视频最大录制时间设定
            maxTime = 15 * 1000;
        }
        this.totalRecordTime = maxTime;
        pixelsMappingVal = 360f / totalRecordTime;
        thresholdPos = (int) (pixelsMappingVal * 3000);
        resetParams();
    }

    /**
     * Like setProgressParams, with the same 15000 ms cap, but no reset is done here.
     */
    public void setMaxProgress(int maxtime) {
        if (maxtime > 15 * 1000) { // 视频最大录制时间设定
            maxtime = 15 * 1000;
        }
        // Break points already stored keep the angles given under the previous scale.
        this.totalRecordTime = maxtime;
        pixelsMappingVal = 360f / maxtime;
        thresholdPos = (int) (pixelsMappingVal * 3000);
    }

    private void resetParams() {
        progressVal = 0;
        curRecordTime = 0;
        // On an Android canvas, 0 degrees is 3 o'clock and angles run clockwise, so -90 is the
        // top.
        progressAngle = -90; // 默认从-90度开始
        listBreakPoints.clear();
        recordTimeList.clear();
        // Since progressVal is cleared, the origin angle is -90; its time is whatever
        // recordingTime still holds.
        addBreakPoints();
    }

    /**
     * Commits the live clip: its time joins the committed total and its sweep advances the start
     * angle, so -90 plus 47.9 stores -42. Both lists grow by one and the live values reset.
     */
    public void addBreakPoints() {
        curRecordTime += recordingTime;
        progressAngle += progressVal;
        listBreakPoints.add(progressAngle);
        recordTimeList.add(curRecordTime);
        recordingTime = 0;
        progressVal = 0;
    }

    /**
     * The origin entry is never removed. The committed time and start angle are restored from the
     * new last entries, while recordingTime and progressVal are left unchanged.
     */
    public void deleteBreakPoints() {
        if (listBreakPoints.size() > 1) {
            listBreakPoints.remove(listBreakPoints.size() - 1);
            recordTimeList.remove(recordTimeList.size() - 1);

            curRecordTime = recordTimeList.get(recordTimeList.size() - 1);
            progressAngle = listBreakPoints.get(listBreakPoints.size() - 1);
        }
        invalidate();
    }

    public float getSpeed() {
        return this.speed;
    }

    /**
     * Levels 1 to 5 give 4, 2, 1, 0.5 and 0.25, and any other level gives 1.
     */
    public void setSpeed(int level) {
        switch (level) {
            case 1:
                this.speed = 4.0F;
                break;
            case 2:
                this.speed = 2.0F;
                break;
            case 3:
                this.speed = 1.0F;
                break;
            case 4:
                this.speed = 0.5F;
                break;
            case 5:
                this.speed = 0.25F;
                break;
            default:
                this.speed = 1.0F;
        }
    }

    /**
     * Commits each duration as a clip: at a 15000 ms maximum, [2000, 3000] gives angles -42 and 30
     * and 5000 ms committed. Call setProgressParams first so the scale and origin exist.
     */
    public void continueRecord(List<Integer> breakTimeList) {
        for (Integer countTime : breakTimeList) {
            recordingTime = countTime;
            progressVal = pixelsMappingVal * recordingTime;
            addBreakPoints();
        }
        invalidate();
    }

    public void setAVRecording(boolean isRecording) {
        this.isAVRecording = isRecording;
    }

    public boolean getAVRecording() {
        return isAVRecording;
    }

    /**
     * 获取录制的总时间(不包括正在录制的)
     *
     * @return 返回当前录制的总时间
     */
    public int getCurRecordTime() {
        return this.curRecordTime;
    }

    /**
     * 获取录制的总时间(包括正在录制的)
     *
     * @return 返回当前录制的总时间
     */
    public int getRecordTime() {
        return this.curRecordTime + this.recordingTime;
    }

    /**
     * 获取最大录制时间
     *
     * @return 返回最大时间
     */
    public int getTotalTime() {
        return this.totalRecordTime;
    }

    public void setOnFinishRecord(OnFinishRecord onFinishRecord) {
        this.onFinishRecord = onFinishRecord;
    }

    /**
     * Captured time is scaled by speed, so 2000 ms at speed 0.5 counts as 1000 ms, which is 24
     * degrees at a 15000 ms maximum. No redraw is requested; the onDraw loop picks it up.
     */
    public void setCaptureRecordingDuration(long recordTime) {
        this.recordingTime = (int) (recordTime * speed);
        progressVal = pixelsMappingVal * recordingTime;
    }

    public interface OnFinishRecord {
        void onFinish();
    }

    public interface OnShortestRecord {
        void onShortest(boolean flag);
    }

    // 录制中是否显示暂停图标
    public void setShowStopImg(boolean showStopImg) {
        isShowStopImg = showStopImg;
    }

    // 是否需要开始录制时的动画
    public void setNeedStartAnim(boolean needStartAnim) {
        this.needStartAnim = needStartAnim;
    }

    public void setOnShortestRecord(OnShortestRecord onShortestRecord) {
        this.onShortestRecord = onShortestRecord;
    }
}
