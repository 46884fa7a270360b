/*
 * Wires SettingActivity to its layout. The constructor finds each view the activity declares under
 * a root view and stores it in the matching field. For the ten tappable views it also keeps the
 * view here and sets a debouncing listener that calls target.onViewClicked. unbind nulls every
 * field on the activity, detaches all ten listeners and clears its own references; a second call
 * throws because target is cleared first.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class SettingActivity_ViewBinding implements Unbinder {
    private SettingActivity target;

    /**
     * References to the ten views that got a click listener, kept so unbind can remove each one;
     * unbind cannot use the activity fields for this, because it nulls them first.
     */
    private View view7f09011a;
    private View view7f09016e;
    private View view7f09016c;
    private View view7f090380;
    private View view7f090381;
    private View view7f09020b;
    private View view7f09020c;
    private View view7f0901fd;
    private View view7f09021c;
    private View view7f09020a;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Searches from the window's decor view, so the activity must have set its content view
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        this.target = target;

        View view;
        // A view that is both a field and a click target is found once. castView then checks its
        // class for the field, and the same view object gets the listener. A missing id or a wrong
        // class fails with the quoted description.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
        target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
        view7f09011a = view;
        // The debouncing listener drops rapid repeat taps; every listener forwards to the same
        // onViewClicked, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step and get no listener.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvSettingManageMore = Utils.findRequiredViewAsType(source, R.id.tv_setting_manage_more, "field 'tvSettingManageMore'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_setting_manage, "field 'llSettingManage' and method 'onViewClicked'");
        target.llSettingManage = Utils.castView(view, R.id.ll_setting_manage, "field 'llSettingManage'", LinearLayout.class);
        view7f09016e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSettingCache = Utils.findRequiredViewAsType(source, R.id.tv_setting_cache, "field 'tvSettingCache'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_setting_cache, "field 'llSettingCache' and method 'onViewClicked'");
        target.llSettingCache = Utils.castView(view, R.id.ll_setting_cache, "field 'llSettingCache'", RelativeLayout.class);
        view7f09016c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Which holder field keeps which view matters only to unbind, which detaches each holder
        // in turn; the download switch goes in view7f090381 and the logout row in view7f090380.
        view = Utils.findRequiredView(source, R.id.tv_setting_download_switch, "field 'tvSettingDownloadSwitch' and method 'onViewClicked'");
        target.tvSettingDownloadSwitch = Utils.castView(view, R.id.tv_setting_download_switch, "field 'tvSettingDownloadSwitch'", ImageView.class);
        view7f090381 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting_logout, "field 'tvSettingLogout' and method 'onViewClicked'");
        target.tvSettingLogout = Utils.castView(view, R.id.tv_setting_logout, "field 'tvSettingLogout'", TextView.class);
        view7f090380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSettingVersion = Utils.findRequiredViewAsType(source, R.id.tv_setting_version, "field 'tvSettingVersion'", TextView.class);
        target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_setting_privacy, "field 'rlSettingPrivacy' and method 'onViewClicked'");
        target.rlSettingPrivacy = Utils.castView(view, R.id.rl_setting_privacy, "field 'rlSettingPrivacy'", RelativeLayout.class);
        view7f09020c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_change_pass, "field 'rlChangePass' and method 'onViewClicked'");
        target.rlChangePass = Utils.castView(view, R.id.rl_change_pass, "field 'rlChangePass'", RelativeLayout.class);
        view7f0901fd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // view_one is kept as a plain View, so no cast or type check is made.
        target.view_one = Utils.findRequiredView(source, R.id.view_one, "field 'view_one'");
        view = Utils.findRequiredView(source, R.id.rl_setting_privacy_agreement, "field 'rlSettingPrivacyAgreement' and method 'onViewClicked'");
        target.rlSettingPrivacyAgreement = Utils.castView(view, R.id.rl_setting_privacy_agreement, "field 'rlSettingPrivacyAgreement'", RelativeLayout.class);
        view7f09020b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_noti, "field 'rl_setting_noti' and method 'onViewClicked'");
        target.rl_setting_noti = Utils.castView(view, R.id.rl_setting_noti, "field 'rl_setting_noti'", RelativeLayout.class);
        view7f09021c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_setting_uploaderror_data, "field 'rl_setting_uploaderror_data' and method 'onViewClicked'");
        target.rl_setting_uploaderror_data = Utils.castView(view, R.id.rl_setting_uploaderror_data, "field 'rl_setting_uploaderror_data'", RelativeLayout.class);
        view7f09020a = view;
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
        SettingActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, so a second call throws
        // instead of touching cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the activity's fields lets the views be released with the layout, and any later
        // access to them through these fields in the activity fails with a null pointer instead of
        // acting on detached views.
        target.ivToolbarBack = null;
        target.tvToolbarTitle = null;
        target.tvSettingManageMore = null;
        target.llSettingManage = null;
        target.tvSettingCache = null;
        target.llSettingCache = null;
        target.tvSettingDownloadSwitch = null;
        target.tvSettingLogout = null;
        target.tvSettingVersion = null;
        target.tvCacheSize = null;
        target.rlSettingPrivacy = null;
        target.rlChangePass = null;
        target.view_one = null;
        target.rlSettingPrivacyAgreement = null;
        target.rl_setting_noti = null;
        target.rl_setting_uploaderror_data = null;

        // Listeners are detached through this class's own references because the activity fields
        // were just cleared; removing them also drops each anonymous listener's hold on target.
        view7f09011a.setOnClickListener(null);
        view7f09011a = null;
        view7f09016e.setOnClickListener(null);
        view7f09016e = null;
        view7f09016c.setOnClickListener(null);
        view7f09016c = null;
        view7f090381.setOnClickListener(null);
        view7f090381 = null;
        view7f090380.setOnClickListener(null);
        view7f090380 = null;
        view7f09020c.setOnClickListener(null);
        view7f09020c = null;
        view7f0901fd.setOnClickListener(null);
        view7f0901fd = null;
        view7f09020b.setOnClickListener(null);
        view7f09020b = null;
        view7f09021c.setOnClickListener(null);
        view7f09021c = null;
        view7f09020a.setOnClickListener(null);
        view7f09020a = null;
    }
}
