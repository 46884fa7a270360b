/*
 * Keeps one process-wide ImageView in an eagerly created singleton, so any code calling
 * getInstance() sets and later reads the same view.
 */
package com.netease.nim.avchatkit.capturer;

import android.widget.ImageView;

public class SmallViewHolder {

    private static SmallViewHolder mLoadDataManager = new SmallViewHolder();

    private SmallViewHolder() {
    }

    public static SmallViewHolder getInstance() {
        return mLoadDataManager;
    }

    public ImageView smallIv;

    public ImageView getSmallIv() {
        return smallIv;
    }

    public void setSmallIv(ImageView smallIv) {
        this.smallIv = smallIv;
    }
}
