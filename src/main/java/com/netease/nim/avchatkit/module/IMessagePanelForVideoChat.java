package com.netease.nim.avchatkit.module;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 视频聊天，直播聊天 的聊天框接口
 */
public interface IMessagePanelForVideoChat {
    /**
     * 点击at人
     */
    void onClickAtUser(int incomingUserId, String account);
    /**
     * 初始化
     * @param container 容器（包含聊天列表）
     * @param sessionId 用户唯一标识 主播id
     * @param sessionType 聊天类型
     */
    void initAndShow(Activity activity, String sessionId, SessionTypeEnum sessionType, FrameLayout container, boolean isVChat);

    /***
     *  视频聊天界面关闭需要销毁
     */
    void onDestroy();

    /**
     * 发送消息
     */
    void onMsgSend(IMMessage message);

    /**
     * 发送礼物
     */
    void sendGift(int senderId, String account);

    /**
     * 显示聊天框
     */
    void showPop();

    /**
     * 通话界面点击
     */
    void addAvchatClick(AvChatClick mAvChatClick);

    /**
     * 初始化礼物dialog
     */
    void initGift(View container, Activity activity);
}
