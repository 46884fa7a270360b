/*
 * Reports an item click with its view, position and item.
 */
package com.norsanex.mokavideo.common;

import android.view.View;

public interface OnItemClickListener<T> {
    void onItemClick(View view, int position, T t);
}
