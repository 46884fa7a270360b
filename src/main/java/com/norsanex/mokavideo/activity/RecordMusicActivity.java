/*
 * Drives the music picker for recording: a pager of music labels, one list that shows either
 * recommended or collected songs, in-place preview playback with ExoPlayer, and final selection of
 * a song. Network calls go through RetrofitFactory with RxJava and deliver results on the main
 * thread, where they update the cached lists and, if that tab is showing, the shared adapter.
 * Playback state (flag, curMusicPath, oldMusicMap, isPlaying, needPlaying, cutTimePoint) is shared
 * by the list callbacks, the tab switches, the lifecycle methods and the player listener. Choosing
 * a song stores its details in RecordUtil and then either finishes at once (file already on disk)
 * or downloads it first. The activity then closes with result 123.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.blankj.utilcode.utils.SizeUtils;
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
import com.norsanex.mokavideo.adapter.RecordMusicLabelPagerAdapter;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.MusicBean;
import com.norsanex.mokavideo.bean.RecordMusicLabelBean;
import com.norsanex.mokavideo.bean.SelectedMusic;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.DialogProgress;
import com.norsanex.mokavideo.utils.DownloadProgressUtils;
import com.norsanex.mokavideo.utils.InputMethodManagerUtils;
import com.norsanex.mokavideo.utils.RecordUtil;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.CustomLinearLayoutManager;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.FileUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.umeng.analytics.MobclickAgent;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.ResponseBody;

/**
 * XInject supplies the content view layout. ButterKnife fields below are bound to views in that
 * layout, so they can be used from initView onward.
 */
@XInject(contentViewId = R.layout.activity_record_music)
public class RecordMusicActivity extends BaseActivity implements Player.EventListener {

    /**
     * Tab identifiers. They are stored in flag and also serve as keys of oldMusicMap, so each tab
     * remembers its own last played song.
     */
    private static final int COLLECTION = 1;
    private static final int RECOMMEND = 2;

