/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): the UIKit's state: options, what the app registered, and the user names the app gave. */
package com.netease.nim.uikit.impl;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.api.model.user.UserInfoObservable;
import com.netease.nim.uikit.api.wrapper.NimUserInfoProvider;
import com.netease.nim.uikit.business.session.module.MsgForwardFilter;
import com.netease.nim.uikit.business.session.module.MsgRevokeFilter;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.interactive.IMessageShowTimeJudge;
import com.netease.nim.uikit.interactive.IP2PChat;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.norsanex.mutils.ITranslateUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class NimUIKitImpl {

    private static Context context;
    private static UIKitOptions options = new UIKitOptions();
    private static UserInfoProvider userInfoProvider;
    private static final UserInfoObservable userInfoObservable = new UserInfoObservable();
    private static final Map<String, String> userNames = new HashMap<>();

    private static SessionCustomization commonP2PSessionCustomization;
    private static RecentCustomization recentCustomization;
    private static ITranslateUtil translateUtil;
    private static IMessageShowTimeJudge messageShowTimeJudge;
    private static SessionEventListener sessionListener;
    private static MsgRevokeFilter msgRevokeFilter;
    private static MsgForwardFilter msgForwardFilter;
    private static Class<? extends IP2PChat> p2pChatImpClass;
    private static final Map<Class<? extends MsgAttachment>, Class<? extends MsgViewHolderBase>> msgItemViewHolders = new HashMap<>();
    private static Class<? extends MsgViewHolderBase> tipMsgViewHolder;

    private NimUIKitImpl() {
    }

    public static void init(Context ctx, UIKitOptions uikitOptions) {
        context = ctx.getApplicationContext();
        options = uikitOptions;
        userInfoProvider = new NimUserInfoProvider(context);
    }

    public static Context getContext() {
        return context;
    }

    public static UIKitOptions getOptions() {
        return options;
    }

    public static UserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static UserInfoObservable getUserInfoObservable() {
        return userInfoObservable;
    }

    /** The name the app gave for the account, or null. */
    public static synchronized String getUserName(String account) {
        return userNames.get(account);
    }

    /** Keeps a non-empty name for the account and tells the user info observers when it changed. */
    public static void setUserName(String account, String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        synchronized (NimUIKitImpl.class) {
            if (name.equals(userNames.put(account, name))) {
                return;
            }
        }
        userInfoObservable.notifyUserInfoChanged(Collections.singletonList(account));
    }

    public static void registerMsgItemViewHolder(Class<? extends MsgAttachment> attach, Class<? extends MsgViewHolderBase> viewHolder) {
        msgItemViewHolders.put(attach, viewHolder);
    }

    public static void registerTipMsgViewHolder(Class<? extends MsgViewHolderBase> viewHolder) {
        tipMsgViewHolder = viewHolder;
    }

    /**
     * Holder of a message in the chat list: the tip holder for tips, the holder registered for the attachment
     * class (or a superclass of it), else the built-in text holder.
     */
    public static Class<? extends MsgViewHolderBase> getMsgViewHolderClass(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.tip && tipMsgViewHolder != null) {
            return tipMsgViewHolder;
        }
        if (message.getAttachment() != null) {
            for (Class<?> c = message.getAttachment().getClass(); c != null; c = c.getSuperclass()) {
                Class<? extends MsgViewHolderBase> holder = msgItemViewHolders.get(c);
                if (holder != null) {
                    return holder;
                }
            }
        }
        return MsgViewHolderText.class;
    }

    public static SessionCustomization getCommonP2PSessionCustomization() {
        return commonP2PSessionCustomization;
    }

    public static void setCommonP2PSessionCustomization(SessionCustomization customization) {
        commonP2PSessionCustomization = customization;
    }

    public static RecentCustomization getRecentCustomization() {
        return recentCustomization;
    }

    public static void setRecentCustomization(RecentCustomization customization) {
        recentCustomization = customization;
    }

    public static ITranslateUtil getTranslateUtil() {
        return translateUtil;
    }

    public static void setTranslateUtil(ITranslateUtil util) {
        translateUtil = util;
    }

    public static IMessageShowTimeJudge getMessageShowTimeJudge() {
        return messageShowTimeJudge;
    }

    public static void setMessageShowTimeJudge(IMessageShowTimeJudge judge) {
        messageShowTimeJudge = judge;
    }

    public static SessionEventListener getSessionListener() {
        return sessionListener;
    }

    public static void setSessionListener(SessionEventListener listener) {
        sessionListener = listener;
    }

    /** Kept as given: the stand-in chat screen offers no recall or forward, so neither filter is asked. */
    public static void setMsgRevokeFilter(MsgRevokeFilter filter) {
        msgRevokeFilter = filter;
    }

    public static void setMsgForwardFilter(MsgForwardFilter filter) {
        msgForwardFilter = filter;
    }

    public static Class<? extends IP2PChat> getP2PChatImpClass() {
        return p2pChatImpClass;
    }

    public static void setP2PChatImpClass(Class<? extends IP2PChat> cls) {
        p2pChatImpClass = cls;
    }
}
