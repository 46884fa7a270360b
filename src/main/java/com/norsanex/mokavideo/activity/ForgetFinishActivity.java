package com.norsanex.mokavideo.activity;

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
 * 忘记密码3
 */
@XInject(contentViewId = R.layout.activity_forget_finish)
public class ForgetFinishActivity extends BaseActivity {

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.et_forget_finish_user)
    EditText etForgetFinishUser;
    @BindView(R.id.tv_forget_finish_finish)
    TextView tvForgetFinishFinish;

    /**
     * Nothing is read from the intent, so the screen needs no extras.
     */
    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        // An empty next string keeps the right toolbar slot blank.
        topToolbar(getString(R.string.register_finish_tv_title), "");
    }

    /**
     * The back slot shows the cancel icon instead of an arrow, as on the other screens of this
     * flow.
     */
    private void topToolbar(String title, String next) {
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(title);
        tvToolbarNext.setText(next);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_forget_finish_finish})
    public void onViewClicked(View view) {
        // Only the two ids in @OnClick reach here. Any other id would fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_forget_finish_finish:
                // The last step of this flow; the password in etForgetFinishUser is not read or
                // sent anywhere, the screen only closes.
                finish();
                break;
        }
    }
}
