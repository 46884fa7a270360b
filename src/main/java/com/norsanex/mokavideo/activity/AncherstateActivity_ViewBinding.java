package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

/**
 * Binds AncherstateActivity's views by id and routes the three clickable views to onViewClicked.
 */
public class AncherstateActivity_ViewBinding implements Unbinder {
  private AncherstateActivity target;

  private View ivToolbarBackView;

  private View rlStateOnlineView;

  private View rlStateOfflineView;

  @UiThread
  public AncherstateActivity_ViewBinding(AncherstateActivity target) {
    // Binds against the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AncherstateActivity_ViewBinding(final AncherstateActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is not in the layout; the text names the field for the message.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    // Kept so unbind() can remove its listener.
    ivToolbarBackView = view;
    // The debouncing listener drops further clicks until it re-enables itself on a later
    // main-thread post. This keeps a double tap from sending two updates.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_state_online, "field 'rlStateOnline' and method 'onViewClicked'");
    target.rlStateOnline = Utils.castView(view, R.id.rl_state_online, "field 'rlStateOnline'", RelativeLayout.class);
    rlStateOnlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStateOnline = Utils.findRequiredViewAsType(source, R.id.iv_state_online, "field 'ivStateOnline'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_state_offline, "field 'rlStateOffline' and method 'onViewClicked'");
    target.rlStateOffline = Utils.castView(view, R.id.rl_state_offline, "field 'rlStateOffline'", RelativeLayout.class);
    rlStateOfflineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivStateOffline = Utils.findRequiredViewAsType(source, R.id.iv_state_offline, "field 'ivStateOffline'", ImageView.class);
    target.tvOnlineDetails = Utils.findRequiredViewAsType(source, R.id.tv_online_details, "field 'tvOnlineDetails'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AncherstateActivity target = this.target;
    // A second unbind() throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are cleared so the activity no longer refers to its views.
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.rlStateOnline = null;
    target.ivStateOnline = null;
    target.rlStateOffline = null;
    target.ivStateOffline = null;
    target.tvOnlineDetails = null;

    // Listeners are removed so the views stop calling the activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    rlStateOnlineView.setOnClickListener(null);
    rlStateOnlineView = null;
    rlStateOfflineView.setOnClickListener(null);
    rlStateOfflineView = null;
  }
}
