package com.netease.nim.avchatkit.wight;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Moves a point along a cubic Bezier curve from the animation's start value to its end value,
 * bent by the two control points.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {

    private final PointF pointF1;
    private final PointF pointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.pointF1 = pointF1;
        this.pointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF start, PointF end) {
        float u = 1 - t;
        PointF point = new PointF();
        // Cubic Bernstein form. t = 0 gives start and t = 1 gives end; at t = 0.5 the weights are
        // 1/8, 3/8, 3/8, 1/8.
        point.x = u * u * u * start.x + 3 * u * u * t * pointF1.x + 3 * u * t * t * pointF2.x + t * t * t * end.x;
        point.y = u * u * u * start.y + 3 * u * u * t * pointF1.y + 3 * u * t * t * pointF2.y + t * t * t * end.y;
        return point;
    }
}
