/*
 * Binds the views of the activity's inflated layout to its fields, and routes taps on three text
 * views to the activity's onClickView through debouncing listeners. The constructor looks up each
 * id under one root view and stores the result in the matching activity field. Butter Knife's
 * Utils throws if a required view is absent or has the wrong class. unbind later clears every
 * field and detaches the three listeners, and it can succeed only once per binding.
 */
package com.norsanex.mokavideo.activity;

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

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.youth.banner.Banner;

/**
 * Holds the bound activity until unbind runs; a null target marks the binding as already cleared.
 */
public class AnchorsMessageActivity_ViewBinding implements Unbinder {
  private AnchorsMessageActivity target;

  /**
   * The three click targets are also kept as plain View references, so unbind can still remove
   * their listeners after the typed activity fields are nulled.
   */
  private View tvLiveStateView;

  private View tvFollowView;

  private View tvChatView;

  @UiThread
  public AnchorsMessageActivity_ViewBinding(AnchorsMessageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // in the window; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorsMessageActivity_ViewBinding(final AnchorsMessageActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description appears only in the exception message, naming the field whose view
    // could not be found or cast.
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_statle = Utils.findRequiredViewAsType(source, R.id.tv_statle, "field 'tv_statle'", TextView.class);
    target.tv_follow_detail_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_follow_count, "field 'tv_follow_detail_follow_count'", NumberTextView.class);
    target.tv_follow_detail_like_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_like_count, "field 'tv_follow_detail_like_count'", NumberTextView.class);
    target.tv_follow_detail_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_zan_count, "field 'tv_follow_detail_zan_count'", NumberTextView.class);
    // Several ids differ from their field names (iv_zan feeds iv_anchers_zan, iv_fans feeds
    // iv_anchers_fans, iv_user_sex feeds ivUserSex), so renaming either side means editing both
    // the layout and this lookup.
    target.iv_anchers_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_anchers_zan'", ImageView.class);
    target.iv_anchers_fans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'iv_anchers_fans'", ImageView.class);
    target.iv_anchers_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_anchers_follow'", ImageView.class);
    target.viewpager_other = Utils.findRequiredViewAsType(source, R.id.viewpager_other, "field 'viewpager_other'", ViewPager.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    // findRequiredView without a type is used where the activity field is a plain View, so no cast
    // check is done.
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
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    // ivUserSex and sexUser are separate ImageViews from different ids (iv_user_sex and sex_user);
    // do not merge them.
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.llSexyear = Utils.findRequiredViewAsType(source, R.id.ll_sex_year, "field 'llSexyear'", LinearLayout.class);
    target.sexUser = Utils.findRequiredViewAsType(source, R.id.sex_user, "field 'sexUser'", ImageView.class);
    target.tv_Year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_Year'", TextView.class);
    target.tv_Xingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tv_Xingzuo'", TextView.class);
    target.tv_Location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_Location'", TextView.class);
    target.iv_line_like = Utils.findRequiredViewAsType(source, R.id.iv_line_like, "field 'iv_line_like'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_works_num = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'tv_works_num'", TextView.class);
    target.tv_likes_num = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'tv_likes_num'", TextView.class);
    target.tv_title_user_name = Utils.findRequiredViewAsType(source, R.id.tv_title_user_name, "field 'tv_title_user_name'", TextView.class);
    // The description names both the field and onClickView, so a missing tv_live_state view
    // reports that both bindings failed.
    view = Utils.findRequiredView(source, R.id.tv_live_state, "field 'tvLiveState' and method 'onClickView'");
    // castView checks the view already found against TextView; this reuses the same view instead
    // of looking it up a second time.
    target.tvLiveState = Utils.castView(view, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    // Saved for unbind, which clears this listener after target.tvLiveState has been set to null.
    tvLiveStateView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been reset, so a quick double tap calls onClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All three listeners call the same method with the tapped view, so the handler must tell
        // tv_live_state, tvFollow and tvChat apart by the view it receives.
        target.onClickView(clickedView);
      }
    });
    target.tvAnchorLevel = Utils.findRequiredViewAsType(source, R.id.tvAnchorLevel, "field 'tvAnchorLevel'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tvUserLevel, "field 'tvUserLevel'", TextView.class);
    // llLivingBottomMenu is bound as a plain View, so code that needs layout-specific methods must
    // cast it.
    target.llLivingBottomMenu = Utils.findRequiredView(source, R.id.ll_living_bottom_menu, "field 'llLivingBottomMenu'");
    // Same pattern as tv_live_state: one lookup feeds both the typed field and the click listener.
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onClickView'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // tvChat (id tvChat) is a different view from tv_chat (id tv_chat) bound earlier; both fields
    // coexist on the activity.
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onClickView'");
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", TextView.class);
    tvChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    // The toolbar is bound last, but no binding here depends on another, so the order of lookups
    // does not matter.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  /**
   * Each call releases the activity's view references. A second call on the same binding throws
   * instead of repeating the work.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnchorsMessageActivity target = this.target;
    // Reading this.target into a local first lets the rest of the method work on the activity
    // after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so a repeated unbind fails at the check above rather than
    // nulling the fields again.
    this.target = null;

    // Every field set in the constructor is nulled here. A field added to the binding must also be
    // cleared in this list, or the activity keeps holding that view.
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
    target.iv_back = null;
    target.banner = null;
    target.ivUserSex = null;
    target.llSexyear = null;
    target.sexUser = null;
    target.tv_Year = null;
    target.tv_Xingzuo = null;
    target.tv_Location = null;
    target.iv_line_like = null;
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

    // Each anonymous listener captured the final target parameter, so removing the listeners drops
    // the views' path back to the activity. The stored View references are then released too.
    tvLiveStateView.setOnClickListener(null);
    tvLiveStateView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    tvChatView.setOnClickListener(null);
    tvChatView = null;
  }
}
