/*
 * Signs a user in with a phone number and password. Typing in either field re-runs a check that
 * enables the login button. A tap hashes the password with MD5 and calls loginByPhone, and on
 * success getOpenAppUpdateUserInfo reports device details before the activity finishes with result
 * 123. The same login path also runs when RegisterActivity, started under request 9158, returns
 * result 666 with a number and password. dialogCircleProgress is shared by both requests and is
 * dismissed in each success and failure callback.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 电话登录
 */

@XInject(contentViewId = R.layout.activity_login_phone)
public class LoginPhoneActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.et_loginphone_user)
    EditText etLoginphoneUser;
    @BindView(R.id.et_loginphone_pwd)
    EditText etLoginphonePwd;
    @BindView(R.id.tv_loginphone_login)
    TextView tvLoginphoneLogin;
    @BindView(R.id.tv_loginphone_forget)
    TextView tvLoginphoneForget;
    @BindView(R.id.tv_loginphone_login_agreement)
    TextView tvLoginphoneLoginAgreement;
    @BindView(R.id.tv_loginphone_agreement)
    TextView tvLoginphoneAgreement;
    @BindView(R.id.ll_loginphone_login_agreement)
    LinearLayout llLoginphoneLoginAgreement;
    /**
     * Created only when the login button is tapped. The register-result path can log in while this
     * is still null, so every dismiss checks for null first.
     */
    private DialogCircleProgress dialogCircleProgress;

    @Override
    protected void beforeInitView() {
    }

    @Override
    protected void initView() {
        topToolbar(getString(R.string.loginphone_tv_login), getString(R.string.loginphone_tv_register));
        // The button starts disabled and unselected, and only the two text watchers turn it on.
        tvLoginphoneLogin.setSelected(false);
        tvLoginphoneLogin.setEnabled(false);
    }

    @SuppressLint("ResourceAsColor")
    private void topToolbar(String title, String nextTitle) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
        tvToolbarNext.setText(nextTitle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9158 matches the request started from tv_toolbar_next, and 666 is the result code
        // expected back. Any other pair is ignored and the user stays on this screen.
        if (requestCode == 9158 && resultCode == 666) {
            String phoneNum = data.getStringExtra("phoneNum");
            String pwd = data.getStringExtra("pwd");
            Log.e("LoginPhoneActivity", phoneNum);
            // The password from the register screen is hashed here just like a typed one, so both
            // callers pass loginByPhone an MD5 string.
            loginByPhone(phoneNum, Utils.stringToMD5(pwd));
        }
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_toolbar_next, R.id.tv_loginphone_login, R.id.tv_loginphone_forget, R.id.tv_loginphone_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_loginphone_agreement:
                WebviewActivity.startActivity(this, getString(R.string.user_agreement), getString(R.string.loginphone_tv_agreement));
                break;
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_loginphone_forget:
                Intent intentforget = new Intent(this, RegisterActivity.class);
                // stype 1 is passed for the forget view and no result is awaited. stype 0 below is
                // awaited under request 9158, so onActivityResult can log the new account in.
                intentforget.putExtra("stype", 1);
                startActivity(intentforget);
                break;
            case R.id.tv_toolbar_next:
                Intent intent = new Intent(this, RegisterActivity.class);
                intent.putExtra("stype", 0);
                startActivityForResult(intent, 9158);
                break;
            case R.id.tv_loginphone_login:
                // A new dialog is built on each tap and replaces the field, so the callbacks
                // dismiss only the latest one.
                dialogCircleProgress = new DialogCircleProgress(this);
                InitDialog.setDialogMatchParent(dialogCircleProgress);
                dialogCircleProgress.show();
                loginByPhone(etLoginphoneUser.getText().toString(), Utils.stringToMD5(etLoginphonePwd.getText().toString()));
                break;
            default:
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void loginByPhone(String phoneNum, String pwd) {
        // Subscribed on a new thread, and the last observeOn decides where the consumers run. That
        // puts them on the main thread, so they can touch views and show toasts.
        RetrofitFactory.getInstance().loginByPhone(phoneNum, pwd).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<LoginResultBean>() {
                    @Override
                    public void accept(LoginResultBean loginResultBean) throws Exception {
                        // Success is recognised only by the exact string "00000:ok". Any other
                        // code dismisses the dialog and shows the name/password failure toast.
                        if (loginResultBean.getErrorcode().equals("00000:ok")) {
                            // Only the first entry of the result list is read.
                            LoginResultBean.ResultBean resultBean = loginResultBean.getResult().get(0);
                            int userId = resultBean.getUserid();
                            AppConfig.loginSucceed(LoginPhoneActivity.this, userId, resultBean.getMokaToken(),
                                    resultBean.getRefreshToken(), resultBean.getAccid(), resultBean.getImtoken(), resultBean.isHasLiveAuth());
                            // Marks an account login when the returned user id, as text, equals
                            // the entered number. For id 4721 and input "4721" this is true; for
                            // any other input it is false.
                            AppConfig.setIsAccountLogin(LoginPhoneActivity.this, (userId + "").equals(phoneNum));
                            SPUtil.getInstance(LoginPhoneActivity.this).setBoolean("is_refresh_follow", true);
                            SPUtil.getInstance(LoginPhoneActivity.this).setBoolean("update_my_data", true);
                            // The spinner stays up here and is dismissed once the second request
                            // finishes.
                            getOpenAppUpdateUserInfo(userId);
                        } else {
                            if (dialogCircleProgress != null) {
                                dialogCircleProgress.dismiss();
                            }
                            ToastUtils.showToast(LoginPhoneActivity.this, getString(R.string.login_name_pass_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (dialogCircleProgress != null) {
                            dialogCircleProgress.dismiss();
                        }
                        ToastUtils.showToast(LoginPhoneActivity.this, getString(R.string.net_time_out));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void getOpenAppUpdateUserInfo(final int userId) {
        // Sends the user id together with an MD5 of a device UUID, the app version, brand, model,
        // the lng, lat and address strings stored in SPUtil, and the language name.
        RetrofitFactory.getInstance().openAppUpdateUserInfo(userId, ToolUtils.stringToMD5(ToolUtils.getUniUUID())
                , ToolUtils.getVersionName(this), ToolUtils.getPhoneBrand(), ToolUtils.getSystemModel()
                , SPUtil.getInstance(this).getString("lng"), SPUtil.getInstance(this).getString("lat")
                , SPUtil.getInstance(this).getString("address"), ToolUtils.getLanguageName(App.sContext))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .compose(this.<BaseBean>bindToLifecycle())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        Log.e("LoginPhoneActivity", "执行到我了" + baseBean.getErrorcode() + "sss" + baseBean.getMessage() + userId);
                        SPUtil.getInstance(LoginPhoneActivity.this).setInt("user_id", userId);
                        SPUtil.getInstance(LoginPhoneActivity.this).setBoolean("update_my", true);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean s) throws Exception {
                        ToastUtils.showToast(LoginPhoneActivity.this, getString(R.string.login_success));
                        if (dialogCircleProgress != null) {
                            dialogCircleProgress.dismiss();
                        }
                        // Result 123 is set only on this path. A failed second request therefore
                        // leaves the screen open with no result set.
                        LoginPhoneActivity.this.setResult(123);
                        finish();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure here only logs and dismisses the spinner. No toast is shown,
                        // even though loginByPhone has already passed the tokens to
                        // AppConfig.loginSucceed.
                        throwable.printStackTrace();
                        if (dialogCircleProgress != null) {
                            dialogCircleProgress.dismiss();
                        }
                    }
                });
    }

    @OnTextChanged(value = R.id.et_loginphone_user, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterUserTextChanged(Editable s) {
        // Enabling needs a non-empty user field and a password of at least 6 characters. For
        // example, user "a" with "12345" keeps the button off, and "123456" turns it on.
        if (s.length() > 0 && etLoginphonePwd.getText().toString().length() >= 6) {
            tvLoginphoneLogin.setEnabled(true);
            tvLoginphoneLogin.setSelected(true);
        } else {
            tvLoginphoneLogin.setEnabled(false);
            tvLoginphoneLogin.setSelected(false);
        }
    }

    @OnTextChanged(value = R.id.et_loginphone_pwd, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterPwdTextChanged(Editable s) {
        // Mirrors afterUserTextChanged from the password side, because each watcher fires only for
        // its own field and must read the other one.
        if (s.length() >= 6 && !TextUtils.isEmpty(etLoginphoneUser.getText().toString())) {
            tvLoginphoneLogin.setEnabled(true);
            tvLoginphoneLogin.setSelected(true);
        } else {
            tvLoginphoneLogin.setEnabled(false);
            tvLoginphoneLogin.setSelected(false);
        }
    }
}
