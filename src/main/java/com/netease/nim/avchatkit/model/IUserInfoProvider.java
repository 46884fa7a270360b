package com.netease.nim.avchatkit.model;

import com.netease.nimlib.sdk.uinfo.model.UserInfo;

/**
 * Supplied by the host app so the call screens can show who is on the other side.
 */
public interface IUserInfoProvider {

    UserInfo getUserInfo(String account);

    String getUserDisplayName(String account);
}
