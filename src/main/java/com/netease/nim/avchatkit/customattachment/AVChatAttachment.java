package com.netease.nim.avchatkit.customattachment;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

/**
 * 音视频聊天结束时生成的消息，包括消息的类型 (AVChatType), 完成状态 (AVChatRecordState),
 * 持续多长时间，是否是多人通话
 *
 */
public interface AVChatAttachment extends MsgAttachment {

    // 获取音视频聊天的类型 (音频或者视频)
    AVChatType getType();

    // 获取音视频聊天的最终状态 (成功，拒接，取消，未接听)
    AVChatRecordState getState();

    // 持续时间
    int getDuration();

    // 是否是多人
    boolean isMultiUser();
}
