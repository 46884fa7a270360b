/*
 * Shows one soundtrack, lets the user play it and favourite it, lists the videos that follow it,
 * and starts a follow-up recording from it. Startup runs from initView to RequestAudio. A
 * successful audio response fills the header, builds the adapter and player in shareData, and asks
 * for the first page through RequestHeel. Tapping the shoot button runs gotoJudgeLogin, which
 * checks login and then permissions and hands off to gotoGetMusic. That method either downloads
 * the audio file (downloadSong) or downloads the source video and extracts its audio
 * (downloadVideo, then fileConvert), and each path ends by opening RecordActivity. The
 * isHasClickJump flag is shared across these steps so that a second tap is ignored until a path
 * finishes or is cancelled.
 */
package com.norsanex.mokavideo.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.utils.LogUtils;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.HeelVideoAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.AudioInformationBean;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mokavideo.common.OnRvItemClickListener;
import com.norsanex.mokavideo.common.SimpleConvertorCallBack;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.rxbus.event.InkEvent;
import com.norsanex.mokavideo.utils.DialogProgress;
import com.norsanex.mokavideo.utils.DownloadProgressUtils;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.SingletonUtils;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.FileUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.GlideApp;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Activity whose layout comes from the XInject annotation. It implements the compile callback so
 * that addWaterPIc can register it on the streaming context, although the three compile callbacks
 * below do nothing.
 */
@XInject(contentViewId = R.layout.activity_heelvideo)
public class HeelVideoActivity extends BaseActivity implements NvsStreamingContext.CompileCallback{

    /**
     * Set true in onResume and false in onPause; onConvertorFinish checks it so RecordActivity is
     * not launched while this screen is not in front.
     */
    private boolean isShow;
    /**
     * Full path of the downloaded copy of the video, built by downloadVideo from the download
     * directory and getVideoPath; it is also the payload of the InkEvent posted on RxBus.
     */
    private String mVideoFilePath;
    /**
     * Created in shareData on the main thread, prepared on an io thread in RequestAudio, and
     * released in onDestroy; every reset, setDataSource and release is done inside
     * synchronized(this) so these threads do not interleave on it.
     */
    MediaPlayer mediaPlayer;
    ImageView iv_icon;
    TextView tv_num;
    TextView tv_name;
    ImageView iv_video;
    /**
     * Volatile because RequestAudio writes it on the main thread and then reads it on an io thread
     * when preparing the player.
     */
    volatile String audiourl;
    FrameLayout mPb;
    /**
     * 0 means the current request is a pull-to-refresh and 1 means it is a load-more; RequestHeel
     * uses it to choose refreshComplete or loadMoreComplete and to choose refresh or addAll.
     */
    private int refreshFlag;
    private DialogCircleProgress dialogCircleProgress;
    private DialogProgress mDialogProgress;
    private NvsStreamingContext mStreamingContext;
    private String mConvertMusicPath;
    private NvsPTConvertor mNvsPTConvertor;
    /**
     * Video index from the audio response, passed to HeelVideoAdapter when shareData builds it.
     */
    int vidx;
    private AlertDialog.Builder builder;
    private View followShotAnim;
    ImageView iv_video_back;
    /**
     * Favourite state from the server. The toolbar tap adds a favourite only when it is 0 and
     * cancels it otherwise, so the starting value of 2 leads to a cancel request if the tap comes
     * before RequestAudio has answered.
     */
    int collection = 2;
    /**
     * 播放or暂停
     */
    boolean start_end = true;
    /**
     * Header row inflated in initUI and added to the list, holding the title, count, cover and
     * play icons.
     */
    protected View heelVideoView;
    /**
     * The ButterKnife-bound views below exist only after binding, so they are read in initView and
     * later, never in field initialisers.
     */
    @BindView(R.id.heel_video_list)
    XRecyclerView heekVideoList;
    @BindView(R.id.iv_heelvideo)
    ImageView IvHeelVideo;
    @BindView(R.id.iv_toolbar_back)
    LinearLayout iv_toolbar_back;
    @BindView(R.id.ll_toolbar_next)
    LinearLayout ll_toolbar_next;
    @BindView(R.id.iv_toolbar_next)
    ImageView iv_toolbar_next;
    /**
     * Creates the shared progress dialog helper on first use, so that downloadSong and
     * downloadVideo both configure the same instance.
     */
    private DialogProgress getDialogProgress() {
        if (mDialogProgress == null) {
            mDialogProgress = new DialogProgress();
        }
        return mDialogProgress;
    }


    @Override
    protected void beforeInitView() {

    }

