/*
 * Binds GiftDialog's pager, layouts, text views and blank area from the dialog window. Clicks on
 * the send label, the blank area and the charge label all go to the dialog's single onViewClick
 * method. Each lookup is required, so the dialog's layout must be set before this runs. unbind
 * nulls every bound field, removes the three click listeners and can be called only once.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.jude.rollviewpager.RollPagerViewOld;

public class GiftDialog_ViewBinding implements Unbinder {
  private GiftDialog target;

  /**
   * One reference per clickable view, kept so that unbind can remove its listener after target is
   * cleared.
   */
  private View sendGiftClickView;

  private View blankClickView;

  private View chargeClickView;

  @UiThread
  public GiftDialog_ViewBinding(GiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDialog_ViewBinding(final GiftDialog target, View source) {
    this.target = target;

    View view;
    // The field named rvFilter is bound as a RollPagerViewOld, not a RecyclerView.
    target.rvFilter = Utils.findRequiredViewAsType(source, R.id.rv_filter, "field 'rvFilter'", RollPagerViewOld.class);
    target.ll_dialog_filter = Utils.findRequiredViewAsType(source, R.id.ll_dialog_filter, "field 'll_dialog_filter'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_send_gift, "field 'tv_send_gift' and method 'onViewClick'");
    target.tv_send_gift = Utils.castView(view, R.id.tv_send_gift, "field 'tv_send_gift'", TextView.class);
    sendGiftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tv_send_to = Utils.findRequiredViewAsType(source, R.id.tv_send_to, "field 'tv_send_to'", TextView.class);
    target.tv_send_user_name = Utils.findRequiredViewAsType(source, R.id.tv_send_user_name, "field 'tv_send_user_name'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.blank, "field 'blank' and method 'onViewClick'");
    // The blank area is stored as a plain View with no cast; the dialog only null-checks it and
    // calls performClick on it.
    target.blank = view;
    blankClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    // The charge label is looked up only for its click listener and gets no field on the dialog.
    view = Utils.findRequiredView(source, R.id.tv_charge, "method 'onViewClick'");
    chargeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftDialog target = this.target;
    // The null check on target guards against a second unbind, which would otherwise call
    // setOnClickListener on views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvFilter = null;
    target.ll_dialog_filter = null;
    target.tv_send_gift = null;
    target.tv_send_to = null;
    target.tv_send_user_name = null;
    target.ll_bottom = null;
    target.tvMoney = null;
    target.blank = null;
    target.tvDes = null;

    sendGiftClickView.setOnClickListener(null);
    sendGiftClickView = null;
    blankClickView.setOnClickListener(null);
    blankClickView = null;
    chargeClickView.setOnClickListener(null);
    chargeClickView = null;
  }
}
