package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meicam.sdk.NvsLiveWindow;
import com.norsanex.mokavideo.widget.AtEditText;
import com.norsanex.mokavideo.R;

/**
 * Binds ReleaseActivity's views. Fifteen views send their clicks to the one onViewClicked, which
 * receives the clicked view. The other eight are only looked up.
 */
public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  /**
   * Each view with a listener gets its own field so unbind can clear that listener. Views that are
   * only looked up need no field here.
   */
  private View viewTvEditAgain;

  private View viewIvChallengeClose;

  private View viewLlUpgradeReleaseMusic;

  private View viewLlChallengeClose;

  private View viewIvReleaseClose;

  private View viewIvReleaseFriend;

  private View viewLlUpgradeReleaseComplete;

  private View viewLlUpgradeReleaseCover;

  private View viewLlUpgradeReleaseEffects;

  private View viewLlChallenge;

  private View viewLlUpgradeReleaseSubtitle;

  private View viewLlUpgradeReleaseSaveLocal;

  private View viewLlJurisdiction;

  private View viewLlPrivacy;

  private View viewTvCancel;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // With no source view, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    // view is reused for each clickable id. Its listener is set right after the cast, while view
    // still refers to that id.
    View view;
    // findRequiredView throws when the id is missing from the layout, and the message names the
    // field and method. Every id used here must therefore exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tv_edit_again, "field 'tvEditAgain' and method 'onViewClicked'");
    target.tvEditAgain = Utils.castView(view, R.id.tv_edit_again, "field 'tvEditAgain'", TextView.class);
    viewTvEditAgain = view;
    // Debouncing ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_challenge_close, "field 'ivChallengeClose' and method 'onViewClicked'");
    target.ivChallengeClose = Utils.castView(view, R.id.iv_challenge_close, "field 'ivChallengeClose'", ImageView.class);
    viewIvChallengeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChallengeContent = Utils.findRequiredViewAsType(source, R.id.tv_challenge_content, "field 'tvChallengeContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upgrade_release_music, "field 'llUpgradeReleaseMusic' and method 'onViewClicked'");
    target.llUpgradeReleaseMusic = Utils.castView(view, R.id.ll_upgrade_release_music, "field 'llUpgradeReleaseMusic'", LinearLayout.class);
    viewLlUpgradeReleaseMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare an NvsLiveWindow under this id. A view of any other type fails the
    // typed lookup.
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.live_window, "field 'liveWindow'", NvsLiveWindow.class);
    view = Utils.findRequiredView(source, R.id.ll_challenge_close, "field 'llChallengeClose' and method 'onViewClicked'");
    target.llChallengeClose = Utils.castView(view, R.id.ll_challenge_close, "field 'llChallengeClose'", LinearLayout.class);
    viewLlChallengeClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_release_close, "field 'ivReleaseClose' and method 'onViewClicked'");
    target.ivReleaseClose = Utils.castView(view, R.id.iv_release_close, "field 'ivReleaseClose'", ImageView.class);
    viewIvReleaseClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field is typed AtEditText, so the layout must use that widget and not a plain EditText.
    target.etReleaseDesc = Utils.findRequiredViewAsType(source, R.id.et_release_desc, "field 'etReleaseDesc'", AtEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_release_friend, "field 'ivReleaseFriend' and method 'onViewClicked'");
    target.ivReleaseFriend = Utils.castView(view, R.id.iv_release_friend, "field 'ivReleaseFriend'", ImageView.class);
    viewIvReleaseFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade_release_complete, "field 'llUpgradeReleaseComplete' and method 'onViewClicked'");
    target.llUpgradeReleaseComplete = Utils.castView(view, R.id.ll_upgrade_release_complete, "field 'llUpgradeReleaseComplete'", LinearLayout.class);
    viewLlUpgradeReleaseComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade_release_cover, "field 'llUpgradeReleaseCover' and method 'onViewClicked'");
    target.llUpgradeReleaseCover = Utils.castView(view, R.id.ll_upgrade_release_cover, "field 'llUpgradeReleaseCover'", LinearLayout.class);
    viewLlUpgradeReleaseCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade_release_effects, "field 'llUpgradeReleaseEffects' and method 'onViewClicked'");
    target.llUpgradeReleaseEffects = Utils.castView(view, R.id.ll_upgrade_release_effects, "field 'llUpgradeReleaseEffects'", LinearLayout.class);
    viewLlUpgradeReleaseEffects = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_challenge, "field 'llChallenge' and method 'onViewClicked'");
    target.llChallenge = Utils.castView(view, R.id.ll_challenge, "field 'llChallenge'", LinearLayout.class);
    viewLlChallenge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade_release_subtitle, "field 'llUpgradeReleaseSubtitle' and method 'onViewClicked'");
    target.llUpgradeReleaseSubtitle = Utils.castView(view, R.id.ll_upgrade_release_subtitle, "field 'llUpgradeReleaseSubtitle'", LinearLayout.class);
    viewLlUpgradeReleaseSubtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_upgrade_release_save_local, "field 'llUpgradeReleaseSaveLocal' and method 'onViewClicked'");
    target.llUpgradeReleaseSaveLocal = Utils.castView(view, R.id.ll_upgrade_release_save_local, "field 'llUpgradeReleaseSaveLocal'", LinearLayout.class);
    viewLlUpgradeReleaseSaveLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // No listener is set here. Privacy clicks arrive through llPrivacy.
    target.ivReleasePrivacy = Utils.findRequiredViewAsType(source, R.id.iv_release_privacy, "field 'ivReleasePrivacy'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_Jurisdiction, "field 'llJurisdiction' and method 'onViewClicked'");
    target.llJurisdiction = Utils.castView(view, R.id.ll_Jurisdiction, "field 'llJurisdiction'", LinearLayout.class);
    viewLlJurisdiction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_privacy, "field 'llPrivacy' and method 'onViewClicked'");
    target.llPrivacy = Utils.castView(view, R.id.ll_privacy, "field 'llPrivacy'", LinearLayout.class);
    viewLlPrivacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivMusic, tvMusic, ivIsnew and tv_open_private take no clicks. Music taps arrive through
    // llUpgradeReleaseMusic.
    target.ivMusic = Utils.findRequiredViewAsType(source, R.id.iv_music, "field 'ivMusic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewTvCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMusic = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'tvMusic'", TextView.class);
    target.ivIsnew = Utils.findRequiredViewAsType(source, R.id.iv_isnew, "field 'ivIsnew'", ImageView.class);
    target.tv_open_private = Utils.findRequiredViewAsType(source, R.id.tv_open_private, "field 'tv_open_private'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // A binding can be cleared only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-three fields are set to null. After unbind, ReleaseActivity code that reads any
    // of them gets null.
    target.tvEditAgain = null;
    target.ivChallengeClose = null;
    target.tvChallengeContent = null;
    target.llUpgradeReleaseMusic = null;
    target.liveWindow = null;
    target.llChallengeClose = null;
    target.ivReleaseClose = null;
    target.etReleaseDesc = null;
    target.ivReleaseFriend = null;
    target.llUpgradeReleaseComplete = null;
    target.llUpgradeReleaseCover = null;
    target.llUpgradeReleaseEffects = null;
    target.llChallenge = null;
    target.llUpgradeReleaseSubtitle = null;
    target.llUpgradeReleaseSaveLocal = null;
    target.ivReleasePrivacy = null;
    target.llJurisdiction = null;
    target.llPrivacy = null;
    target.ivMusic = null;
    target.tvCancel = null;
    target.tvMusic = null;
    target.ivIsnew = null;
    target.tv_open_private = null;

    // Every listener holds the target captured in the constructor. Removing each one stops clicks
    // after unbind from reaching onViewClicked, and lets the activity be collected.
    viewTvEditAgain.setOnClickListener(null);
    viewTvEditAgain = null;
    viewIvChallengeClose.setOnClickListener(null);
    viewIvChallengeClose = null;
    viewLlUpgradeReleaseMusic.setOnClickListener(null);
    viewLlUpgradeReleaseMusic = null;
    viewLlChallengeClose.setOnClickListener(null);
    viewLlChallengeClose = null;
    viewIvReleaseClose.setOnClickListener(null);
    viewIvReleaseClose = null;
    viewIvReleaseFriend.setOnClickListener(null);
    viewIvReleaseFriend = null;
    viewLlUpgradeReleaseComplete.setOnClickListener(null);
    viewLlUpgradeReleaseComplete = null;
    viewLlUpgradeReleaseCover.setOnClickListener(null);
    viewLlUpgradeReleaseCover = null;
    viewLlUpgradeReleaseEffects.setOnClickListener(null);
    viewLlUpgradeReleaseEffects = null;
    viewLlChallenge.setOnClickListener(null);
    viewLlChallenge = null;
    viewLlUpgradeReleaseSubtitle.setOnClickListener(null);
    viewLlUpgradeReleaseSubtitle = null;
    viewLlUpgradeReleaseSaveLocal.setOnClickListener(null);
    viewLlUpgradeReleaseSaveLocal = null;
    viewLlJurisdiction.setOnClickListener(null);
    viewLlJurisdiction = null;
    viewLlPrivacy.setOnClickListener(null);
    viewLlPrivacy = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
