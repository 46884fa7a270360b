/*
 * Contract for the private-chat video feature. init takes a context, the session id and a
 * CallBack. The implementation then reports the FriendState and the video button's UserState
 * through that callback. collectMoney and pay report their outcome through the matching success or
 * fail method, and pay failures are classified by PayCode. onDestroy ends the lifecycle.
 */
package com.netease.nim.uikit.interactive;

import android.content.Context;

/**
 * 私聊页面视频功能相关接口
 */
public interface IP2PChat {

    public enum FriendState {
        NeedPay, // 每点
        AlreadyPay, // 每点后交换过视频，已付费
        AddFriend, // 加好友
        AlreadyGetMoney, // 加好友后，好友已领聊币
        NoneData, // 没数据
        AlreadyAddFriend, // 加好友后，好友未领聊币
    }

    public enum UserState{
        NoShow, // 状态隐藏
        OnLine, // 在线，可以点击发起视频
        OffLine, // 离线，无法发起
        Busy, // 忙线中，无法发起
        Living, // 直播中，无法拨打
    }

    /**
     * Lets a payFail receiver tell an insufficient balance (NotFund) apart from other failures.
     */
    enum PayCode{
        Success, // 扣款成功
        NotFund, // 余额不足
        OtherErr, // 其他原因失败
    }

    /**
     * updateView's second argument is a UserState, even though it is named isClickable.
     */
    interface CallBack{
        // 初始化完成
        void initComplete(FriendState initResult);
        // 更新界面显示，开始视频按钮是否可显示，开始视频按钮是否可点击
        void updateView(boolean isShow, UserState isClickable);
        void collectMoneySuccess();
        void collectMoneyFail(String reason);
        void paySuccess();
        void payFail(PayCode payCode, String reason);
    }

    // 初始化
    void init(Context context, boolean isP2P, String sessionId, CallBack callBack);

    // 获取对象当前状态
    FriendState getCurState();

    // 是否允许发起语音视频
    boolean isAbleVideoCall();

    // 添加好友
    void addFriendsSuccess();

    // 获取好友未领取的聊币
    void collectMoney();

    // 开始付费单聊
    void pay();

    // 获取好友语言类型
    String getFriendLanguage();

    // 购买聊币
    void goCharge();

    // 统计方法
    void mobClickAgent(Context context, String eventId);

    /**
     * Overload of the statistics call that takes no Context.
     */
    void mobClickAgent(String eventId);

    // onDestroy时调用
    void onDestroy();
}
