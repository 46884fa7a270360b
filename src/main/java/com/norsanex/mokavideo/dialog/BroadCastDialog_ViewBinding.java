/*
 * Binds a BroadCastDialog's views by id and stores five of them in the dialog's fields. Clicks on
 * iv_broadcast, iv_shortvideo, iv_close and blank are routed to its single onViewClicked through
 * debounced listeners. The clicked views are kept here so that unbind can later detach those
 * listeners. unbind may run only once; it clears every field and listener that the constructor
 * set.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class BroadCastDialog_ViewBinding implements Unbinder {
  private BroadCastDialog target;

  private View ivBroadcastView;

  private View ivShortvideoView;

  private View ivCloseView;

  private View blankView;

  @UiThread
  public BroadCastDialog_ViewBinding(BroadCastDialog target) {
    // Views are searched under the window's decor view, so the dialog's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BroadCastDialog_ViewBinding(final BroadCastDialog target, View source) {
    this.target = target;

    View view;
    // iv and tvBroadcast are only looked up and stored; they get no click listener.
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_broadcast, "field 'ivBroadcast' and method 'onViewClicked'");
    target.ivBroadcast = Utils.castView(view, R.id.iv_broadcast, "field 'ivBroadcast'", ImageView.class);
    ivBroadcastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shortvideo, "field 'ivShortvideo' and method 'onViewClicked'");
    target.ivShortvideo = Utils.castView(view, R.id.iv_shortvideo, "field 'ivShortvideo'", ImageView.class);
    ivShortvideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBroadcast = Utils.findRequiredViewAsType(source, R.id.tv_broadcast, "field 'tvBroadcast'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // blank only binds a click method and has no field, so it is found but never cast or stored on
    // the dialog.
    view = Utils.findRequiredView(source, R.id.blank, "method 'onViewClicked'");
    blankView = view;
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
    BroadCastDialog target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.ivBroadcast = null;
    target.ivShortvideo = null;
    target.tvBroadcast = null;
    target.ivClose = null;

    // Each anonymous listener refers to the dialog. Detaching them lets the dialog be collected
    // even if the views remain.
    ivBroadcastView.setOnClickListener(null);
    ivBroadcastView = null;
    ivShortvideoView.setOnClickListener(null);
    ivShortvideoView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    blankView.setOnClickListener(null);
    blankView = null;
  }
}
