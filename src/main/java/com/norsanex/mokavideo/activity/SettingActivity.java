/*
 * Settings screen that shows the download switch, cache size and app version, plus a
 * change-password row for account logins. Taps on ten views go through a single id switch in
 * onViewClicked. Persistent state lives in SPUtil under "user_id" and "setting_download": initView
 * reads it once, and updateDownLoad writes it back only after the server answers with the success
 * code "00000:ok". Server calls go through RetrofitFactory as RxJava streams whose results arrive
 * on the main thread, so the callbacks can touch views directly. Logout and cache clearing ask for
 * confirmation through one shared dialog builder.
 */
package com.norsanex.mokavideo.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.rxbus.event.RefreshEvent;
import com.norsanex.mokavideo.utils.MobileInfoUtils;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.Contact;
import com.norsanex.mutils.DataCleanManager;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.norsanex.mutils.rxbus.RxBus;
import com.netease.nim.avchatkit.AVChatKit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 设置
 */
@XInject(contentViewId = R.layout.activity_setting)
public class SettingActivity extends BaseActivity {

    /**
     * Log tag used by the upload failure paths in onViewClicked.
     */
    private static String TAG = "SettingActivity";

    /**
     * Snapshot of "setting_download" taken in initView to set the switch; later toggles in
     * updateDownLoad read and write the preference directly and leave this field as it was.
     */
    private boolean isDownload = false;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_setting_manage_more)
    ImageView tvSettingManageMore;
    @BindView(R.id.ll_setting_manage)
    LinearLayout llSettingManage;
    @BindView(R.id.tv_setting_cache)
    ImageView tvSettingCache;
    @BindView(R.id.ll_setting_cache)
    RelativeLayout llSettingCache;
    @BindView(R.id.tv_setting_download_switch)
    ImageView tvSettingDownloadSwitch;
    @BindView(R.id.tv_setting_logout)
    TextView tvSettingLogout;
    @BindView(R.id.tv_setting_version)
    TextView tvSettingVersion;
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.rl_setting_privacy)
    RelativeLayout rlSettingPrivacy;
    @BindView(R.id.rl_change_pass)
    RelativeLayout rlChangePass;
    @BindView(R.id.view_one)
    View view_one;
    @BindView(R.id.rl_setting_privacy_agreement)
    RelativeLayout rlSettingPrivacyAgreement;
    @BindView(R.id.rl_setting_noti)
    RelativeLayout rl_setting_noti;
    @BindView(R.id.rl_setting_uploaderror_data)
    RelativeLayout rl_setting_uploaderror_data;

    /**
     * One builder serves both the logout and the cache dialogs; each use sets the message and both
     * buttons again before show(), so the listeners from the previous dialog are replaced.
     */
    private AlertDialog.Builder builder;

    /**
     * Lifecycle logging only, under the tag "AVChatActivity" rather than TAG.
     */
    @Override
    protected void onStop() {
        super.onStop();
        Log.e("AVChatActivity", "SettingActivityonStop");
    }

    @Override
    protected void onDestroy() {
        Log.e("AVChatActivity", "SettingActivityonDestroy");
        super.onDestroy();
    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(SettingActivity.this);
        builder = new AlertDialog.Builder(this);
        topToolbar(getString(R.string.setting_tv_top_title_text));
        // A missing preference defaults to false, so the switch starts off; throughout this class
        // the selected state stands for on.
        isDownload = SPUtil.getInstance(SettingActivity.this).getBoolean("setting_download", false);
        if (isDownload) {
            tvSettingDownloadSwitch.setSelected(true);
        } else {
            tvSettingDownloadSwitch.setSelected(false);
        }
        // The size lookup can throw; if it does, the label keeps its text from the layout and the
        // screen still opens.
        try {
            tvCacheSize.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The change-password row is shown only when AppConfig.isAccountLogin accepts the current
        // login; otherwise GONE hides it so it takes no space.
        if (AppConfig.isAccountLogin(this)) {
            rlChangePass.setVisibility(View.VISIBLE);
        } else {
            rlChangePass.setVisibility(View.GONE);
        }
        // The label is the localized prefix followed directly by the version name, with no
        // separator added here.
        tvSettingVersion.setText(getString(R.string.setting_tv_version_text) + ToolUtils.getVersionName(SettingActivity.this));

    }

    /**
     * Sets the title and swaps the back arrow for the cancel drawable; a tap still reaches the
     * iv_toolbar_back case, which finishes the screen.
     */
    private void topToolbar(String titleText) {
        tvToolbarTitle.setText(titleText);
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
    }

    /**
     * Nothing to prepare here; all setup happens in initView.
     */
    @Override
    protected void beforeInitView() {
    }

    /**
     * A stored user_id of 0 counts as no logged-in user, so the session is cleared locally without
     * any request.
     */
    private void logout() {
        if (SPUtil.getInstance(SettingActivity.this).getInt("user_id") == 0) {
            logoutAndFinish();
            return;
        }
        // The progress indicator stays up until the request answers.
        showCircleProgress();
        RetrofitFactory.getInstance().userLogout()
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        dismissCircleProgress();
                        // Both answer codes end the same way: a RefreshEvent goes out on RxBus and
                        // the local session is cleared, so a code other than "00000:ok" still logs
                        // the user out.
                        if ("00000:ok".equals(baseBean.getErrorcode())) {
                            RxBus.getIntanceBus().post(new RefreshEvent());
                            logoutAndFinish();
                        } else {
                            RxBus.getIntanceBus().post(new RefreshEvent());
                            logoutAndFinish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network error, AVChatKit.getIsMic() decides the outcome. When it is
                        // true, the user stays logged in and sees a timeout toast. Otherwise the
                        // logout proceeds locally as if the server had agreed.
                        if (AVChatKit.getIsMic()) {
                            dismissCircleProgress();
                            ToastUtils.showToast(SettingActivity.this, getString(R.string.net_time_out));
                        } else {
                            RxBus.getIntanceBus().post(new RefreshEvent());
                            logoutAndFinish();
                        }

                    }
                });
    }


    /**
     * Clears the stored session through AppConfig, sets the "to_home_page" and "is_refresh_follow"
     * flags to true in SPUtil, then closes this screen.
     */
    private void logoutAndFinish() {
        AppConfig.logoutSucceed(SettingActivity.this);
        SPUtil.getInstance(this).setBoolean("to_home_page", true);
        SPUtil.getInstance(this).setBoolean("is_refresh_follow", true);
        finish();
    }

    /**
     * The request carries only the user id, not the state the user wants; on success the local
     * state is flipped from whatever is stored.
     */
    private void updateDownLoad() {
        final int user_id = SPUtil.getInstance(SettingActivity.this).getInt("user_id");
        // Without a stored user the tap does nothing, and the switch stays as it is.
        if (user_id == 0) {
            return;
        }
        RetrofitFactory.getInstance().updateIsDownLoad(ProxyPostHttpRequest.getInstance().updateIsDownLoad(user_id))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Only the exact code "00000:ok" flips the switch. A null code, any other
                        // code or a network error leaves both the view and the stored preference
                        // unchanged. Example: a stored true becomes false and the switch is
                        // deselected.
                        String succeedCode = "00000:ok";
                        String code = baseBean.getErrorcode();
                        if (code != null && code.equals(succeedCode)) {
                            if (SPUtil.getInstance(SettingActivity.this).getBoolean("setting_download", false)) {
                                tvSettingDownloadSwitch.setSelected(false);
                                SPUtil.getInstance(SettingActivity.this).setBoolean("setting_download", false);
                            } else {
                                tvSettingDownloadSwitch.setSelected(true);
                                SPUtil.getInstance(SettingActivity.this).setBoolean("setting_download", true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Each of the ten ids listed here has its own case below, and the binding class routes taps on
     * these views to this method; adding a tappable view needs both an entry here and a case.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tv_setting_download_switch, R.id.tv_setting_logout, R.id.ll_setting_cache, R.id.ll_setting_manage, R.id.rl_setting_privacy, R.id.rl_setting_privacy_agreement, R.id.rl_change_pass, R.id.rl_setting_noti, R.id.rl_setting_uploaderror_data})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_setting_download_switch:
                updateDownLoad();
                break;
            case R.id.tv_setting_logout:
                // The positive button runs logout, which makes the server call; the negative
                // button only dismisses the dialog.
                builder.setMessage(getString(R.string.setting_text_quit))
                        .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                logout();
                            }
                        })
                        .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.ll_setting_cache:
                builder.setMessage(getString(R.string.setting_text_confirm_clear_cache))
                        .setPositiveButton(getString(R.string.sure), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the cache on confirmation, then reads the size again so
                                // the label shows what remains; if that read throws, the old size
                                // stays on screen.
                                DataCleanManager.clearAllCache(SettingActivity.this);
                                ToastUtils.showToast(SettingActivity.this, getString(R.string.setting_text_clear_succeed));
                                try {
                                    tvCacheSize.setText(DataCleanManager.getTotalCacheSize(SettingActivity.this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        })
                        .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.ll_setting_manage:
                intent = new Intent(SettingActivity.this, BlackListActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_setting_privacy:
                intent = new Intent(SettingActivity.this, PrivacyActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_change_pass:
                intent = new Intent(SettingActivity.this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_setting_privacy_agreement:
                WebviewActivity.startActivity(SettingActivity.this, getString(R.string.user_privacy), getString(R.string.privacy_policy));
                break;
            case R.id.rl_setting_noti:
                MobileInfoUtils.jumpStartInterface(SettingActivity.this);
                break;

            case R.id.rl_setting_uploaderror_data:
                // The upload needs the log file at the fixed path in Contact; if the file is
                // absent, a toast says so and the method returns before any request is made.
                File file = new File(Contact.AGORA_LOG_FILE);
                if (!file.exists()) {
                    ToastUtils.showToast(SettingActivity.this, getString(R.string.filenotexits));
                    return;
                }
                // Sends the file as a multipart part named "file" under a fixed filename, whatever
                // the file is called on disk.
                MultipartBody.Part body = MultipartBody.Part.createFormData(
                        "file", "agora-rtc.log", RequestBody.create(MediaType.parse("multipart/form-data"), file));

                // The upload runs on the io scheduler and reports on the main thread. Success
                // needs the "00000:ok" code; any other code appends the server message to the
                // failure toast.
                RetrofitFactory.getUploadInstance().UploadLiveLog(body)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<BaseBean>() {
                            @Override
                            public void accept(BaseBean baseBean) throws Exception {
                                if ("00000:ok".equals(baseBean.getErrorcode())) {
                                    ToastUtils.showToast(SettingActivity.this, getString(R.string.uploadfielsuccess));
                                } else {
                                    ToastUtils.showToast(SettingActivity.this, getString(R.string.uploadfilefail) + baseBean.getMessage());
                                    Log.e(TAG, baseBean.getMessage());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                ToastUtils.showToast(SettingActivity.this,getString(R.string.uploadfilefail)+throwable.getMessage());
                                // String.valueOf keeps a null throwable message from being passed
                                // to Log.e as null.
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                            }
                        });
                break;
        }
    }
}
