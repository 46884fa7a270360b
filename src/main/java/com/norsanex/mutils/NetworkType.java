package com.norsanex.mutils;

/**
 * 网络类型
 */
public enum NetworkType {
    NETWORK_WIFI,
    NETWORK_MOBILE,
    /**
     * Connected, but neither Wi-Fi nor mobile, for example ethernet.
     */
    NETWORK_UNKNOWN,
    NETWORK_NO
}
