/*
 * Asks for camera, storage-write and audio-record permissions. If all three are granted and a
 * stored preference flag allows it, it asks again with coarse and fine location added, and then
 * emits true whatever the answer to that second request. If any of the first three is denied, it
 * shows an alert dialog and emits false. The final filter drops false, so a subscriber receives an
 * item only when the first three permissions were granted and never gets an error for a denial.
 */
package com.norsanex.mokavideo.utils;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.norsanex.mokavideo.R;
import com.norsanex.mutils.SPUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

public class RxPermissionUtils {

    public Observable<Boolean> getPermissions(Activity activity){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.setLogging(true);
        // RxPermissions combines the three permissions into one Boolean, which is true only when
        // every one of them is granted.
        Observable<Boolean> observable = rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO)
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean granted) throws Exception {
                        if (granted) {
                            // The "perssion_location_f" flag defaults to true when it was never
                            // stored, so the location request is made unless the flag was
                            // explicitly saved as false.
                            if (SPUtil.getInstance(activity).getBoolean("perssion_location_f",true))
                                return rxPermissions.request(Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.RECORD_AUDIO,
                                        Manifest.permission.ACCESS_COARSE_LOCATION,
                                        Manifest.permission.ACCESS_FINE_LOCATION).map(new Function<Boolean, Boolean>() {
                                    @Override
                                    public Boolean apply(Boolean granted) throws Exception {
                                        // The second request's result is replaced by true, so
                                        // declining location still lets the stream through.
                                        return true;
                                    }
                                });
                            else
                                return Observable.just(true);

                        } else {
                            // On denial a dialog explains the need for the permissions, and its
                            // single button only dismisses it.
                            new AlertDialog.Builder(activity)
                                    .setMessage(activity.getString(R.string.main_permission_content_text))
                                    .setPositiveButton(activity.getString(R.string.main_permission_title_text), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                            // This false never reaches subscribers because the filter below
                            // removes it, so a denial ends quietly.
                            return Observable.just(false);
                        }
                    }
                })
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean granted) throws Exception {
                        return granted;
                    }
                });
        return observable;
    }
}
