/*
 * Callbacks keyed by uid for joining, the first audio frame and going offline, plus engine errors.
 */
package com.netease.nim.avchatkit.shengwangavkit;

public interface OnOppJoinSuccessListener {
    void onOppJoinSuccess(int uid);

    void onFirstRemoteAudioFrame(int uid);

    void onUserOffline(int uid, int reason);

    void onError(int err);
}
