package com.norsanex.mokavideo.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * 短暂显示的提示文字 (e.g. the new filter's name): once shown it hides itself again after
 * 1.5 s. Every visibility change is reported to the listener.
 */
public class ChangeTextView extends AppCompatTextView {

    private static final long SHOW_TIME = 1500;

    private VisibilityChangeListener visibilityChangeListener;

    /**
     * Goes through the overridden setVisibility, so the listener also hears the automatic hide.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public ChangeTextView(Context context) {
        super(context);
    }

    public ChangeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setVisibilityChangeListener(VisibilityChangeListener listener) {
        this.visibilityChangeListener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any change cancels a pending hide, so a GONE or INVISIBLE set by hand is not repeated
        // later.
        removeCallbacks(hideRunnable);
        // A second show restarts the 1.5 s.
        if (visibility == VISIBLE) {
            postDelayed(hideRunnable, SHOW_TIME);
        }
        // Fires on every call, even when the visibility did not change.
        if (visibilityChangeListener != null) {
            visibilityChangeListener.onVisibilityChange(visibility);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops a pending hide from running after the view leaves the window.
        removeCallbacks(hideRunnable);
        super.onDetachedFromWindow();
    }

    public interface VisibilityChangeListener {
        void onVisibilityChange(int visibility);
    }
}
