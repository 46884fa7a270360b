/*
 * Attaches RecordMusicActivity to its layout by filling eleven of its fields with views found by
 * id under a root view. Only the toolbar back button and the search EditText get click listeners,
 * both debounced and both forwarding the clicked view to onViewClicked. Those two views are also
 * kept in fields here so that unbind can detach their listeners. unbind may run only once: it
 * nulls the target, clears every bound field and then releases the two kept views.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;

public class RecordMusicActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is null after unbind, and that null state makes a second unbind throw.
   */
  private RecordMusicActivity target;

  private View view2131297061;

  private View view2131296614;

  @UiThread
  public RecordMusicActivity_ViewBinding(RecordMusicActivity target) {
    // The decor view is the root, so the content view must already be in place for the lookups to
    // succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordMusicActivity_ViewBinding(final RecordMusicActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_toolbar_back, "field 'ivToolbarBack' and method 'onViewClicked'");
    target.ivToolbarBack = Utils.castView(view, R.id.iv_toolbar_back, "field 'ivToolbarBack'", ImageView.class);
    view2131297061 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tvToolbarTitle'", TextView.class);
    target.rlRecordMusicSearch = Utils.findRequiredViewAsType(source, R.id.rl_record_music_search, "field 'rlRecordMusicSearch'", RelativeLayout.class);
    target.rvRecordMusicContentList = Utils.findRequiredViewAsType(source, R.id.rv_record_music_content_list, "field 'rvRecordMusicContentList'", XRecyclerView.class);
    // The search EditText gets a click listener and no text listener, so tapping the field reaches
    // onViewClicked with this view, just as the back button does.
    view = Utils.findRequiredView(source, R.id.et_record_music_search, "field 'etRecordMusicSearch' and method 'onViewClicked'");
    target.etRecordMusicSearch = Utils.castView(view, R.id.et_record_music_search, "field 'etRecordMusicSearch'", EditText.class);
    view2131296614 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    // The field is named appBarLayout while the id is appbar. The description string names the
    // field, so a lookup error points at it.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // Throws if vp_music_content is missing or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_music_content, "field 'viewPager'", ViewPager.class);
    target.llMusicContentIndicator = Utils.findRequiredViewAsType(source, R.id.ll_music_content_indicator, "field 'llMusicContentIndicator'", LinearLayout.class);
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordMusicActivity target = this.target;
    // Throws on a second call, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivToolbarBack = null;
    target.tvToolbarTitle = null;
    target.rlRecordMusicSearch = null;
    target.rvRecordMusicContentList = null;
    target.etRecordMusicSearch = null;
    target.llSearch = null;
    target.appBarLayout = null;
    target.viewPager = null;
    target.llMusicContentIndicator = null;
    target.tvRecommend = null;
    target.tvCollect = null;

    // Removing the listeners stops the retained views from calling back into the released
    // activity.
    view2131297061.setOnClickListener(null);
    view2131297061 = null;
    view2131296614.setOnClickListener(null);
    view2131296614 = null;
  }
}
