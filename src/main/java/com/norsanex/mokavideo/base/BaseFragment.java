/*
 * Base fragment that reads its layout from XInject and builds its view only once per instance.
 * initViewCreate runs in onCreate, before any view exists. The first onCreateView calls
 * beforeInitView, inflates the layout, binds it and calls initView. Later calls take the kept
 * mRootView off its old parent and return it unchanged, so setup never runs twice.
 */
package com.norsanex.mokavideo.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.norsanex.mokavideo.bean.VideoBean;
import com.norsanex.mutils.XInject;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends RxFragment {

    protected static final String TAG = "BaseFragment";

    public View mRootView;

    protected int mContentViewId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A kept view may still sit in its previous container; removing it first lets the fragment
        // manager attach it again.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            // A subclass without XInject fails here the first time a view is created.
            if (getClass().isAnnotationPresent(XInject.class)) {
                mContentViewId = getClass().getAnnotation(XInject.class).contentViewId();
            } else {
                throw new RuntimeException("Fragment must add annotations of ActivityFragmentInitParams.class");
            }
            beforeInitView();
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            mRootView = inflater.inflate(mContentViewId, container, false);
            ButterKnife.bind(this, mRootView);
            initView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        RefWatcher refWatcher = App.getRefWatcher(getActivity());
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
        super.onDestroy();
    }

    /**
     * This hook and the others below with empty bodies do nothing by default; subclasses override
     * the ones they need.
     */
    public void activityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * 在初始化视图之前的操作
     */
    protected abstract void beforeInitView();

    /**
     * 进行视图的初始化操作
     */
    protected abstract void initView(View mRootView);

    public void userVisibleHint(boolean visible) {

    }

    public void onPageSelect(VideoBean.ResultBean videoData, boolean selected, boolean single) {

    }

    protected abstract void initViewCreate();

    public void setSubId(int subId) {

    }

}
