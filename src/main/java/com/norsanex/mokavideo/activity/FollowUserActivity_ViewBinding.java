/*
 * Connects FollowUserActivity's annotated view fields to views found by id under a root view, and
 * routes clicks on the back icon to onViewClicked through a debouncing listener. The one-argument
 * constructor uses the activity window's decor view as that root. unbind clears the fields and the
 * click listener and may run only once.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class FollowUserActivity_ViewBinding implements Unbinder {

  private FollowUserActivity target;

  /**
   * Kept so unbind can remove the click listener set on it.
   */
  private View ivToolbarBackView;

  @UiThread
  public FollowUserActivity_ViewBinding(FollowUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUserActivity_ViewBinding(final FollowUserActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent from the layout; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    // The debouncing listener drops clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvFollowUserList = Utils.findRequiredViewAsType(source, R.id.rv_follow_user_list, "field 'rvFollowUserList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUserActivity target = this.target;
    // A second unbind call throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.rvFollowUserList = null;

    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
