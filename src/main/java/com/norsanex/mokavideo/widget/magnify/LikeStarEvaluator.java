/*
 * Computes a point on a quadratic Bézier curve for an Android property animator. The curve runs
 * from the start point toward the fixed control point and on to the end point, using the animation
 * fraction t, which normally runs from 0 to 1.
 */
package com.norsanex.mokavideo.widget.magnify;

import android.animation.TypeEvaluator;
import android.graphics.Point;

public class LikeStarEvaluator implements TypeEvaluator<Point> {

    private Point controllPoint;

    public LikeStarEvaluator(Point controllPoint) {
        this.controllPoint = controllPoint;
    }

    @Override
    public Point evaluate(float fraction, Point startPoint, Point endPoint) {

        float inverseFraction , inverseFractionPow2;
        inverseFraction = 1- fraction ; //（1-t）
        inverseFractionPow2 = inverseFraction*inverseFraction ;      //（1-t）^2

        Point bezierPoint = new Point();
        // With start (0,0), control (100,0), end (100,100) and fraction 0.5, x = 0.25*0 + 0.5*100
        // + 0.25*100 = 75 and y = 0 + 0 + 25 = 25. The (int) cast truncates toward zero.
        bezierPoint.x = (int) (inverseFractionPow2 * startPoint.x + 2 * fraction * inverseFraction * controllPoint.x + fraction * fraction * endPoint.x);
        bezierPoint.y = (int) (inverseFractionPow2 * startPoint.y + 2 * fraction * inverseFraction * controllPoint.y + fraction * fraction * endPoint.y);

        return bezierPoint;
    }
}
