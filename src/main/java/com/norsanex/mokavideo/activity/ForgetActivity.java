/*
 * First step of the forgotten-password flow. It sets the toolbar to the register title with an
 * empty next label. A tap on the send text opens ForgetCodeActivity, and the back icon closes this
 * screen.
 */
package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mutils.XInject;

/**
 * 忘记密码1
 */
@XInject(contentViewId = R.layout.activity_forget)
public class ForgetActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.et_forget_user)
    EditText etForgetUser;
    @BindView(R.id.tv_forget_send)
    TextView tvForgetSend;
    @BindView(R.id.tv_forget_content)
    TextView tvForgetContent;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {

        // The empty string leaves the toolbar's next label blank.
        topToolbar(getString(R.string.register_tv_title_text), "");

    }

    private void topToolbar(String title, String next) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
        tvToolbarNext.setText(next);
    }

    /**
     * Both bound views share this handler, and the clicked view's id picks the action.
     */
    @OnClick({R.id.iv_toolbar_back, R.id.tv_forget_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_forget_send:

                // Opens the code step without finishing this activity, so back returns here.
                startActivity(new Intent(this, ForgetCodeActivity.class));

                break;
            default:
                break;
        }
    }

}
