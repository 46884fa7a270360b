/*
 * Binds NotificationSettingActivity's seven annotated views. Taps on the five switch icons and on
 * the toolbar back icon all go to the single onViewClicked(View), which tells them apart by id.
 * Each tappable view is also kept in its own field so that unbind can detach its listener. unbind
 * nulls the activity's fields, clears all six listeners and can run only once per binding.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class NotificationSettingActivity_ViewBinding implements Unbinder {
  private NotificationSettingActivity target;

  private View view2131297016;

  private View view2131296982;

  private View view2131296901;

  private View view2131296877;

  private View view2131296925;

  private View view2131297061;

  @UiThread
  public NotificationSettingActivity_ViewBinding(NotificationSettingActivity target) {
    // When only the activity is given, the decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationSettingActivity_ViewBinding(final NotificationSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws, with a message naming the field, if the id is missing or the view has
    // another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvTitle'", TextView.class);
    target.tvAtMe = Utils.findRequiredViewAsType(source, R.id.tv_at_me, "field 'tvAtMe'", TextView.class);
    // The same view object fills the field and receives the click listener, so the field and the
    // clicks always refer to one view.
    view = Utils.findRequiredView(source, R.id.iv_new_fans, "field 'ivNewFans' and method 'onViewClicked'");
    target.ivNewFans = Utils.castView(view, R.id.iv_new_fans, "field 'ivNewFans'", ImageView.class);
    view2131297016 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, and onViewClicked reads its id from it in the switch.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.iv_like, "field 'ivLike'", ImageView.class);
    view2131296982 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_at_me, "field 'ivAtMe' and method 'onViewClicked'");
    target.ivAtMe = Utils.castView(view, R.id.iv_at_me, "field 'ivAtMe'", ImageView.class);
    view2131296877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow_video, "field 'ivFollowVideo' and method 'onViewClicked'");
    target.ivFollowVideo = Utils.castView(view, R.id.iv_follow_video, "field 'ivFollowVideo'", ImageView.class);
    view2131296925 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity, so it is looked up only to attach its click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "method 'onViewClicked'");
    view2131297061 = view;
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
    NotificationSettingActivity target = this.target;
    // A second unbind is rejected here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvAtMe = null;
    target.ivNewFans = null;
    target.ivLike = null;
    target.ivComment = null;
    target.ivAtMe = null;
    target.ivFollowVideo = null;

    // Each listener is removed from the exact view it was set on, so those views stop calling into
    // the activity.
    view2131297016.setOnClickListener(null);
    view2131297016 = null;
    view2131296982.setOnClickListener(null);
    view2131296982 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;
    view2131296877.setOnClickListener(null);
    view2131296877 = null;
    view2131296925.setOnClickListener(null);
    view2131296925 = null;
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
