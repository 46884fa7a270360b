package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

/**
 * Binds AnchorsUserActivity's eight view fields and routes clicks on four of them to
 * onViewClicked. Those four views are kept as fields so unbind() can detach their listeners.
 */
public class AnchorsUserActivity_ViewBinding implements Unbinder {
  private AnchorsUserActivity target;

  private View ivToolbarBackView;

  private View tvToolbarNextView;

  private View tvAnchorSexView;

  private View tvAnchorBirthdayView;

  @UiThread
  public AnchorsUserActivity_ViewBinding(AnchorsUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorsUserActivity_ViewBinding(final AnchorsUserActivity target, View source) {
    this.target = target;

    View view;
    // A clickable view is looked up once and used both as the field (through castView) and as the
    // listener host. The error message names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    ivToolbarBackView = view;
    // DebouncingOnClickListener drops a click that follows another before the next frame. A quick
    // double tap on save therefore does not start two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_next, "field 'tvToolbarNext' and method 'onViewClicked'");
    target.tvToolbarNext = Utils.castView(view, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
    tvToolbarNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAnchorCover = Utils.findRequiredViewAsType(source, R.id.rv_anchor_cover, "field 'rvAnchorCover'", RecyclerView.class);
    target.etAnchorName = Utils.findRequiredViewAsType(source, R.id.et_anchor_name, "field 'etAnchorName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_anchor_sex, "field 'tvAnchorSex' and method 'onViewClicked'");
    target.tvAnchorSex = Utils.castView(view, R.id.tv_anchor_sex, "field 'tvAnchorSex'", TextView.class);
    tvAnchorSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_anchor_birthday, "field 'tvAnchorBirthday' and method 'onViewClicked'");
    target.tvAnchorBirthday = Utils.castView(view, R.id.tv_anchor_birthday, "field 'tvAnchorBirthday'", TextView.class);
    tvAnchorBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAnchorSignature = Utils.findRequiredViewAsType(source, R.id.et_anchor_signature, "field 'etAnchorSignature'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorsUserActivity target = this.target;
    // A second unbind() throws instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvToolbarNext = null;
    target.rvAnchorCover = null;
    target.etAnchorName = null;
    target.tvAnchorSex = null;
    target.tvAnchorBirthday = null;
    target.etAnchorSignature = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listeners after unbind.
    ivToolbarBackView.setOnClickListener(null);
    ivToolbarBackView = null;
    tvToolbarNextView.setOnClickListener(null);
    tvToolbarNextView = null;
    tvAnchorSexView.setOnClickListener(null);
    tvAnchorSexView = null;
    tvAnchorBirthdayView.setOnClickListener(null);
    tvAnchorBirthdayView = null;
  }
}
