/*
 * Wires a RegisterCodeActivity's views to its fields and handlers, and undoes all of it on unbind.
 * The constructor looks up each required view in the source hierarchy and stores it in the
 * matching activity field. Four views forward clicks to onViewClicked. Six code EditTexts forward
 * focus changes to onFocusChange and text changes to onTextChanged1 through onTextChanged6. Each
 * view that gets a listener, and each text watcher, is also kept in a field here so unbind can
 * detach exactly those listeners; unbind works once and throws on a second call.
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
import com.norsanex.mokavideo.widget.CountdownButton;

/**
 * Holds the bound activity plus every view that received a listener, so those listeners can be
 * removed later.
 */
public class RegisterCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind call is detected.
   */
  private RegisterCodeActivity target;

  /**
   * Kept only so unbind can clear its click listener; the other plain View fields serve the same
   * purpose for their views.
   */
  private View view2131297061;

  private View view2131298048;

  private View view2131297471;

  private View view2131297212;

  private View view2131296596;

  /**
   * Kept next to its EditText because removeTextChangedListener needs the same watcher instance
   * that was added; the other TextWatcher fields follow this pattern.
   */
  private TextWatcher view2131296596TextWatcher;

  private View view2131296597;

  private TextWatcher view2131296597TextWatcher;

  private View view2131296598;

  private TextWatcher view2131296598TextWatcher;

  private View view2131296599;

  private TextWatcher view2131296599TextWatcher;

  private View view2131296600;

  private TextWatcher view2131296600TextWatcher;

  private View view2131296601;

  private TextWatcher view2131296601TextWatcher;

  @UiThread
  public RegisterCodeActivity_ViewBinding(RegisterCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterCodeActivity_ViewBinding(final RegisterCodeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException if the id is absent, using the description
    // string to name the field and method in the message; the view is then cast, stored in the
    // activity and remembered here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    // castView throws if the view is not an ImageView, so a layout change of view type fails here
    // at bind time rather than later.
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131297061 = view;
    // The debouncing listener suppresses repeat clicks until it re-enables itself, so a fast
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four click views share onViewClicked, which must tell them apart by the id of v.
        target.onViewClicked(v);
      }
    });
    // Views without handlers are found and type-checked in a single call and are not remembered
    // for unbind.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.registerCodeBegin = Utils.findRequiredViewAsType(source, R.id.register_code_begin, "field 'registerCodeBegin'", TextView.class);
    target.registerCodePhone = Utils.findRequiredViewAsType(source, R.id.register_code_phone, "field 'registerCodePhone'", TextView.class);
    target.registerCodeEnd = Utils.findRequiredViewAsType(source, R.id.register_code_end, "field 'registerCodeEnd'", TextView.class);
    target.llRegisterCodePhone = Utils.findRequiredViewAsType(source, R.id.ll_register_code_phone, "field 'llRegisterCodePhone'", LinearLayout.class);
    target.llRegisterCode = Utils.findRequiredViewAsType(source, R.id.ll_register_code, "field 'llRegisterCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_register_code_next, "field 'tvRegisterCodeNext' and method 'onViewClicked'");
    target.tvRegisterCodeNext = Utils.castView(view, R.id.tv_register_code_next, "field 'tvRegisterCodeNext'", TextView.class);
    view2131298048 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.registerCodeContentBegin = Utils.findRequiredViewAsType(source, R.id.register_code_content_begin, "field 'registerCodeContentBegin'", TextView.class);
    // This field is typed CountdownButton, so the layout must hold that class at this id or the
    // cast fails.
    target.registerCodeContentCode = Utils.findRequiredViewAsType(source, R.id.register_code_content_code, "field 'registerCodeContentCode'", CountdownButton.class);
    view = Utils.findRequiredView(source, R.id.register_code_get_code, "field 'registerCodeGetCode' and method 'onViewClicked'");
    target.registerCodeGetCode = Utils.castView(view, R.id.register_code_get_code, "field 'registerCodeGetCode'", TextView.class);
    view2131297471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRegisterCodeContent = Utils.findRequiredViewAsType(source, R.id.ll_register_code_content, "field 'llRegisterCodeContent'", LinearLayout.class);
    target.tvRegisterCodeRegisterAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_code_register_agreement, "field 'tvRegisterCodeRegisterAgreement'", TextView.class);
    target.tvRegisterCodeAgreement = Utils.findRequiredViewAsType(source, R.id.tv_register_code_agreement, "field 'tvRegisterCodeAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_register_code_register_agreement, "field 'llRegisterCodeRegisterAgreement' and method 'onViewClicked'");
    target.llRegisterCodeRegisterAgreement = Utils.castView(view, R.id.ll_register_code_register_agreement, "field 'llRegisterCodeRegisterAgreement'", LinearLayout.class);
    view2131297212 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each of the six code boxes shares one focus handler but has its own numbered text handler,
    // so the activity knows which box changed from which method runs.
    view = Utils.findRequiredView(source, R.id.et_code_1, "field 'etCode1', method 'onFocusChange', and method 'onTextChanged1'");
    target.etCode1 = Utils.castView(view, R.id.et_code_1, "field 'etCode1'", EditText.class);
    view2131296596 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    // Only onTextChanged forwards to the activity; the before and after callbacks are left empty.
    view2131296596TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged1(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296596TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_code_2, "field 'etCode2', method 'onFocusChange', and method 'onTextChanged2'");
    target.etCode2 = Utils.castView(view, R.id.et_code_2, "field 'etCode2'", EditText.class);
    view2131296597 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view2131296597TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged2(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296597TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_code_3, "field 'etCode3', method 'onFocusChange', and method 'onTextChanged3'");
    target.etCode3 = Utils.castView(view, R.id.et_code_3, "field 'etCode3'", EditText.class);
    view2131296598 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view2131296598TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged3(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296598TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_code_4, "field 'etCode4', method 'onFocusChange', and method 'onTextChanged4'");
    target.etCode4 = Utils.castView(view, R.id.et_code_4, "field 'etCode4'", EditText.class);
    view2131296599 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view2131296599TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged4(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296599TextWatcher);
    view = Utils.findRequiredView(source, R.id.et_code_5, "field 'etCode5', method 'onFocusChange', and method 'onTextChanged5'");
    target.etCode5 = Utils.castView(view, R.id.et_code_5, "field 'etCode5'", EditText.class);
    view2131296600 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view2131296600TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged5(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296600TextWatcher);
    // Last of the six boxes, routed to onTextChanged6.
    view = Utils.findRequiredView(source, R.id.et_code_6, "field 'etCode6', method 'onFocusChange', and method 'onTextChanged6'");
    target.etCode6 = Utils.castView(view, R.id.et_code_6, "field 'etCode6'", EditText.class);
    view2131296601 = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onFocusChange(v, hasFocus);
      }
    });
    view2131296601TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged6(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131296601TextWatcher);
  }

  /**
   * Detaches everything the constructor attached and leaves the activity's bound fields null;
   * subclasses that override it must call super because of CallSuper.
   */
  @Override
  @CallSuper
  public void unbind() {
    RegisterCodeActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer references the activity.
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code running
    // afterwards must not use them.
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.registerCodeBegin = null;
    target.registerCodePhone = null;
    target.registerCodeEnd = null;
    target.llRegisterCodePhone = null;
    target.llRegisterCode = null;
    target.tvRegisterCodeNext = null;
    target.registerCodeContentBegin = null;
    target.registerCodeContentCode = null;
    target.registerCodeGetCode = null;
    target.llRegisterCodeContent = null;
    target.tvRegisterCodeRegisterAgreement = null;
    target.tvRegisterCodeAgreement = null;
    target.llRegisterCodeRegisterAgreement = null;
    target.etCode1 = null;
    target.etCode2 = null;
    target.etCode3 = null;
    target.etCode4 = null;
    target.etCode5 = null;
    target.etCode6 = null;

    // Each listener is removed before the view reference is dropped; otherwise the view would keep
    // forwarding events to the activity.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131298048.setOnClickListener(null);
    view2131298048 = null;
    view2131297471.setOnClickListener(null);
    view2131297471 = null;
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    // Focus listener is cleared, then the text watcher is removed by its stored instance, since a
    // different watcher object would not match and the old one would stay attached.
    view2131296596.setOnFocusChangeListener(null);
    ((TextView) view2131296596).removeTextChangedListener(view2131296596TextWatcher);
    view2131296596TextWatcher = null;
    view2131296596 = null;
    view2131296597.setOnFocusChangeListener(null);
    ((TextView) view2131296597).removeTextChangedListener(view2131296597TextWatcher);
    view2131296597TextWatcher = null;
    view2131296597 = null;
    view2131296598.setOnFocusChangeListener(null);
    ((TextView) view2131296598).removeTextChangedListener(view2131296598TextWatcher);
    view2131296598TextWatcher = null;
    view2131296598 = null;
    view2131296599.setOnFocusChangeListener(null);
    ((TextView) view2131296599).removeTextChangedListener(view2131296599TextWatcher);
    view2131296599TextWatcher = null;
    view2131296599 = null;
    view2131296600.setOnFocusChangeListener(null);
    ((TextView) view2131296600).removeTextChangedListener(view2131296600TextWatcher);
    view2131296600TextWatcher = null;
    view2131296600 = null;
    view2131296601.setOnFocusChangeListener(null);
    ((TextView) view2131296601).removeTextChangedListener(view2131296601TextWatcher);
    view2131296601TextWatcher = null;
    view2131296601 = null;
  }
}
