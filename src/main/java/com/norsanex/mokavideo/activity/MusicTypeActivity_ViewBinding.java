/*
 * Binds MusicTypeActivity's four annotated views from a root view and routes taps on the back icon
 * to onViewClicked. The constructor looks up each view by id and stores it in the activity's
 * fields. unbind later clears those fields and the click listener, and it can run only once per
 * binding.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class MusicTypeActivity_ViewBinding implements Unbinder {
  private MusicTypeActivity target;

  private View view2131297061;

  @UiThread
  public MusicTypeActivity_ViewBinding(MusicTypeActivity target) {
    // When only the activity is given, the window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicTypeActivity_ViewBinding(final MusicTypeActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type, and the message
    // names the field.
    target.tlMusicType = Utils.findRequiredViewAsType(source, R.id.tl_music_type, "field 'tlMusicType'", TabLayout.class);
    target.vpMusicType = Utils.findRequiredViewAsType(source, R.id.vp_music_type, "field 'vpMusicType'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    // The view is kept so that unbind can remove the listener from the same view.
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicTypeActivity target = this.target;
    // A second call is rejected here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tlMusicType = null;
    target.vpMusicType = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;

    view2131297061.setOnClickListener(null);
    view2131297061 = null;
  }
}
