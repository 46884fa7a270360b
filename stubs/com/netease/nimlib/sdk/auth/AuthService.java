/* Stand-in for the NetEase NIM SDK interface of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): log the IM account in and out of the in-process store. */
package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.InvocationFuture;

public interface AuthService {
    /** Makes the given account the current one; fails with code 302 when the account is empty. */
    InvocationFuture<LoginInfo> login(LoginInfo info);

    void logout();
}
