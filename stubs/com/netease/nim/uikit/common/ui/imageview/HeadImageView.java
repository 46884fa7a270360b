/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): an avatar image view that loads a user's avatar (from the UIKit user info provider) with Glide. */
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public class HeadImageView extends ImageView {

    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Without a known avatar the view is cleared. */
    public void loadBuddyAvatar(String account) {
        UserInfo info = NimUIKit.getUserInfoProvider().getUserInfo(account);
        // With no avatar the view is cleared, where the UIKit class shows its default avatar
        // image.
        Glide.with(getContext()).load(info == null ? null : info.getAvatar()).into(this);
    }
}
