/*
 * Connects MessageLikeActivity to its layout: each view is looked up by id under the activity's
 * decor view, or under a given root, and stored in the matching activity field. The back icon also
 * gets a debouncing click listener that calls onViewClicked. unbind reverses this by nulling the
 * fields and removing the listener, and a second call throws.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class MessageLikeActivity_ViewBinding implements Unbinder {
    private MessageLikeActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's field is cleared.
     */
    private View backView;

    @UiThread
    public MessageLikeActivity_ViewBinding(MessageLikeActivity target) {
        // Uses the whole window's decor view as the search root for the ids below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageLikeActivity_ViewBinding(final MessageLikeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the id is missing in source; the message names the field and method so the
        // failure is traceable.
        view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
        target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
        backView = view;
        // Debouncing drops extra taps that arrive before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
        target.rvMessageLikeList = Utils.findRequiredViewAsType(source, R.id.rv_message_like_list, "field 'rvMessageLikeList'", XRecyclerView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageLikeActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivToolbarBack = null;
        target.tvToolbarTitle = null;
        target.rvMessageLikeList = null;
        target.mPb = null;

        // Detaches the listener so the view no longer calls back into the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
