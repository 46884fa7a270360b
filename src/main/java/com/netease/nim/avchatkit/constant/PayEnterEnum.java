package com.netease.nim.avchatkit.constant;

/**
 * Entry-point codes for the payment flow; the values are not contiguous (no 6), so never derive
 * one from another or use them as array indexes.
 */
public interface PayEnterEnum {


    //我
    int USER_MAIN = 0;
    //私聊
    int P2P_CHAT = 2;
    //指定主播不存在
    int PRIVATE_VIDEO_NOT_FUND = 1;
    //指定主播视频通话中
    int PRIVATE_VIDEO_CALLING = 3;
    //私聊视频通话时长结束
    int PRIVATE_VIDEO_CALL_END = 4;
    //首页匹配的一对一视频聊天
    int HOME_1_V_1 = 5;

    //视频播放页面的通话(视频界面呼叫主播)
    int VIDEO_PLAY_OPEN_CALL = 7;

    //首页热门直播中心通话(热门页面呼叫主播)
    int HOME_HOT_VIDEO_CALL = 8;

    //电台主页面
    int RADIO_HOST_CALL = 9;

    //P2P聊天视频通话
    int P2P_CHAT_VIDEO_CALL = 10;

    //P2P 礼物通话
    int P2P_GIFT_CALL = 11;

    //P2P 礼物通话,没钱了
    int P2P_GIFT_NO_COIN_CALL = 12;

    //P2P 礼物没钱通话下一分钟
    int P2P_GIFT_NEXT_NO_COIN_CALL = 13;


}
