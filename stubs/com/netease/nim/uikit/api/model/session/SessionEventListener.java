/* Stand-in for the NetEase NIM UIKit interface of the same name (the UIKit library is not in the sources and not served): taps in the chat screen that the app handles. */
package com.netease.nim.uikit.api.model.session;

import android.content.Context;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface SessionEventListener {
    void onAvatarClicked(Context context, IMMessage message);

    void onAvatarClicked(Context context, String fromId);

    void onAvatarLongClicked(Context context, IMMessage message);

    void onAckMsgClicked(Context context, IMMessage message);
}
