/*
 * Shows three privacy switches for the logged-in user and saves each tap to the server. getPrivacy
 * loads the three flags into the int fields and marks an icon selected when its flag is 0. A tap
 * flips the matching flag between 0 and 1, records in compare which switch changed, and sends all
 * three flags through setPrivacy. The success handler of setPrivacy then updates only the icon
 * that compare names. Both requests are skipped when the stored user id is 0.
 */
package com.norsanex.mokavideo.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.base.BaseActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.PrivacyBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.StatusbarUtils;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.XInject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@XInject(contentViewId = R.layout.activity_privacy)
public class PrivacyActivity extends BaseActivity {

    private static String TAG = "PrivacyActivity";
    @BindView(R.id.iv_privacy_follow)
    ImageView ivPrivacyFollow;
    @BindView(R.id.iv_privacy_fans)
    ImageView ivPrivacyFans;
    @BindView(R.id.iv_privacy_video)
    ImageView ivPrivacyVideo;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.iv_toolbar_back)
    ImageView ivToolbarBack;


    /**
     * Hold the values last loaded from the server or set by clicks. All start at 0 until getPrivacy
     * fills them.
     */
    int follow;
    int fans;
    int video;
    /**
     * Holds the last tapped switch: 1 for follow, 2 for fans and 3 for video. It is read when the
     * save reply arrives, not when the request is sent.
     */
    int compare;

    @Override
    protected void beforeInitView() {

    }

    @Override
    protected void initView() {
        StatusbarUtils.setBlackTextBar(this);

        topToolbar(getString(R.string.setting_tv_privacy_text));
        getPrivacy();
    }

   public void topToolbar(String title){
        tvToolbarTitle.setText(title);
        ivToolbarBack.setImageResource(R.drawable.moka_cancel);
    }
    @OnClick({R.id.iv_toolbar_back, R.id.iv_privacy_follow, R.id.iv_privacy_fans, R.id.iv_privacy_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_back:
                finish();
                break;
            case R.id.iv_privacy_follow:
                // A value other than 0 or 1 falls through both branches, so the tap then sends
                // nothing.
                compare = 1;
                if (follow == 0) {
                    follow = 1;
                    // Arguments go in the order fans, follow, video, matching check_fans,
                    // check_focus and check_love. For example, with follow 0, fans 1 and video 0,
                    // a follow tap sends setPrivacy(1, 1, 0).
                    setPrivacy(fans, follow, video);
                } else {
                    if (follow == 1) {
                        follow = 0;
                        setPrivacy(fans, follow, video);
                    }
                }
                break;
            case R.id.iv_privacy_fans:
                compare = 2;
                if (fans == 0) {
                    fans = 1;
                    setPrivacy(fans, follow, video);
                } else {
                    if (fans == 1) {
                        fans = 0;
                        setPrivacy(fans, follow, video);
                    }
                }
                break;
            case R.id.iv_privacy_video:
                compare = 3;
                if (video == 0) {
                    video = 1;
                    setPrivacy(fans, follow, video);
                } else {
                    if (video == 1) {
                        video = 0;
                        setPrivacy(fans, follow, video);
                    }
                }
                break;
        }
    }

    /**
     * Sends all three flags at once, not only the changed one, so the server always gets the full
     * current state.
     */
    private void setPrivacy(final int check_fans, final int check_focus, final int check_love) {
        int userId = SPUtil.getInstance(PrivacyActivity.this).getInt("user_id");
        // With a user id of 0 this returns before any request. The caller's flag is already
        // flipped, but the icon stays unchanged.
        if (userId == 0) {
            return;
        }
        RetrofitFactory.getInstance().
                settingPrivacy(userId, check_fans, check_focus, check_love).
                subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .doOnNext(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean privacyBean) throws Exception {

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean privacyBean) throws Exception {
                        String result = privacyBean.getErrorcode();
                        if (compare == 1) {
                            if (result != null && result.equals("00000:ok")) {
                                // A value of 1 shows the icon unselected.
                                if (check_focus == 1) {
                                    ivPrivacyFollow.setSelected(false);
                                } else {
                                    ivPrivacyFollow.setSelected(true);
                                }

                            }
                        } else if (compare == 2) {
                            if (result != null && result.equals("00000:ok")) {
                                // It is checked the same way, with 1 shown as unselected.
                                if (check_fans == 1) {
                                    ivPrivacyFans.setSelected(false);
                                } else {
                                    ivPrivacyFans.setSelected(true);
                                }
                            }
                        } else {
                            // This branch runs for any compare other than 1 or 2, which from
                            // onViewClicked means the video switch.
                            if (result != null && result.equals("00000:ok")) {
                                if (check_love == 1) {
                                    ivPrivacyVideo.setSelected(false);
                                } else {
                                    ivPrivacyVideo.setSelected(true);
                                }
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    private void getPrivacy() {
        // The same zero-id check as in setPrivacy, so no load happens without a stored user.
        int userId = SPUtil.getInstance(PrivacyActivity.this).getInt("user_id");
        if (userId == 0) {
            return;
        }
        RetrofitFactory.getInstance().
                getPrivacy(userId).
                subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PrivacyBean>() {
                    @Override
                    public void accept(PrivacyBean privacyBean) throws Exception {
                        String result = privacyBean.getErrorcode();
                        if (result != null && result.equals("00000:ok")) {
                            // Only the first result entry is read. Any non-success code leaves the
                            // flags at their current values, which are 0 on first load.
                            List<PrivacyBean.ResultBean> results = privacyBean.getResult();
                            video = results.get(0).getCheck_love();
                            follow = results.get(0).getCheck_focus();
                            fans = results.get(0).getCheck_fans();

                            // A flag of 0 shows the icon selected, the same mapping setPrivacy
                            // applies after a successful save.
                            if (follow == 0) {
                                ivPrivacyFollow.setSelected(true);
                            } else {
                                ivPrivacyFollow.setSelected(false);

                            }

                            if (fans == 0) {
                                ivPrivacyFans.setSelected(true);
                            } else {
                                ivPrivacyFans.setSelected(false);
                            }

                            if (video == 0) {
                                ivPrivacyVideo.setSelected(true);
                            } else {
                                ivPrivacyVideo.setSelected(false);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
