/*
 * Wires the app's chat customizations into the NIM UI kit at startup. init registers the custom
 * attachment parser and the message view holders, then the avatar-click listener and the
 * one-to-one session and recent-contact customizations. After those come the revoke and forward
 * filters, the revoke observer, the translation and time-display helpers, and the video-chat
 * message panel class. The session and recent customizations are built lazily on first request and
 * cached in static fields, so every later caller gets the same instance. The session customization
 * puts a video-call action on the input bar, and the recent customization turns call, cost and
 * appointment attachments into short digests for the contact list.
 */
package com.norsanex.mokavideo.session;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.activity.FollowDetailActivity;
import com.norsanex.mokavideo.base.App;
import com.norsanex.mokavideo.chat.MessageShowTimeJudge;
import com.norsanex.mokavideo.session.action.AVChatAction;
import com.norsanex.mokavideo.session.action.AVChatType;
import com.norsanex.mokavideo.session.extension.CustomAttachParser;
import com.norsanex.mokavideo.session.extension.RTSAttachment;
import com.norsanex.mokavideo.session.extension.RedPacketAttachment;
import com.norsanex.mokavideo.session.extension.ShortInformationAttachment;
import com.norsanex.mokavideo.session.extension.SnapChatAttachment;
import com.norsanex.mokavideo.session.extension.StickerAttachment;
import com.norsanex.mokavideo.session.module.MessagePanelForVideoChat;
import com.norsanex.mokavideo.session.viewholder.MsgViewHolderAVChat;
import com.norsanex.mokavideo.session.viewholder.MsgViewHolderCostInformation;
import com.norsanex.mokavideo.session.viewholder.MsgViewHolderShortMessage;
import com.norsanex.mokavideo.session.viewholder.MsgViewHolderTip;
import com.norsanex.mokavideo.utils.TranslateUtil;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.customattachment.AVChatAttachment;
import com.netease.nim.avchatkit.customattachment.CallRecordsAttachment;
import com.netease.nim.avchatkit.customattachment.CostInformationAttachment;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.wrapper.NimMessageRevokeObserver;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.impl.customization.DefaultRecentCustomization;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.robot.model.RobotAttachment;

/**
 * 会话窗口加载项，可以包括定制化的会话界面和消息
 */
public class SessionHelper {

    // 初始化会话相关定制
    public static void init() {
        /**  自定义消息体解析器 **/
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册各种扩展消息类型的显示ViewHolder
        registerViewHolders();
        //点击头像
        setSessionEventListener();
        // Both getters build and cache their objects on this first call, so these calls fix the
        // instances that any later caller of getP2pCustomization or getRecentCustomization
        // receives.
        NimUIKit.setCommonP2PSessionCustomization(getP2pCustomization());
        NimUIKit.setRecentCustomization(getRecentCustomization());
        registerMsgRevokeFilter();
        // The revoke observer is added with the register flag true; the kit's own
        // NimMessageRevokeObserver handles incoming revoke notices.
        registerMsgRevokeObserver();
        registerMsgForwardFilter();
        NimUIKit.setTranslateUtil(new TranslateUtil()); //设置翻译功能

        NimUIKit.setMessageShowTimeJudgeUtils(new MessageShowTimeJudge());
        // The message panel is handed over as a class rather than an instance.
        AVChatKit.registerIMessagePanelForVideoChatImp(MessagePanelForVideoChat.class);
    }

    /**
     * Cached one-to-one customization; null until the first getP2pCustomization call, then reused
     * for every session.
     */
    private static SessionCustomization p2pCustomization;

