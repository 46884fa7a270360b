/* Stand-in for the omnipotent adapter library's click callback (no artifact found): a click on a row or one of its child views, with the row's data. */
package com.ysl.omnipotentadapter.helper;

import android.view.View;

public interface OnViewClickListener<T> {
    void onItemClick(View view, int position, T item);
}
