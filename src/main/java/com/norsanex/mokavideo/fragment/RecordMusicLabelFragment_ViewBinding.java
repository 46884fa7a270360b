/*
 * Binds the fragment's music list from an inflated layout and later releases it. The constructor
 * looks up the required RecyclerView by id and stores it in the fragment's field. unbind clears
 * that field and its own target reference.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class RecordMusicLabelFragment_ViewBinding implements Unbinder {
  private RecordMusicLabelFragment target;

  @UiThread
  public RecordMusicLabelFragment_ViewBinding(RecordMusicLabelFragment target, View source) {
    this.target = target;

    target.rvRecordMusicList = Utils.findRequiredViewAsType(source, R.id.rv_record_music_list, "field 'rvRecordMusicList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordMusicLabelFragment target = this.target;
    // A second unbind call finds the target already null and fails at once instead of clearing
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvRecordMusicList = null;
  }
}
