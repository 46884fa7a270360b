package com.norsanex.mokavideo.utils;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Small view animations.
 */
public class AnimUtils {

    /**
     * Tap feedback: the view grows to 1.2 times its size and back, in 300 ms.
     */
    public static void scale(View view) {
        // Each animator starts and ends at 1f, so the view always returns to its normal size.
        // playTogether keeps both axes in step.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.2f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.2f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(scaleX, scaleY);
        set.setDuration(300);
        set.start();
    }
}
