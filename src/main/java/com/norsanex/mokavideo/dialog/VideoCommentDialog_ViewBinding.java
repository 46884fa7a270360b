/*
 * Connects VideoCommentDialog's fields to the views under a root view: the root layout, a cancel
 * icon, a title, an XRecyclerView list, a comment EditText, an at-user icon and a FrameLayout held
 * as mPb. Clicks on the cancel icon, the EditText and the at-user icon all go to the dialog's
 * single onViewClicked method, which tells them apart by the view passed in. unbind clears the
 * seven fields and the three listeners, and it may run only once.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class VideoCommentDialog_ViewBinding implements Unbinder {
  private VideoCommentDialog target;

  private View ivCancelView;

  private View etCommentView;

  private View atUserView;

  @UiThread
  public VideoCommentDialog_ViewBinding(VideoCommentDialog target) {
    // Without an explicit root, the search starts at the dialog window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoCommentDialog_ViewBinding(final VideoCommentDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested class. A layout mismatch therefore fails at bind time instead of leaving a null
    // field for later.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_dialog_video_comment_cancel, "field 'ivDialogVideoCommentCancel' and method 'onViewClicked'");
    target.ivDialogVideoCommentCancel = Utils.castView(view, R.id.iv_dialog_video_comment_cancel, "field 'ivDialogVideoCommentCancel'", ImageView.class);
    ivCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDialogVideoCommentTitle = Utils.findRequiredViewAsType(source, R.id.tv_dialog_video_comment_title, "field 'tvDialogVideoCommentTitle'", TextView.class);
    target.rvDialogVideoCommentList = Utils.findRequiredViewAsType(source, R.id.rv_dialog_video_comment_list, "field 'rvDialogVideoCommentList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.et_dialog_video_comment, "field 'etDialogVideoComment' and method 'onViewClicked'");
    target.etDialogVideoComment = Utils.castView(view, R.id.et_dialog_video_comment, "field 'etDialogVideoComment'", EditText.class);
    // The EditText also gets a click listener, so a tap on the input reaches onViewClicked as well
    // as giving the field focus.
    etCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_dialog_video_comment_at_user, "field 'ivDialogVideoCommentAtUser' and method 'onViewClicked'");
    target.ivDialogVideoCommentAtUser = Utils.castView(view, R.id.iv_dialog_video_comment_at_user, "field 'ivDialogVideoCommentAtUser'", ImageView.class);
    atUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCommentDialog target = this.target;
    // Setting target to null before clearing the fields makes any later unbind call throw instead
    // of running a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.ivDialogVideoCommentCancel = null;
    target.tvDialogVideoCommentTitle = null;
    target.rvDialogVideoCommentList = null;
    target.etDialogVideoComment = null;
    target.ivDialogVideoCommentAtUser = null;
    target.mPb = null;

    // The listeners are removed from the kept views so that those views no longer hold a reference
    // to the dialog.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    etCommentView.setOnClickListener(null);
    etCommentView = null;
    atUserView.setOnClickListener(null);
    atUserView = null;
  }
}
