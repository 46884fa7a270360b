/*
 * Callback contract for network state: one method runs when the connection is lost, the other when
 * it returns, with its NetworkType.
 */
package com.norsanex.mokavideo.observer;

import com.norsanex.mutils.NetworkType;

public interface NetStateChangeObserver {
    /**
     * 网络连接断开
     */
    void onNetDisconnected();

    /**
     * 网络已经连接
     *
     * @param networkType 连接的网络类型
     */
    void onNetConnected(NetworkType networkType);

}
