package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  private View viewRlMyGuide;

  private View viewRlCharge;

  private View viewRvWork;

  private View viewRlMywork;

  private View viewRlGameCenter;

  private View viewRlApplyAnchor;

  private View viewRlOff;

  private View viewRlFeedback;

  private View viewRlMyPrice;

  private View viewRlGeneralize;

  private View viewRlUserInfo;

  private View viewRlMyGain;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    target.ivMyGuide = Utils.findRequiredViewAsType(source, R.id.iv_my_guide, "field 'ivMyGuide'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_guide, "field 'rlMyGuide' and method 'onClick'");
    target.rlMyGuide = Utils.castView(view, R.id.rl_my_guide, "field 'rlMyGuide'", RelativeLayout.class);
    viewRlMyGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvMyGuide = Utils.findRequiredViewAsType(source, R.id.tv_my_guide, "field 'tvMyGuide'", TextView.class);
    target.tvMyGuideStart = Utils.findRequiredViewAsType(source, R.id.tv_my_guide_start, "field 'tvMyGuideStart'", TextView.class);
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.ivToolbarNext = Utils.findRequiredViewAsType(source, R.id.iv_toolbar_next, "field 'ivToolbarNext'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.ivMyHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_my_headimg, "field 'ivMyHeadimg'", ImageView.class);
    target.tvIdName = Utils.findRequiredViewAsType(source, R.id.tv_id_name, "field 'tvIdName'", TextView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_charge, "field 'rlCharge' and method 'onClick'");
    target.rlCharge = Utils.castView(view, R.id.rl_charge, "field 'rlCharge'", RelativeLayout.class);
    viewRlCharge = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_work, "field 'rvWork' and method 'onClick'");
    target.rvWork = Utils.castView(view, R.id.rv_work, "field 'rvWork'", RecyclerView.class);
    viewRvWork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mywork, "field 'rlMywork' and method 'onClick'");
    target.rlMywork = Utils.castView(view, R.id.rl_mywork, "field 'rlMywork'", RelativeLayout.class);
    viewRlMywork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    target.llSelfDetail = Utils.findRequiredViewAsType(source, R.id.ll_self_detail, "field 'llSelfDetail'", LinearLayout.class);
    target.iv_user_sex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'iv_user_sex'", ImageView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvXingzuo = Utils.findRequiredViewAsType(source, R.id.tv_xingzuo, "field 'tvXingzuo'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.sex_user = Utils.findRequiredViewAsType(source, R.id.sex_user, "field 'sex_user'", ImageView.class);
    target.llID = Utils.findRequiredViewAsType(source, R.id.ll_ID, "field 'llID'", LinearLayout.class);
    target.ll_sex_year = Utils.findRequiredViewAsType(source, R.id.ll_sex_year, "field 'll_sex_year'", LinearLayout.class);
    target.iv_setting_download_switch = Utils.findRequiredViewAsType(source, R.id.iv_setting_download_switch, "field 'iv_setting_download_switch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_game_center, "field 'rl_game_center' and method 'onClick'");
    target.rl_game_center = Utils.castView(view, R.id.rl_game_center, "field 'rl_game_center'", View.class);
    viewRlGameCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_anchor, "field 'rl_apply_anchor' and method 'onClick'");
    target.rl_apply_anchor = Utils.castView(view, R.id.rl_apply_anchor, "field 'rl_apply_anchor'", View.class);
    viewRlApplyAnchor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_off, "field 'rl_off' and method 'onClick'");
    target.rl_off = Utils.castView(view, R.id.rl_off, "field 'rl_off'", RelativeLayout.class);
    viewRlOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_ancher_state = Utils.findRequiredViewAsType(source, R.id.tv_ancher_state, "field 'tv_ancher_state'", TextView.class);
    target.iv_my_line = Utils.findRequiredViewAsType(source, R.id.iv_my_line, "field 'iv_my_line'", ImageView.class);
    target.view_one = Utils.findRequiredViewAsType(source, R.id.view_one, "field 'view_one'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback' and method 'onClick'");
    target.rl_feedback = Utils.castView(view, R.id.rl_feedback, "field 'rl_feedback'", RelativeLayout.class);
    viewRlFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_price, "field 'rl_my_price' and method 'onClick'");
    target.rl_my_price = Utils.castView(view, R.id.rl_my_price, "field 'rl_my_price'", RelativeLayout.class);
    viewRlMyPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.tv_first_money = Utils.findRequiredViewAsType(source, R.id.tv_first_money, "field 'tv_first_money'", TextView.class);
    target.iv_first_money = Utils.findRequiredViewAsType(source, R.id.iv_first_money, "field 'iv_first_money'", ImageView.class);
    target.iv_generalize = Utils.findRequiredViewAsType(source, R.id.iv_generalize, "field 'iv_generalize'", View.class);
    view = Utils.findRequiredView(source, R.id.rl_generalize, "field 'rl_generalize' and method 'onClick'");
    target.rl_generalize = Utils.castView(view, R.id.rl_generalize, "field 'rl_generalize'", View.class);
    viewRlGeneralize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user_info, "method 'onClick'");
    viewRlUserInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_gain, "method 'onClick'");
    viewRlMyGain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMyGuide = null;
    target.rlMyGuide = null;
    target.tvMyGuide = null;
    target.tvMyGuideStart = null;
    target.tvToolbarTitle = null;
    target.ivToolbarNext = null;
    target.toolbar = null;
    target.ivMyHeadimg = null;
    target.tvIdName = null;
    target.ivVideo = null;
    target.tvMoney = null;
    target.rlCharge = null;
    target.rvWork = null;
    target.rlMywork = null;
    target.ivEdit = null;
    target.llSelfDetail = null;
    target.iv_user_sex = null;
    target.tvYear = null;
    target.tvXingzuo = null;
    target.tvLocation = null;
    target.sex_user = null;
    target.llID = null;
    target.ll_sex_year = null;
    target.iv_setting_download_switch = null;
    target.rl_game_center = null;
    target.rl_apply_anchor = null;
    target.rl_off = null;
    target.tv_ancher_state = null;
    target.iv_my_line = null;
    target.view_one = null;
    target.rl_feedback = null;
    target.rl_my_price = null;
    target.text_price = null;
    target.tv_withdraw = null;
    target.tv_first_money = null;
    target.iv_first_money = null;
    target.iv_generalize = null;
    target.rl_generalize = null;

    viewRlMyGuide.setOnClickListener(null);
    viewRlMyGuide = null;
    viewRlCharge.setOnClickListener(null);
    viewRlCharge = null;
    viewRvWork.setOnClickListener(null);
    viewRvWork = null;
    viewRlMywork.setOnClickListener(null);
    viewRlMywork = null;
    viewRlGameCenter.setOnClickListener(null);
    viewRlGameCenter = null;
    viewRlApplyAnchor.setOnClickListener(null);
    viewRlApplyAnchor = null;
    viewRlOff.setOnClickListener(null);
    viewRlOff = null;
    viewRlFeedback.setOnClickListener(null);
    viewRlFeedback = null;
    viewRlMyPrice.setOnClickListener(null);
    viewRlMyPrice = null;
    viewRlGeneralize.setOnClickListener(null);
    viewRlGeneralize = null;
    viewRlUserInfo.setOnClickListener(null);
    viewRlUserInfo = null;
    viewRlMyGain.setOnClickListener(null);
    viewRlMyGain = null;
  }
}
