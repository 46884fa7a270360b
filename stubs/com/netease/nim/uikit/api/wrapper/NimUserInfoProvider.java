/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): the user info provider. Names are the ones the app gave with NimUIKit.startP2PSession (else the account itself); no avatars are known. */
package com.netease.nim.uikit.api.wrapper;

import android.content.Context;

import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.uinfo.UserInfoProvider;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class NimUserInfoProvider implements UserInfoProvider {

    public NimUserInfoProvider(Context context) {
    }

    @Override
    public UserInfo getUserInfo(final String account) {
        final String name = NimUIKitImpl.getUserName(account);
        return new UserInfo() {
            @Override
            public String getName() {
                return name != null ? name : account;
            }

            @Override
            public String getAvatar() {
                return null;
            }
        };
    }
}
