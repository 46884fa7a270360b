package com.netease.nim.avchatkit.controll;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;

/**
 * Rings for an incoming call until the call is taken or ended.
 */
public class AVChatSoundPlayer {

    private static final AVChatSoundPlayer instance = new AVChatSoundPlayer();

    private Ringtone ringtone;

    public static AVChatSoundPlayer instance() {
        return instance;
    }

    /**
     * Plays the phone's ringtone; a second call restarts it.
     */
    public synchronized void playRing(Context context) {
        stop();
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        if (ringtone != null) {
            ringtone.play();
        }
    }

    public synchronized void stop() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
