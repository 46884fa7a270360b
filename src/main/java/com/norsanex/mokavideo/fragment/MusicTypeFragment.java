/*
 * Shows one music category as a paged, pull-to-refresh list, previews a tapped track with
 * ExoPlayer, and on confirmation stores the choice in RecordUtil, downloads the track and finishes
 * the host activity. setSubId picks the category and loads a page. The loading listener then pages
 * by 20 items, and refreshFlag tells the shared response handler whether to replace or append.
 * Playback state lives in curMusicPath, isPlaying, needPlaying and cutTimePoint. The tap handlers
 * and the seek bar set these fields, and onPlayerStateChanged reads them to loop from
 * cutTimePoint. A Timer pushes the played time into the adapter's seek bar.
 */
package com.norsanex.mokavideo.fragment;

import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.SeekBar;

import butterknife.BindView;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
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
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.MusicRecommendAdapter;
import com.norsanex.mokavideo.base.BaseFragment;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.MusicBean;
import com.norsanex.mokavideo.bean.SelectedMusic;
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

@XInject(contentViewId = R.layout.fragment_music_type)
public class MusicTypeFragment extends BaseFragment implements Player.EventListener {
	private static String TAG = "MusicTypeFragment";
	@BindView(R.id.rv_music_type_list)
	XRecyclerView rvMusicTypeList;
	private boolean isShowKtv;
	private SimpleExoPlayer exoPlayer;
	private DataSource.Factory dataSourceFactory;
	private ExtractorsFactory extractorsFactory;
	/**
	 * Category id sent to the server; set by setSubId and reused by refresh and load-more.
	 */
	private int type = 0;
	/**
	 * 1-based offset of the next page, moved in steps of 20, so successive pages start at 1, 21,
	 * 41 and so on.
	 */
	private int begin = 1;
	private MusicRecommendAdapter adapter = null;
	/**
	 * Address of the track last loaded into the player, after ToolUtils.getBase; a tap on a row
	 * with the same address toggles playback instead of reloading.
	 */
	private String curMusicPath;
	
	/**
	 * Copies playWhenReady from the last onPlayerStateChanged; the timer task and the tap toggle
	 * read it.
	 */
	private boolean isPlaying;
	/**
	 * Set while playback is wanted; when the track ends onPlayerStateChanged re-seeks to
	 * cutTimePoint and resumes, so every pause path must clear it first or playback restarts.
	 */
	private boolean needPlaying;//是否需要播放
	/**
	 * Position passed to seekTo, so it is in milliseconds. Playback starts here and restarts here
	 * after the end. A new tap resets it to 0, the seek bar's onSelect sets it, and the finish
	 * button saves it to RecordUtil.
	 */
	private int cutTimePoint;
	/**
	 * 0 for refresh, 1 for load-more; the response callbacks read it, so it describes whichever
	 * request was started last.
	 */
	private int refreshFlag;
	private Timer m_timer;
	private TimerTask m_timerTask;
	/**
	 * Duration in milliseconds divided by 100, i.e. milliseconds per percent: a 200000 ms track
	 * gives 2000.
	 */
	private float progressScale;
	/**
	 * Created lazily by getDialogProgress so the download callbacks and the cancel button share
	 * one dialog.
	 */
	private DialogProgress mDialogProgress;

	@Override
	protected void beforeInitView() {

	}

	@Override
	protected void initViewCreate() {

	}

	/**
	 * Sets up the vertical list and its refresh and load-more callbacks, then creates the player
	 * before the adapter, because the adapter's listeners use exoPlayer.
	 */
	@Override
	protected void initView(View view) {
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvMusicTypeList.setLayoutManager(linearLayoutManager);
		rvMusicTypeList.setArrowImageView(R.drawable.anim_progresbar);
		rvMusicTypeList.setLoadingListener(new XRecyclerView.LoadingListener() {
			@Override
			public void onRefresh() {
				// Refresh goes back to offset 1, and the response replaces the list.
				refreshFlag = 0;
				begin = 1;
				getMusicData(type);
			}

			@Override
			public void onLoadMore() {
				refreshFlag = 1;
				// The offset moves forward before the request; if the request fails, the error
				// handler moves it back by 20 so the same page can be asked for again.
				begin += 20;
				getMusicData(type);
			}

			@Override
			public void onBannerScrolled(int isInit, int activePosition) {

			}

			@Override
			public void onAutoPlayVideo() {

			}

			@Override
			public void onAutoScrolled() {

			}
		});
		initExoplayer();
		showMusicData();
	}

