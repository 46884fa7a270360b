package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

/**
 * Binds ChargeHistoryActivity.rv from the layout. unbind may run only once, and a second call
 * throws IllegalStateException.
 */
public class ChargeHistoryActivity_ViewBinding implements Unbinder {
  private ChargeHistoryActivity target;

  @UiThread
  public ChargeHistoryActivity_ViewBinding(ChargeHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeHistoryActivity_ViewBinding(ChargeHistoryActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with id rv or if that view is not a RecyclerView.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChargeHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
