/*
 * Connects the app to a native socket library. The class declares native methods for login, room,
 * gift and video-chat actions. Its plain Java methods turn incoming values into event objects
 * posted on the RxBus, or store them in AVChatKit's static settings. One shared instance comes
 * from getInstance, and the native library is loaded when the class initializes, before any native
 * method can run. Room user lists are decoded here from fixed-size binary records, and incoming
 * video calls are checked against AVChatProfile and BeautyLifeManger before being accepted.
 */
package com.netease.nim.avchatkit.base;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.utils.TimeUtils;
import com.norsanex.mutils.ByteUtil;
import com.norsanex.mutils.Utils;
import com.norsanex.mutils.rxbus.RxBus;
import com.norsanex.mutils.rxbus.rxbusevent.CashEvent;
import com.norsanex.mutils.rxbus.rxbusevent.EndVideoEvent;
import com.norsanex.mutils.rxbus.rxbusevent.GiftEvent;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.avchatkit.AVChatProfile;
import com.netease.nim.avchatkit.avchatevent.VideoState;
import com.netease.nim.avchatkit.bean.BanChatInfo;
import com.netease.nim.avchatkit.bean.ChatRoomMsgEvent;
import com.netease.nim.avchatkit.bean.ChatRoomUserBean;
import com.netease.nim.avchatkit.bean.EndLiveEvent;
import com.netease.nim.avchatkit.bean.EnterRoomEvent;
import com.netease.nim.avchatkit.bean.ErrorNotifyInfo;
import com.netease.nim.avchatkit.bean.FollowEvent;
import com.netease.nim.avchatkit.bean.KickRoomInfo;
import com.netease.nim.avchatkit.bean.LeaveRoomEvent;
import com.netease.nim.avchatkit.bean.LiveRoomStatus;
import com.netease.nim.avchatkit.bean.LuckyWin;
import com.netease.nim.avchatkit.bean.NewAudienceNotify;
import com.netease.nim.avchatkit.bean.RoomGoldEvent;
import com.netease.nim.avchatkit.bean.RoomRtmp;

import gogo.kotlin.com.beauty.BeautyLifeManger;

import java.util.HashMap;
import java.util.Map;

public class BaseSocket {
    public static final String TAG = "Socket";

    static {
        // Runs once at class initialization; every native method below depends on this library
        // being loaded, and a missing library makes the class unusable.
        System.loadLibrary("RoomSock");
    }

    private static BaseSocket baseSocket;

    private BaseSocket() {
    }

    /**
     * Lazily creates the single instance, taking the class lock only while the field is still
     * null; later calls return the same object.
     */
    public static BaseSocket getInstance() {
        if (baseSocket == null) {
            synchronized (BaseSocket.class) {
                if (baseSocket == null) {
                    baseSocket = new BaseSocket();
                }
            }
        }
        return baseSocket;
    }


    public native int startServer();

    public native void closeSocket();

    public native int addIP(String ip, int port);

    public native int setAppInfo(String appKey,
                                 String appName,
                                 String packetName,
                                 boolean bOnline);

    //登入
    public native int login(String szUserName,
                            String szPass,
                            int serType,
                            int nPort,
                            int evt);

    public native void exitLogin();


    public native void guestLogin(String unionId, int nPlatType, int seType);

    //游客已经升级主播，发起一次真正的登录
    public native void anchorEnterBack(int useridx);


    //未单独处理的消息
    public void onDefaultMessage(int nMsgId, byte[] data, int length) {
        // Only logs the message id and the payload read as a string; the length argument is not
        // used.
        Log.i(TAG, "onDefaultMessage msgId=" + nMsgId + "pcmd" + ByteUtil.getString(data));
    }

    public void loginOut() {
    }

    /**
     * Posts VideoState with code 2 and changes nothing else; the log line marks the start of the
     * countdown.
     */
    public void onLastVideoTime() {
        Log.e(TAG, "begin倒计时");
        RxBus.getIntanceBus().post(new VideoState(2));

    }

    /**
     * Stores the flag in AVChatKit, which startVideo later reads through getIsMic to choose
     * between the call path and the RxBus path.
     */
    public void saveIsMic(int isMic) {
        AVChatKit.setIsMic(isMic);
        Log.e(TAG, "isMic:" + isMic);

    }


    /**
     * Packs the four end-of-call figures into one EndVideoEvent, with gold going into the goldbars
     * field.
     */
    public void endVideo(int nAddCash, int nTime, int nRet, double gold) {
        Log.e(TAG, "isMinAddCashc:" + nAddCash + "nTime" + nTime + "ret" + nRet + "gold" + gold);
        EndVideoEvent endVideoEvent = new EndVideoEvent();
        endVideoEvent.setnAddCash(nAddCash);
        endVideoEvent.setnTime(nTime);
        endVideoEvent.setnRet(nRet);
        endVideoEvent.setGoldbars(gold);
        RxBus.getIntanceBus().post(endVideoEvent);

    }

