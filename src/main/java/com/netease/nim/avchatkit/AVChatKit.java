package com.netease.nim.avchatkit;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.avchatkit.activity.AVChatActivity;
import com.netease.nim.avchatkit.avchatevent.VideoState;
import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

/**
 * Static state of the avchatkit module: the signed-in user as the room server reported it
 * (BaseSocket.setUserBase), the live room being watched, and the classes the host app registers
 * for pay, share, room actions, the end-of-call screen and the chat panel.
 */
public class AVChatKit {

    /**
     * The application context found by init. It stays null when that lookup fails.
     */
    private static Context context;
    private static AVChatOptions avChatOptions;
    private static IUserInfoProvider userInfoProvider;

    /**
     * User index as a string; "0" until the room server has sent the user base.
     */
    private static String account = "0";
    private static String name;
    private static String headUrl;
    /**
     * RTMP push address; the push key is appended to it.
     */
    private static String baseUrl;
    private static String livePushKey;
    private static String channelId;
    private static int ntmp;
    private static int roomId;
    private static int serveId;
    /**
     * Room the user is in now; 0 when none.
     */
    private static int currentInroomId;
    /**
     * True when the user takes calls (anchor side of a 1v1 call).
     */
    private static boolean isMic;
    private static boolean canLive;
    private static boolean can1To1;

    /**
     * googlePayUI and iMessagePanelForVideoChatImp are created with newInstance, so they need a
     * no-argument constructor. endAc is started as an activity.
     */
    private static Class googlePayUI;
    private static Class endAc;
    private static Class shareUtils;
    private static Class avChatAction;
    private static Class iMessagePanelForVideoChatImp;

    /**
     * The host app never hands a context over, so the application is taken from the running
     * ActivityThread.
     */
    public static void init(AVChatOptions options) {
        // The options are stored first, so they are kept even if the context lookup below throws.
        avChatOptions = options;
        try {
            // currentApplication is a static platform method that is not public API, so it is
            // reached by reflection. Any failure is only printed.
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            context = (Context) app;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * 拨打视频电话
     */
    public static void outgoingCall(Context context, String account, String displayName) {
        AVChatActivity.outgoingCall(context, account, displayName);
    }

    /**
     * 来电：param 里有 receiveId、callId、starstus
     */
    public static void getCall(VideoState videoState) {
        // Uses the stored application context, which is why incomingCall adds
        // FLAG_ACTIVITY_NEW_TASK. A missing or non-numeric receiveId or callId in the param throws
        // there.
        AVChatActivity.incomingCall(context, videoState.getParam());
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static IUserInfoProvider getUserInfoProvider() {
        return userInfoProvider;
    }

    public static void regestGooglepayUI(Class c) {
        googlePayUI = c;
    }

    public static Class getGoolgePayUI() {
        return googlePayUI;
    }

    public static void regestEndAc(Class c) {
        endAc = c;
    }

    public static Class getEndAc() {
        return endAc;
    }

    public static void regestShareUtils(Class c) {
        shareUtils = c;
    }

    public static Class getShareUtils() {
        return shareUtils;
    }

    public static void regestAvChatAction(Class c) {
        avChatAction = c;
    }

    public static Class getAvChatAction() {
        return avChatAction;
    }

    public static void registerIMessagePanelForVideoChatImp(Class c) {
        iMessagePanelForVideoChatImp = c;
    }

    public static Class getIMessagePanelForVideoChatImp() {
        return iMessagePanelForVideoChatImp;
    }

    public static String getAccount() {
        return account;
    }

    public static long getAccountLong() {
        // Throws NumberFormatException when account is null or not a number. The default "0" gives
        // 0.
        return Long.parseLong(account);
    }

    public static void setAccount(String account) {
        AVChatKit.account = account;
    }

    public static String getName() {
        return name;
    }

    public static void setName(String name) {
        AVChatKit.name = name;
    }

    public static String getHeadUrl() {
        return headUrl;
    }

    public static void setHeadUrl(String headUrl) {
        AVChatKit.headUrl = headUrl;
    }

    public static String getBaseUrl() {
        return baseUrl;
    }

    public static void setBaseUrl(String baseUrl) {
        AVChatKit.baseUrl = baseUrl;
    }

    public static String getLivePushKey() {
        return livePushKey;
    }

    public static void setLivePushKey(String livePushKey) {
        AVChatKit.livePushKey = livePushKey;
    }

    public static String getChannelId() {
        return channelId;
    }

    public static void setChannelId(String channelId) {
        AVChatKit.channelId = channelId;
    }

    public static int getNtmp() {
        return ntmp;
    }

    public static void setNtmp(int ntmp) {
        AVChatKit.ntmp = ntmp;
    }

    public static int getRoomId() {
        return roomId;
    }

    public static void setRoomId(int roomId) {
        AVChatKit.roomId = roomId;
    }

    public static int getServeId() {
        return serveId;
    }

    public static void setServeId(int serveId) {
        AVChatKit.serveId = serveId;
    }

    public static int getCurrentInroomId() {
        return currentInroomId;
    }

    public static void setCurrentInroomId(int currentInroomId) {
        AVChatKit.currentInroomId = currentInroomId;
    }

    public static boolean getIsMic() {
        return isMic;
    }

    /**
     * The server sends 1 for on.
     */
    public static void setIsMic(int isMic) {
        // Every value other than 1 turns it off.
        AVChatKit.isMic = isMic == 1;
    }

    public static boolean getCanLive() {
        return canLive;
    }

    public static void setCanLive(boolean canLive) {
        AVChatKit.canLive = canLive;
    }

    public static void setCan1To1(boolean can1To1) {
        AVChatKit.can1To1 = can1To1;
    }
}
