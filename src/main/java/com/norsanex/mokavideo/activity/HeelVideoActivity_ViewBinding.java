/*
 * Binds the views of a HeelVideoActivity into its fields, then clears them again. The constructor
 * finds each view by id under a root view and casts it to the field's type. The root defaults to
 * the window's decor view. unbind nulls the same five fields and drops the held activity, so the
 * binding can be cleared only once.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class HeelVideoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  private HeelVideoActivity target;

  @UiThread
  public HeelVideoActivity_ViewBinding(HeelVideoActivity target) {
    // Searches the whole window, so the activity's content view must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeelVideoActivity_ViewBinding(HeelVideoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is of another class; the quoted text
    // names the field in that error.
    target.heekVideoList = Utils.findRequiredViewAsType(source, R.id.heel_video_list, "field 'heekVideoList'", XRecyclerView.class);
    target.IvHeelVideo = Utils.findRequiredViewAsType(source, R.id.iv_heelvideo, "field 'IvHeelVideo'", ImageView.class);
    target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", LinearLayout.class);
    target.iv_toolbar_next = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_next, "field 'iv_toolbar_next'", ImageView.class);
    target.ll_toolbar_next = Utils.findRequiredViewAsType(source, R.id.ll_toolbar_next, "field 'll_toolbar_next'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeelVideoActivity target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.heekVideoList = null;
    target.IvHeelVideo = null;
    target.iv_toolbar_back = null;
    target.iv_toolbar_next = null;
    target.ll_toolbar_next = null;
  }
}
