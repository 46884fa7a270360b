/*
 * Connects SearchUserActivity to its layout: the constructor looks up nine views under a root view
 * and stores them in the activity's fields, then sends taps on the cancel and delete-history views
 * to the activity's onViewClicked. unbind reverses this by nulling every field and detaching both
 * listeners. It can run only once, because it clears target first.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.SearchClearEditText;

public class SearchUserActivity_ViewBinding implements Unbinder {
    private SearchUserActivity target;

    /**
     * These hold the two clickable views so unbind can detach their listeners; neither view has a
     * field on the activity.
     */
    private View view7f090358;
    private View view7f090199;

    @UiThread
    public SearchUserActivity_ViewBinding(SearchUserActivity target) {
        // Searches from the window's decor view, so the activity must already have its content
        // view set or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchUserActivity_ViewBinding(final SearchUserActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent from the layout or the view is not of the given class, each required
        // lookup fails at once and names the quoted field, instead of leaving a null field.
        target.etSearchUserSearch = Utils.findRequiredViewAsType(source, R.id.et_search_user_search, "field 'etSearchUserSearch'", SearchClearEditText.class);
        target.rvSearchUserList = Utils.findRequiredViewAsType(source, R.id.rv_search_user_list, "field 'rvSearchUserList'", XRecyclerView.class);
        target.tvSearchUserNoData = Utils.findRequiredViewAsType(source, R.id.tv_search_user_no_data, "field 'tvSearchUserNoData'", TextView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", FrameLayout.class);
        target.llHint = Utils.findRequiredViewAsType(source, R.id.ll_hint, "field 'llHint'", LinearLayout.class);
        target.llHistoryTitle = Utils.findRequiredViewAsType(source, R.id.ll_history_title, "field 'llHistoryTitle'", LinearLayout.class);
        target.tvTagTitle = Utils.findRequiredViewAsType(source, R.id.tv_tag_title, "field 'tvTagTitle'", TextView.class);
        target.historyRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_history_list, "field 'historyRecyclerView'", RecyclerView.class);
        target.tagRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_video_tag_list, "field 'tagRecyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view7f090358 = view;
        // The debouncing listener filters rapid repeat taps before passing the view to
        // onViewClicked, which tells cancel and delete-history apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onViewClicked'");
        view7f090199 = view;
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
        SearchUserActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw here instead of
        // touching fields that are already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etSearchUserSearch = null;
        target.rvSearchUserList = null;
        target.tvSearchUserNoData = null;
        target.mPb = null;
        target.llHint = null;
        target.llHistoryTitle = null;
        target.tvTagTitle = null;
        target.historyRecyclerView = null;
        target.tagRecyclerView = null;

        // Removing the listeners drops each anonymous listener's hold on the activity, so the
        // views no longer keep it reachable.
        view7f090358.setOnClickListener(null);
        view7f090358 = null;
        view7f090199.setOnClickListener(null);
        view7f090199 = null;
    }
}
