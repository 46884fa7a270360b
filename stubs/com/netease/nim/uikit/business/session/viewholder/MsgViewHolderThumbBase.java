/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): only the thumbnail size the app reads (the stand-in chat screen has no image messages). */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.res.Resources;

public abstract class MsgViewHolderThumbBase {

    /** Longest thumbnail side: 165/320 of the screen width. */
    public static int getImageMaxEdge() {
        return (int) (165.0 / 320.0 * Resources.getSystem().getDisplayMetrics().widthPixels);
    }
}
