/*
 * Connects a HomeFragment to views in its layout and sends clicks on nine of them to the
 * fragment's onViewClicked. The constructor looks up each required view by id, casts it to its
 * widget type and stores it in the fragment's field. For each clickable view it also keeps the
 * view in a private field so that unbind can later remove its listener. unbind may run only once
 * after construction: it nulls the fragment's fields and the listeners so the views no longer
 * reach the fragment.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.booking.rtlviewpager.RtlViewPager;
import com.norsanex.mokavideo.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a null value marks the bindings as already cleared.
   */
  private HomeFragment target;

  /**
   * These hold only the views that got a click listener, so unbind can detach each listener; the
   * fragment's own fields are cleared separately.
   */
  private View tvHomeFollowView;
  private View tvHomeHotView;
  private View tvHomeOtoView;
  private View tvHomeFollow1View;
  private View tvHomeHot1View;
  private View tvHomeOto1View;
  private View tvHomeLiveView;
  private View tvHomeLiveBlackView;
  private View ivSignInView;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // 这里输出的 filed 就是自己定义的 View 的名字，方法同理
    target.vpHomeContent = Utils.findRequiredViewAsType(source, R.id.vp_home_content, "field 'vpHomeContent'", RtlViewPager.class);

    // Lookup and cast are split here because the same View is both stored in the fragment and
    // given a listener, and it is kept locally for unbind.
    view = Utils.findRequiredView(source, R.id.tv_home_follow, "field 'tvHomeFollow' and method 'onViewClicked'");

    target.tvHomeFollow = Utils.castView(view, R.id.tv_home_follow, "field 'tvHomeFollow'", TextView.class);

    tvHomeFollowView = view;

    // DebouncingOnClickListener ignores repeat clicks that come in quick succession. Each of the
    // nine listeners passes the clicked view as p0 to the same onViewClicked, so that method
    // receives every source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_hot, "field 'tvHomeHot' and method 'onViewClicked'");
    target.tvHomeHot = Utils.castView(view, R.id.tv_home_hot, "field 'tvHomeHot'", TextView.class);
    tvHomeHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are bound in one step and have no private field, since unbind only
    // needs to null the fragment's reference.
    target.rlTypeTitle = Utils.findRequiredViewAsType(source, R.id.rl_type_title, "field 'rlTypeTitle'", RelativeLayout.class);
    target.tvFollowVideoNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_video_num, "field 'tvFollowVideoNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_oto, "field 'tv_home_oto' and method 'onViewClicked'");
    target.tv_home_oto = Utils.castView(view, R.id.tv_home_oto, "field 'tv_home_oto'", TextView.class);
    tvHomeOtoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rl_type_title1 = Utils.findRequiredViewAsType(source, R.id.rl_type_title1, "field 'rl_type_title1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_home_follow1, "field 'tv_home_follow1' and method 'onViewClicked'");
    target.tv_home_follow1 = Utils.castView(view, R.id.tv_home_follow1, "field 'tv_home_follow1'", TextView.class);
    tvHomeFollow1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_follow_video_num1 = Utils.findRequiredViewAsType(source, R.id.tv_follow_video_num1, "field 'tv_follow_video_num1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_home_hot1, "field 'tv_home_hot1' and method 'onViewClicked'");
    target.tv_home_hot1 = Utils.castView(view, R.id.tv_home_hot1, "field 'tv_home_hot1'", TextView.class);
    tvHomeHot1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_oto1, "field 'tv_home_oto1' and method 'onViewClicked'");
    target.tv_home_oto1 = Utils.castView(view, R.id.tv_home_oto1, "field 'tv_home_oto1'", TextView.class);
    tvHomeOto1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_live, "field 'tv_home_live' and method 'onViewClicked'");
    target.tv_home_live = Utils.castView(view, R.id.tv_home_live, "field 'tv_home_live'", TextView.class);
    tvHomeLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id tv_home_live2 is bound to the field tv_home_live_black; only the error text
    // names the field.
    view = Utils.findRequiredView(source, R.id.tv_home_live2, "field 'tv_home_live_black' and method 'onViewClicked'");
    target.tv_home_live_black = Utils.castView(view, R.id.tv_home_live2, "field 'tv_home_live_black'", TextView.class);
    tvHomeLiveBlackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the only clickable view cast to ImageView rather than TextView.
    view = Utils.findRequiredView(source, R.id.iv_sign_in, "field 'iv_sign_in' and method 'onViewClicked'");
    target.iv_sign_in = Utils.castView(view, R.id.iv_sign_in, "field 'iv_sign_in'", ImageView.class);
    ivSignInView = view;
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
    HomeFragment target = this.target;
    // Calling unbind a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a later call fails the check above even though the local copy
    // is still used below.
    this.target = null;

    target.vpHomeContent = null;
    target.tvHomeFollow = null;
    target.tvHomeHot = null;
    target.rlTypeTitle = null;
    target.tvFollowVideoNum = null;
    target.tv_home_oto = null;
    target.rl_type_title1 = null;
    target.tv_home_follow1 = null;
    target.tv_follow_video_num1 = null;
    target.tv_home_hot1 = null;
    target.tv_home_oto1 = null;
    target.tv_home_live = null;
    target.tv_home_live_black = null;
    target.iv_sign_in = null;

    // Each anonymous listener captures target, so removing it keeps the views from holding the
    // fragment after unbind.
    tvHomeFollowView.setOnClickListener(null);
    tvHomeFollowView = null;
    tvHomeHotView.setOnClickListener(null);
    tvHomeHotView = null;
    tvHomeOtoView.setOnClickListener(null);
    tvHomeOtoView = null;
    tvHomeFollow1View.setOnClickListener(null);
    tvHomeFollow1View = null;
    tvHomeHot1View.setOnClickListener(null);
    tvHomeHot1View = null;
    tvHomeOto1View.setOnClickListener(null);
    tvHomeOto1View = null;
    tvHomeLiveView.setOnClickListener(null);
    tvHomeLiveView = null;
    tvHomeLiveBlackView.setOnClickListener(null);
    tvHomeLiveBlackView = null;
    ivSignInView.setOnClickListener(null);
    ivSignInView = null;
  }
}
