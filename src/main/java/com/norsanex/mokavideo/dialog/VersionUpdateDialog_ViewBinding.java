/*
 * Connects VersionUpdateDialog's view fields to the views found under a root view, and sends
 * clicks on the OK, cancel and forced-update views to its OnClick method; unbind undoes both.
 * Binding must happen after the dialog's content view is set, because every lookup is required and
 * fails when an id is absent or a view has another type.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class VersionUpdateDialog_ViewBinding implements Unbinder {
  private VersionUpdateDialog target;

  private View dialogOkView;

  private View dialogCancelView;

  private View forcedUpdateView;

  @UiThread
  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target) {
    // With no root given, lookups start from the dialog window's decor view, which holds the
    // content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateDialog_ViewBinding(final VersionUpdateDialog target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'title'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.dialog_msg, "field 'msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_ok, "field 'dialogOk' and method 'OnClick'");
    target.dialogOk = Utils.castView(view, R.id.dialog_ok, "field 'dialogOk'", TextView.class);
    // The clickable views are kept in fields so that unbind can detach their listeners after the
    // target's own references are cleared.
    dialogOkView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_cancel, "field 'dialogCancel' and method 'OnClick'");
    target.dialogCancel = Utils.castView(view, R.id.dialog_cancel, "field 'dialogCancel'", TextView.class);
    dialogCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.suggestUpdateLayout = Utils.findRequiredViewAsType(source, R.id.cl_suggest_update, "field 'suggestUpdateLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.dialog_forced_update, "field 'forcedUpdate' and method 'OnClick'");
    target.forcedUpdate = Utils.castView(view, R.id.dialog_forced_update, "field 'forcedUpdate'", TextView.class);
    forcedUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateDialog target = this.target;
    // A second call to unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.msg = null;
    target.dialogOk = null;
    target.dialogCancel = null;
    target.suggestUpdateLayout = null;
    target.forcedUpdate = null;

    dialogOkView.setOnClickListener(null);
    dialogOkView = null;
    dialogCancelView.setOnClickListener(null);
    dialogCancelView = null;
    forcedUpdateView.setOnClickListener(null);
    forcedUpdateView = null;
  }
}
