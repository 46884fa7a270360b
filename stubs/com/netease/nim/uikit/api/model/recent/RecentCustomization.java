/* Stand-in for the NetEase NIM UIKit interface of the same name (the UIKit library is not in the sources and not served): the digest text of a conversation in the recent list. */
package com.netease.nim.uikit.api.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

public interface RecentCustomization {
    String getDefaultDigest(RecentContact recent);
}
