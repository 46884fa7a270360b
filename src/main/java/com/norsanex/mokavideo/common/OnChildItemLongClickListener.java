/*
 * Reports a long press on a child view with its position and item.
 */
package com.norsanex.mokavideo.common;

import android.view.View;

public interface OnChildItemLongClickListener<T> {
    void onChildItemLongClick(View view, int position, T t);
}
