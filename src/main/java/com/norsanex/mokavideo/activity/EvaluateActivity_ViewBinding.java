/*
 * Connects an EvaluateActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and routes clicks on the close, follow and submit views to
 * the activity's onClick; unbind undoes all of this. The three view fields exist only so that
 * unbind can detach those listeners, because the activity's own fields are cleared first. The
 * binding must be built after the activity's content is in place, and unbind may run only once per
 * instance.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.RatingBarView;

public class EvaluateActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound. It becomes null after unbind, which is how a second unbind
   * call is detected.
   */
  private EvaluateActivity target;

  private View view2131296900;
  private View view2131296923;
  private View view2131298092;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluateActivity_ViewBinding(final EvaluateActivity target, View source) {
    this.target = target;

    View view;
    // Throws instead of returning null when the id is absent, naming the field and method in the
    // message, so a layout mismatch is caught at bind time.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onClick'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view2131296900 = view;
    // Debounced, so a rapid double tap does not reach onClick twice. All three clickable views
    // share the same onClick, which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow_detail_follow, "field 'ivFollowDetailFollow' and method 'onClick'");
    target.ivFollowDetailFollow = Utils.castView(view, R.id.iv_follow_detail_follow, "field 'ivFollowDetailFollow'", ImageView.class);
    view2131296923 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are looked up and cast in one call, which also throws if the
    // widget type does not match.
    target.ivMyHeadimg = Utils.findRequiredViewAsType(source, R.id.iv_my_headimg, "field 'ivMyHeadimg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSatisfy = Utils.findRequiredViewAsType(source, R.id.tv_satisfy, "field 'tvSatisfy'", TextView.class);
    target.rbv = Utils.findRequiredViewAsType(source, R.id.rbv, "field 'rbv'", RatingBarView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    view2131298092 = view;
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
    EvaluateActivity target = this.target;
    // A second call fails fast here instead of calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.ivFollowDetailFollow = null;
    target.ivMyHeadimg = null;
    target.tvName = null;
    target.tvSatisfy = null;
    target.rbv = null;
    target.rvComment = null;
    target.tvComment = null;
    target.tvSubmit = null;

    // Detaching each listener drops the anonymous class's reference to the activity, so a view
    // that outlives the activity no longer keeps it reachable.
    view2131296900.setOnClickListener(null);
    view2131296900 = null;
    view2131296923.setOnClickListener(null);
    view2131296923 = null;
    view2131298092.setOnClickListener(null);
    view2131298092 = null;
  }
}
