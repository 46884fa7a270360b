/*
 * Second step of the forgotten-password flow. It sets the toolbar to the register-code title with
 * an empty next label and binds the code and agreement views. One click handler serves all bound
 * clickable views: the back icon finishes the screen and the next text opens ForgetFinishActivity.
 */
package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mutils.XInject;

/**
 * 忘记密码2
 */
@XInject(contentViewId = R.layout.activity_forget_code)
public class ForgetCodeActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.tv_forget_code_register_agreement)
    TextView tvForgetCodeRegisterAgreement;
    @BindView(R.id.ll_forget_code_register_agreement)
    LinearLayout llForgetCodeRegisterAgreement;
    @BindView(R.id.tv_forget_code_agreement)
    TextView tvForgetCodeAgreement;
    @BindView(R.id.forget_code_begin)
    TextView forgetCodeBegin;
    @BindView(R.id.forget_code_phone)
    TextView forgetCodePhone;
    @BindView(R.id.forget_code_end)
    TextView forgetCodeEnd;
    @BindView(R.id.forget_code_content_begin)
    TextView forgetCodeContentBegin;
    @BindView(R.id.forget_code_content_code)
    TextView forgetCodeContentCode;
    @BindView(R.id.ll_forget_code_content)
    LinearLayout llForgetCodeContent;
    @BindView(R.id.forget_code_get_code)
    TextView forgetCodeGetCode;
    @BindView(R.id.ll_forget_code)
    LinearLayout llForgetCode;
    @BindView(R.id.ll_forget_code_phone)
    LinearLayout llForgetCodePhone;
    @BindView(R.id.tv_forget_code_next)
    TextView tvForgetCodeNext;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        // The empty string leaves the toolbar's next label blank.
        topToolbar(getString(R.string.register_code_tv_title), "");

    }

    /**
     * Sets the back icon, the title and the next label text.
     */
    private void topToolbar(String title, String next) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
        tvToolbarNext.setText(next);
    }

    /**
     * ll_forget_code_register_agreement is bound alongside the others but has no case in the
     * switch, so a click on it does nothing.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tv_forget_code_next, R.id.forget_code_get_code,
            R.id.ll_forget_code_register_agreement})
    public void onViewClicked(View view) {
        // The clicked view's id picks the action; ids without a case fall through the switch and
        // do nothing.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;

            case R.id.forget_code_get_code:
                break;

            case R.id.tv_forget_code_next:

                // Opens the final step without finishing this activity, so back returns here.
                startActivity(new Intent(this, ForgetFinishActivity.class));

                break;
        }
    }
}
