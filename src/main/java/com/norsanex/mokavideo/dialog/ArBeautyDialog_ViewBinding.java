/*
 * Wires an ArBeautyDialog to its layout. The constructor looks up each required view by id inside
 * a source view, casts it, stores it in the dialog's fields, and routes clicks on four of those
 * views to the dialog's single onClick through debounced listeners. Those four clickable views are
 * also held here so that unbind can detach their listeners. unbind may run only once; it nulls
 * every dialog field and listener this class set, releasing the dialog's references to its views.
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
import com.norsanex.mokavideo.widget.rangeSeekbar.RangeSeekBar;

public class ArBeautyDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ArBeautyDialog target;

  /**
   * Held only so unbind can remove the click listener. The three View fields below serve the same
   * purpose.
   */
  private View ivSaveView;

  private View rlDialogFilterView;

  private View rlBeautyView;

  private View rlStyleView;

  @UiThread
  public ArBeautyDialog_ViewBinding(ArBeautyDialog target) {
    // Without an explicit source, views are searched under the dialog window's decor view, so the
    // dialog's content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArBeautyDialog_ViewBinding(final ArBeautyDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming this description, when the id is absent. A layout missing
    // any bound id therefore fails here rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", ImageView.class);
    ivSaveView = view;
    // The debouncing listener filters rapid repeat taps, so a double tap on the save icon reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvbeautyLevel = Utils.findRequiredViewAsType(source, R.id.tv_beauty_level, "field 'tvbeautyLevel'", TextView.class);
    target.sbBeautyLevel = Utils.findRequiredViewAsType(source, R.id.sb_beauty_level, "field 'sbBeautyLevel'", RangeSeekBar.class);
    target.ivBeauty = Utils.findRequiredViewAsType(source, R.id.iv_beauty, "field 'ivBeauty'", ImageView.class);
    target.tvBeauty = Utils.findRequiredViewAsType(source, R.id.tv_beauty, "field 'tvBeauty'", TextView.class);
    target.ivStyle = Utils.findRequiredViewAsType(source, R.id.iv_style, "field 'ivStyle'", ImageView.class);
    target.tvStyle = Utils.findRequiredViewAsType(source, R.id.tv_style, "field 'tvStyle'", TextView.class);
    target.llChooseMode = Utils.findRequiredViewAsType(source, R.id.ll_choose_mode, "field 'llChooseMode'", LinearLayout.class);
    // Bound as a plain View, so no type cast is checked.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rvBeauty = Utils.findRequiredViewAsType(source, R.id.rv_beauty, "field 'rvBeauty'", RecyclerView.class);
    // Uses the same pattern as ivSave. All four clickable views call the one onClick, which has to
    // tell them apart by the View it receives.
    view = Utils.findRequiredView(source, R.id.rl_dialog_filter, "field 'rlDialogFilter' and method 'onClick'");
    target.rlDialogFilter = Utils.castView(view, R.id.rl_dialog_filter, "field 'rlDialogFilter'", RelativeLayout.class);
    rlDialogFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_beauty, "field 'rlBeauty' and method 'onClick'");
    target.rlBeauty = Utils.castView(view, R.id.rl_beauty, "field 'rlBeauty'", RelativeLayout.class);
    rlBeautyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_style, "field 'rlStyle' and method 'onClick'");
    target.rlStyle = Utils.castView(view, R.id.rl_style, "field 'rlStyle'", RelativeLayout.class);
    rlStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGuideSaveStyle = Utils.findRequiredViewAsType(source, R.id.tv_guide_save_style, "field 'tvGuideSaveStyle'", TextView.class);
    target.tvSaved = Utils.findRequiredViewAsType(source, R.id.tv_saved, "field 'tvSaved'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArBeautyDialog target = this.target;
    // After the first unbind, target is null, so any repeated call fails here instead of touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSave = null;
    target.tvbeautyLevel = null;
    target.sbBeautyLevel = null;
    target.ivBeauty = null;
    target.tvBeauty = null;
    target.ivStyle = null;
    target.tvStyle = null;
    target.llChooseMode = null;
    target.line = null;
    target.rvBeauty = null;
    target.rlDialogFilter = null;
    target.rlBeauty = null;
    target.rlStyle = null;
    target.tvGuideSaveStyle = null;
    target.tvSaved = null;

    // Each anonymous listener refers to the dialog. Detaching them from the views means a view
    // that lives on no longer keeps the dialog reachable.
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    rlDialogFilterView.setOnClickListener(null);
    rlDialogFilterView = null;
    rlBeautyView.setOnClickListener(null);
    rlBeautyView = null;
    rlStyleView.setOnClickListener(null);
    rlStyleView = null;
  }
}
