/*
 * Collects a phone number and a country calling code. It asks the server whether the number is
 * known and, depending on the mode in the launching intent's "stype" extra, requests a
 * verification code and hands over to RegisterCodeActivity. On start it looks up the country from
 * the caller's IP to fill in the prefix, and the user can also pick one through
 * ChooseCountryActivity. The submit view stays disabled until the number field is non-empty and
 * both countryName and a non-zero countryCode are set. A progress dialog spans the checkPhone then
 * getVerificationCode chain, and a successful result from the code screen is passed back to this
 * activity's caller.
 */
package com.norsanex.mokavideo.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.IpLookBean;
import com.norsanex.mokavideo.dialog.DialogCircleProgress;
import com.norsanex.mokavideo.dialog.InitDialog;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@XInject(contentViewId = R.layout.activity_register)
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.et_register_user)
    EditText etRegisterUser;
    @BindView(R.id.tv_register_login)
    TextView tvRegisterLogin;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    /**
     * Mode from the launching intent: 0 takes the registration path and 1 the forgot-password
     * path, as the inline comments in checkPhone mark them. It is also sent with the code request
     * and forwarded to RegisterCodeActivity.
     */
    private int stype;
    /**
     * The selected country; countryCode 0 means no country is chosen and keeps the submit view
     * disabled.
     */
    private String countryName;
    private int countryCode;
    /**
     * Created anew on each submit click and dismissed by whichever callback ends the request
     * chain.
     */
    private DialogCircleProgress dialogCircleProgress;

    @Override
    protected void beforeInitView() {
        // A missing extra yields 0, the registration mode.
        stype = getIntent().getIntExtra("stype", 0);
    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        topToolbar(getString(R.string.register_tv_title_text), "");
        // Starts disabled; only the text watcher below and a country pick in onActivityResult
        // enable it.
        tvRegisterLogin.setEnabled(false);
        tvRegisterLogin.setSelected(false);
        // The lookup is asynchronous, so countryName and countryCode may still be unset when the
        // user first types.
        getIpLook();
        etRegisterUser.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit of the number field only; a change of country is handled
                // separately in onActivityResult.
                if (TextUtils.isEmpty(s) || TextUtils.isEmpty(countryName) || countryCode == 0) {
                    tvRegisterLogin.setEnabled(false);
                    tvRegisterLogin.setSelected(false);
                } else {
                    tvRegisterLogin.setEnabled(true);
                    tvRegisterLogin.setSelected(true);
                }
            }
        });
    }

    /**
     * Replaces the back icon with a cancel drawable; the "next" label is passed as an empty string
     * here, so it shows nothing.
     */
    private void topToolbar(String title, String next) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
        tvToolbarNext.setText(next);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_register_login, R.id.tv_country})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_register_login:
                // A fresh dialog is made per click and the field is overwritten, so the callbacks
                // dismiss whichever dialog was created last.
                dialogCircleProgress = new DialogCircleProgress(this);
                InitDialog.setDialogMatchParent(dialogCircleProgress);
                dialogCircleProgress.show();
                // checkPhone may continue into getVerificationCode, which dismisses the dialog
                // when it finishes.
                checkPhone();
                break;
            case R.id.tv_country:
                // Request code 9158 is shared with the RegisterCodeActivity launch;
                // onActivityResult tells the two apart by result code, 777 carrying a country and
                // 666 a phone number and password.
                startActivityForResult(new Intent(RegisterActivity.this, ChooseCountryActivity.class), 9158);
                break;
            default:
                break;
        }
    }

    private void getIpLook() {
        // Subscribes on a new thread; the later mainThread observeOn overrides the io one, so the
        // callback runs on the UI thread and may touch views.
        RetrofitFactory.getIpInstance().getIpLook("json").subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<IpLookBean>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void accept(IpLookBean bean) throws Exception {
                // Matches the reported country against localized resource strings and maps it to a
                // display name and an international dialing prefix. For example, a match on
                // ip_singapore gives the R.string.singapore name and code 65, shown as name+65.
                if (bean.getCountry().equals(getString(R.string.ip_thailand))) {
                    countryName = getString(R.string.thailand);
                    countryCode = 66;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else if (bean.getCountry().equals(getString(R.string.ip_singapore))) {
                    countryName = getString(R.string.singapore);
                    countryCode = 65;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else if (bean.getCountry().equals(getString(R.string.ip_malaysia))) {
                    countryName = getString(R.string.malaysia);
                    countryCode = 60;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else if (bean.getCountry().equals(getString(R.string.ip_indonesia))) {
                    countryName = getString(R.string.indonesia);
                    countryCode = 62;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else if (bean.getCountry().equals(getString(R.string.ip_brunei))) {
                    countryName = getString(R.string.brunei);
                    countryCode = 673;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else if (bean.getCountry().equals(getString(R.string.ip_philippines))) {
                    countryName = getString(R.string.philippines);
                    countryCode = 63;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else if (bean.getCountry().equals(getString(R.string.ip_laos))) {
                    countryName = getString(R.string.laos);
                    countryCode = 856;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else if (bean.getCountry().equals(getString(R.string.ip_cambodia))) {
                    countryName = getString(R.string.cambodia);
                    countryCode = 855;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else if (bean.getCountry().equals(getString(R.string.ip_east_timor))) {
                    countryName = getString(R.string.east_timor);
                    countryCode = 670;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else if (bean.getCountry().equals(getString(R.string.ip_china))) {
                    countryName = getString(R.string.china);
                    countryCode = 86;
                    tvCountry.setText(countryName + "+" + countryCode);
                } else {
                    // An unmatched country falls back to the choose-country prompt with code 0,
                    // shown as prompt+0. Submit then stays disabled until the user picks a
                    // country.
                    countryName = getString(R.string.choose_country);
                    countryCode = 0;
                    tvCountry.setText(countryName + "+" + countryCode);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                // On failure it only logs; countryCode stays 0 and tvCountry is left unchanged.
                Log.e("getIpLook", "accept: " + e.getMessage() );
            }
        });
    }

    private void checkPhone() {
        // The field text is sent without the country prefix, unlike in getVerificationCode.
        String phone = etRegisterUser.getText().toString();
        RetrofitFactory.getInstance().checkPhone(phone).subscribeOn(Schedulers.newThread()).observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) throws Exception {
                // Both modes treat "00000:ok" and "10007" as one outcome, but in opposite ways:
                // registration continues on that outcome, while forgot-password continues on any
                // other.
                if (stype == 0) { // 注册
                    if (bean.getErrorcode().equals("00000:ok") || bean.getErrorcode().equals("10007")) {
                        ToastUtils.showToast(RegisterActivity.this, getString(R.string.register_tv_get_code));
                        getVerificationCode();
                    } else {
                        // Only the stopping branches dismiss; the branches that go on leave the
                        // dialog up for getVerificationCode.
                        dialogCircleProgress.dismiss();
                        ToastUtils.showToast(RegisterActivity.this, getString(R.string.register_tv_phone_exist));
                    }
                } else if (stype == 1) { // 忘记密码
                    if (bean.getErrorcode().equals("00000:ok") || bean.getErrorcode().equals("10007")) {
                        dialogCircleProgress.dismiss();
                        ToastUtils.showToast(RegisterActivity.this, getString(R.string.register_tv_phone_not_exist));
                    } else {
                        ToastUtils.showToast(RegisterActivity.this, getString(R.string.register_tv_get_code));
                        getVerificationCode();
                    }
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // A request failure only closes the dialog, with no message.
                dialogCircleProgress.dismiss();
            }
        });
    }

    private void getVerificationCode() {
        String phoneNum = etRegisterUser.getText().toString();
        // The integer code is concatenated in front of the number, e.g. countryCode 66 and
        // "812345678" give "66812345678".
        RetrofitFactory.getInstance().verification(countryCode + phoneNum, stype).subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<BaseBean>() {
            @Override
            public void accept(BaseBean bean) throws Exception {
                // Dismissed first, so every response closes the dialog before branching.
                dialogCircleProgress.dismiss();
                if (bean.getErrorcode().equals("00000:ok")) {
                    Intent intent = new Intent(RegisterActivity.this, RegisterCodeActivity.class);
                    intent.putExtra("countryCode", countryCode);
                    intent.putExtra("phoneNum", phoneNum);
                    intent.putExtra("stype", stype);
                    // Uses the same request code 9158, so its 666 result is relayed by
                    // onActivityResult.
                    startActivityForResult(intent, 9158);
                } else if (bean.getErrorcode().equals("10013")) {
                    ToastUtils.showToast(RegisterActivity.this, getString(R.string.register_tv_security_code));
                } else {
                    ToastUtils.showToast(RegisterActivity.this, getString(R.string.register_tv_get_code_failed));
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                ToastUtils.showToast(RegisterActivity.this, getString(R.string.net_time_out));
                dialogCircleProgress.dismiss();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 9158) {
            // The result from RegisterCodeActivity: phoneNum and pwd are passed on to this
            // activity's caller with the same result code, then this screen closes.
            if (resultCode == 666) {
                Intent intent = new Intent();
                intent.putExtra("phoneNum", data.getStringExtra("phoneNum"));
                intent.putExtra("pwd", data.getStringExtra("pwd"));
                setResult(666, intent);
                finish();
            } else if (resultCode == 777) {
                // The result from ChooseCountryActivity; a missing countryCode extra reads as 0.
                countryName = data.getStringExtra("countryName");
                countryCode = data.getIntExtra("countryCode", 0);
                // Enables submit when the name, the code and the trimmed number are all present;
                // otherwise the button keeps its current state.
                if (!TextUtils.isEmpty(countryName) && (countryCode != 0) && !TextUtils
                        .isEmpty(etRegisterUser.getText().toString().trim())) {
                    tvRegisterLogin.setEnabled(true);
                    tvRegisterLogin.setSelected(true);
                }
                tvCountry.setText(countryName + "+" + countryCode);
            }
        }
    }
}
