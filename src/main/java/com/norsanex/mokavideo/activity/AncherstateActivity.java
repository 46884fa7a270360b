package com.norsanex.mokavideo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.OnlineDetailsBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 主播在线状态: the anchor switches between online (0) and offline (1). Started by MyFragment for
 * result; RESULT_OK carries "off_online" with the new status as a String ("0" = online).
 */
@XInject(contentViewId = R.layout.activity_ancher_state)
public class AncherstateActivity extends BaseActivity {

    /**
     * Intent extras: the current status (int, 0 online, 2 busy, others offline) and the two
     * authorisations of the anchor (boolean).
     */
    public static final String ParamState = "ParamState";
    public static final String ParamIsHasLiveAuth = "ParamIsHasLiveAuth";
    public static final String ParamIsHasPKAuth = "ParamIsHasPKAuth";

    private static final int STATE_ONLINE = 0;
    private static final int STATE_OFFLINE = 1;
    /**
     * style sent with UpdateOnLineStatus: 1 marks a status the anchor set by hand on this screen.
     */
    private static final int STYLE_MANUAL = 1;

    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.rl_state_online)
    RelativeLayout rlStateOnline;
    @BindView(R.id.iv_state_online)
    ImageView ivStateOnline;
    @BindView(R.id.rl_state_offline)
    RelativeLayout rlStateOffline;
    @BindView(R.id.iv_state_offline)
    ImageView ivStateOffline;
    @BindView(R.id.tv_online_details)
    TextView tvOnlineDetails;

    private int state;

    @Override
    protected void beforeInitView() {
        // The two authorisation extras are sent along by MyFragment; the online switch is the same
        // for every anchor, so only the status is read.
        state = getIntent().getIntExtra(ParamState, STATE_OFFLINE);
    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
        tvToolbarTitle.setText(getString(R.string.ancher_state_title));
        showState();
        getOnlineDetails();
    }

    /**
     * Only 0 counts as online, as in MyFragment; busy and the offline codes show as offline.
     */
    private void showState() {
        if (state == STATE_ONLINE) {
            ivStateOnline.setVisibility(View.VISIBLE);
            ivStateOffline.setVisibility(View.INVISIBLE);
        } else {
            ivStateOnline.setVisibility(View.INVISIBLE);
            ivStateOffline.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The reply's message is the anchor's online time text; other codes leave the line empty.
     */
    private void getOnlineDetails() {
        // The user id comes from the "user_id" preference.
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // The request runs on a new thread. The last observeOn wins, so both callbacks run on the
        // main thread and may touch views.
        RetrofitFactory.getInstance().getOnlineDetails(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OnlineDetailsBean>() {
                    @Override
                    public void accept(OnlineDetailsBean bean) throws Exception {
                        // Success is the exact string "00000:ok".
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            tvOnlineDetails.setText(bean.getMessage());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
    }

    /**
     * The new status is shown and returned only after a "00000:ok" reply.
     */
    private void updateState(final int newState) {
        int userId = SPUtil.getInstance(this).getInt("user_id");
        // The progress is dismissed in both the success and the error callback.
        showCircleProgress();
        RetrofitFactory.getInstance().getState(userId, newState, STYLE_MANUAL)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        dismissCircleProgress();
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            // The shown state changes only on success; a failure keeps the old
                            // mark.
                            state = newState;
                            showState();
                            Intent intent = new Intent();
                            // "0" or "1". Leaving without a successful change keeps the default
                            // RESULT_CANCELED.
                            intent.putExtra("off_online", String.valueOf(state));
                            setResult(RESULT_OK, intent);
                        } else {
                            ToastUtils.showToast(AncherstateActivity.this, getString(R.string.ancher_state_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissCircleProgress();
                        ToastUtils.showToast(AncherstateActivity.this, getString(R.string.net_time_out));
                    }
                });
    }

    @OnClick({R.id.iv_toolbar_back, R.id.rl_state_online, R.id.rl_state_offline})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.rl_state_online:
                // Tapping the state already shown sends nothing.
                if (state != STATE_ONLINE) {
                    updateState(STATE_ONLINE);
                }
                break;
            case R.id.rl_state_offline:
                // Only switches away from online. A busy anchor shows as offline, so this tap does
                // nothing for them.
                if (state == STATE_ONLINE) {
                    updateState(STATE_OFFLINE);
                }
                break;
        }
    }
}