	/**
	 * Builds one player for the fragment's lifetime and registers this fragment for its state
	 * events. It also keeps the data source and extractor factories that both setMediaSource
	 * overloads reuse.
	 */
	private void initExoplayer() {
		DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
		AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
				new AdaptiveTrackSelection.Factory(bandwidthMeter);
		DefaultTrackSelector trackSelector =
				new DefaultTrackSelector(videoTrackSelectionFactory);

		DefaultLoadControl loadControl = new DefaultLoadControl();

		exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getActivity()), trackSelector, loadControl);
		exoPlayer.addListener(this);

		// DefaultDataSourceFactory reads both file and http URIs, so downloaded and streamed
		// tracks share it.
		dataSourceFactory = new DefaultDataSourceFactory(getActivity(), Util.getUserAgent(getActivity(), "mokavideo"));
		extractorsFactory = new DefaultExtractorsFactory();

	}

	/**
	 * Asks for 20 items of subType, starting at begin, for the stored user id. On the main thread
	 * the result first stops the list's refresh or load-more spinner, then replaces or appends the
	 * adapter's items, depending on refreshFlag.
	 */
	private void getMusicData(final int subType) {
		int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
		RetrofitFactory.getInstance().getMusicBySubType(userId, subType, begin, 20)
				.subscribeOn(Schedulers.newThread())
				.observeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseBean<MusicBean>>() {
					@Override
					public void accept(BaseBean<MusicBean> baseBean) throws Exception {
						if (refreshFlag == 0) {
							rvMusicTypeList.refreshComplete();
						} else {
							rvMusicTypeList.loadMoreComplete();
						}
						String errorcode = baseBean.getErrorcode();
						// Only "00000:ok" fills the list. "10007" tells the list there is no more
						// data. Any other code only stops the spinner.
						if (errorcode.equals("00000:ok")) {
							List<MusicBean> list_music = baseBean.getResult();
							if (refreshFlag == 0) {
								adapter.refresh(list_music);
							} else {
								adapter.addAll(list_music);
							}
						} else if (errorcode.equals("10007")) {
							rvMusicTypeList.setNoMore(true);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						if (refreshFlag == 0) {
							rvMusicTypeList.refreshComplete();
						} else {
							rvMusicTypeList.loadMoreComplete();
							// Undo the advance made in onLoadMore: begin 21 becomes 1 again, so
							// the next load-more asks for the same page.
							begin -= 20;
						}
					}
				});
	}

	/**
	 * Posts a collect request for the track's mid. On "00000:ok" it sets the item's isCollection
	 * to 1, redraws and shows a success toast; any other code shows the failure toast. A thrown
	 * error leaves the item unchanged.
	 */
	private void addCollection(final MusicBean data) {
		int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
		RetrofitFactory.getInstance().collectionMusic(
				ProxyPostHttpRequest.getInstance().collectionMusic(userId, data.getMid()))
				.subscribeOn(Schedulers.newThread())
				.observeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseBean>() {
					@Override
					public void accept(BaseBean baseBean) throws Exception {
						// The null check comes first, so a response without an error code counts
						// as a failure instead of throwing.
						if (null != baseBean.getErrorcode() && baseBean.getErrorcode().equals("00000:ok")) {
							data.setIsCollection(1);
							adapter.notifyDataSetChanged();
							ToastUtils.showToast(getActivity(), getString(R.string.record_music_tv_collection_succeed_text));
						} else {
							ToastUtils.showToast(getActivity(), getString(R.string.record_music_tv_collection_failure_text));
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {

					}
				});

	}

	/**
	 * Same flow as addCollection, but it sets isCollection back to 0 on success.
	 */
	private void cancelCollection(final MusicBean data) {
		int userId = SPUtil.getInstance(getActivity()).getInt("user_id");
		RetrofitFactory.getInstance().cancleCollectionMusic(
				ProxyPostHttpRequest.getInstance().cancleCollectionMusic(userId, data.getMid()))
				.subscribeOn(Schedulers.newThread())
				.observeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<BaseBean>() {
					@Override
					public void accept(BaseBean baseBean) throws Exception {
						if (null != baseBean.getErrorcode() && baseBean.getErrorcode().equals("00000:ok")) {
							data.setIsCollection(0);
							adapter.notifyDataSetChanged();
							ToastUtils.showToast(getActivity(), getString(R.string.record_music_tv_cancel_collection_succeed_text));
						} else {
							ToastUtils.showToast(getActivity(), getString(R.string.record_music_tv_cancel_collection_failure_text));
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {

					}
				});
	}

	/**
	 * Creates the adapter and wires four listeners: a row tap previews the track, the collect icon
	 * toggles collection, a seek bar selection moves the cut point, and the finish button commits
	 * the track.
	 */
	private void showMusicData() {
		adapter = new MusicRecommendAdapter(getActivity(), isShowKtv, R.layout.item_recommend_music_list);

		rvMusicTypeList.setAdapter(adapter);
		adapter.setOnItemClickListener(new OnViewClickListener<MusicBean>() {
			@Override
			public void onItemClick(View v, int position, MusicBean data) {
				// Clears the selection on every row first, so no other row stays marked.
				for (int i = 0; i < adapter.getList().size(); i++) {
					adapter.getList().get(i).setSelect(false);
				}
				String musicUrl = ToolUtils.getBase(data.getMusicUrl());

				// Same track: toggle it. If it is playing, needPlaying is cleared before the pause
				// so the end-of-track handler does not restart it. If it is paused, playback
				// restarts from 0.
				if (!TextUtils.isEmpty(curMusicPath) && curMusicPath.equals(musicUrl)) {
					if (isPlaying) {
						data.setSelect(false);
						adapter.notifyDataSetChanged();

						needPlaying = false;
						cutTimePoint = 0;
						exoPlayer.setPlayWhenReady(false);
					} else {
						data.setSelect(true);
						adapter.notifyDataSetChanged();
						exoPlayer.seekTo(0);
						cutTimePoint = 0;
						needPlaying = true;
						exoPlayer.setPlayWhenReady(true);
					}

				} else {
					// New track: play the downloaded file at the download path if it exists,
					// otherwise stream the URL.
					curMusicPath = musicUrl;
					String downloadPath = getMusicDownloadPath(data);
					File file = new File(downloadPath);
					if (file.exists()) {
						setMediaSource(file);
					} else {
						setMediaSource(curMusicPath);
					}

					data.setSelect(true);
					adapter.notifyDataSetChanged();
					// Reset to 0 so a new track starts at its beginning and, on ending, loops back
					// to 0.
					cutTimePoint = 0;
					exoPlayer.seekTo(cutTimePoint);
					needPlaying = true;
					exoPlayer.setPlayWhenReady(true);

					progressScale = ((float) exoPlayer.getDuration()) / ((float) 100);

					if (exoPlayer != null) {
						// startTimer cancels any previous timer before scheduling a new one.
						startTimer(data);
					}
				}
			}
		});

		adapter.setOnItemClickListener(R.id.iv_recommend_collect, new OnViewClickListener<MusicBean>() {
			@Override
			public void onItemClick(View v, int position, MusicBean data) {
				MobclickAgent.onEvent(getActivity(), "select_music_003");//音乐收藏点击
				// isCollection 0 adds the track to the collection; any other value cancels it.
				if (data.getIsCollection() == 0) {
					addCollection(data);
				} else {
					cancelCollection(data);
				}
			}
		});

		adapter.setOnSeekBarProgressChangeListener(new MusicRecommendAdapter.OnSeekBarProgressChangeListener() {
			@Override
			public void onChange(int i) {

			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {

			}

			@Override
			public void onSelect(int progress) {
				// The seek bar value becomes the new start point. Playback jumps there and,
				// because needPlaying is set, returns there when the track ends.
				cutTimePoint = progress;
				exoPlayer.seekTo(cutTimePoint);
				needPlaying = true;
				exoPlayer.setPlayWhenReady(true);

			}
		});

		adapter.setOnItemClickListener(R.id.ll_item_music_finish, new OnViewClickListener<MusicBean>() {
			@Override
			public void onItemClick(View v, int position, MusicBean data) {
				MobclickAgent.onEvent(getActivity(), "select_music_001");//选择音乐完成
				// This local reads the player directly and hides the field. needPlaying is cleared
				// before the pause so onPlayerStateChanged does not resume playback.
				boolean isPlaying = exoPlayer.getPlayWhenReady();
				if (isPlaying) {
					needPlaying = false;
					exoPlayer.setPlayWhenReady(false);
				}

				String downloadPath = getMusicDownloadPath(data);
				// The choice goes into the RecordUtil singleton before downloadSong, because
				// downloadSong may finish the activity at once.
				RecordUtil.instance().setMusicCutPoint(cutTimePoint);
				RecordUtil.instance().addMusicIds("" + data.getMid());
				RecordUtil.instance().setSelectedMusic(new SelectedMusic(data.getMid(), data.getMusicName()));

				// KTV mode is set only when this fragment shows KTV and the track's mtId is 28.
				RecordUtil.instance().setIsKtv(isShowKtv && data.getMtId() == 28/*是ktv*/);

				if (RecordUtil.instance().isKtv()) {
					MobclickAgent.onEvent(getActivity(), "shoot_020");//ktv类歌曲选择完成
				}

				RecordUtil.instance().setMusicPhotoUrl(ToolUtils.getBase(data.getMusicPic()));
				downloadSong(ToolUtils.getBase(data.getMusicUrl()), downloadPath);
			}
		});
	}

	/**
	 * Cancels any running timer, then schedules a new task every 10 ms, starting now. While
	 * isPlaying is set, the task writes the player's position into the adapter's current seek bar.
	 * The task runs on the Timer's own thread.
	 */
	private void startTimer(final MusicBean data) {
		stopTimer();
		// stopTimer has just nulled both fields, so new objects are always made here; a cancelled
		// Timer or TimerTask cannot be scheduled again.
		if (m_timer == null) {
			m_timer = new Timer();
		}
		if (m_timerTask == null) {
			m_timerTask = new TimerTask() {
				@Override
				public void run() {
					if (isPlaying) {
						long duration = exoPlayer.getDuration();
						long currentPosition = exoPlayer.getCurrentPosition();
						progressScale = ((float) duration) / ((float) 100);
						if (adapter.getSeekBar() == null) return;
						// Milliseconds divided by 1000 give seconds: a position of 12500 ms shows
						// as 12.5.
						adapter.getSeekBar().setPlayedTime(((float) currentPosition) * 1.0f / 1000);
					}
				}
			};
		}

		if (m_timer != null) {
			m_timer.schedule(m_timerTask, 0, 10);
		}
	}

	/**
	 * Cancels the Timer and its task and drops both; does nothing when neither exists.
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
	 * If the target file already exists, the host activity finishes at once with result 666.
	 * Otherwise it creates the music directory and an empty file, shows a progress dialog, and
	 * streams the body to disk through DownloadProgressUtils. That utility's listener updates the
	 * dialog and finishes the activity with 666 when the download completes.
	 */
	private void downloadSong(String songUrl, String songUrlPath) {
		final File file = new File(songUrlPath);

		if (file.exists()) {//本地文件存在
			getActivity().setResult(666);
			getActivity().finish();
			return;
		}
		try {
			// An IOException here is only logged, and the download still starts.
			FileUtil.generateFileDir(Contact.DOWNLOAD_MUSIC);
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}

		getDialogProgress().setContext(getActivity(),getString(R.string.music_dialog_title_text),getString(R.string.dialog_content_text)).ProgressDialog();

		RetrofitFactory.getInstance().downloadFile(songUrl)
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
					public void accept(ResponseBody responseBody) throws Exception {
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) throws Exception {
						Log.e(TAG, "downloadSong: " + throwable);
						// Deletes the partial file so that a later finish tap does not find it and
						// treat the track as already downloaded.
						file.delete();
						getDialogProgress().setProgress(100);
					}
				});

		final DialogProgress dialogProgress = getDialogProgress();
		dialogProgress.setCancelClickListener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Tells the shared downloader to stop, and removes the partial file for the same
				// reason as the error path.
				DownloadProgressUtils.getInstance().setCancelDownload(true);
				file.delete();
				dialog.dismiss();
			}
		});
		// The listener lives on the DownloadProgressUtils singleton; onDestroy clears it so it
		// cannot call back into this fragment.
		DownloadProgressUtils.getInstance().setListener(new DownloadProgressUtils.OnDownloadListener() {
			@Override
			public void onDownloadingProgress(int progress, int total) {
				getDialogProgress().setProgress(progress);
			}

			@Override
			public void onFinish() {
				// Finishing is posted to the UI thread because Activity calls belong there.
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						getActivity().setResult(666);
						getActivity().finish();
					}
				});
			}
		});
	}

	/**
	 * Wraps the URL in an extractor source inside a LoopingMediaSource with a count of 1, so the
	 * track plays once. Looping from cutTimePoint is done by onPlayerStateChanged. prepare
	 * replaces anything loaded before.
	 */
	private void setMediaSource(String path) {
		ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.parse(path),
				dataSourceFactory, extractorsFactory, null, null);
		final LoopingMediaSource source =
				new LoopingMediaSource(mediaSource, 1);
		exoPlayer.prepare(source);
	}

	/**
	 * Same as the String overload, but for a local file URI.
	 */
	private void setMediaSource(File file) {
		ExtractorMediaSource mediaSource = new ExtractorMediaSource(Uri.fromFile(file),
				dataSourceFactory, extractorsFactory, null, null);
		final LoopingMediaSource source =
				new LoopingMediaSource(mediaSource, 1);
		exoPlayer.prepare(source);
	}

	/**
	 * The file name is the last path segment of the music name plus ".mp3", under
	 * Contact.DOWNLOAD_MUSIC; a name "a/b" gives DOWNLOAD_MUSIC + "b.mp3". String.valueOf turns a
	 * null name into "null".
	 */
	private static String getMusicDownloadPath(MusicBean data) {
		String fileName = new File(String.valueOf(data.getMusicName())).getName();
		return Contact.DOWNLOAD_MUSIC + fileName + ".mp3";
	}

	private DialogProgress getDialogProgress(){
		if (mDialogProgress == null){
			mDialogProgress = new DialogProgress();
		}
		return mDialogProgress;
	}

	/**
	 * Entry point for the host: stores the category and loads a page with the current begin and
	 * refreshFlag.
	 */
	@Override
	public void setSubId(int type) {
		this.type = type;
		getMusicData(type);
		Log.e(TAG, "setSubId: " + type);
	}

	/**
	 * needPlaying is cleared before the pause so the end handler cannot resume playback, and the
	 * timer stops while the fragment is paused.
	 */
	@Override
	public void onPause() {
		super.onPause();
		if (exoPlayer != null) {
			needPlaying = false;
			exoPlayer.setPlayWhenReady(false);
			stopTimer();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Detaches from the downloader singleton so a late onFinish cannot reach this fragment.
		DownloadProgressUtils.getInstance().setListener(null);

		if (exoPlayer != null) {
			// release frees the player's resources; setting the field to null makes onPause skip
			// the player afterwards.
			exoPlayer.release();
			exoPlayer = null;
		}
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
	 * isPlaying follows playWhenReady on every state change. When a track that is still wanted
	 * reaches STATE_ENDED, it seeks back to cutTimePoint and resumes, which is how the preview
	 * loops from the chosen point.
	 */
	@Override
	public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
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

	/**
	 * The adapter receives this boolean by value when initView creates it, so a later change only
	 * affects the KTV check at finish.
	 */
	public void setIsShowKtv(boolean isShowKtv){
		this.isShowKtv = isShowKtv;
	}
}
