/*
 * Lets the user place styled text captions on a video timeline, preview them in a live window, and
 * move, scale, edit or delete them before returning. The timeline comes from the RecordUtil
 * singleton, so captions added or removed here change that object directly. One thumbnail per
 * second of video is grabbed on a background thread. The thumbnail strip then fixes
 * pixelsMappingVal, the microseconds-per-pixel factor that links the strip's scroll offset, the
 * playback position and each caption's span. Touches on the DrawRect overlay select and transform
 * the current caption. Submitting returns the list of caption style ids, while backing out first
 * asks for confirmation and then removes the captions added here.
 */
package com.norsanex.mokavideo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.norsanex.mokavideo.bean.CaptionBean;
import com.norsanex.mokavideo.dialog.AddTextDialog;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.utils.DrawRect;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.widget.SubtitleSelectView;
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

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the engine state and playback listener, registered in initTimeline, and
 * the DrawRect touch and align listener, registered at the end of initUI.
 */
@XInject(contentViewId = R.layout.activity_add_subtitle)
public class AddSubtitleActivity extends BaseActivity implements
        NvsStreamingContext.StreamingEngineCallback,
        NvsStreamingContext.PlaybackCallback,
        NvsStreamingContext.PlaybackCallback2,
        DrawRect.OnTouchListener,
        DrawRect.OnAlignClickListener {

    @BindView(R.id.rl_add_subtitle_video)
    RelativeLayout rlAddSubtitleVideo;
    @BindView(R.id.rl_add_subtitle_title)
    RelativeLayout rlAddSubtitleTitle;
    /**
     * The caption that edits, drags, scaling and deletion act on; it is replaced on every add,
     * selection hit and delete.
     */
    private NvsTimelineCaption mCurCaption = null;
    // 视频帧的长度
    private int videoPixels;
    // 1像素点代表的微秒数
    private float pixelsMappingVal;
    @BindView(R.id.live_window)
    NvsLiveWindow m_liveWindow;
    @BindView(R.id.rl_subtitle_select_view)
    RelativeLayout rlSubtitleSelectView;
    @BindView(R.id.rv_add_subtitle)
    RecyclerView rvAddSubtitle;
    @BindView(R.id.view_add_subtitle_line)
    View viewAddSubtitleLine;
    @BindView(R.id.iv_add_subtitle_play)
    ImageView ivAddSubtitlePlay;

    /**
     * Playback flag: while true, onScrolled does not seek, because the strip is being scrolled by
     * playback itself rather than by the user.
     */
    private boolean isPlaying;
    @BindView(R.id.rl_bg_select)
    RelativeLayout rlBgSelect;
    @BindView(R.id.rv_sticker)
    RecyclerView rvSticker;
    @BindView(R.id.draw_rect)
    DrawRect drawRect;
    @BindView(R.id.iv_add_subtitle_back)
    ImageView ivAddSubtitleBack;
    @BindView(R.id.iv_add_subtitle_submit)
    ImageView ivAddSubtitleSubmit;

    /**
     * Shared timeline taken from RecordUtil, so caption changes made here outlive this screen
     * unless quit removes them.
     */
    private NvsTimeline m_TimeLine;
    private NvsStreamingContext m_streamingContext;
    private SubtitleSelectView subtitleSelectView;
    /**
     * Position of the last playback callback, in microseconds; onPlaybackTimelinePosition scrolls
     * by the distance from this value, then stores the new position.
     */
    private long curVideoPlayTime;
    /**
     * Fraction of a pixel left over from the previous playback scroll, carried forward so rounding
     * down does not make the strip drift behind playback.
     */
    private float sequenceRemainder;
    /**
     * Caption style ids handed in by the caller and returned on submit; addCaption appends one per
     * new caption, and delSubtitle removes by the same index as in subtitleCaptionList.
     */
    private ArrayList<String> subtitleList;
    /**
     * Captions known to this screen: those already on the timeline at start, in timeline order,
     * plus each one added here; delSubtitle relies on its indexes lining up with subtitleList.
     */
    private ArrayList<NvsTimelineCaption> subtitleCaptionList;
    /**
     * Only the captions created in this session, so that quit can remove them without touching the
     * captions that were there before.
     */
    private ArrayList<NvsTimelineCaption> addedCaptionList = new ArrayList<>();

    /**
     * Sticker images for the picker; an item's position is also the index into mCaptionStyles, so
     * both arrays hold 16 entries in the same order.
     */
    private int[] stickerArr = {R.drawable.caption_1, R.drawable.caption_2, R.drawable.caption_3, R.drawable.caption_4
            , R.drawable.caption_5, R.drawable.caption_6, R.drawable.caption_7, R.drawable.caption_8
            , R.drawable.caption_9, R.drawable.caption_10, R.drawable.caption_11, R.drawable.caption_12
            , R.drawable.caption_13, R.drawable.caption_14, R.drawable.caption_15, R.drawable.caption_16};

    /**
     * Alternative picker images chosen for one channel code, with -1 in the slots that have no
     * image; it keeps the same 16 positions so style indexes still match.
     */
    private int[] stickerBananaArr = {-1, -1, -1, R.drawable.banana_caption_4, -1, R.drawable.banana_caption_6
            , -1, -1, -1, -1, -1, -1, R.drawable.banana_caption_13, -1, -1, -1};

    @Override
    protected void beforeInitView() {
        // Full-screen flags are set before the content view is created.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Reuses the process-wide streaming context if one exists, and initialises it with the
        // license file otherwise.
        m_streamingContext = NvsStreamingContext.getInstance();
        if (m_streamingContext == null) {
            m_streamingContext = NvsStreamingContext.init(this,
                    Contact.LICENSE_FILE_PATH);
        }
        // A missing extra becomes an empty list, so add, delete and submit never see null.
        subtitleList = getIntent().getStringArrayListExtra("subtitleList");
        if (subtitleList == null) {
            subtitleList = new ArrayList<>();
        }
        subtitleCaptionList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        // installAssetPackage must run before any caption is added, because addCaption reads the
        // style ids it writes into mCaptionStyles.
        initUI();
        installAssetPackage();
        initTimeline();
        // Thumbnail loading is asynchronous, so the select view, pixelsMappingVal and initCaption
        // are only ready after setVideoFrameAdapter runs later on the main thread.
        initSequenceView();
    }

    /**
     * Out-parameters for installAssetPackage: slot i receives the package id of the i-th style
     * package, which addCaption applies by sticker position.
     */
    StringBuilder[] mCaptionStyles = {new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(), new StringBuilder(),
            new StringBuilder(), new StringBuilder(), new StringBuilder(),};

    // 安装包含字幕样式的asset package
    private void installAssetPackage() {
        String[] AssetPackages = new String[]{"assets:/2B41594E-689A-44C4-B40D-B9D5DB22BD2D",
                "assets:/4D9416DC-19B8-4B74-A5A3-5F64F46E200C", "assets:/5C9DDDE8-7CDD-4013-AE13-002ACCD32CD7",
                "assets:/06F836DF-E699-4D87-9003-6A732864589C", "assets:/8AE90D02-9A9D-4F7D-8495-849BD8E5A866",
                "assets:/32FF52AD-7DD8-4A99-AD5D-82F22F2FB106", "assets:/34DBF496-F368-450F-A8B0-DF1F7B884351",
                "assets:/115B6FBD-E79C-41C9-9C2D-BA8C929ACF8F", "assets:/0469FD31-8144-4775-B928-60E5102ACDAF",
                "assets:/537D5A7B-A0FC-4392-A766-B29809F8D234", "assets:/782A4E71-7B74-432D-8592-449744673A4C",
                "assets:/34102C86-9105-4A2A-B341-A48CA997B190", "assets:/9418653D-2623-4347-83D9-F303C3062F01",
                "assets:/61120131-36A7-4B8E-A67C-EB07A3E7CB29", "assets:/D04A16DE-51A9-4435-8EC4-A36BAC6B9BC0",
                "assets:/F15A1EFA-791C-42BD-BDFD-D8442A7640D9",};

        // Each package is installed with its matching license file, and its id is written into the
        // StringBuilder at the same index.
        for (int i = 0; i < AssetPackages.length; i++) {
            // 类型2为字幕样式包
            int error = m_streamingContext.getAssetPackageManager()
                    .installAssetPackage(AssetPackages[i] + ".captionstyle",
                            AssetPackages[i] + ".lic",
                            2,
                            true, mCaptionStyles[i]);

            // 0 表示安装成功，2 表示已安装
            if (error != 0 &&
                    error != 2) {
                Log.e("AddMusicActivity", "Failed to install captionStyle package!");
            }
        }
    }

    /**
     * Called once thumbnails exist, because the select view needs videoPixels and pixelsMappingVal
     * to map times to pixels.
     */
    private void initCaption() {

        // 关闭字幕默认的淡入淡出效果
        m_streamingContext.setDefaultCaptionFade(false);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                Utils.dip2px(this, 62));
        // 字幕标识线距左侧的距离，与左侧占位图宽度一致
        int clipsSpace = Utils.dip2px(this, 130);
        // clipsSpace, 130dp, matches the blank header width in setVideoFrameAdapter, so pixel 0 of
        // the strip lines up with the focus line.
        subtitleSelectView = new SubtitleSelectView(this, layoutParams.height, clipsSpace);
        rlSubtitleSelectView.addView(subtitleSelectView, layoutParams);
        subtitleSelectView.setRvWidth(videoPixels);
        subtitleSelectView.setPixelsMappingVal(pixelsMappingVal);


        // Tapping a caption segment scrolls the strip by how far that segment lies from the focus
        // line, and makes it the current caption.
        subtitleSelectView.setOnItemClickListener(new SubtitleSelectView.OnItemClickListener() {
            @Override
            public void onItemClick(CaptionBean captionBean) {
                // 将rv滚动到字幕起始位置
                rvAddSubtitle.scrollBy(captionBean.getThumbLeftPx() - clipsSpace, 0);
                mCurCaption = captionBean.getNvsTimelineCaption();
                updateCaptionCoordinate(mCurCaption);
            }
        });

        // Double-tapping the overlay opens the text dialog; the new text goes to mCurCaption, and
        // seeking to the current position redraws the preview with it.
        drawRect.setDoubleClickListener(new DrawRect.DoubleClickListener() {
            @Override
            public void onDoubleClick() {
                final AddTextDialog addTextDialog = new AddTextDialog(AddSubtitleActivity.this);
                InitDialog.initiBottomDialog(addTextDialog);
                InitDialog.setDialogMatchParent(addTextDialog);
                addTextDialog.show();
                addTextDialog.setNoticeDialogListerner(new AddTextDialog.NoticeDialogListener() {
                    @Override
                    public void onClick(String content) {
                        mCurCaption.setText(content);
                        long timelineCurrentPosition = m_streamingContext.getTimelineCurrentPosition(m_TimeLine);
                        seekTimeline(timelineCurrentPosition);
                        addTextDialog.dismiss();
                    }
                });
            }
        });
        // 获取时间线上已有的字幕并添加到字幕选择条
        mCurCaption = m_TimeLine.getFirstCaption();
        // Walks the existing captions in timeline order. At 7246 µs per pixel, a caption starting
        // at 2,000,000 µs begins at pixel 276 of the strip.
        for (NvsTimelineCaption caption = mCurCaption; caption != null; caption = m_TimeLine.getNextCaption(caption)) {
            int startPx = (int) ((caption.getInPoint()) / pixelsMappingVal);
            int endPx = (int) ((caption.getOutPoint()) / pixelsMappingVal);
            subtitleSelectView.addPoints(caption, startPx, endPx);
            subtitleCaptionList.add(caption);
        }
    }

    private void initUI() {
        // Play stays disabled until thumbnails load, because its handler needs subtitleSelectView
        // and pixelsMappingVal.
        ivAddSubtitlePlay.setEnabled(false);

        // Runs after layout, so getHeight is the measured height; the width is set to 9/16 of it,
        // for example 1600 px tall gives 900 px wide.
        m_liveWindow.post(new Runnable() {
            @Override
            public void run() {
                RelativeLayout.LayoutParams llp = (RelativeLayout.LayoutParams) m_liveWindow.getLayoutParams();
                llp.height = m_liveWindow.getHeight();
                llp.width = llp.height * 9 / 16;
                m_liveWindow.setLayoutParams(llp);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvAddSubtitle.setLayoutManager(linearLayoutManager);
        // Scrolling the thumbnail strip works as the timeline scrubber.
        rvAddSubtitle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag by the user stops playback, so the seeks in onScrolled follow the finger
                // instead of competing with playback.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (isPlaying) {
                        m_streamingContext.stop();
                        isPlaying = false;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // progressVal is read elsewhere as the strip offset in pixels, and multiplying it
                // by pixelsMappingVal gives the timeline time under the focus line.
                subtitleSelectView.setProgressVal(dx);
                if (!isPlaying) {
                    long progressVal = (long) (pixelsMappingVal * subtitleSelectView.getProgressVal());
                    seekTimeline(progressVal);
                }
                // Any scroll hides the selection frame, since the caption it framed may no longer
                // be on screen at the new time.
                drawRect.setDrawRect(false);
                drawRect.setSelectCaption(false);
            }
        });


        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSticker.setLayoutManager(linearLayoutManager2);
        int[] stickerArrRes;
        String channelCode = ToolUtils.getChannelCode(this);
        // For channel code "300" the alternative picker images are used; the style indexes stay
        // the same.
        if ("300".equals(channelCode)) {
            stickerArrRes = stickerBananaArr;
        } else {
            stickerArrRes = stickerArr;
        }
        final StickerAdapter stickerAdapter = new StickerAdapter(this, stickerArrRes);
        rvSticker.setAdapter(stickerAdapter);
        // Picking a sticker asks for text and then adds a caption with the style at that position,
        // placed at the current strip position.
        stickerAdapter.setOnItemClickListener(new StickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                final AddTextDialog addTextDialog = new AddTextDialog(AddSubtitleActivity.this);
                InitDialog.initiBottomDialog(addTextDialog);
                InitDialog.setDialogMatchParent(addTextDialog);
                addTextDialog.show();
                addTextDialog.setNoticeDialogListerner(new AddTextDialog.NoticeDialogListener() {
                    @Override
                    public void onClick(String content) {
                        addCaption(content, position);
                        addTextDialog.dismiss();
                    }
                });
            }
        });
        drawRect.SetOnTouchListener(this);
        drawRect.SetOnAlignClickListener(this);
    }

    private void initTimeline() {
        // The live window shows this shared timeline, and seeking to 0 renders the first frame
        // before anything plays.
        m_TimeLine = RecordUtil.instance().getNvsTimeline();
        m_liveWindow.setFillMode(1);
        m_streamingContext.connectTimelineWithLiveWindow(m_TimeLine, m_liveWindow);
        /* 监听streamingContext状态 */
        m_streamingContext.setStreamingEngineCallback(this);
        m_streamingContext.setPlaybackCallback(this);
        m_streamingContext.setPlaybackCallback2(this);
        seekTimeline(0);
    }

    private void initSequenceView() {
        // getVideoFrame runs off the main thread, because it grabs one image per second of video.
        // The subscribeOn nearest the source, newThread, is the scheduler used, and the adapter is
        // set on the main thread.
        Observable.create(new ObservableOnSubscribe<List<Bitmap>>() {
            @Override
            public void subscribe(ObservableEmitter<List<Bitmap>> emitter) throws Exception {
                emitter.onNext(getVideoFrame());
            }
        }).subscribeOn(Schedulers.newThread())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<Bitmap>>() {
                    @Override
                    public void accept(List<Bitmap> newBitmapList) throws Exception {
                        // 设置视频帧适配器
                        setVideoFrameAdapter(newBitmapList);
                    }
                });
    }

    /**
     * Builds the scrollable strip, then derives the pixel-to-time mapping and only after that
     * initialises captions; this order matters because initCaption uses the mapping.
     */
    private void setVideoFrameAdapter(List<Bitmap> newBitmapList) {
        // 添加左右两边的占位图片, 使每张视频缩略图能到达焦点线
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_blank, rvAddSubtitle, false);
        View headerContentView = headerView.findViewById(R.id.blankContentView);
        RelativeLayout.LayoutParams headerLayoutParams = (RelativeLayout.LayoutParams) headerContentView.getLayoutParams();
        headerLayoutParams.width = Utils.dip2px(this, 130);
        headerLayoutParams.height = Utils.dip2px(this, 62);
        headerContentView.setLayoutParams(headerLayoutParams);


        // The footer fills the space from the focus line to the screen edge, so the last thumbnail
        // can still scroll up to the focus line.
        View footerView = LayoutInflater.from(this).inflate(R.layout.view_blank, rvAddSubtitle, false);
        View footerContentView = footerView.findViewById(R.id.blankContentView);
        RelativeLayout.LayoutParams footerLayoutParams = (RelativeLayout.LayoutParams) footerContentView.getLayoutParams();
        int screenWidth = Utils.getScreenWidth(this);
        int margin = screenWidth - viewAddSubtitleLine.getRight();
        footerLayoutParams.width = margin;
        footerLayoutParams.height = Utils.dip2px(this, 62);
        footerContentView.setLayoutParams(footerLayoutParams);

        VideoFrameAdapter videoFrameAdapter = new VideoFrameAdapter(this, newBitmapList);
        videoFrameAdapter.setHeaderView(headerView);
        videoFrameAdapter.setFooterView(footerView);
        rvAddSubtitle.setAdapter(videoFrameAdapter);
        // From here on the strip and its mapping exist, so playback may start.
        ivAddSubtitlePlay.setEnabled(true);

        // 每张缩略图宽46dp，计算帧条总长度及每像素对应的微秒数
        videoPixels = Utils.dip2px(this, 46) * newBitmapList.size();
        // pixelsMappingVal is microseconds per pixel. For example, a 10 s timeline (10,000,000 µs)
        // with 10 thumbnails at 46dp each, which is 138 px at density 3, gives 1380 px and about
        // 7246 µs per pixel. The division is done on integers before the float is stored, so the
        // fraction is dropped. An empty frame list makes videoPixels zero, so the divisor is kept
        // at one pixel or more.
        pixelsMappingVal = m_TimeLine.getDuration() / Math.max(videoPixels, 1);

        initCaption();
    }

    /**
     * Grabs a frame at each whole second: a 10.5 s timeline gives frames at 0 s through 9 s. Null
     * grabs are skipped, which shortens the strip and so raises the microseconds per pixel.
     */
    private List<Bitmap> getVideoFrame() {
        NvsRational rational = new NvsRational(1, 4);
        List<Bitmap> newBitmapList = new ArrayList<>();
        int num = (int) (m_TimeLine.getDuration() / 1000000);
        for (int i = 0; i < num; i++) {
            Bitmap bitmap = m_streamingContext.grabImageFromTimeline(m_TimeLine, 1000000 * i, rational);
            if (bitmap != null) {
                newBitmapList.add(bitmap);
            }
        }
        return newBitmapList;
    }

    /**
     * Playback stops before the dialog, and the captions are only removed if the user confirms.
     */
    private void quit() {
        m_streamingContext.stop();
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.quit_edit_activity))
                .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 退出时将本次添加的字幕删除
                        if (subtitleSelectView != null) {
                            // Cancelling the edit removes every caption added in this session
                            // from the shared timeline.
                            for (int i = 0; i < subtitleSelectView.getCaptionBeanList().size(); i++) {
                                NvsTimelineCaption caption = subtitleSelectView.getCaptionBeanList().get(i).getNvsTimelineCaption();
                                // Only captions from addedCaptionList that are still in the select
                                // view are removed, so captions that were on the timeline before
                                // this screen opened stay.
                                if (addedCaptionList.contains(caption)) {
                                    m_TimeLine.removeCaption(caption);
                                }
                            }
                        }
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
     * 添加字幕
     */
    private void addCaption(String text, int position) {
        // Adds the caption at the time under the focus line. Its length is 1 s, cut short at the
        // end of the timeline: starting at 9,500,000 µs on a 10,000,000 µs timeline leaves 500,000
        // µs.
        long startPosition = (long) (subtitleSelectView.getProgressVal() * pixelsMappingVal);
        // 时间线总时长
        long timelineDuration = m_TimeLine.getDuration();
        // 设置新增字幕的默认时长为1s
        long defaultTime = 1000000;
        long duration = defaultTime;
        if ((startPosition + defaultTime) > timelineDuration) {
            duration = (timelineDuration - startPosition);
        }
        // 添加字幕并应用所选的字幕样式
        mCurCaption = m_TimeLine.addCaption(text, startPosition, duration, null);
        mCurCaption.applyCaptionStyle("");
        // The style id was filled in by installAssetPackage for this sticker position.
        mCurCaption.applyCaptionStyle(mCaptionStyles[position].toString());
        // 更新字幕所在时间线位置
        seekTimeline(startPosition);
        // Segment width in pixels for the select view: 1,000,000 µs at 7246 µs per pixel gives 138
        // px.
        int pixels = (int) (duration / pixelsMappingVal);
        subtitleSelectView.addPoints(mCurCaption, pixels);
        updateCaptionCoordinate(mCurCaption);
        // With a null point, selectCaption frames the last caption at the current time.
        selectCaption(null);
        // The caption, its style id and its membership in addedCaptionList are recorded together,
        // which keeps the indexes of subtitleCaptionList and subtitleList aligned.
        subtitleCaptionList.add(mCurCaption);
        addedCaptionList.add(mCurCaption);
        subtitleList.add(mCaptionStyles[position].toString());
    }

    private void seekTimeline(long time) {
        m_streamingContext.seekTimeline(m_TimeLine, time, 1, 0);
    }

    /**
     * Maps the caption's four canonical vertices into live window view coordinates and hands them
     * to the overlay; it does nothing for a null caption or one with no vertices.
     */
    private void updateCaptionCoordinate(NvsTimelineCaption m_curCaption) {
        if (m_curCaption != null) {
            List<PointF> pointFList = m_curCaption.getBoundingRectangleVertices();
            if (pointFList == null) {
                return;
            }
            List<PointF> newPointFList = new ArrayList<>();
            for (int i = 0; i < pointFList.size(); i++) {
                newPointFList.add(m_liveWindow.mapCanonicalToView(pointFList.get(i)));
            }
            drawRect.SetDrawRect(newPointFList, 1);
        }
    }

    /**
     * Hit-tests the captions shown at the current time. With a touch point, the first caption
     * whose outline contains it becomes current. With null, only the last caption is tested,
     * against its own centre.
     */
    private void selectCaption(PointF point) {
        // 根据当前时间线的位置获取所有重合的字幕，如果重合的字幕数大于1，那么按顺序获取
        List<NvsTimelineCaption> captionsByTimelinePosition = m_TimeLine.
                getCaptionsByTimelinePosition(m_streamingContext.getTimelineCurrentPosition(m_TimeLine));
        PointF newPoint = point;
        for (int i = 0; i < captionsByTimelinePosition.size(); i++) {
            NvsTimelineCaption timelineCaption = captionsByTimelinePosition.get(i);
            List<PointF> boundingRectangleVertices = timelineCaption.getBoundingRectangleVertices();
            List<PointF> newPointFList = new ArrayList<>();
            for (int j = 0; j < boundingRectangleVertices.size(); j++) {
                newPointFList.add(m_liveWindow.mapCanonicalToView(boundingRectangleVertices.get(j)));
            }
            if (newPoint != null || i == captionsByTimelinePosition.size() - 1) {
                if (newPoint == null && i == captionsByTimelinePosition.size() - 1) {
                    // Centre of the outline: x is midway between vertex 0 and vertex 3, y midway
                    // between vertex 0 and vertex 1. For (100,400), (100,300) and (500,400) this
                    // gives (300,350).
                    float leftBottomX = newPointFList.get(0).x;
                    float leftBottomY = newPointFList.get(0).y;
                    float rightTopX = newPointFList.get(3).x;
                    float rightTopY = newPointFList.get(1).y;
                    float x = leftBottomX + (rightTopX - leftBottomX) / 2;
                    float y = leftBottomY + (rightTopY - leftBottomY) / 2;
                    newPoint = new PointF(x, y);
                }
                // The four vertices make a closed path, clipped to its bounds into a Region, so
                // that a rotated caption is tested against its actual shape.
                RectF rect = new RectF();
                Path path = new Path();
                path.moveTo(newPointFList.get(0).x, newPointFList.get(0).y);
                path.lineTo(newPointFList.get(1).x, newPointFList.get(1).y);
                path.lineTo(newPointFList.get(2).x, newPointFList.get(2).y);
                path.lineTo(newPointFList.get(3).x, newPointFList.get(3).y);
                path.close();
                path.computeBounds(rect, true);
                Region region = new Region();
                region.setPath(path, new Region((int) rect.left, (int) rect.top, (int) rect.right, (int) rect.bottom));
                if (region.contains((int) newPoint.x, (int) newPoint.y)) {
                    // The selected state turns on only when the hit caption was already current,
                    // so the first tap on a caption just frames it.
                    if (mCurCaption != timelineCaption) {
                        drawRect.setSelectCaption(false);
                    } else {
                        drawRect.setSelectCaption(true);
                    }

                    drawRect.setDrawRect(true);
                    drawRect.SetDrawRect(newPointFList, 1);
                    mCurCaption = timelineCaption;
                    subtitleSelectView.resetHandle(mCurCaption);
                    // Stops at the first hit; if nothing is hit, the overlay and mCurCaption keep
                    // their previous state.
                    return;
                }
            }
        }
    }

    /**
     * delSubtitle runs before removeCaption, because removeCaption returns the next caption, which
     * overwrites mCurCaption.
     */
    private void deleteCaption() {
        subtitleSelectView.deleteBreakPoints();
        delSubtitle(mCurCaption);
        mCurCaption = m_TimeLine.removeCaption(mCurCaption);
        if (mCurCaption == null) {
            // 如果当前时间轴后面没有字幕则获取第一个字幕
            mCurCaption = m_TimeLine.getFirstCaption();
        }
        // Seeking to the current position redraws the preview without the deleted caption.
        long timelineCurrentPosition = m_streamingContext.getTimelineCurrentPosition(m_TimeLine);
        seekTimeline(timelineCurrentPosition);
        updateCaptionCoordinate(mCurCaption);
        // When no segments remain, the overlay frame is cleared.
        if (subtitleSelectView.getCaptionBeanList().size() == 0) {
            drawRect.SetDrawRect(null, 1);
        }
    }

    /**
     * Finds the caption's index in subtitleCaptionList and removes that index from both parallel
     * lists, and only if it is also within subtitleList; a caption that is not found leaves both
     * lists unchanged.
     */
    private void delSubtitle(NvsTimelineCaption mCurCaption) {
        int index = -1;
        for (int i = 0; i < subtitleCaptionList.size(); i++) {
            if (mCurCaption.equals(subtitleCaptionList.get(i))) {
                index = i;
                break;
            }
        }
        if (index >= 0 && index < subtitleList.size()) {
            subtitleCaptionList.remove(index);
            subtitleList.remove(index);
        }
    }

    @OnClick({R.id.iv_add_subtitle_back, R.id.iv_add_subtitle_play, R.id.iv_add_subtitle_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_subtitle_back:
                quit();
                break;
            case R.id.iv_add_subtitle_play:
                int engineState = m_streamingContext.getStreamingEngineState();
                // 3 为播放状态
                if (engineState != 3) {
                    isPlaying = true;
                    // Playback starts at the time under the focus line.
                    long startTime = (long) (pixelsMappingVal * subtitleSelectView.getProgressVal());
                    // 接近结尾时从头播放，重置progressVal
                    if ((m_TimeLine.getDuration() - startTime) < 500000) {
                        rvAddSubtitle.scrollBy(subtitleSelectView.getProgressVal() * -1, 0);
                        startTime = 0;
                        subtitleSelectView.rest();
                        seekTimeline(startTime);
                    }
                    // Playback callbacks measure scroll distance from here, so this must be set
                    // before playback starts.
                    curVideoPlayTime = startTime;
                    m_streamingContext.playbackTimeline(m_TimeLine,
                            startTime, -1, 1, true, 0);
                } else {
                    isPlaying = false;
                    m_streamingContext.stop();
                }
                break;
            case R.id.iv_add_subtitle_submit:
                m_streamingContext.stop();
                Intent intent = new Intent();
                intent.putStringArrayListExtra("subtitleList", subtitleList);
                // Returns the style id list with result code 100.
                setResult(100, intent);
                finish();
                break;
        }
    }

    /**
     * Converts both touch points to canonical coordinates and moves the caption by their
     * difference, then redraws the frame and the preview.
     */
    @Override
    public void onDrag(PointF startPoint, PointF endPoint) {
        PointF canonicalStartPoint = m_liveWindow.mapViewToCanonical(startPoint);
        PointF canonicalCurrentPoint = m_liveWindow.mapViewToCanonical(endPoint);
        PointF newTransXY = new PointF(canonicalCurrentPoint.x - canonicalStartPoint.x,
                canonicalCurrentPoint.y - canonicalStartPoint.y);
        mCurCaption.translateCaption(newTransXY);
        updateCaptionCoordinate(mCurCaption);
        // 刷新预览
        long curPos = m_streamingContext.getTimelineCurrentPosition(m_TimeLine);
        seekTimeline(curPos);
    }

    /**
     * Scales the caption around the touch centre mapped to canonical coordinates, then redraws the
     * frame and the preview.
     */
    @Override
    public void onScaleAndRotate(float scale, PointF center, float rotation) {
        PointF canonicalCurrentPoint = m_liveWindow.mapViewToCanonical(center);
        mCurCaption.scaleCaption(scale, canonicalCurrentPoint);
        updateCaptionCoordinate(mCurCaption);
        // 刷新预览
        long curPos = m_streamingContext.getTimelineCurrentPosition(m_TimeLine);
        seekTimeline(curPos);
    }

    @Override
    public void onDel() {
        deleteCaption();
    }

    @Override
    public void onAlignClick() {

    }

    /**
     * A touch on the overlay selects the caption under that point, if there is one.
     */
    @Override
    public void onTouchDown(PointF touchPoint) {
        selectCaption(touchPoint);
    }

    /**
     * The play button's selected state mirrors whether the engine is playing.
     */
    @Override
    public void onStreamingEngineStateChanged(int state) {
        // 3 为播放状态
        if (state == 3) {
            ivAddSubtitlePlay.setSelected(true);
        } else {
            ivAddSubtitlePlay.setSelected(false);
        }
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    @Override
    public void onFirstVideoFramePresented(NvsTimeline timeline) {

    }

    /**
     * Turns elapsed microseconds into a pixel scroll and keeps the fraction. At 7246 µs per pixel,
     * 40,000 µs is 5.52 px: the strip scrolls 5 and keeps 0.52; the next 5.52 becomes 6.04, so it
     * scrolls 6 and keeps 0.04.
     */
    @Override
    public void onPlaybackTimelinePosition(NvsTimeline timeline, long position) {
        isPlaying = true;
        int val = (int) (((position - curVideoPlayTime) / pixelsMappingVal) + sequenceRemainder);
        sequenceRemainder = ((position - curVideoPlayTime) / pixelsMappingVal) + sequenceRemainder - val;
        rvAddSubtitle.scrollBy(val, 0);
        curVideoPlayTime = position;
    }

    @Override
    public void onPlaybackStopped(NvsTimeline timeline) {

    }

    /**
     * Clearing the flag lets the next user scroll seek the timeline again.
     */
    @Override
    public void onPlaybackEOF(NvsTimeline timeline) {
        isPlaying = false;
    }

    @Override
    public void onPlaybackPreloadingCompletion(final NvsTimeline nvsTimeline) {
    }
}
