/*
 * Shows a gift count as a multiplication-sign image followed by one digit wheel per decimal digit,
 * all in one horizontal strip inside this frame. Each setCurrentNum call clears the strip, stores
 * the number and splits its decimal text into digits. It then rebuilds the strip, and the mode
 * decides whether the wheels animate to their digits. Wheels are kept in a pool across calls, and
 * the strip height is fixed once from the first wheel's item height.
 */
package com.netease.nim.avchatkit.wight;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.avchatkit.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 礼物数字转轮
 */
public class GiftCountView extends FrameLayout {

    private final Context mContext;
    /**
     * Horizontal strip holding the "x" image and the digit wheels; it is the only child added to
     * this frame.
     */
    private LinearLayout views;
    private char[] digits;

    /**
     * Zero until the first wheel supplies its item height; once set, the strip height is not
     * recomputed.
     */
    private int itemHeight;
    private long lastClickTime;

    public static final int SINGLE_JUMP = 0;
    public static final int DOUBLE_JUMP = 1;

    /** 当前变化数字 连击数字*/
    private int currentNum;

    /**
     * 两种模式：
     * 单击模式   SINGLE_JUMP
     * 连击模式   DOUBLE_JUMP
     */
    private int currentMode;

    /** 阀值数字 */
    private int thresholdNum = 99;

    /** 阀值时间 */
    private int thresholdTime = 500 * 1000000;

    /**
     * Wheels outlive each rebuild, because views.removeAllViews only detaches them from the strip.
     */
    private List<WheelView> wheelViewPool = new ArrayList<>();

    public GiftCountView(Context context) {
        this(context, null);
    }

    public GiftCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GiftCountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initData();
    }

    private void initData() {
        views = new LinearLayout(mContext);
        views.setOrientation(LinearLayout.HORIZONTAL);
        addView(views);
    }

    public int getOldNum() {
        return this.currentNum;
    }

    /**
     * Rebuilds on every call: num 23 gives digits '2' and '3', so the strip becomes "x", a wheel
     * at 2 and a wheel at 3. Exceptions are caught and printed, leaving the strip as far as it
     * got. A negative num fails when its leading '-' is parsed, after the "x" is already added.
     */
    public void setCurrentNum(int num, int mode) {
        try {
            views.removeAllViews();
            currentMode = mode;

            long time = System.currentTimeMillis();

            long old = lastClickTime;
            lastClickTime = System.currentTimeMillis();

            currentNum = num;
            String s = String.valueOf(num);
            Log.e("CountView", s);
            digits = s.toCharArray();

            // Only SINGLE_JUMP disables animation; every other mode value makes the wheels
            // animate.
            if (currentMode == SINGLE_JUMP) {
                //单击模式
                startDoubleAnim(false);
            } else {
                //连击模式
                startDoubleAnim(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startDoubleAnim(boolean isAnim) {
        createMultView();
        View multView = createMultView(); // 显示 x
        views.addView(multView);
        for (int i = 0; i < digits.length; i++) {
            // Turns one decimal character into 0–9, which is also the wheel item index for that
            // digit.
            final int num = Integer.parseInt(digits[i] + "");

            WheelView wheelItem;

            // A pooled wheel at index i is reused only while the pool holds more wheels than the
            // number has digits. Otherwise a new wheel is created and appended to the pool.
            if (wheelViewPool.size() > digits.length) {
                wheelItem = wheelViewPool.get(i);
            } else {
                wheelItem = createWheelView();
                wheelViewPool.add(wheelItem);
            }

            // Runs for the first wheel only: the strip gets wrap-content width and that wheel's
            // item height.
            if (itemHeight == 0) {
                itemHeight = wheelItem.getItemHeight();
                FrameLayout.LayoutParams loop = new FrameLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT, itemHeight);
                views.setLayoutParams(loop);
            }

            views.addView(wheelItem); // 显示数字
            wheelItem.setSeletion(num, isAnim);
        }
    }

    private View createMultView() {
        ImageView multImg = new ImageView(mContext);
        multImg.setImageResource(R.drawable.gift_count_x);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        multImg.setLayoutParams(params);
        return multImg;
    }

    /**
     * The items are "0" to "9" in order, so each item's index equals its digit value.
     */
    private WheelView createWheelView() {
        WheelView wheelView = new WheelView(mContext);
        wheelView.setEnabled(false);
        wheelView.setOffset(0);

        ArrayList<String> items = new ArrayList<String>();
        items.add("0");
        items.add("1");
        items.add("2");
        items.add("3");
        items.add("4");
        items.add("5");
        items.add("6");
        items.add("7");
        items.add("8");
        items.add("9");

        wheelView.setItems(items);
        wheelView.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return wheelView;
    }

    /**
     * Uses unspecified width and an AT_MOST height of Integer.MAX_VALUE >> 2, which fits the size
     * bits of a MeasureSpec, so the view reports its natural height.
     */
    private int getViewMeasuredHeight(View view) {
        int width = MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED);
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        view.measure(width, expandSpec);
        return view.getMeasuredHeight();
    }

    /**
     * Rounds to the nearest pixel: at density 2.0, 15 dp gives 30.5, which is cast to 30.
     */
    private int dip2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds a centered 20 sp single-line label in a 200 by 200 px box. On the first call it also
     * sets itemHeight from the label's measured height and resizes the strip and this view. That
     * cast needs this view attached to a LinearLayout parent.
     */
    private TextView createView(String t) {
        final TextView tv = new TextView(mContext);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 200);
        tv.setLayoutParams(params);
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        tv.setText(t);
        tv.setGravity(Gravity.CENTER);
        final int padding = dip2px(15f);
        tv.setPadding(padding, padding, padding, padding);
        if (itemHeight == 0) {
            itemHeight = getViewMeasuredHeight(tv);

            FrameLayout.LayoutParams loop = new FrameLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, itemHeight * 1);
            views.setLayoutParams(loop);

            LinearLayout.LayoutParams linLayoutParams = (LinearLayout.LayoutParams) getLayoutParams();
            LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(
                    linLayoutParams.width, itemHeight * 1);
            setLayoutParams(ll);
        }
        return tv;
    }
}
