/*
 * Binds CommentDialog's comment input, send label and the image at R.id.iv_aite from a view tree,
 * and routes clicks on the latter two to the dialog's onViewClicked. Every lookup is required and
 * fails if the view is absent, so this must run after the dialog's content view is set. unbind
 * reverses the work and may run only once.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.AtEditText;

public class CommentDialog_ViewBinding implements Unbinder {
  private CommentDialog target;

  /**
   * Kept so unbind can detach the click listener from the same view it was attached to.
   */
  private View tvCommentSendClickView;

  private View ivAiteClickView;

  @UiThread
  public CommentDialog_ViewBinding(CommentDialog target) {
    // Uses the window's decor view as the root, so bound views are searched across the whole
    // dialog window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentDialog_ViewBinding(final CommentDialog target, View source) {
    this.target = target;

    View view;
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", AtEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_comment_send, "field 'tvCommentSend' and method 'onViewClicked'");
    target.tvCommentSend = Utils.castView(view, R.id.tv_comment_send, "field 'tvCommentSend'", TextView.class);
    tvCommentSendClickView = view;
    // Both click listeners forward to the same onViewClicked and pass the clicked view along.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_aite, "field 'mIvAite' and method 'onViewClicked'");
    target.mIvAite = Utils.castView(view, R.id.iv_aite, "field 'mIvAite'", ImageView.class);
    ivAiteClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentDialog target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields and views
    // that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etComment = null;
    target.tvCommentSend = null;
    target.mIvAite = null;

    tvCommentSendClickView.setOnClickListener(null);
    tvCommentSendClickView = null;
    ivAiteClickView.setOnClickListener(null);
    ivAiteClickView = null;
  }
}
