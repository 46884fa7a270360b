/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): how the private chat screen is set up: the action button left of the input, and hooks. */
package com.netease.nim.uikit.api.model.session;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.io.Serializable;

public class SessionCustomization implements Serializable {

    /** Button left of the input box; none when null. */
    public BaseAction leftAction;

    /** Whether the sticker button shows (the stand-in chat screen has no sticker panel). */
    public boolean withSticker = true;

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
    }

    /** Attachment for a sticker picked in the sticker panel; null sends none. */
    public MsgAttachment createStickerAttachment(String category, String item) {
        return null;
    }

    /** Checked before each message is sent; false drops the message. */
    public boolean isAllowSendMessage(IMMessage message) {
        return true;
    }
}
