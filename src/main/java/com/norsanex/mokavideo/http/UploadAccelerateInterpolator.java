package com.norsanex.mokavideo.http;

/**
 * 上传加速器
 */
public class UploadAccelerateInterpolator {

    private final float mFactor;
    private final double mDoubleFactor;

    /**
     * Factor 1 gives y = x^2.
     */
    public UploadAccelerateInterpolator() {
        mFactor = 1.0f;
        mDoubleFactor = 2.0f;
    }

    /**
     * Constructor
     *
     * @param factor Degree to which the animation should be eased. Seting factor to 1.0f produces
     *               a y=x^2 parabola. Increasing factor above 1.0f   exaggerates the
     *               ease-in effect (i.e., it starts even slower and ends even faster)
     */
    public UploadAccelerateInterpolator(float factor) {
        mFactor = factor;
        mDoubleFactor = 2 * mFactor;
    }

    /**
     * Returns input raised to 2*factor, with a shortcut for factor 1. For example, factor 1.5 and
     * input 0.5 give 0.5^3 = 0.125. Inputs in 0..1 map to 0..1.
     */
    public float getInterpolation(float input) {
        if (mFactor == 1.0f) {
            return input * input;
        } else {
            return (float) Math.pow(input, mDoubleFactor);
        }
    }
}
