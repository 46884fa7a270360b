/*
 * Wires ModifyUserDataActivity's annotated fields to views in its layout and connects click
 * listeners, then clears both on unbind. The one-argument constructor uses the window's decor view
 * as the search root; the two-argument one looks up each required id, casts it into the target's
 * field, and for six clickable views stores the view here and attaches a debouncing listener that
 * forwards to target.onViewClicked. unbind nulls the target's view fields and detaches those six
 * listeners, and works only once per instance.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.CircleImageView;

/**
 * ModifyUserDataActivity 视图绑定类
 **/

public class ModifyUserDataActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null marks this binding as already cleared.
     */
    private ModifyUserDataActivity target;

    /**
     * These six fields keep each clickable view so unbind can remove its listener later.
     */
    private View view2131297061;
    private View view2131298102;
    private View view2131297003;
    private View view2131298003;
    private View view2131298002;
    private View view2131297004;

    @UiThread
    public ModifyUserDataActivity_ViewBinding(ModifyUserDataActivity target) {
        // Using the decor view as root lets the lookups find ids anywhere in the activity's
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyUserDataActivity_ViewBinding(final ModifyUserDataActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the description string goes into that
        // error so the failing field and method are named.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
        target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
        view2131297061 = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap reaches
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Lookup only, with no listener, because this view is not in the click annotation.
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);

        view = Utils.findRequiredView(source, R.id.tv_toolbar_next, "field 'tvToolbarNext' and method 'onViewClicked'");
        target.tvToolbarNext = Utils.castView(view, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
        view2131298102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.iv_modify_user_head, "field 'ivModifyUserHead' and method 'onViewClicked'");
        target.ivModifyUserHead = Utils.castView(view, R.id.iv_modify_user_head, "field 'ivModifyUserHead'", CircleImageView.class);
        view2131297003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etModifyUserName = Utils.findRequiredViewAsType(source, R.id.et_modify_user_name, "field 'etModifyUserName'", EditText.class);

        view = Utils.findRequiredView(source, R.id.tv_modify_user_sex, "field 'tvModifyUserSex' and method 'onViewClicked'");
        target.tvModifyUserSex = Utils.castView(view, R.id.tv_modify_user_sex, "field 'tvModifyUserSex'", TextView.class);
        view2131298003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tv_modify_user_date, "field 'tvModifyUserDate' and method 'onViewClicked'");
        target.tvModifyUserDate = Utils.castView(view, R.id.tv_modify_user_date, "field 'tvModifyUserDate'", TextView.class);
        view2131298002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.etModifyUserContent = Utils.findRequiredViewAsType(source, R.id.et_modify_user_content, "field 'etModifyUserContent'", EditText.class);

        view = Utils.findRequiredView(source, R.id.iv_modify_user_head_update, "field 'ivModifyUserHeadUpdate' and method 'onViewClicked'");
        target.ivModifyUserHeadUpdate = Utils.castView(view, R.id.iv_modify_user_head_update, "field 'ivModifyUserHeadUpdate'", ImageView.class);
        view2131297004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // Last lookup; like the title, the examine label gets a field but no click listener.
        target.tv_examine = Utils.findRequiredViewAsType(source, R.id.tv_examine, "field 'tv_examine'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyUserDataActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping these references keeps the activity's fields from holding views after
        // unbinding.
        target.ivToolbarBack = null;
        target.tvToolbarTitle = null;
        target.tvToolbarNext = null;
        target.ivModifyUserHead = null;
        target.etModifyUserName = null;
        target.tvModifyUserSex = null;
        target.tvModifyUserDate = null;
        target.etModifyUserContent = null;
        target.ivModifyUserHeadUpdate = null;
        target.tv_examine = null;

        // Each listener is detached before its stored view reference is dropped, so no view keeps
        // a listener that calls back into the target.
        view2131297061.setOnClickListener(null);
        view2131297061 = null;
        view2131298102.setOnClickListener(null);
        view2131298102 = null;
        view2131297003.setOnClickListener(null);
        view2131297003 = null;
        view2131298003.setOnClickListener(null);
        view2131298003 = null;
        view2131298002.setOnClickListener(null);
        view2131298002 = null;
        view2131297004.setOnClickListener(null);
        view2131297004 = null;
    }
}
