/*
 * Callbacks the call screen fires on user actions: switching camera, toggling camera or
 * microphone, closing, sending gifts, tapping a user id, beauty, mute, loading the gift list,
 * top-up and sharing.
 */
package com.netease.nim.avchatkit.module;

import com.norsanex.mutils.bean.GiftResult;

import java.util.List;

public interface AvChatClick {
    /**
     * 主播 切换相机
     */
    void onClickReversal();

    /**
     * 直播 关闭摄像头 关闭麦克风
     */
    void onClickShow(boolean open, int type);

    /**
     * 关闭
     */
    void onClickClose();

    /**
     * 礼物
     */
    void onClickGift(GiftResult result, int giftNum);

    /**
     * 点击用户id
     */
    void clickId(String userId);

    /**
     * 美颜
     */
    void onClickBeauty();

    /**
     * 开启静音
     */
    void onClickToggleAudio(boolean enable);

    /**
     * 获取礼物列表
     */
    void onGetGiftDatas(List<GiftResult> list);

    /**
     * 充值
     */
    void onClickCharge();

    /**
     * 分享
     */
    void onClickShare(int type);

    /**
     * Values passed as the type argument of onClickShare.
     */
    interface ShareType{
        int FaceBook=0;
        int Line = 1;
        int Link = 2;
    }
}
