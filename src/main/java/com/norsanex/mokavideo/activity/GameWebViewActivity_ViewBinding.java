package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.tencent.smtt.sdk.WebView;

/**
 * Binds the game screen's title bar, back button, X5 WebView and progress bar. Only the back
 * button gets a click listener.
 */
public class GameWebViewActivity_ViewBinding implements Unbinder {
  private GameWebViewActivity target;

  private View ivToolbarBackView;

  @UiThread
  public GameWebViewActivity_ViewBinding(GameWebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GameWebViewActivity_ViewBinding(final GameWebViewActivity target, View source) {
    this.target = target;

    View view;
    target.rlGameTitle = Utils.findRequiredViewAsType(source, R.id.rl_game_title, "field 'rlGameTitle'", RelativeLayout.class);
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
    // The layout must declare com.tencent.smtt.sdk.WebView. A platform WebView under this id would
    // fail the cast with IllegalStateException.
    target.wvGame = Utils.findRequiredViewAsType(source, R.id.wv_game, "field 'wvGame'", WebView.class);
    target.pbGame = Utils.findRequiredViewAsType(source, R.id.pb_game, "field 'pbGame'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameWebViewActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlGameTitle = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.wvGame = null;
    target.pbGame = null;

    // Clearing the listener stops the back button from keeping the activity reachable after
    // unbind.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
  }
}
