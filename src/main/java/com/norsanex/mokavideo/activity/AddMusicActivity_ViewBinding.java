/*
 * Butter Knife view binding for AddMusicActivity: the constructor looks up each required view in
 * the source hierarchy, casts it into the activity's field, and wires the four buttons to
 * onViewClicked and the two layout rows to onTouch. Views that received a listener are also held
 * in private fields so unbind can detach those listeners later. unbind may run only once; after it
 * the activity's view fields are null and a second call throws.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;
import com.meicam.sdk.NvsLiveWindow;

public class AddMusicActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind and checked there to detect a repeated call.
   */
  private AddMusicActivity target;

  /**
   * Each of these fields holds one listener-bearing view only until unbind detaches its listener
   * and nulls it.
   */
  private View view2131296860;

  private View view2131296863;

  private View view2131297113;

  private View view2131297116;

  private View view2131296862;

  private View view2131296861;

  @UiThread
  public AddMusicActivity_ViewBinding(AddMusicActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set or the required-view lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AddMusicActivity_ViewBinding(final AddMusicActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the description text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.iv_add_music_back, "field 'ivAddMusicBack' and method 'onViewClicked'");
    target.ivAddMusicBack = Utils.castView(view, R.id.iv_add_music_back, "field 'ivAddMusicBack'", ImageView.class);
    view2131296860 = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Back, submit, reset and play all share onViewClicked, which must branch on p0's id to
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_music_submit, "field 'ivAddMusicSubmit' and method 'onViewClicked'");
    target.ivAddMusicSubmit = Utils.castView(view, R.id.iv_add_music_submit, "field 'ivAddMusicSubmit'", ImageView.class);
    view2131296863 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.m_liveWindow = Utils.findRequiredViewAsType(source, R.id.live_window, "field 'm_liveWindow'", NvsLiveWindow.class);
    view = Utils.findRequiredView(source, R.id.ll_add_music, "field 'llAddMusic' and method 'onTouch'");
    target.llAddMusic = Utils.castView(view, R.id.ll_add_music, "field 'llAddMusic'", LinearLayout.class);
    view2131297113 = view;
    // Touch listeners are not debounced; every MotionEvent of a gesture, down, move and up,
    // reaches onTouch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        // The activity's return value decides whether the event is consumed; returning false on
        // the down event stops the rest of that gesture reaching this listener.
        return target.onTouch(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_record, "field 'llAddRecord' and method 'onTouch'");
    target.llAddRecord = Utils.castView(view, R.id.ll_add_record, "field 'llAddRecord'", LinearLayout.class);
    view2131297116 = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onTouch(p0, p1);
      }
    });
    // Views without listeners are found and cast in one call and need no private field, since
    // unbind has nothing to detach from them.
    target.seekbarAddMusic = Utils.findRequiredViewAsType(source, R.id.seekbar_add_music, "field 'seekbarAddMusic'", SeekBar.class);
    target.seekbarVideoVolume = Utils.findRequiredViewAsType(source, R.id.seekbar_video_volume, "field 'seekbarVideoVolume'", SeekBar.class);
    view = Utils.findRequiredView(source, R.id.iv_add_music_reset, "field 'ivAddMusicReset' and method 'onViewClicked'");
    target.ivAddMusicReset = Utils.castView(view, R.id.iv_add_music_reset, "field 'ivAddMusicReset'", ImageView.class);
    view2131296862 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rv_add_music = Utils.findRequiredViewAsType(source, R.id.rv_add_music, "field 'rv_add_music'", RecyclerView.class);
    target.ivAddMusic = Utils.findRequiredViewAsType(source, R.id.iv_add_music, "field 'ivAddMusic'", ImageView.class);
    target.tvAddMusic = Utils.findRequiredViewAsType(source, R.id.tv_add_music, "field 'tvAddMusic'", TextView.class);
    target.ivAddVoice = Utils.findRequiredViewAsType(source, R.id.iv_add_voice, "field 'ivAddVoice'", ImageView.class);
    target.tvAddVoice = Utils.findRequiredViewAsType(source, R.id.tv_add_voice, "field 'tvAddVoice'", TextView.class);
    target.rlBgSelect = Utils.findRequiredViewAsType(source, R.id.rl_bg_select, "field 'rlBgSelect'", RelativeLayout.class);
    // Kept as a plain View, so no cast or type check is made.
    target.viewAddMusicLine = Utils.findRequiredView(source, R.id.view_add_music_line, "field 'viewAddMusicLine'");
    view = Utils.findRequiredView(source, R.id.iv_add_music_play, "field 'ivAddMusicPlay' and method 'onViewClicked'");
    target.ivAddMusicPlay = Utils.castView(view, R.id.iv_add_music_play, "field 'ivAddMusicPlay'", ImageView.class);
    view2131296861 = view;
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
    AddMusicActivity target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the binding stops referring to the activity from here
    // on.
    this.target = null;

    target.ivAddMusicBack = null;
    target.ivAddMusicSubmit = null;
    target.m_liveWindow = null;
    target.llAddMusic = null;
    target.llAddRecord = null;
    target.seekbarAddMusic = null;
    target.seekbarVideoVolume = null;
    target.ivAddMusicReset = null;
    target.rv_add_music = null;
    target.ivAddMusic = null;
    target.tvAddMusic = null;
    target.ivAddVoice = null;
    target.tvAddVoice = null;
    target.rlBgSelect = null;
    target.viewAddMusicLine = null;
    target.ivAddMusicPlay = null;

    // Removing listeners drops the views' references to the anonymous listeners, which capture
    // target.
    view2131296860.setOnClickListener(null);
    view2131296860 = null;
    view2131296863.setOnClickListener(null);
    view2131296863 = null;
    view2131297113.setOnTouchListener(null);
    view2131297113 = null;
    view2131297116.setOnTouchListener(null);
    view2131297116 = null;
    view2131296862.setOnClickListener(null);
    view2131296862 = null;
    view2131296861.setOnClickListener(null);
    view2131296861 = null;
  }
}
