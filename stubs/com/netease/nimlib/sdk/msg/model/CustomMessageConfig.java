/* Stand-in for the NetEase NIM SDK class of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): per-message switches; the store honours enableUnreadCount, the rest is kept as given. */
package com.netease.nimlib.sdk.msg.model;

import java.io.Serializable;

public class CustomMessageConfig implements Serializable {
    public boolean enableHistory = true;
    public boolean enableRoaming = true;
    public boolean enableRoute = true;
    public boolean enablePush = true;
    public boolean enableUnreadCount = true;
}
