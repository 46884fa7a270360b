/*
 * Binds RecordActivity's pager, the two bottom tab layouts, the bottom bar, and the tab labels and
 * underline views by id. Clicks on the photo and camera tab layouts go to onViewClicked through
 * debouncing listeners. The two clickable views are kept in fields so that unbind can remove their
 * listeners after it nulls every bound field of the activity.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.NoScrollViewPager;

public class RecordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null target marks the bindings as already released.
   */
  private RecordActivity target;

  private View view2131297207;

  private View view2131297206;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // The decor view is the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a NoScrollViewPager.
    target.vpRecord = Utils.findRequiredViewAsType(source, R.id.vp_record, "field 'vpRecord'", NoScrollViewPager.class);
    view = Utils.findRequiredView(source, R.id.ll_record_photo, "field 'llRecordPhoto' and method 'onViewClicked'");
    target.llRecordPhoto = Utils.castView(view, R.id.ll_record_photo, "field 'llRecordPhoto'", LinearLayout.class);
    view2131297207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_record_camera, "field 'llRecordCamera' and method 'onViewClicked'");
    target.llRecordCamera = Utils.castView(view, R.id.ll_record_camera, "field 'llRecordCamera'", LinearLayout.class);
    // Both tab layouts share onViewClicked, which switches on the clicked view's id.
    view2131297206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llRecordBottom = Utils.findRequiredViewAsType(source, R.id.ll_record_bottom, "field 'llRecordBottom'", LinearLayout.class);
    target.tvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tvPhoto'", TextView.class);
    // viewPhotoSelect and viewCameraSelect are declared as plain View, so no cast is needed.
    target.viewPhotoSelect = Utils.findRequiredView(source, R.id.view_photo_select, "field 'viewPhotoSelect'");
    target.tvCamera = Utils.findRequiredViewAsType(source, R.id.tv_camera, "field 'tvCamera'", TextView.class);
    target.viewCameraSelect = Utils.findRequiredView(source, R.id.view_camera_select, "field 'viewCameraSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpRecord = null;
    target.llRecordPhoto = null;
    target.llRecordCamera = null;
    target.llRecordBottom = null;
    target.tvPhoto = null;
    target.viewPhotoSelect = null;
    target.tvCamera = null;
    target.viewCameraSelect = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view2131297207.setOnClickListener(null);
    view2131297207 = null;
    view2131297206.setOnClickListener(null);
    view2131297206 = null;
  }
}
