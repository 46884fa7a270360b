/*
 * Runs onNoMultiClick for a view id at most once per 3000 ms, keeping the last accepted click time
 * for each id.
 */
package com.norsanex.mokavideo.common;

import android.util.SparseArray;
import android.view.View;

public abstract class NoMultiClickListener implements View.OnClickListener {
    /** 最小连击的有效时间,最小点击间隔*/
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    private SparseArray<Long> lastClickViewArray = new SparseArray<>();

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // An unseen id gets -1, so its first click always passes; views sharing an id share one
        // timer.
        Long lastClickViewTime = lastClickViewArray.get(v.getId(), -1L);
        // Rejected clicks do not update the time, so the window counts from the last accepted
        // click.
        if (currentTime - lastClickViewTime > MIN_CLICK_DELAY_TIME) {
            lastClickViewArray.put(v.getId(), currentTime);
            onNoMultiClick(v);
        }
    }

    public abstract void onNoMultiClick(View v);
}
