/*
 * Maps progress so the value overshoots to 1.2 at 0.15, settles to 1 by 0.25, holds until 0.75,
 * then falls linearly, giving 4/9 at input 1.0.
 */
package com.netease.nim.avchatkit.wight;

import android.view.animation.Interpolator;

public class HyInterpolator implements Interpolator{

    @Override
    public float getInterpolation(float input) {
        if (input < 0.15f) {
            return 8 * input;
        }else if(input >= 0.15f && input < 0.25f){
            return 1.5f - 2 * input;
        }else if(input >= 0.25f && input < 0.75f){
            return 1;
        }else if(input >= 0.75f && input < 1.2f){
            return -20 / 9f * input + 8 / 3f;
        }else if(input >= 1.2f){
            return 0;
        }
        return input;
    }
}