    /**
     * The tab currently shown, COLLECTION or RECOMMEND. Many callbacks branch on it to pick the
     * cached list, the id getter and the oldMusicMap key.
     */
    private int flag;

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.et_record_music_search)
    EditText etRecordMusicSearch;

    @BindView(R.id.vp_music_content)
    ViewPager viewPager;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.tv_recommend)
    TextView tvRecommend;
    @BindView(R.id.tv_collect)
    TextView tvCollect;

    @BindView(R.id.rl_record_music_search)
    RelativeLayout rlRecordMusicSearch;
    @BindView(R.id.rv_record_music_content_list)
    XRecyclerView rvRecordMusicContentList;
    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;
    @BindView(R.id.ll_music_content_indicator)
    LinearLayout llMusicContentIndicator;
    private static String TAG = "RecordMusicActivity";
    private RecordMusicLabelPagerAdapter musicLabelPagerAdapter;
    /**
     * Mirrors the player's playWhenReady flag through onPlayerStateChanged. It means playback is
     * wanted, not that audio is actually coming out; startMusic and the item click also set it
     * directly.
     */
    private boolean isPlaying;
    private List<MusicBean> collectionList;
    private List<MusicBean> recommendList;
    /**
     * One adapter serves both tabs. Switching tabs refreshes it with recommendList or
     * collectionList instead of swapping adapters.
     */
    private MusicRecommendAdapter recommendAdapter = null;
    private SimpleExoPlayer exoPlayer;
    /**
     * Holds the ToolUtils.getBase value of the song being previewed. Item clicks compare it with
     * the clicked song to decide between toggling and loading a new track.
     */
    private String curMusicPath = "";
    private String lastMusicPath = "";

    /**
     * Whether the activity wants playback to continue. onPlayerStateChanged reads it to restart at
     * cutTimePoint when a track ends.
     */
    private boolean needPlaying;
    private DataSource.Factory dataSourceFactory;
    private ExtractorsFactory extractorsFactory;
    /**
     * Kept so the previous source can be released before a new one is prepared, and released again
     * in onDestroy.
     */
    private LoopingMediaSource loopingMediaSource;
    private Handler handler;
    private DialogCircleProgress dialogCircleProgress;
    private ProgressDialog pd;
    /**
     * Position in milliseconds, passed straight to exoPlayer.seekTo. The seek bar's onSelect sets
     * it, loading or toggling a song resets it to 0, and it is handed to RecordUtil as the cut
     * point when a song is chosen.
     */
    private int cutTimePoint;

    /**
     * Paging offsets for the two lists. They start at 1, go back to 1 on pull-to-refresh and grow
     * by 20 on each load-more: 1, 21, 41.
     */
    private int collectionBegin = 1;
    private int recommendBegin = 1;
    /**
     * 0 means the last request was a refresh, which replaces data and calls refreshComplete. 1
     * means load-more, which appends or merges and calls loadMoreComplete.
     */
    private int refreshFlag;

    /**
     * Read from the launching intent. It controls whether the KSing label is kept, is passed to
     * the adapters and search screen, and gates the KTV flag set on selection.
     */
    private boolean isShowKtv;
    private DialogProgress mDialogProgress;
    /**
     * Id of the song picked with the finish button, kept as a string until downloadSong or its
     * finish callback records it through RecordUtil.addMusicIds.
     */
    private String mMusicId;
    /**
     * Maps a tab id to the path of the song last started on that tab. startMusic replays it when
     * the user returns to the tab; stopping a song removes the entry.
     */
    private HashMap<Integer, String> oldMusicMap = new HashMap<>();
    /**
     * A Timer and its task cannot be rescheduled once cancelled, so stopTimer nulls both and
     * startTimer creates fresh ones.
     */
    private Timer m_timer;
    private TimerTask m_timerTask;
    /**
     * Duration divided by 100, i.e. milliseconds per percent. For a 180000 ms track it is 1800.
     */
    private float progressScale;
    private CustomLinearLayoutManager layoutManager;

    /**
     * Last indicator position drawn, from 1 to the label count. addIndicator skips rebuilding the
     * dots when the position has not changed.
     */
    private int curIndex = 0;
    /**
     * Kept so an in-flight collection request can be disposed in onDestroy. No other request in
     * this class keeps its Disposable.
     */
    private Disposable collectionDisposable;

    @Override
    protected void beforeInitView() {
        // The lists are created before initView so that tab clicks, item clicks and onResume can
        // iterate them before any network result arrives.
        collectionList = new ArrayList<>();
        recommendList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        // Order matters here. The player must exist before any playback call, and showMusicData
        // creates recommendAdapter, which the recommend response and the tab listeners from
        // updateUIHeader dereference.
        flag=RECOMMEND;
        initUI();
        isShowKtv = getIntent().getBooleanExtra("is_show_ktv", false);
        initExoplayer();
        getLabelData();
        showMusicData();
        getRecommendMusicData();
        updateUIHeader();
    }

    private void initUI() {
        topToolbar(getString(R.string.record_music_tv_title), "");
        layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvRecordMusicContentList.setLayoutManager(layoutManager);
        rvRecordMusicContentList.setArrowImageView(R.drawable.anim_progresbar);
        toggleSelectedTab(tvRecommend, tvCollect);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Wrapping pager: when a scroll comes to rest on the first page it jumps without
                // animation to getRealCount(), and on the last page to 1. This makes the label
                // pages appear endless.
                if (positionOffset == 0) {
                    if (position == 0) {
                        viewPager.setCurrentItem(musicLabelPagerAdapter.getRealCount(), false);
                    }
                    if (position == musicLabelPagerAdapter.getCount() - 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }

            }

            @Override
            public void onPageSelected(int position) {

                // Converts the pager position into a dot index. With 3 real labels, position 4
                // becomes 1 and position 3 stays 3.
                addIndicator(musicLabelPagerAdapter.getRealCount(), position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        rvRecordMusicContentList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh restarts the current tab at offset 1 and tells the response
                // handlers to replace data rather than append.
                refreshFlag = 0;
                if (flag==RECOMMEND) {
                    recommendBegin = 1;
                    getRecommendMusicData();
                } else if (flag==COLLECTION){
                    collectionBegin = 1;
                    getCollectionMusicData();
                }
            }

            @Override
            public void onLoadMore() {
                // Load-more advances the current tab's offset by one page of 20 and asks for
                // merging into the cached list.
                refreshFlag = 1;
                if (flag==RECOMMEND) {
                    recommendBegin += 20;
                    getRecommendMusicData();
                } else if (flag==COLLECTION){
                    collectionBegin += 20;
                    getCollectionMusicData();
                }
            }

            @Override
            public void onAutoPlayVideo() {

            }

            @Override
            public void onAutoScrolled() {

            }

            @Override
            public void onBannerScrolled(int i, int i1) {

            }
        });
    }

    /**
     * Shows the cancel icon in place of a back arrow and sets the title. The rightTitle argument
     * is not applied here.
     */
    private void topToolbar(String title, String rightTitle) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);


    }


    private void updateUIHeader() {
        // Switching to recommendations shows the cached list without a new request and resumes
        // that tab's remembered song, or pauses if none is remembered.
        tvRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag = RECOMMEND;
                recommendAdapter.refresh(recommendList);
                startMusic(oldMusicMap.get(RECOMMEND));

                toggleSelectedTab(tvRecommend, tvCollect);
            }
        });
        // Switching to collections records an analytics event, resumes the remembered collection
        // song and refetches the collection list.
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(RecordMusicActivity.this, "select_music_002");
                flag=COLLECTION;
                startMusic(oldMusicMap.get(COLLECTION));
                // Setting 1 makes the response merge with the cached collection instead of
                // replacing it, so the list already shown by getCollectionMusicData is not reset.
                refreshFlag = 1;
                getCollectionMusicData();
                toggleSelectedTab(tvCollect, tvRecommend);
            }
        });
    }

    /**
     * A non-empty path is prepared and played from 0, and a null or empty path pauses at 0. Both
     * branches reset cutTimePoint so a previous cut point does not carry over to the tab switch.
     */
    private void startMusic(String positionPath) {
        if (!TextUtils.isEmpty(positionPath)) {
            setMediaSource(positionPath);
            cutTimePoint = 0;
            isPlaying = true;
            exoPlayer.seekTo(0);
            needPlaying = true;
            exoPlayer.setPlayWhenReady(true);
        } else {
            isPlaying = false;
            cutTimePoint = 0;
            exoPlayer.seekTo(0);
            needPlaying = false;
            exoPlayer.setPlayWhenReady(false);
        }
    }

    /**
     * The selected tab gets the accent color and fake bold text, and the other tab gets grey plain
     * text.
     */
    private void toggleSelectedTab(TextView tab1, TextView tab2) {
        tab1.setTextColor(Color.parseColor("#FF2C55"));
        tab2.setTextColor(Color.parseColor("#626262"));
        tab1.getPaint().setFakeBoldText(true);
        tab2.getPaint().setFakeBoldText(false);
    }

    /**
     * Dots are numbered from 1 to size. The modulo maps pager positions onto that range, and a
     * remainder of 0 means the last dot, so with size 4 position 8 selects dot 4.
     */
    private void addIndicator(int size, int tempIndex) {
        int index = tempIndex % size;
        if (index == 0) {
            index = size;
        }
        // Returning early leaves the current dots in place. Removing this check would rebuild the
        // whole row on every page change.
        if (curIndex == index) return;
        else curIndex = index;
        // The row is rebuilt from scratch, with one ImageView per label, each padded by 5 dp on
        // both sides and tinted selected or normal.
        llMusicContentIndicator.removeAllViews();
        for (int i = 1; i <= size; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(R.drawable.banner_indicator_normal);
            imageView.setColorFilter(ContextCompat.getColor(this, index == i ? R.color.color_indicator_selected : R.color.color_indicator_normal));
            int wh = SizeUtils.dp2px(this, 5);
            imageView.setPadding(wh, 0, wh, 0);
            llMusicContentIndicator.addView(imageView);
        }
    }

    /**
     * Loads the music labels for the pager. Success is detected by the error code "00000:ok"; any
     * other code leaves the app bar in its layout state and creates no adapter.
     */
    private void getLabelData() {
        RetrofitFactory.getInstance()
                .getMusicType()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<RecordMusicLabelBean>>() {
                    @Override
                    public void accept(BaseBean<RecordMusicLabelBean> recordMusicLabelBean) throws Exception {
                        if (recordMusicLabelBean.getErrorcode().equals("00000:ok")) {
                            List<RecordMusicLabelBean> results = recordMusicLabelBean.getResult();
                            // Without KTV only the first label flagged isKSing is removed. The
                            // loop breaks right after removal, so a second flagged label would
                            // stay.
                            if (!isShowKtv) {
                                for (int i = 0; i < results.size(); i++) {
                                    if (results.get(i).isKSing()) {
                                        results.remove(i);
                                        break;
                                    }
                                }
                            }
                            musicLabelPagerAdapter = new RecordMusicLabelPagerAdapter(getSupportFragmentManager(), results, isShowKtv);
                            appBarLayout.setVisibility(View.VISIBLE);
                            viewPager.setAdapter(musicLabelPagerAdapter);
                            // Starting at page 1 instead of 0 puts the first real label on screen,
                            // and the indicator is drawn for that page directly because no
                            // selection event fires here.
                            viewPager.setCurrentItem(1, false);
                            addIndicator(musicLabelPagerAdapter.getRealCount(), 1);

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }


    /**
     * Fetches one page of 20 recommended songs for the stored user id, starting at recommendBegin.
     */
    private void getRecommendMusicData() {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance()
                .getPushMusic(userId, recommendBegin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<MusicBean>>() {
                    @Override
                    public void accept(BaseBean<MusicBean> listDB) throws Exception {
                        // The refresh or load-more spinner is stopped before the error code is
                        // checked, so it also ends when the server reports an error. A thrown
                        // error goes to the error consumer, which only logs it.
                        if (refreshFlag == 0) {
                            rvRecordMusicContentList.refreshComplete();
                            rvRecordMusicContentList.setNoMore(false);
                        } else {
                            rvRecordMusicContentList.loadMoreComplete();
                        }
                        if (listDB.getErrorcode().equals("00000:ok")) {
                            List<MusicBean> recommendList1 = listDB.getResult();
                            if(refreshFlag == 0){
                                // A refresh replaces the cached list with the page object itself,
                                // and load-more appends to it. The cache is updated even while the
                                // collection tab is showing.
                                recommendList = recommendList1;
                            }else {
                                recommendList.addAll(recommendList1);
                            }
                            //注意：恢复底部界面数据
                            if (flag==RECOMMEND) {
                                // The adapter receives the new page only while the recommend tab
                                // is showing; otherwise the data waits in recommendList until the
                                // tab is selected again.
                                if(refreshFlag == 0){
                                    recommendAdapter.refresh(recommendList1);
                                }else {
                                    recommendAdapter.addAll(recommendList1);
                                }
                            }
                        }else if(listDB.getErrorcode().equals("10007")){
                            // On code 10007 the list is marked as having no more items, which
                            // stops further load-more triggers until a refresh clears the flag.
                            rvRecordMusicContentList.setNoMore(true);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "getRecommendMusicData: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Fetches a page of collected songs. The cached list is shown first so the tab fills at once,
     * and the response then replaces or merges it.
     */
    private void getCollectionMusicData() {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        recommendAdapter.refresh(collectionList);
        // The Disposable is stored so onDestroy can cancel the request if it has not finished.
        collectionDisposable = RetrofitFactory.getInstance()
                .getCollectionMusic(userId, collectionBegin, 20)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<MusicBean>>() {
                    @Override
                    public void accept(BaseBean<MusicBean> muicData) throws Exception {
                        if (refreshFlag == 0) {
                            rvRecordMusicContentList.refreshComplete();
                            rvRecordMusicContentList.setNoMore(false);
                        } else {
                            rvRecordMusicContentList.loadMoreComplete();
                        }

                        if (muicData.getErrorcode().equals("00000:ok")) {
                            // URLs of the cache are collected before merging, so both the cache
                            // merge and the adapter update below test against the same pre-merge
                            // snapshot.
                            List<String> collectionUrls = new ArrayList<>();
                            for (MusicBean collection:collectionList){
                                collectionUrls.add(collection.getMusicUrl());
                            }
                            List<MusicBean> collectionData = muicData.getResult();
                            List<String> netUrls = new ArrayList<>();
                            for (int i = 0; i < collectionData.size(); i++) {
                                netUrls.add(collectionData.get(i).getMusicUrl());
                            }
                            // On refresh the server page replaces the cache. Otherwise new songs
                            // are added only when their URL is not already cached. On the first
                            // page, cached songs whose URL is absent from it are then dropped.
                            if(refreshFlag == 0){
                                collectionList = collectionData;
                            }else {
                                for (MusicBean netSong:collectionData) {
                                    if(!collectionUrls.contains(netSong.getMusicUrl())){
                                        collectionList.add(netSong);
                                    }
                                }
                                List<MusicBean> netSongs = new ArrayList<>();
                                netSongs.addAll(collectionList);
                                for (MusicBean oldSong:netSongs){
                                    // Example: cache A,B,C and a first page with B,C,D gives
                                    // A,B,C,D after the additions, and A is then dropped, leaving
                                    // B,C,D. On later pages collectionBegin is not 1, so nothing
                                    // is dropped.
                                    if(collectionBegin == 1 && !netUrls.contains(oldSong.getMusicUrl())){
                                        collectionList.remove(oldSong);
                                    }
                                }
                            }
                            //注意：恢复底部界面数据
                            if (flag==COLLECTION) {
                                // A refresh on the visible collection tab replaces the adapter
                                // data and leaves playback paused at position 0.
                                if (refreshFlag == 0) {
                                    recommendAdapter.refresh(collectionData);
                                    cutTimePoint = 0;
                                    exoPlayer.seekTo(cutTimePoint);
                                    needPlaying = false;
                                    exoPlayer.setPlayWhenReady(needPlaying);
                                } else {
                                    // In merge mode only songs whose URL was not in the pre-merge
                                    // cache reach the adapter. Songs dropped from the cache above
                                    // are not removed from the adapter here.
                                    List<MusicBean> musicBeans = new ArrayList<>();
                                    for (MusicBean netSong:collectionData) {
                                        if(!collectionUrls.contains(netSong.getMusicUrl())){
                                            musicBeans.add(netSong);
                                        }
                                    }
                                    List<MusicBean> netSongs = new ArrayList<>();
                                    netSongs.addAll(collectionList);
                                    for (MusicBean oldSong:netSongs){
                                        if(collectionBegin == 1 && !netUrls.contains(oldSong.getMusicUrl())){
                                            collectionList.remove(oldSong);
                                        }
                                    }
                                    recommendAdapter.addAll(musicBeans);
                                }

                            }
                        }else if(muicData.getErrorcode().equals("10007")){
                            rvRecordMusicContentList.setNoMore(true);
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, "getCollectionMusicData: " + throwable.getMessage());
                    }
                });
    }

    /**
     * Marks a song as collected on the server for the stored user id. On success the same
     * MusicBean instance is flagged and the list redrawn; on failure only a toast is shown.
     */
    private void addCollection(MusicBean data) {
        int userID = SPUtil.getInstance(this).getInt("user_id");
            RetrofitFactory.getInstance()
                    .collectionMusic(ProxyPostHttpRequest.getInstance().collectionMusic(userID, data.getMid()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean responseData) throws Exception {
                            String code = responseData.getErrorcode();
                            if (code != null && code.equals("00000:ok")) {
                                // The flag is set on the object the adapter holds, so
                                // notifyDataSetChanged shows the collected icon without reloading
                                // the list.
                                data.setIsCollection(1);
                                recommendAdapter.notifyDataSetChanged();
                                ToastUtils.showToast(RecordMusicActivity.this, getString(R.string.record_music_tv_collection_succeed_text));
                            } else {
                                ToastUtils.showToast(RecordMusicActivity.this, getString(R.string.record_music_tv_collection_failure_text));
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(TAG, "addCollection: " + throwable);
                        }
                    });

    }

    /**
     * Removes a song from the user's collection on the server and, on success, updates the
     * adapter, the collection cache and the recommend cache.
     */
    private void cancelCollection(MusicBean data) {

        int userID = SPUtil.getInstance(this).getInt("user_id");
        // The two tabs' beans expose the id through different getters: getMid() on the recommend
        // tab and getmId() on the collection tab.
        int mId = (flag==RECOMMEND) ? data.getMid() : data.getmId();
            RetrofitFactory.getInstance()
                    .cancleCollectionMusic(ProxyPostHttpRequest.getInstance().cancleCollectionMusic(userID, mId))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean baseBean) throws Exception {
                            String code = baseBean.getErrorcode();
                            if (code != null && code.equals("00000:ok")) {
                                data.setIsCollection(0);
                                // On the collection tab the row disappears. If it was the song
                                // being previewed, its remembered path is dropped and playback
                                // pauses.
                                if (flag==COLLECTION) {
                                    recommendAdapter.remove(data);
                                    String tempMuicSign = ToolUtils.getBase(data.getMusicUrl());
                                    if(curMusicPath.equals(tempMuicSign) && isPlaying) {
                                        oldMusicMap.remove(COLLECTION);
                                        data.setSelect(false);
                                        recommendAdapter.notifyDataSetChanged();
                                        needPlaying = false;
                                        cutTimePoint=0;
                                        exoPlayer.setPlayWhenReady(needPlaying);
                                    }
                                }

                                // The song is taken out of the collection cache on either tab, so
                                // the next collection view does not show it.
                                collectionList.remove(data);
                                recommendAdapter.notifyDataSetChanged();
                                // Each recommended song whose getMid() equals the removed song's
                                // getmId() has its collected flag cleared, so the recommend tab
                                // stays consistent.
                                for (int i = 0; i < recommendList.size(); i++) {
                                    if (data.getmId() == recommendList.get(i).getMid()) {
                                        recommendList.get(i).setIsCollection(0);
                                    }
                                }
                                ToastUtils.showToast(RecordMusicActivity.this, getString(R.string.record_music_tv_cancel_collection_succeed_text));
                            } else {
                                ToastUtils.showToast(RecordMusicActivity.this, getString(R.string.record_music_tv_cancel_collection_failure_text));
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Log.e(TAG, "cancelCollection: " + throwable);
                        }
                    });
    }


    /**
     * Creates the shared adapter and wires its four interactions: row tap for preview, collect
     * button, seek bar selection and the finish button.
     */
    private void showMusicData() {


        recommendAdapter = new MusicRecommendAdapter(this, isShowKtv, R.layout.item_recommend_music_list);
        rvRecordMusicContentList.setAdapter(recommendAdapter);
        recommendAdapter.setOnLastPositionListener(new MusicRecommendAdapter.OnLastPositionListener() {
            @Override
            public void onLastItem() {
                Log.d(TAG, "onLastItem: ");
            }
        });
        recommendAdapter.setOnItemClickListener(new OnViewClickListener<MusicBean>() {
            @Override
            public void onItemClick(View v, int position, MusicBean data) {
                List<MusicBean> musicBeanList;
                if(flag == RECOMMEND){
                    musicBeanList = recommendList;
                }else {
                    musicBeanList = collectionList;
                }
                for (int i = 0; i < musicBeanList.size(); i++) {
                    musicBeanList.get(i).setSelect(false);
                }
                String tempMuicSign = ToolUtils.getBase(data.getMusicUrl());
                // The same song was tapped again. If it is playing it is stopped and forgotten for
                // this tab; if it is paused it is remembered and restarted from 0 without
                // preparing the source again.
                if (curMusicPath.equals(tempMuicSign)) {
                    if (isPlaying) {
                        if(flag == RECOMMEND){
                            oldMusicMap.remove(RECOMMEND);
                        }else {
                            oldMusicMap.remove(COLLECTION);
                        }
                        LogUtils.e("onItemClick", "isPlaying");
                        data.setSelect(false);
                        recommendAdapter.notifyDataSetChanged();
                        needPlaying = false;
                        cutTimePoint=0;
                        exoPlayer.setPlayWhenReady(needPlaying);
                    } else {
                        if(flag == RECOMMEND){
                            oldMusicMap.put(RECOMMEND,tempMuicSign);
                        }else {
                            oldMusicMap.put(COLLECTION,tempMuicSign);
                        }
                        LogUtils.e("onItemClick", "not isPlaying");
                        data.setSelect(true);
                        recommendAdapter.notifyDataSetChanged();
                        cutTimePoint = 0;
                        exoPlayer.seekTo(cutTimePoint);
                        needPlaying = true;
                        exoPlayer.setPlayWhenReady(needPlaying);
                    }
                } else {
                    // A different song replaces the current one: its path becomes curMusicPath and
                    // this tab's remembered song.
                    LogUtils.e("onItemClick", "new music");
                    curMusicPath = tempMuicSign;
                    if(flag == RECOMMEND){
                        oldMusicMap.put(RECOMMEND,tempMuicSign);
                    }else {
                        oldMusicMap.put(COLLECTION,tempMuicSign);
                    }
                    //已下载的音乐优先播放本地文件
                    String savePath = musicSavePath(data.getMusicName());
                    File mFile = new File(savePath);
                    // A file already saved at musicSavePath for this name is played locally;
                    // otherwise the stream is prepared from curMusicPath.
                    if (mFile.exists()) {
                        setMediaSource(mFile);
                    } else {
                        setMediaSource(curMusicPath);
                    }
                    data.setSelect(true);
                    recommendAdapter.notifyDataSetChanged();
                    cutTimePoint = 0;
                    exoPlayer.seekTo(cutTimePoint);
                    needPlaying = true;
                    exoPlayer.setPlayWhenReady(needPlaying);
                    // Read right after prepare, so the duration may not be known yet. The timer
                    // task recomputes progressScale on every tick.
                    progressScale = exoPlayer.getDuration() / 100f;
                    if (null != exoPlayer) {
                        // Starts the 10 ms tick that moves the adapter's seek bar. The timer is
                        // started only for a new song, not when a paused song is resumed.
                        startTimer(data);
                    }
                }


            }
        });
        // The collect button toggles on the song's current flag: 0 adds it to the collection and
        // any other value removes it.
        recommendAdapter.setOnItemClickListener(R.id.iv_recommend_collect, new OnViewClickListener<MusicBean>() {
            @Override
            public void onItemClick(View v, int position, MusicBean data) {
                MobclickAgent.onEvent(RecordMusicActivity.this, "select_music_003");
                if (data.getIsCollection() == 0) {
                    addCollection(data);
                } else {
                    cancelCollection(data);
                }
            }
        });

        recommendAdapter.setOnSeekBarProgressChangeListener(new MusicRecommendAdapter.OnSeekBarProgressChangeListener() {
            @Override
            public void onChange(int position) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onSelect(int position) {
                // 播放：beginTime:position
                cutTimePoint = position;
                // Choosing a point on the seek bar jumps there, makes it the new cut point used
                // when the track loops or the song is chosen, and plays.
                exoPlayer.seekTo(cutTimePoint);
                needPlaying = true;
                exoPlayer.setPlayWhenReady(needPlaying);
            }
        });
        // Confirms the song: stops the preview, stores the cut point, KTV flag, selected music and
        // cover URL in RecordUtil, then downloads the file or finishes if it is already saved.
        recommendAdapter.setOnItemClickListener(R.id.ll_item_music_finish, new OnViewClickListener<MusicBean>() {
            @Override
            public void onItemClick(View v, int position, MusicBean data) {
                //底部选择音乐完成事件
                MobclickAgent.onEvent(RecordMusicActivity.this, "select_music_001");
                // 判断点击时 是否正在播放音乐 ,如果 播放 ---> 则停止
                if (exoPlayer.getPlayWhenReady()) {
                    needPlaying = false;
                    exoPlayer.setPlayWhenReady(needPlaying);
                }
                String savePath = musicSavePath(data.getMusicName());
                // The cut point is the last value from the seek bar or 0, in milliseconds, because
                // every song load and toggle resets it.
                RecordUtil.instance().setMusicCutPoint(cutTimePoint);
                mMusicId = data.getMid() + "";
                // KTV mode needs both the intent flag and a song type id of 28; only then is the
                // extra analytics event sent.
                RecordUtil.instance().setIsKtv(isShowKtv && (data.getMtId() == 28));
                if (RecordUtil.instance().isKtv()) {
                    MobclickAgent.onEvent(RecordMusicActivity.this, "shoot_020");
                }
                RecordUtil.instance().setSelectedMusic(new SelectedMusic(data.getMid(),data.getMusicName()));
                RecordUtil.instance().setMusicPhotoUrl(ToolUtils.getBase(data.getMusicPic()));
                // The download URL and the cover URL both pass through ToolUtils.getBase before
                // use, matching the path used for preview playback.
                downloadSong(ToolUtils.getBase(data.getMusicUrl()),savePath);
            }

        });

    }

    /**
     * Keeps only the last path segment of the name and appends ".mp3" to the download folder, so
     * the name "a/b" gives DOWNLOAD_MUSIC + "b.mp3". A null name becomes "null.mp3" through
     * String.valueOf.
     */
    private static String musicSavePath(String musicName) {
        return Contact.DOWNLOAD_MUSIC + new File(String.valueOf(musicName)).getName() + ".mp3";
    }

    /**
     * Either finishes at once when the file exists, or creates an empty file, shows a progress
     * dialog and writes the downloaded body into it; the listener then finishes the activity.
     */
    private void downloadSong(String url,String savePath) {
        final File file = new File(savePath);
        // A file already on disk counts as downloaded: the id is recorded and the activity closes
        // with result 123 without any network call.
        if (file.exists()) {
            RecordUtil.instance().addMusicIds(mMusicId);
            setResult(123);
            finish();
        } else {
            try {
                // The folder and an empty target file are created before the request; an
                // IOException here is only printed, and the download still starts.
                FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC);
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            getDialogProgress().setContext(RecordMusicActivity.this, getString(R.string.music_dialog_title_text), getString(R.string.dialog_content_text)).ProgressDialog();
            RetrofitFactory.getInstance().downloadFile(url)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .doOnNext(new Consumer<ResponseBody>() {
                        @Override
                        public void accept(ResponseBody responseBody) throws Exception {
                            // The body is written to disk inside doOnNext, so the final subscriber
                            // has nothing left to do. Progress and completion arrive through the
                            // DownloadProgressUtils listener.
                            DownloadProgressUtils.getInstance().writeResponseBodyToDisk(responseBody, file);
                        }
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<ResponseBody>() {
                                   @Override
                                   public void accept(ResponseBody responseBody) throws Exception {

                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       // On a failed request the partial file is deleted, so the
                                       // next attempt does not mistake it for a finished download,
                                       // and the dialog is set to 100.
                                       file.delete();
                                       getDialogProgress().setProgress(100);
                                   }
                               }
                    );
            // Cancelling deletes the file and raises the cancel flag on DownloadProgressUtils,
            // which the writer is expected to check.
            getDialogProgress().setCancelClickListener(new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if(file.exists()){
                        file.delete();
                    }
                    DownloadProgressUtils.getInstance().setCancelDownload(true);
                    dialog.dismiss();
                }
            });
            // The listener is registered on a shared singleton. onDestroy clears it so the
            // singleton does not keep this activity after it closes.
            DownloadProgressUtils.getInstance().setListener(new DownloadProgressUtils.OnDownloadListener() {
                @Override
                public void onDownloadingProgress(int mProgressInt, int mMax) {
                    getDialogProgress().setProgress(mProgressInt);
                }

                @Override
                public void onFinish() {
                    // onFinish may be called off the main thread, so the id is recorded and the
                    // activity finished on the UI thread.
                    RecordMusicActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            RecordUtil.instance().addMusicIds(mMusicId);
                            quit();
                        }
                    });
                }
            });
        }
    }


    /**
     * Builds one SimpleExoPlayer for the whole activity with adaptive track selection and default
     * load control, and registers this activity as its event listener.
     */
    private void initExoplayer() {
        handler = new Handler();
        BandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        TrackSelector trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        LoadControl loadControl = new DefaultLoadControl();
        exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(this), trackSelector, loadControl);
        exoPlayer.addListener(this);

        // The data source factory, with the app's user agent, and the extractor factory are reused
        // by both setMediaSource overloads.
        dataSourceFactory = new DefaultDataSourceFactory(this, Util.getUserAgent(this, "mokavideo"));
        extractorsFactory = new DefaultExtractorsFactory();
    }

    /**
     * Prepares a remote or string path. Load errors from the extractor are only logged through the
     * handler created in initExoplayer.
     */
    private void setMediaSource(String filePathOnline) {
        ExtractorMediaSource extractorMediaSource = new ExtractorMediaSource(Uri.parse(filePathOnline), dataSourceFactory, extractorsFactory, handler, new ExtractorMediaSource.EventListener() {
            @Override
            public void onLoadError(IOException error) {
                Log.e(TAG, "onLoadError: " + error);
            }
        });
        // The previous source is released before the player is prepared with the new one, so only
        // one source is held at a time.
        if (loopingMediaSource != null) {
            loopingMediaSource.releaseSource();
        }
        // A loop count of 1 plays the source once; repetition comes from onPlayerStateChanged
        // seeking back to cutTimePoint when the track ends.
        loopingMediaSource = new LoopingMediaSource(extractorMediaSource, 1);
        exoPlayer.prepare(loopingMediaSource);
    }

    /**
     * Same as the string overload, but the Uri is built from a local file.
     */
    private void setMediaSource(File file) {
        ExtractorMediaSource extractorMediaSource = new ExtractorMediaSource(Uri.fromFile(file), dataSourceFactory, extractorsFactory, handler, new ExtractorMediaSource.EventListener() {
            @Override
            public void onLoadError(IOException error) {
                Log.e(TAG, "onLoadError: " + error);
            }
        });
        if (loopingMediaSource != null) {
            loopingMediaSource.releaseSource();
        }
        loopingMediaSource = new LoopingMediaSource(extractorMediaSource, 1);
        exoPlayer.prepare(loopingMediaSource);
    }

    /**
     * Schedules a task every 10 ms, with no initial delay, that moves the adapter's seek bar to
     * the current position. Any exception raised while setting it up is caught and ignored.
     */
    private void startTimer(MusicBean data) {
        try {

            // stopTimer cancels and nulls both objects, so the null checks below always create a
            // new Timer and TimerTask.
            stopTimer();
            if (null == m_timer) {
                m_timer = new Timer();
            }
            if (null == m_timerTask) {
                m_timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        // The task runs on the Timer's own thread. It skips ticks while playback
                        // is not wanted, while no source is loaded, or while the adapter has no
                        // seek bar.
                        if (isPlaying) {
                            if( exoPlayer.getCurrentTimeline().isEmpty()){
                                return;
                            }
                            long j = exoPlayer.getDuration();
                            long ri = exoPlayer.getCurrentPosition();
                            progressScale = j / 100f;
                            if (null == recommendAdapter.getSeekBar()) {
                                return;
                            }
                            // The played time is passed in seconds: a position of 2500 ms gives
                            // 2.5.
                            recommendAdapter.getSeekBar().setPlayedTime((ri * 1.0f) / 1000);
                        }
                    }
                };
            }
            if (null != m_timer && m_timerTask != null)
                m_timer.schedule(m_timerTask, 0, 10);

        } catch (Exception e) {

        }
    }

    /**
     * Cancelling both the Timer and the task and dropping the references is what lets startTimer
     * schedule fresh ones later.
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
     * Handles the close icon and the search box. The search screen gets the same KTV flag and is
     * opened for a result with request code 9158.
     */
    @SuppressLint("ResourceAsColor")
    @OnClick({R.id.iv_toolbar_back, R.id.et_record_music_search})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.iv_toolbar_back://背景或叉号
                quit();
                break;
            case R.id.et_record_music_search://搜索框
                MobclickAgent.onEvent(this, "select_music_005");
                Intent intent2 = new Intent(this, SearchMusicActivity.class);
                intent2.putExtra("is_show_ktv", isShowKtv);
                startActivityForResult(intent2, 9158);
                break;
            default:
                break;

        }
    }


    /**
     * Creates the progress dialog helper lazily and reuses it, so the download, its error handler
     * and the cancel listener all act on one instance.
     */
    private DialogProgress getDialogProgress() {
        return mDialogProgress != null ? mDialogProgress : (mDialogProgress = new DialogProgress());
    }

    /**
     * Passes every key event to the superclass; the back key is handled in onBackPressed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A song picked on the search screen, reported as result 666 for request 9158, closes this
     * screen with result 123 as well.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9158 && resultCode == 666) {
            setResult(123);
            finish();
        }
    }


    /**
     * After returning to the screen, the first selected song of the current tab resumes and the
     * progress timer restarts. The source prepared before the pause is reused.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!isPlaying) {
            List<MusicBean> musicBeanList;
            if(flag == RECOMMEND){
                musicBeanList = recommendList;
            }else {
                musicBeanList = collectionList;
            }
            MusicBean selectedData = null;
            for (int i = 0; i < musicBeanList.size(); i++) {
                if (musicBeanList.get(i).isSelect()) {
                    selectedData = musicBeanList.get(i);
                    break;
                }
            }
            if (selectedData != null) {
                startTimer(selectedData);
                needPlaying = true;
                exoPlayer.setPlayWhenReady(needPlaying);
            }
        }
    }

    /**
     * Leaving the screen pauses playback and stops the timer. needPlaying is cleared so the
     * end-of-track handler does not start playback again in the background.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != exoPlayer) {
            needPlaying = false;
            exoPlayer.setPlayWhenReady(needPlaying);
            stopTimer();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Clears the shared download listener, cancels a pending collection request, then releases the
     * source and the player. The player is nulled after release.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        DownloadProgressUtils.getInstance().setListener(null);
        if (collectionDisposable != null) {
            collectionDisposable.dispose();
        }

        if (null != exoPlayer) {
            if (loopingMediaSource != null) {
                loopingMediaSource.releaseSource();
            }
            exoPlayer.release();
            exoPlayer = null;
        }
        InputMethodManagerUtils.fixInputMethodManagerLeak(RecordMusicActivity.this);

    }

    /**
     * Sets the search area's visibility to the given value and always shows the list; the second
     * argument is not read.
     */
    private void isShow(int a, int b) {
        rlRecordMusicSearch.setVisibility(a);
        rvRecordMusicContentList.setVisibility(View.VISIBLE);
    }

    /**
     * Back goes through quit so it returns the same result code as the close icon.
     */
    @Override
    public void onBackPressed() {
        quit();
    }

    /**
     * Every exit path in this class returns result 123 to the caller, whether or not a song was
     * chosen.
     */
    private void quit() {
        setResult(123);
        finish();
    }

    /**
     * This callback and the other empty player callbacks below exist only to satisfy
     * Player.EventListener; this screen reacts only to state changes.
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


    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // isPlaying follows playWhenReady on each state change, including buffering and ended
        // states, not only actual audio output.
        isPlaying = playWhenReady;
        // While a play is wanted, the end of the track seeks back to cutTimePoint and asserts play
        // again, so the preview restarts from the chosen cut point.
        if (needPlaying && playbackState == Player.STATE_ENDED) {
            exoPlayer.seekTo(cutTimePoint);
            exoPlayer.setPlayWhenReady(needPlaying);
        }
    }


    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

}
