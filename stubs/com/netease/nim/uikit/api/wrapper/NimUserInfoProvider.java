/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): the user info provider. Name and avatar are the account's on the stand-in backend (the IM server's users are the app server's, com.norsanex.stubnative.BackendLine); without an answer, the name the app gave with NimUIKit.startP2PSession, else the account itself. */
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.norsanex.stubnative.BackendLine;

import java.util.Map;

public class NimUserInfoProvider implements UserInfoProvider {

    public NimUserInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(final String account) {
        final Map<String, Object> user = BackendLine.get("Room/User?accid=" + account);
        final String name = user != null ? String.valueOf(user.get("nickname")) : NimUIKitImpl.getUserName(account);
        return new UserInfo() {
            @Override
            public String getName() {
                return name != null ? name : account;
            }

            @Override
            public String getAvatar() {
                return user != null ? String.valueOf(user.get("headimg")) : null;
            }
        };
    }
}
