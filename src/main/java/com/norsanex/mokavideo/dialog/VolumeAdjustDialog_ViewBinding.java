/*
 * Binds the volume dialog's two seek bars from its view tree to the dialog's fields and clears
 * them again on unbind. The one-argument constructor searches from the dialog window's decor view,
 * so the content view must be set first. A missing id or a view that is not a SeekBar throws.
 * unbind may run only once, and a second call throws IllegalStateException.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class VolumeAdjustDialog_ViewBinding implements Unbinder {
  private VolumeAdjustDialog target;

  @UiThread
  public VolumeAdjustDialog_ViewBinding(VolumeAdjustDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VolumeAdjustDialog_ViewBinding(VolumeAdjustDialog target, View source) {
    this.target = target;

    target.seekBarSingVolume = Utils.findRequiredViewAsType(source, R.id.seek_bar_k_sing_volume, "field 'seekBarSingVolume'", SeekBar.class);
    target.seekBarBgVolume = Utils.findRequiredViewAsType(source, R.id.seek_bar_background_volume, "field 'seekBarBgVolume'", SeekBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VolumeAdjustDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBarSingVolume = null;
    target.seekBarBgVolume = null;
  }
}
