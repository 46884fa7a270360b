/*
 * Concrete binding for activity_main. A static table of view ids tells mapBindings which views to
 * collect into a 36-slot array, and the private constructor casts each slot into a typed field of
 * the base class. A dirty-flag bitmask, read and written under synchronized(this) in each method,
 * records pending rebinds: invalidateAll sets it, hasPendingBindings tests it, and executeBindings
 * clears it. The "main" variable is stored, but no view expression reads it, so a rebind only
 * resets the flags.
 */
package com.norsanex.mokavideo.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.norsanex.mokavideo.R;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is reserved for the root, so
        // the ids fill slots 1 to 35. The constructor reads these same indices, so any change must
        // be made in both places.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.vp_main, 1);
        sViewsWithIds.put(R.id.rl_pb, 2);
        sViewsWithIds.put(R.id.pb, 3);
        sViewsWithIds.put(R.id.tv_loading, 4);
        sViewsWithIds.put(R.id.upload_title, 5);
        sViewsWithIds.put(R.id.iv_video_face, 6);
        sViewsWithIds.put(R.id.tv_share_success, 7);
        sViewsWithIds.put(R.id.iv_facebook_share, 8);
        sViewsWithIds.put(R.id.iv_line_share, 9);
        sViewsWithIds.put(R.id.iv_copyurl_share, 10);
        sViewsWithIds.put(R.id.tv_upload_success, 11);
        sViewsWithIds.put(R.id.upload_secret_title, 12);
        sViewsWithIds.put(R.id.iv_video_secret_face, 13);
        sViewsWithIds.put(R.id.tv_share_secret_success, 14);
        sViewsWithIds.put(R.id.upload_title_fail, 15);
        sViewsWithIds.put(R.id.iv_video_face_fail, 16);
        sViewsWithIds.put(R.id.tv_share_fail_first, 17);
        sViewsWithIds.put(R.id.tv_share_fail_second, 18);
        sViewsWithIds.put(R.id.tv_up_again, 19);
        sViewsWithIds.put(R.id.iv_close, 20);
        sViewsWithIds.put(R.id.line, 21);
        sViewsWithIds.put(R.id.main_line_voice, 22);
        sViewsWithIds.put(R.id.loadView, 23);
        sViewsWithIds.put(R.id.iv_mask, 24);
        sViewsWithIds.put(R.id.ll_main_bottom, 25);
        sViewsWithIds.put(R.id.rl_main_home, 26);
        sViewsWithIds.put(R.id.iv_main_home, 27);
        sViewsWithIds.put(R.id.ll_main_follow, 28);
        sViewsWithIds.put(R.id.iv_main_follow, 29);
        sViewsWithIds.put(R.id.ll_main_msg, 30);
        sViewsWithIds.put(R.id.iv_main_msg, 31);
        sViewsWithIds.put(R.id.iv_main_msg_num, 32);
        sViewsWithIds.put(R.id.ll_main_my, 33);
        sViewsWithIds.put(R.id.iv_main_my, 34);
        sViewsWithIds.put(R.id.iv_main_camera, 35);
    }

    public ActivityMainBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 36 is the array length: the root in slot 0 plus 35 mapped ids. For example, R.id.vp_main
        // maps to 1, so bindings[1] becomes vpMain.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields because nothing observable is watched, which matches onFieldChange always
        // returning false. Arguments follow the base constructor order: bindings[20] comes first
        // because ivClose is its first view parameter.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.view.View) bindings[21]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[33]
            , (com.norsanex.mokavideo.widget.LoadingView) bindings[23]
            , (android.widget.ProgressBar) bindings[22]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[11]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (com.norsanex.mokavideo.widget.NoScrollViewPager) bindings[1]
            );
        // Clears the root's existing tag; setRootTag then attaches this binding to root so it can
        // be found from the view later.
        this.rootView.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single nonzero bit is enough for hasPendingBindings to report true until
                // executeBindings zeroes it.
                mDirtyFlags = 0x2L;
        }
        // Called outside the lock; it schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones initial value that exists before
            // invalidateAll overwrites it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the id of the "main" binding variable
        if (1 == variableId) {
            setMain((com.norsanex.mokavideo.activity.MainActivity) variable);
        }
        else {
            // Unknown ids return false so the caller knows the variable was not taken; a
            // non-MainActivity object for id 1 fails the cast instead.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMain(@Nullable com.norsanex.mokavideo.activity.MainActivity Main) {
        // Sets no dirty bit and requests no rebind, since no view depends on this variable.
        this.mMain = Main;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step, so a change that arrives during the pass
        // sets new bits rather than being lost. No view updates follow.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    /**
     * The initializer runs right after the super call, so all 64 bits are set until the
     * constructor's invalidateAll replaces them with 0x2L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
