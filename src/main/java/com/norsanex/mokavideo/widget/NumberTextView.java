/*
 * Text view that shortens integer strings in the thousands to "k" and in the millions to "m", with
 * one decimal, and shows any other text unchanged.
 */
package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.norsanex.mutils.NumberUtils;

public class NumberTextView extends AppCompatTextView {
    public NumberTextView(Context context) {
        super(context);
    }

    public NumberTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This overloads setText rather than overriding it, so it runs only for String arguments; e.g.
     * "1500" shows 1.5k and "2500000" shows 2.5m with the default locale's decimal mark, while
     * values under 1000 or negative stay as given.
     */
    public void setText(String s) {
        //判断是否为数字
        try {
            if (NumberUtils.isInteger(s)) {
                int num = Integer.parseInt(s);
                //1001 k
                if ((num / 1000 > 0) && (num / 1000000 == 0)) {
                    s = String.format("%.1f",(num / 1000f)) + "k";

                } else if (num / 1000000 > 0) {
                    s = String.format("%.1f",(num / 1000000f)) + "m";
                }
                super.setText(s, BufferType.NORMAL);
            } else {
                super.setText(s, BufferType.NORMAL);
            }
        }catch (Exception e){
            // Any parse failure falls back to showing the original text.
            super.setText(s, BufferType.NORMAL);
        }
    }
}
