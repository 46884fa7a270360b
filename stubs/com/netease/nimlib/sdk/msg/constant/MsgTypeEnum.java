/* Stand-in for the NetEase NIM SDK enum of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): kind of message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgTypeEnum {
    text,
    audio,
    notification,
    avchat,
    tip,
    robot,
    custom
}
