/*
 * Connects ChooseFriendActivity's view fields to the views with matching ids under a root view.
 * Clicks on the back and next icons go to the activity's onViewClicked, which tells them apart by
 * id. The constructor fails with an exception if any required id is missing. unbind may run only
 * once: it clears the five fields and detaches the two click listeners.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class ChooseFriendActivity_ViewBinding implements Unbinder {
  private ChooseFriendActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the other three views get no listener.
   */
  private View ivFriendBackView;

  private View tvEditNextView;

  @UiThread
  public ChooseFriendActivity_ViewBinding(ChooseFriendActivity target) {
    // Uses the window's decor view as the root, so ids anywhere in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseFriendActivity_ViewBinding(final ChooseFriendActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_friend_back, "field 'ivFriendBack' and method 'onViewClicked'");
    target.ivFriendBack = Utils.castView(view, R.id.iv_friend_back, "field 'ivFriendBack'", ImageView.class);
    ivFriendBackView = view;
    // The click is debounced before it reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_next, "field 'tvEditNext' and method 'onViewClicked'");
    target.tvEditNext = Utils.castView(view, R.id.tv_edit_next, "field 'tvEditNext'", ImageView.class);
    tvEditNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etChooseFriend = Utils.findRequiredViewAsType(source, R.id.et_choose_friend, "field 'etChooseFriend'", EditText.class);
    target.rvChooseFriend = Utils.findRequiredViewAsType(source, R.id.rv_choose_friend, "field 'rvChooseFriend'", XRecyclerView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseFriendActivity target = this.target;
    // A second unbind call fails here, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFriendBack = null;
    target.tvEditNext = null;
    target.etChooseFriend = null;
    target.rvChooseFriend = null;
    target.mPb = null;

    // Detaching the listeners removes the views' references back to the activity.
    ivFriendBackView.setOnClickListener(null);
    ivFriendBackView = null;
    tvEditNextView.setOnClickListener(null);
    tvEditNextView = null;
  }
}