    /**
     * Builds VideoState code 0 carrying starstus, receiveId and callId as strings, e.g. nRecvId 7
     * and nCallId 9 give receiveId "7" and callId "9". When the mic flag is set, a call already in
     * progress or an open camera makes it answer calleeRes with kact 3 and return, so no state is
     * raised. Otherwise the channel id is stored and the state goes to AVChatKit.getCall. Without
     * the flag, the channel id is stored and the state is posted on the RxBus instead.
     */
    public void startVideo(int nRecvId, int nCallId, int starstus, int channelId) {
        VideoState videoState = new VideoState(0);
        Map<String, String> param = new HashMap<>();
        param.put("starstus", starstus + "");
        param.put("receiveId", nRecvId + "");
        param.put("callId", nCallId + "");
        videoState.setParam(param);
        if (AVChatKit.getIsMic()) {
            if (AVChatProfile.getInstance().isAVChatting() || BeautyLifeManger.isIsInCamera()) {
                Log.e(TAG, "calleeRes" + AVChatProfile.getInstance().isAVChatting() + "---" + BeautyLifeManger.isIsInCamera());
                BaseSocket.getInstance().calleeRes(nRecvId, nCallId, 3);
                return;
            }
            Log.e(TAG, "channelid" + channelId);
            AVChatKit.setChannelId(channelId + "");
            AVChatKit.getCall(videoState);
        } else {
            AVChatKit.setChannelId(channelId + "");
            RxBus.getIntanceBus().post(videoState);
        }
    }

    /**
     * Posts VideoState code 4, with the received value under the same "starstus" key that
     * startVideo uses.
     */
    public void receiveVideo(int receIve) {
        VideoState videoState = new VideoState(4);
        Map<String, String> param = new HashMap<>();
        param.put("starstus", receIve + "");
        videoState.setParam(param);
        RxBus.getIntanceBus().post(videoState);

    }

    /**
     * Posts VideoState code 1 with no parameters.
     */
    public void youhaveNomoney() {
        RxBus.getIntanceBus().post(new VideoState(1));
    }

    public void gotoLog(int ret) {
        Log.e(TAG, "Log" + ret);
    }

    public void getCash(int cash) {
        RxBus.getIntanceBus().post(new CashEvent(cash));
    }

    public native void exitRoom();

    public native void downPhone();

    public native void roomFollow(int useridx);

    //1v1，由观众主动开启聊天
    public native void startVideoChatWithAnchorId(int nAnchorId, int nAudienceId);

    public native void stopVideoChat(int nRecvId, int nCallId, int kact);

    //通知服务器，开始计数
    public native void startVideoCharge(int nRecvId, int nCallId);


    //主播告诉服务器，同意或拒绝观众的呼叫
    public native void calleeRes(int nRecvId, int nCallId, int kact);

    /**
     * Tags the event with stateId -1 and fills the gift fields, while faultSendGift copies its own
     * state argument and an error message; subscribers can compare stateId to tell the two apart.
     */
    public void reveiveGift(int nGiftId, int nGiftCnt, int fromidx, int touseridx) {
        GiftEvent giftEvent = new GiftEvent();
        giftEvent.setStateId(-1);
        giftEvent.setGiftId(nGiftId);
        giftEvent.setGiftNum(nGiftCnt);
        giftEvent.setFromidx(fromidx);
        giftEvent.setToUseridx(touseridx);
        RxBus.getIntanceBus().post(giftEvent);
    }

    public void faultSendGift(int state, String msg) {
        GiftEvent giftEvent = new GiftEvent();
        giftEvent.setStateId(state);
        giftEvent.setErrormsg(msg);
        RxBus.getIntanceBus().post(giftEvent);
    }

    /**
     * Copies the six lottery values into a LuckyWin, logs it and posts it.
     */
    public void receiveLottery(int fromUserIdx, int winCount, int giftId, int cash, int toUserIdx, int giftNum) {
        LuckyWin luckyWin = new LuckyWin();
        luckyWin.setFromUserIdx(fromUserIdx);
        luckyWin.setWinCount(winCount);
        luckyWin.setGiftId(giftId);
        luckyWin.setCash(cash);
        luckyWin.setToUserIdx(toUserIdx);
        luckyWin.setGiftNum(giftNum);
        Log.e(TAG, luckyWin.toString());
        RxBus.getIntanceBus().post(luckyWin);
    }

