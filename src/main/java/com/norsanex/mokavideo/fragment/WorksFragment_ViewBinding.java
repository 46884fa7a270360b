/*
 * Connects WorksFragment to its layout. The constructor finds the toolbar and the recycler view by
 * id in the source view and stores them in the target's fields, failing if either view is missing
 * or of the wrong type. unbind nulls those fields and drops the target.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class WorksFragment_ViewBinding implements Unbinder {
  private WorksFragment target;

  @UiThread
  public WorksFragment_ViewBinding(WorksFragment target, View source) {
    this.target = target;

    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", RelativeLayout.class);
    target.rvFollowList = Utils.findRequiredViewAsType(source, R.id.rv_follow_list, "field 'rvFollowList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorksFragment target = this.target;
    // A second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.rvFollowList = null;
  }
}
