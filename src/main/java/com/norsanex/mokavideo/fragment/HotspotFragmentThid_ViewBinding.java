/*
 * Connects a HotspotFragmentThid to eight views in its layout and sends clicks on one of them, the
 * video-cancel image, to the fragment's onClickView. The constructor resolves every view by id and
 * casts it to the field's type, throwing if any view is missing. unbind runs once: it nulls all
 * eight fields and detaches the single listener.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.MulPullVerticalViewPager;
import com.norsanex.mokavideo.widget.MySwipeRefreshLayout;

import pl.droidsonroids.gif.GifTextView;

public class HotspotFragmentThid_ViewBinding implements Unbinder {
  private HotspotFragmentThid target;

  /**
   * Held only so unbind can remove the click listener it was given.
   */
  private View ivVideoCancelView;

  @UiThread
  public HotspotFragmentThid_ViewBinding(HotspotFragmentThid target, View source) {
    this.target = target;

    View view;
    target.verticalViewpager = Utils.findRequiredViewAsType(source, R.id.vertical_viewpager, "field 'verticalViewpager'", MulPullVerticalViewPager.class);
    target.srl_hotspot = Utils.findRequiredViewAsType(source, R.id.srl_hotspot, "field 'srl_hotspot'", MySwipeRefreshLayout.class);
    // A missing iv_video_cancel makes construction fail, and the message names both the field and
    // onClickView.
    view = Utils.findRequiredView(source, R.id.iv_video_cancel, "field 'ivVideoCancel' and method 'onClickView'");
    target.ivVideoCancel = Utils.castView(view, R.id.iv_video_cancel, "field 'ivVideoCancel'", ImageView.class);
    ivVideoCancelView = view;
    // Repeat clicks in quick succession are dropped before onClickView is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.llVideoCancel = Utils.findRequiredViewAsType(source, R.id.ll_video_cancel, "field 'llVideoCancel'", LinearLayout.class);
    target.iv_video_loading = Utils.findRequiredViewAsType(source, R.id.iv_video_loading, "field 'iv_video_loading'", GifTextView.class);
    // The layout id pb4 is bound to the field mPb.
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb4, "field 'mPb'", ProgressBar.class);
    target.netErrorBg = Utils.findRequiredViewAsType(source, R.id.net_error_bg, "field 'netErrorBg'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotspotFragmentThid target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.verticalViewpager = null;
    target.srl_hotspot = null;
    target.ivVideoCancel = null;
    target.llVideoCancel = null;
    target.iv_video_loading = null;
    target.mPb = null;
    target.netErrorBg = null;
    target.ivBg = null;

    // Removing the listener drops its captured reference to the fragment.
    ivVideoCancelView.setOnClickListener(null);
    ivVideoCancelView = null;
  }
}
