/*
 * Binds ChangePasswordActivity's toolbar, password fields and confirm button to their layout
 * views, and sends taps on the back icon and on the confirm button to its onClick method. The
 * constructor finds each id under a root view, casts it to the field's type and assigns it. It
 * also keeps the two clickable views so unbind can detach their listeners. unbind then nulls all
 * seven fields and can be called only once.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View ivToolbarBackView;
  private View tvChangePasswordSureView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Defaults the search root to the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming both the field and onClick if the back icon id is missing.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onClick'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    // The debouncing wrapper filters quick repeat taps, which helps keep one tap on confirm from
    // sending two password requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarNext = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.etOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'etOldPassword'", EditText.class);
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_change_password_sure, "field 'tvChangePasswordSure' and method 'onClick'");
    target.tvChangePasswordSure = Utils.castView(view, R.id.tv_change_password_sure, "field 'tvChangePasswordSure'", TextView.class);
    tvChangePasswordSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A repeated unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvToolbarNext = null;
    target.toolbar = null;
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.tvChangePasswordSure = null;

    // The stored view references are still set here, while the target's fields are already null.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvChangePasswordSureView.setOnClickListener(null);
    tvChangePasswordSureView = null;
  }
}
