/*
 * Sets the fragment's rvMusicTypeList to the view with id rv_music_type_list, failing if that view
 * is absent or of another type, and sets the field back to null on unbind.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class MusicTypeFragment_ViewBinding implements Unbinder {
  private MusicTypeFragment target;

  @UiThread
  public MusicTypeFragment_ViewBinding(MusicTypeFragment target, View source) {
    this.target = target;

    target.rvMusicTypeList = Utils.findRequiredViewAsType(source, R.id.rv_music_type_list, "field 'rvMusicTypeList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicTypeFragment target = this.target;
    // A second unbind throws, because target is set to null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMusicTypeList = null;
  }
}
