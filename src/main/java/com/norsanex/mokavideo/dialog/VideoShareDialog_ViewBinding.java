/*
 * Binds the share dialog's views to its fields and sends every clickable one to the dialog's
 * single onViewClicked handler. The constructor looks up each required view by id and casts it
 * where the field has a concrete type. It stores the view on the dialog and, for clickable views,
 * keeps its own reference so the listener can be removed later. unbind must follow a completed
 * binding and may run only once: it clears the dialog's fields, detaches every click listener and
 * drops the kept views.
 */
package com.norsanex.mokavideo.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class VideoShareDialog_ViewBinding implements Unbinder {
  /**
   * Holds the dialog whose fields were filled in; it is set to null by unbind, which is how a
   * repeated unbind is detected.
   */
  private VideoShareDialog target;

  /**
   * Kept only so unbind can remove the click listener; the dialog's goLottery field holds the same
   * view, cast to TextView.
   */
  private View goLotteryClickTarget;

  private View llShareFacebookClickTarget;

  private View llShareLineClickTarget;

  private View llShareDownloadClickTarget;

  private View llShareLinkClickTarget;

  private View llShareMoreClickTarget;

  private View tvShareCancelClickTarget;

  private View rlReportClickTarget;

  private View rlHotspotFollowClickTarget;

  private View rlJurisdictionClickTarget;

  private View rlDeleteClickTarget;

  /**
   * ll_share_ink is bound only for clicks and has no dialog field, so this is the only reference
   * the binding keeps to it.
   */
  private View shareInkView;

  @UiThread
  public VideoShareDialog_ViewBinding(VideoShareDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content view must
    // already be set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoShareDialog_ViewBinding(final VideoShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source; the quoted text names the field or
    // method in that error message.
    target.llShareRewards = Utils.findRequiredView(source, R.id.ll_share_rewards, "field 'llShareRewards'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.faceBookSuperIc = Utils.findRequiredViewAsType(source, R.id.face_book_super_ic, "field 'faceBookSuperIc'", ImageView.class);
    target.lineSupperIc = Utils.findRequiredViewAsType(source, R.id.line_supper_ic, "field 'lineSupperIc'", ImageView.class);
    target.shareTitle = Utils.findRequiredViewAsType(source, R.id.share_title, "field 'shareTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View; castView
    // then checks it is a TextView before assigning it, and throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.go_lottery, "field 'goLottery' and method 'onViewClicked'");
    target.goLottery = Utils.castView(view, R.id.go_lottery, "field 'goLottery'", TextView.class);
    goLotteryClickTarget = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice; the handler tells the views apart only by the v it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.shareMsg = Utils.findRequiredViewAsType(source, R.id.share_msg, "field 'shareMsg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share_facebook, "field 'llShareFacebook' and method 'onViewClicked'");
    // The field is typed as plain View, so the looked-up view is assigned directly with no cast.
    target.llShareFacebook = view;
    llShareFacebookClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_line, "field 'llShareLine' and method 'onViewClicked'");
    target.llShareLine = view;
    llShareLineClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_download, "field 'llShareDownload' and method 'onViewClicked'");
    target.llShareDownload = view;
    llShareDownloadClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_link, "field 'llShareLink' and method 'onViewClicked'");
    target.llShareLink = view;
    llShareLinkClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share_more, "field 'llShareMore' and method 'onViewClicked'");
    target.llShareMore = view;
    llShareMoreClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_cancel, "field 'tvShareCancel' and method 'onViewClicked'");
    target.tvShareCancel = Utils.castView(view, R.id.tv_share_cancel, "field 'tvShareCancel'", TextView.class);
    tvShareCancelClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The report, follow, jurisdiction and delete rows follow the same steps: look up, store on
    // the dialog, keep here, then attach a listener that calls the shared handler.
    view = Utils.findRequiredView(source, R.id.rl_report, "field 'rl_report' and method 'onViewClicked'");
    target.rl_report = view;
    rlReportClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hotspot_follow, "field 'rl_hotspot_follow' and method 'onViewClicked'");
    target.rl_hotspot_follow = view;
    rlHotspotFollowClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_jurisdiction, "field 'rl_jurisdiction' and method 'onViewClicked'");
    target.rl_jurisdiction = view;
    rlJurisdictionClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_delete, "field 'rl_delete' and method 'onViewClicked'");
    target.rl_delete = view;
    rlDeleteClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // ll_add is bound only as a field with no listener, so unbind nulls it but has nothing to
    // detach.
    target.ll_add = Utils.findRequiredView(source, R.id.ll_add, "field 'll_add'");
    // The description names only the method, because this view is bound for its click and never
    // assigned to the dialog.
    view = Utils.findRequiredView(source, R.id.ll_share_ink, "method 'onViewClicked'");
    shareInkView = view;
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
    VideoShareDialog target = this.target;
    // A second unbind fails fast here instead of nulling already-cleared fields and calling
    // setOnClickListener on null kept views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, which use the local copy, so any later call hits the guard
    // above.
    this.target = null;

    // Dropping the dialog's view references lets the views be collected even if the dialog object
    // outlives its window.
    target.llShareRewards = null;
    target.progressBar = null;
    target.faceBookSuperIc = null;
    target.lineSupperIc = null;
    target.shareTitle = null;
    target.goLottery = null;
    target.shareMsg = null;
    target.llShareFacebook = null;
    target.llShareLine = null;
    target.llShareDownload = null;
    target.llShareLink = null;
    target.llShareMore = null;
    target.tvShareCancel = null;
    target.rl_report = null;
    target.rl_hotspot_follow = null;
    target.rl_jurisdiction = null;
    target.rl_delete = null;
    target.ll_add = null;

    // Each anonymous listener captures the dialog, so removing it cuts the link from view to
    // dialog; the kept reference is then dropped too.
    goLotteryClickTarget.setOnClickListener(null);
    goLotteryClickTarget = null;
    llShareFacebookClickTarget.setOnClickListener(null);
    llShareFacebookClickTarget = null;
    llShareLineClickTarget.setOnClickListener(null);
    llShareLineClickTarget = null;
    llShareDownloadClickTarget.setOnClickListener(null);
    llShareDownloadClickTarget = null;
    llShareLinkClickTarget.setOnClickListener(null);
    llShareLinkClickTarget = null;
    llShareMoreClickTarget.setOnClickListener(null);
    llShareMoreClickTarget = null;
    tvShareCancelClickTarget.setOnClickListener(null);
    tvShareCancelClickTarget = null;
    rlReportClickTarget.setOnClickListener(null);
    rlReportClickTarget = null;
    rlHotspotFollowClickTarget.setOnClickListener(null);
    rlHotspotFollowClickTarget = null;
    rlJurisdictionClickTarget.setOnClickListener(null);
    rlJurisdictionClickTarget = null;
    rlDeleteClickTarget.setOnClickListener(null);
    rlDeleteClickTarget = null;
    shareInkView.setOnClickListener(null);
    shareInkView = null;
  }
}
