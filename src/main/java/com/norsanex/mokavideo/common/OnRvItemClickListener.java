/*
 * Same shape as OnItemClickListener: the view, position and item of a click.
 */
package com.norsanex.mokavideo.common;

import android.view.View;

public interface OnRvItemClickListener<T> {
    void onItemClick(View v, int position, T t);
}
