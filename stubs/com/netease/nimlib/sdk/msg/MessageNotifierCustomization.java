/* Stand-in for the NetEase NIM SDK interface of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): texts of IM notifications (this stand-in posts no notifications). */
package com.netease.nimlib.sdk.msg;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MessageNotifierCustomization {
    String makeNotifyContent(String nick, IMMessage message);

    String makeTicker(String nick, IMMessage message);

    String makeRevokeMsgTip(String revokeAccount, IMMessage item);
}
