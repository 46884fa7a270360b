/*
 * SeekBar that can show values from -100 to 100 by shifting them onto a range of 0 to 200;
 * otherwise it acts as a plain 0 to 100 bar.
 */
package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;

public class NegativeSeekBar extends AppCompatSeekBar {
	/**
	 * 不负
	 */
    public static final int isPositive = 0x1;
	/**
	 * 负
	 */
    public static final int isNegative = 0x2;
    /**
	 * "反向"的标志
	 */
	int currentReverse = isPositive;
    public NegativeSeekBar(Context context) {
        super(context);
    }

    public NegativeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NegativeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
    }

    /**
     * In negative mode the value is stored offset by 100, e.g. -30 becomes 70 and 100 becomes 200;
     * the max is reset only when the mode requires a different one.
     */
    public synchronized void setProgress(int progress, int rev) {
		currentReverse = rev;
		if (rev == isNegative){//如果当前允许负值
			if (getMax()!=200){
				setMax(200);
			}
			super.setProgress(progress + 100);
		}else{
			if (getMax()!=100){
				setMax(100);
			}
			super.setProgress(progress);
		}
	}
    
}
