/*
 * Connects ClipVideoActivity's annotated fields and its click handler to views in a given root, in
 * the form ButterKnife binds. Each view it finds is required, so a layout without one of these ids
 * fails at bind time and leaves no field null. Both buttons send clicks to the single
 * onViewClicked method. unbind reverses all of this once.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.meicam.sdk.NvsLiveWindow;

public class ClipVideoActivity_ViewBinding implements Unbinder {
  private ClipVideoActivity target;

  private View viewIvClipBack;

  private View viewIvClipSubmit;

  @UiThread
  public ClipVideoActivity_ViewBinding(ClipVideoActivity target) {
    // With no root given, it searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClipVideoActivity_ViewBinding(final ClipVideoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method in its message, when the id is absent
    // from the layout.
    view = Utils.findRequiredView(source, R.id.iv_clip_back, "field 'ivClipBack' and method 'onViewClicked'");
    target.ivClipBack = Utils.castView(view, R.id.iv_clip_back, "field 'ivClipBack'", ImageView.class);
    viewIvClipBack = view;
    // The debouncing listener ignores a second click that comes before the first one's reset is
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clip_submit, "field 'ivClipSubmit' and method 'onViewClicked'");
    target.ivClipSubmit = Utils.castView(view, R.id.iv_clip_submit, "field 'ivClipSubmit'", ImageView.class);
    // Kept so unbind can detach the listener after the target field is cleared.
    viewIvClipSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlClipTitle = Utils.findRequiredViewAsType(source, R.id.rl_clip_title, "field 'rlClipTitle'", RelativeLayout.class);
    target.m_liveWindow = Utils.findRequiredViewAsType(source, R.id.live_window, "field 'm_liveWindow'", NvsLiveWindow.class);
    target.rlClipSelect = Utils.findRequiredViewAsType(source, R.id.rl_clip_select, "field 'rlClipSelect'", RelativeLayout.class);
    target.rvClip = Utils.findRequiredViewAsType(source, R.id.rv_clip, "field 'rvClip'", RecyclerView.class);
    target.viewClipeLine = Utils.findRequiredView(source, R.id.view_clipe_line, "field 'viewClipeLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ClipVideoActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClipBack = null;
    target.ivClipSubmit = null;
    target.rlClipTitle = null;
    target.m_liveWindow = null;
    target.rlClipSelect = null;
    target.rvClip = null;
    target.viewClipeLine = null;

    // Removing the listeners stops later clicks from calling into a released activity.
    viewIvClipBack.setOnClickListener(null);
    viewIvClipBack = null;
    viewIvClipSubmit.setOnClickListener(null);
    viewIvClipSubmit = null;
  }
}
