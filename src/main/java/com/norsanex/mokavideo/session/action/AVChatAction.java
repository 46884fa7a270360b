/*
 * Handles the video-call button in a one-to-one chat. A tap asks for camera, storage and
 * microphone permission, checks the network and the stored user id, then asks the server for a
 * rate check on the peer account. The server's message code chooses what follows: a direct call, a
 * price dialog, a recharge prompt, an appointment prompt that may need a payment request before an
 * appointment message is sent, or a notice. eventProcessing blocks repeat taps until the
 * rate-check reply or error arrives. popwindowprice holds the dialog that is open and dims the
 * screen, and the dialog buttons report the choice made as analytics events.
 */
package com.norsanex.mokavideo.session.action;

import android.Manifest;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.GooglePayActivity;
import com.norsanex.mokavideo.bean.BaseBean;
import com.norsanex.mokavideo.bean.CheckVideoChatBean;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mokavideo.session.extension.ShortInformationAttachment;
import com.norsanex.mokavideo.utils.ToastUtils;
import com.norsanex.mutils.CommonUtil;
import com.norsanex.mutils.SPUtil;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.sys.NetworkUtil;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;

/**
 * 云信服务器通话
 */
public class AVChatAction extends BaseAction {

    /**
     * Sent as the entrance argument of the rate check; set by setEntranceAndConfirm and 0 until
     * then.
     */
    private int mEntrance;// 调用入口
    /**
     * When false, a live-host result ("5") starts the call without showing the dialog.
     */
    private boolean mShowConfirm;
    private AVChatType avChatType;

    /**
     * True from an accepted tap until endEvent runs; while true, onClick returns at once, so taps
     * during a pending check are dropped.
     */
    private boolean eventProcessing = false;
    /**
     * The dialog currently held, or null after one of its buttons closes it; a new dialog
     * dismisses the held one first.
     */
    private transient PopupWindow popwindowprice;
    /**
     * Set while an appointment dialog ("1" or "2") is built and read again by its confirm and
     * cancel buttons, so the friend check is made once per dialog.
     */
    private boolean isMyFriend;
    public AVChatAction(AVChatType avChatType) {
        // Icon and label depend on the type: AUDIO gets the audio icon and voice-call label, and
        // every other type, UNKNOWN included, gets the video ones.
        super(avChatType == AVChatType.AUDIO ? R.drawable.message_plus_audio_chat_selector : R.drawable.message_plus_video_chat_selector, avChatType == AVChatType.AUDIO ? R.string.nim_voice_call : R.string.nim_video_call);
        this.avChatType = avChatType;
    }

    /**
     * entrance is read by every rate check; showConfirm is read only when the result code is "5".
     */
    public void setEntranceAndConfirm(int entrance, boolean showConfirm) {
        this.mEntrance = entrance;
        this.mShowConfirm = showConfirm;
    }

