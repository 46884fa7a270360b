/*
 * Lets the user switch five kinds of notifications on or off. initView marks all five icons
 * selected and loads the saved state for the logged-in user, where a selected icon stands for a
 * server value of 0. Taps only flip icons locally, and nothing is sent until onBackPressed runs,
 * which the toolbar back tap also calls. The loaded state in curNotificationState gates that save,
 * so after a failed load the taps are never sent.
 */
package com.norsanex.mokavideo.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.utils.LogUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.NotificationState;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

@XInject(contentViewId = R.layout.activity_notification_setting)
public class NotificationSettingActivity extends BaseActivity {

    @BindView(R.id.iv_new_fans)
    ImageView ivNewFans;
    @BindView(R.id.iv_like)
    ImageView ivLike;
    @BindView(R.id.iv_comment)
    ImageView ivComment;
    @BindView(R.id.iv_at_me)
    ImageView ivAtMe;
    @BindView(R.id.iv_follow_video)
    ImageView ivFollowVideo;
    @BindView(R.id.tv_toolbar_title)
    TextView tvTitle;
    @BindView(R.id.tv_at_me)
    TextView tvAtMe;

    /**
     * Stays null until a load succeeds, and onBackPressed sends changes only when it is set.
     */
    private NotificationState curNotificationState;

    /**
     * Starts the screen with no extras, because the user id is read from SPUtil under user_id
     * instead.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, NotificationSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        tvTitle.setText(getString(R.string.title_notification_set));
        tvAtMe.setText("@" + getString(R.string.msg_tv_massage_name_text));
        // All five icons start selected, so until the reply arrives every switch shows as
        // selected.
        ivNewFans.setSelected(true);
        ivLike.setSelected(true);
        ivComment.setSelected(true);
        ivAtMe.setSelected(true);
        ivFollowVideo.setSelected(true);
        // The progress indicator is dismissed in both the success consumer and the error consumer.
        showCircleProgress();
        loadData();
    }

    private void loadData() {
        // Unlike PrivacyActivity, this does not check for a zero id before sending the request.
        int userId = SPUtil.getInstance(this).getInt("user_id");
        RetrofitFactory.getInstance().getNotificationState(userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean<NotificationState>>() {
                    @Override
                    public void accept(BaseBean<NotificationState> notificationStateBean) {
                        dismissCircleProgress();
                        if ("00000:ok".equals(notificationStateBean.getErrorcode())) {
                            // Only the first result entry is used. Each field maps 0 to selected,
                            // so a stored 1 shows its icon unselected.
                            curNotificationState = notificationStateBean.getResult().get(0);
                            ivNewFans.setSelected(curNotificationState.getFans() == 0);
                            ivLike.setSelected(curNotificationState.getPraise() == 0);
                            ivComment.setSelected(curNotificationState.getComment() == 0);
                            ivAtMe.setSelected(curNotificationState.getAt() == 0);
                            ivFollowVideo.setSelected(curNotificationState.getFocus() == 0);
                        } else {
                            // A non-success code shows the same no-network message as a thrown
                            // error.
                            ToastUtils.showToast(NotificationSettingActivity.this, getString(R.string.no_network));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissCircleProgress();
                        ToastUtils.showToast(NotificationSettingActivity.this, getString(R.string.no_network));
                    }
                });
    }


    @OnClick({R.id.iv_toolbar_back, R.id.iv_new_fans, R.id.iv_like, R.id.iv_comment, R.id.iv_at_me, R.id.iv_follow_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                // The toolbar back tap goes through onBackPressed, so it saves the same way the
                // system back key does.
                onBackPressed();
                break;
            case R.id.iv_new_fans:
                // Each tap flips only the icon. The new state is read back from isSelected when
                // the screen is left.
                ivNewFans.setSelected(!ivNewFans.isSelected());
                break;
            case R.id.iv_like:
                ivLike.setSelected(!ivLike.isSelected());
                break;
            case R.id.iv_comment:
                ivComment.setSelected(!ivComment.isSelected());
                break;
            case R.id.iv_at_me:
                ivAtMe.setSelected(!ivAtMe.isSelected());
                break;
            case R.id.iv_follow_video:
                ivFollowVideo.setSelected(!ivFollowVideo.isSelected());
                break;
        }
    }

    /**
     * Sends the current switch states when the screen is left, once the server states have loaded.
     * Selected is sent as 0, unselected as 1, matching how they were loaded.
     */
    @Override
    public void onBackPressed() {
        LogUtils.e("onBackPressed", "back");
        int userId = SPUtil.getInstance(this).getInt("user_id");
        if (curNotificationState != null) {
            // For example, with only the like icon unselected, the call sends fans 0, like 1,
            // comment 0, at 0 and follow 0.
            RetrofitFactory.getInstance().
                    setNotificationState(userId, ivNewFans.isSelected() ? 0 : 1, ivLike.isSelected() ? 0 : 1
                            , ivComment.isSelected() ? 0 : 1, ivAtMe.isSelected() ? 0 : 1
                            , ivFollowVideo.isSelected() ? 0 : 1).
                    subscribeOn(Schedulers.newThread())
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<BaseBean>() {
                        @Override
                        public void accept(BaseBean notificationStateBean) {
                            // This reply is delivered later on the main thread, so it arrives
                            // after super.onBackPressed has already run.
                            dismissCircleProgress();
                            if ("00000:ok".equals(notificationStateBean.getErrorcode())) {

                            } else {
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {

                        }
                    });
        }
        // This runs whether or not a save was sent, so leaving the screen never waits on the
        // network.
        super.onBackPressed();
    }
}
