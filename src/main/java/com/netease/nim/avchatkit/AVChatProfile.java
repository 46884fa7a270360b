package com.netease.nim.avchatkit;

/**
 * Whether a 1v1 video call is running in this process. BaseSocket reads it to refuse a second
 * incoming call; AVChatActivity sets it while it is open.
 */
public class AVChatProfile {

    /**
     * Created eagerly, so the flag lives as long as the process.
     */
    private static final AVChatProfile instance = new AVChatProfile();

    private boolean isAVChatting = false;

    private AVChatProfile() {
    }

    public static AVChatProfile getInstance() {
        return instance;
    }

    public boolean isAVChatting() {
        return isAVChatting;
    }

    /**
     * AVChatActivity sets it in onCreate and clears it in onDestroy. It follows the screen's
     * lifetime, not only the connected part of the call.
     */
    public void setAVChatting(boolean chatting) {
        isAVChatting = chatting;
    }
}
