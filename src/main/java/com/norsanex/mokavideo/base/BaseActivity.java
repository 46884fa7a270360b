/*
 * Base activity that takes its layout from the XInject annotation and keeps a shared activity
 * stack. onCreate pushes the activity onto the stack, registers it for network changes unless a
 * subclass opts out, calls beforeInitView, sets the layout, binds views and finally calls
 * initView. onDestroy undoes the push and the registration. Umeng session tracking follows
 * onResume and onPause, and the class offers a full-screen progress dialog.
 */
package com.norsanex.mokavideo.base;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import butterknife.ButterKnife;

import com.norsanex.mokavideo.broadcast.NetStateChangeReceiver;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.observer.NetStateChangeObserver;
import com.norsanex.mutils.ActivityManagerUtil;
import com.norsanex.mutils.NetworkType;
import com.norsanex.mutils.NetworkUtils;
import com.norsanex.mutils.XInject;
import com.squareup.leakcanary.RefWatcher;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * activity基类
 */
public abstract class BaseActivity extends RxAppCompatActivity implements NetStateChangeObserver {

    protected View mRootView;
    protected int mContentViewId;
    /**
     * onResume shows it while offline and onNetConnected dismisses it; both steps are skipped
     * while it is null.
     */
    private AlertDialog alertDialog;
    private DialogCircleProgress dialogCircleProgress;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Popped again in onDestroy, so the stack holds only activities that have not been
        // destroyed.
        ActivityManagerUtil.getActivityManager().pushActivity2Stack(BaseActivity.this);

        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.registerObserver(this);
        }

        beforeInitView();

        // A subclass without XInject fails here with a RuntimeException before any layout is set.
        if (getClass().isAnnotationPresent(XInject.class)) {
            mContentViewId = getClass().getAnnotation(XInject.class).contentViewId();
            setContentView(mContentViewId);
        } else {
            throw new RuntimeException("Activity must add annotations of XInitParams.class");
        }

        // Binding comes after setContentView so the views exist, and initView comes after it so
        // the bound fields are filled.
        ButterKnife.bind(this);
        initView();

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        if (alertDialog != null && !NetworkUtils.isConnected(this)) {
            alertDialog.show();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RefWatcher refWatcher = App.getRefWatcher(this);
        if (refWatcher != null) {
            refWatcher.watch(this);
        }

        ActivityManagerUtil.getActivityManager().popActivityStack(BaseActivity.this);

        // This must return the same value here as in onCreate, or registration and removal will
        // not pair up.
        if (needRegisterNetworkChangeObserver()) {
            NetStateChangeReceiver.unregisterObserver(this);
        }
    }


    @Override
    public void onNetDisconnected() {

    }

    @Override
    public void onNetConnected(NetworkType networkType) {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    protected void showCircleProgress() {
        // Each call makes a new dialog and replaces the field, so dismissCircleProgress only
        // closes the latest one.
        dialogCircleProgress = new DialogCircleProgress(this);
        InitDialog.setDialogMatchParent(dialogCircleProgress);
        dialogCircleProgress.show();
    }

    protected void dismissCircleProgress() {
        // showCircleProgress must run first; otherwise the field is null.
        dialogCircleProgress.dismiss();
    }

    /**
     * 在 onCreate 中先于 initView 执行
     */
    protected abstract void beforeInitView();

    /**
     * 进行视图的初始化操作
     */
    protected abstract void initView();

    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }
}