    /**
     * Writes the logged-in user's profile into AVChatKit; szPhotoUrl is stored through setBaseUrl
     * and liveUrl through setHeadUrl. The two permission ints become true only when exactly 1, so
     * 2 or -1 count as false.
     */
    public void setUserBase(int nUseridx,
                            int ntmp,
                            String szNickName,
                            String szPhotoUrl,
                            String liveUrl,
                            int bAnchorCan1v1,
                            int bCanBroadcast,
                            int nServerId,
                            int nRoomId) {
        Log.e(TAG, "useridx:" + nUseridx + "---" + bAnchorCan1v1 + "liveAuth" + bCanBroadcast);
        AVChatKit.setAccount(nUseridx + "");
        AVChatKit.setNtmp(ntmp);
        AVChatKit.setName(szNickName);
        AVChatKit.setBaseUrl(szPhotoUrl);
        AVChatKit.setHeadUrl(liveUrl);
        AVChatKit.setCan1To1(bAnchorCan1v1 == 1);
        AVChatKit.setCanLive(bCanBroadcast == 1);
        AVChatKit.setServeId(nServerId);
        AVChatKit.setRoomId(nRoomId);
        // A push key is made only when none exists yet, as the MD5 of the room id followed by the
        // current time in milliseconds, e.g. room 88 at 1000 ms hashes "881000"; later calls keep
        // that first key.
        if (TextUtils.isEmpty(AVChatKit.getLivePushKey())) {
            AVChatKit.setLivePushKey(Utils.stringToMD5(nRoomId + "" + TimeUtils.getCurTimeMills()));
        }


    }

    //////////////////////////////////////直播


    public void showEndLive(int look, double goldBarNum, int newfansNum, int liveTime, String pic, String name, int idx, int fromidx) {
        // Passes the arguments to EndLiveEvent in the same order, so look becomes lookNum.
        EndLiveEvent endLiveEvent = new EndLiveEvent(look, goldBarNum, newfansNum, liveTime, pic, name, idx, fromidx);
        RxBus.getIntanceBus().post(endLiveEvent);
    }


///////////////////////////////////直播间

    /**
     * 开始直播
     *
     * @param nRoomType 1固定直播，2主题直播
     */
    public native void startLive(String nRoomId,
                                 String szRoomUrl,
                                 int nRoomType,
                                 String szRoomPic);


    /**
     * 进入直播间
     */
    public native void enterRoom(int nUseridx, int roomId);

    /**
     * Forwards the result code unchanged; EnterRoomEvent names 0 as success and 1 as kicked.
     */
    public void enterLiveRoom(int ret) {
        EnterRoomEvent enterRoomEvent = new EnterRoomEvent(ret);
        RxBus.getIntanceBus().post(enterRoomEvent);
    }

    /**
     * 直播间用户列表，开头4字节为人数，之后是等长的用户数据
     */
    public void liveRoomMsg(int roomId, byte[] data, int length) {
        try {
            // The first four bytes hold the number of users in the list.
            int itemNum = ByteUtil.getInt(data, 0);
            int offset = 4;
            // The rest of the buffer is split evenly, e.g. length 588 with count 2 gives 292-byte
            // records at offsets 4 and 296. A count of zero makes this division throw, and that or
            // any other decoding exception is caught below and logged.
            int itemLength = (length - offset) / itemNum;
            for (int i = 0; i < itemNum; i++) {
                 ChatRoomUserBean user=getChatRoomUserBean(data, offset, itemLength, i);
                // Each user is posted as its own event, so users decoded before a failure have
                // already been delivered.
                RxBus.getIntanceBus().post(user);
            }
        } catch (Exception e) {
            Log.e(BaseSocket.TAG, "liveRoomMsg33" + e.getMessage());
        }
    }

    public void starGoldBar(int roomId, double goldBar) {
        RxBus.getIntanceBus().post(new RoomGoldEvent(roomId, goldBar));
    }

    public void roomRtmUrl(String rtmUrl, int nRoomId) {
        RxBus.getIntanceBus().post(new RoomRtmp(rtmUrl, nRoomId));
    }

    /**
     * System messages reuse ChatRoomMsgEvent with zero chat type and user ids; msgType "nimsysmsg"
     * separates them from the "nimtextmsg" events that livechat posts.
     */
    public void roomSysmsg(String content, int roomId) {
        ChatRoomMsgEvent chatRoomMsgEvent = new ChatRoomMsgEvent(roomId, content, 0, 0, 0);
        chatRoomMsgEvent.setMsgType("nimsysmsg");
        RxBus.getIntanceBus().post(chatRoomMsgEvent);
    }

    public void leaveRoom(int roomId, int userIdx) {
        RxBus.getIntanceBus().post(new LeaveRoomEvent(roomId, userIdx));
    }

    //直播间禁言
    public native void forbidRoomChat(int useridx);

    //直播间踢人
    public native void kickRoomUser(int useridx);

    //直播间的踢自已下朕。
    public native void kickDownPhone(int useridx);


