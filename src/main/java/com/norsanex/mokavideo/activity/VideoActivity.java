/*
 * Hosts a HomeFragment full screen under a hidden status bar, with a volume bar that shares its
 * spot with a loading view. While the fragment is absent or on its hot page, volume keys change
 * the music stream volume and show the bar at the new level. Each key press also pushes into a
 * debounced subject that swaps the loading view back 2 seconds after the last press. RxBus
 * UIEvents show the loading view and start or stop its animation, and network changes are reposted
 * on the bus. Back presses and activity results go to the fragments first.
 */
package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.fragment.HomeFragment;
import com.norsanex.mokavideo.fragment.backHelper.BackHandlerHelper;
import com.norsanex.mokavideo.rxbus.event.NetworkTypeChangedEvent;
import com.norsanex.mokavideo.rxbus.event.UIEvent;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.widget.LoadingView;
import com.norsanex.mutils.NetworkType;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.rxbus.RxBus;
import com.netease.nim.avchatkit.fragment.BigGiftFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

@XInject(contentViewId = R.layout.activity_for_video)
public class VideoActivity extends BaseActivity {


  @BindView(R.id.fl)
  FrameLayout frameLayout;
  @BindView(R.id.main_line_voice)
  ProgressBar mMainLineVoice;
  @BindView(R.id.loadView)
  LoadingView mLoadView;
  private HomeFragment homeFragment;
  private AudioManager mAudio;
  /**
   * Created in initRxbus; changeVoiceView emits into it on each volume key press.
   */
  private PublishSubject<Integer> mSubject;


  @Override
  protected void beforeInitView() {
    StatusbarUtils.hideStatusbar(this);
    StatusbarUtils.setStatusBarTextThem(this, false);
  }

  @Override
  protected void initView() {
    loadFragment();
    // Writes the flag into this activity's own intent, so later reads of getIntent here find
    // videoAc set to true.
    getIntent().putExtra("videoAc", true);
    initAudio();
    initRxbus();
  }

  private void initRxbus() {
    RxBus intanceBus = RxBus.getIntanceBus();
    intanceBus.addSubscription(this, intanceBus.doSubscribe(UIEvent.class,
      new Consumer<UIEvent>() {
        @Override
        public void accept(UIEvent uiEvent) throws Exception {
          // Hides the volume bar so that only one of the two overlays is visible at a time.
          mMainLineVoice.setVisibility(View.GONE);
          mLoadView.setVisibility(View.VISIBLE);
          if (uiEvent.isBoolean()) {
            mLoadView.startAnim();
          } else {
            mLoadView.stopAnim();
          }
        }
      }));

   mSubject =  PublishSubject.create();
    // After a key press the volume bar is swapped back for the loading view 2 seconds later.
    mSubject.debounce(2000, TimeUnit.MILLISECONDS, Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(new Consumer<Integer>() {
        @Override
        public void accept(Integer integer) throws Exception {
          mLoadView.setVisibility(View.VISIBLE);
          mMainLineVoice.setVisibility(View.GONE);
        }
      }).subscribe();
  }


  /**
   * Shows the bar at the current music volume against the maximum set in initAudio. For example,
   * with a maximum of 15 and a volume of 6, the bar is 40 percent full. The emission restarts the
   * 2 second debounce.
   */
  private void changeVoiceView() {
    mLoadView.setVisibility(View.GONE);
    mMainLineVoice.setVisibility(View.VISIBLE);
    int streamVolume = mAudio.getStreamVolume(AudioManager.STREAM_MUSIC);
    mMainLineVoice.setProgress(streamVolume);
    mSubject.onNext(1);
  }

  private void initAudio() {

    mAudio = (AudioManager) getSystemService(AUDIO_SERVICE);
    //获取当前音乐的最大音量值
    int streamMaxVolume = mAudio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    mMainLineVoice.setMax(streamMaxVolume);

  }

  @Override
  public void onNetConnected(NetworkType networkType) {
    super.onNetConnected(networkType);
    // Reposts the connection change with its type so that subscribers on the bus can react to it.
    RxBus.getIntanceBus().post(new NetworkTypeChangedEvent(networkType));
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Closes this instance and starts a new one with the incoming intent, so the screen is rebuilt
    // from the new extras instead of reusing the current one.
    finish();
    startActivity(intent);
  }

  private void loadFragment() {
    homeFragment = new HomeFragment();
    homeFragment.setIsFromVideoAc();
    // The lookup tag matches the tag used in add, so a restored fragment is found and reused.
    HomeFragment oldFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName());
    if (oldFragment == null) {
      getSupportFragmentManager()
        .beginTransaction()
        .add(R.id.fl, homeFragment, HomeFragment.class.getSimpleName())
        .commit();

    } else {
      // Keeps the restored instance so that homeFragment points at the fragment actually on
      // screen, and repeats setIsFromVideoAc on it.
      homeFragment = oldFragment;
      homeFragment.setIsFromVideoAc();
    }
  }

  @Override
  protected void onDestroy() {
    // Removes the subscriptions registered under this in initRxbus.
    RxBus.getIntanceBus().unSubscribe(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Volume keys are handled here only when no fragment exists or the fragment reports its hot
    // page as current. Otherwise they fall through to the default handling.
    if (homeFragment == null || homeFragment.getIsCurrentHotFragment())
      switch (keyCode) {
        case KeyEvent.KEYCODE_VOLUME_UP:
          // Flag 0 changes the volume without showing the system volume panel, so only this
          // layout's bar shows the change.
          mAudio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_RAISE, 0);
          changeVoiceView();
          // Returning true consumes the key, so the system does not adjust the volume a second
          // time.
          return true;

        case KeyEvent.KEYCODE_VOLUME_DOWN:
          mAudio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
            AudioManager.ADJUST_LOWER, 0);
          changeVoiceView();
          return true;

        default:
          break;
      }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onBackPressed() {
    // Fragments get the back press first, and the activity closes only when none of them handles
    // it.
    if (!BackHandlerHelper.handleBackPress(this)) {
      super.onBackPressed();
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    List<Fragment> fragments = getSupportFragmentManager().getFragments();
    // Forwards every result to each fragment the manager holds, so fragments that started
    // activities through this activity receive their results.
    for (Fragment fragment : fragments) {
      fragment.onActivityResult(requestCode, resultCode, data);
    }

  }
}
