/*
 * Asks the server whether a newer app version exists and, when one does, shows an update dialog
 * the user cannot dismiss by cancelling. The request sends the platform "android", the installed
 * versionName and a language value. On a "00000:ok" response it stores the isCheck flag in
 * AppConfig and looks only at the first result entry. Updates that are not forced are shown only
 * if the stored last-check time is at least 24 hours old.
 */
package com.norsanex.mokavideo.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.norsanex.mokavideo.bean.VersionBean;
import com.norsanex.mokavideo.bean.VersionInfoBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.dialog.VersionUpdateDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class UpdateHelper {


    private Context mContext;

    @SuppressLint("CheckResult")
    public void checkUpdate(Context context) {
        // Kept so the asynchronous callback can read preferences and build the dialog.
        this.mContext = context;
        PackageInfo packageInfo = null;
        try {
            packageInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);

            int ver = ToolUtils.getLanguage(mContext);

            // The request is subscribed on a new thread. The last observeOn decides where results
            // arrive, so the callbacks run on the main thread, where the dialog can be shown.
            RetrofitFactory.getInstance().getUpgradeVersion("android", packageInfo.versionName, ver)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<VersionBean>() {
                        @Override
                        public void accept(VersionBean versionBean) throws Exception {
                            // Logs the whole response as JSON at error level.
                            Log.e("UpdateHelper", GsonUtil.parseObjectToJson(versionBean));
                            if (versionBean.getErrorcode().equals("00000:ok")) {

                                /**isCheck 0开启 1关闭*/
                                AppConfig.setisCheckVer(versionBean.getIsCheck() == 0 ? true : false);

                                List<VersionInfoBean> result = versionBean.getResult();
                                VersionInfoBean versionInfoBean = result.get(0);

                                //不是强制升级，判断等等时间差
                                if (versionInfoBean.getType() != VersionBean.UpdateType.FORCED_UPDATE) {
                                    // If nothing is stored, this default makes the elapsed time
                                    // decades long, so the check goes ahead.
                                    String check_update_date = "1970-01-01 00:00:01";//序列化读取 上次检查更新时间
                                    SPUtil instance = SPUtil.getInstance(mContext);
                                    check_update_date = instance.getString("check_update_date", check_update_date);
                                    SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    Date date = null;
                                    try {
                                        date = dfs.parse(check_update_date);
                                        long now_time = new Date(System.currentTimeMillis()).getTime();
                                        long last_time = date.getTime();
                                        // 86400000 ms is 24 hours. For example, a stored time 20
                                        // hours ago gives 72,000,000 ms, which is below the limit,
                                        // so the method returns without a dialog.
                                        if ((now_time - last_time) < 86400000L) {
                                            return;
                                        }
                                    } catch (ParseException e) {
                                        // If the stored date cannot be parsed, the time gate is
                                        // skipped and the type checks below still run.
                                        e.printStackTrace();
                                    }
                                }

                                // The no-update and error types are checked only after the time
                                // gate, so they return whether or not 24 hours have passed.
                                if (versionInfoBean.getType() == VersionBean.UpdateType.NO_UPDATE) {
                                    return;
                                }
                                if (versionInfoBean.getType() == VersionBean.UpdateType.ERROR) {
                                    return;
                                }
                                VersionUpdateDialog versionUpdateDialog = new VersionUpdateDialog(mContext, versionInfoBean);
                                // With both set to false, neither the back key nor a touch outside
                                // dismisses the dialog.
                                versionUpdateDialog.setCancelable(false);
                                versionUpdateDialog.setCanceledOnTouchOutside(false);
                                versionUpdateDialog.show();
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });


        } catch (PackageManager.NameNotFoundException e) {
            // If the app's own package cannot be looked up, no request is sent.
            e.printStackTrace();
        }
    }
}
