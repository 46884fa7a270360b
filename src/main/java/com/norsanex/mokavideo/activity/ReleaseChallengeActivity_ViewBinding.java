package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

/**
 * Butter Knife binding for ReleaseChallengeActivity. The constructor fills the fields and click
 * listeners, and unbind clears them.
 */
public class ReleaseChallengeActivity_ViewBinding implements Unbinder {
  private ReleaseChallengeActivity target;

  private View ivToolbarBackView;

  private View tvToolbarNextView;

  @UiThread
  public ReleaseChallengeActivity_ViewBinding(ReleaseChallengeActivity target) {
    // Binding against the decor view lets ids be found anywhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseChallengeActivity_ViewBinding(final ReleaseChallengeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the layout lacks this id. The text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    // The view is kept so unbind can remove its listener.
    ivToolbarBackView = view;
    // The debouncing listener ignores further clicks, on any debounced view, until the main thread
    // has run once more.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_next, "field 'tvToolbarNext' and method 'onViewClicked'");
    target.tvToolbarNext = Utils.castView(view, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
    tvToolbarNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChallengeName = Utils.findRequiredViewAsType(source, R.id.et_challenge_name, "field 'etChallengeName'", EditText.class);
    target.etChallengeDes = Utils.findRequiredViewAsType(source, R.id.et_challenge_des, "field 'etChallengeDes'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseChallengeActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvToolbarNext = null;
    target.etChallengeName = null;
    target.etChallengeDes = null;

    // Removing the listeners stops the views from holding the activity through them.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvToolbarNextView.setOnClickListener(null);
    tvToolbarNextView = null;
  }
}
