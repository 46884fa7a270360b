/*
 * Base fragment for video screens that takes its layout from getLayout instead of an annotation
 * and builds its view once per instance. initViewCreate runs in onCreate, and the first
 * onCreateView calls beforeInitView, inflates and binds the layout and calls initView. Later calls
 * detach the kept mRootView from its old parent and return it unchanged.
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
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * Fragment 基类
 */
public abstract class BaseVideoFragment extends RxFragment {

    protected static final String TAG = "BaseVideoFragment";

    public View mRootView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViewCreate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (mRootView != null) {
            // Removing the kept view from its former parent lets the fragment manager attach it
            // again without conflict.
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            beforeInitView();
            // getLayout is read only here, on the first view creation, so changing its result
            // later has no effect.
            mRootView = inflater.inflate(getLayout(), container, false);
            ButterKnife.bind(this, mRootView);
            initView(mRootView);
        }
        return mRootView;
    }

    @Override
    public void onDestroy() {
        // App.getRefWatcher gives null after App.onCreate, so watch is skipped here.
        RefWatcher refWatcher = App.getRefWatcher(getActivity());
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
        super.onDestroy();
    }

    public void activityResult(int requestCode, int resultCode, Intent data) {

    }


    /**
     * 在初始化视图之前的操作
     */
    protected abstract void beforeInitView();


    public abstract int getLayout();

    /**
     * 进行视图的初始化操作
     */
    protected abstract void initView(View mRootView);

    public void onPageSelect(VideoBean.ResultBean videoData, boolean selected, boolean single) {

    }

    protected abstract void initViewCreate();


}
