/*
 * Connects a PrivacyActivity to the views in its layout and later undoes that connection. The
 * two-argument constructor finds each required view by id under the source view and casts it into
 * the matching field of the activity. It gives the toolbar back button and the follow, fans and
 * video image views a DebouncingOnClickListener that passes the clicked view to
 * target.onViewClicked. Each clickable view is also kept in a field here so that unbind can detach
 * its listener. unbind may run only once, and afterwards every bound field of the activity is
 * null.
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

public class PrivacyActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private PrivacyActivity target;

  private View view2131297061;

  private View view2131297029;

  private View view2131297028;

  private View view2131297030;

  @UiThread
  public PrivacyActivity_ViewBinding(PrivacyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyActivity_ViewBinding(final PrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131297061 = view;
    // All four listeners call the same onViewClicked, which has to tell the buttons apart by the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_privacy_follow, "field 'ivPrivacyFollow' and method 'onViewClicked'");
    target.ivPrivacyFollow = Utils.castView(view, R.id.iv_privacy_follow, "field 'ivPrivacyFollow'", ImageView.class);
    view2131297029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_privacy_fans, "field 'ivPrivacyFans' and method 'onViewClicked'");
    target.ivPrivacyFans = Utils.castView(view, R.id.iv_privacy_fans, "field 'ivPrivacyFans'", ImageView.class);
    view2131297028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_privacy_video, "field 'ivPrivacyVideo' and method 'onViewClicked'");
    target.ivPrivacyVideo = Utils.castView(view, R.id.iv_privacy_video, "field 'ivPrivacyVideo'", ImageView.class);
    view2131297030 = view;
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
    PrivacyActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivPrivacyFollow = null;
    target.ivPrivacyFans = null;
    target.ivPrivacyVideo = null;

    // Each kept view's listener is removed so it no longer references the activity, and then the
    // view reference itself is dropped.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297029.setOnClickListener(null);
    view2131297029 = null;
    view2131297028.setOnClickListener(null);
    view2131297028 = null;
    view2131297030.setOnClickListener(null);
    view2131297030 = null;
  }
}
