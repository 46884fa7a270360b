/*
 * Stand-in for the RxPermissions 0.9.x class of the same name (not served): asks Android for
 * runtime permissions through a headless fragment added to the activity and emits, once, whether
 * all of the requested permissions were granted. Permissions already held are not asked again.
 */
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity mActivity;
    private final PermissionsFragment mFragment;
    private boolean mLogging;

    public RxPermissions(Activity activity) {
        mActivity = activity;
        FragmentManager fragmentManager = activity.getFragmentManager();
        PermissionsFragment fragment = (PermissionsFragment) fragmentManager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new PermissionsFragment();
            fragmentManager.beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        mFragment = fragment;
    }

    public void setLogging(boolean logging) {
        mLogging = logging;
    }

    /** Emits true if every permission is (or becomes) granted, false otherwise, then completes. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.defer(new Callable<ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> call() {
                List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (mActivity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (mLogging) {
                    Log.d(TAG, "request " + permissions.length + " permission(s), missing " + missing);
                }
                if (missing.isEmpty()) {
                    return Observable.just(true);
                }
                return mFragment.request(missing.toArray(new String[0]));
            }
        });
    }

    /** Headless fragment that receives the permission results. */
    public static class PermissionsFragment extends Fragment {

        private final Map<Integer, PublishSubject<Boolean>> mSubjects = new HashMap<>();
        private int mNextRequestCode = 1;

        public PermissionsFragment() {
            setRetainInstance(true);
        }

        Observable<Boolean> request(String[] permissions) {
            int requestCode = mNextRequestCode++;
            PublishSubject<Boolean> subject = PublishSubject.create();
            mSubjects.put(requestCode, subject);
            requestPermissions(permissions, requestCode);
            return subject;
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            PublishSubject<Boolean> subject = mSubjects.remove(requestCode);
            if (subject == null) {
                return;
            }
            // An empty result means the request was cancelled, which counts as denied.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            subject.onNext(granted);
            subject.onComplete();
        }
    }
}
