/* Stand-in for the NetEase NIM SDK enum of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): sent (Out) or received (In), seen from the account that holds the message. */
package com.netease.nimlib.sdk.msg.constant;

public enum MsgDirectionEnum {
    Out,
    In
}
