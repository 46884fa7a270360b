/* Stand-in for the NetEase NIM SDK enum of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): transfer state of an attachment file (the store moves no files, so it stays def). */
package com.netease.nimlib.sdk.msg.constant;

public enum AttachStatusEnum {
    def,
    transferring,
    transferred,
    fail
}
