/*
 * Connects the LoginActivity layout to the activity. Each required view is found under the source
 * view and cast into the matching field, and six views also get a click listener that forwards to
 * target.onViewClicked. The constructor must run before the activity touches any bound field.
 * unbind reverses both steps: it clears the fields and detaches every listener set here.
 */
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

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.norsanex.mokavideo.R;

/**
 * Holds the target and each view that got a listener, so unbind can reach the same views without
 * looking them up again.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of the six View fields keeps a view that received a click listener, because unbind has to
   * set that listener back to null.
   */
  private View view2131296988;

  private View view2131296989;

  private View view2131297995;

  private View view2131296878;

  private View view2131296991;

  private View view2131298053;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout missing
    // this view fails here with the description text naming the field and method.
    view = Utils.findRequiredView(source, R.id.iv_login_facebook, "field 'ivLoginFacebook' and method 'onViewClicked'");
    target.ivLoginFacebook = Utils.castView(view, R.id.iv_login_facebook, "field 'ivLoginFacebook'", ImageView.class);
    view2131296988 = view;
    // The debouncing listener drops rapid repeated taps. Every clickable view routes to the same
    // onViewClicked, which has to tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_login_google, "field 'ivLoginGoogle' and method 'onViewClicked'");
    target.ivLoginGoogle = Utils.castView(view, R.id.iv_login_google, "field 'ivLoginGoogle'", ImageView.class);
    view2131296989 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoginLogin = Utils.findRequiredViewAsType(source, R.id.ll_login_login, "field 'llLoginLogin'", LinearLayout.class);
    target.llLoginLoginphne = Utils.findRequiredViewAsType(source, R.id.ll_login_loginphne, "field 'llLoginLoginphne'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_agreement, "field 'tvLoginAgreement' and method 'onViewClicked'");
    target.tvLoginAgreement = Utils.castView(view, R.id.tv_login_agreement, "field 'tvLoginAgreement'", TextView.class);
    view2131297995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.playerView = Utils.findRequiredViewAsType(source, R.id.spv, "field 'playerView'", SimpleExoPlayerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The phone icon and the register text get only a listener and no field on the target, so this
    // binding is the only place that keeps their views.
    view = Utils.findRequiredView(source, R.id.iv_login_phone, "method 'onViewClicked'");
    view2131296991 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_phone, "method 'onViewClicked'");
    view2131298053 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind call throws instead of doing nothing, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoginFacebook = null;
    target.ivLoginGoogle = null;
    target.llLoginLogin = null;
    target.llLoginLoginphne = null;
    target.tvLoginAgreement = null;
    target.playerView = null;
    target.ivBack = null;

    // Listeners are removed so the views stop holding anonymous classes that reference the
    // activity.
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296989.setOnClickListener(null);
    view2131296989 = null;
    view2131297995.setOnClickListener(null);
    view2131297995 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131296991.setOnClickListener(null);
    view2131296991 = null;
    view2131298053.setOnClickListener(null);
    view2131298053 = null;
  }
}
