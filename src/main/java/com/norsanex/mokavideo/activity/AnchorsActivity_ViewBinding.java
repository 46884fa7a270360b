package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.widget.NumberTextView;
import com.youth.banner.Banner;
import com.norsanex.mokavideo.R;

/**
 * Butter Knife binding for AnchorsActivity. The constructor fills every bound view field, and
 * unbind() clears them. Each id must exist in the inflated layout with a compatible view type, or
 * binding throws as soon as the activity binds.
 */
public class AnchorsActivity_ViewBinding implements Unbinder {
  private AnchorsActivity target;

  @UiThread
  public AnchorsActivity_ViewBinding(AnchorsActivity target) {
    // Looks views up under the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorsActivity_ViewBinding(AnchorsActivity target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.viewpager_other = Utils.findRequiredViewAsType(source, R.id.viewpager_other, "field 'viewpager_other'", ViewPager.class);
    target.ll_data = Utils.findRequiredViewAsType(source, R.id.ll_data, "field 'll_data'", LinearLayout.class);
    target.ll_works = Utils.findRequiredViewAsType(source, R.id.ll_works, "field 'll_works'", LinearLayout.class);
    target.ll_likes = Utils.findRequiredViewAsType(source, R.id.ll_likes, "field 'll_likes'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
    target.iv_follow = Utils.findRequiredViewAsType(source, R.id.iv_follow, "field 'iv_follow'", ImageView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.iv_fans = Utils.findRequiredViewAsType(source, R.id.iv_fans, "field 'iv_fans'", ImageView.class);
    // Field names and ids do not always match (llSexyear and ll_sex_year here, and the capitalised
    // tv_ fields below). The quoted string is only the field name used in the error message.
    target.llSexyear = Utils.findRequiredViewAsType(source, R.id.ll_sex_year, "field 'llSexyear'", LinearLayout.class);
    target.tv_data = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tv_data'", TextView.class);
    target.tv_works = Utils.findRequiredViewAsType(source, R.id.tv_works, "field 'tv_works'", TextView.class);
    target.tv_likes = Utils.findRequiredViewAsType(source, R.id.tv_likes, "field 'tv_likes'", TextView.class);
    target.tv_Location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_Location'", TextView.class);
    target.tv_Xingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tv_Xingzuo'", TextView.class);
    target.tv_Year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_Year'", TextView.class);
    target.view_data_line = Utils.findRequiredViewAsType(source, R.id.view_data_line, "field 'view_data_line'", View.class);
    target.view_works_line = Utils.findRequiredViewAsType(source, R.id.view_works_line, "field 'view_works_line'", View.class);
    target.view_likes_line = Utils.findRequiredViewAsType(source, R.id.view_likes_line, "field 'view_likes_line'", View.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.tv_statle = Utils.findRequiredViewAsType(source, R.id.tv_statle, "field 'tv_statle'", TextView.class);
    target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    target.sexUser = Utils.findRequiredViewAsType(source, R.id.sex_user, "field 'sexUser'", ImageView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.ivUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'ivUserSex'", ImageView.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    target.tv_works_num = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'tv_works_num'", TextView.class);
    target.tv_likes_num = Utils.findRequiredViewAsType(source, R.id.tv_likes_num, "field 'tv_likes_num'", TextView.class);
    target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
    target.ll_follow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'll_follow'", LinearLayout.class);
    // These three counters are bound as NumberTextView, so the layout must declare that widget for
    // these ids rather than a plain TextView.
    target.tv_follow_detail_follow_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_follow_count, "field 'tv_follow_detail_follow_count'", NumberTextView.class);
    target.tv_follow_detail_like_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_like_count, "field 'tv_follow_detail_like_count'", NumberTextView.class);
    target.tv_follow_detail_zan_count = Utils.findRequiredViewAsType(source, R.id.tv_follow_detail_zan_count, "field 'tv_follow_detail_zan_count'", NumberTextView.class);
    target.ll_zan = Utils.findRequiredViewAsType(source, R.id.ll_zan, "field 'll_zan'", LinearLayout.class);
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnchorsActivity target = this.target;
    // A second unbind() throws. target is dropped before the fields are nulled, so this binding
    // stops holding the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on every bound view field is null, so activity code that reaches a view after
    // unbind() gets a NullPointerException.
    target.banner = null;
    target.viewpager_other = null;
    target.ll_data = null;
    target.ll_works = null;
    target.ll_likes = null;
    target.iv_back = null;
    target.iv_share = null;
    target.iv_follow = null;
    target.iv_zan = null;
    target.iv_fans = null;
    target.llSexyear = null;
    target.tv_data = null;
    target.tv_works = null;
    target.tv_likes = null;
    target.tv_Location = null;
    target.tv_Xingzuo = null;
    target.tv_Year = null;
    target.view_data_line = null;
    target.view_works_line = null;
    target.view_likes_line = null;
    target.tv_nickname = null;
    target.tv_statle = null;
    target.tv_number = null;
    target.sexUser = null;
    target.iv_edit = null;
    target.ivUserSex = null;
    target.appbar = null;
    target.tv_works_num = null;
    target.tv_likes_num = null;
    target.ll_fans = null;
    target.ll_follow = null;
    target.tv_follow_detail_follow_count = null;
    target.tv_follow_detail_like_count = null;
    target.tv_follow_detail_zan_count = null;
    target.ll_zan = null;
    target.ll_location = null;
  }
}
