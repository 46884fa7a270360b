/*
 * Hides the time label only for messages whose attachment is an AVChatAttachment in the Success
 * state.
 */
package com.norsanex.mokavideo.chat;

import com.netease.nim.avchatkit.customattachment.AVChatAttachment;
import com.netease.nim.avchatkit.customattachment.AVChatRecordState;
import com.netease.nim.uikit.interactive.IMessageShowTimeJudge;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageShowTimeJudge implements IMessageShowTimeJudge {

    @Override
    public boolean hideTimeJudge(IMMessage message) {
        boolean hide = false;
        // Any other attachment type, a missing attachment or any other call state leaves the time
        // shown.
        if (message.getAttachment() instanceof AVChatAttachment) {
            AVChatAttachment chatAttachment = (AVChatAttachment) message.getAttachment();
            if (chatAttachment.getState() == AVChatRecordState.Success) {
                hide = true;
            }
        }

        return hide;
    }
}
