package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

/**
 * Binds GooglePayActivity's views and sends clicks on the back arrow and the pay button to
 * onViewClicked. unbind undoes both.
 */
public class GooglePayActivity_ViewBinding implements Unbinder {
  private GooglePayActivity target;

  private View ivToolbarBackView;

  private View tvGooglePayView;

  @UiThread
  public GooglePayActivity_ViewBinding(GooglePayActivity target) {
    // With no source view, views are searched under the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GooglePayActivity_ViewBinding(final GooglePayActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rvGooglePay = Utils.findRequiredViewAsType(source, R.id.rv_google_pay, "field 'rvGooglePay'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_google_pay, "field 'tvGooglePay' and method 'onViewClicked'");
    target.tvGooglePay = Utils.castView(view, R.id.tv_google_pay, "field 'tvGooglePay'", TextView.class);
    tvGooglePayView = view;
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
    GooglePayActivity target = this.target;
    // A binding can be cleared only once. A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.rvGooglePay = null;
    target.tvGooglePay = null;

    // Each listener holds the target captured in the constructor, so it is removed. Otherwise a
    // later click would still reach onViewClicked.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvGooglePayView.setOnClickListener(null);
    tvGooglePayView = null;
  }
}
