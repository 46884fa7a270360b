/*
 * Binds FilterDialog's grid and root layout from the dialog window. It attaches both a click
 * listener and a touch listener to that root, forwarding to the dialog's onViewClick and onTouch.
 * unbind removes both listeners and nulls the fields, and may run only once.
 */
package com.norsanex.mokavideo.dialog;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class FilterDialog_ViewBinding implements Unbinder {
  private FilterDialog target;

  private View llDialogFilterClickView;

  @UiThread
  public FilterDialog_ViewBinding(FilterDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public FilterDialog_ViewBinding(final FilterDialog target, View source) {
    this.target = target;

    View view;
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_dialog_filter, "field 'll_dialog_filter', method 'onViewClick', and method 'onTouch'");
    target.ll_dialog_filter = Utils.castView(view, R.id.ll_dialog_filter, "field 'll_dialog_filter'", RelativeLayout.class);
    llDialogFilterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The dialog's return value is passed straight back, and it decides whether the root view
    // consumes each touch event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.onTouch(v, event);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterDialog target = this.target;
    // Throws on a repeat call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFilter = null;
    target.ll_dialog_filter = null;

    llDialogFilterClickView.setOnClickListener(null);
    // The touch listener is cleared too, because this one view holds two listeners and both of
    // them reach the target.
    llDialogFilterClickView.setOnTouchListener(null);
    llDialogFilterClickView = null;
  }
}
