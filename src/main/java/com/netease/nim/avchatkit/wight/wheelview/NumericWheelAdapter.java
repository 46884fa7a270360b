/*
 * Supplies wheel items for a numeric range as rich text, each embedding one drawable image looked
 * up by index. getItem builds an img tag that carries a resource id. The image getter loads that
 * drawable and sets its bounds to 17x23 dp. setContext must be called before getItem.
 */
package com.netease.nim.avchatkit.wight.wheelview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;

import com.blankj.utilcode.utils.SizeUtils;

/**
 * Numeric Wheel adapter.
 */
public class NumericWheelAdapter implements WheelAdapter {

    /**
     * The default max value
     */
    private static final int DEFAULT_MAX_VALUE = 9;

    /**
     * The default min value
     */
    private static final int DEFAULT_MIN_VALUE = 0;

    /**
     * Needed by getItem and the image getter; it is null until setContext is called.
     */
    private Context context;

    // Values
    private final int minValue;
    private final int maxValue;

    // format
    private final String format;

    /**
     * Default constructor
     */
    public NumericWheelAdapter() {
        this(DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    /**
     * Constructor
     *
     * @param minValue
     *            the wheel min value
     * @param maxValue
     *            the wheel max value
     */
    public NumericWheelAdapter(int minValue, int maxValue) {
        this(minValue, maxValue, null);
    }

    /**
     * Constructor
     *
     * @param minValue
     *            the wheel min value
     * @param maxValue
     *            the wheel max value
     * @param format
     *            the format string
     */
    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence getItem(int index) {
        if (index >= 0 && index < getItemsCount()) {
            // The resource is found by name from the index, not the value, so index 0 maps to
            // giftcount0 whatever minValue is. getIdentifier gives 0 when no such resource exists.
            int resID = context.getResources().getIdentifier("giftcount" + index, "drawable", context.getPackageName());
            return Html.fromHtml("<img src = '" + resID + "'/>", msgImageGetter, null);
        }
        return null;
    }

    /**
     * The source is the resource id string written by getItem. A null drawable comes back for an
     * empty source or id 0. On OutOfMemoryError the drawable is dropped after a collection
     * request.
     */
    private Html.ImageGetter msgImageGetter = new Html.ImageGetter() {
        @Override
        public Drawable getDrawable(String source) {
            if (TextUtils.isEmpty(source))
                return null;

            int sourceId = Integer.parseInt(source);
            Drawable d = null;

            if(sourceId != 0) {
                try {
                    d = context.getResources().getDrawable(sourceId);
                    if (d == null) {
                        return null;
                    }
                    d.setBounds(0, 0, SizeUtils.dp2px(context, 17), SizeUtils.dp2px(context, 23));
                }catch(OutOfMemoryError e) {
                    System.gc();
                }

            }
            return d;
        }
    };

    @Override
    public int getItemsCount() {
        // Example: 0 to 9 gives 10 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int getMaximumLength() {
        // Example: -12 to 5 gives a maximum of 12, which has 2 digits, plus 1 for the minus sign,
        // so 3.
        int max = Math.max(Math.abs(maxValue), Math.abs(minValue));
        int maxLen = Integer.toString(max).length();
        if (minValue < 0) {
            maxLen++;
        }
        return maxLen;
    }
}
