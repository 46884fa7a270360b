/*
 * Shrinks ViewPager pages vertically as they leave the center: the centered page keeps full
 * height, and farther pages are held at 0.9.
 */
package com.jude.rollviewpager.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ScaleYTransformer implements ViewPager.PageTransformer{

    private static final float MIN_SCALE = 0.9f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1) {
            page.setScaleY(MIN_SCALE);
        } else if (position <= 1) {
            // At position 0.05, 1 - 0.05 = 0.95 exceeds 0.9, so scaleY becomes 0.95.
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
            page.setScaleY(scaleFactor);
        } else {
            page.setScaleY(MIN_SCALE);
        }
    }
}
