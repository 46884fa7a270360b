/*
 * Lets the user search songs by keyword, page through the results, preview a song with ExoPlayer
 * from a chosen start point, mark it as a favourite and pick it for recording. Searches go through
 * getMusicData, which reads the shared begin offset and refreshFlag to decide whether results
 * replace or extend the adapter list. Clicking a row prepares a media source and starts playback
 * at cutTimePoint. The source is a downloaded local file when one exists in the music directory,
 * or else the remote URL. A 10 ms timer then pushes the play position to the adapter's seek bar.
 * onPlayerStateChanged copies playWhenReady into isPlaying and, while needPlaying is set, restarts
 * the track at cutTimePoint when it ends. Choosing a song stores the cut point and song data in
 * RecordUtil, downloads the file, and then finishes with result code 666.
 */
package com.norsanex.mokavideo.activity;

import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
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
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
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
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.DialogProgress;
import com.norsanex.mokavideo.utils.DownloadProgressUtils;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.SearchClearEditText;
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

/**
 * 音乐搜索页面
 * 通过搜索的关键字进行搜索，显示搜索的音乐名称，点击进行播放，选择音乐进行下一步拍摄
 */
@XInject(contentViewId = R.layout.activity_search_music)
public class SearchMusicActivity extends BaseActivity implements Player.EventListener {
    private static final String TAG = "SearchMusicActivity";
    @BindView(R.id.iv_search_music_cancel)
    ImageView ivSearchMusicCancel;
    @BindView(R.id.et_search_music_search)
    SearchClearEditText etSearchMusicSearch;
    @BindView(R.id.rv_search_music_search)
    TextView rvSearchMusicSearch;
    @BindView(R.id.rv_search_music_list)
    XRecyclerView rvSearchMusicList;
    @BindView(R.id.pb)
    FrameLayout mPb;
    @BindView(R.id.tv_search_no_data)
    TextView tvSearchNoData;
    /**
     * Created lazily by getDialogProgress and reused for every download dialog this activity
     * shows.
     */
    private DialogProgress mDialogProgress;
    /**
     * Built in initView through initExoplayer and released and nulled in onDestroy; the click
     * handlers and listener methods call it without null checks, so they rely on running between
     * those two points.
     */
    private SimpleExoPlayer exoPlayer;
    /**
     * Created on the thread that runs initView; the ExtractorMediaSource instances use it to
     * deliver their load-error callbacks.
     */
    private Handler handler;
    /**
     * 1-based offset of the first result to request, with a page size of 20: a new search or
     * refresh uses 1, and each load-more adds 20, giving 1, 21, 41 and so on.
     */
    private int begin = 1;
    private boolean mIsCollectionEnable = false;
    private MusicRecommendAdapter adapter = null;
    /**
     * 0 means the pending request is a new search or refresh, whose results replace the list; 1
     * means load-more, whose results are appended. It also picks which XRecyclerView completion
     * call ends the loading state.
     */
    private int refreshFlag;
    /**
     * Both timer fields are nulled by stopTimer and recreated by startTimer, because a cancelled
     * Timer or TimerTask cannot be scheduled again.
     */
    private Timer m_timer;
    private TimerTask m_timerTask;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    /**
     * Preview start position in milliseconds passed to seekTo. It is reset to 0 on every row
     * click, and it is the value handed to RecordUtil when a song is chosen.
     */
    private int cutTimePoint;
    /**
     * Copy of the player's playWhenReady, written in onPlayerStateChanged and read both on the
     * main thread and by the timer task.
     */
    private boolean isPlaying;
    /**
     * Resolved URL of the song last prepared in the player; clicking a row with the same URL
     * toggles pause and resume instead of preparing again.
     */
    private String curMusicPath;
    /**
     * While true, onPlayerStateChanged sends an ended track back to cutTimePoint; every pause path
     * clears it first.
     */
    private boolean needPlaying;
    /**
     * Keyword of the last submitted search; refresh and load-more reuse it, not the current text
     * in the field.
     */
    private String searchMusic;

    /**
     * Song duration divided by 100, used to turn seek bar progress into milliseconds: a 180000 ms
     * song gives 1800, so progress 25 seeks to 45000 ms.
     */
    private float progressScale;
    /**
     * Read from the is_show_ktv intent extra, passed to the adapter, and combined with the song's
     * type id when a song is chosen.
     */
    private boolean isShowKtv;

