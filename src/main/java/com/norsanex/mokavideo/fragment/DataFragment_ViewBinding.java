/*
 * Connects DataFragment's annotated fields to views inside the inflated layout. The constructor
 * looks up each view by id and assigns it to the matching field, and unbind clears the fields
 * again.
 */
package com.norsanex.mokavideo.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norsanex.mokavideo.R;

public class DataFragment_ViewBinding implements Unbinder {
  private DataFragment target;

  /**
   * Utils.findRequiredViewAsType throws if an id is missing from the layout or the view is not of
   * the expected class. The quoted field name appears in that error message.
   */
  @UiThread
  public DataFragment_ViewBinding(DataFragment target, View source) {
    this.target = target;

    target.tv_qinaming = Utils.findRequiredViewAsType(source, R.id.tv_qinaming, "field 'tv_qinaming'", TextView.class);
    target.tv_constellation = Utils.findRequiredViewAsType(source, R.id.tv_constellation, "field 'tv_constellation'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.tv_rate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tv_rate'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.tvSkillTitle = Utils.findRequiredViewAsType(source, R.id.tv_skill_title, "field 'tvSkillTitle'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerview_impression = Utils.findRequiredViewAsType(source, R.id.recyclerview_impression, "field 'recyclerview_impression'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataFragment target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the view references, so the fragment no longer holds the
    // destroyed view hierarchy.
    target.tv_qinaming = null;
    target.tv_constellation = null;
    target.tv_city = null;
    target.tv_rate = null;
    target.tvScore = null;
    target.tvSkillTitle = null;
    target.recyclerview = null;
    target.recyclerview_impression = null;
  }
}