    @Override
    public void onClick() {
        if (eventProcessing) {
            return;
        }
        eventProcessing = true;
        // Logs an analytics event for each tap that gets past the guard.
        MobclickAgent.onEvent(getActivity(), "home_037");
        //申请视频及语音权限
        RxPermissions rxPermission = new RxPermissions(getActivity());
        // aBoolean is true only when all three permissions are granted.
        rxPermission.request(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    if (NetworkUtil.isNetAvailable(getActivity())) {
                        //检测费率
                        int user_id = SPUtil.getInstance(getActivity()).getInt("user_id");
                        // A stored id of 0 ends the event without any request.
                        if (user_id == 0) {
                            endEvent();
                            return;
                        }
                        // The peer account is parsed as the numeric peer id, e.g. account "1024"
                        // gives 1024.
                        getvideoChae(user_id, Integer.parseInt(getAccount()));



                    } else {
                        // Each early exit calls endEvent so the button can be tapped again.
                        endEvent();
                        Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    endEvent();
                    ToastUtils.showToast(getActivity(), getActivity().getString(R.string.modify_user_no_add_permission));
                }
            }
        });

    }

    /**
     * Called on each early exit and after the rate-check reply or error, clearing the guard that
     * onClick checks.
     */
    public void endEvent() {
        eventProcessing = false;
    }


    /**
     * Starts the outgoing call through the call kit with the peer account and its display name.
     */
    public void startAudioVideoCall() {
        AVChatKit.outgoingCall(getActivity(), getAccount(), UserInfoHelper.getUserDisplayName(getAccount()));
    }


    /**
     * 获取视频聊天费率
     */
    public void getvideoChae(int user_id, int moka_user_id) {
        // The request runs on a new thread. Of the two observeOn calls the last one wins, so both
        // consumers run on the main thread, where the popup is built.
        RetrofitFactory.getInstance().getVideoChat(user_id, moka_user_id, mEntrance)
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CheckVideoChatBean>() {
                    @Override
                    public void accept(CheckVideoChatBean baseBean) throws Exception {
                        // Only an errorcode of "00000:ok" leads to the dialog; any other code just
                        // ends the event.
                        if (baseBean.getErrorcode().equals("00000:ok")) {
                            dialogShowprice(baseBean);


                        } else if (baseBean.getMessage().equals("10001")) {

                        }
                        // The event ends once the reply is handled, whatever its code, and the
                        // error consumer ends it too, so both outcomes release the button.
                        endEvent();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        endEvent();
                    }
                });
    }
    /**
     * 弹出框 显示视频币
     */
    public void dialogShowprice(CheckVideoChatBean baseBean) {
        // The session customization sets showConfirm true, so a tap from a one-to-one session does
        // not take this path.
        if ("5".equals(baseBean.getMessage()) && !mShowConfirm) {//无需确认时直接呼叫
            startAudioVideoCall();
            return;
        }
        // One layout holds three panels, and each message code below makes one of them visible.
        // ll_anchers is used for "5", rl_choose_dialog for "-1", "1" and "2", and
        // rl_ancher_isonline for "3" and "4"; any other code turns none of them on.
        View view = View.inflate(getActivity(), R.layout.hotspot_dialog, null);
        // A dialog still held from an earlier reply is dismissed so only one is on screen.
        if (popwindowprice != null)
            popwindowprice.dismiss();
        popwindowprice = new PopupWindow(view);
        popwindowprice.setContentView(view);
        popwindowprice.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        popwindowprice.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the back key close the popup; any dismissal runs poponDismissListener,
        // which restores full opacity.
        popwindowprice.setFocusable(true);//获取焦点 back
        popwindowprice.setOutsideTouchable(true);
        popwindowprice.setOnDismissListener(new poponDismissListener());
        LinearLayout ll_anchers = (LinearLayout) view.findViewById(R.id.ll_anchers);
        TextView tv_ancher = (TextView) view.findViewById(R.id.tv_ancher);
        TextView tv_ancher_ok = (TextView) view.findViewById(R.id.tv_ancher_ok);
        RelativeLayout rl_ancher_isonline = (RelativeLayout) view.findViewById(R.id.rl_ancher_isonline);
        TextView tv_ancher_isonline = (TextView) view.findViewById(R.id.tv_ancher_isonline);
        TextView tv_ancher_content = (TextView) view.findViewById(R.id.tv_ancher_content);

        RelativeLayout rl_choose_dialog = (RelativeLayout) view.findViewById(R.id.rl_choose_dialog);
        TextView tv_choose_dialog_title = (TextView) view.findViewById(R.id.tv_choose_dialog_title);
        TextView tv_choose_dialog_cancel = (TextView) view.findViewById(R.id.tv_choose_dialog_cancel);
        TextView tv_choose_dialog_ok = (TextView) view.findViewById(R.id.tv_choose_dialog_ok);

        if ("5".equals(baseBean.getMessage())) {//直播
            ll_anchers.setVisibility(View.VISIBLE);
            // The server value fills the placeholder of the price string, e.g. a value of 30 is
            // inserted as "30".
            tv_ancher.setText(String.format(getActivity().getResources().getString(R.string.video_ancher), "" + baseBean.getValue()));
        } else if ("-1".equals(baseBean.getMessage())) {//余额不足，请充值(非直播间的)
            rl_choose_dialog.setVisibility(View.VISIBLE);
            tv_choose_dialog_title.setText(getActivity().getString(R.string.money_insufficient));
            tv_choose_dialog_ok.setText(getActivity().getString(R.string.go_recharge));
        } else if ("1".equals(baseBean.getMessage())) {//可预约约视频聊天
            // Friend status comes from the SDK's friend service and is kept in isMyFriend for the
            // confirm and cancel buttons.
            isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(getAccount());
            // A friend, or a value1 above 0, gets the no-payment wording; a non-friend with value1
            // of 0 or less gets the pay wording.
            if (isMyFriend || baseBean.getValue1() > 0) {//是否为好友、用户首次支付
                tv_choose_dialog_title.setText(getActivity().getString(R.string.nim_appointment_chat_for_chatting));
            } else {
                tv_choose_dialog_title.setText(getActivity().getString(R.string.nim_appointment_chat_by_pay_for_chatting));
            }
            tv_choose_dialog_ok.setText(getActivity().getString(R.string.ok));

            rl_choose_dialog.setVisibility(View.VISIBLE);
        } else if ("2".equals(baseBean.getMessage())) {//可预约约语音聊天
            isMyFriend = NIMClient.getService(FriendService.class).isMyFriend(getAccount());
            if (isMyFriend || baseBean.getValue1() > 0) {//是否为好友、用户首次支付
                tv_choose_dialog_title.setText(getActivity().getString(R.string.nim_appointment_chat_for_offline));
            } else {
                tv_choose_dialog_title.setText(getActivity().getString(R.string.nim_appointment_chat_by_pay_for_offline));
            }
            tv_choose_dialog_ok.setText(getActivity().getString(R.string.ok));
            rl_choose_dialog.setVisibility(View.VISIBLE);
        } else if ("3".equals(baseBean.getMessage())) {//主播余额不足，无法视频通话(只有提示)
            rl_ancher_isonline.setVisibility(View.VISIBLE);
            tv_ancher_content.setText(getActivity().getString(R.string.no_recher));
        } else if ("4".equals(baseBean.getMessage())) {//主播已离线(只有提示)
            rl_ancher_isonline.setVisibility(View.VISIBLE);

            tv_ancher_content.setText(getActivity().getString(R.string.rechonrecher));
        }

        // The live-host OK button starts the call first, then closes the dialog and restores
        // opacity.
        tv_ancher_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //开始聊天
                startAudioVideoCall();
                // Nulling the field after dismiss marks that no dialog is open for the next
                // dialogShowprice.
                popwindowprice.dismiss();
                popwindowprice = null;
                CommonUtil.backgroundAlpaha(getActivity(), 1f);
            }
        });
        tv_ancher_isonline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindowprice.dismiss();
                popwindowprice = null;
                CommonUtil.backgroundAlpaha(getActivity(), 1f);
            }
        });
        tv_choose_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindowprice.dismiss();
                popwindowprice = null;
                CommonUtil.backgroundAlpaha(getActivity(), 1f);
                // The confirm button rereads the message code the dialog was built from. "-1"
                // opens the pay screen with argument 10, and "1" and "2" send the appointment
                // message, either free or through pay(); other codes only close the dialog.
                if ("-1".equals(baseBean.getMessage())) {

                    GooglePayActivity.startActivity(getActivity(), 10);

                } else if ("1".equals(baseBean.getMessage()) || "2".equals(baseBean.getMessage())) {
                    /**
                     * 如果为好友，无需支付；如果不是好友，但是为首次支付，无需支付，直接发送预约消息
                     * 如果不是好友，并且非首次支付，则调接口支付
                     */
                    if (isMyFriend || baseBean.getValue1() > 0) {//是否为好友、用户首次支付
                        // 不需要支付
                        addEventRecord(baseBean.getMessage(), true, false);
                        sendShortcutMessage();//发送自定义聊天消息
                    } else {
                        //支付
                        addEventRecord(baseBean.getMessage(), true, true);
                        // pay() sends the appointment message itself once the server confirms, so
                        // nothing more is sent here.
                        pay();
                    }
                }
            }
        });
        tv_choose_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popwindowprice.dismiss();
                popwindowprice = null;
                CommonUtil.backgroundAlpaha(getActivity(), 1f);
                // Cancel records the decline only for codes "1" and "2"; for any other code
                // addEventRecord logs nothing.
                addEventRecord(baseBean.getMessage(), false, isMyFriend || baseBean.getValue1() > 0);

            }
        });

        // Shown centred over the activity's content view, after which the window is dimmed to half
        // opacity until the popup closes.
        popwindowprice.showAtLocation((View) getActivity().findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
        CommonUtil.backgroundAlpaha(getActivity(), 0.5f);
    }

    /**
     * 付款
     */
    public void pay() {
        // Sends the stored user id and peer account to the server. An errorcode of "00000:ok" with
        // message "1" counts as paid and sends the appointment message; anything else shows a
        // payment-failed toast, and a transport error shows a timeout toast.
        RetrofitFactory.getInstance().addUserToIMForPayList(SPUtil.getInstance(getActivity()).getInt("user_id"), getAccount())
                .subscribeOn(Schedulers.newThread())
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseBean>() {
                    @Override
                    public void accept(BaseBean bean) {
                        if ("00000:ok".equals(bean.getErrorcode())) {
                            if ("1".equals(bean.getMessage())) {
                                sendShortcutMessage();//发送自定义聊天消息
                            } else {
                                ToastUtils.showToast(getActivity(), getActivity().getString(R.string.pay_failed));
                            }
                        } else {
                            ToastUtils.showToast(getActivity(), getActivity().getString(R.string.pay_failed));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        ToastUtils.showToast(getActivity(), getActivity().getString(R.string.net_time_out));
                    }
                });
    }

    /**
     * Restores full window opacity whenever the popup closes, including through outside taps and
     * the back key.
     */
    class poponDismissListener implements PopupWindow.OnDismissListener, Serializable {
        @Override
        public void onDismiss() {
            CommonUtil.backgroundAlpaha(getActivity(), 1f);
        }
    }

    private void sendShortcutMessage() {
        // 第一个参数消息类型 1 视频 2 语音
        ShortInformationAttachment attachment = new ShortInformationAttachment(1);
        // Builds a custom P2P message to the current peer, with the appointment description as its
        // text and a type-1 short-information attachment, which MsgViewHolderShortMessage draws in
        // the chat.
        IMMessage message1 = MessageBuilder.createCustomMessage(getAccount(), SessionTypeEnum.P2P, getActivity().getString(R.string.nim_appointment_video_chat_des) , attachment);
        // The second argument false sends the message as new rather than as a resend.
        NIMClient.getService(MsgService.class).sendMessage(message1, false).setCallback(new RequestCallback<Void>() {
            @Override
            public void onSuccess(Void param) {

                // On success the chat screen for the peer is opened and the message list is told
                // about the new message.
                NimUIKit.startP2PSession(getActivity(), getAccount(), "");
                MessageListPanelHelper.getInstance().notifyAddMessage(message1);
            }

            @Override
            public void onFailed(int code) {
                // On failure the message is still added to the list so it appears in the chat; an
                // exception only prints the stack trace.
                MessageListPanelHelper.getInstance().notifyAddMessage(message1);
            }

            @Override
            public void onException(Throwable exception) {
                exception.printStackTrace();
            }
        });
    }

    /**
     * 添加自定义友盟点击事件
     *
     * @param msgType 1视频 2语音
     * @param isVideo true 点击了确定
     * @param isPay   true 支付
     */
    private void addEventRecord(String msgType, boolean isVideo, boolean isPay) {
        // Event ids follow code, button and payment flag. For "1": confirm with pay logs
        // video_chat_019, confirm without pay 017, cancel with the flag 020, cancel without 018;
        // "2" uses 025, 023, 026 and 024 in the same pattern. Any other code logs nothing.
        if ("1".equals(msgType)) {
            if (isVideo) {
                if (isPay) {
                    MobclickAgent.onEvent(getActivity(), "video_chat_019");
                } else {
                    MobclickAgent.onEvent(getActivity(), "video_chat_017");
                }
            } else {
                if (isPay) {
                    MobclickAgent.onEvent(getActivity(), "video_chat_020");
                } else {
                    MobclickAgent.onEvent(getActivity(), "video_chat_018");
                }
            }
        } else if ("2".equals(msgType)) {
            if (isVideo) {
                if (isPay) {
                    MobclickAgent.onEvent(getActivity(), "video_chat_025");
                } else {
                    MobclickAgent.onEvent(getActivity(), "video_chat_023");
                }
            } else {
                if (isPay) {
                    MobclickAgent.onEvent(getActivity(), "video_chat_026");
                } else {
                    MobclickAgent.onEvent(getActivity(), "video_chat_024");
                }
            }
        }
    }
}
