/*
 * Receives channel events from the video engine: joining, remote users joining, going offline or
 * muting video, the first decoded video and audio frames, and errors.
 */
package com.netease.nim.avchatkit.shengwangavkit;

public interface AGEventHandler {
    void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);

    void onJoinChannelSuccess(String channel, int uid, int elapsed);

    void onUserOffline(int uid, int reason);

    void onUserJoined(int uid, int elapsed);

    void onUserMuteVideo(int uid, boolean muted);

    void onFirstRemoteAudioFrame(int uid, int elapsed);

    void onError(int err);
}
