/*
 * Binds the fragment's list and swipe-refresh fields to views found by id under the given root,
 * and nulls them on unbind. A required view that is missing fails at bind time.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class OtoChatFragemnt_ViewBinding implements Unbinder {
  private OtoChatFragemnt target;

  @UiThread
  public OtoChatFragemnt_ViewBinding(OtoChatFragemnt target, View source) {
    this.target = target;

    target.rv_home_oto_list = Utils.findRequiredViewAsType(source, R.id.rv_home_oto_list, "field 'rv_home_oto_list'", RecyclerView.class);
    target.srl_oto = Utils.findRequiredViewAsType(source, R.id.srl_oto, "field 'srl_oto'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtoChatFragemnt target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_home_oto_list = null;
    target.srl_oto = null;
  }
}
