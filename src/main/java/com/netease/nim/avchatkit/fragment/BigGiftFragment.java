/*
 * Plays full-screen SVGA gift animations one after another in a transparent, undimmed dialog. The
 * first gift comes in through the arguments set by getInstance and starts in onViewCreated;
 * putGift queues further gifts. Each gift is parsed from a downloaded file if one exists,
 * otherwise from its URL, and played once. When playback ends or parsing fails, onFinished starts
 * the next queued gift or removes the fragment. upDownAnmitionStart slides the animation using
 * animators built in onViewCreated.
 */
package com.netease.nim.avchatkit.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.norsanex.mutils.Contact;
import com.norsanex.mutils.bean.GiftResult;
import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.utils.WindowUtil;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class BigGiftFragment extends BaseDialogFragment implements SVGACallback {
  private static final String TAG = "BigGiftFragment";

  SVGAImageView mSVGAImageView;
  private GiftResult mCocosGift;
  /**
   * True after the last move was upward; the down animator's end listener reads it to decide where
   * to snap.
   */
  private boolean currentDialogUp;

  private ObjectAnimator transYUpBigGiftCount, transYDownBIgGiftCount;
  /**
   * FIFO queue of gifts waiting behind the one now playing; onFinished takes from the front.
   */
  private List<GiftResult> mCocosGifts = new ArrayList<>();
  public static BigGiftFragment getInstance(GiftResult cocosGift){
    BigGiftFragment fragment=new BigGiftFragment();
    Bundle bundle=new Bundle();
    // onViewCreated reads the gift back under the same key.
    bundle.putSerializable("GiftResult",cocosGift);
    fragment.setArguments(bundle);
    return fragment;
  }
  @Override public void onStart() {
    super.onStart();

    Dialog dialog = getDialog();
    if (dialog == null) return;

    Window window = dialog.getWindow();
    if (window == null) return;

    WindowUtil.setTranslucentStatusBar(window);
    // Runs after the dialog exists, which setFullScreen needs because it does not check for null.
    setFullScreen();
    Log.e(TAG, "giftResults");
  }

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    Window window = dialog.getWindow();
    if (window != null) {
      window.setDimAmount(0);
    }

    return dialog;
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.cocos_layout, container, false);
    mSVGAImageView=(SVGAImageView) view.findViewById(R.id.iv_svga);
    return view;
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle bundle=getArguments();
    if(bundle!=null){
        mCocosGift=(GiftResult) bundle.getSerializable("GiftResult");
    }
    Log.e(TAG, "mCocosGift");
    // The callback is set before playback starts so that onFinished fires when the first gift
    // ends.
    mSVGAImageView.setCallback(this);
    doStartGiftSvga(mCocosGift);
    this.initAnim();
  }
  /**
   * 礼物动画的上下移动动画
   */
  private void initAnim() {
    transYDownBIgGiftCount =
        ObjectAnimator.ofFloat(mSVGAImageView, "translationY", -dp2px(getContext(), 254), 0);
    transYDownBIgGiftCount.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
      }
      // When a down move ends, the view snaps to -254dp if an up request came in since then, and
      // to 0 otherwise.
      @Override public void onAnimationEnd(Animator animation) {
        if (currentDialogUp) {
          mSVGAImageView.setTranslationY(-dp2px(getContext(), 254));
        } else {
          mSVGAImageView.setTranslationY(0);
        }
      }
      @Override public void onAnimationCancel(Animator animation) {
      }
      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    transYDownBIgGiftCount.setDuration(300);

    // upDownAnmitionStart replaces both ranges set here before each start; only the 300 ms
    // durations carry over.
    transYUpBigGiftCount =
        ObjectAnimator.ofFloat(mSVGAImageView, "translationY", 0, -dp2px(getContext(), 254));
    transYUpBigGiftCount.setDuration(300);
  }

  public void doStartGiftSvga(GiftResult cocosGiftInfo) {
    SVGAParser parser = new SVGAParser(getActivity());
    try {
      String mGiftPath = Contact.DOWNLOAD_GIFT;
      String cookName = Contact.SVGA_CACHE;
      // The local file is Contact.DOWNLOAD_GIFT plus the gift's filename, and the parser cache key
      // is Contact.SVGA_CACHE plus the same filename.
      File jsonFile = new File(mGiftPath + cocosGiftInfo.getFilename());
      mGiftPath = mGiftPath + cocosGiftInfo.getFilename();
      cookName = cookName + cocosGiftInfo.getFilename();
      if (jsonFile.exists()) {
        parser.parse(new FileInputStream(mGiftPath), cookName, new SVGAParser.ParseCompletion() {
          @Override public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
            showGiftView(svgaVideoEntity);
          }

          @Override public void onError() {
            onFinished();
          }
        }, true);
      } else {
        // A parse error ends the current gift, so queued gifts continue.
        parser.parse(new URL(cocosGiftInfo.getGiftfileurl()), new SVGAParser.ParseCompletion() {
          @Override public void onComplete(@NotNull SVGAVideoEntity svgaVideoEntity) {
            showGiftView(svgaVideoEntity);
          }

          @Override public void onError() {
            onFinished();
          }
        });
      }
    } catch (Exception e) {
      // Failures before parsing starts, such as a missing file stream or a malformed URL, also go
      // on to onFinished.
      Log.e(TAG, e.getMessage());
      e.printStackTrace();
      onFinished();
    }
  }

  private void showGiftView(SVGAVideoEntity videoEntity) {
    Log.e(TAG, "showGiftView");
    SVGADrawable drawable = new SVGADrawable(videoEntity);
    // If the view is gone the gift is dropped without playing, and onFinished is not called for
    // it.
    if (mSVGAImageView != null) {
      mSVGAImageView.setImageDrawable(drawable);
      // One loop only, so onFinished fires after a single play.
      mSVGAImageView.setLoops(1);
      mSVGAImageView.startAnimation();
    }
  }

  /**
   * 整体上下移动动画
   *
   * @param isUp 是否上移
   * @param upDistance 上移距离
   */
  public void upDownAnmitionStart(boolean isUp, int upDistance) {
    Log.e(TAG, "BigGiftFragment222");
    if (isUp) {
      currentDialogUp = true;
      // The up move starts from the current offset, so calls stack: from 0 with upDistance 300 the
      // view goes to -300, and a second call takes it to -600.
      transYUpBigGiftCount.setFloatValues(mSVGAImageView.getTranslationY(),
          mSVGAImageView.getTranslationY() - upDistance);
      transYUpBigGiftCount.start();
    } else {
      currentDialogUp = false;
      transYDownBIgGiftCount.setFloatValues(mSVGAImageView.getTranslationY(), 0);
      transYDownBIgGiftCount.start();
    }
  }

  public int dp2px(Context context, float dpValue) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Adds 0.5 before truncating so the result rounds: 254 dp at density 2.75 is 698.5, plus 0.5
    // gives 699.
    return (int) (dpValue * scale + 0.5f);
  }

  @Override public void onRepeat() {

  }

  @Override public void onFinished() {
    // Posts to the UI thread because it touches views and fragment transactions. If the fragment
    // is detached nothing runs, and queued gifts are not played.
    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override public void run() {
          if (mCocosGifts.size() > 0) {
            mCocosGift = mCocosGifts.remove(0);
            doStartGiftSvga(mCocosGift);
          } else {
            if (getFragmentManager() != null) {
              // With the queue empty the fragment removes itself from its manager, even after
              // state has been saved.
              getFragmentManager().beginTransaction()
                  .remove(BigGiftFragment.this)
                  .commitAllowingStateLoss();
            }
          }
        }
      });
    }
  }
  public void putGift(GiftResult cocosGiftInfo) {
    // The gift passed to getInstance is not in this list; only gifts added here wait their turn.
    this.mCocosGifts.add(cocosGiftInfo);
  }
  @Override public void onStep(int i, double v) {

  }
  @Override public void onDestroyView() {
    super.onDestroyView();
  }
}
