/*
 * Connects ChallengeDetailActivity's annotated fields and click handler to views found under a
 * given root view, and undoes that in unbind. The one-argument constructor uses the window's decor
 * view as that root, so the activity's content must already be set. Required lookups throw if a
 * view is missing or of the wrong type, and clicks on the part button are debounced before
 * reaching onViewClicked.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class ChallengeDetailActivity_ViewBinding implements Unbinder {
  private ChallengeDetailActivity target;

  private View ivChallengeDetailPartView;

  @UiThread
  public ChallengeDetailActivity_ViewBinding(ChallengeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeDetailActivity_ViewBinding(final ChallengeDetailActivity target, View source) {
    this.target = target;

    target.rlChallengeDetail = Utils.findRequiredViewAsType(source, R.id.rl_challenge_detail, "field 'rlChallengeDetail'", RelativeLayout.class);
    target.rvChallengeDetailList = Utils.findRequiredViewAsType(source, R.id.rv_challenge_detail_list, "field 'rvChallengeDetailList'", XRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_challenge_detail_part, "method 'onViewClicked'");
    ivChallengeDetailPartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChallengeDetailActivity target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlChallengeDetail = null;
    target.rvChallengeDetailList = null;

    // Removing the listener drops the reference its anonymous class holds to the activity.
    ivChallengeDetailPartView.setOnClickListener(null);
    ivChallengeDetailPartView = null;
  }
}
