/* Stand-in for the NetEase NIM UIKit class of the same name (the UIKit library is not in the sources and not served): puts message text into a TextView. The real one draws emoji tags as images from its emoji assets; there are none here, so tags stay as text. */
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class MoonUtil {

    public static void identifyFaceExpression(Context context, View textView, CharSequence value, int align) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }

    public static void identifyRecentVHFaceExpressionAndTags(Context context, View textView, String value, int align, float scale) {
        if (textView instanceof TextView) {
            ((TextView) textView).setText(value);
        }
    }
}
