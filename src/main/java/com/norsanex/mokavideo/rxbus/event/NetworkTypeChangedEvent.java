package com.norsanex.mokavideo.rxbus.event;

import com.norsanex.mutils.NetworkType;

/**
 * Posted when the connection type changes, so players can warn before using mobile data.
 */
public class NetworkTypeChangedEvent {

    private NetworkType networkType;

    public NetworkTypeChangedEvent(NetworkType networkType) {
        // Carries only the new type. The previous type is not kept.
        this.networkType = networkType;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }
}
