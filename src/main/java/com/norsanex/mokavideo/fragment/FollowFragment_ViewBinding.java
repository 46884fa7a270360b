/*
 * Looks up the fragment's four views by id and stores them in its fields, and sends clicks on the
 * find text view to onViewClicked through a debounced listener. unbind reverses this: it clears
 * the fields and the listener.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View tvHomeFollowFindView;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    View view;
    target.rvHomeFollowList = Utils.findRequiredViewAsType(source, R.id.rv_home_follow_list, "field 'rvHomeFollowList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_follow_find, "field 'tvHomeFollowFind' and method 'onViewClicked'");
    target.tvHomeFollowFind = Utils.castView(view, R.id.tv_home_follow_find, "field 'tvHomeFollowFind'", TextView.class);
    tvHomeFollowFindView = view;
    // The debouncing listener drops clicks that arrive while an earlier one is still being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llHomeNoFollow = Utils.findRequiredViewAsType(source, R.id.ll_home_no_follow, "field 'llHomeNoFollow'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_hotspot, "field 'refreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomeFollowList = null;
    target.tvHomeFollowFind = null;
    target.llHomeNoFollow = null;
    target.refreshLayout = null;

    tvHomeFollowFindView.setOnClickListener(null);
    tvHomeFollowFindView = null;
  }
}
