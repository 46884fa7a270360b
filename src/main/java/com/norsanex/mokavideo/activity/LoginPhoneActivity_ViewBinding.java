/*
 * Connects the LoginPhoneActivity layout to its fields and callbacks. Five views get a debounced
 * click listener that calls onViewClicked. The two text fields get a TextWatcher that calls
 * afterUserTextChanged or afterPwdTextChanged after each edit. The remaining fields are only
 * looked up and cast. unbind undoes all of this and may be called only once.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  private View view2131297061;

  private View view2131298102;

  /**
   * The watcher object is kept beside its view because removeTextChangedListener needs the same
   * instance that was added.
   */
  private TextWatcher view2131296609TextWatcher;

  private View view2131296609;

  private TextWatcher view2131296608TextWatcher;

  private View view2131296608;

  private View view2131297999;

  private View view2131297998;

  private View view2131297997;

  @UiThread
  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Searches from the window's decor view, so the ids must be present in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes findRequiredView throw with this description, so the activity fails at
    // bind time rather than later on a null field.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_next, "field 'tvToolbarNext' and method 'onViewClicked'");
    target.tvToolbarNext = Utils.castView(view, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
    view2131298102 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_loginphone_user, "field 'etLoginphoneUser' and method 'afterUserTextChanged'");
    target.etLoginphoneUser = Utils.castView(view, R.id.et_loginphone_user, "field 'etLoginphoneUser'", EditText.class);
    view2131296609 = view;
    // Only afterTextChanged forwards and the other two callbacks are empty, so the activity sees
    // each edit once, after the text has changed.
    view2131296609TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterUserTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296609TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_loginphone_pwd, "field 'etLoginphonePwd' and method 'afterPwdTextChanged'");
    target.etLoginphonePwd = Utils.castView(view, R.id.et_loginphone_pwd, "field 'etLoginphonePwd'", EditText.class);
    view2131296608 = view;
    view2131296608TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterPwdTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296608TextWatcher);
    // The login view is both a field, which the watchers enable and disable, and a click source.
    view = Utils.findRequiredView(source, R.id.tv_loginphone_login, "field 'tvLoginphoneLogin' and method 'onViewClicked'");
    target.tvLoginphoneLogin = Utils.castView(view, R.id.tv_loginphone_login, "field 'tvLoginphoneLogin'", TextView.class);
    view2131297999 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loginphone_forget, "field 'tvLoginphoneForget' and method 'onViewClicked'");
    target.tvLoginphoneForget = Utils.castView(view, R.id.tv_loginphone_forget, "field 'tvLoginphoneForget'", TextView.class);
    view2131297998 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This label and llLoginphoneLoginAgreement are only bound, with no listener attached.
    target.tvLoginphoneLoginAgreement = Utils.findRequiredViewAsType(source, R.id.tv_loginphone_login_agreement, "field 'tvLoginphoneLoginAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_loginphone_agreement, "field 'tvLoginphoneAgreement' and method 'onViewClicked'");
    target.tvLoginphoneAgreement = Utils.castView(view, R.id.tv_loginphone_agreement, "field 'tvLoginphoneAgreement'", TextView.class);
    view2131297997 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLoginphoneLoginAgreement = Utils.findRequiredViewAsType(source, R.id.ll_loginphone_login_agreement, "field 'llLoginphoneLoginAgreement'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPhoneActivity target = this.target;
    // target doubles as the bound flag: it is null after the first unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.tvToolbarNext = null;
    target.etLoginphoneUser = null;
    target.etLoginphonePwd = null;
    target.tvLoginphoneLogin = null;
    target.tvLoginphoneForget = null;
    target.tvLoginphoneLoginAgreement = null;
    target.tvLoginphoneAgreement = null;
    target.llLoginphoneLoginAgreement = null;

    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131298102.setOnClickListener(null);
    view2131298102 = null;
    ((TextView) view2131296609).removeTextChangedListener(view2131296609TextWatcher);
    // The removal above has just used this watcher instance, so only now can the reference be
    // dropped. Nulling it earlier would leave the EditText still calling into the activity.
    view2131296609TextWatcher = null;
    view2131296609 = null;
    ((TextView) view2131296608).removeTextChangedListener(view2131296608TextWatcher);
    view2131296608TextWatcher = null;
    view2131296608 = null;
    // Click listeners are set to null so the views stop holding listeners that reference the
    // activity.
    view2131297999.setOnClickListener(null);
    view2131297999 = null;
    view2131297998.setOnClickListener(null);
    view2131297998 = null;
    view2131297997.setOnClickListener(null);
    view2131297997 = null;
  }
}
