/*
 * Connects ChallengeSearchActivity's annotated fields to views in its layout and sends taps on the
 * back icon and on the create-challenge text to its onViewClicked method. The constructor looks up
 * each view by id under a root view, checks its type and stores it on the target. It also keeps
 * the two clickable views so their listeners can be removed later. unbind reverses this by nulling
 * every bound field and detaching both listeners, and it can succeed only once.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class ChallengeSearchActivity_ViewBinding implements Unbinder {
  private ChallengeSearchActivity target;

  private View ivReleaseBackView;
  private View tvCreateChallengeView;

  @UiThread
  public ChallengeSearchActivity_ViewBinding(ChallengeSearchActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChallengeSearchActivity_ViewBinding(final ChallengeSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the message names the field and the method
    // so the missing view is easy to find.
    view = Utils.findRequiredView(source, R.id.iv_release_back, "field 'ivReleaseBack' and method 'onViewClicked'");
    target.ivReleaseBack = Utils.castView(view, R.id.iv_release_back, "field 'ivReleaseBack'", ImageView.class);
    ivReleaseBackView = view;
    // The debouncing listener filters rapid repeat taps before calling onViewClicked. Both
    // clickable views share that handler, which tells them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlCreateChallenge = Utils.findRequiredViewAsType(source, R.id.rl_create_challenge, "field 'rlCreateChallenge'", RelativeLayout.class);
    target.etChallengeCreateTitle = Utils.findRequiredViewAsType(source, R.id.et_challenge_create_title, "field 'etChallengeCreateTitle'", EditText.class);
    target.rvChallenge = Utils.findRequiredViewAsType(source, R.id.rv_challenge, "field 'rvChallenge'", XRecyclerView.class);
    target.tvCreateChallengeName = Utils.findRequiredViewAsType(source, R.id.tv_create_challenge_name, "field 'tvCreateChallengeName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_create_challenge, "field 'tvCreateChallenge' and method 'onViewClicked'");
    target.tvCreateChallenge = Utils.castView(view, R.id.tv_create_challenge, "field 'tvCreateChallenge'", TextView.class);
    tvCreateChallengeView = view;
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
    ChallengeSearchActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivReleaseBack = null;
    target.rlCreateChallenge = null;
    target.etChallengeCreateTitle = null;
    target.rvChallenge = null;
    target.tvCreateChallengeName = null;
    target.tvCreateChallenge = null;

    // The listeners are removed through the kept view references, because the target's fields were
    // nulled just above.
    ivReleaseBackView.setOnClickListener(null);
    ivReleaseBackView = null;
    tvCreateChallengeView.setOnClickListener(null);
    tvCreateChallengeView = null;
  }
}
