/*
 * Links VideoListByTagActivity's annotated fields to the views in its layout and sends back-button
 * clicks to its onClick; unbind undoes both, once.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class VideoListByTagActivity_ViewBinding implements Unbinder {
  private VideoListByTagActivity target;

  private View view2131296878;

  @UiThread
  public VideoListByTagActivity_ViewBinding(VideoListByTagActivity target) {
    // Uses the window's decor view as the root for the view search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoListByTagActivity_ViewBinding(final VideoListByTagActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivTagBg = Utils.findRequiredViewAsType(source, R.id.iv_tag_bg, "field 'ivTagBg'", ImageView.class);
    target.ivTagBlurryBg = Utils.findRequiredViewAsType(source, R.id.iv_tag_blurry_bg, "field 'ivTagBlurryBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    // The back-button view is kept so unbind can remove its listener.
    view2131296878 = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap doesn't call
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListByTagActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.tvTitle = null;
    target.ivTagBg = null;
    target.ivTagBlurryBg = null;
    target.recyclerView = null;

    view2131296878.setOnClickListener(null);
    view2131296878 = null;
  }
}
