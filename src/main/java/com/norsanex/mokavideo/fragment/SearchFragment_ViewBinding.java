/*
 * Connects SearchFragment's view fields and click handling to its inflated layout. The constructor
 * assigns four required views and routes clicks on the search box and the find-friend icon to
 * onViewClicked through debouncing listeners. It keeps those two views so unbind can detach their
 * listeners. unbind clears every field it set and fails if called twice.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  private View etSearchUserView;

  private View ivFindFriendView;

  @UiThread
  public SearchFragment_ViewBinding(final SearchFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.rvSearchList = Utils.findRequiredViewAsType(source, R.id.rv_search_list, "field 'rvSearchList'", RecyclerView.class);
    // The search box is both a field and a click target, so it is found once and then cast. The
    // find-friend icon is only a click target and gets no field.
    view = Utils.findRequiredView(source, R.id.et_search_user, "field 'etSearchUser' and method 'onViewClicked'");
    target.etSearchUser = Utils.castView(view, R.id.et_search_user, "field 'etSearchUser'", EditText.class);
    etSearchUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_find_friend, "method 'onViewClicked'");
    ivFindFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvSearchList = null;
    target.etSearchUser = null;
    target.mPb = null;

    // Listeners are removed before the view references are dropped, so these views no longer call
    // back into the fragment.
    etSearchUserView.setOnClickListener(null);
    etSearchUserView = null;
    ivFindFriendView.setOnClickListener(null);
    ivFindFriendView = null;
  }
}
