package com.norsanex.mokavideo.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Instagram 分享: hands a video file to the Instagram app.
 */
public class InsShareUtils {

    private static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    public static void testShareVideoClick(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // When Instagram is not installed, startActivity throws ActivityNotFoundException.
        intent.setPackage(INSTAGRAM_PACKAGE);
        // Lets Instagram read a content uri that it holds no permission for.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }
}
