/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): default digest of a conversation in the recent list. */
package com.netease.nim.uikit.impl.customization;

import android.text.TextUtils;

import com.netease.nim.uikit.api.model.recent.RecentCustomization;
import com.netease.nimlib.sdk.msg.model.RecentContact;

public class DefaultRecentCustomization implements RecentCustomization {

    /** Text, tips and notifications show their text; other kinds a bracketed label, or their text when they carry one. */
    @Override
    public String getDefaultDigest(RecentContact recent) {
        switch (recent.getMsgType()) {
            case text:
            case tip:
            case notification:
                return recent.getContent();
            case audio:
                return "[Audio]";
            case avchat:
                return "[Call]";
            default:
                return TextUtils.isEmpty(recent.getContent()) ? "[Message]" : recent.getContent();
        }
    }
}
