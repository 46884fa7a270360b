/*
 * Binds the person info card dialog's layout views to the dialog's fields and sends clicks on
 * seven of them to its onClickView. The views are head, more, name, at, chat, add user and gift.
 * Every lookup uses ButterKnife's required-view helpers, so a missing view or one of the wrong
 * type throws at bind time instead of leaving a null field. The clickable views are also kept in
 * this object so unbind can later clear the dialog's twenty fields and detach each listener.
 * Binding happens once in the constructor, and unbind may run only once afterwards.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.NumberTextView;

public class PersonInfoCardDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared so a second unbind is
   * rejected.
   */
  private PersonInfoCardDialog target;

  /**
   * The clickable views are kept here, apart from the dialog's own fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View ivHeadView;
  private View ivMoreView;
  private View tvNameView;
  private View ivAtView;
  private View ivChatView;
  private View ivAddUserView;
  private View ivGiftView;

  @UiThread
  public PersonInfoCardDialog_ViewBinding(PersonInfoCardDialog target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // dialog window. The dialog must already have its content view set, or the required lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoCardDialog_ViewBinding(final PersonInfoCardDialog target, View source) {
    this.target = target;

    // Reused for each clickable view, since that view is needed both for the field and for
    // attaching the listener.
    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.ivBg, "field 'ivBg'", ImageView.class);
    // Clickable views are found and cast in two steps because the same View object is also stored
    // and given a listener. The description names both the field and the method, so a failure
    // reports both.
    view = Utils.findRequiredView(source, R.id.ivHead, "field 'ivHead' and method 'onClickView'");
    target.ivHead = Utils.castView(view, R.id.ivHead, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // ButterKnife's debouncing listener drops a click that arrives while a previous one is still
    // being handled, so a fast double tap calls onClickView only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMore, "field 'ivMore' and method 'onClickView'");
    target.ivMore = Utils.castView(view, R.id.ivMore, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvName, "field 'tvName' and method 'onClickView'");
    target.tvName = Utils.castView(view, R.id.tvName, "field 'tvName'", TextView.class);
    tvNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // Display-only views need no listener, so they are found and cast in a single call.
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tvAge, "field 'tvAge'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tvLevel, "field 'tvLevel'", TextView.class);
    target.tvAnchorLevel = Utils.findRequiredViewAsType(source, R.id.tvAnchorLevel, "field 'tvAnchorLevel'", TextView.class);
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tvUserID, "field 'tvUserID'", TextView.class);
    target.tvUserLocation = Utils.findRequiredViewAsType(source, R.id.tvUserLocation, "field 'tvUserLocation'", TextView.class);
    target.tvAbstract = Utils.findRequiredViewAsType(source, R.id.tvAbstract, "field 'tvAbstract'", TextView.class);
    // The follow, fans and coin counts are bound as the app's NumberTextView type, so the layout
    // must declare them with that class or the cast fails.
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tvFollow, "field 'tvFollow'", NumberTextView.class);
    target.tvFans = Utils.findRequiredViewAsType(source, R.id.tvFans, "field 'tvFans'", NumberTextView.class);
    target.tvCoin = Utils.findRequiredViewAsType(source, R.id.tvCoin, "field 'tvCoin'", NumberTextView.class);
    target.tvLabelFollow = Utils.findRequiredViewAsType(source, R.id.tvLabelFollow, "field 'tvLabelFollow'", TextView.class);
    target.tvLabelFans = Utils.findRequiredViewAsType(source, R.id.tvLabelFans, "field 'tvLabelFans'", TextView.class);
    target.tvLabelCoin = Utils.findRequiredViewAsType(source, R.id.tvLabelCoin, "field 'tvLabelCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivAt, "field 'ivAt' and method 'onClickView'");
    target.ivAt = Utils.castView(view, R.id.ivAt, "field 'ivAt'", ImageView.class);
    ivAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivChat, "field 'ivChat' and method 'onClickView'");
    target.ivChat = Utils.castView(view, R.id.ivChat, "field 'ivChat'", ImageView.class);
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAddUser, "field 'ivAddUser' and method 'onClickView'");
    target.ivAddUser = Utils.castView(view, R.id.ivAddUser, "field 'ivAddUser'", ImageView.class);
    ivAddUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivGift, "field 'ivGift' and method 'onClickView'");
    target.ivGift = Utils.castView(view, R.id.ivGift, "field 'ivGift'", ImageView.class);
    ivGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonInfoCardDialog target = this.target;
    // Guards against a repeated unbind, whose state would already be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that this binding counts as unbound even if a later step
    // throws.
    this.target = null;

    target.ivBg = null;
    target.ivHead = null;
    target.ivMore = null;
    target.tvName = null;
    target.tvAge = null;
    target.tvLevel = null;
    target.tvAnchorLevel = null;
    target.tvUserID = null;
    target.tvUserLocation = null;
    target.tvAbstract = null;
    target.tvFollow = null;
    target.tvFans = null;
    target.tvCoin = null;
    target.tvLabelFollow = null;
    target.tvLabelFans = null;
    target.tvLabelCoin = null;
    target.ivAt = null;
    target.ivChat = null;
    target.ivAddUser = null;
    target.ivGift = null;

    // Removing each listener drops the anonymous instance that captures target, so the views no
    // longer keep the dialog reachable.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    tvNameView.setOnClickListener(null);
    tvNameView = null;
    ivAtView.setOnClickListener(null);
    ivAtView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    ivAddUserView.setOnClickListener(null);
    ivAddUserView = null;
    ivGiftView.setOnClickListener(null);
    ivGiftView = null;
  }
}
