/*
 * Binds LocalVideoFragment's back button and video grid from an inflated layout and undoes the
 * binding in unbind. The constructor looks up each required view, failing if one is missing or of
 * the wrong type, stores it on the fragment and gives the back button a debounced listener that
 * forwards to onViewClicked. unbind sets the fragment fields to null, removes the listener and may
 * be called only once.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class LocalVideoFragment_ViewBinding implements Unbinder {
  private LocalVideoFragment target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view7f0902da;

  @UiThread
  public LocalVideoFragment_ViewBinding(final LocalVideoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_loacl_video_back, "field 'ivLoaclVideoBack' and method 'onViewClicked'");
    target.ivLoaclVideoBack = Utils.castView(view, R.id.iv_loacl_video_back, "field 'ivLoaclVideoBack'", ImageView.class);
    view7f0902da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rvLocalVideo = Utils.findRequiredViewAsType(source, R.id.rv_local_video, "field 'rvLocalVideo'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLoaclVideoBack = null;
    target.rvLocalVideo = null;

    view7f0902da.setOnClickListener(null);
    view7f0902da = null;
  }
}
