/*
 * Binds CommonDialog's title, message, cancel and confirm labels and a divider view from the
 * dialog window, and wires both buttons to the dialog's OnClick method. Every lookup is required,
 * so the layout must already be inflated when this runs. unbind later nulls those fields and
 * removes both click listeners.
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

public class CommonDialog_ViewBinding implements Unbinder {
  private CommonDialog target;

  /**
   * The cancel and confirm views are held here, apart from the target's fields, so their listeners
   * can still be removed after the target reference is cleared.
   */
  private View cancelClickView;

  private View confirmClickView;

  @UiThread
  public CommonDialog_ViewBinding(CommonDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonDialog_ViewBinding(final CommonDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'tvMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'tvCancel' and method 'OnClick'");
    target.tvCancel = Utils.castView(view, R.id.cancel, "field 'tvCancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // The divider is bound as a plain View, with no type cast and no click handling.
    target.cutline = Utils.findRequiredView(source, R.id.cutline, "field 'cutline'");
    view = Utils.findRequiredView(source, R.id.confirm, "field 'tvConfirm' and method 'OnClick'");
    target.tvConfirm = Utils.castView(view, R.id.confirm, "field 'tvConfirm'", TextView.class);
    confirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonDialog target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvMsg = null;
    target.tvCancel = null;
    target.cutline = null;
    target.tvConfirm = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    confirmClickView.setOnClickListener(null);
    confirmClickView = null;
  }
}
