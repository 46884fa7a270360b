/* Stand-in for the RollViewPager library class of the same name (not served): a row of icons, the current page's icon drawn with the focus drawable. */
package com.jude.rollviewpager.hintview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class IconHintView extends LinearLayout {

    private final int mFocusResId;
    private final int mNormalResId;

    public IconHintView(Context context, int focusResId, int normalResId) {
        super(context);
        mFocusResId = focusResId;
        mNormalResId = normalResId;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** One icon per page; a single page shows no icon. */
    public void initView(int length) {
        removeAllViews();
        if (length <= 1) return;
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < length; i++) {
            ImageView icon = new ImageView(getContext());
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, margin, margin, margin);
            icon.setImageDrawable(ContextCompat.getDrawable(getContext(), mNormalResId));
            addView(icon, lp);
        }
    }

    public void setCurrent(int current) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageDrawable(
                    ContextCompat.getDrawable(getContext(), i == current ? mFocusResId : mNormalResId));
        }
    }
}
