/*
 * Binds the music progress widget, the indicator label and the OK label of RecordCountDownDialog,
 * and routes debounced clicks on OK to the dialog's onClick. unbind nulls those fields, removes
 * the listener and throws if called twice.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.MusicSpectrumProgress;

public class RecordCountDownDialog_ViewBinding implements Unbinder {
  private RecordCountDownDialog target;

  /**
   * Kept apart from the dialog's tvOk field so its listener can still be removed after that field
   * is nulled.
   */
  private View tvOkView;

  @UiThread
  public RecordCountDownDialog_ViewBinding(RecordCountDownDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordCountDownDialog_ViewBinding(final RecordCountDownDialog target, View source) {
    this.target = target;

    View view;
    target.musicSpectrumProgress = Utils.findRequiredViewAsType(source, R.id.music_progress, "field 'musicSpectrumProgress'", MusicSpectrumProgress.class);
    target.tvProgressIndication = Utils.findRequiredViewAsType(source, R.id.tv_progress_indication, "field 'tvProgressIndication'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onClick'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordCountDownDialog target = this.target;
    // The null target doubles as the marker that unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.musicSpectrumProgress = null;
    target.tvProgressIndication = null;
    target.tvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
