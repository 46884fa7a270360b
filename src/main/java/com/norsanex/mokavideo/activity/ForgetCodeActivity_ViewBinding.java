package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

/**
 * Binds ForgetCodeActivity's sixteen views. Four clicks go to the single onViewClicked(View):
 * back, the agreement row, get code and next. That method tells them apart by view id.
 */
public class ForgetCodeActivity_ViewBinding implements Unbinder {
  private ForgetCodeActivity target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can still clear
   * their listeners after it has nulled those fields.
   */
  private View viewIvToolbarBack;

  private View viewLlForgetCodeRegisterAgreement;

  private View viewForgetCodeGetCode;

  private View viewTvForgetCodeNext;

  @UiThread
  public ForgetCodeActivity_ViewBinding(ForgetCodeActivity target) {
    // The decor view is searched, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetCodeActivity_ViewBinding(final ForgetCodeActivity target, View source) {
    this.target = target;

    // The same variable is reused for each clickable id. Each view is saved to its field before
    // the next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    viewIvToolbarBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, and the target switches on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarNext = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
    // This TextView gets no listener. Only the ll_forget_code_register_agreement row bound next
    // reports clicks.
    target.tvForgetCodeRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_forget_code_register_agreement, "field 'tvForgetCodeRegisterAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_forget_code_register_agreement, "field 'llForgetCodeRegisterAgreement' and method 'onViewClicked'");
    target.llForgetCodeRegisterAgreement = Utils.castView(view, R.id.ll_forget_code_register_agreement, "field 'llForgetCodeRegisterAgreement'", LinearLayout.class);
    viewLlForgetCodeRegisterAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvForgetCodeAgreement = Utils.findRequiredViewAsType(source, R.id.tv_forget_code_agreement, "field 'tvForgetCodeAgreement'", TextView.class);
    target.forgetCodeBegin = Utils.findRequiredViewAsType(source, R.id.forget_code_begin, "field 'forgetCodeBegin'", TextView.class);
    target.forgetCodePhone = Utils.findRequiredViewAsType(source, R.id.forget_code_phone, "field 'forgetCodePhone'", TextView.class);
    target.forgetCodeEnd = Utils.findRequiredViewAsType(source, R.id.forget_code_end, "field 'forgetCodeEnd'", TextView.class);
    target.forgetCodeContentBegin = Utils.findRequiredViewAsType(source, R.id.forget_code_content_begin, "field 'forgetCodeContentBegin'", TextView.class);
    target.forgetCodeContentCode = Utils.findRequiredViewAsType(source, R.id.forget_code_content_code, "field 'forgetCodeContentCode'", TextView.class);
    target.llForgetCodeContent = Utils.findRequiredViewAsType(source, R.id.ll_forget_code_content, "field 'llForgetCodeContent'", LinearLayout.class);
    // The get-code view is both a field and a click source, so it is kept for unbind.
    view = Utils.findRequiredView(source, R.id.forget_code_get_code, "field 'forgetCodeGetCode' and method 'onViewClicked'");
    target.forgetCodeGetCode = Utils.castView(view, R.id.forget_code_get_code, "field 'forgetCodeGetCode'", TextView.class);
    viewForgetCodeGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llForgetCode = Utils.findRequiredViewAsType(source, R.id.ll_forget_code, "field 'llForgetCode'", LinearLayout.class);
    target.llForgetCodePhone = Utils.findRequiredViewAsType(source, R.id.ll_forget_code_phone, "field 'llForgetCodePhone'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_code_next, "field 'tvForgetCodeNext' and method 'onViewClicked'");
    target.tvForgetCodeNext = Utils.castView(view, R.id.tv_forget_code_next, "field 'tvForgetCodeNext'", TextView.class);
    viewTvForgetCodeNext = view;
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
    ForgetCodeActivity target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvToolbarNext = null;
    target.tvForgetCodeRegisterAgreement = null;
    target.llForgetCodeRegisterAgreement = null;
    target.tvForgetCodeAgreement = null;
    target.forgetCodeBegin = null;
    target.forgetCodePhone = null;
    target.forgetCodeEnd = null;
    target.forgetCodeContentBegin = null;
    target.forgetCodeContentCode = null;
    target.llForgetCodeContent = null;
    target.forgetCodeGetCode = null;
    target.llForgetCode = null;
    target.llForgetCodePhone = null;
    target.tvForgetCodeNext = null;

    // Listeners are cleared after the target's fields are nulled. This works because the views are
    // read from this class's own fields, not from the target.
    viewIvToolbarBack.setOnClickListener(null);
    viewIvToolbarBack = null;
    viewLlForgetCodeRegisterAgreement.setOnClickListener(null);
    viewLlForgetCodeRegisterAgreement = null;
    viewForgetCodeGetCode.setOnClickListener(null);
    viewForgetCodeGetCode = null;
    viewTvForgetCodeNext.setOnClickListener(null);
    viewTvForgetCodeNext = null;
  }
}
