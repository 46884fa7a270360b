/*
 * Butter Knife view binding for ChooseCountryActivity: the constructor looks up each required view
 * under the given root, assigns it to the activity's fields and wires the back icon's click to
 * onViewClicked through a debouncing listener. unbind undoes this and may run only once per
 * binding.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class ChooseCountryActivity_ViewBinding implements Unbinder {
    private ChooseCountryActivity target;

    private View ivToolbarBackView;

    @UiThread
    public ChooseCountryActivity_ViewBinding(ChooseCountryActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseCountryActivity_ViewBinding(final ChooseCountryActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
        target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
        // Kept so unbind can detach the click listener after the activity's field has been nulled.
        ivToolbarBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.tvToolbarNext = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_next, "field 'tvToolbarNext'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rvCountry = Utils.findRequiredViewAsType(source, R.id.rv_country, "field 'rvCountry'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseCountryActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivToolbarBack = null;
        target.tvToolbarTitle = null;
        target.tvToolbarNext = null;
        target.toolbar = null;
        target.rvCountry = null;

        // Detaching the listener stops the anonymous DebouncingOnClickListener from holding the
        // activity after unbinding.
        ivToolbarBackView.setOnClickListener(null);
        ivToolbarBackView = null;
    }
}
