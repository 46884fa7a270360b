/*
 * Stand-in for the RollViewPager library class of the same name (not served): a ViewPager with a
 * page indicator at the bottom that advances by itself every play delay while it is on screen.
 */
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.jude.rollviewpager.hintview.IconHintView;

public class RollPagerView extends RelativeLayout {

    private final ViewPager mViewPager;
    private PagerAdapter mAdapter;
    private IconHintView mHintView;
    private int mDelay;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mAdapter == null ? 0 : mAdapter.getCount();
            if (count > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                if (next >= count) {
                    mViewPager.setCurrentItem(startItem(), false);
                } else {
                    mViewPager.setCurrentItem(next);
                }
            }
            mHandler.postDelayed(this, mDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && realCount() > 0) {
                    mHintView.setCurrent(position % realCount());
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mAdapter = adapter;
        mViewPager.setAdapter(adapter);
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                dataSetChanged();
            }
        });
        dataSetChanged();
    }

    public void setHintView(IconHintView hintView) {
        if (mHintView != null) {
            removeView(mHintView);
        }
        mHintView = hintView;
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(hintView, lp);
        initHint();
    }

    /** Turns auto-play on with the given period in milliseconds; 0 or less turns it off. */
    public void setPlayDelay(int delay) {
        mDelay = delay;
        startPlay();
    }

    private void startPlay() {
        mHandler.removeCallbacks(mPlayTask);
        if (mDelay > 0 && isAttachedToWindow()) {
            mHandler.postDelayed(mPlayTask, mDelay);
        }
    }

    private int realCount() {
        if (mAdapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) mAdapter).getRealCount();
        }
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private int startItem() {
        return mAdapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) mAdapter).getStartPosition() : 0;
    }

    private void dataSetChanged() {
        if (mAdapter instanceof LoopPagerAdapter) {
            mViewPager.setCurrentItem(startItem(), false);
        }
        initHint();
    }

    private void initHint() {
        if (mHintView == null) return;
        mHintView.initView(realCount());
        if (realCount() > 0) {
            mHintView.setCurrent(mViewPager.getCurrentItem() % realCount());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mPlayTask);
        super.onDetachedFromWindow();
    }
}
