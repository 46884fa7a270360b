/*
 * Connects ChooseCoverActivity's view fields to the views with matching ids under a root view, and
 * sends clicks on the back and submit icons to the activity's onViewClicked. The constructor
 * assigns every field. unbind may run only once: it clears those fields and removes the two click
 * listeners this class kept references to.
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
import com.norsanex.mokavideo.utils.DrawRect;
import com.meicam.sdk.NvsLiveWindow;

public class ChooseCoverActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so a null here means the bindings were already
   * cleared.
   */
  private ChooseCoverActivity target;

  /**
   * The back and submit views are kept only so unbind can detach their click listeners; the other
   * bound views get no listener.
   */
  private View coverBackView;

  private View coverSubmitView;

  @UiThread
  public ChooseCoverActivity_ViewBinding(ChooseCoverActivity target) {
    // Uses the window's decor view as the root, so every id must be reachable from the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCoverActivity_ViewBinding(final ChooseCoverActivity target, View source) {
    this.target = target;

    View view;
    // The required lookup fails with an exception if the id is missing; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_cover_back, "field 'ivCoverBack' and method 'onViewClicked'");
    target.ivCoverBack = Utils.castView(view, R.id.iv_cover_back, "field 'ivCoverBack'", ImageView.class);
    coverBackView = view;
    // Both icons forward to the same onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cover_submit, "field 'ivCoverSubmit' and method 'onViewClicked'");
    target.ivCoverSubmit = Utils.castView(view, R.id.iv_cover_submit, "field 'ivCoverSubmit'", ImageView.class);
    coverSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCoverTitle = Utils.findRequiredViewAsType(source, R.id.rl_cover_title, "field 'rlCoverTitle'", RelativeLayout.class);
    target.liveWindow = Utils.findRequiredViewAsType(source, R.id.live_window, "field 'liveWindow'", NvsLiveWindow.class);
    target.rlCoverVideo = Utils.findRequiredViewAsType(source, R.id.rl_cover_video, "field 'rlCoverVideo'", RelativeLayout.class);
    target.rvCover = Utils.findRequiredViewAsType(source, R.id.rv_cover, "field 'rvCover'", RecyclerView.class);
    target.rvCoverSticker = Utils.findRequiredViewAsType(source, R.id.rv_cover_sticker, "field 'rvCoverSticker'", RecyclerView.class);
    target.drawRectCover = Utils.findRequiredViewAsType(source, R.id.draw_rect_cover, "field 'drawRectCover'", DrawRect.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCoverActivity target = this.target;
    // A second unbind call fails here instead of clearing state again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCoverBack = null;
    target.ivCoverSubmit = null;
    target.rlCoverTitle = null;
    target.liveWindow = null;
    target.rlCoverVideo = null;
    target.rvCover = null;
    target.rvCoverSticker = null;
    target.drawRectCover = null;

    // Removing the listeners drops the references from the views back to the activity.
    coverBackView.setOnClickListener(null);
    coverBackView = null;
    coverSubmitView.setOnClickListener(null);
    coverSubmitView = null;
  }
}
