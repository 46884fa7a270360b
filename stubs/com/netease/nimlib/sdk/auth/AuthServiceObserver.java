/* Stand-in for the NetEase NIM SDK interface of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): online status events. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

public interface AuthServiceObserver {
    void observeOnlineStatus(Observer<StatusCode> observer, boolean register);
}
