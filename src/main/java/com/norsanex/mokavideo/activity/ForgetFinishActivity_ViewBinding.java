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

/**
 * Binds the five views of ForgetFinishActivity. The back and finish buttons both call
 * onViewClicked(View), which switches on the view id.
 */
public class ForgetFinishActivity_ViewBinding implements Unbinder {
  private ForgetFinishActivity target;

  private View ivToolbarBackView;

  private View tvForgetFinishFinishView;

  @UiThread
  public ForgetFinishActivity_ViewBinding(ForgetFinishActivity target) {
    // With no root given, the decor view is searched, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetFinishActivity_ViewBinding(final ForgetFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarNext = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
    // The EditText gets no listener. Its text is reachable only through the field.
    target.etForgetFinishUser = Utils.findRequiredViewAsType(source, R.id.et_forget_finish_user, "field 'etForgetFinishUser'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_finish_finish, "field 'tvForgetFinishFinish' and method 'onViewClicked'");
    target.tvForgetFinishFinish = Utils.castView(view, R.id.tv_forget_finish_finish, "field 'tvForgetFinishFinish'", TextView.class);
    tvForgetFinishFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetFinishActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvToolbarNext = null;
    target.etForgetFinishUser = null;
    target.tvForgetFinishFinish = null;

    // Both listeners are cleared so neither view keeps the activity reachable after unbind. The
    // views are held in this class because the target's fields are already null here.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvForgetFinishFinishView.setOnClickListener(null);
    tvForgetFinishFinishView = null;
  }
}
