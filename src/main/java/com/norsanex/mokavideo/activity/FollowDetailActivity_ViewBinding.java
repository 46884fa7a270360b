/*
 * Attaches a FollowDetailActivity to its layout. The constructor resolves every required view by
 * id from one root view, writes each into the matching activity field, and installs debounced
 * click listeners that forward to the activity's onClickView or onViewClicked. Six views get
 * listeners, and two of them (ll_follow and ll_fans) are never stored on the activity; they are
 * held only in this binding so unbind can detach them. unbind clears the activity's fields and
 * then the listeners, and it may be called only once. Every id must exist in the layout, so the
 * binding has to be created after the content view is set.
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

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.youth.banner.Banner;

public class FollowDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private FollowDetailActivity target;

  /**
   * The six views that carry listeners, kept solely for unbind. Each is set once in the
   * constructor and nulled once in unbind.
   */
  private View view2131297061;
  private View view2131297988;
  private View view2131297818;
  private View view2131297813;
  private View view2131297144;
  private View view2131297139;

  @UiThread
  public FollowDetailActivity_ViewBinding(FollowDetailActivity target) {
    // Delegates with the decor view as the search root, which contains the content only after
    // setContentView. Before that point, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowDetailActivity_ViewBinding(final FollowDetailActivity target, View source) {
    // The click listeners below capture the constructor parameter, not this field. Clearing this
    // field in unbind therefore does not stop them; only removing the listeners does.
    this.target = target;

    View view;
    // The description names every binding attached to this id. It is used only in the exception
    // message when the view is missing or has the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack', method 'onClickView', and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131297061 = view;
    // A single listener serves both bindings, so a tap on the back icon runs onClickView first and
    // then onViewClicked with the same view. Both handlers must accept this id, and any effect of
    // the first happens before the second runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
        target.onViewClicked(p0);
      }
    });
    // The views from here on have no listener, so they are only looked up and cast. castView
    // reports a wrong widget type as an exception that names the field.
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarNext = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_next, "field 'ivToolbarNext'", ImageView.class);
    target.rvFollowList = Utils.findRequiredViewAsType(source, R.id.rv_follow_list, "field 'rvFollowList'", XRecyclerView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.tv_statle = Utils.findRequiredViewAsType(source, R.id.tv_statle, "field 'tv_statle'", TextView.class);
    target.tv_follow_detail_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_follow_count, "field 'tv_follow_detail_follow_count'", TextView.class);
    target.tv_follow_detail_like_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_like_count, "field 'tv_follow_detail_like_count'", TextView.class);
    target.tv_follow_detail_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_zan_count, "field 'tv_follow_detail_zan_count'", TextView.class);
    // Here and in the next two lines the field name differs from the id (iv_anchers_zan is bound
    // to iv_zan), so searching the layout for the field name will not find it.
    target.iv_anchers_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_anchers_zan'", ImageView.class);
    target.iv_anchers_fans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'iv_anchers_fans'", ImageView.class);
    target.iv_anchers_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_anchers_follow'", ImageView.class);
    target.viewpager_other = Utils.findRequiredViewAsType(source, R.id.viewpager_other, "field 'viewpager_other'", ViewPager.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    // Bound as a plain View with no cast, so the layout may use any view type for this id. The
    // same holds for the other two line views and for llLivingBottomMenu.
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
    // Display-only in this binding: no listener is attached to iv_FollowDetailFollow or
    // tv_FollowDetailFollow.
    target.iv_FollowDetailFollow = Utils.findRequiredViewAsType(source, R.id.iv_FollowDetailFollow, "field 'iv_FollowDetailFollow'", ImageView.class);
    target.tv_FollowDetailFollow = Utils.findRequiredViewAsType(source, R.id.tv_FollowDetailFollow, "field 'tv_FollowDetailFollow'", TextView.class);
    target.ll_dibu = Utils.findRequiredViewAsType(source, R.id.ll_dibu, "field 'll_dibu'", LinearLayout.class);
    target.main_content = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'main_content'", CoordinatorLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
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
    // tvLiveState, tvFollow and tvChat all route to onViewClicked. That handler also receives
    // back-icon taps, so it must tell callers apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_live_state, "field 'tvLiveState' and method 'onViewClicked'");
    target.tvLiveState = Utils.castView(view, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
    view2131297988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAnchorLevel = Utils.findRequiredViewAsType(source, R.id.tvAnchorLevel, "field 'tvAnchorLevel'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tvUserLevel, "field 'tvUserLevel'", TextView.class);
    // A plain View like the line views above, so no type check applies.
    target.llLivingBottomMenu = Utils.findRequiredView(source, R.id.ll_living_bottom_menu, "field 'llLivingBottomMenu'");
    view = Utils.findRequiredView(source, R.id.tvFollow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tvFollow, "field 'tvFollow'", TextView.class);
    view2131297818 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvChat (id tvChat) is a separate view from tv_chat (id tv_chat), which was bound earlier;
    // both fields exist on the activity.
    view = Utils.findRequiredView(source, R.id.tvChat, "field 'tvChat' and method 'onViewClicked'");
    target.tvChat = Utils.castView(view, R.id.tvChat, "field 'tvChat'", TextView.class);
    view2131297813 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // No activity field is written for ll_follow or ll_fans. The only reference to each lives in
    // this binding, so its listener can be removed in unbind.
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClickView'");
    view2131297144 = view;
    // As a result, onClickView receives taps from the back icon, ll_follow and ll_fans.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClickView'");
    view2131297139 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDetailActivity target = this.target;
    // Guards against a double unbind. Without this check, the calls on the nulled view fields
    // below would throw NullPointerException instead of this clearer error.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later unbind call hits the check above.
    this.target = null;

    // Every activity field written in the constructor is nulled here in the same order, so the
    // activity no longer holds view references. ll_follow and ll_fans have no activity field and
    // so are absent from this list.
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

    // Listeners are removed after the fields. Each anonymous listener holds the activity, so
    // detaching it breaks the view-to-activity reference. The view fields are used without null
    // checks, which works because the constructor either assigned all six or threw.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131297988.setOnClickListener(null);
    view2131297988 = null;
    view2131297818.setOnClickListener(null);
    view2131297818 = null;
    view2131297813.setOnClickListener(null);
    view2131297813 = null;
    view2131297144.setOnClickListener(null);
    view2131297144 = null;
    view2131297139.setOnClickListener(null);
    view2131297139 = null;
  }
}
