/*
 * Lets the user pick a cover frame from the shared recording timeline, decorate it with styled
 * text captions, and save that frame as a PNG cover image. beforeInitView obtains the streaming
 * context, then initView installs the sixteen caption style packages, sizes the preview and lists,
 * connects the timeline to the live window and fills the frame strip off the main thread. Tapping
 * a frame stores its second index and seeks there; tapping a sticker opens a text dialog and adds
 * a full-length caption whose style matches the sticker position. DrawRect touches select, drag,
 * scale, edit or delete the current caption, each followed by a reseek to redraw the preview.
 * Submitting grabs the frame with its captions into the cover file, then removes the added
 * captions from the timeline before finishing.
 */
package com.norsanex.mokavideo.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.StickerAdapter;
import com.norsanex.mokavideo.adapter.VideoFrameAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.dialog.AddTextDialog;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.utils.DrawRect;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.meicam.sdk.NvsLiveWindow;
import com.meicam.sdk.NvsRational;
import com.meicam.sdk.NvsStreamingContext;
import com.meicam.sdk.NvsTimeline;
import com.meicam.sdk.NvsTimelineCaption;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择封面的activity
 */

@XInject(contentViewId = R.layout.activity_choose_cover)
public class ChooseCoverActivity extends BaseActivity implements DrawRect.OnTouchListener, DrawRect.OnAlignClickListener {
    @BindView(R.id.iv_cover_back)
    ImageView ivCoverBack;
    @BindView(R.id.iv_cover_submit)
    ImageView ivCoverSubmit;
    @BindView(R.id.rl_cover_title)
    RelativeLayout rlCoverTitle;
    @BindView(R.id.rl_cover_video)
    RelativeLayout rlCoverVideo;
    @BindView(R.id.rv_cover)
    RecyclerView rvCover;
    @BindView(R.id.rv_cover_sticker)
    RecyclerView rvCoverSticker;

    @BindView(R.id.live_window)
    NvsLiveWindow liveWindow;
    @BindView(R.id.draw_rect_cover)
    DrawRect drawRectCover;
    /**
     * Cover position in whole seconds; every seek and grab multiplies it by 1000000 to get
     * microseconds, e.g. index 3 becomes 3000000.
     */
    private static final String TAG = "ChooseCoverActivity";
    //当前视频的index
    private int curCoverIndex;
    //当前采取字幕
    private NvsTimelineCaption mCurCaption;
    //字幕列表
    private List<NvsTimelineCaption> captionList;
    //streamingContext
    private NvsStreamingContext m_streamingContext;
    private VideoFrameAdapter videoFrameAdapter;

    /**
     * Comes from the RecordUtil singleton, so captions added here land on a timeline shared beyond
     * this activity until they are removed.
     */
    private NvsTimeline m_TimeLine;

    //贴纸数组
    private int[] stickerArr = {R.drawable.caption_1, R.drawable.caption_2, R.drawable.caption_3, R.drawable.caption_4
            , R.drawable.caption_5, R.drawable.caption_6, R.drawable.caption_7, R.drawable.caption_8, R.drawable.caption_9
            , R.drawable.caption_10, R.drawable.caption_11, R.drawable.caption_12, R.drawable.caption_13, R.drawable.caption_14
            , R.drawable.caption_15, R.drawable.caption_16};
    //-1 表示不显示该贴纸
    private int[] stickerBananaArr = {-1, -1, -1, R.drawable.banana_caption_4, -1, R.drawable.banana_caption_6, -1, -1, -1, -1, -1, -1, R.drawable.banana_caption_13, -1, -1, -1};

    /**
     * One builder per style package, matching the 16 ids in installAssetPackage and the 16 entries
     * of both sticker arrays; each is passed as the last install argument and its text is later
     * applied as a caption style, so the sticker position doubles as the style index.
     */
    StringBuilder[] mCaptionStyles = new StringBuilder[]{new StringBuilder(), new StringBuilder(),
            new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder(), new StringBuilder()
    };

    @Override
    protected void beforeInitView() {
        //设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        m_streamingContext = NvsStreamingContext.getInstance();
        // Reuses an existing context when one exists and only initializes it with the license file
        // when getInstance returns null.
        if(m_streamingContext == null)
            m_streamingContext = NvsStreamingContext.init(this, Contact.LICENSE_FILE_PATH);
    }

