/*
 * Builds a title-less, transparent dialog that closes on outside touch, blocks a second copy from
 * being shown, and passes dismiss events on. show adds the fragment under its class's simple name.
 * onDismiss reports that same name to the host activity and then to registered listeners. The
 * window helpers act only once the dialog has been created.
 */
package com.netease.nim.avchatkit.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;

import com.netease.nim.avchatkit.R;
import com.netease.nim.avchatkit.utils.WindowUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class BaseDialogFragment extends DialogFragment {

  /**
   * Not set here; if a subclass shows it, dismiss closes it first.
   */
  protected AlertDialog permissionAlert;

  @NonNull @Override public Dialog onCreateDialog(Bundle savedInstanceState) {
    Dialog dialog = super.onCreateDialog(savedInstanceState);

    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setCanceledOnTouchOutside(true);

    Window window = dialog.getWindow();
    if (window != null) {
      window.setBackgroundDrawableResource(android.R.color.transparent);
    }

    return dialog;
  }

  public boolean isShowing() {
    Dialog dialog = getDialog();
    return dialog != null && dialog.isShowing();
  }

  public void show(FragmentManager fragmentManager) {
    if (fragmentManager == null || isShowing()) return;

    String tag = getClass().getSimpleName();
    // A fragment already added under this tag blocks the add even if its dialog is not showing
    // yet, so this path gives at most one instance per class per manager.
    Fragment fragment = fragmentManager.findFragmentByTag(tag);
    if (fragment != null) {
      return;
    }

    // commitAllowingStateLoss lets this run after the activity has saved its state instead of
    // throwing; the add can then be lost if that state is restored.
    fragmentManager.beginTransaction().add(this, tag).commitAllowingStateLoss();
  }

  public void setGravityBottom() {
    setWindowAttr(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
  }

  public void setFullScreen(){
    // Unlike setWindowAttr this has no null checks, so it must only be called once the dialog has
    // been created.
    WindowUtil.setWindowSize(getDialog().getWindow(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  public void setWindowAttr(int gravity, int width, int height){
    Dialog dialog = this.getDialog();
    if (dialog == null) {
      return;
    }
    Window window = dialog.getWindow();
    if (window == null) {
      return;
    }

    WindowUtil.setWindowGravity(window, gravity);
    WindowUtil.setWindowSize(window, width, height);

    // The bottom slide animation is applied whatever gravity is passed.
    window.setWindowAnimations(R.style.Animation_Bottom_Dialog);
  }
  protected void dispose(Disposable... disposableArray) {
    if (disposableArray == null || disposableArray.length == 0) {
      return;
    }

    for (Disposable disposable : disposableArray) {
      // Null and already disposed entries are skipped, so subscriptions that may never have
      // started can be passed.
      if (disposable != null && !disposable.isDisposed()) {
        disposable.dispose();
      }
    }
  }

  @Override public void dismiss() {
    if (permissionAlert != null && permissionAlert.isShowing()){
      permissionAlert.dismiss();
    }
    // Returns without dismissing when the dialog is not showing; dismissAllowingStateLoss avoids
    // the exception after state save.
    if (!isShowing()) return;

    super.dismissAllowingStateLoss();
  }

  @Override public void onDismiss(DialogInterface dialog) {
    super.onDismiss(dialog);

    String tag = getClass().getSimpleName();
    FragmentActivity activity = getActivity();
    // The host activity is told first, then the listeners in the order they were added.
    if (activity instanceof OnDialogDismissListener) {
      ((OnDialogDismissListener) activity).onDialogDismiss(tag);
    }

    if (mOnDismissListeners == null) {
      return;
    }

    for (OnDialogDismissListener listener : mOnDismissListeners) {
      if (listener == null) {
        continue;
      }
      listener.onDialogDismiss(tag);
    }
  }

  private List<OnDialogDismissListener> mOnDismissListeners;

  public void addOnDismissListener(OnDialogDismissListener listener) {
    if (mOnDismissListeners == null) {
      mOnDismissListeners = new ArrayList<>();
    }

    mOnDismissListeners.add(listener);
  }

  public void removeOnDismissListener(OnDialogDismissListener listener) {
    if (mOnDismissListeners == null) {
      return;
    }

    mOnDismissListeners.remove(listener);
  }

  protected boolean dispatchTouchEventToActivity(MotionEvent event) {
    FragmentActivity activity = getActivity();
    if (activity == null) {
      return false;
    }

    return activity.dispatchTouchEvent(event);
  }
}
