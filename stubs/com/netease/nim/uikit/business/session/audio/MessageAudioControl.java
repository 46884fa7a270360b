/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): player of audio messages. The in-process IM store has no audio messages, so nothing is ever played; only the earpiece setting is kept. */
package com.netease.nim.uikit.business.session.audio;

import android.content.Context;

public class MessageAudioControl {

    private static MessageAudioControl instance;
    private boolean earPhoneMode;

    public static synchronized MessageAudioControl getInstance(Context context) {
        if (instance == null) {
            instance = new MessageAudioControl();
        }
        return instance;
    }

    public void setEarPhoneModeEnable(boolean enable) {
        earPhoneMode = enable;
    }

    /** Nothing is playing, so there is nothing to stop. */
    public void stopAudio() {
    }
}
