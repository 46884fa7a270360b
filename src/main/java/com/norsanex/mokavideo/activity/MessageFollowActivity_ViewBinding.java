/*
 * Binds MessageFollowActivity's list, toolbar and loading views by id, makes the back button call
 * onViewClicked, and reverses both in unbind. The single-argument constructor searches under the
 * activity's decor view. A missing required id throws with a message naming the field. The
 * back-button view is kept in view7f090325 only so that unbind can clear its listener.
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

public class MessageFollowActivity_ViewBinding implements Unbinder {
  private MessageFollowActivity target;

  private View view7f090325;

  @UiThread
  public MessageFollowActivity_ViewBinding(MessageFollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageFollowActivity_ViewBinding(final MessageFollowActivity target, View source) {
    this.target = target;

    View view;
    target.rvMessageList = Utils.findRequiredViewAsType(source, R.id.rv_message_list, "field 'rvMessageList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view7f090325 = view;
    // The debounced listener drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFollowActivity target = this.target;
    // A second unbind throws because target is already null. Nulling the fields then releases the
    // activity's references to the views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMessageList = null;
    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.mPb = null;

    view7f090325.setOnClickListener(null);
    view7f090325 = null;
  }
}
