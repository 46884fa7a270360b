package com.norsanex.mokavideo.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.XInject;
import com.norsanex.mutils.http.ProxyPostHttpRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 新建挑战: started by ChallengeSearchActivity with the searched "name"; a created challenge returns
 * result 666 so that screen searches again and shows it.
 */
@XInject(contentViewId = R.layout.activity_release_challenge)
public class ReleaseChallengeActivity extends BaseActivity {

    /**
     * The bound fields are set by ReleaseChallengeActivity_ViewBinding and cleared again by its
     * unbind.
     */
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tv_toolbar_next)
    TextView tvToolbarNext;
    @BindView(R.id.et_challenge_name)
    EditText etChallengeName;
    @BindView(R.id.et_challenge_des)
    EditText etChallengeDes;

    /**
     * This is the searched text from ChallengeSearchActivity, put in the name field so it can be
     * edited before sending.
     */
    private String name;

    @Override
    protected void beforeInitView() {
        name = getIntent().getStringExtra("name");
    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(getString(R.string.release_challenge_title));
        tvToolbarNext.setText(getString(R.string.release_challenge_submit));
        etChallengeName.setText(name);
    }

    @OnClick({R.id.iv_toolbar_back, R.id.tv_toolbar_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.tv_toolbar_next:
                addChallenge();
                break;
        }
    }

    /**
     * The name is sent without blanks, as ChallengeSearchActivity searches it; an empty name sends
     * nothing.
     */
    private void addChallenge() {
        // The description below only loses its outer blanks. The name loses all of them, so "a b"
        // is sent as "ab".
        String challengeName = Utils.replaceBlank(etChallengeName.getText().toString());
        if (TextUtils.isEmpty(challengeName)) {
            ToastUtils.showToast(this, getString(R.string.challenge_name_null));
            return;
        }
        String challengeDes = etChallengeDes.getText().toString().trim();
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // Both callbacks below dismiss the progress, so every path that leaves the request must do
        // the same.
        showCircleProgress();
        // The last observeOn decides where the consumers run. That is the main thread, which they
        // need because they touch views and finish the activity.
        RetrofitFactory.getInstance().addChallenge(ProxyPostHttpRequest.getInstance().addChallenge(challengeName, challengeDes, userId))
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        dismissCircleProgress();
                        // The constant comes first so that a null errorcode falls into the failure
                        // branch instead of throwing.
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            ToastUtils.showToast(ReleaseChallengeActivity.this, getString(R.string.release_challenge_success));
                            // The result has to be set before finish() for ChallengeSearchActivity
                            // to receive it.
                            setResult(666);
                            finish();
                        } else {
                            ToastUtils.showToast(ReleaseChallengeActivity.this, getString(R.string.release_challenge_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissCircleProgress();
                        // Every error, not only a timeout, shows the time-out message.
                        ToastUtils.showToast(ReleaseChallengeActivity.this, getString(R.string.net_time_out));
                    }
                });
    }
}
