/*
 * Binds WebviewActivity's toolbar title and buttons, web view, progress bar and error panel by id.
 * Clicks on the back button and on the reload text both go to onViewClicked. unbind clears the
 * fields and removes both listeners.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class WebviewActivity_ViewBinding implements Unbinder {
  private WebviewActivity target;

  private View view2131297061;

  private View view2131297845;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    // The default root is the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(final WebviewActivity target, View source) {
    this.target = target;

    View view;
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    // One lookup serves both the field and the click listener; castView then checks that the same
    // view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    target.tvToolbarNext = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    // The reload text gets only a listener and no field; it shares onViewClicked with the back
    // button, so that method receives either view.
    view = Utils.findRequiredView(source, R.id.tv_again_load, "method 'onViewClicked'");
    view2131297845 = view;
    // Debounced like the back button, so rapid repeat taps are dropped.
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
    WebviewActivity target = this.target;
    // Throws if unbind is called again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarTitle = null;
    target.ivToolbarBack = null;
    target.webview = null;
    target.tvToolbarNext = null;
    target.progress = null;
    target.llNetError = null;

    // Both stored views lose their listeners so they no longer call into the cleared activity.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297845.setOnClickListener(null);
    view2131297845 = null;
  }
}
