package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.OnTextChanged;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.CountdownButton;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 短信验证码 (注册 stype 0 / 重置密码 stype 1). Started by RegisterActivity after the code was sent;
 * a correct code continues to RegisterFinishActivity, whose result 666 is passed back up with the
 * full phone number added.
 */
@XInject(contentViewId = R.layout.activity_register_code)
public class RegisterCodeActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.register_code_begin)
    TextView registerCodeBegin;
    @BindView(R.id.register_code_phone)
    TextView registerCodePhone;
    @BindView(R.id.register_code_end)
    TextView registerCodeEnd;
    @BindView(R.id.ll_register_code_phone)
    LinearLayout llRegisterCodePhone;
    @BindView(R.id.ll_register_code)
    LinearLayout llRegisterCode;
    @BindView(R.id.tv_register_code_next)
    TextView tvRegisterCodeNext;
    @BindView(R.id.register_code_content_begin)
    TextView registerCodeContentBegin;
    @BindView(R.id.register_code_content_code)
    CountdownButton registerCodeContentCode;
    @BindView(R.id.register_code_get_code)
    TextView registerCodeGetCode;
    @BindView(R.id.ll_register_code_content)
    LinearLayout llRegisterCodeContent;
    @BindView(R.id.tv_register_code_register_agreement)
    TextView tvRegisterCodeRegisterAgreement;
    @BindView(R.id.tv_register_code_agreement)
    TextView tvRegisterCodeAgreement;
    @BindView(R.id.ll_register_code_register_agreement)
    LinearLayout llRegisterCodeRegisterAgreement;
    @BindView(R.id.et_code_1)
    EditText etCode1;
    @BindView(R.id.et_code_2)
    EditText etCode2;
    @BindView(R.id.et_code_3)
    EditText etCode3;
    @BindView(R.id.et_code_4)
    EditText etCode4;
    @BindView(R.id.et_code_5)
    EditText etCode5;
    @BindView(R.id.et_code_6)
    EditText etCode6;

    /**
     * Dialling prefix without "+" and the number typed on the previous screen; the server knows the
     * number as the two joined, e.g. 66 and "812345678" give "66812345678".
     */
    private int countryCode;
    private String phoneNum;
    private int stype;// 0代表注册，1代表重置密码

    @Override
    protected void beforeInitView() {
        // Missing extras fall back to 0, which means country code 0 and stype 0 (registration).
        countryCode = getIntent().getIntExtra("countryCode", 0);
        phoneNum = getIntent().getStringExtra("phoneNum");
        stype = getIntent().getIntExtra("stype", 0);
    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(getString(R.string.register_code_tv_title));
        // The display form has "+" and a space, e.g. "+66 812345678". getFullPhone gives
        // "66812345678" for the server.
        registerCodePhone.setText("+" + countryCode + " " + phoneNum);
        // Next stays off until onCodeChanged counts six characters.
        tvRegisterCodeNext.setEnabled(false);
        tvRegisterCodeNext.setSelected(false);
        // The agreement line belongs to registration only.
        if (stype == 0) {
            llRegisterCodeRegisterAgreement.setVisibility(View.VISIBLE);
        } else {
            llRegisterCodeRegisterAgreement.setVisibility(View.GONE);
        }
        // The previous screen has just sent the code, so the resend wait starts at once.
        registerCodeContentCode.start();
        etCode1.requestFocus();
    }

    private String getFullPhone() {
        return countryCode + phoneNum;
    }

    /**
     * Boxes are joined in order, and an empty box adds nothing. For example, boxes
     * 1,2,(empty),4,5,6 give "12456", five characters, so next stays disabled.
     */
    private String getCode() {
        return etCode1.getText().toString() + etCode2.getText().toString() + etCode3.getText().toString()
                + etCode4.getText().toString() + etCode5.getText().toString() + etCode6.getText().toString();
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_register_code_next, R.id.register_code_get_code, R.id.ll_register_code_register_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_register_code_next:
                checkVerificationCode();
                break;
            case R.id.register_code_get_code:
                // The countdown button is disabled while it counts, so a resend is only sent after
                // the wait is over.
                if (registerCodeContentCode.isEnabled()) {
                    getVerificationCode();
                }
                break;
            case R.id.ll_register_code_register_agreement:
                WebviewActivity.startActivity(this, getString(R.string.user_agreement), getString(R.string.loginphone_tv_agreement));
                break;
        }
    }

    /**
     * The cursor goes to the end of a box when it gets focus, so typing replaces nothing in front
     * of the digit already there.
     */
    @OnFocusChange({R.id.et_code_1, R.id.et_code_2, R.id.et_code_3, R.id.et_code_4, R.id.et_code_5, R.id.et_code_6})
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            EditText editText = (EditText) v;
            editText.setSelection(editText.getText().length());
        }
    }

    @OnTextChanged(R.id.et_code_1)
    public void onTextChanged1(CharSequence s, int start, int before, int count) {
        // The first box has no previous box, so clearing it keeps focus here.
        onCodeChanged(s, null, etCode2);
    }

    @OnTextChanged(R.id.et_code_2)
    public void onTextChanged2(CharSequence s, int start, int before, int count) {
        onCodeChanged(s, etCode1, etCode3);
    }

    @OnTextChanged(R.id.et_code_3)
    public void onTextChanged3(CharSequence s, int start, int before, int count) {
        onCodeChanged(s, etCode2, etCode4);
    }

    @OnTextChanged(R.id.et_code_4)
    public void onTextChanged4(CharSequence s, int start, int before, int count) {
        onCodeChanged(s, etCode3, etCode5);
    }

    @OnTextChanged(R.id.et_code_5)
    public void onTextChanged5(CharSequence s, int start, int before, int count) {
        onCodeChanged(s, etCode4, etCode6);
    }

    @OnTextChanged(R.id.et_code_6)
    public void onTextChanged6(CharSequence s, int start, int before, int count) {
        // The last box has no next box, so focus stays on it after the final digit.
        onCodeChanged(s, etCode5, null);
    }

    /**
     * A digit typed into a box moves on to the next box, and clearing a box moves back to the
     * previous one. The next button is enabled only while all six boxes hold a digit.
     */
    private void onCodeChanged(CharSequence s, EditText previous, EditText next) {
        if (s.length() > 0 && next != null) {
            next.requestFocus();
        } else if (s.length() == 0 && previous != null) {
            previous.requestFocus();
        }
        // Every box is counted, not only the changed one, so clearing any box disables next again.
        boolean complete = getCode().length() == 6;
        tvRegisterCodeNext.setEnabled(complete);
        tvRegisterCodeNext.setSelected(complete);
    }

    /**
     * Sends the code again, with the same number and stype as RegisterActivity did.
     */
    private void getVerificationCode() {
        // The request is subscribed on a new thread. The last observeOn wins, so the toasts and
        // start() run on the main thread.
        RetrofitFactory.getInstance().verification(getFullPhone(), stype).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) throws Exception {
                // "00000:ok" is success. Only then is the countdown restarted, so the next resend
                // has to wait again. "10013" gets its own message, and any other code gets the
                // general failure message.
                if (bean.getErrorcode().equals("00000:ok")) {
                    ToastUtils.showToast(RegisterCodeActivity.this, getString(R.string.register_tv_get_code));
                    registerCodeContentCode.start();
                } else if (bean.getErrorcode().equals("10013")) {
                    ToastUtils.showToast(RegisterCodeActivity.this, getString(R.string.register_tv_security_code));
                } else {
                    ToastUtils.showToast(RegisterCodeActivity.this, getString(R.string.register_tv_get_code_failed));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                ToastUtils.showToast(RegisterCodeActivity.this, getString(R.string.net_time_out));
            }
        });
    }

    /**
     * A correct code opens the password step with the full number and the same stype.
     */
    private void checkVerificationCode() {
        // The progress is dismissed in both the result and the error callback, so every outcome
        // removes it.
        showCircleProgress();
        RetrofitFactory.getInstance().checkVerificationCode(getCode(), getFullPhone(), stype).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) throws Exception {
                dismissCircleProgress();
                if (bean.getErrorcode().equals("00000:ok")) {
                    Intent intent = new Intent(RegisterCodeActivity.this, RegisterFinishActivity.class);
                    intent.putExtra("phoneNum", getFullPhone());
                    intent.putExtra("stype", stype);
                    // 9158 is the request code that onActivityResult matches.
                    startActivityForResult(intent, 9158);
                } else {
                    ToastUtils.showToast(RegisterCodeActivity.this, getString(R.string.register_code_tv_code_error));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                dismissCircleProgress();
                ToastUtils.showToast(RegisterCodeActivity.this, getString(R.string.net_time_out));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterFinishActivity returns only the password; the number it was given is added here
        // for the login that follows.
        if (requestCode == 9158 && resultCode == 666) {
            Intent intent = new Intent();
            intent.putExtra("phoneNum", getFullPhone());
            intent.putExtra("pwd", data.getStringExtra("pwd"));
            // The same 666 goes to the caller, so it checks the same code RegisterFinishActivity
            // used.
            setResult(666, intent);
            finish();
        }
    }
}
