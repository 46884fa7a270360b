/*
 * Looks up the three views of SysMessageActivity by id, stores them in its fields, and routes
 * clicks on the back icon to its OnClick method through a debouncing listener; unbind reverses
 * both. The back view is kept in a field so unbind can detach its listener. The target is nulled
 * so that a second unbind throws.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class SysMessageActivity_ViewBinding implements Unbinder {
  private SysMessageActivity target;

  private View view2131297061;

  @UiThread
  public SysMessageActivity_ViewBinding(SysMessageActivity target) {
    // With no root given, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SysMessageActivity_ViewBinding(final SysMessageActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rvMsgList'", XRecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mLoading'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'OnClick'");
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SysMessageActivity target = this.target;
    // A second call finds target null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvMsgList = null;
    target.mLoading = null;

    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
