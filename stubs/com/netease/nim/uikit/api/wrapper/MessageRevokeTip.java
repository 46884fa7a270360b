/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): the tip text shown for a recalled message. */
package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nimlib.sdk.msg.model.IMMessage;

public class MessageRevokeTip {

    /** Names who recalled it: "You" for the current account, else the display name. */
    public static String getRevokeTipContent(IMMessage item, String revokeAccount) {
        String account = revokeAccount != null ? revokeAccount : item.getFromAccount();
        if (account != null && account.equals(NimUIKit.getAccount())) {
            return "You recalled a message";
        }
        return UserInfoHelper.getUserDisplayName(account) + " recalled a message";
    }
}