    @Override
    protected void initView() {
        mPb.setVisibility(View.GONE);
        isShowKtv = getIntent().getBooleanExtra("is_show_ktv", false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvSearchMusicList.setLayoutManager(linearLayoutManager);
        rvSearchMusicList.setArrowImageView(R.drawable.anim_progresbar);
        // Refresh resets the offset to 1 and replaces the list. Load more advances the offset by
        // 20 and appends. Both search for searchMusic, which is null until a search has been
        // submitted.
        rvSearchMusicList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshFlag = 0;
                begin = 1;
                getMusicData(searchMusic);
            }

            @Override
            public void onLoadMore() {
                refreshFlag = 1;
                // If this request fails, getMusicData subtracts the 20 again, so the next
                // load-more asks for the same page.
                begin = begin + 20;
                getMusicData(searchMusic);
            }


            // The remaining XRecyclerView listener callbacks do nothing on this screen.
            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onBannerScrolled(int halfDirection, int halfOffset) {

            }

            @Override
            public void onAutoScrolled() {

            }
        });
        // The adapter built by showMusicData must exist before any search response arrives,
        // because getMusicData's callback writes into it; clearData then attaches the keyword
        // field's listeners.
        initExoplayer();
        showMusicData();
        clearData();
    }

    /**
     * Builds a SimpleExoPlayer with default renderers, adaptive track selection and default load
     * control, registers this activity as its event listener, and creates the data source and
     * extractor factories that both setMediaSource overloads share.
     */
    private void initExoplayer() {
        handler = new Handler();
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory videoTrackSelectionFactory =
                new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector =
                new DefaultTrackSelector(videoTrackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();

        exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, loadControl);
        exoPlayer.addListener(this);
        // DefaultDataSourceFactory serves both file and http URIs, so one factory covers local and
        // streamed songs.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mokavideo"));
        extractorsFactory = new DefaultExtractorsFactory();

    }

    private void clearData() {
        etSearchMusicSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Emptying the field hides both the list and the no-data text but keeps the
                // adapter contents; they reappear after the next successful search.
                if (editable.length() < 1) {
                    rvSearchMusicList.setVisibility(View.GONE);
                    tvSearchNoData.setVisibility(View.GONE);
                }
            }
        });

        etSearchMusicSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter runs a search with the trimmed text and stores it in searchMusic, so
                // pull-to-refresh and load-more use the same keyword. Returning false lets the
                // key event continue to the view.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    InputMethodManager imm = (InputMethodManager)
                            getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    refreshFlag = 0;
                    begin = 1;
                    String musicKey = etSearchMusicSearch.getText().toString().trim();
                    searchMusic = musicKey;
                    getMusicData(musicKey);
                }
                return false;
            }
        });
    }

    /**
     * Requests 20 results starting at begin for the stored user id and the hashed device id. A
     * response of 00000:ok fills the list, 10007 stops further load-more, and any other code only
     * ends the loading indicator. A network error also rolls back the load-more offset.
     */
    private void getMusicData(String musicKey) {
        mPb.setVisibility(View.VISIBLE);
        int userId = SPUtil.getInstance(this).getInt("user_id");
        String muuid = ToolUtils.stringToMD5(ToolUtils.getUniUUID());
        // The final observeOn delivers results on the main thread, so the view and adapter updates
        // in both callbacks run there.
        RetrofitFactory.getInstance().getSearchMusicByKey(userId, musicKey, muuid, begin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<MusicBean>>() {
                    @Override
                    public void accept(BaseBean<MusicBean> recommendMusicBaseBean) throws Exception {
                        mPb.setVisibility(View.GONE);
                        // refreshFlag and begin are read when the response arrives, so they
                        // reflect the most recent request that was started.
                        if (refreshFlag == 0) {
                            rvSearchMusicList.refreshComplete();
                        } else {
                            rvSearchMusicList.loadMoreComplete();
                        }

                        if (recommendMusicBaseBean.getErrorcode().equals("00000:ok")) {
                            List<MusicBean> list = recommendMusicBaseBean.getResult();
                            if (refreshFlag == 0) {
                                adapter.refresh(list);
                            } else {
                                adapter.addAll(list);
                            }
                            // The first page (begin 1) with zero items shows the no-data text; an
                            // empty later page, such as begin 21, keeps the list visible.
                            if (list.size() == 0 && begin == 1) {
                                tvSearchNoData.setVisibility(View.VISIBLE);
                                rvSearchMusicList.setVisibility(View.GONE);
                            } else {
                                tvSearchNoData.setVisibility(View.GONE);
                                rvSearchMusicList.setVisibility(View.VISIBLE);
                            }
                        } else if (recommendMusicBaseBean.getErrorcode().equals("10007")) {
                            rvSearchMusicList.setNoMore(true);
                            if (begin == 1) {
                                tvSearchNoData.setVisibility(View.VISIBLE);
                                rvSearchMusicList.setVisibility(View.GONE);
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mPb.setVisibility(View.GONE);
                        if (refreshFlag == 0) {
                            rvSearchMusicList.refreshComplete();
                        } else {
                            rvSearchMusicList.loadMoreComplete();
                            // Undoes the offset advance from onLoadMore, so a retry requests the
                            // same page.
                            begin = begin - 20;
                        }
                    }
                });
    }

    /**
     * 添加收藏
     */
    private void addCollection(final MusicBean data) {
        // Sends the favourite request for this song. On 00000:ok the bean's flag becomes 1 and the
        // list redraws so the row shows its new state. Any other code shows a failure toast, and
        // network errors are dropped without a message.
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().collectionMusic(
                ProxyPostHttpRequest.getInstance().collectionMusic(userId, data.getMid()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            data.setIsCollection(1);
                            adapter.notifyDataSetChanged();
                            ToastUtils.showToast(SearchMusicActivity.this, getString(R.string.record_music_tv_collection_succeed_text));
                        } else {
                            ToastUtils.showToast(SearchMusicActivity.this, getString(R.string.record_music_tv_collection_failure_text));
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * 删除收藏
     */
    private void cancelCollection(final MusicBean data) {
        // Mirrors addCollection: on success the flag goes back to 0 and the list redraws, and
        // failures show the cancel-failure toast.
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().cancleCollectionMusic(
                ProxyPostHttpRequest.getInstance().cancleCollectionMusic(userId, data.getMid()))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        String errorcode = baseBean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            data.setIsCollection(0);
                            adapter.notifyDataSetChanged();
                            ToastUtils.showToast(SearchMusicActivity.this, getString(R.string.
                                    record_music_tv_cancel_collection_succeed_text));
                        } else {
                            ToastUtils.showToast(SearchMusicActivity.this, getString(R.string.
                                    record_music_tv_cancel_collection_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }


    /**
     * 数据填充，点击播放显示SeekBar进度进行选择
     */
    private void showMusicData() {
        // The adapter gets isShowKtv and the row layout; this method then attaches the row click,
        // favourite, seek bar and finish listeners.
        adapter = new MusicRecommendAdapter(this, isShowKtv, R.layout.item_recommend_music_list);
        rvSearchMusicList.setAdapter(adapter);
        //单击播放
        adapter.setOnItemClickListener(new OnViewClickListener<MusicBean>() {
            @Override
            public void onItemClick(View v, int position, MusicBean data) {
                // Clearing every row's select flag first leaves at most one selected row, which
                // onResume looks for when deciding whether to resume playback.
                for (int i = 0; i < adapter.getList().size(); i++) {
                    adapter.getList().get(i).setSelect(false);
                }
                // curMusicPath holds this same ToolUtils.getBase form, so the equality check below
                // compares values of the same kind.
                String path = ToolUtils.getBase(data.getMusicUrl());

                // Clicking the song already prepared toggles playback. A pause clears needPlaying
                // before stopping, so the end-of-track handler cannot restart it. A resume seeks
                // back to 0 instead of continuing from the paused position.
                if (!TextUtils.isEmpty(curMusicPath) &&
                        curMusicPath.equals(path)) {
                    if (isPlaying) {
                        data.setSelect(false);
                        adapter.notifyDataSetChanged();
                        cutTimePoint = 0;
                        needPlaying = false;
                        exoPlayer.setPlayWhenReady(false);
                    } else {
                        data.setSelect(true);
                        adapter.notifyDataSetChanged();
                        cutTimePoint = 0;
                        exoPlayer.seekTo(cutTimePoint);
                        needPlaying = true;
                        exoPlayer.setPlayWhenReady(true);
                    }
                } else {
                    // For a new song, a local mp3 named after the song in DOWNLOAD_MUSIC is
                    // preferred when it exists and passes the directory check; otherwise the
                    // remote URL is streamed.
                    curMusicPath = path;
                    String localPath = Contact.DOWNLOAD_MUSIC + data.getMusicName() + ".mp3";
                    File file = new File(localPath);
                    // isInMusicDir runs first, so a song name whose path leaves the music folder
                    // (for example one containing ../) is never opened as a local file.
                    if (isInMusicDir(file) && file.exists()) {
                        setMediaSource(file);
                    } else {
                        setMediaSource(curMusicPath);
                    }
                    data.setSelect(true);
                    adapter.notifyDataSetChanged();
                    cutTimePoint = 0;
                    exoPlayer.seekTo(cutTimePoint);
                    needPlaying = true;
                    exoPlayer.setPlayWhenReady(true);
                    // Computed right after prepare; the timer task also recomputes it on every
                    // tick while playing.
                    progressScale = exoPlayer.getDuration() / 100f;
                    if (exoPlayer != null) {
                        startTimer();
                    }
                }
            }
        });
        // Logs an analytics event, then adds the favourite when the flag is 0 and removes it for
        // any other value.
        adapter.setOnItemClickListener(R.id.iv_recommend_collect, new OnViewClickListener<MusicBean>() {
            @Override
            public void onItemClick(View v, int position, MusicBean data) {
                MobclickAgent.onEvent(SearchMusicActivity.this, "select_music_003");
                if (data.getIsCollection() == 0) {//没有收藏
                    addCollection(data);
                } else {
                    cancelCollection(data);
                }
            }
        });
        // Touching the seek bar pauses playback with needPlaying cleared. Releasing it seeks to
        // progress times progressScale and resumes, so progress 50 on a 200000 ms song starts at
        // 100000 ms. onSelect uses startTime as the cut point directly, without scaling.
        adapter.setOnSeekBarProgressChangeListener(new MusicRecommendAdapter.OnSeekBarProgressChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (isPlaying) {
                    needPlaying = false;
                    exoPlayer.setPlayWhenReady(false);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Resumes only when the player is paused, which is the state onStartTrackingTouch
                // leaves it in if it was playing.
                if (!isPlaying) {
                    cutTimePoint = (int) (seekBar.getProgress() * progressScale);
                    exoPlayer.seekTo(cutTimePoint);
                    needPlaying = true;
                    exoPlayer.setPlayWhenReady(true);
                }
            }

            @Override
            public void onChange(int playedTime) {
            }

            @Override
            public void onSelect(int startTime) {
                cutTimePoint = startTime;
                exoPlayer.seekTo(cutTimePoint);
                needPlaying = true;
                exoPlayer.setPlayWhenReady(true);
            }
        });
        // Picking a song pauses the preview, then records the cut point, song id, selected song,
        // karaoke flag and cover URL in RecordUtil before downloading. The karaoke flag is set
        // only when isShowKtv is on and the song's type id is 28.
        adapter.setOnItemClickListener(R.id.ll_item_music_finish, new OnViewClickListener<MusicBean>() {
            @Override
            public void onItemClick(View v, int position, MusicBean data) {
                MobclickAgent.onEvent(SearchMusicActivity.this, "select_music_001");
                // needPlaying is cleared before pausing so an end-of-track event cannot restart
                // the preview while the download dialog is up.
                if (exoPlayer.getPlayWhenReady()) {//暂停播放
                    needPlaying = false;
                    exoPlayer.setPlayWhenReady(false);
                }
                // This is the same local path the row click checks, so a song already on disk
                // makes downloadSong finish the activity at once.
                String localPath = Contact.DOWNLOAD_MUSIC + data.getMusicName() + ".mp3";
                RecordUtil.instance().setMusicCutPoint(cutTimePoint);
                RecordUtil.instance().addMusicIds(data.getMid() + "");
                RecordUtil.instance().setSelectedMusic(new SelectedMusic(data.getMid(), data.getMusicName()));
                RecordUtil.instance().setIsKtv(isShowKtv && data.getMtId() == 28);
                if (RecordUtil.instance().isKtv()) {
                    MobclickAgent.onEvent(SearchMusicActivity.this, "shoot_020");
                }
                RecordUtil.instance().setMusicPhotoUrl(ToolUtils.getBase(data.getMusicPic()));
                downloadSong(ToolUtils.getBase(data.getMusicUrl()), localPath);

            }
        });
    }


    /**
     * Always stops any running timer first, then schedules a fresh task every 10 ms on the Timer's
     * own thread. Each tick does nothing unless isPlaying is set; otherwise it refreshes
     * progressScale and passes the played time in seconds to the adapter's seek bar, so 12345 ms
     * becomes 12.345. The task returns early when the adapter has no seek bar.
     */
    private void startTimer() {
        stopTimer();
        if (m_timer == null) {
            m_timer = new Timer();
        }
        if (m_timerTask == null) {
            m_timerTask = new TimerTask() {
                @Override
                public void run() {
                    if (isPlaying) {
                        long totalDuration = exoPlayer.getDuration();
                        long currentDuration = exoPlayer.getCurrentPosition();
                        progressScale = (float) totalDuration / 100f;
                        if (adapter.getSeekBar() == null) return;
                        adapter.getSeekBar().setPlayedTime(currentDuration * 1.0f / 1000f);
                    }
                }
            };
        }

        if (m_timer != null && m_timerTask != null)
            m_timer.schedule(m_timerTask, 0, 10);
    }

    /**
     * Cancels and nulls both the timer and its task so startTimer can create new ones; it does
     * nothing when no timer is running.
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
     * Compares canonical paths, which resolve .. and symbolic links, and requires the file to sit
     * strictly inside DOWNLOAD_MUSIC. The appended separator stops a sibling folder such as music2
     * from matching the prefix music, and the directory itself does not match. For base /x/music,
     * the file /x/music/../a.mp3 becomes /x/a.mp3 and is rejected; an IOException also yields
     * false.
     */
    private boolean isInMusicDir(File file) {
        try {
            String base = new File(Contact.DOWNLOAD_MUSIC).getCanonicalPath();
            return file.getCanonicalPath().startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Rejects paths outside the music folder. If the file already exists it finishes at once with
     * result 666. Otherwise it creates the folder and an empty file, shows the progress dialog,
     * and streams the response body to disk through DownloadProgressUtils, whose listener reports
     * progress and, on finish, closes this activity.
     */
    private void downloadSong(String musicUrl, String localPath) {
        final File file = new File(localPath);
        if (!isInMusicDir(file)) {
            Log.e(TAG, "downloadSong: invalid music path " + localPath);
            return;
        }
        if (file.exists()) {
            setResult(666);
            finish();
            return;
        }
        try {
            FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC);
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        getDialogProgress().setContext(this, getString(R.string.music_dialog_title_text),
                getString(R.string.dialog_content_text))
                .ProgressDialog();
        RetrofitFactory.getInstance().downloadFile(musicUrl)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        DownloadProgressUtils.getInstance().writeResponseBodyToDisk(responseBody, file);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody boolResponse) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the partial file is deleted so a later attempt does not take
                        // it as already downloaded, and the dialog progress is set to 100.
                        Log.e(TAG, "downloadSong: " + throwable);
                        file.delete();
                        getDialogProgress().setProgress(100);
                    }
                });
        // Cancelling sets the shared cancel flag that DownloadProgressUtils reads, removes the
        // partial file and closes the dialog.
        getDialogProgress().setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                DownloadProgressUtils.getInstance().setCancelDownload(true);
                file.delete();
                dialogInterface.dismiss();
            }
        });
        // The listener is stored on the shared DownloadProgressUtils instance; onDestroy clears
        // it.
        DownloadProgressUtils.getInstance().setListener(new DownloadProgressUtils.OnDownloadListener() {
            @Override
            public void onDownloadingProgress(final int curLen, final int totalLen) {
                // curLen goes straight to the dialog; its unit is whatever DownloadProgressUtils
                // reports.
                getDialogProgress().setProgress(curLen);
            }

            @Override
            public void onFinish() {
                // runOnUiThread moves setResult and finish to the main thread when onFinish is
                // called from another thread.
                SearchMusicActivity.this.runOnUiThread(new Runnable() {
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
     * Plays the remote URL once (a loop count of 1), so the player reaches STATE_ENDED at the end
     * of the track, where onPlayerStateChanged may send it back to cutTimePoint. prepare replaces
     * any source prepared earlier.
     */
    private void setMediaSource(String musicUrl) {
        ExtractorMediaSource extractorMediaSource =
                new ExtractorMediaSource(
                        Uri.parse(musicUrl),
                        dataSourceFactory,
                        extractorsFactory,
                        handler,
                        new ExtractorMediaSource.EventListener() {
                            @Override
                            public void onLoadError(IOException error) {
                                Log.e(TAG, "onLoadError: " + error);

                            }
                        });
        LoopingMediaSource loopingSource = new LoopingMediaSource(extractorMediaSource, 1);
        exoPlayer.prepare(loopingSource);
    }

    /**
     * Same as the URL overload, but builds a file URI for a song already downloaded.
     */
    private void setMediaSource(File file) {
        ExtractorMediaSource extractorMediaSource =
                new ExtractorMediaSource(
                        Uri.fromFile(file),
                        dataSourceFactory,
                        extractorsFactory,
                        handler,
                        new ExtractorMediaSource.EventListener() {
                            @Override
                            public void onLoadError(IOException error) {
                                Log.e(TAG, "onLoadError: " + error);

                            }
                        });
        LoopingMediaSource loopingSource = new LoopingMediaSource(extractorMediaSource, 1);
        exoPlayer.prepare(loopingSource);
    }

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
     * The cancel icon closes the screen; the search button starts a new first-page search.
     */
    @OnClick({R.id.iv_search_music_cancel, R.id.rv_search_music_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search_music_cancel:
                quit();
                break;
            case R.id.rv_search_music_search:
                // This keyword is not trimmed, unlike the Enter path.
                searchMusic = etSearchMusicSearch.getText().toString();
                // Only an empty string is rejected, so a keyword of just spaces is still sent.
                if (TextUtils.isEmpty(searchMusic)) {
                    ToastUtils.showToast(this, getString(R.string.search_keyword_null));
                    return;
                }
                refreshFlag = 0;
                begin = 1;
                getMusicData(searchMusic);
                break;
        }
    }

    /**
     * Finishes without calling setResult, so the caller receives the default RESULT_CANCELED,
     * unlike the 666 sent after a song is chosen.
     */
    private void quit() {
        finish();
    }

    /**
     * After a pause, playback resumes only if a row is still selected. It continues from the
     * player's current position and restarts the progress timer. On the first resume the list is
     * empty, so nothing plays.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPlaying) {
            return;
        }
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
            startTimer();
            needPlaying = true;
            exoPlayer.setPlayWhenReady(true);
        }
    }

    /**
     * needPlaying is cleared before pausing so the paused track is not restarted when it ends, and
     * the progress timer stops updating.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (exoPlayer != null) {
            needPlaying = false;
            exoPlayer.setPlayWhenReady(false);
            stopTimer();
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the listener stops the shared DownloadProgressUtils from calling back into this
        // finished activity.
        DownloadProgressUtils.getInstance().setListener(null);
        if (exoPlayer != null) {
            exoPlayer.release();
            exoPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * The back button behaves like the cancel icon.
     */
    @Override
    public void onBackPressed() {
        quit();
    }

    /**
     * Of the Player.EventListener callbacks, only onPlayerStateChanged acts; the others are empty.
     */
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
     * Called for every play/pause and buffering change; isPlaying mirrors playWhenReady, not
     * actual audio output, so it is true while buffering. While needPlaying is set, the end of the
     * track seeks back to cutTimePoint and forces playback on, which keeps the preview restarting
     * at the chosen cut point. Clear needPlaying before any setPlayWhenReady(false), or the
     * preview restarts when the track ends.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        this.isPlaying = playWhenReady;
        // With cutTimePoint at 30000 and the one-pass source, the track plays from 30000 ms to its
        // end, reaches STATE_ENDED, and is sent back to 30000 ms.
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

    /**
     * Playback errors get no handling here; loading failures show up only as log lines from the
     * media source listeners.
     */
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
