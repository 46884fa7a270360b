/*
 * Shows a prompt for a new version, built from one VersionInfoBean. When the user confirms, it
 * either starts a background download of the new package or opens the app's store page. onCreate
 * binds the views before initViews fills them, so the bound fields can be used only after the
 * dialog is first shown. The bean sets the title, the notes and which button area is visible, and
 * supplies the link that the update routes read. goUpdate picks a route from the channel_appid
 * meta-data, and goGooglePay then picks one from how the link begins.
 */
package com.norsanex.mokavideo.dialog;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.ScreenUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.bean.VersionBean;
import com.norsanex.mokavideo.bean.VersionInfoBean;
import com.norsanex.mokavideo.sevice.DownloadServiceSe;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.AnalyticsConfig;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.Date;

public class VersionUpdateDialog extends Dialog {
    @BindView(R.id.dialog_title)
    TextView title;
    @BindView(R.id.dialog_msg)
    TextView msg;
    @BindView(R.id.dialog_ok)
    TextView dialogOk;
    @BindView(R.id.dialog_cancel)
    TextView dialogCancel;
    private Context mContext;
    private VersionInfoBean mVersionInfo;
    @BindView(R.id.cl_suggest_update)
    ConstraintLayout suggestUpdateLayout;
    @BindView(R.id.dialog_forced_update)
    TextView forcedUpdate;
    /**
     * Package name of the store app. goGooglePay pins its market intent to it, so no other app
     * that handles market links is chosen.
     */
    private final String googlePayPkgName = "com.android.vending";

    public VersionUpdateDialog(@NonNull Context context, VersionInfoBean versionInfoBean) {
        super(context);
        this.mContext = context;
        this.mVersionInfo = versionInfoBean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_version_update);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onStart() {
        super.onStart();
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision: a screen 1080 px wide gives 1080 *
        // 4 = 4320, and 4320 / 5 = 864 px.
        params.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(params);
    }

    private void initViews() {
        // Prefixes the latest version with V, so "2.3.1" shows as "V2.3.1".
        String versionName = "V" + mVersionInfo.getAndroid_latest_version();
        title.setText(versionName);
        // The notes use '#' as a line separator, so "Faster#Fixes" shows as two lines, "Faster"
        // and "Fixes".
        String updateDesc = mVersionInfo.getAndroid_upgrade_desc()
                .replace("#", "\n");
        msg.setText(updateDesc);

        // Only one of the two button areas is made visible here. Neither is hidden by this code,
        // so their starting visibility comes from the layout.
        if (mVersionInfo.isForced()) {
            forcedUpdate.setVisibility(View.VISIBLE);
        } else {
            //非强更显示视图
            suggestUpdateLayout.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.dialog_ok, R.id.dialog_cancel, R.id.dialog_forced_update})
    public void OnClick(View view) {
        switch (view.getId()) {
            // Both the forced button and the OK button start the update. The dialog then closes
            // unless getType() reports FORCED_UPDATE, so a forced prompt stays on screen.
            case R.id.dialog_forced_update:
            case R.id.dialog_ok:
                goUpdate();
                if (mVersionInfo.getType() != VersionBean.UpdateType.FORCED_UPDATE) {
                    dismiss();
                }
                break;
            case R.id.dialog_cancel:
                // Cancel saves the current local time as text under check_update_date, in
                // yyyy-MM-dd HH:mm:ss form on a 24-hour clock, and then closes the dialog.
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                SPUtil.getInstance(mContext).setString("check_update_date", sdf.format(date));
                dismiss();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void goUpdate() {
        Log.e("channelName", "channelName=" + AnalyticsConfig.getChannel(mContext));
        /** 本地安装和市场安装的区分逻辑 */
        if ("200".equals(ToolUtils.getAppMetaData(mContext, "channel_appid"))) {
            //本地安装
            RxPermissions rxPermission = new RxPermissions((Activity) mContext);
            rxPermission
                    .request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Consumer<Boolean>() {
                                   @Override
                                   public void accept(Boolean granted) throws Exception {
                                       // Only a granted permission starts DownloadServiceSe with
                                       // the link in its "url" extra and shows the toast. A
                                       // refusal or a request error gives no message and leaves
                                       // the dialog as it is.
                                       if (granted) {
                                           Intent intent = new Intent(getContext(), DownloadServiceSe.class);
                                           intent.putExtra("url", mVersionInfo.getAndroid_link_url());
                                           getContext().startService(intent);
                                           ToastUtils.showToast(mContext, mContext.getString(R.string.dialog_content_text));
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {

                                   }
                               }

                    );
        } else {
            //市场安装
            goGooglePay();
        }
    }

    private void localUpdate() {
        try {
            Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } catch (Exception e) {
            //打开应用商店失败 可能是没有手机没有安装Google Play
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }

    private void goGooglePay() {
        try {
            // A link that begins with http (which also matches https) is downloaded through
            // DownloadServiceSe, as in goUpdate. Any other link opens the store page. A null link
            // throws here and falls into the catch below.
            if (mVersionInfo.getAndroid_link_url().startsWith("http")) { // 如果是http开头
                //跳转下载链接下载
                Intent intent = new Intent(getContext(), DownloadServiceSe.class);
                intent.putExtra("url", mVersionInfo.getAndroid_link_url());
                getContext().startService(intent);
                ToastUtils.showToast(mContext, mContext.getString(R.string.dialog_content_text));
            } else {
                //跳转Google Play
                Uri uri = Uri.parse("market://details?id=" + mContext.getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(googlePayPkgName);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        } catch (Exception e) {
            //打开应用商店失败 可能是没有手机没有安装Google Play
            Uri uri = Uri.parse("http://play.google.com/store/apps/details?id=" + mContext.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mContext.startActivity(intent);
        }
    }
}
