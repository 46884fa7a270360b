/* Stand-in for the NetEase NIM UIKit interface of the same name (the UIKit library is not in the sources and not served): messages that may not be recalled. */
package com.netease.nim.uikit.business.session.module;

import com.netease.nimlib.sdk.msg.model.IMMessage;

public interface MsgRevokeFilter {
    boolean shouldIgnore(IMMessage message);
}
