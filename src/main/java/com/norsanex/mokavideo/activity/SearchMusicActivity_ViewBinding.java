/*
 * Finds the views of a SearchMusicActivity layout, stores them in the activity's fields, and sends
 * clicks on the cancel image and the search text to the activity's onViewClicked; unbind reverses
 * all of it. The two-argument constructor does every lookup from a given root view, and the
 * one-argument form uses the window's decor view as that root. The two clickable views are kept in
 * fields so unbind can later remove their listeners. Each binding can be unbound only once.
 */
package com.norsanex.mokavideo.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.widget.SearchClearEditText;

public class SearchMusicActivity_ViewBinding implements Unbinder {
    private SearchMusicActivity target;

    private View view2131297041;
    private View view2131297616;

    @UiThread
    public SearchMusicActivity_ViewBinding(SearchMusicActivity target) {
        // The activity's content view must already be set, or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchMusicActivity_ViewBinding(final SearchMusicActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.iv_search_music_cancel, "field 'ivSearchMusicCancel' and method 'onViewClicked'");
        target.ivSearchMusicCancel = Utils.castView(view, R.id.iv_search_music_cancel, "field 'ivSearchMusicCancel'", ImageView.class);
        view2131297041 = view;
        // The debouncing listener lets one tap through and drops quick repeats, so onViewClicked
        // does not run twice for one burst of taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etSearchMusicSearch = Utils.findRequiredViewAsType(source, R.id.et_search_music_search, "field 'etSearchMusicSearch'", SearchClearEditText.class);
        view = Utils.findRequiredView(source, R.id.rv_search_music_search, "field 'rvSearchMusicSearch' and method 'onViewClicked'");
        // The field is typed as a TextView, so castView checks the found view against that class.
        target.rvSearchMusicSearch = Utils.castView(view, R.id.rv_search_music_search, "field 'rvSearchMusicSearch'", TextView.class);
        view2131297616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rvSearchMusicList = Utils.findRequiredViewAsType(source, R.id.rv_search_music_list, "field 'rvSearchMusicList'", XRecyclerView.class);
        target.tvSearchNoData = Utils.findRequiredViewAsType(source, R.id.tv_search_no_data, "field 'tvSearchNoData'", TextView.class);
        target.mPb = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mPb'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchMusicActivity target = this.target;
        // A second call to unbind throws here instead of quietly passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivSearchMusicCancel = null;
        target.etSearchMusicSearch = null;
        target.rvSearchMusicSearch = null;
        target.rvSearchMusicList = null;
        target.tvSearchNoData = null;
        target.mPb = null;

        // The anonymous listeners hold the activity, so removing them stops the views from keeping
        // it reachable.
        view2131297041.setOnClickListener(null);
        view2131297041 = null;
        view2131297616.setOnClickListener(null);
        view2131297616 = null;
    }
}
