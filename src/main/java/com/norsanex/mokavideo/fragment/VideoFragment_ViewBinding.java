/*
 * Connects a VideoFragment to the views of its inflated layout. The constructor looks up each view
 * by id inside source, checks its type and stores it in a field of the fragment. For twenty of
 * those views it also installs a debounced click listener that forwards the clicked view to the
 * fragment's single onViewClicked method. Views that carry a listener are also kept in the
 * view2131... fields of this object, because unbind needs them to detach the listeners, including
 * two views the fragment holds no field for. The expected order is one constructor call with the
 * inflated root, then at most one unbind; a second unbind throws.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.utils.MyTextView;
import com.norsanex.mokavideo.widget.CircleImageView;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.norsanex.mokavideo.widget.ResizableImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * One instance serves one fragment and one inflated view tree; it implements Unbinder so the owner
 * can release the fragment's view fields and all the listeners with a single call.
 */
public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats a null here as a sign that the bindings
   * were already cleared.
   */
  private VideoFragment target;

  /**
   * This field and the nineteen like it below each keep a view that received a click listener, so
   * unbind can set that listener back to null; they hold nothing else and are cleared in the same
   * order they were filled.
   */
  private View view2131296950;

  private View view2131296948;

  private View view2131296951;

  private View view2131296947;

  private View view2131296952;

  private View view2131297158;

  private View view2131297967;

  private View view2131298105;

  private View view2131298085;

  private View view2131296607;

  private View view2131296946;

  private View view2131296960;

  private View view2131296959;

  private View view2131296664;

  private View view2131297045;

  private View view2131297197;

  private View view2131297162;

  private View view2131296872;

  private View view2131297570;

  private View view2131296471;

  @UiThread
  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, since such a view is looked up
    // once and then stored twice.
    View view;
    // Plain bindings like this one combine the lookup and the type check in one call and need
    // nothing in unbind beyond nulling the field.
    target.ivHomeHotspotVideoBg = Utils.findRequiredViewAsType(source, R.id.iv_home_hotspot_video_bg, "field 'ivHomeHotspotVideoBg'", ResizableImageView.class);
    target.ivHomeHotspotVideoBg2 = Utils.findRequiredViewAsType(source, R.id.iv_home_hotspot_video_bg_2, "field 'ivHomeHotspotVideoBg2'", ImageView.class);
    target.ivHomeHotspotStart = Utils.findRequiredViewAsType(source, R.id.iv_home_hotspot_start, "field 'ivHomeHotspotStart'", ImageView.class);
    // For a view that is both a field and a click target, the lookup and the cast are separate
    // steps: the uncast view gets the listener and is kept for unbind, while the cast result goes
    // to the fragment.
    view = Utils.findRequiredView(source, R.id.iv_home_hotspot_head, "field 'ivHomeHotspotHead' and method 'onViewClicked'");
    target.ivHomeHotspotHead = Utils.castView(view, R.id.iv_home_hotspot_head, "field 'ivHomeHotspotHead'", CircleImageView.class);
    view2131296950 = view;
    // The anonymous listener captures the final target, so the view keeps the fragment reachable
    // until unbind removes the listener. ButterKnife's DebouncingOnClickListener shares one
    // enabled flag across all its instances and re-enables it by posting to the main thread, so of
    // two taps in the same frame, even on different views here, only the first reaches
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener in this constructor calls this same method with the clicked view, so the
        // view passed in is the only way the method can tell which control was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_hotspot_focus, "field 'ivHomeHotspotFocus' and method 'onViewClicked'");
    target.ivHomeHotspotFocus = Utils.castView(view, R.id.iv_home_hotspot_focus, "field 'ivHomeHotspotFocus'", ImageView.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivHomeHotspotFollowFinish = Utils.findRequiredViewAsType(source, R.id.iv_home_hotspot_follow_finish, "field 'ivHomeHotspotFollowFinish'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_hotspot_like, "field 'ivHomeHotspotLike' and method 'onViewClicked'");
    // castView accepts the found view only if it is an instance of GifImageView, so a plain
    // ImageView in the layout would fail here.
    target.ivHomeHotspotLike = Utils.castView(view, R.id.iv_home_hotspot_like, "field 'ivHomeHotspotLike'", GifImageView.class);
    view2131296951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three counters bound here and below are typed as NumberTextView, so the layout must use
    // that widget for each of them.
    target.tvHomeHotspotLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_home_hotspot_like_count, "field 'tvHomeHotspotLikeCount'", NumberTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_hotspot_comment, "field 'ivHomeHotspotComment' and method 'onViewClicked'");
    target.ivHomeHotspotComment = Utils.castView(view, R.id.iv_home_hotspot_comment, "field 'ivHomeHotspotComment'", ImageView.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeHotspotCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_home_hotspot_comment_count, "field 'tvHomeHotspotCommentCount'", NumberTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_hotspot_share, "field 'ivHomeHotspotShare' and method 'onViewClicked'");
    target.ivHomeHotspotShare = Utils.castView(view, R.id.iv_home_hotspot_share, "field 'ivHomeHotspotShare'", ImageView.class);
    view2131296952 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvHomeHotspotShareCount = Utils.findRequiredViewAsType(source, R.id.tv_home_hotspot_share_count, "field 'tvHomeHotspotShareCount'", NumberTextView.class);
    target.tvHomeHotspotChallenge = Utils.findRequiredViewAsType(source, R.id.tv_home_hotspot_challenge, "field 'tvHomeHotspotChallenge'", TextView.class);
    target.ivHotVideo = Utils.findRequiredViewAsType(source, R.id.iv_hot_video, "field 'ivHotVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_home_hotspot_challenge, "field 'llHomeHotspotChallenge' and method 'onViewClicked'");
    target.llHomeHotspotChallenge = Utils.castView(view, R.id.ll_home_hotspot_challenge, "field 'llHomeHotspotChallenge'", LinearLayout.class);
    view2131297158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_hotspot_name, "field 'tvHomeHotspotName' and method 'onViewClicked'");
    target.tvHomeHotspotName = Utils.castView(view, R.id.tv_home_hotspot_name, "field 'tvHomeHotspotName'", TextView.class);
    view2131297967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHomeHotspotContent = Utils.findRequiredViewAsType(source, R.id.ll_home_hotspot_content, "field 'llHomeHotspotContent'", LinearLayout.class);
    target.tvHomeHotspotContent = Utils.findRequiredViewAsType(source, R.id.tv_home_hotspot_content, "field 'tvHomeHotspotContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_translate, "field 'tvTranslate' and method 'onViewClicked'");
    target.tvTranslate = Utils.castView(view, R.id.tv_translate, "field 'tvTranslate'", TextView.class);
    view2131298105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_source, "field 'tvSource' and method 'onViewClicked'");
    target.tvSource = Utils.castView(view, R.id.tv_source, "field 'tvSource'", TextView.class);
    view2131298085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // An EditText also gets a click listener here, so taps on the comment input are reported to
    // onViewClicked too.
    view = Utils.findRequiredView(source, R.id.et_home_hotspot_comment, "field 'etHomeHotspotComment' and method 'onViewClicked'");
    target.etHomeHotspotComment = Utils.castView(view, R.id.et_home_hotspot_comment, "field 'etHomeHotspotComment'", EditText.class);
    view2131296607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_home_hotspot_at_user, "field 'ivHomeHotspotAtUser' and method 'onViewClicked'");
    target.ivHomeHotspotAtUser = Utils.castView(view, R.id.iv_home_hotspot_at_user, "field 'ivHomeHotspotAtUser'", ImageView.class);
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHomeHotspotComment = Utils.findRequiredViewAsType(source, R.id.ll_home_hotspot_comment, "field 'llHomeHotspotComment'", LinearLayout.class);
    target.llHomeHotspotChallenges = Utils.findRequiredViewAsType(source, R.id.ll_home_hotspot_challenges, "field 'llHomeHotspotChallenges'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_hotspot_more, "field 'mIvHotspotMore' and method 'onViewClicked'");
    target.mIvHotspotMore = Utils.castView(view, R.id.iv_hotspot_more, "field 'mIvHotspotMore'", ImageView.class);
    view2131296960 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hotspot_follow, "field 'mIvHotspotFollow' and method 'onViewClicked'");
    target.mIvHotspotFollow = Utils.castView(view, R.id.iv_hotspot_follow, "field 'mIvHotspotFollow'", ImageView.class);
    view2131296959 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound with findRequiredView alone, so only presence is checked and the fragment receives it
    // as a plain View with no type test.
    target.internal_circle = Utils.findRequiredView(source, R.id.internal_circle, "field 'internal_circle'");
    target.tv_double_click = Utils.findRequiredView(source, R.id.tv_double_click, "field 'tv_double_click'");
    view = Utils.findRequiredView(source, R.id.float_view, "field 'floatView' and method 'onViewClicked'");
    // Stored uncast, unlike the other clickable views, since the value is used as a View both for
    // the field and for the listener.
    target.floatView = view;
    view2131296664 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.floatImg = Utils.findRequiredViewAsType(source, R.id.float_img, "field 'floatImg'", ImageView.class);
    target.mRlCoin = Utils.findRequiredViewAsType(source, R.id.rl_coin, "field 'mRlCoin'", RelativeLayout.class);
    target.mIvSmallCoin = Utils.findRequiredViewAsType(source, R.id.iv_small_coin, "field 'mIvSmallCoin'", ImageView.class);
    target.mTvGetCoin = Utils.findRequiredViewAsType(source, R.id.tv_get_coin, "field 'mTvGetCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'mIvSignIn' and method 'onViewClicked'");
    target.mIvSignIn = Utils.castView(view, R.id.iv_sign_in, "field 'mIvSignIn'", ImageView.class);
    view2131297045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iv_nolike = Utils.findRequiredViewAsType(source, R.id.iv_nolike, "field 'iv_nolike'", ImageView.class);
    target.tv_nolike = Utils.findRequiredViewAsType(source, R.id.tv_nolike, "field 'tv_nolike'", TextView.class);
    target.ll_money = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'll_money'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_nolike, "field 'll_nolike' and method 'onViewClicked'");
    target.ll_nolike = Utils.castView(view, R.id.ll_nolike, "field 'll_nolike'", LinearLayout.class);
    view2131297197 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_hotspot_music_nmae, "field 'll_home_hotspot_music_nmae' and method 'onViewClicked'");
    target.ll_home_hotspot_music_nmae = Utils.castView(view, R.id.ll_home_hotspot_music_nmae, "field 'll_home_hotspot_music_nmae'", LinearLayout.class);
    view2131297162 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_home_hotspot_music_nmae = Utils.findRequiredViewAsType(source, R.id.tv_home_hotspot_music_nmae, "field 'tv_home_hotspot_music_nmae'", MyTextView.class);
    // The type check here is against TextView, so the layout view with this id must be a TextView
    // or a subclass of it.
    target.iv_playbar_image = Utils.findRequiredViewAsType(source, R.id.iv_playbar_image, "field 'iv_playbar_image'", TextView.class);
    target.foreignCircle = Utils.findRequiredView(source, R.id.foreign_circle, "field 'foreignCircle'");
    view = Utils.findRequiredView(source, R.id.iv_anchor, "field 'iv_anchor' and method 'onViewClicked'");
    target.iv_anchor = Utils.castView(view, R.id.iv_anchor, "field 'iv_anchor'", ImageView.class);
    view2131296872 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_statle = Utils.findRequiredViewAsType(source, R.id.tv_statle, "field 'tv_statle'", TextView.class);
    target.tv_ancher_online = Utils.findRequiredViewAsType(source, R.id.tv_ancher_online, "field 'tv_ancher_online'", TextView.class);
    // Only the method is bound for this id: the fragment gets no field, so view2131297570 is the
    // sole reference used to detach its listener later.
    view = Utils.findRequiredView(source, R.id.rl_video_fragment_bg, "method 'onViewClicked'");
    view2131297570 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the background view above: a listener with no fragment field, released only
    // through view2131296471.
    view = Utils.findRequiredView(source, R.id.close_float_btn, "method 'onViewClicked'");
    view2131296471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: first the fragment's view fields are nulled, then every listener is
   * removed and each kept view dropped, leaving this object holding no views and no fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Read into a local so the field can be cleared before the rest runs while the fragment stays
    // reachable for nulling its fields.
    VideoFragment target = this.target;
    // Makes unbind single-use: after the first call target is null, and any later call fails with
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's own view fields read null, so any fragment code that
    // runs after unbind and touches them sees null.
    target.ivHomeHotspotVideoBg = null;
    target.ivHomeHotspotVideoBg2 = null;
    target.ivHomeHotspotStart = null;
    target.ivHomeHotspotHead = null;
    target.ivHomeHotspotFocus = null;
    target.ivHomeHotspotFollowFinish = null;
    target.ivHomeHotspotLike = null;
    target.tvHomeHotspotLikeCount = null;
    target.ivHomeHotspotComment = null;
    target.tvHomeHotspotCommentCount = null;
    target.ivHomeHotspotShare = null;
    target.tvHomeHotspotShareCount = null;
    target.tvHomeHotspotChallenge = null;
    target.ivHotVideo = null;
    target.llHomeHotspotChallenge = null;
    target.tvHomeHotspotName = null;
    target.llHomeHotspotContent = null;
    target.tvHomeHotspotContent = null;
    target.tvTranslate = null;
    target.tvSource = null;
    target.etHomeHotspotComment = null;
    target.ivHomeHotspotAtUser = null;
    target.llHomeHotspotComment = null;
    target.llHomeHotspotChallenges = null;
    target.mIvHotspotMore = null;
    target.mIvHotspotFollow = null;
    target.internal_circle = null;
    target.tv_double_click = null;
    target.floatView = null;
    target.floatImg = null;
    target.mRlCoin = null;
    target.mIvSmallCoin = null;
    target.mTvGetCoin = null;
    target.mIvSignIn = null;
    target.iv_nolike = null;
    target.tv_nolike = null;
    target.ll_money = null;
    target.tv_money = null;
    target.ll_address = null;
    target.tv_address = null;
    target.ll_nolike = null;
    target.ll_home_hotspot_music_nmae = null;
    target.tv_home_hotspot_music_nmae = null;
    target.iv_playbar_image = null;
    target.foreignCircle = null;
    target.iv_anchor = null;
    target.tv_statle = null;
    target.tv_ancher_online = null;

    // Setting the listener to null breaks the link from the view to the anonymous listener and,
    // through it, to the fragment, so a view that outlives this binding no longer keeps the
    // fragment alive.
    view2131296950.setOnClickListener(null);
    view2131296950 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296951.setOnClickListener(null);
    view2131296951 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296952.setOnClickListener(null);
    view2131296952 = null;
    view2131297158.setOnClickListener(null);
    view2131297158 = null;
    view2131297967.setOnClickListener(null);
    view2131297967 = null;
    view2131298105.setOnClickListener(null);
    view2131298105 = null;
    view2131298085.setOnClickListener(null);
    view2131298085 = null;
    view2131296607.setOnClickListener(null);
    view2131296607 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296960.setOnClickListener(null);
    view2131296960 = null;
    view2131296959.setOnClickListener(null);
    view2131296959 = null;
    view2131296664.setOnClickListener(null);
    view2131296664 = null;
    view2131297045.setOnClickListener(null);
    view2131297045 = null;
    view2131297197.setOnClickListener(null);
    view2131297197 = null;
    view2131297162.setOnClickListener(null);
    view2131297162 = null;
    view2131296872.setOnClickListener(null);
    view2131296872 = null;
    view2131297570.setOnClickListener(null);
    view2131297570 = null;
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
  }
}