    // 定制化单聊界面。
    public static SessionCustomization getP2pCustomization() {
        // Built only on the first call; later calls return the same object, including the left
        // action and sticker flag set below.
        if (p2pCustomization == null) {
            p2pCustomization = new SessionCustomization() {
                @Override
                public void onActivityResult(final Activity activity, int requestCode, int resultCode, Intent data) {
                    super.onActivityResult(activity, requestCode, resultCode, data);
                }

                @Override
                public MsgAttachment createStickerAttachment(String category, String item) {
                    //自定义表情的图片处理
                    return new StickerAttachment(category, item);
                }

                @Override
                public boolean isAllowSendMessage(final IMMessage message) {
                    // Every message is allowed to be sent; no condition is checked here.
                    return true;
                }
            };

            // Only a video action is added; its constructor picks the video icon and label because
            // the type is not AUDIO.
            AVChatAction action = new AVChatAction(AVChatType.VIDEO);
            // Entrance 4 is sent as the entrance argument of every rate check this action makes.
            // showConfirm true means a live-host result still shows the price dialog instead of
            // calling straight away.
            action.setEntranceAndConfirm(
                    4, true);

            // The action is placed in the customization's leftAction slot of the input panel.
            p2pCustomization.leftAction = action;

            // 不显示表情按钮
            p2pCustomization.withSticker = false;

        }

        return p2pCustomization;

    }

    /**
     * Avatar taps open FollowDetailActivity for the tapped account, passed as an int extra named
     * buidx.
     */
    public static void setSessionEventListener() {
        NimUIKit.setSessionListener(new SessionEventListener() {
            @Override
            public void onAvatarClicked(Context context, IMMessage message) {
                String fromAccount = message.getFromAccount();
                try {
                    // Accounts are parsed as numbers, e.g. "1024" becomes 1024 for the extra. A
                    // non-numeric account throws NumberFormatException, which the catch absorbs,
                    // so the tap opens nothing.
                    int buidx = Integer.parseInt(fromAccount);
                    Intent intent = new Intent(context, FollowDetailActivity.class);
                    intent.putExtra("buidx", buidx);
                    context.startActivity(intent);
                } catch (Exception e) {

                }
            }

            @Override
            public void onAvatarClicked(Context context, String fromId) {
                // Same steps as the message overload, but starting from a bare account id instead
                // of a message's sender.
                try {
                    int buidx = Integer.parseInt(fromId);
                    Intent intent = new Intent(context, FollowDetailActivity.class);
                    intent.putExtra("buidx", buidx);
                    context.startActivity(intent);
                } catch (Exception e) {

                }

            }

            // Acknowledgement clicks and avatar long presses are given no action.
            @Override
            public void onAckMsgClicked(Context context, IMMessage message) {

            }

            @Override
            public void onAvatarLongClicked(Context context, IMMessage message) {

            }
        });
    }

    // 注册自定义消息的ViewHolder
    private static void registerViewHolders() {
        // Tip messages get their own holder, and each of the three custom attachment classes below
        // is mapped to the holder class that draws it.
        NimUIKit.registerTipMsgViewHolder(MsgViewHolderTip.class);

        NimUIKit.registerMsgItemViewHolder(CallRecordsAttachment.class, MsgViewHolderAVChat.class);//自定义通话记录
        NimUIKit.registerMsgItemViewHolder(CostInformationAttachment.class, MsgViewHolderCostInformation.class);//消耗信息
        NimUIKit.registerMsgItemViewHolder(ShortInformationAttachment.class, MsgViewHolderShortMessage.class);//短消息
    }

    // 消息撤回过滤器
    private static void registerMsgRevokeFilter() {
        NimUIKit.setMsgRevokeFilter(new MsgRevokeFilter() {
            @Override
            public boolean shouldIgnore(IMMessage message) {
                // The attachment checks come first and are guarded against a null attachment, so
                // plain text messages go on to the account comparison.
                if (message.getAttachment() != null && (message.getAttachment() instanceof RTSAttachment || message.getAttachment() instanceof RedPacketAttachment)) {
                    return true;
                }
                // getAccount is the logged-in account, so a session id equal to it marks a chat
                // with oneself.
                if (NimUIKit.getAccount().equals(message.getSessionId())) {
                    return true;
                }
                return true;
            }
        });
    }

