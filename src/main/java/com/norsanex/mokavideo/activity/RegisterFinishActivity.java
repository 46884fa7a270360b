/*
 * Final step of phone sign-up or password reset, where the user types a password that must reach
 * six characters before the finish button is enabled. Pressing finish shows a progress dialog. For
 * stype 0 it then reads OpenInstall install data and posts a registration request; for stype 1 it
 * posts a reset request. Both requests carry the phone number from the launching intent and the
 * MD5 of the password. On the success error code the activity returns result code 666 with the
 * plain password in the "pwd" extra and finishes; every response or error dismisses the dialog.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.appsflyer.AppsFlyerLib;
import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallAdapter;
import com.fm.openinstall.model.AppData;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.InstallData;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

@XInject(contentViewId = R.layout.activity_register_finish)
public class RegisterFinishActivity extends BaseActivity {
    /**
     * Each bound view must exist in the activity's layout, since ButterKnife fails on a missing
     * required view.
     */
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.et_register_finish_user)
    EditText etRegisterFinishUser;
    @BindView(R.id.tv_register_finish_finish)
    TextView tvRegisterFinishFinish;

    /**
     * Phone number read from the launching intent and sent unchanged in both requests.
     */
    private String phoneNum;
    private int stype;// 0代表注册，1代表重置密码
    /**
     * Created anew on each finish press and dismissed by the response or error callbacks.
     */
    private DialogCircleProgress dialogCircleProgress;

    @Override
    protected void beforeInitView() {
        phoneNum = getIntent().getStringExtra("phoneNum");
        // A missing extra defaults to 0, which takes the register path.
        stype = getIntent().getIntExtra("stype", 0);// 0代表注册，1代表重置密码
    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        topToolbar(getString(R.string.register_finish_tv_title), "");
        // Starts disabled; afterTextChanged enables it once the password is long enough.
        tvRegisterFinishFinish.setEnabled(false);
        tvRegisterFinishFinish.setSelected(false);
    }

    /**
     * 1.左边返回 2.中间标题 3.右边下一页
     */
    private void topToolbar(String title, String right) {
        // The back icon is shown as a cancel image; initView passes an empty string, so the
        // right-hand text stays blank.
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
        tvToolbarNext.setText(right);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_register_finish_finish})
    public void onViewClicked(View view) {
        // Back finishes without setting a result.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_register_finish_finish:
                // A new dialog is built on each press, and the callbacks later dismiss whichever
                // instance this field then holds.
                dialogCircleProgress = new DialogCircleProgress(this);
                InitDialog.setDialogMatchParent(dialogCircleProgress);
                dialogCircleProgress.show();

                // The register path first waits for the OpenInstall callback so an invitation code
                // can be sent with the request.
                if (stype == 0) {
                    OpenInstall.getInstall(new AppInstallAdapter() {
                        @Override
                        public void onInstall(AppData appData) {
                            appData.getChannel();
                            String d = appData.getData();//会获得json格式的数据
                            // If parsing yields null, phoneRegister sends an empty invitation code
                            // instead.
                            InstallData installData = GsonUtil.parseJsonToBean(d, InstallData.class);

                            phoneRegister(installData);
                        }
                    });
                } else if (stype == 1) {
                    phoneResetPsw();
                }

                break;
        }
    }

    /***密码至少6位时启用完成按钮*****/
    @OnTextChanged(value = R.id.et_register_finish_user, callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED)
    public void afterTextChanged(Editable editable) {
        // Example: five characters leave the button disabled, the sixth enables it, and deleting
        // back to five disables it again; selected state always matches enabled.
        if (editable.length() >= 6) {
            tvRegisterFinishFinish.setEnabled(true);
            tvRegisterFinishFinish.setSelected(true);
        } else {
            tvRegisterFinishFinish.setEnabled(false);
            tvRegisterFinishFinish.setSelected(false);
        }
    }

    /**
     * 手机号注册
     */
    @SuppressLint("CheckResult")
    private void phoneRegister(InstallData installData) {
        // Kept final so the success callback can hand the typed password back to the caller.
        final String pwd = etRegisterFinishUser.getText().toString();
        // Only the MD5 hash of the password goes into the request body; the plain text is returned
        // locally on success.
        okhttp3.RequestBody strEntity = ProxyPostHttpRequest.getInstance()
                .phoneRegister(phoneNum, Utils.stringToMD5(pwd),
                        installData == null ? "" : installData.getInvitationCode());

        // Subscribed on a new thread, with results delivered on the main thread, where the dialog,
        // toast and finish calls are made.
        RetrofitFactory.getInstance().phoneRegister(strEntity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        // Dismissed before the result check, so the dialog closes on success and
                        // failure alike.
                        dialogCircleProgress.dismiss();

                        String result = baseBean.getErrorcode();
                        // Only this exact error code counts as success; any other shows the
                        // failure toast and keeps the screen open for another try.
                        if (result.equals("00000:ok")) {
                            //af统计AppsFlyer
                            Map<String, Object> eventValue = new HashMap<String, Object>();
                            // The registration event is logged only on success, with this level
                            // value.
                            eventValue.put("af_level", 9);
                            AppsFlyerLib.getInstance().trackEvent(RegisterFinishActivity.this,
                                    "af_complete_registration", eventValue);

                            Intent intent = new Intent();
                            intent.putExtra("pwd", pwd);
                            // Result code 666 plus the "pwd" extra is what the caller receives;
                            // the reset path returns the same code.
                            setResult(666, intent);
                            finish();
                            ToastUtils.showToast(RegisterFinishActivity.this,
                                    getString(R.string.register_finish_tv_success));
                        } else {
                            ToastUtils.showToast(RegisterFinishActivity.this,
                                    getString(R.string.register_finish_tv_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors only close the dialog; no message is shown and the screen stays
                        // open.
                        dialogCircleProgress.dismiss();
                    }
                });
    }

    /**
     * 重置密码
     */
    private void phoneResetPsw() {
        // Same flow as phoneRegister, but with no install data or analytics event; only the
        // request and the toast strings differ.
        final String pwd = etRegisterFinishUser.getText().toString();
        okhttp3.RequestBody strEntity = ProxyPostHttpRequest.getInstance()
                .resetPsw(phoneNum, Utils.stringToMD5(pwd));

        RetrofitFactory.getInstance().resetPsw(strEntity)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean baseBean) throws Exception {
                        dialogCircleProgress.dismiss();

                        String result = baseBean.getErrorcode();
                        if (result.equals("00000:ok")) {
                            Intent intent = new Intent();
                            intent.putExtra("pwd", pwd);
                            setResult(666, intent);
                            finish();
                            ToastUtils.showToast(RegisterFinishActivity.this,
                                    getString(R.string.forget_finish_tv_success));
                        } else {
                            ToastUtils.showToast(RegisterFinishActivity.this,
                                    getString(R.string.forget_finish_tv_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dialogCircleProgress.dismiss();
                    }
                });
    }
}
