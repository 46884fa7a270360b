/*
 * Connects DraftActivity's three view fields to views in its layout, and routes clicks on the back
 * icon to onViewClicked. unbind reverses all of this and can run only once per binding.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class DraftActivity_ViewBinding implements Unbinder {
  private DraftActivity target;

  private View ivToolbarBackView;

  @UiThread
  public DraftActivity_ViewBinding(DraftActivity target) {
    // Uses the window's decor view as the root for looking up views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DraftActivity_ViewBinding(final DraftActivity target, View source) {
    this.target = target;

    View view;
    target.rvDraftList = Utils.findRequiredViewAsType(source, R.id.rv_draft_list, "field 'rvDraftList'", RecyclerView.class);
    // Throws if the view is missing from the layout. The message names both the field and the
    // click method that need it.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    // The debouncing listener drops a click that follows another one too closely, so a double tap
    // cannot call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraftActivity target = this.target;
    // A second call to unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDraftList = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;

    // Removes the listener so the view no longer holds the anonymous class that refers to the
    // activity.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
