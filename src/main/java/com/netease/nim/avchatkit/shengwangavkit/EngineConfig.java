/*
 * Mutable engine settings. reset clears only the channel and keeps the role, profile and uid.
 */
package com.netease.nim.avchatkit.shengwangavkit;

public class EngineConfig {
    public int mClientRole;
    public String mChannel;
    public int mVideoProfile;
    public int mUid;

    public void reset() {
        mChannel = null;
    }

    EngineConfig() {
    }
}
