/*
 * Butter Knife view binding for AddSubtitleActivity: the constructor finds each required view
 * under the source root, casts it into the activity's field, and routes the back, submit and play
 * buttons to onViewClicked. Those three buttons are also kept in private fields so unbind can
 * remove their listeners. A missing id or wrong view type throws during construction, and unbind
 * empties the activity's view fields once, throwing if called again.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.utils.DrawRect;
import com.meicam.sdk.NvsLiveWindow;

public class AddSubtitleActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value there means bindings were already cleared.
   */
  private AddSubtitleActivity target;

  /**
   * Hold the three clickable views only so unbind can reach them after construction.
   */
  private View view2131296864;

  private View view2131296866;

  private View view2131296865;

  @UiThread
  public AddSubtitleActivity_ViewBinding(AddSubtitleActivity target) {
    // Searches the decor view, so the activity's layout must already be inflated for the required
    // views to be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSubtitleActivity_ViewBinding(final AddSubtitleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_subtitle_back, "field 'ivAddSubtitleBack' and method 'onViewClicked'");
    target.ivAddSubtitleBack = Utils.castView(view, R.id.iv_add_subtitle_back, "field 'ivAddSubtitleBack'", ImageView.class);
    view2131296864 = view;
    // Debounced, so rapid repeat taps on back are reduced to one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same handler serves all three buttons, distinguished by the clicked view p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_subtitle_submit, "field 'ivAddSubtitleSubmit' and method 'onViewClicked'");
    target.ivAddSubtitleSubmit = Utils.castView(view, R.id.iv_add_subtitle_submit, "field 'ivAddSubtitleSubmit'", ImageView.class);
    view2131296866 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no listener are fetched and cast in a single call and need no cleanup beyond
    // nulling the field.
    target.rlAddSubtitleTitle = Utils.findRequiredViewAsType(source, R.id.rl_add_subtitle_title, "field 'rlAddSubtitleTitle'", RelativeLayout.class);
    target.m_liveWindow = Utils.findRequiredViewAsType(source, R.id.live_window, "field 'm_liveWindow'", NvsLiveWindow.class);
    target.rlAddSubtitleVideo = Utils.findRequiredViewAsType(source, R.id.rl_add_subtitle_video, "field 'rlAddSubtitleVideo'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add_subtitle_play, "field 'ivAddSubtitlePlay' and method 'onViewClicked'");
    target.ivAddSubtitlePlay = Utils.castView(view, R.id.iv_add_subtitle_play, "field 'ivAddSubtitlePlay'", ImageView.class);
    view2131296865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvAddSubtitle = Utils.findRequiredViewAsType(source, R.id.rv_add_subtitle, "field 'rvAddSubtitle'", RecyclerView.class);
    target.rlBgSelect = Utils.findRequiredViewAsType(source, R.id.rl_bg_select, "field 'rlBgSelect'", RelativeLayout.class);
    // Taken as a plain View, so it is not type-checked.
    target.viewAddSubtitleLine = Utils.findRequiredView(source, R.id.view_add_subtitle_line, "field 'viewAddSubtitleLine'");
    target.rvSticker = Utils.findRequiredViewAsType(source, R.id.rv_sticker, "field 'rvSticker'", RecyclerView.class);
    // castView checks the found view is a DrawRect and throws naming the field if the layout holds
    // another class.
    target.drawRect = Utils.findRequiredViewAsType(source, R.id.draw_rect, "field 'drawRect'", DrawRect.class);
    target.rlSubtitleSelectView = Utils.findRequiredViewAsType(source, R.id.rl_subtitle_select_view, "field 'rlSubtitleSelectView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddSubtitleActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the listener fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddSubtitleBack = null;
    target.ivAddSubtitleSubmit = null;
    target.rlAddSubtitleTitle = null;
    target.m_liveWindow = null;
    target.rlAddSubtitleVideo = null;
    target.ivAddSubtitlePlay = null;
    target.rvAddSubtitle = null;
    target.rlBgSelect = null;
    target.viewAddSubtitleLine = null;
    target.rvSticker = null;
    target.drawRect = null;
    target.rlSubtitleSelectView = null;

    // Listeners are cleared before the fields are nulled; the reverse order would leave no
    // reference to detach them from.
    view2131296864.setOnClickListener(null);
    view2131296864 = null;
    view2131296866.setOnClickListener(null);
    view2131296866 = null;
    view2131296865.setOnClickListener(null);
    view2131296865 = null;
  }
}
