/*
 * Shows a four-column grid of filter items and lets the user pick one by tapping it or by swiping
 * left or right on the dialog's root layout. curFilter holds the selected index for both paths.
 * Each change is pushed to the adapter and then to the optional OnFilterSelect listener. A tap or
 * mostly vertical gesture on the root closes the dialog.
 */
package com.norsanex.mokavideo.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.adapter.FilterAdapter;
import com.ysl.omnipotentadapter.helper.OnViewClickListener;

import java.util.ArrayList;
import java.util.List;

public class FilterDialog extends Dialog {

	private Context context;
	private FilterAdapter filterAdapter;
	private int[] resId;
	private int[] textArr;
	/**
	 * Index into resId of the selected filter, kept in step with the adapter's selection so that
	 * swipes move on from whatever item was last tapped.
	 */
	private int curFilter;
	@BindView(R.id.rv_filter) RecyclerView rvFilter;
	@BindView(R.id.ll_dialog_filter) RelativeLayout ll_dialog_filter;
	private float startX;
	private float startY;
	private OnFilterSelect onFilterSelect;

	public FilterDialog(@NonNull Context context, int[] resId, int[] textArr, int curFilter) {
		super(context, R.style.dialog);
		this.context = context;
		this.curFilter = curFilter;
		this.resId = resId;
		this.textArr = textArr;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_filter);
		ButterKnife.bind(this);

		List<Integer> datas = new ArrayList<>();
		// Each resource id becomes one grid item, in array order, so item positions match indices
		// into resId.
		for (int i : resId) {
			datas.add(i);
		}
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL);
		rvFilter.setLayoutManager(manager);
		filterAdapter = new FilterAdapter(context, textArr, R.layout.item_filter);
		rvFilter.setAdapter(filterAdapter);
		filterAdapter.addAll(datas);
		filterAdapter.setSelectPos(curFilter);
		filterAdapter .setOnItemClickListener(new OnViewClickListener() {
			@Override
			public void onItemClick(View v, int pos, Object obj) {
				// Tapping the already selected item does nothing, so the listener only hears real
				// changes.
				if (pos != filterAdapter.getSelectPos()) {
					curFilter = pos;
					filterAdapter.setSelectPos(pos);

					if( onFilterSelect != null ){
						onFilterSelect.onSelect(pos);
					}
				}
			}
		});

	}

	public void setOnFilterSelect(OnFilterSelect onFilterSelect) {
		this.onFilterSelect = onFilterSelect;
	}

	@OnClick(R.id.ll_dialog_filter) void onViewClick(View v) {
		dismiss();
	}

	@OnTouch(R.id.ll_dialog_filter) boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				startX = event.getX();
				startY = event.getY();
				break;
			case MotionEvent.ACTION_UP:
				float endX = event.getX();
				float endY = event.getY();
				float dx = endX - startX;
				float dy = endY - startY;
				// A mostly horizontal gesture changes the filter only once it passes 100 pixels
				// and does nothing below that. A gesture that is not mostly horizontal dismisses
				// the dialog, including a plain tap where dx and dy are both 0. With five filters
				// and curFilter 2, dx -150 and dy 20 selects index 3, while dx -60 changes
				// nothing.
				if (Math.abs(dx) > Math.abs(dy)) {
					if (dx < -100) {//向左滑
						// Stops at the last index, so a left swipe on the final filter is ignored.
						if (curFilter < resId.length - 1) {
							curFilter++;
							filterAdapter.setSelectPos(curFilter);
							if( onFilterSelect != null ){
								onFilterSelect.onSelect(curFilter);
							}
						}
					} else if (dx > 100) {//向右滑
						if (curFilter > 0) {
							curFilter--;
							filterAdapter.setSelectPos(curFilter);
							if( onFilterSelect != null ){
								onFilterSelect.onSelect(curFilter);
							}
						}
					}
				} else {
					dismiss();
				}
				break;
			case MotionEvent.ACTION_MOVE:
			case MotionEvent.ACTION_CANCEL:
				break;

		}
		return true;
	}

	public interface OnFilterSelect{
		void onSelect(int pos);
	}
}
