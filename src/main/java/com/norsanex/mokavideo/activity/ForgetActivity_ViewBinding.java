/*
 * Connects ForgetActivity's six annotated view fields to views found by id under a root view, and
 * routes clicks on the back icon and the send text to the shared onViewClicked, passing the
 * clicked view so the activity can tell them apart. The one-argument constructor uses the activity
 * window's decor view as the root. unbind nulls every field, detaches both click listeners and
 * throws if called a second time.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class ForgetActivity_ViewBinding implements Unbinder {

  private ForgetActivity target;

  /**
   * Kept so unbind can detach the listener on the back icon.
   */
  private View ivToolbarBackView;

  /**
   * Kept so unbind can detach the listener on the send text.
   */
  private View tvForgetSendView;

  @UiThread
  public ForgetActivity_ViewBinding(ForgetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetActivity_ViewBinding(final ForgetActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no such id; the description names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    // Debounced, so rapid repeat taps collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarNext = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
    target.etForgetUser = Utils.findRequiredViewAsType(source, R.id.et_forget_user, "field 'etForgetUser'", EditText.class);
    // The same local variable is reused for the second clickable view, so its listener is set
    // before moving on.
    view = Utils.findRequiredView(source, R.id.tv_forget_send, "field 'tvForgetSend' and method 'onViewClicked'");
    target.tvForgetSend = Utils.castView(view, R.id.tv_forget_send, "field 'tvForgetSend'", TextView.class);
    tvForgetSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvForgetContent = Utils.findRequiredViewAsType(source, R.id.tv_forget_content, "field 'tvForgetContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvToolbarNext = null;
    target.etForgetUser = null;
    target.tvForgetSend = null;
    target.tvForgetContent = null;

    // The listeners are removed so the views no longer call into the activity after unbind.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvForgetSendView.setOnClickListener(null);
    tvForgetSendView = null;
  }
}
