/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): UIKit settings. */
package com.netease.nim.uikit.api;

public class UIKitOptions {
    public String appCacheDir;
    public boolean buildRobotInfoCache = true;
    /** Messages closer than this (ms) to the one before show no time of their own. */
    public long displayMsgTimeWithInterval = 5 * 60 * 1000;
    /** Bubble backgrounds of received and sent messages; 0 means none. */
    public int messageLeftBackground;
    public int messageRightBackground;
}
