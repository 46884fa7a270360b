/*
 * Looks up fourteen views in ViewAuthorityActivity's layout by id and stores them in the
 * activity's fields; unbind sets the same fields back to null. It attaches no click listeners, so
 * unbind has no listeners to remove.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class ViewAuthorityActivity_ViewBinding implements Unbinder {
  private ViewAuthorityActivity target;

  @UiThread
  public ViewAuthorityActivity_ViewBinding(ViewAuthorityActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewAuthorityActivity_ViewBinding(ViewAuthorityActivity target, View source) {
    this.target = target;

    // The view with id iv_toolbar_back is checked as a LinearLayout; a view of another type, or a
    // missing id, makes findRequiredViewAsType throw with the quoted field name.
    target.iv_toolbar_back = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_back, "field 'iv_toolbar_back'", LinearLayout.class);
    // Field names don't all match ids: rlopen, ivopen and llmoney take rl_open, iv_open and
    // ll_money.
    target.rlopen = Utils.findRequiredViewAsType(source, R.id.rl_open, "field 'rlopen'", RelativeLayout.class);
    target.rl_private = Utils.findRequiredViewAsType(source, R.id.rl_private, "field 'rl_private'", RelativeLayout.class);
    target.ivopen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivopen'", ImageView.class);
    target.iv_privace = Utils.findRequiredViewAsType(source, R.id.iv_privace, "field 'iv_privace'", ImageView.class);
    target.tv_private = Utils.findRequiredViewAsType(source, R.id.tv_private, "field 'tv_private'", TextView.class);
    target.llmoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'llmoney'", LinearLayout.class);
    target.id_recyclerView = Utils.findRequiredViewAsType(source, R.id.id_recyclerView, "field 'id_recyclerView'", RecyclerView.class);
    target.tv_private_gold = Utils.findRequiredViewAsType(source, R.id.tv_private_gold, "field 'tv_private_gold'", TextView.class);
    target.tv_noprivate = Utils.findRequiredViewAsType(source, R.id.tv_noprivate, "field 'tv_noprivate'", TextView.class);
    target.ll_private = Utils.findRequiredViewAsType(source, R.id.ll_private, "field 'll_private'", LinearLayout.class);
    target.iv_right = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'iv_right'", ImageView.class);
    target.iv_bollow = Utils.findRequiredViewAsType(source, R.id.iv_bollow, "field 'iv_bollow'", ImageView.class);
    target.iv_add_filter_submit = Utils.findRequiredViewAsType(source, R.id.iv_add_filter_submit, "field 'iv_add_filter_submit'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewAuthorityActivity target = this.target;
    // Throws on a second call because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity keeps no view references after unbind; this list
    // mirrors the lookups in the constructor.
    target.iv_toolbar_back = null;
    target.rlopen = null;
    target.rl_private = null;
    target.ivopen = null;
    target.iv_privace = null;
    target.tv_private = null;
    target.llmoney = null;
    target.id_recyclerView = null;
    target.tv_private_gold = null;
    target.tv_noprivate = null;
    target.ll_private = null;
    target.iv_right = null;
    target.iv_bollow = null;
    target.iv_add_filter_submit = null;
  }
}
