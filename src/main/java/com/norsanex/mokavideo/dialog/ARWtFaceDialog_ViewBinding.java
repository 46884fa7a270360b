/*
 * Binds ARWtFaceDialog's annotated view fields by id and routes clicks on the outer container to
 * its onViewClick. The binding is then undone in unbind. Every lookup is required and throws if
 * the id is missing or the view has a different type. The one-argument constructor searches the
 * dialog window's decor view, so the content view must already be set.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class ARWtFaceDialog_ViewBinding implements Unbinder {
  private ARWtFaceDialog target;

  private View llDialogFilterView;

  @UiThread
  public ARWtFaceDialog_ViewBinding(ARWtFaceDialog target) {
    // The binding starts from the window's decor view, which holds the layout set by
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARWtFaceDialog_ViewBinding(final ARWtFaceDialog target, View source) {
    this.target = target;

    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_dialog_filter, "field 'll_dialog_filter' and method 'onViewClick'");
    target.ll_dialog_filter = Utils.castView(view, R.id.ll_dialog_filter, "field 'll_dialog_filter'", RelativeLayout.class);
    llDialogFilterView = view;
    // DebouncingOnClickListener ignores repeated taps that arrive in quick succession, so the
    // dismiss handler is not called twice by one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvTry = Utils.findRequiredViewAsType(source, R.id.tv_try, "field 'tvTry'", TextView.class);
    target.btTry = Utils.findRequiredViewAsType(source, R.id.bt_try, "field 'btTry'", TextView.class);
    target.ivItemArface = Utils.findRequiredViewAsType(source, R.id.iv_item_arface, "field 'ivItemArface'", ImageView.class);
    target.ivArfaceDownload = Utils.findRequiredViewAsType(source, R.id.iv_arface_download, "field 'ivArfaceDownload'", ImageView.class);
    target.ivArfaceMusic = Utils.findRequiredViewAsType(source, R.id.iv_arface_music, "field 'ivArfaceMusic'", ImageView.class);
    target.tvItemArface = Utils.findRequiredViewAsType(source, R.id.tv_item_arface, "field 'tvItemArface'", TextView.class);
    target.llItemArface = Utils.findRequiredViewAsType(source, R.id.ll_item_arface, "field 'llItemArface'", LinearLayout.class);
    target.rlFirstLead = Utils.findRequiredViewAsType(source, R.id.rl_first_lead, "field 'rlFirstLead'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ARWtFaceDialog target = this.target;
    // A second call to unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFilter = null;
    target.ll_dialog_filter = null;
    target.tvTry = null;
    target.btTry = null;
    target.ivItemArface = null;
    target.ivArfaceDownload = null;
    target.ivArfaceMusic = null;
    target.tvItemArface = null;
    target.llItemArface = null;
    target.rlFirstLead = null;

    // The click listener is removed so the container view no longer holds a reference back to the
    // dialog.
    llDialogFilterView.setOnClickListener(null);
    llDialogFilterView = null;
  }
}
