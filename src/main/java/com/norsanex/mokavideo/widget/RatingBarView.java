package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * 评分星星: a row of five stars; tapping star n lights stars 1..n and reports rating n.
 */
public class RatingBarView extends LinearLayout {

    private static final int STAR_COUNT = 5;

    private int currentChooseCount;
    private OnRatingListener onRatingListener;
    private Object bindObject;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // 4 dp on each side, so 8 dp between neighbouring stars.
        int padding = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = new ImageView(context);
            star.setPadding(padding, 0, padding, 0);
            // Ratings are 1-based: the first star is rating 1.
            final int rating = i + 1;
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stars update before the listener runs, so getCurrentChooseCount already
                    // returns the new rating inside onRating.
                    setStar(rating);
                    if (onRatingListener != null) {
                        onRatingListener.onRating(bindObject, rating);
                    }
                }
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        // All stars start unlit and the count at 0.
        setStar(0);
    }

    private void setStar(int count) {
        currentChooseCount = count;
        // Example: count 3 lights children 0, 1 and 2.
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i < count
                    ? android.R.drawable.btn_star_big_on : android.R.drawable.btn_star_big_off);
        }
    }

    /**
     * Stars chosen so far, 0 before the first tap.
     */
    public int getCurrentChooseCount() {
        return currentChooseCount;
    }

    public void setOnRatingListener(OnRatingListener onRatingListener) {
        this.onRatingListener = onRatingListener;
    }

    public interface OnRatingListener {
        /**
         * bindObject is whatever the view was bound to (null here); rating is 1 to 5.
         */
        void onRating(Object bindObject, int rating);
    }
}
