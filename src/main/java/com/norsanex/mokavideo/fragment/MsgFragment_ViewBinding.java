/*
 * Binds MsgFragment's toolbar title, message list and progress container from a layout, and links
 * the toolbar's next button to onViewClick through a debounced listener. Every lookup is required,
 * so a missing id or a wrong view type fails while the binding is built. unbind sets the three
 * fields to null, removes the listener, and throws if called a second time.
 */
package com.norsanex.mokavideo.fragment;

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

public class MsgFragment_ViewBinding implements Unbinder {
  private MsgFragment target;

  private View view7f090326;

  @UiThread
  public MsgFragment_ViewBinding(final MsgFragment target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rvMsgList'", XRecyclerView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", FrameLayout.class);
    // The button is not stored on the fragment; only its listener matters, so the reference is
    // held here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_next, "method 'onViewClick'");
    view7f090326 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.rvMsgList = null;
    target.mPb = null;

    // Removing the listener means the button no longer holds a reference to the fragment through
    // it.
    view7f090326.setOnClickListener(null);
    view7f090326 = null;
  }
}