    /**
     * Order matters here. initUI must inflate the header before RequestAudio can fill it, and
     * before onClickView attaches listeners to tv_name and iv_icon. Setting a click listener makes
     * an Android view clickable, so iv_icon is made unclickable after onClickView; RequestAudio
     * turns it back on once the audio URL is known.
     */
    @Override
    protected void initView() {
        StatusbarUtils.enableTranslucentStatusbar(this);
        StatusbarUtils.setStatusBarTextThem(this, false);
        builder=new AlertDialog.Builder(this);
        mPb = (FrameLayout) findViewById(R.id.pb);
        currentVideo = getIntent().getParcelableExtra("data");
        // The re-entry guard defaults to true when the caller passes no extra, so gotoJudgeLogin
        // returns at once until a path resets it to false.
        isHasClickJump = getIntent().getBooleanExtra("isHasClickJump", true);
        initUI();
        RequestAudio();



        onClickView();
        // The spinner stays up until RequestHeel answers, or until RequestAudio fails.
        mPb.setVisibility(View.VISIBLE);
        iv_icon.setClickable(false);
    }
    protected HeelVideoAdapter adapter;
    /**
     * Called only from the success branch of RequestAudio. It must run before RequestHeel, because
     * RequestHeel calls adapter.refresh or addAll.
     */
    private void shareData() {

        adapter = new HeelVideoAdapter(this, R.layout.item_follow_detail_list, vidx);
        heekVideoList.setAdapter(adapter);

        adapter.setOnRvItemClickListener(new OnRvItemClickListener<VideoBean.ResultBean>() {
            @Override
            public void onItemClick(View view, int position, VideoBean.ResultBean data) {
                iv_video.setBackgroundResource(R.drawable.play_edit);
                if (mediaPlayer != null) {
                    synchronized (HeelVideoActivity.this) {
                        mediaPlayer.reset();
                    }
                }
                start_end=true;
                // Four cases. The current user's own video, if not deleted, opens with its owner
                // index. A deleted video shows a toast. A private one (privacy 0) shows a
                // different toast. Anything else opens without an owner index. In both opening
                // cases the whole adapter list is handed to RecordUtil before VideoActivity
                // starts, together with the tapped position.
                if (data.getIsDelete() == 0 && data.getUidx() == SPUtil.getInstance(HeelVideoActivity.this).getInt("user_id")) {
                    Intent intent = new Intent(HeelVideoActivity.this, VideoActivity.class);
                    RecordUtil.instance().setVideoList(adapter.getList());
                    intent.putExtra("type", 4);
                    intent.putExtra("position", position);
                    intent.putExtra("buidx",data.getUidx());
                    startActivity(intent);
                } else if (data.getIsDelete() == 1) {
                    ToastUtils.showToast(HeelVideoActivity.this, getString(R.string.my_delete));
                } else if (data.getPrivacy() == 0) {
                    ToastUtils.showToast(HeelVideoActivity.this, getString(R.string.my_privacy));
                } else {
                    Intent intent = new Intent(HeelVideoActivity.this, VideoActivity.class);
                    RecordUtil.instance().setVideoList(adapter.getList());
                    intent.putExtra("type", 4);
                    intent.putExtra("position", position);
                    startActivity(intent);
                }

            }
        });
        // 重复播放
        mediaPlayer=new MediaPlayer();
        // The first completion starts the track again and then turns looping on, so from then on
        // it repeats without coming back here.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mediaPlayer.start();
                mediaPlayer.setLooping(true);
            }
        });
    }
    /**
     * 1-based offset of the page that was requested. Each load-more adds 20, so the pages start at
     * 1, 21, 41, and so on; refresh sets it back to 1.
     */
    private int begin=1;

    /**
     * Asks the server for 20 follow videos of this audio, starting at begin. The result is
     * delivered on the main thread, where the list and spinner are updated.
     */
    private void RequestHeel() {
        int userIdx = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().getheelvideo(currentVideo.getAid(),userIdx,begin,20)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<VideoBean>() {
                    @Override
                    public void accept(VideoBean bean) throws Exception {

                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            heekVideoList.refreshComplete();
                        } else {
                            heekVideoList.loadMoreComplete();
                        }
                        // Only "00000:ok" changes the data. "10007" marks the end of the list, and
                        // any other code leaves the list as it was.
                        if (bean.getErrorcode().equals("00000:ok")) {
                            List<VideoBean.ResultBean> result = bean.getResult();
                            if (refreshFlag == 0) {
                                adapter.refresh(result);
                            }else{
                                adapter.addAll(result);
                            }
                        }else if (bean.getErrorcode().equals("10007")){
                            heekVideoList.setNoMore(true);
                        }



                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            heekVideoList.refreshComplete();
                        } else {
                            heekVideoList.loadMoreComplete();
                            // A failed load-more takes back its step, so the next attempt asks for
                            // the same page again. For example, 21 goes back to 1, so that the
                            // next load-more asks for 21 again.
                            begin -= 20;
                        }
                    }
                });
    }


    /**
     * Builds a three-column vertical staggered grid with the audio header on top and connects
     * pull-to-refresh and load-more to RequestHeel. Only the refresh and load-more callbacks do
     * anything.
     */
    private void initUI() {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        heekVideoList.setLayoutManager(layoutManager);
        heelVideoView = LayoutInflater.from(this).inflate(R.layout.heel_video_view_header, heekVideoList,false);
        tv_num = ((TextView) heelVideoView.findViewById(R.id.tv_num));
        tv_name = ((TextView) heelVideoView.findViewById(R.id.tv_name));
        iv_icon = ((ImageView) heelVideoView.findViewById(R.id.iv_icon));
        iv_video_back = ((ImageView) heelVideoView.findViewById(R.id.iv_video_back));
        iv_video = ((ImageView) heelVideoView.findViewById(R.id.iv_video));
        heekVideoList.addHeaderView(heelVideoView);

        heekVideoList.setArrowImageView(R.drawable.anim_progresbar);
        heekVideoList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshFlag = 0;
                begin = 1;
                RequestHeel();
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                begin =begin + 20;
                RequestHeel();
            }

            @Override
            public void onBannerScrolled(int position, int positionOffsetPixels) {

            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onAutoPlayVideo() {

            }
        });
    }



    /**
     * Connects five taps: back, shoot, favourite, uploader name and the cover play icon. Every tap
     * except the favourite one first pauses the soundtrack and resets the play state.
     */
    private void onClickView() {
        iv_toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_video.setBackgroundResource(R.drawable.play_edit);
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }

                }
                start_end=true;
                finish();
            }
        });

        IvHeelVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_video.setBackgroundResource(R.drawable.play_edit);
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                }
                start_end=true;
                gotoJudgeLogin();
            }
        });

        ll_toolbar_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Every tap also calls Collectionadd, which shows its hint dialog only the first
               // time on this device.
               if (collection==0){
                   addCollection();
               }else{
                   CancelCollection();
               }
               Collectionadd();
            }
        });

        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iv_video.setBackgroundResource(R.drawable.play_edit);
                if (mediaPlayer != null) {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                    }
                }
                start_end=true;
                Intent intent = new Intent(HeelVideoActivity.this, FollowDetailActivity.class);
                intent.putExtra("buidx",currentVideo.getUidx());
                startActivity(intent);
            }
        });



        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same lock as RequestAudio and onDestroy, so the player is not released
                // while this code touches it.
                synchronized (HeelVideoActivity.this) {
                try {
                    if (mediaPlayer == null) return;
                    mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    // If the player is already prepared, setDataSource throws
                    // IllegalStateException. The empty catch swallows it and the toggle below goes
                    // on with the existing state. After the reset() in the list item click, this
                    // path prepares the player again.
                    mediaPlayer.setDataSource(audiourl);
                    mediaPlayer.prepare();
                } catch (Exception e) {
                }
                if ("".equals(audiourl) || audiourl != null) {
                    // start_end true means the next tap plays and shows the open icon; false means
                    // it pauses and shows the closed icon.
                    if (start_end){
                        mediaPlayer.start();
                        iv_video.setBackgroundResource(R.drawable.play_edit_open);
                        start_end=false;
                    }else{
                        iv_video.setBackgroundResource(R.drawable.play_edit);
                        mediaPlayer.pause();
                        start_end=true;
                    }
                }
                }
            }
        });
    }

    /**
     * Stops any preview or compile running in the streaming context while the screen is hidden,
     * and clears isShow so that a conversion finishing in the background does not open
     * RecordActivity.
     */
    @Override
    public void onPause() {
        super.onPause();
        isShow = false;
        if (mStreamingContext != null) {
            mStreamingContext.stop();
        }
    }

    @Override
    public void onResume() {
        isShow = true;
        super.onResume();
    }

    private boolean isHasClickJump;
    /**
     * Picks the source of the sound for recording. If the video has an audio id (aid not 0), the
     * audio file is downloaded. Otherwise the audio comes from the video itself, and a cached .m4a
     * is reused if one exists.
     */
    private void gotoGetMusic() {
        // The music cover URL goes to RecordUtil when getBase returns something. If it returns an
        // empty value, the cover is cleared to null. If the video has no cover URL at all, the
        // earlier value is kept.
        if (!TextUtils.isEmpty(currentVideo.getAudioPicUrl())) {
            String base = ToolUtils.getBase(currentVideo.getAudioPicUrl());
            if (!TextUtils.isEmpty(base)) {
                RecordUtil.instance().setMusicPhotoUrl(base);
            } else{
                RecordUtil.instance().setMusicPhotoUrl(null);
            }
        }

        if (currentVideo.getAid() != 0) {
            downloadSong();
        } else {
            // The file name joins the uploader index and the video index, so uidx 12 and vid 34
            // give a name ending in 1234.m4a under the music directory. fileConvert writes to this
            // same path.
            mConvertMusicPath = Contact.DOWNLOAD_MUSIC + currentVideo.getUidx() + currentVideo.getVid() + ".m4a";
            if (!TextUtils.isEmpty(mConvertMusicPath) && new File(mConvertMusicPath).exists()) {
                Intent intent = new Intent(HeelVideoActivity.this, RecordActivity.class);
                intent.putExtra("hasAudio", false);
                intent.putExtra("audioPath", mConvertMusicPath);
                intent.putExtra("oldVid",currentVideo.getVid());
                intent.putExtra("oldUserId", currentVideo.getUidx());
                intent.putExtra("challengeName", currentVideo.getChallengeName());
                intent.putExtra("cid", currentVideo.getCid() + "");
                isHasClickJump = false;
                startActivity(intent);
            } else {
                // The video is downloaded without a watermark and with isDevide true, so that its
                // audio is extracted by fileConvert instead of being saved to the gallery.
                downloadVideo(SingletonUtils.getInstance().getBase(currentVideo.getVideoUrl()), false, currentVideo.getUidx(),true);
            }
        }
    }

    /**
     * Runs the shoot flow once per tap. A user index of 0 in preferences counts as logged out and
     * opens LoginActivity instead.
     */
    private void gotoJudgeLogin() {
        if (isHasClickJump) {
            return;
        }
        isHasClickJump = true;
        if (SPUtil.getInstance(this).getInt("user_id") == 0) {
            isHasClickJump = false;
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        // RxPermissions emits a single true only when all three permissions are granted.
        rxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean isGranted) throws Exception {
                        if (isGranted) {
                            // On the first pass only, the same permissions are asked for again
                            // together with the two location ones. The map turns any answer into
                            // true, so refusing location does not block recording.
                            if (SPUtil.getInstance(HeelVideoActivity.this).getBoolean("perssion_location_f", true)) {
                                return rxPermissions.request(Manifest.permission.CAMERA
                                        , Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO
                                        , Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                                        .map(new Function<Boolean, Boolean>() {
                                            @Override
                                            public Boolean apply(Boolean aBoolean) throws Exception {
                                                return true;
                                            }
                                        });
                            } else {
                                return Observable.just(true);
                            }
                        } else {
                            new AlertDialog.Builder(HeelVideoActivity.this).setMessage(getString(R.string.main_permission_content_text))
                                    .setPositiveButton(getString(R.string.main_permission_title_text), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialogInterface, int i) {
                                            dialogInterface.dismiss();
                                        }
                                    }).show();
                            // A false result is dropped by the filter below, so nothing in
                            // subscribe runs. isHasClickJump is reset here so the user can tap again.
                            isHasClickJump = false;
                            return Observable.just(false);
                        }
                    }
                }).filter(new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) throws Exception {
                return aBoolean;
            }
        }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                // The flag is cleared after the first successful pass, so later taps skip the
                // location request.
                SPUtil.getInstance(HeelVideoActivity.this).setBoolean("perssion_location_f", false);
                gotoGetMusic();
            }
        });
    }

    /**
     * Downloads the audio file named by the last path segment of its URL into the music directory,
     * reusing an existing file if there is one, and opens RecordActivity when writing finishes. An
     * empty URL or an empty file name shows a toast and stops the flow.
     */
    private void downloadSong() {
        final String base = ToolUtils.getBase(currentVideo.getAudioUrl());
        if (!TextUtils.isEmpty(base)) {
            final String fileName = base.substring(base.lastIndexOf("/") + 1);
            if (TextUtils.isEmpty(fileName)) {
                ToastUtils.showToast(this, "有问题2");
                return;
            }

            String songFilePath = Contact.DOWNLOAD_MUSIC + fileName;
            File file = new File(songFilePath);
            if (file.exists()) {
                gotoRecordActivity(songFilePath);
                return;
            }

            try {
                FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC);
                // The empty file is created before the download starts. A later exists() check
                // therefore treats any file left under this name as already downloaded, which is
                // why the error and cancel handlers delete it.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

            getDialogProgress().setContext(this, getString(R.string.music_dialog_title_text),
                    getString(R.string.dialog_content_text)).ProgressDialog();

            // The response body is written to the file on an io thread inside doOnNext. Progress
            // and completion come through the listener set below on the same DownloadProgressUtils
            // instance, not through this subscriber.
            RetrofitFactory.getInstance().downloadFile(base).subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
                @Override
                public void accept(ResponseBody responseBody) throws Exception {
                    DownloadProgressUtils.getInstance().writeResponseBodyToDisk(responseBody, file);
                }
            }).subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            //下载成功
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            if (file.exists()) file.delete();
                            getDialogProgress().setProgress(100);
                        }
                    });

            getDialogProgress().setCancelClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Tells the writer to stop, removes the partial file and frees the re-entry
                    // guard so that the user can tap again.
                    DownloadProgressUtils.getInstance().setCancelDownload(true);
                    if (file.exists()) file.delete();
                    dialog.dismiss();
                    isHasClickJump = false;
                }
            });

            DownloadProgressUtils.getInstance().setListener(new DownloadProgressUtils.OnDownloadListener() {
                @Override
                public void onDownloadingProgress(int currentLength, int totalLength) {
                    getDialogProgress().setProgress(currentLength);
                }

                @Override
                public void onFinish() {
                    gotoRecordActivity(songFilePath);
                }
            });
        } else {
            ToastUtils.showToast(HeelVideoActivity.this, "有问题");
        }
    }

    /**
     * Final step of the audio path. It frees the re-entry guard, records the audio id, and opens
     * RecordActivity with hasAudio true, the local file, the challenge name and the challenge id
     * as a string.
     */
    private void gotoRecordActivity(String songFilePath) {
        isHasClickJump = false;
        RecordUtil.instance().saveAudioId(currentVideo.getAid()+"");
        Intent intent = new Intent(HeelVideoActivity.this, RecordActivity.class);
        intent.putExtra("hasAudio", true);
        intent.putExtra("audioPath", songFilePath);
        intent.putExtra("challengeName", currentVideo.getChallengeName());
        intent.putExtra("cid", currentVideo.getCid() + "");
        startActivity(intent);
    }

    /**
     * Shared downloader for the video file. isDevide true writes to Contact.OLD_VIDEO and then
     * runs fileConvert. Otherwise the file goes to the download directory, and onFinish either
     * watermarks it (isNeedHasWater) or announces it and refreshes it in the gallery. The
     * streaming context is fetched, or initialised with the licence file, before it is first used
     * here.
     */
    private void downloadVideo(final String baseUrl, final boolean isNeedHasWater, final int uidx, final boolean isDevide) {
        if (mStreamingContext == null) {
            mStreamingContext = NvsStreamingContext.getInstance();
            if (mStreamingContext == null) {
                mStreamingContext = NvsStreamingContext.init(this, Contact.LICENSE_FILE_PATH);
            }
        }
        String videoName = getVideoPath(baseUrl, uidx);
        mVideoFilePath = Contact.VIDEO_DOWNLOAD_FILE_PATH + videoName;
        mStreamingContext.setCompileCallback(this);

        final File file;
        // Any earlier OLD_VIDEO file is deleted first, so on this path the exists() check below is
        // always false and the video is downloaded fresh each time.
        if (isDevide) {
            file = new File(Contact.OLD_VIDEO);
            if (file.exists()) {
                file.delete();
            }
        } else {
            file = new File(mVideoFilePath);
        }

        // An existing saved copy is not downloaded again. If anything listens on RxBus under this
        // video's URL, it receives the path; otherwise a toast says that the file already exists.
        if (file.exists()) {
            if (RxBus.getIntanceBus().hasObserve(currentVideo.getVideoUrl())) {
                RxBus.getIntanceBus().post(new InkEvent(mVideoFilePath));
            } else {
                ToastUtils.showToast(this, getString(R.string.video_detail_share_text_success_exist));
            }
            return;
        }

        String dialogTitle =  isDevide ? getString(R.string.music_dialog_title_text) : getString(R.string.videos_dialog_title_text);
        getDialogProgress().setContext(this, dialogTitle,
                getString(R.string.dialog_content_text)).ProgressDialog();
        if (isDevide) {
            try {
                File file1 = new File(Contact.RECORD_CACHE);
                if (!file1.exists()) file1.mkdirs();
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            try {
                FileUtil.generateFileDir(Contact.VIDEO_DOWNLOAD_FILE_PATH);
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        getDialogProgress().setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                DownloadProgressUtils.getInstance().setCancelDownload(true);
                file.delete();
                // Cancelling also removes any partly converted audio, so that gotoGetMusic does
                // not later take it for a finished cache.
                if (!TextUtils.isEmpty(mConvertMusicPath) && new File(mConvertMusicPath).exists()) {
                    new File(mConvertMusicPath).delete();
                }
                isHasClickJump = false;
                dialog.dismiss();
            }
        });


        DownloadProgressUtils.getInstance().setListener(new DownloadProgressUtils.OnDownloadListener() {
            @Override
            public void onDownloadingProgress(int currentLength, int totalLength) {
                getDialogProgress().setProgress(currentLength);
            }

            @Override
            public void onFinish() {
                // onFinish comes from the download helper, so each branch moves its UI work onto
                // the main thread with runOnUiThread.
                if (isNeedHasWater) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (RxBus.getIntanceBus().hasObserve(currentVideo.getVideoUrl())) {
                                dialogCircleProgress = new DialogCircleProgress(HeelVideoActivity.this);
                                InitDialog.setDialogMatchParent(dialogCircleProgress);
                                dialogCircleProgress.show();
                            }
                            addWaterPIc(file, uidx);
                        }
                    });
                } else {
                    if (!isDevide) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (RxBus.getIntanceBus().hasObserve(currentVideo.getVideoUrl())) {
                                    RxBus.getIntanceBus().post(new InkEvent(mVideoFilePath));
                                } else {
                                    ToastUtils.showToast(HeelVideoActivity.this, getString(R.string.video_detail_share_text_download_succeed));
                                }
                                SingletonUtils.getInstance().updatePhoto(HeelVideoActivity.this, mVideoFilePath);
                            }
                        });
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Conversion starts only after the whole video is on disk, because
                                // it reads Contact.OLD_VIDEO.
                                fileConvert();
                            }
                        });

                    }
                }
            }
        });


        RetrofitFactory.getInstance().downloadFile(baseUrl).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io()).doOnNext(new Consumer<ResponseBody>() {
            @Override
            public void accept(ResponseBody responseBody) throws Exception {
                DownloadProgressUtils.getInstance().writeResponseBodyToDisk(responseBody, file);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
            @Override
                    public void accept(ResponseBody responseBody) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //下载视频失败
                    }
                });
    }


    /**
     * Builds the local file name as the user index followed by the last path segment of the URL.
     * For example, ".../a/clip.mp4" with uidx 7 gives "7clip.mp4". A URL with no '.' makes
     * lastIndexOf return -1, and substring(-1) then throws StringIndexOutOfBoundsException.
     */
    private String getVideoPath(String baseUrl, int uidx) {
        String suffix = baseUrl.substring(baseUrl.lastIndexOf('.'));
        String headUrl = baseUrl.substring(0, baseUrl.length() - suffix.length());
        headUrl = headUrl.substring(headUrl.lastIndexOf('/') + 1);
        headUrl = uidx + headUrl;
        return headUrl + suffix;
    }

    /**
     * Extracts the sound of OLD_VIDEO into mConvertMusicPath with the pass-through convertor. The
     * single rate region covers from 0 up to Integer.MAX_VALUE, which is the whole file. A
     * successful conversion opens RecordActivity with hasAudio false and the old video and user
     * ids.
     */
    private void fileConvert() {
        mNvsPTConvertor = new NvsPTConvertor();
        mNvsPTConvertor.initConvertor();
        NvsRateControlRegion nvsRateControlRegion = new NvsRateControlRegion();
        nvsRateControlRegion.startTime = 0;
        nvsRateControlRegion.endTime = Integer.MAX_VALUE;

        try {
            FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC);
            // The target file is created before open() writes into it, and every failure branch
            // below deletes it, so that gotoGetMusic's exists() check only finds completed
            // conversions.
            new File(mConvertMusicPath).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int result = mNvsPTConvertor.open(Contact.OLD_VIDEO, mConvertMusicPath, null, null, null,
                new NvsRateControlRegion[] {nvsRateControlRegion}, 4);
        // open() returning a value above 0 is taken as failure. The empty output file is removed
        // and no callback is registered.
        if (result > 0) { //格式转换失败
            if (new File(mConvertMusicPath).exists()) {
                new File(mConvertMusicPath).delete();
            }
            return;
        }

        mNvsPTConvertor.setConvertorCallback(new SimpleConvertorCallBack() {

            @Override
            public void onConvertorFinish() {
                if (!isShow)
                    return;
                Intent intent = new Intent(HeelVideoActivity.this, RecordActivity.class);
                intent.putExtra("oldVid", currentVideo.getVid());
                intent.putExtra("oldUserId", currentVideo.getUidx());
                intent.putExtra("hasAudio", false);
                intent.putExtra("audioPath", mConvertMusicPath);
                intent.putExtra("challengeName", currentVideo.getChallengeName());
                intent.putExtra("cid", currentVideo.getCid() + "");
                isHasClickJump = false;
                startActivity(intent);
            }

            @Override
            public void onConvertorError(int error) {
                if (new File(mConvertMusicPath).exists()) {
                    new File(mConvertMusicPath).delete();
                }
            }
        });

        mNvsPTConvertor.startConvert();
    }


    /**
     * Puts the downloaded video on a 540x960, 30 fps, 44.1 kHz stereo timeline. It adds the
     * bundled watermark image and a white bold "ID: uidx" caption for the whole length, then
     * compiles the timeline to Contact.COMPILE_VIDEO. A false result from compileTimeline shows
     * the save-failed toast.
     */
    private void addWaterPIc(File videoFile, int uidx) {

        NvsVideoResolution videoEditRes = new NvsVideoResolution();
        videoEditRes.imageWidth = 540;
        videoEditRes.imageHeight = 960;
        videoEditRes.imagePAR = new NvsRational(1, 1);
        NvsRational videoFps = new NvsRational(30, 1);
        NvsAudioResolution audioEditRes = new NvsAudioResolution();
        audioEditRes.sampleRate = 44100;
        audioEditRes.channelCount = 2;

        NvsTimeline timeline = mStreamingContext.createTimeline(videoEditRes, videoFps, audioEditRes);

        NvsVideoTrack videoTrack = timeline.appendVideoTrack();

        //add video clip
        videoTrack.appendClip(videoFile.getAbsolutePath());
        // Passing null as the transition at index 0 sets no built-in transition at that position.
        videoTrack.setBuiltinTransition(0,null);

        // add waterPaper
        timeline.addWatermark("assets:/icon_water_mark.png",0,0,0.6f,1,50,50);

        //add caption
        NvsTimelineCaption caption = timeline.addCaption("ID: "+uidx, 0, timeline.getDuration(), null);

        caption.applyCaptionStyle("");
        caption.setFontSize(35);
        caption.setBold(true);
        caption.setTextColor(convertHexToRGB(0xffffffff));
        caption.translateCaption(new PointF(-150,350));

        // The context is stopped before compiling, so that a running preview does not hold it.
        mStreamingContext.stop();
        mStreamingContext.setCustomCompileVideoHeight(960);
        boolean result = mStreamingContext.compileTimeline(timeline, 0, timeline.getDuration(), Contact.COMPILE_VIDEO, 256, 1, 0);
        mStreamingContext = NvsStreamingContext.getInstance();

        if (!result) {
            ToastUtils.showToast(this, getString(R.string.save_fail));
        }
    }

    @Override
    public void onCompileProgress(NvsTimeline timeline, int progress) {

    }

    @Override
    public void onCompileFinished(NvsTimeline timeline) {

    }

    @Override
    public void onCompileFailed(NvsTimeline timeline) {

    }



    /**
     * Splits an ARGB int into NvsColor floats from 0 to 1. For 0xffffffff, alpha is 0xff, which is
     * 255 and gives 1.0. After the shift left by 8 the value is 0xffffff00, so red, green and blue
     * are each 255 and give 1.0, which is opaque white. Masking before each right shift drops the
     * sign bits, so >> and >>> give the same result here.
     */
    private NvsColor convertHexToRGB(int textColor) {
        int alpha = (textColor & 0xff000000) >>> 24;
        textColor = textColor << 8;
        int red   = (textColor & 0xff000000) >>> 24;
        int green = (textColor & 0x00ff0000) >> 16;
        int blue  = (textColor & 0x0000ff00) >> 8;
        NvsColor nvsColor = new NvsColor(0,0,0,0);
        nvsColor.a = alpha / 255.0f;
        nvsColor.r = red / 255.0f;
        nvsColor.g = green / 255.0f;
        nvsColor.b = blue / 255.0f;
        return nvsColor;
    }

    /** 添加收藏请求
     */
    private void addCollection(){
        // Sends the add-favourite request for this audio. On "00000:ok" it shows the selected icon
        // and takes collection from the response, so the next toolbar tap decides from the
        // server's value.
        int userIdx = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().addCollection(userIdx,currentVideo.getAid())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        String errorcode = bean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            ToastUtils.showToast(HeelVideoActivity.this, getString(R.string.record_music_tv_collection_succeed_text));
                            iv_toolbar_next.setBackgroundResource(R.drawable.collection_select);
                            collection=bean.getIsCollection();
                        } else {
                            ToastUtils.showToast(HeelVideoActivity.this, getString(R.string.record_music_tv_collection_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("videoFragment",throwable.toString());
                    }
                });
    }
    /**
     * 取消收藏请求
     */
    private void CancelCollection(){
        // Mirror of addCollection. On "00000:ok" it shows the unselected icon and stores the
        // server's isCollection; a failure only logs.
        int userIdx = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().cancelCollection(userIdx,currentVideo.getAid())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        String errorcode = bean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            ToastUtils.showToast(HeelVideoActivity.this, getString(R.string.record_music_tv_cancel_collection_succeed_text));
                            iv_toolbar_next.setBackgroundResource(R.drawable.collection_noselect);
                            collection=bean.getIsCollection();

                        } else {
                            ToastUtils.showToast(HeelVideoActivity.this, getString(R.string.record_music_tv_cancel_collection_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.e("videoFragment",throwable.toString());
                    }
                });
    }

    /**
     * The video passed in the intent under "data". Every request and the whole recording flow read
     * its ids and URLs, so it must be present before initView calls RequestAudio.
     */
    VideoBean.ResultBean currentVideo;
    /**
     * Loads the soundtrack's details. The doOnNext runs on the main thread and fills the header,
     * then builds the list and starts it. The next observeOn moves the subscriber to an io thread,
     * where the blocking MediaPlayer.prepare() runs. An error hides the spinner through
     * runOnUiThread, because that consumer is not on the main thread.
     */
    public void RequestAudio(){
        int userIdx = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().getheelvideobean(currentVideo.getAid(),userIdx)
                .compose(bindToLifecycle())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<AudioInformationBean>() {
                    @Override
                    public void accept(AudioInformationBean bean) throws Exception {
                        if (bean.getErrorcode().equals("00000:ok")) {
                            List<AudioInformationBean.ResultBean> result = bean.getResult();
                            // Only the first element of the result is read; an empty result list
                            // would throw IndexOutOfBoundsException here.
                            collection=result.get(0).getIsCollection();
                            int followNum = result.get(0).getFollowNum();//跟拍数
                            result.get(0).getNickName();
                            String audioPicUrl = result.get(0).getAudioPicUrl();
                            String descriptions = result.get(0).getAdescriptions();
                            audiourl=result.get(0).getAudioUrl();
                            vidx = result.get(0).getVid();
                            if (collection==0) {
                                iv_toolbar_next.setBackgroundResource(R.drawable.collection_noselect);
                            } else {
                                iv_toolbar_next.setBackgroundResource(R.drawable.collection_select);
                            }
                            tv_num.setText(followNum + " 作品跟拍");
                            tv_name.setText(descriptions);
                            GlideApp.with(HeelVideoActivity.this)
                                    .load(audioPicUrl)
                                    .placeholder(R.mipmap.moka_logo)
                                    .centerCrop()
                                    .into(iv_icon);
                            iv_icon.setBackgroundResource(R.drawable.shape_gray_square_bg);
                            iv_video_back.setVisibility(View.VISIBLE);
                            iv_video.setVisibility(View.VISIBLE);
                            IvHeelVideo.setVisibility(View.VISIBLE);
                            guidedFollowShotAnimation();
                            iv_icon.setClickable(true);
                            shareData();
                            // The list is asked for once its adapter exists.
                            RequestHeel();
                        }

                    }
                }).observeOn(Schedulers.io())
                /**创建音乐
                 **/
                .subscribe(new Consumer<AudioInformationBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void accept(AudioInformationBean bean) throws Exception {
                        synchronized (HeelVideoActivity.this) {
                        try {
                            // The player is null if onDestroy ran first, because shareData had
                            // created it on the main thread before this point.
                            if (mediaPlayer==null)return;
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setDataSource(audiourl);
                            mediaPlayer.prepare();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mPb.setVisibility(View.GONE);
                            }
                        });
                    }
                });

    }
    /**
     * The player is released under the same lock that the prepare and tap code take, and it is set
     * to null so that their null checks stop any later use.
     */
    @Override
    protected void onDestroy() {
        synchronized (this) {
            if (mediaPlayer!=null) {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }
        super.onDestroy();
    }




    /**
     * Plays the follow-shot hint once per install. The preference is set before the animation
     * runs. The ViewStub is inflated only the first time, and the view is hidden again when the
     * animation ends.
     */
    public void guidedFollowShotAnimation() {
        boolean isGuide = SPUtil.getInstance(this).getBoolean("guide_follow_shot", false);
        if (isGuide) {
            return;
        }
        SPUtil.getInstance(this).setBoolean("guide_follow_shot", true);
        if (null == followShotAnim) {
            followShotAnim = ((ViewStub)findViewById(R.id.vb_shot_anim)).inflate();
        }
        followShotAnim.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.follow_shot_animation);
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
     * Shows the favourites hint dialog only on the first favourite tap, using the preference key
     * "Collection". It reuses the builder created in initView.
     */
    public void Collectionadd(){
        boolean isGuide = SPUtil.getInstance(this).getBoolean("Collection", false);
        if (isGuide) {
            return;
        }
        SPUtil.getInstance(this).setBoolean("Collection", true);
        builder.setMessage(getString(R.string.look_music))
                .setPositiveButton(getString(R.string.main_permission_title_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();

    }

}
