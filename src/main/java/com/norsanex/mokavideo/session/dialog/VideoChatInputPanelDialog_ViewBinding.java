package com.norsanex.mokavideo.session.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.widget.AtEditText;
import com.norsanex.mokavideo.R;

public class VideoChatInputPanelDialog_ViewBinding implements Unbinder {
  private VideoChatInputPanelDialog target;

  private View viewTvSend;

  private View viewRootView;

  private View viewTvMore;

  @UiThread
  public VideoChatInputPanelDialog_ViewBinding(VideoChatInputPanelDialog target) {
    // Binds against the dialog window's decor view, so the dialog must already have a window when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoChatInputPanelDialog_ViewBinding(final VideoChatInputPanelDialog target, View source) {
    this.target = target;

    View view;
    // A required id missing from the layout throws an IllegalStateException that names the field.
    target.flAll = Utils.findRequiredViewAsType(source, R.id.fl_all, "field 'flAll'", FrameLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", AtEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onViewClicked'");
    target.tvSend = Utils.castView(view, R.id.tv_send, "field 'tvSend'", TextView.class);
    viewTvSend = view;
    // Debounced, so a quick double tap on send reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share onViewClicked, which tells them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.fastCommandRecyclerView = Utils.findRequiredViewAsType(source, R.id.fast_command_recycler_view, "field 'fastCommandRecyclerView'", RecyclerView.class);
    target.allFastCommandRecyclerView = Utils.findRequiredViewAsType(source, R.id.all_fast_command_recycler_view, "field 'allFastCommandRecyclerView'", RecyclerView.class);
    target.llFastCommand = Utils.findRequiredViewAsType(source, R.id.ll_fast_command, "field 'llFastCommand'", LinearLayout.class);
    // root_view has no field. The view is kept only so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.root_view, "method 'onViewClicked'");
    viewRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
    viewTvMore = view;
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
    VideoChatInputPanelDialog target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAll = null;
    target.etContent = null;
    target.tvSend = null;
    target.fastCommandRecyclerView = null;
    target.allFastCommandRecyclerView = null;
    target.llFastCommand = null;

    // The listeners capture target, so they are removed before the references are dropped.
    viewTvSend.setOnClickListener(null);
    viewTvSend = null;
    viewRootView.setOnClickListener(null);
    viewRootView = null;
    viewTvMore.setOnClickListener(null);
    viewTvMore = null;
  }
}
