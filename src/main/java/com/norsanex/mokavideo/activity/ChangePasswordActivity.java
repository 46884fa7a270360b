/*
 * Lets a signed-in user change their password. The user types the old and new password, and the
 * confirm button stays disabled until the new one has at least six characters. A tap on confirm
 * hashes both entries with Utils.stringToMD5 and sends them, with the stored user id, through
 * RetrofitFactory's updateUserPwdByAccountID request. The request runs on an IO thread and its
 * result is handled on the main thread, where a toast reports the outcome and success closes the
 * screen. The toolbar back icon, shown as a cancel image, closes it as well.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.GsonUtil;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@XInject(contentViewId = R.layout.activity_change_password)
public class ChangePasswordActivity extends BaseActivity {
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_old_password)
    EditText etOldPassword;
    @BindView(R.id.et_new_password)
    EditText etNewPassword;
    @BindView(R.id.tv_change_password_sure)
    TextView tvChangePasswordSure;
    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        topToolbar(getString(R.string.change_password));
        // The button starts disabled because the new-password field starts empty. setSelected is
        // kept equal to setEnabled everywhere, so the two flags always agree.
        tvChangePasswordSure.setEnabled(false);
        tvChangePasswordSure.setSelected(false);
        StatusbarUtils.setBlackTextBar(this);
        etNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The whole text is rechecked after every edit, so pasting or deleting updates the
                // button at once. For example, 5 characters keeps it disabled and 6 enables it.
                // The old-password field has no such check.
                if(editable.length()>=6){
                    tvChangePasswordSure.setEnabled(true);
                    tvChangePasswordSure.setSelected(true);
                }else {
                    tvChangePasswordSure.setEnabled(false);
                    tvChangePasswordSure.setSelected(false);
                }
            }
        });
    }

    @SuppressLint("ResourceAsColor")
    private void topToolbar(String titel) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(titel);
        // Hides the toolbar's next button, which this screen does not use.
        tvToolbarNext.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the click handler through
        // ChangePasswordActivity_ViewBinding, which throws if any required id is missing from the
        // window at this point.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_change_password_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_change_password_sure:
                // The current text of both fields is read at tap time, so an empty old password is
                // still sent.
                changePass(etOldPassword.getText().toString(), etNewPassword.getText().toString());
                break;
        }
    }

    /**
     * 修改密码
     *
     * @param old 旧密码
     * @param pwd 新密码
     */
    private void changePass(String old, String pwd) {
        // The user id becomes a string by concatenation, and only the MD5 digests of the two
        // passwords leave the device. subscribeOn(io) keeps the request off the main thread, and
        // observeOn(mainThread) brings the result back so the toasts and finish() can touch the
        // UI.
        RetrofitFactory.getInstance().updateUserPwdByAccountID("" + SPUtil.getInstance(this).getUserId(),
                Utils.stringToMD5(old), Utils.stringToMD5(pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        Log.e(TAG, GsonUtil.parseObjectToJson(bean));
                        // Success needs both errorcode "00000:ok" and message "1". Message "0"
                        // shows change_pass_error, while any other message or error code shows
                        // change_pass_failed and leaves the screen open for another try.
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            // 1 更新成功
                            if ("1".equals(bean.getMessage())) {
                                ToastUtils.showToast(ChangePasswordActivity.this, getString(R.string.change_pass_succeed));
                                finish();
                            } else if ("0".equals(bean.getMessage())) {
                                ToastUtils.showToast(ChangePasswordActivity.this, getString(R.string.change_pass_error));
                            } else {
                                ToastUtils.showToast(ChangePasswordActivity.this, getString(R.string.change_pass_failed));
                            }
                        } else {
                            ToastUtils.showToast(ChangePasswordActivity.this, getString(R.string.change_pass_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Request failures come here instead of the success consumer, and the user
                        // sees the same generic failure toast.
                        throwable.printStackTrace();
                        ToastUtils.showToast(ChangePasswordActivity.this, getString(R.string.change_pass_failed));
                    }
                });
    }

    private static final String TAG = "ChangePasswordActivity";

}