    // 注册消息撤回观察者
    private static void registerMsgRevokeObserver() {
        // 撤回消息
        NIMClient.getService(MsgServiceObserve.class).observeRevokeMessage(new NimMessageRevokeObserver(), true);
    }

    // 消息转发过滤器
    private static void registerMsgForwardFilter() {
        NimUIKit.setMsgForwardFilter(new MsgForwardFilter() {

            @Override
            public boolean shouldIgnore(IMMessage message) {
                // Incoming messages whose attachment is still transferring or failed are handled
                // first, before any message-type check.
                if (message.getDirect() == MsgDirectionEnum.In
                        && (message.getAttachStatus() == AttachStatusEnum.transferring || message.getAttachStatus() == AttachStatusEnum.fail)) {
                    return true;
                }

                // The custom type is checked first so only custom messages with an attachment
                // reach the instanceof tests.
                if (message.getMsgType() == MsgTypeEnum.custom && message.getAttachment() != null) {
                    if (message.getAttachment() instanceof SnapChatAttachment //阅后即焚
                            || message.getAttachment() instanceof RTSAttachment
                            || message.getAttachment() instanceof RedPacketAttachment) {
                        return true;
                    }
                }

                if (message.getMsgType() == MsgTypeEnum.robot && message.getAttachment() != null) {
                    // The cast relies on robot-type messages carrying a RobotAttachment; the null
                    // check before it skips messages with no attachment.
                    if (((RobotAttachment) message.getAttachment()).isRobotSend()) {
                        return true;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Cached recent-contact customization; null until getRecentCustomization first builds it.
     */
    private static RecentCustomization recentCustomization;

    private static RecentCustomization getRecentCustomization() {
        if (recentCustomization == null) {
            // Extends the kit's default, so any message type not handled below keeps the default
            // digest.
            recentCustomization = new DefaultRecentCustomization() {
                @Override
                public String getDefaultDigest(RecentContact recent) {
                    // Cases without a return fall through to default. A custom message whose
                    // attachment is none of the three listed, or a short-information attachment
                    // whose type is not 1 (e.g. 2), gets the default digest.
                    switch (recent.getMsgType()) {
                        case avchat:
                            AVChatAttachment avChatAttachment = (AVChatAttachment) recent.getAttachment();
                            // This compares against the call kit's own AVChatType, not the
                            // session.action enum. Any non-video type, audio included, shows the
                            // voice-call label in brackets.
                            if (avChatAttachment.getType() == com.netease.nim.avchatkit.customattachment.AVChatType.VIDEO){
                                return "[" + App.getApplication().getString(R.string.nim_video_call) + "]";

                            }else{
                                return "[" + App.getApplication().getString(R.string.nim_voice_call) + "]";

                            }
                        case custom:
                            // Cost-information and call-record attachments both show the same
                            // bracketed video-call label as a video avchat message.
                            if (recent.getAttachment() instanceof CostInformationAttachment) {
                                return "[" + App.getApplication().getString(R.string.nim_video_call) + "]";

                            } else if (recent.getAttachment() instanceof ShortInformationAttachment) {
                                ShortInformationAttachment attachment = (ShortInformationAttachment) recent.getAttachment();
                                // Type 1 is what sendShortcutMessage in AVChatAction builds, so
                                // appointment requests show the appointment description, without
                                // brackets.
                                if (attachment.getShortMessageType() == 1) {
                                    return App.getApplication().getString(R.string.nim_appointment_video_chat_des);//预约
                                }
                            } else if (recent.getAttachment() instanceof CallRecordsAttachment) {
                                return "[" + App.getApplication().getString(R.string.nim_video_call) + "]";
                            }
                        default:
                            return super.getDefaultDigest(recent);
                    }
                }

            };
        }
        return recentCustomization;
    }


}