    /**
     * 直播间的聊天内容
     *
     * @param roomid  直播间id
     * @param content 内容
     * @param chatId  聊天id，（文字、语音、图片）
     * @param fromUId 自已id
     * @param toUId   对方id
     */
    public void livechat(int roomid, String content, int chatId, int fromUId, int toUId) {
        // Same event type as roomSysmsg, but it carries the real chat type and both user ids.
        ChatRoomMsgEvent chatRoomMsgEvent = new ChatRoomMsgEvent(roomid, content, chatId, fromUId, toUId);
        chatRoomMsgEvent.setMsgType("nimtextmsg");
        RxBus.getIntanceBus().post(chatRoomMsgEvent);
    }

    /**
     * 新用户进入直播间
     *
     * @param roomId 直播间id
     * @param msg    用户数据
     */
    public void roomNewCom(int roomId, byte[] msg, int length) {
        // Decodes a single record from the start of the buffer; index 0 makes the gap zero, so
        // length has no effect on where fields are read. Any decoding exception is caught and
        // logged, and then nothing is posted.
        try {
           ChatRoomUserBean user= getChatRoomUserBean(msg, 0, length, 0);
            RxBus.getIntanceBus().post(user);
        } catch (Exception e) {
            Log.e(BaseSocket.TAG, "liveRoomMsg43" + e.getMessage());
        }
    }

    /**
     * Posts only the new audience count.
     */
    public void roomNewNotify(int userNum) {
        RxBus.getIntanceBus().post(new NewAudienceNotify(userNum));
    }

    /**
     * 打赏
     */
    public native void sendRoomGift(int nGiftId, int nGiftCnt, int touserId, int nRoomId);


    public void kickRoomUserNoti(int roomId, int nFromUserId) {
        RxBus.getIntanceBus().post(new KickRoomInfo(roomId, nFromUserId));
    }

    public void noRoomChat(int dstUser, int fromUser) {
        RxBus.getIntanceBus().post(new BanChatInfo(dstUser, fromUser));
    }

    public void errornotify(int code, String msg) {
        RxBus.getIntanceBus().post(new ErrorNotifyInfo(code, msg));
    }


    /**
     * Pause and restore share LiveRoomStatus: false marks paused, true marks restored.
     */
    public void liveRoomPause() {
        RxBus.getIntanceBus().post(new LiveRoomStatus(false));
    }

    public void liveRoomRestore() {
        RxBus.getIntanceBus().post(new LiveRoomStatus(true));
    }

    /**
     * 关注
     */
    public void followStar(int dstid, int followId) {
        RxBus.getIntanceBus().post(new FollowEvent(dstid, followId));
    }



/////////通讯录

    /**
     * 聊天消息互转
     *
     * @param froid   自已id
     * @param toid    对方id
     * @param message 消息  聊天
     */
    public native void talkTo(int froid, int toid, String message);


    /**
     * 心跳
     */
    public native void videoChatHeatBeat(int recverId, int callid);


    //主播发出呼叫id信息
    public native void sendCallId(int recverId, int callid, long f);

    //主播打赏
    public native void sendGift(int nGiftId, int nGiftCnt, int touserId,int nCallId,int nRecverId);


    /**
     * Reads one user record starting at offset + itemLength * index. The layout is an int id, a
     * 64-byte nickname, an int level, a 200-byte photo, then five ints for sex, phone type, led,
     * weight and age, 292 bytes in all. The local offset advances by each field's width while gap
     * stays fixed, so for index 1, itemLength 292 and offset 4, the id is read at 296 and the
     * level at 364. itemLength only sets the stride between records, and the field widths never
     * change.
     */
    @NonNull
    private ChatRoomUserBean getChatRoomUserBean(byte[] data,int offset,int itemLength, int index) {
        int gap = itemLength * index;
        int nUserIdx = ByteUtil.getInt(data, offset + gap);
        offset += 4;
        String szNickName = ByteUtil.getString(data, offset + gap, 64);// [64]
        offset += 64;
        int nLevel = ByteUtil.getInt(data, offset + gap);
        offset += 4;
        String szPhoto = ByteUtil.getString(data, offset + gap, 200);// [200]
        offset += 200;
        int nSex = ByteUtil.getInt(data, offset + gap);
        offset += 4;
        int nPhoneType = ByteUtil.getInt(data, offset + gap);
        offset += 4;
        int nLed = ByteUtil.getInt(data, offset + gap);
        offset += 4;
        int nWeight = ByteUtil.getInt(data, offset + gap);
        offset += 4;
        int age = ByteUtil.getInt(data, offset + gap);
        return new ChatRoomUserBean(nUserIdx, szNickName, nLevel, szPhoto, nSex, nPhoneType, nLed, nWeight, age);
    }

}
