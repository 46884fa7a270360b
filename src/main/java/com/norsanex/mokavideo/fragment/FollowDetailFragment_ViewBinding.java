/*
 * Binds the fragment's views for ButterKnife: the constructor looks up each required view by
 * resource id inside the inflated `source` hierarchy, casts it to the declared type and stores it
 * in the matching field on the fragment. Five views also get a debounced click listener, and every
 * listener forwards the click to the fragment's `onViewClicked`. Those five views are also held in
 * this class so `unbind` can later detach their listeners. Create the binding only after `source`
 * has been inflated, and call `unbind` once when the views are no longer needed, because a second
 * call throws.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.youth.banner.Banner;

public class FollowDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in, or null after `unbind`; `unbind` checks for null to
   * detect a repeated call.
   */
  private FollowDetailFragment target;

  /**
   * Holds the `iv_toolbar_back` view, which gets a click listener, so `unbind` can remove that
   * listener.
   */
  private View view2131297061;

  /**
   * Holds the `iv_back` view so its click listener can be removed in `unbind`.
   */
  private View view2131296878;

  /**
   * Holds the `tv_live_state` view so its click listener can be removed in `unbind`.
   */
  private View view2131297988;

  /**
   * Holds the `tvFollow` view so its click listener can be removed in `unbind`.
   */
  private View view2131297818;

  /**
   * Holds the `tvChat` view so its click listener can be removed in `unbind`.
   */
  private View view2131297813;

  /**
   * Precondition: `source` must contain every id looked up below. ButterKnife's `Utils` throws
   * `IllegalStateException` when a required view is missing or has the wrong type, so binding
   * fails at the first missing or wrong-typed view and leaves later fields unset.
   */
  @UiThread
  public FollowDetailFragment_ViewBinding(final FollowDetailFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // The description string only appears in the exception message, so it should name the field
    // and method it binds.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131297061 = view;
    // `DebouncingOnClickListener` ignores further clicks until the main thread has handled the
    // pending one, so a rapid double tap calls `onViewClicked` only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five clickable views route to this one method, so the fragment must tell them apart
        // by `v.getId()`.
        target.onViewClicked(v);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarNext = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_next, "field 'ivToolbarNext'", ImageView.class);
    target.rvFollowList = Utils.findRequiredViewAsType(source, R.id.rv_follow_list, "field 'rvFollowList'", XRecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_statle = Utils.findRequiredViewAsType(source, R.id.tv_statle, "field 'tv_statle'", TextView.class);
    target.tv_follow_detail_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_follow_count, "field 'tv_follow_detail_follow_count'", NumberTextView.class);
    target.tv_follow_detail_like_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_like_count, "field 'tv_follow_detail_like_count'", NumberTextView.class);
    target.tv_follow_detail_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_zan_count, "field 'tv_follow_detail_zan_count'", NumberTextView.class);
    // Layout ids and field names do not match here, for example `iv_zan` fills `iv_anchers_zan`.
    // Renaming either one means updating this line and the matching line in `unbind`.
    target.iv_anchers_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_anchers_zan'", ImageView.class);
    target.iv_anchers_fans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'iv_anchers_fans'", ImageView.class);
    target.iv_anchers_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_anchers_follow'", ImageView.class);
    target.viewpager_other = Utils.findRequiredViewAsType(source, R.id.viewpager_other, "field 'viewpager_other'", ViewPager.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    // The plain `findRequiredView` is used without a cast, so the target field is typed as `View`.
    target.view_data_line = Utils.findRequiredView(source, R.id.view_data_line, "field 'view_data_line'");
    target.tv_works = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tv_works'", TextView.class);
    target.view_works_line = Utils.findRequiredView(source, R.id.view_works_line, "field 'view_works_line'");
    target.tv_likes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tv_likes'", TextView.class);
    target.view_likes_line = Utils.findRequiredView(source, R.id.view_likes_line, "field 'view_likes_line'");
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_works = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'll_works'", LinearLayout.class);
    target.ll_likes = Utils.findRequiredViewAsType(source, R.id.ll_likes, "field 'll_likes'", LinearLayout.class);
    target.iv_anchers_more = Utils.findRequiredViewAsType(source, R.id.iv_anchers_more, "field 'iv_anchers_more'", ImageView.class);
    target.ll_msg = Utils.findRequiredViewAsType(source, R.id.ll_msg, "field 'll_msg'", LinearLayout.class);
    target.ll_guanzhu = Utils.findRequiredViewAsType(source, R.id.ll_guanzhu, "field 'll_guanzhu'", LinearLayout.class);
    target.ll_chat = Utils.findRequiredViewAsType(source, R.id.ll_chat, "field 'll_chat'", LinearLayout.class);
    target.tv_chat = Utils.findRequiredViewAsType(source, R.id.tv_chat, "field 'tv_chat'", TextView.class);
    target.iv_FollowDetailFollow = Utils.findRequiredViewAsType(source, R.id.iv_FollowDetailFollow, "field 'iv_FollowDetailFollow'", ImageView.class);
    target.tv_FollowDetailFollow = Utils.findRequiredViewAsType(source, R.id.tv_FollowDetailFollow, "field 'tv_FollowDetailFollow'", TextView.class);
    target.ll_dibu = Utils.findRequiredViewAsType(source, R.id.ll_dibu, "field 'll_dibu'", LinearLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", CoordinatorLayout.class);
    target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    target.ll_zan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    // Second clickable view: it gets a field, is kept for `unbind` and forwards clicks to the same
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    view2131296878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.llSexyear = Utils.findRequiredViewAsType(source, R.id.ll_sex_year, "field 'llSexyear'", LinearLayout.class);
    target.sexUser = Utils.findRequiredViewAsType(source, R.id.sex_user, "field 'sexUser'", ImageView.class);
    target.tv_Year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_Year'", TextView.class);
    target.tv_Xingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tv_Xingzuo'", TextView.class);
    target.tv_Location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_Location'", TextView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_works_num = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'tv_works_num'", TextView.class);
    target.tv_likes_num = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'tv_likes_num'", TextView.class);
    target.tv_title_user_name = Utils.findRequiredViewAsType(source, R.id.tv_title_user_name, "field 'tv_title_user_name'", TextView.class);
    // Third clickable view, a `TextView` rather than an image. Its clicks also go to
    // `onViewClicked`.
    view = Utils.findRequiredView(source, R.id.tv_live_state, "field 'tvLiveState' and method 'onViewClicked'");
    target.tvLiveState = Utils.castView(view, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAnchorLevel = Utils.findRequiredViewAsType(source, R.id.tvAnchorLevel, "field 'tvAnchorLevel'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tvUserLevel, "field 'tvUserLevel'", TextView.class);
    // Bound as a plain `View`, with no type check, like the three line views above.
    target.llLivingBottomMenu = Utils.findRequiredView(source, R.id.ll_living_bottom_menu, "field 'llLivingBottomMenu'");
    // Fourth clickable view. A layout missing `tvFollow` makes binding throw here, after all the
    // fields before it are already set.
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    view2131297818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Fifth clickable view, and the last one whose listener `unbind` must clear.
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", TextView.class);
    view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDetailFragment target = this.target;
    // A second call finds `target` already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the work below marks the binding as finished, so any later call
    // reaches the guard above.
    this.target = null;

    // Nulling each field releases the fragment's references to the view hierarchy, so the views
    // can be garbage-collected once the fragment's view is gone. After this, any fragment code
    // that reads these fields gets null.
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.ivToolbarNext = null;
    target.rvFollowList = null;
    target.rl = null;
    target.tv_nickname = null;
    target.tv_number = null;
    target.tv_statle = null;
    target.tv_follow_detail_follow_count = null;
    target.tv_follow_detail_like_count = null;
    target.tv_follow_detail_zan_count = null;
    target.iv_anchers_zan = null;
    target.iv_anchers_fans = null;
    target.iv_anchers_follow = null;
    target.viewpager_other = null;
    target.tv_data = null;
    target.view_data_line = null;
    target.tv_works = null;
    target.view_works_line = null;
    target.tv_likes = null;
    target.view_likes_line = null;
    target.ll_data = null;
    target.ll_works = null;
    target.ll_likes = null;
    target.iv_anchers_more = null;
    target.ll_msg = null;
    target.ll_guanzhu = null;
    target.ll_chat = null;
    target.tv_chat = null;
    target.iv_FollowDetailFollow = null;
    target.tv_FollowDetailFollow = null;
    target.ll_dibu = null;
    target.main_content = null;
    target.ll_fans = null;
    target.ll_follow = null;
    target.ll_zan = null;
    target.iv_back = null;
    target.banner = null;
    target.ivUserSex = null;
    target.llSexyear = null;
    target.sexUser = null;
    target.tv_Year = null;
    target.tv_Xingzuo = null;
    target.tv_Location = null;
    target.appbar = null;
    target.ll_location = null;
    target.tv_works_num = null;
    target.tv_likes_num = null;
    target.tv_title_user_name = null;
    target.tvLiveState = null;
    target.tvAnchorLevel = null;
    target.tvUserLevel = null;
    target.llLivingBottomMenu = null;
    target.tvFollow = null;
    target.tvChat = null;
    target.toolbar = null;

    // Each anonymous listener captured the fragment through the `final` constructor parameter.
    // Removing the listeners breaks that reference from the views back to the fragment, and
    // nulling the held views drops this binding's own references.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131296878.setOnClickListener(null);
    view2131296878 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131297818.setOnClickListener(null);
    view2131297818 = null;
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
  }
}