    /**
     * Order matters: styles must be installed before any caption uses them, initUI creates the
     * frame adapter and sizes liveWindow before initTimeline connects it, and initSequenceView
     * needs both the adapter and m_TimeLine.
     */
    @Override
    protected void initView() {
        //安装字幕的captionstyle文件和其lic文件 captionId:0-15
        installAssetPackage();
        //初始化控件
        initUI();
        //初始化timeline
        initTimeline();
        //初始化视频进度条1
        initSequenceView();
    }

    private void initTimeline() {
        m_TimeLine = RecordUtil.instance().getNvsTimeline();
        liveWindow.setFillMode(NvsLiveWindow.FILLMODE_PRESERVEASPECTFIT);
        m_streamingContext.connectTimelineWithLiveWindow(m_TimeLine, liveWindow);
        seekTimeline(0);
    }

    private void installAssetPackage() {
        String[] mCaptionAssetPackageIds = new String[]{
                "assets:/2B41594E-689A-44C4-B40D-B9D5DB22BD2D", "assets:/4D9416DC-19B8-4B74-A5A3-5F64F46E200C",
                "assets:/5C9DDDE8-7CDD-4013-AE13-002ACCD32CD7", "assets:/06F836DF-E699-4D87-9003-6A732864589C",
                "assets:/8AE90D02-9A9D-4F7D-8495-849BD8E5A866", "assets:/32FF52AD-7DD8-4A99-AD5D-82F22F2FB106",
                "assets:/34DBF496-F368-450F-A8B0-DF1F7B884351", "assets:/115B6FBD-E79C-41C9-9C2D-BA8C929ACF8F",
                "assets:/0469FD31-8144-4775-B928-60E5102ACDAF", "assets:/537D5A7B-A0FC-4392-A766-B29809F8D234",
                "assets:/782A4E71-7B74-432D-8592-449744673A4C", "assets:/34102C86-9105-4A2A-B341-A48CA997B190",
                "assets:/9418653D-2623-4347-83D9-F303C3062F01", "assets:/61120131-36A7-4B8E-A67C-EB07A3E7CB29",
                "assets:/D04A16DE-51A9-4435-8EC4-A36BAC6B9BC0", "assets:/F15A1EFA-791C-42BD-BDFD-D8442A7640D9"};
        // Install failures other than the two accepted codes are only logged, leaving that style
        // builder as it is and the loop going on to the next package.
        for (int i = 0; i < mCaptionAssetPackageIds.length; i++) {
            //类型2为字幕样式
            int installError = m_streamingContext.getAssetPackageManager().installAssetPackage(mCaptionAssetPackageIds[i] + ".captionstyle",
                    mCaptionAssetPackageIds[i] + ".lic", 2, true, mCaptionStyles[i]);
            //0为成功，2为已安装
            if (installError != 0
                    && installError != 2) {
                Log.e(TAG, "Failed to install captionStyle package!");
            }
        }
    }

