/*
 * Binds the fragment's root view, sing icon and countdown hint from a given view tree onto the
 * fragment's fields, and nulls them on unbind. There is no window-based constructor, so the caller
 * must pass the fragment's inflated view, and the icon must be an ImageView. A second unbind
 * throws IllegalStateException.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class CameraFragment_ViewBinding implements Unbinder {
  private CameraFragment target;

  @UiThread
  public CameraFragment_ViewBinding(CameraFragment target, View source) {
    this.target = target;

    target.rootView = Utils.findRequiredView(source, R.id.root_view, "field 'rootView'");
    target.ivSingIcon = Utils.findRequiredViewAsType(source, R.id.iv_sing_icon, "field 'ivSingIcon'", ImageView.class);
    target.countdownHintView = Utils.findRequiredView(source, R.id.countdown_hint_view, "field 'countdownHintView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivSingIcon = null;
    target.countdownHintView = null;
  }
}
