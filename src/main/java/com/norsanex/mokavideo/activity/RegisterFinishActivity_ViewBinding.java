package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

/**
 * Binds RegisterFinishActivity's views. The back arrow and the finish button go to onViewClicked,
 * and every edit of the user field reaches afterTextChanged.
 */
public class RegisterFinishActivity_ViewBinding implements Unbinder {
  private RegisterFinishActivity target;

  private View viewIvToolbarBack;

  private TextWatcher viewEtRegisterFinishUserTextWatcher;

  private View viewEtRegisterFinishUser;

  private View viewTvRegisterFinishFinish;

  @UiThread
  public RegisterFinishActivity_ViewBinding(RegisterFinishActivity target) {
    // Views are searched under the decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterFinishActivity_ViewBinding(final RegisterFinishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    viewIvToolbarBack = view;
    // Debouncing ignores a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.tvToolbarNext = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_register_finish_user, "field 'etRegisterFinishUser' and method 'afterTextChanged'");
    target.etRegisterFinishUser = Utils.castView(view, R.id.et_register_finish_user, "field 'etRegisterFinishUser'", EditText.class);
    viewEtRegisterFinishUser = view;
    // Only afterTextChanged is forwarded. The other two callbacks are empty, so the activity sees
    // each change once, after it is applied.
    viewEtRegisterFinishUserTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(viewEtRegisterFinishUserTextWatcher);
    view = Utils.findRequiredView(source, R.id.tv_register_finish_finish, "field 'tvRegisterFinishFinish' and method 'onViewClicked'");
    target.tvRegisterFinishFinish = Utils.castView(view, R.id.tv_register_finish_finish, "field 'tvRegisterFinishFinish'", TextView.class);
    viewTvRegisterFinishFinish = view;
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
    RegisterFinishActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvToolbarNext = null;
    target.etRegisterFinishUser = null;
    target.tvRegisterFinishFinish = null;

    viewIvToolbarBack.setOnClickListener(null);
    viewIvToolbarBack = null;
    ((TextView) viewEtRegisterFinishUser).removeTextChangedListener(viewEtRegisterFinishUserTextWatcher);
    viewEtRegisterFinishUserTextWatcher = null;
    viewEtRegisterFinishUser = null;
    viewTvRegisterFinishFinish.setOnClickListener(null);
    viewTvRegisterFinishFinish = null;
  }
}
