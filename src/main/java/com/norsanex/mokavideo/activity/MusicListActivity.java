/*
 * Shows a paged, pull-to-refresh list of music tracks of one type and lets the user preview a
 * track with ExoPlayer, add or remove it from a collection, and pick it for recording. A row tap
 * prepares a single-play source from a local copy under the download folder if one exists,
 * otherwise from the track's URL, and a Timer polls the player to move the adapter's seek bar. The
 * fields isPlaying, needPlaying and cutTimePoint are shared by the click handlers, the lifecycle
 * callbacks and the player listener. Together they restart playback from the chosen cut point when
 * the track ends and resume it after onResume. Picking a track stores the choice in RecordUtil,
 * downloads the file if it is not on disk, and finishes with result code 666.
 */
package com.norsanex.mokavideo.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.MusicRecommendAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.MusicBean;
import com.norsanex.mokavideo.bean.SelectedMusic;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.DialogProgress;
import com.norsanex.mokavideo.utils.DownloadProgressUtils;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.FileUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

@XInject(contentViewId = R.layout.activity_music_list)
public class MusicListActivity extends BaseActivity implements Player.EventListener {

    private static String TAG = "MusicListActivity";

    /**
     * Read from the intent and passed to the adapter; together with a track type id of 28 it
     * decides whether the picked track is marked as KTV.
     */
    private boolean isShowKtv;

    protected String title = null;
    /**
     * Music category sent to the server; 0 when the intent carries none.
     */
    private int type = 0;
    /**
     * Offset of the first item of the next page; starts at 1 and moves in steps of 20, the page
     * size passed to getMusicByType.
     */
    private int begin = 1;

    private MusicRecommendAdapter adapter = null;
    private SimpleExoPlayer exoPlayer;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    /**
     * Resolved URL of the track loaded in the player; each row tap compares against it to tell a
     * toggle of the same track from a switch to another one.
     */
    private String curMusicPath;
    /**
     * Mirrors playWhenReady as last reported to onPlayerStateChanged, so it turns true as soon as
     * play is requested, before audio is heard.
     */
    private boolean isPlaying;
    /**
     * Position in milliseconds that playback restarts from when the track ends; reset to 0 on each
     * row tap, set by the seek bar's onSelect, and stored in RecordUtil when the track is picked.
     */
    private int cutTimePoint;
    /**
     * When true, onPlayerStateChanged seeks back to cutTimePoint on STATE_ENDED; cleared before
     * every deliberate pause so a pause is not undone.
     */
    private boolean needPlaying;
    /**
     * Duration divided by 100, i.e. milliseconds per percent; a 180000 ms track gives 1800.
     */
    private float progressScale;
    private TimerTask m_timerTask;
    private Timer m_timer;

    @BindView(R.id.rv_music_list)
    XRecyclerView rvMusicList;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;

    /**
     * 0 for a refresh and 1 for load more; getMusicData's callbacks read it to choose which
     * indicator to stop and whether to replace or append.
     */
    private int refreshFlag;
    private DialogProgress mDialogProgress;
    private DialogCircleProgress dialogCircleProgress;

    @Override
    protected void beforeInitView() {
        title = getIntent().getStringExtra("title");
        type = getIntent().getIntExtra("type", 0);
        isShowKtv = getIntent().getBooleanExtra("is_show_ktv", false);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvMusicList.setLayoutManager(layout);

        topToolbar(title);

        rvMusicList.setArrowImageView(R.drawable.anim_progresbar);
        rvMusicList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from offset 1, so the first page replaces the whole list.
                refreshFlag = 0;
                begin = 1;
                getMusicData();
            }

