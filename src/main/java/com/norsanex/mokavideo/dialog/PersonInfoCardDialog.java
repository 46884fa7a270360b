/*
 * Shows a bottom card with another chat room member's profile and routes the actions taken on it.
 * The constructor takes the room data of the shown member and of the viewer. onCreate binds the
 * views, and initView fills them from that room data before getData fetches the full profile and
 * overwrites them on the main thread. Clicks either open other screens directly or are handed to
 * an AvChatAction.OnClickListener. The options offered under "more" depend on comparing the nLed
 * values of the viewer and the shown member. Follow state is kept in userInfo and in the selected
 * flag of ivAddUser, and both change only after a follow request succeeds.
 */
package com.norsanex.mokavideo.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.utils.SizeUtils;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.FollowDetailActivity;
import com.norsanex.mokavideo.activity.LoginActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.OtherUserBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mokavideo.widget.CircleTransform;
import com.norsanex.mokavideo.widget.NumberTextView;
import com.norsanex.mutils.SPUtil;
import com.norsanex.mutils.TimeUtils;
import com.norsanex.mutils.ToolUtils;
import com.norsanex.mutils.http.ProxyPostHttpRequest;
import com.netease.nim.avchatkit.bean.ChatRoomUserBean;
import com.netease.nim.avchatkit.utils.AvChatAction;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ui.dialog.CommonConfirmDialog;
import com.zhihu.matisse.GlideApp;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 个人信息卡片
 */
public class PersonInfoCardDialog extends Dialog {

