/*
 * Binds the toolbar and the liked-videos list into LikesFragment's fields and nulls them again on
 * unbind. Both views are required, and there are no click listeners to detach.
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

public class LikesFragment_ViewBinding implements Unbinder {
  private LikesFragment target;

  @UiThread
  public LikesFragment_ViewBinding(LikesFragment target, View source) {
    this.target = target;

    target.top_toolbar = Utils.findRequiredViewAsType(source, R.id.top_toolbar, "field 'top_toolbar'", RelativeLayout.class);
    target.rvFollowList = Utils.findRequiredViewAsType(source, R.id.rv_follow_list, "field 'rvFollowList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikesFragment target = this.target;
    // unbind may run only once; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_toolbar = null;
    target.rvFollowList = null;
  }
}
