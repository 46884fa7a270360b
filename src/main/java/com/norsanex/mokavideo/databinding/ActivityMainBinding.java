/*
 * Holds typed references to thirty-six views of the activity_main layout, plus a bindable
 * MainActivity variable, so callers can reach the views without looking them up one by one. The
 * static inflate and bind methods all go through DataBindingUtil with R.layout.activity_main.
 * DataBindingUtil builds the concrete subclass, which resolves the views and hands them to the
 * protected constructor in one fixed order. setMain is left abstract so the subclass decides how
 * to store the variable, and getMain reads back the shared mMain field. Every overload that takes
 * no explicit component falls back to DataBindingUtil's default component.
 */
package com.norsanex.mokavideo.databinding;

import android.databinding.Bindable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.MainActivity;
import com.norsanex.mokavideo.widget.LoadingView;
import com.norsanex.mokavideo.widget.NoScrollViewPager;

/**
 * Abstract, so a concrete subclass must supply setMain and the binding work; instances come from
 * the static inflate and bind methods rather than from direct construction.
 */
public abstract class ActivityMainBinding extends android.databinding.ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final ImageView ivCopyurlShare;
    @NonNull
    public final ImageView ivFacebookShare;
    @NonNull
    public final ImageView ivLineShare;
    @NonNull
    public final ImageView ivMainCamera;
    @NonNull
    public final ImageView ivMainFollow;
    @NonNull
    public final ImageView ivMainHome;
    @NonNull
    public final ImageView ivMainMsg;
    /**
     * Typed as TextView, unlike the ImageView fields around it, so text calls such as setText
     * apply to it.
     */
    @NonNull
    public final TextView ivMainMsgNum;
    @NonNull
    public final ImageView ivMainMy;
    @NonNull
    public final ImageView ivMask;
    @NonNull
    public final ImageView ivVideoFace;
    @NonNull
    public final ImageView ivVideoFaceFail;
    @NonNull
    public final ImageView ivVideoSecretFace;
    @NonNull
    public final View line;
    @NonNull
    public final LinearLayout llMainBottom;
    @NonNull
    public final LinearLayout llMainFollow;
    /**
     * A RelativeLayout, while the neighbouring ll fields are LinearLayouts; casting it to
     * LinearLayout would fail at runtime.
     */
    @NonNull
    public final RelativeLayout llMainMsg;
    @NonNull
    public final LinearLayout llMainMy;
    @NonNull
    public final LoadingView loadView;
    @NonNull
    public final ProgressBar mainLineVoice;
    @NonNull
    public final ProgressBar pb;
    /**
     * A LinearLayout despite its rl prefix; treat it by its declared type.
     */
    @NonNull
    public final LinearLayout rlMainHome;
    @NonNull
    public final RelativeLayout rlPb;
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final TextView tvLoading;
    @NonNull
    public final TextView tvShareFailFirst;
    @NonNull
    public final TextView tvShareFailSecond;
    @NonNull
    public final TextView tvShareSecretSuccess;
    @NonNull
    public final TextView tvShareSuccess;
    @NonNull
    public final TextView tvUpAgain;
    @NonNull
    public final TextView tvUploadSuccess;
    @NonNull
    public final RelativeLayout uploadSecretTitle;
    @NonNull
    public final RelativeLayout uploadTitle;
    @NonNull
    public final RelativeLayout uploadTitleFail;
    @NonNull
    public final NoScrollViewPager vpMain;
    /**
     * Written only through the subclass's setMain and read by getMain; it stays null until setMain
     * is called.
     */
    @Bindable
    protected MainActivity mMain;

    /**
     * Receives views that are already resolved and cast, so the parameter order here must match
     * the argument order of the subclass call exactly. _localFieldCount tells ViewDataBinding how
     * many observable fields the binding watches.
     */
    protected ActivityMainBinding(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ImageView ivClose
        , ImageView ivCopyurlShare
        , ImageView ivFacebookShare
        , ImageView ivLineShare
        , ImageView ivMainCamera
        , ImageView ivMainFollow
        , ImageView ivMainHome
        , ImageView ivMainMsg
        , TextView ivMainMsgNum
        , ImageView ivMainMy
        , ImageView ivMask
        , ImageView ivVideoFace
        , ImageView ivVideoFaceFail
        , ImageView ivVideoSecretFace
        , View line
        , LinearLayout llMainBottom
        , LinearLayout llMainFollow
        , RelativeLayout llMainMsg
        , LinearLayout llMainMy
        , LoadingView loadView
        , ProgressBar mainLineVoice
        , ProgressBar pb
        , LinearLayout rlMainHome
        , RelativeLayout rlPb
        , RelativeLayout rootView
        , TextView tvLoading
        , TextView tvShareFailFirst
        , TextView tvShareFailSecond
        , TextView tvShareSecretSuccess
        , TextView tvShareSuccess
        , TextView tvUpAgain
        , TextView tvUploadSuccess
        , RelativeLayout uploadSecretTitle
        , RelativeLayout uploadTitle
        , RelativeLayout uploadTitleFail
        , NoScrollViewPager vpMain
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivCopyurlShare = ivCopyurlShare;
        this.ivFacebookShare = ivFacebookShare;
        this.ivLineShare = ivLineShare;
        this.ivMainCamera = ivMainCamera;
        this.ivMainFollow = ivMainFollow;
        this.ivMainHome = ivMainHome;
        this.ivMainMsg = ivMainMsg;
        this.ivMainMsgNum = ivMainMsgNum;
        this.ivMainMy = ivMainMy;
        this.ivMask = ivMask;
        this.ivVideoFace = ivVideoFace;
        this.ivVideoFaceFail = ivVideoFaceFail;
        this.ivVideoSecretFace = ivVideoSecretFace;
        this.line = line;
        this.llMainBottom = llMainBottom;
        this.llMainFollow = llMainFollow;
        this.llMainMsg = llMainMsg;
        this.llMainMy = llMainMy;
        this.loadView = loadView;
        this.mainLineVoice = mainLineVoice;
        this.pb = pb;
        this.rlMainHome = rlMainHome;
        this.rlPb = rlPb;
        this.rootView = rootView;
        this.tvLoading = tvLoading;
        this.tvShareFailFirst = tvShareFailFirst;
        this.tvShareFailSecond = tvShareFailSecond;
        this.tvShareSecretSuccess = tvShareSecretSuccess;
        this.tvShareSuccess = tvShareSuccess;
        this.tvUpAgain = tvUpAgain;
        this.tvUploadSuccess = tvUploadSuccess;
        this.uploadSecretTitle = uploadSecretTitle;
        this.uploadTitle = uploadTitle;
        this.uploadTitleFail = uploadTitleFail;
        this.vpMain = vpMain;
    }
    /**
     * Accepts null, which clears the stored activity.
     */
    public abstract void setMain(@Nullable MainActivity Main);
    @Nullable
    public MainActivity getMain() {
        return mMain;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument overload but with the default binding component.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates activity_main under root; when attachToRoot is true the new view is added to
        // root, otherwise root only supplies layout parameters.
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, using the default component.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A null root and false mean the view is not attached, and the layout_ attributes of its
        // top element get no parent to apply to.
        return android.databinding.DataBindingUtil.<ActivityMainBinding>inflate(inflater, R.layout.activity_main, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from activity_main; the default component is used.
     */
    public static ActivityMainBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMainBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The base bind returns a ViewDataBinding keyed by the layout id, so the cast depends on
        // activity_main mapping to this class.
        return (ActivityMainBinding)bind(bindingComponent, view, R.layout.activity_main);
    }
}