    /**
     * ButterKnife assigns these fields in onCreate, so they are null until the dialog is created,
     * and each id must exist in dialog_person_info_card.
     */
    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.ivAddUser)
    ImageView ivAddUser;
    @BindView(R.id.tvFollow)
    NumberTextView tvFollow;
    @BindView(R.id.tvFans)
    NumberTextView tvFans;
    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvCoin)
    NumberTextView tvCoin;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvAbstract)
    TextView tvAbstract;
    @BindView(R.id.tvUserID)
    TextView tvUserID;
    @BindView(R.id.ivChat)
    ImageView ivChat;
    @BindView(R.id.ivGift)
    ImageView ivGift;
    @BindView(R.id.ivAt)
    ImageView ivAt;
    @BindView(R.id.tvAnchorLevel)
    TextView tvAnchorLevel;
    @BindView(R.id.ivMore)
    ImageView ivMore;
    @BindView(R.id.tvUserLocation)
    TextView tvUserLocation;
    @BindView(R.id.tvAge)
    TextView tvAge;
    @BindView(R.id.tvLabelFans)
    TextView tvLabelFans;
    @BindView(R.id.tvLabelFollow)
    TextView tvLabelFollow;
    @BindView(R.id.tvLabelCoin)
    TextView tvLabelCoin;

    /**
     * This is optional; every call through it is null-checked, so gift, @, kick, mute,
     * end-broadcast and follow-change events are dropped when it is not set.
     */
    private AvChatAction.OnClickListener onClickListener;
    /**
     * This stays null until getData succeeds. While it is null the follow button ignores clicks
     * and the chat session opens without a nickname.
     */
    private OtherUserBean.ResultBean userInfo;
    /**
     * Id of the member shown on the card, taken from userBean. It is used for the ID label, the
     * profile intent and each server request.
     */
    private int userId;
    /**
     * Room data of the shown member; it is passed back unchanged to every listener callback.
     */
    private ChatRoomUserBean userBean;

    /**
     * Both beans must be non-null here, because the first one is read for its id and both are read
     * for the log. The dim and blur flags are cleared so the screen behind the card stays as it
     * is.
     */
    public PersonInfoCardDialog(Context context, ChatRoomUserBean userBean, ChatRoomUserBean myUserBean) {
        super(context, R.style.DialogIos);
        this.userId = userBean.getnUserIdx();
        this.userBean = userBean;
        this.myUserBean = myUserBean;
        mContext = context;
        InitDialog.initiBottomDialog(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND | WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
        Log.e("PersonInfoCardDialog", "userBean nLed:" + userBean.getnLed() + " -- myUserBean nLed:" + myUserBean.getnLed());
    }

    /**
     * Room data of the viewer. Only its nLed is read, and only in the three permission checks.
     */
    private ChatRoomUserBean myUserBean;

    /**
     * The layout must be set before ButterKnife.bind, and binding must finish before initView,
     * because initView writes to the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_person_info_card);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * This runs on every start. The window takes the full width and its content height, and gets a
     * transparent background so only the layout's own shapes show.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //去掉dialog的黑色背景
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 设置Window大小
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        // 设置宽
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // 设置高
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
    }


    /**
     * This context is used for resources, Glide, toasts and for starting activities; it is the
     * context passed to the constructor.
     */
    private Context mContext;

    /**
     * 初始化view
     */
    private void initView() {
        // The field userId is read here, before the local variable below takes that name.
        tvUserID.setText("ID:" + userId);
        // The local variable shadows the field and holds the logged-in user's id, so the check
        // below compares the shown member with the viewer.
        int userId = SPUtil.getInstance(mContext).getUserId();
        //点击的是自己，则取消添加关注和@按钮
        if (this.userId == userId) {
            ivAddUser.setVisibility(View.GONE);
            ivAt.setImageResource(R.drawable.ic_live_room_at_no_enabled);
            ivMore.setVisibility(View.GONE);
            ivAt.setEnabled(false);
        } else {
            ivAddUser.setVisibility(View.VISIBLE);
            ivAt.setImageResource(R.drawable.ic_live_room_at);
            ivMore.setVisibility(View.VISIBLE);
            ivAt.setEnabled(true);
        }
        // Name, level and photo come from the room data at once, so the card is not empty while
        // getData runs. A successful response replaces them.
        if (userBean != null) {
            tvName.setText(userBean.getSzNickName());
            tvLevel.setText(String.valueOf(userBean.getnLevel()));
            String szPhoto = userBean.getSzPhoto();
            GlideApp.with(mContext)
                .load(szPhoto)
                .placeholder(R.drawable.moka_head)
                .transform(new CircleTransform(mContext, SizeUtils.dp2px(mContext, 2), ContextCompat.getColor(mContext, R.color.white)))
                .into(ivHead);
        }
        // This request is asynchronous; the views above keep their room values until it answers.
        getData();

    }


    /**
     * The listener is read only at click time, so setting it after show() still takes effect for
     * later clicks.
     */
    public void setOnClickListener(AvChatAction.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * All seven ids share one handler; each branch that leaves the card calls dismiss() before
     * starting the next screen or dialog.
     */
    @OnClick({R.id.ivHead, R.id.ivAddUser, R.id.ivChat, R.id.ivGift, R.id.ivAt, R.id.ivMore, R.id.tvName})
    public void onClickView(View view) {
        switch (view.getId()) {
            // Head and name both open the member's profile, passing the id under the "buidx"
            // extra.
            case R.id.ivHead:
            case R.id.tvName:
                dismiss();
                Intent intent = new Intent(mContext, FollowDetailActivity.class);
                intent.putExtra("buidx", userId);
                mContext.startActivity(intent);
                break;
            // A guest is sent to login instead. The button is disabled until the request answers,
            // so repeated taps cannot send a second request. isFollow == 1 selects unfollow; any
            // other value selects follow.
            case R.id.ivAddUser:
                if (!ToolUtils.isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                // If the profile has not loaded, the click does nothing and the button stays
                // enabled.
                if (userInfo != null) {
                    ivAddUser.setEnabled(false);
                    if (userInfo.getIsFollow() == 1) {
                        cancelFollow();
                    } else {
                        addFollow();
                    }
                }
                break;
            // A guest is sent to login. Otherwise a peer-to-peer session opens with the member id
            // as a string, and the nickname is null until getData has succeeded.
            case R.id.ivChat:
                if (!ToolUtils.isLogin(mContext)) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                dismiss();
                String nickname = null;
                if (userInfo != null) {
                    nickname = userInfo.getNickname();
                }
                NimUIKit.startP2PSession(mContext, String.valueOf(userId), nickname);
                break;
            // Gift and @ only forward the room bean to the listener; the card itself sends
            // nothing.
            case R.id.ivGift:
                dismiss();
                if (onClickListener != null) {
                    Log.e("MessagePanelForVideoCha", "11111");
                    onClickListener.onClickGift(userBean);
                }
                break;
            case R.id.ivAt:
                dismiss();
                if (onClickListener != null) {
                    onClickListener.onClickAt(userBean);
                }
                break;
            // The "more" sheet is rebuilt on every tap. The report entry is always added and only
            // shows a success toast; the other entries are added only when their permission check
            // passes.
            case R.id.ivMore:
                dismiss();
                IosBottomDialog.Builder mBuilder = new IosBottomDialog.Builder(mContext);
                final String report = mContext.getString(R.string.video_detail_dialog_tv_repor_text);
                mBuilder.addOption(report, Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ToastUtils.showToast(mContext, mContext.getString(R.string.follow_detail_dialog_tv_repor_succeed_text));
                    }
                });
                // The kick entry opens a confirm dialog first, and only its confirm button reaches
                // the listener.
                if (ablePleaseOutRom()) {
                    final String pleaseOutRoom = mContext.getString(R.string.please_out_room);
                    mBuilder.addOption(pleaseOutRoom, Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            // The confirm dialog is not cancelable, so it closes only through one
                            // of its buttons. Cancel is intentionally empty.
                            CommonConfirmDialog confirmDialog =
                                    new CommonConfirmDialog(mContext)
                                            .setMsg(mContext.getString(R.string.confirm_please_out_room))
                                            .setConfirm(mContext.getString(R.string.ok))
                                            .setCancel(mContext.getString(R.string.cancel));
                            confirmDialog.setCancelable(false);
                            confirmDialog.setListener(new CommonConfirmDialog.OnClickListener() {
                                @Override
                                public void onClickConfirm() {
                                    if (onClickListener != null) {
                                        onClickListener.onClickPleaseOutRoom(userBean);
                                    }
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                            confirmDialog.show();

                        }
                    });
                }
                // Muting uses the same confirm pattern. Its check also passes whenever kicking is
                // allowed, so mute never appears without kick in those cases.
                if (ableBannedToPost()) {
                    final String bannedToPost = mContext.getString(R.string.banned_to_post);
                    mBuilder.addOption(bannedToPost, Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            CommonConfirmDialog confirmDialog =
                                    new CommonConfirmDialog(mContext)
                                            .setMsg(mContext.getString(R.string.confirm_banned_to_post))
                                            .setConfirm(mContext.getString(R.string.ok))
                                            .setCancel(mContext.getString(R.string.cancel));
                            confirmDialog.setCancelable(false);
                            confirmDialog.setListener(new CommonConfirmDialog.OnClickListener() {
                                @Override
                                public void onClickConfirm() {
                                    if (onClickListener != null) {
                                        onClickListener.onClickBannedToPost(userBean);
                                    }
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                            confirmDialog.show();
                        }
                    });
                }
                // Ending the broadcast follows the same confirm pattern and forwards the room bean
                // on confirm.
                if (ableEndBroadcast()) {
                    final String endBroadcast = mContext.getString(R.string.end_broadcast);
                    mBuilder.addOption(endBroadcast, Color.parseColor("#0077ff"), new IosBottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            CommonConfirmDialog confirmDialog =
                                    new CommonConfirmDialog(mContext)
                                            .setMsg(mContext.getString(R.string.confirm_end_anchor_broadcast))
                                            .setConfirm(mContext.getString(R.string.ok))
                                            .setCancel(mContext.getString(R.string.cancel));
                            confirmDialog.setCancelable(false);
                            confirmDialog.setListener(new CommonConfirmDialog.OnClickListener() {
                                @Override
                                public void onClickConfirm() {
                                    if (onClickListener != null) {
                                        onClickListener.onClickEndBroadcast(userBean);
                                    }
                                }

                                @Override
                                public void onClickCancel() {

                                }
                            });
                            confirmDialog.show();
                        }
                    });
                }
                // The sheet is shown after this card has already been dismissed, so the two are
                // never on screen together.
                mBuilder.create().show();
                break;
        }


    }

    /**
     * 结束直播
     */
    private boolean ableEndBroadcast() {
        // This is true only when the target's nLed is 80 and the viewer's is 100 or 150. For
        // example, viewer 150 and target 80 gives true, while viewer 80 and target 80 gives false.
        if (myUserBean == null || userBean == null) {
            return false;
        }
        if (myUserBean.getnLed() == 100 && userBean.getnLed() == 80) {
            return true;
        } else if (myUserBean.getnLed() == 150 && userBean.getnLed() == 80) {
            return true;
        }
        return false;
    }

    /**
     * 禁言
     */
    private boolean ableBannedToPost() {
        // This returns true in every case where ablePleaseOutRom does, and also for the viewer and
        // target pairs accepted by ableEndBroadcast. For example, viewer 100 and target 0 passes
        // the first check, and viewer 100 and target 80 passes the second.
        if (ablePleaseOutRom()) {
            return true;
        }
        if (myUserBean == null || userBean == null) {
            return false;
        }
        if (myUserBean.getnLed() == 100 && userBean.getnLed() == 80) {
            return true;
        } else if (myUserBean.getnLed() == 150 && userBean.getnLed() == 80) {
            return true;
        }
        return false;
    }

    /**
     * 踢出房间
     */
    private boolean ablePleaseOutRom() {
        // This accepts exactly four viewer and target nLed pairs: (80, 0), (100, 0), (150, 0) and
        // (150, 100). For example, viewer 100 and target 100 returns false.
        if (myUserBean == null || userBean == null) {
            return false;
        }
        if (myUserBean.getnLed() == 80 && userBean.getnLed() == 0) {
            return true;
        } else if (myUserBean.getnLed() == 100 && userBean.getnLed() == 0) {
            return true;
        } else if (myUserBean.getnLed() == 150 && userBean.getnLed() == 0) {
            return true;
        } else if (myUserBean.getnLed() == 150 && userBean.getnLed() == 100) {
            return true;
        }

        return false;
    }

    /**
     * 个人信息
     */
    @SuppressLint("CheckResult")
    private void getData() {
        // The viewer id is read with getInt("user_id") here, a different accessor from the
        // getUserId call in initView.
        SPUtil spUtil = SPUtil.getInstance(mContext);
        int myIdx = spUtil.getInt("user_id");
        // The request subscribes on a new thread. The last observeOn decides where the consumers
        // run, so they run on the main thread and may touch views.
        RetrofitFactory.getInstance()
                .getOtherUserInfo(myIdx, userId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OtherUserBean>() {
                    @Override
                    public void accept(OtherUserBean lessonBean) {
                        final String errorcode = lessonBean.getErrorcode();
                        // Only the exact code "00000:ok" fills the card, using the first element
                        // of the result. Any other code leaves the room values shown.
                        if (errorcode.equals("00000:ok")) {
                            userInfo = lessonBean.getResult().get(0);
                            //name
                            tvName.setText(userInfo.getNickname());
                            //abstract
                            String signature = userInfo.getSignature();
                            // An empty or null signature shows a default text from resources
                            // instead.
                            tvAbstract.setText(TextUtils.isEmpty(signature) ? mContext.getString(R.string.follow_detail_tv_other_content) : signature);
                            //关注
                            tvFollow.setText(String.valueOf(userInfo.getFollowNum()));
                            //粉丝
                            tvFans.setText(String.valueOf(userInfo.getFansNum()));
                            //等级
                            tvLevel.setText(String.valueOf(userInfo.getUserlevel()));
                            //币
                            tvCoin.setText(String.valueOf(userInfo.getHicoin()));
                            //个播
                            if (userInfo.isRadiohots()) {
                                tvAnchorLevel.setVisibility(View.VISIBLE);
                                tvAnchorLevel.setText(String.valueOf(userInfo.getRadiolevel()));
                            }
                            //关注按钮
                            updateFollowState(userInfo.getIsFollow() == 1);
                            //生日
                            String userborn = userInfo.getUserborn();
                            // Age is the current year minus the text before the first hyphen. When
                            // the two years are equal the age is 0, and this step leaves the label
                            // untouched.
                            if (!TextUtils.isEmpty(userborn)) {
                                String[] split = userborn.split("-");
                                int age = Integer.parseInt(TimeUtils.getCurrentYear()) - Integer.parseInt(split[0]);
                                if (age != 0) {
                                    tvAge.setVisibility(View.VISIBLE);
                                    tvAge.setText(age + "");
                                }
                            }
                            // The location row is shown only for a non-empty area.
                            if (!TextUtils.isEmpty(userInfo.getUserarea())) {
                                tvUserLocation.setVisibility(View.VISIBLE);
                                tvUserLocation.setText(userInfo.getUserarea());
                            }
                            //性别
                            if (userInfo.getUsersex() == 0) {
                                tvAge.setVisibility(View.VISIBLE);
                                Drawable nav_up = mContext.getResources().getDrawable(R.drawable.ic_self_female);
                                nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
                                tvAge.setCompoundDrawables(nav_up, null, null, null);
                                tvAge.setBackgroundResource(R.drawable.shape_card_age_bg);
                            } else if (userInfo.getUsersex() == 1) {
                                Drawable nav_up = mContext.getResources().getDrawable(R.drawable.ic_self_male);
                                nav_up.setBounds(0, 0, nav_up.getIntrinsicWidth(), nav_up.getIntrinsicHeight());
                                tvAge.setCompoundDrawables(nav_up, null, null, null);
                                tvAge.setBackgroundResource(R.drawable.shape_card_age_blue_bg);
                                tvAge.setVisibility(View.VISIBLE);
                            } else {
                                tvAge.setCompoundDrawables(null, null, null, null);
                                tvAge.setBackgroundResource(R.drawable.shape_card_age_bg);
                            }
                            // The head image is reloaded from the profile's headimg, after
                            // ToolUtils.getBase, replacing the room photo set in initView.
                            String base = ToolUtils.getBase(userInfo.getHeadimg());
                            GlideApp.with((Context) mContext)
                                    .load(base)
                                    .placeholder(R.drawable.moka_head)
                                    .transform(new CircleTransform(mContext, SizeUtils.dp2px(mContext, 2), ContextCompat.getColor(mContext, R.color.white)))
                                    .into(ivHead);
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Failures are ignored, so the card keeps its room data and shows no message.
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }


    /**
     * 添加关注
     */
    @SuppressLint("CheckResult")
    private void addFollow() {
        // The follow request is built from the viewer id and the shown member id. The button is
        // re-enabled on both the result path and the error path, which undoes the disable done in
        // the click handler.
        SPUtil spUtil = SPUtil.getInstance(mContext);
        int myIdx = spUtil.getInt("user_id");
        okhttp3.RequestBody params = ProxyPostHttpRequest.getInstance().addFollow(myIdx, userId);
        RetrofitFactory.getInstance()
                .addFollow(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        ivAddUser.setEnabled(true);
                        String errorcode = bean.getErrorcode();
                        // The null check comes first, so a response without a code counts as a
                        // failure and shows the failure toast.
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            updateFollowState(true);
                            // userInfo is kept in sync, so the next tap on the button chooses
                            // cancelFollow.
                            userInfo.setIsFollow(1);
                            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.follow_detail_dialog_tv_follow_succeed_text));
                            if (onClickListener != null) {
                                onClickListener.followStateChange(userBean, true);
                            }
                        } else {
                            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.follow_detail_dialog_tv_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // A network error only re-enables the button; the follow state and the
                        // toast are left unchanged.
                        ivAddUser.setEnabled(true);
                    }
                });

    }


    /**
     * 取消关注
     */
    @SuppressLint("CheckResult")
    private void cancelFollow() {
        SPUtil spUtil = SPUtil.getInstance(mContext);
        int myIdx = spUtil.getInt("user_id");
        // Unfollow mirrors addFollow, with the same re-enable rule and the same success check.
        okhttp3.RequestBody params = ProxyPostHttpRequest.getInstance().cancelFollow(myIdx, userId);
        RetrofitFactory.getInstance()
                .cancelFollow(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) throws Exception {
                        ivAddUser.setEnabled(true);
                        String errorcode = bean.getErrorcode();
                        if (errorcode != null && errorcode.equals("00000:ok")) {
                            // Resetting isFollow to 0 makes the next tap choose addFollow, and the
                            // listener is told the new state.
                            userInfo.setIsFollow(0);
                            updateFollowState(false);
                            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.follow_detail_dialog_tv_cancel_follow_succeed_text));
                            if (onClickListener != null) {
                                onClickListener.followStateChange(userBean, false);
                            }
                        } else {
                            ToastUtils.showToast(mContext, mContext.getResources().getString(R.string.follow_detail_dialog_tv_cancel_follow_failure_text));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // As in addFollow, an error only re-enables the button.
                        ivAddUser.setEnabled(true);
                    }
                });

    }

    /**
     * 更新按钮的状态
     */
    private void updateFollowState(boolean state) {
        // Only the selected flag changes; how the button looks in each state comes from its
        // drawable.
        ivAddUser.setSelected(state);
    }

}