    private void initSequenceView() {
        // Frame grabbing runs off the main thread and the finished list is delivered to the
        // adapter on the main thread; the subscribeOn nearest the source decides where subscribe
        // runs.
        Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> e) throws Exception {
                e.onNext(getVideoFrame());
            }
        }).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Bitmap>>() {
                    @Override
                    public void accept(List<Bitmap> bitmaps) throws Exception {
                        setVideoFrameAdapter(bitmaps);
                    }
                });
    }

    /**
     * 根据总时长和1秒1帧来获取
     *
     * @return
     */
    private List<Bitmap> getVideoFrame() {
        // Every strip frame is grabbed with this rational, whereas makeCover passes null for the
        // final cover.
        NvsRational videoFrameRate = new NvsRational(1, 4);
        List<Bitmap> frameBitmaps = new ArrayList<>();
        long duration = m_TimeLine.getDuration();
        // Integer division drops the partial last second: a 5500000 microsecond timeline gives
        // videoSec 5 and frames at 0, 1, 2, 3 and 4 seconds.
        int videoSec = (int) (duration / 1000000L);
        for (int i = 0; i < videoSec; i++) {
            //时间戳是微秒的
            Bitmap frameImage = m_streamingContext.grabImageFromTimeline(m_TimeLine,
                    i * 1000000, videoFrameRate);
            // Null grabs are skipped, so list positions can drift from seconds if a grab fails,
            // while clicks still seek by position.
            if (frameImage != null) {
                frameBitmaps.add(frameImage);
            }
        }
        return frameBitmaps;
    }

    private void setVideoFrameAdapter(List<Bitmap> frameBitmaps) {
        videoFrameAdapter.setDatas(frameBitmaps);
    }

    private void initUI() {
        captionList = new ArrayList<>();
        int windowWidth = Utils.getScreenWidth(this);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) liveWindow.getLayoutParams();
        //留一点空隙显示背景
        layoutParams.height = ((windowWidth - Utils.dip2px(this, 80F)) * 4) / 3;
        layoutParams.width = layoutParams.height * 9 / 16;
        liveWindow.setLayoutParams(layoutParams);
        // DrawRect gets the exact same size as the live window so mapped caption coordinates line
        // up with the overlay.
        RelativeLayout.LayoutParams laparams = (RelativeLayout.LayoutParams) drawRectCover.getLayoutParams();
        laparams.height = layoutParams.height;
        laparams.width = layoutParams.width;
        drawRectCover.setLayoutParams(laparams);

        LinearLayoutManager mGridManager = new LinearLayoutManager(this);
        mGridManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvCover.setLayoutManager(mGridManager);
        videoFrameAdapter = new VideoFrameAdapter(this);
        rvCover.setAdapter(videoFrameAdapter);

        //刚打开时，选择第一个
        videoFrameAdapter.updateSelect(0);
        videoFrameAdapter.setOnItemClickListener(new VideoFrameAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //更新封面帧位置
                curCoverIndex = position;
                //跳转该秒   微秒为单位的
                seekTimeline(position * 1000000);
                //更新选中帧
                videoFrameAdapter.updateSelect(position);
            }
        });

        LinearLayoutManager mGridManager1 = new LinearLayoutManager(this);
        mGridManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        int[] stickerId = stickerArr;
        //不同渠道显示的封面贴纸不一样
        String channelCode = ToolUtils.getChannelCode(this);
        // Only channel code "300" swaps in the alternate array; both arrays have 16 entries, so a
        // click at any position still maps to the same style index.
        if("300".equals(channelCode)){
            stickerId = stickerBananaArr;
        }

        rvCoverSticker.setLayoutManager(mGridManager1);
        StickerAdapter stickerAdapter = new StickerAdapter(this, stickerId);
        rvCoverSticker.setAdapter(stickerAdapter);
        stickerAdapter.setOnItemClickListener(new StickerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(final int position) {
                        //弹出框输入文字
                        final AddTextDialog addTextDialog = new AddTextDialog(ChooseCoverActivity.this);
                        //底部弹窗
                        InitDialog.initiBottomDialog(addTextDialog);
                        InitDialog.setDialogMatchParent(addTextDialog);
                        addTextDialog.show();
                        addTextDialog.setNoticeDialogListerner(new AddTextDialog.NoticeDialogListener() {
                            @Override
                            public void onClick(String text) {
                                //点击确定，添加文字
                                addCaption(text, position);
                                addTextDialog.dismiss();
                            }
                        });
                    }
                }
        );

        //双击文字双击
        drawRectCover.setDoubleClickListener(new DrawRect.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                //弹出框输入文字
                final AddTextDialog addTextDialog = new AddTextDialog(ChooseCoverActivity.this);
                //底部弹窗
                InitDialog .initiBottomDialog(addTextDialog);
               InitDialog.setDialogMatchParent(addTextDialog);
                addTextDialog.show();
                addTextDialog.setNoticeDialogListerner(new AddTextDialog.NoticeDialogListener() {
                    @Override
                    public void onClick(String text) {
                        //点击确定，修改文字
                        mCurCaption.setText(text);
                        seekTimeline(m_streamingContext.getTimelineCurrentPosition(m_TimeLine));
                        addTextDialog.dismiss();
                    }
                });
            }
        });
        // This activity receives drag, scale, delete and touch-down callbacks, which all act on
        // mCurCaption.
        drawRectCover.SetOnTouchListener(this);
        drawRectCover.SetOnAlignClickListener(this);

    }

    @OnClick({R.id.iv_cover_back, R.id.iv_cover_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cover_back:
                //返回，移除掉所有的caption
                quit();
                break;
            // Runs synchronously on the main thread, so the progress dialog is shown and dismissed
            // within this one click.
            case R.id.iv_cover_submit:
                //完成，截取图片保存到封面文件
                final DialogCircleProgress circleProgress = new DialogCircleProgress(ChooseCoverActivity.this);
                InitDialog.setDialogMatchParent(circleProgress);
                circleProgress.show();
                try {
                    // An IOException is only printed; removing captions, setting the result and
                    // finishing still happen.
                    makeCover();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                //完成时，移除掉所有的字幕
                resetCaption();
                circleProgress.dismiss();
                // Result code 888 is what the caller receives when a cover was submitted; the back
                // path finishes without setting it.
                setResult(888);
                finish();
                break;
        }
    }

    private void makeCover() throws IOException {
        //保存封面文件
        File coverFile = new File(Contact.COVER);
        // The file is deleted and recreated each time; failures of either step are only logged and
        // writing is still attempted.
        if (coverFile.exists()) {
            boolean isDelete = coverFile.delete();
            if (!isDelete) {
                Log.e(TAG, "makeCover:  delete file failed");
            }
        }

        boolean isNew = coverFile.createNewFile();
        if (!isNew) {
            Log.e(TAG, "makeCover: create file failed");
        }
        //带字幕的且有贴纸的视频，指定某一帧，获取到图像
        Bitmap frameImage = m_streamingContext.grabImageFromTimeline(m_TimeLine,
                curCoverIndex * 1000000, null);
        // On a null grab the method returns early, leaving the newly created file empty.
        if (frameImage == null) {
            return;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is compressed to PNG in memory first and the whole byte array is then written
        // to the cover file in one call.
        frameImage.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        FileOutputStream fileOutputStream = new FileOutputStream(coverFile);
        fileOutputStream.write(bytes);
        fileOutputStream.flush();
        fileOutputStream.close();
    }

    private void quit() {
        // Captions are removed only if the user confirms; cancel just closes the dialog and keeps
        // editing.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.quit_edit_activity))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resetCaption();
                        finish();
                    }
                })
                .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * 添加字幕，各种属性
     *
     * @param captionStr
     * @param captionId
     */
    private void addCaption(String captionStr, int captionId) {
        //第一个参数，字幕内容，
        //第二个参数，开始的相对于timeline的位置，0代表从开始添加，
        //第三个参数，字幕的时长，是微秒，所以写的是duration，总时长，
        //第四个参数，是字幕样式，null为默认
        mCurCaption = m_TimeLine.addCaption(captionStr, 0,
                m_TimeLine.getDuration(), null);
        //一定要清空，再运用
        mCurCaption.applyCaptionStyle("");
        // Indexes mCaptionStyles by sticker position, which works because both sticker arrays hold
        // exactly 16 entries.
        mCurCaption.applyCaptionStyle(mCaptionStyles[captionId].toString());
        //seek到对应的时间
        seekTimeline(curCoverIndex * 1000000 + 1);
        captionList.add(mCurCaption);

        //更新字幕坐标。
        updateCaptionCoordinate(mCurCaption);
    }

    /**
     * Every seek uses live-window-sized preview and 0 flags; callers pass microseconds.
     */
    private void seekTimeline(long cutAt) {
        //第二个参数，微秒
        m_streamingContext.seekTimeline(m_TimeLine, cutAt, NvsStreamingContext.VIDEO_PREVIEW_SIZEMODE_LIVEWINDOW_SIZE,
                0);
    }

    /**
     * 移除所有的字幕
     */
    private void resetCaption() {
        // Goes through captionList rather than the timeline, so only captions added on this screen
        // are removed from the shared timeline.
        for (int i = 0; i < captionList.size(); i++) {
            m_TimeLine.removeCaption(captionList.get(i));
        }

    }

    private void updateCaptionCoordinate(NvsTimelineCaption caption) {
        // A null caption leaves DrawRect untouched.
        if (caption != null) {
            //获取当前字幕的边界点
            List<PointF> SignalBoundingRect = caption.getBoundingRectangleVertices();
            //存储坐标，传递给drawRect
            List<PointF> pointList = new ArrayList<>();
            //转换坐标到liveWindow
            for (int i = 0; i < SignalBoundingRect.size(); i++) {
                // Bounding vertices are in the timeline's canonical space and must be mapped into
                // live-window view pixels before DrawRect can draw them.
                pointList.add(liveWindow.mapCanonicalToView(SignalBoundingRect.get(i)));
            }
            //根据边界矩形更新DrawRect
            drawRectCover.SetDrawRect(pointList, 1);
        }
    }


    @Override
    public void onBackPressed() {
        //返回，移除掉所有的caption
        quit();
    }

    //获得当前播放时间戳，遍历时间轴cpation，返回caption
    private void selectCaption(PointF tPos) {
        // Only captions active at the current timeline position are candidates; since each added
        // caption spans the whole duration, every one of them qualifies.
        List<NvsTimelineCaption> vCap = m_TimeLine.getCaptionsByTimelinePosition(m_streamingContext.getTimelineCurrentPosition(m_TimeLine));
        for (int i = 0; i < vCap.size(); i++) {
            NvsTimelineCaption caption = vCap.get(i);
            List<PointF> SignalBoundingRect = caption.getBoundingRectangleVertices();

            //转换到liveWindow
            List<PointF> pointList = new ArrayList<PointF>();
            for (int j = 0; j < SignalBoundingRect.size(); j++) {
                pointList.add(liveWindow.mapCanonicalToView(SignalBoundingRect.get(j)));
            }
            RectF mRect = new RectF();
            Path mPath = new Path();
            // Builds a closed quadrilateral from the first four vertices (k from 0 to 2 adds
            // points 1 to 3), so at least four vertices are expected.
            mPath.moveTo(pointList.get(0).x, pointList.get(0).y);
            for (int k = 0; k < 3; k++) {
                mPath.lineTo(pointList.get(k + 1).x, pointList.get(k + 1).y);
            }
            mPath.close();
            mPath.computeBounds(mRect, true);
            // 构造一个区域对象，设置一个路径以及剪切为路径边界
            Region r = new Region();
            // The clip region is the path's bounding box, so the resulting region is the caption's
            // possibly rotated quad itself.
            r.setPath(mPath, new Region((int) mRect.left, (int) mRect.top,
                    (int) mRect.right, (int) mRect.bottom));
            if (r.contains((int) tPos.x, (int) tPos.y) == true) {
                //判断是否是原来的caption,如果是,之前的选为false
                if (mCurCaption != caption) {
                    drawRectCover.setSelectCaption(false);
                } else {
                    drawRectCover.setSelectCaption(true);
                }
                //显示画框
                drawRectCover.setDrawRect(true);
                //设置完坐标转换后的pointList
                drawRectCover.SetDrawRect(pointList, 1);
                mCurCaption = caption;
                // Stops at the first hit, so with overlapping captions the earliest one in vCap
                // wins.
                break;
            }
        }
    }

    /**
     * 删除caption
     */
    private void deleteCaption() {
        // Removed from the list before the timeline call, because the next line reassigns
        // mCurCaption.
        captionList.remove(mCurCaption);
        mCurCaption = m_TimeLine.removeCaption(mCurCaption);
        if (mCurCaption == null) {
            // When removeCaption returns null, selection falls back to the timeline's first
            // caption, which may not be one from captionList.
            mCurCaption = m_TimeLine.getFirstCaption();
        }
        updateCaptionCoordinate(mCurCaption);
        // With no captions left from this screen, passing null clears the overlay frame.
        if (captionList.size() == 0) {
            drawRectCover.SetDrawRect(null, 1);
        }
        seekTimeline(curCoverIndex * 1000000);
    }

    /**
     * drawRect的对齐点击事件
     */
    @Override
    public void onAlignClick() {
    }

    /**
     * 平移
     *
     * @param mStart
     * @param mEnd
     */
    @Override
    public void onDrag(PointF mStart, PointF mEnd) {
        // Both points are mapped to canonical space first so the translation is in caption units;
        // e.g. canonical start (10,5) and end (30,5) give a shift of (20,0).
        PointF start = liveWindow.mapViewToCanonical(mStart);
        PointF end = liveWindow.mapViewToCanonical(mEnd);
        PointF translationRef = new PointF(end.x - start.x, end.y - start.y);
        mCurCaption.translateCaption(translationRef);
        updateCaptionCoordinate(mCurCaption);
        //定到当前时间戳刷新
        seekTimeline(curCoverIndex * 1000000);
    }

    /**
     * 缩放 旋转
     *
     * @param rScale
     * @param tScale
     * @param tAnchor
     */
    @Override
    public void onScaleAndRotate(float rScale, PointF tScale, float tAnchor) {
        // rScale is applied around the point tScale after mapping it into canonical space.
        mCurCaption.scaleCaption(rScale, liveWindow.mapViewToCanonical(tScale));
        updateCaptionCoordinate(mCurCaption);
        // Reseeking to the cover second redraws the preview with the transformed caption.
        seekTimeline(curCoverIndex * 1000000);
    }

    /**
     * 删除字幕
     */
    @Override
    public void onDel() {
        deleteCaption();
    }

    /**
     * drawRect的onTouch
     * <p>
     * 判断当前时间轴的位置,选中文字
     *
     * @param tPos 点机的点
     */
    @Override
    public void onTouchDown(PointF tPos) {
        //判断当前时间轴的位置,选中文字是否在其中
        selectCaption(tPos);
    }
}