            @Override
            public void onLoadMore() {
                // Load more advances by one page of 20, e.g. 1 to 21; the error callback steps it
                // back so the same page is asked for again.
                refreshFlag = 1;
                begin = begin + 20;
                getMusicData();
            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onBannerScrolled(int firstVisibleItem, int visibleBannerCount) {

            }
        });


        // The player must exist before showMusicData, whose handlers call it, and the adapter must
        // exist before a page arrives from getMusicData.
        initExoplayer();
        showMusicData();
        getMusicData();
    }

    /**
     * Builds the player with adaptive track selection and default load control and registers this
     * activity as its listener. It also keeps the data source and extractor factories that both
     * setMediaSource overloads reuse for every track.
     */
    private void initExoplayer() {
        // 1. Create a default TrackSelector
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);

        // 2. Create a default LoadControl
        LoadControl loadControl = new DefaultLoadControl();
        // 3. Create the player
        exoPlayer =
                ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, loadControl);
        exoPlayer.addListener(this);

        // Produces DataSource instances through which media data is loaded.
        dataSourceFactory =
                new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mokavideo"));
        extractorsFactory = new DefaultExtractorsFactory();
    }

    /**
     * Fetches one page at offset begin. On "00000:ok" the page replaces or extends the list
     * according to refreshFlag. On "10007" it marks the end of the list. Any other code only stops
     * the loading indicator. An error also stops it and undoes the load-more offset.
     */
    private void getMusicData() {
        // The user id saved in preferences is sent with every server request in this class.
        int user_id = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance()
                .getMusicByType(user_id, type, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<MusicBean>>() {
                    @Override
                    public void accept(BaseBean<MusicBean> musicBaseBean) throws Exception {
                        // The indicator is stopped before the code is checked, so it stops for any
                        // reply, including ones with an unknown code.
                        if (refreshFlag == 0) {
                            rvMusicList.refreshComplete();
                        } else {
                            rvMusicList.loadMoreComplete();
                        }
                        if (musicBaseBean.getErrorcode().equals("00000:ok")) {
                            List<MusicBean> list = musicBaseBean.getResult();
                            if (refreshFlag == 0) {
                                adapter.refresh(list);
                            } else {
                                adapter.addAll(list);
                            }
                        } else if (musicBaseBean.getErrorcode().equals("10007")) {
                            rvMusicList.setNoMore(true);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (refreshFlag == 0) {
                            rvMusicList.refreshComplete();
                        } else {
                            rvMusicList.loadMoreComplete();
                            begin = begin - 20;
                        }
                    }
                });
    }

    /**
     * Adds the track to the user's collection. On "00000:ok" it sets the bean's flag to 1 in place
     * and redraws the list so the icon updates, otherwise it shows a failure toast. A network
     * error shows nothing.
     */
    private void addCollection(final MusicBean musicBean) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance()
                .collectionMusic(ProxyPostHttpRequest.getInstance().collectionMusic(userId, musicBean.getMid()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String code = baseBean.getErrorcode();
                        if (code != null && code.equals("00000:ok")) {
                            musicBean.setIsCollection(1);
                            adapter.notifyDataSetChanged();
                            ToastUtils.showToast(MusicListActivity.this, getString(R.string.record_music_tv_collection_succeed_text));
                        } else {
                            ToastUtils.showToast(MusicListActivity.this, getString(R.string.record_music_tv_collection_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Same flow as addCollection for removing the track; on success the flag goes back to 0, which
     * makes the next tap on the icon call addCollection.
     */
    private void cancelCollection(final MusicBean musicBean) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance()
                .cancleCollectionMusic(ProxyPostHttpRequest.getInstance().cancleCollectionMusic(userId, musicBean.getMid()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String code = baseBean.getErrorcode();
                        if (code != null && code.equals("00000:ok")) {
                            musicBean.setIsCollection(0);
                            adapter.notifyDataSetChanged();
                            ToastUtils.showToast(MusicListActivity.this, getString(R.string.record_music_tv_cancel_collection_succeed_text));
                        } else {
                            ToastUtils.showToast(MusicListActivity.this, getString(R.string.record_music_tv_cancel_collection_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * Creates the adapter and wires its four listeners: row taps for preview playback, the collect
     * icon, the seek bar's cut point, and the finish button that picks the track.
     */
    private void showMusicData() {
        adapter = new MusicRecommendAdapter(this, isShowKtv, R.layout.item_recommend_music_list);
        rvMusicList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnViewClickListener<MusicBean>() {
            @Override
            public void onItemClick(View itemView, int position, MusicBean musicBean) {
                // Clears the mark on every row first, so at most the tapped row is selected
                // afterwards.
                for (int i = 0; i < adapter.getList().size(); i++) {
                    adapter.getList().get(i).setSelect(false);
                }
                // The URL returned by ToolUtils.getBase is the key compared with curMusicPath and
                // used for streaming.
                String musicPath = ToolUtils.getBase(musicBean.getMusicUrl());
                // Tapping the track already loaded toggles it: if it is playing it pauses and is
                // unselected, if it is paused it is reselected and restarts from 0 rather than
                // from the last cut point.
                if (!TextUtils.isEmpty(curMusicPath) && curMusicPath.equals(musicPath)) {
                    if (isPlaying) {
                        musicBean.setSelect(false);
                        adapter.notifyDataSetChanged();
                        cutTimePoint = 0;
                        // needPlaying is cleared before the pause so a later STATE_ENDED does not
                        // start the track again.
                        needPlaying = false;
                        exoPlayer.setPlayWhenReady(false);
                    } else {
                        musicBean.setSelect(true);
                        adapter.notifyDataSetChanged();
                        cutTimePoint = 0;
                        exoPlayer.seekTo(cutTimePoint);
                        needPlaying = true;
                        exoPlayer.setPlayWhenReady(true);
                    }
                } else {
                    // A different track: the copy saved by downloadSong under the music folder is
                    // used when present, otherwise the URL is streamed.
                    curMusicPath = musicPath;
                    String existPath = musicFilePath(musicBean.getMusicName());
                    File file = new File(existPath);
                    if (file.exists()) {
                        setMediaSource(file);
                    } else {
                        setMediaSource(curMusicPath);
                    }
                    musicBean.setSelect(true);
                    adapter.notifyDataSetChanged();
                    cutTimePoint = 0;
                    exoPlayer.seekTo(cutTimePoint);
                    needPlaying = true;
                    exoPlayer.setPlayWhenReady(true);
                    progressScale = (float) exoPlayer.getDuration() / 100.f;
                    if (exoPlayer != null) {
                        // Starts a fresh Timer that moves the adapter's seek bar with the playback
                        // position.
                        startTimer(musicBean);
                    }
                }
            }
        });
        adapter.setOnItemClickListener(R.id.iv_recommend_collect, new OnViewClickListener<MusicBean>() {
            @Override
            public void onItemClick(View itemView, int position, final MusicBean musicBean) {
                MobclickAgent.onEvent(MusicListActivity.this, "select_music_003");
                // The bean's collection flag picks the call: 0 adds, any other value removes.
                if (musicBean.getIsCollection() == 0) {
                    addCollection(musicBean);
                } else {
                    cancelCollection(musicBean);
                }
            }
        });
        adapter.setOnSeekBarProgressChangeListener(new MusicRecommendAdapter.OnSeekBarProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onChange(int seconds) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onSelect(int cutPoint) {
                // The seek bar's chosen point becomes the restart position used by
                // onPlayerStateChanged and the value stored when the track is picked.
                cutTimePoint = cutPoint;
                exoPlayer.seekTo(cutTimePoint);
                needPlaying = true;
                exoPlayer.setPlayWhenReady(true);
            }
        });
        adapter.setOnItemClickListener(R.id.ll_item_music_finish, new OnViewClickListener<MusicBean>() {
            @Override
            public void onItemClick(View itemView, int position, MusicBean musicBean) {
                String fpath = musicFilePath(musicBean.getMusicName());
                MobclickAgent.onEvent(MusicListActivity.this, "select_music_001");
                // This local name hides the isPlaying field; the player's own playWhenReady is
                // read here.
                boolean isPlaying = exoPlayer.getPlayWhenReady();
                if (isPlaying) {
                    needPlaying = false;
                    exoPlayer.setPlayWhenReady(false);
                }

                // The choice goes to RecordUtil before downloading, so it is set even when the
                // file already exists and the activity finishes at once.
                RecordUtil.instance().setMusicCutPoint(cutTimePoint);
                RecordUtil.instance().setSelectedMusic(new SelectedMusic(musicBean.getMid(), musicBean.getMusicName()));
                RecordUtil.instance().setMusicPhotoUrl(ToolUtils.getBase(musicBean.getMusicPic()));
                RecordUtil.instance().addMusicIds(musicBean.getMid() + "");
                // KTV is set only when the list was opened in KTV mode and the track's type id is
                // 28.
                RecordUtil.instance().setIsKtv(isShowKtv && musicBean.getMtId() == 28);
                if (RecordUtil.instance().isKtv()) {
                    MobclickAgent.onEvent(MusicListActivity.this, "shoot_020");
                }

                downloadSong(ToolUtils.getBase(musicBean.getMusicUrl()), fpath);
            }
        });
    }

    /**
     * getName keeps only the part after the last separator, so a music name "a/b" becomes "b.mp3"
     * under Contact.DOWNLOAD_MUSIC; downloadSong and row taps both use this path.
     */
    private String musicFilePath(String musicName) {
        String fileName = new File(musicName + ".mp3").getName();
        return Contact.DOWNLOAD_MUSIC + fileName;
    }

    /**
     * Cancels any running timer first, because a cancelled Timer cannot be scheduled again, then
     * builds a new Timer and task. Every 10 ms, while isPlaying, the task hands the position in
     * seconds to the adapter's seek bar, e.g. 12500 ms gives 12.5. It runs on the Timer's own
     * thread.
     */
    private void startTimer(final MusicBean musicBean) {
        stopTimer();
        if (m_timer == null) {
            m_timer = new Timer();
        }
        if (m_timerTask == null) {
            m_timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isPlaying) {
                        try {
                            long duration = exoPlayer.getDuration();
                            long currentPosition = exoPlayer.getCurrentPosition();
                            progressScale = (float) duration / 100f;
                            // If the adapter returns no seek bar, this tick is skipped.
                            if (adapter.getSeekBar() == null) return;
                            adapter.getSeekBar().setPlayedTime((currentPosition * 1f) / 1000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }

            };
        }

        if (m_timer != null) {
            m_timer.schedule(m_timerTask, 0, 10);
        }
    }

    /**
     * Does nothing when no timer exists; nulling both fields lets startTimer create new ones.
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

    /**
     * If the file is already on disk, it finishes with result 666 at once. Otherwise it creates
     * the folder and an empty target file and shows a progress dialog. The body is then written to
     * the file on an io thread through DownloadProgressUtils. Its listener updates the dialog and
     * finishes with 666 when writing ends.
     */
    private void downloadSong(String url, String path) {
        final File file = new File(path);
        if (file.exists()) {
            setResult(666);
            finish();
            return;
        }
        try {
            FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC);
            // The target file exists before any bytes arrive; the error and cancel paths delete
            // it.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        getDialogProgress().setContext(this, getString(R.string.music_dialog_title_text), getString(R.string.dialog_content_text)).ProgressDialog();

        RetrofitFactory.getInstance()
                .downloadFile(url)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(final ResponseBody responseBody) throws Exception {
                        DownloadProgressUtils.getInstance().writeResponseBodyToDisk(responseBody, file);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "downloadSong: " + throwable);
                        file.delete();
                        // On failure the dialog is set to 100 and the partial file removed; no
                        // result code is set and the activity stays open.
                        getDialogProgress().setProgress(100);
                    }
                });

        getDialogProgress().setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Tells DownloadProgressUtils to stop writing, then deletes the partial file.
                DownloadProgressUtils.getInstance().setCancelDownload(true);
                file.delete();
                dialog.dismiss();
            }
        });
        // The listener is a single slot on the shared singleton; onDestroy clears it so callbacks
        // stop reaching this activity.
        DownloadProgressUtils.getInstance().setListener(new DownloadProgressUtils.OnDownloadListener() {
            @Override
            public void onDownloadingProgress(int readLength, int contentLength) {
                // readLength is passed to the dialog unchanged as the progress value.
                getDialogProgress().setProgress(readLength);
            }

            @Override
            public void onFinish() {
                // Writing runs on an io thread, so setting the result and finishing are posted to
                // the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setResult(666);
                        finish();
                    }
                });

            }
        });
    }

    /**
     * Wraps the source with a loop count of 1, so the track plays once and then reports
     * STATE_ENDED. onPlayerStateChanged uses that state to restart from cutTimePoint. The File
     * overload below does the same for a local copy.
     */
    private void setMediaSource(String musicPath) {
        MediaSource videoSource =
                new ExtractorMediaSource(Uri.parse(musicPath), dataSourceFactory, extractorsFactory, null,
                        null);
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(videoSource, 1);
        exoPlayer.prepare(loopingMediaSource);
    }

    private void setMediaSource(File file) {
        MediaSource videoSource =
                new ExtractorMediaSource(Uri.fromFile(file), dataSourceFactory, extractorsFactory, null,
                        null);
        LoopingMediaSource loopingMediaSource = new LoopingMediaSource(videoSource, 1);
        exoPlayer.prepare(loopingMediaSource);
    }

    private void topToolbar(String title) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
    }

    @OnClick(R.id.iv_toolbar_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                quit();
                break;
        }
    }

    /**
     * Created on first use and reused by every later download in this activity.
     */
    private DialogProgress getDialogProgress() {
        if (mDialogProgress == null) {
            mDialogProgress = new DialogProgress();
        }
        return mDialogProgress;
    }

    /**
     * Finishes without calling setResult, so the caller never sees 666 from the back button or
     * back key.
     */
    private void quit() {
        this.finish();
    }

    /**
     * After a pause, resumes the row still marked selected by restarting the Timer and playback.
     * Nothing plays if the list is missing or no row is selected.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // isPlaying is normally false here because onPause cleared playWhenReady.
        if (!isPlaying) {
            if (adapter == null || adapter.getList() == null) return;
            List<MusicBean> list = adapter.getList();
            MusicBean musicBean = null;
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).isSelect()) {
                    musicBean = list.get(i);
                    break;
                }
            }
            if (musicBean != null) {
                startTimer(musicBean);
                needPlaying = true;
                exoPlayer.setPlayWhenReady(true);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // needPlaying is cleared first so the end-of-track restart cannot start audio while the
        // activity is hidden.
        if (exoPlayer != null) {
            needPlaying = false;
            exoPlayer.setPlayWhenReady(false);
            stopTimer();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared download listener is cleared so a download that finishes later no longer
        // calls this activity's setResult and finish.
        DownloadProgressUtils.getInstance().setListener(null);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * When the track ends while needPlaying is set, playback seeks back to cutTimePoint. This keeps
     * the preview restarting from the chosen cut point after the end of the track is reached.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Runs for every state change, so isPlaying follows playWhenReady even when the change
        // came from the end-of-track restart below.
        isPlaying = playWhenReady;
        if (needPlaying && playbackState == Player.STATE_ENDED) {
            exoPlayer.seekTo(cutTimePoint);
            exoPlayer.setPlayWhenReady(true);
        }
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

    @Override
    public void onSeekProcessed() {

    }

}
