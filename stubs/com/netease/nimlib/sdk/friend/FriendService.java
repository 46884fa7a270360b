/* Stand-in for the NetEase NIM SDK interface of the same name (com.netease.nimlib:basesdk; only 3.2.0 is served, which lacks classes and fields the app uses): friend relations kept by the in-process store. */
package com.netease.nimlib.sdk.friend;

public interface FriendService {
    boolean isMyFriend(String account);
}
