/* Stand-in for the NetEase NIM UIKit interface of the same name (the UIKit library is not in the sources and not served): told when user names or avatars change. */
package com.netease.nim.uikit.api.model.user;

import java.util.List;

public interface UserInfoObserver {
    void onUserInfoChanged(List<String> accounts);
}
