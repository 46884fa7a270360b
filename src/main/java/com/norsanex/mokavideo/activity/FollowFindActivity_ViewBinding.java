/*
 * Finds FollowFindActivity's toolbar and list views by id under a root view and stores them in its
 * fields. Toolbar back clicks go to onViewClicked through a debouncing listener. unbind clears
 * those fields and the click listener, and a second call throws.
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

public class FollowFindActivity_ViewBinding implements Unbinder {
  private FollowFindActivity target;

  /**
   * Kept so that unbind can remove the click listener from the back icon.
   */
  private View view2131297061;

  @UiThread
  public FollowFindActivity_ViewBinding(FollowFindActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowFindActivity_ViewBinding(final FollowFindActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvFindList = Utils.findRequiredViewAsType(source, R.id.rv_find_list, "field 'rvFindList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFindActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail with the IllegalStateException above.
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.rvFindList = null;

    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
