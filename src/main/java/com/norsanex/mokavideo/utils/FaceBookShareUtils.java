package com.norsanex.mokavideo.utils;

import android.app.Activity;
import android.net.Uri;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareVideo;
import com.facebook.share.model.ShareVideoContent;
import com.facebook.share.widget.ShareDialog;
import com.norsanex.mutils.ShareUtils;

import java.io.File;

/**
 * FaceBook 分享. Screens create the callback manager with initCallbackManager and forward
 * onActivityResult for REQUEST_CODE to it; the live room uses the ShareUtils methods.
 */
public class FaceBookShareUtils implements ShareUtils {

    /**
     * Request code the share dialog reports its result with.
     */
    public static final int REQUEST_CODE = 273;

    /**
     * The manager is static and shared: the last initCallbackManager call wins, and only the
     * manager it returned receives share results.
     */
    private static CallbackManager callbackManager;

    /**
     * A new manager for the calling screen; shares started afterwards report to it.
     */
    public static CallbackManager initCallbackManager(Activity activity) {
        // Any earlier manager is replaced. The calling screen must forward onActivityResult to the
        // manager returned here.
        callbackManager = CallbackManager.Factory.create();
        return callbackManager;
    }

    /**
     * 分享链接
     */
    public static void share(Activity activity, FacebookCallback<Sharer.Result> callback, String url) {
        // Uri.parse does not check the url, and a null url throws.
        ShareLinkContent content = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .build();
        show(activity, callback, content);
    }

    /**
     * 分享本地视频文件. type is the content kind the callers pass (0 video); the dialog itself
     * picks the Facebook app or the web.
     */
    public static void share(Activity activity, FacebookCallback<Sharer.Result> callback, String videoPath, int type) {
        ShareVideo video = new ShareVideo.Builder()
                .setLocalUrl(Uri.fromFile(new File(videoPath)))
                .build();
        ShareVideoContent content = new ShareVideoContent.Builder()
                .setVideo(video)
                .build();
        show(activity, callback, content);
    }

    /**
     * 分享链接, with title, description and quote text (each left out when empty). type is the
     * content kind the callers pass (1 link).
     */
    public static void share(Activity activity, FacebookCallback<Sharer.Result> callback, String title,
                             String description, String quote, String url, int type) {
        ShareLinkContent.Builder builder = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url));
        if (title != null && title.length() > 0) {
            builder.setContentTitle(title);
        }
        if (description != null && description.length() > 0) {
            builder.setContentDescription(description);
        }
        if (quote != null && quote.length() > 0) {
            builder.setQuote(quote);
        }
        show(activity, callback, builder.build());
    }

    /**
     * With a callback, the result comes back through the manager from initCallbackManager (a new
     * one is made if the screen has none) under REQUEST_CODE.
     */
    private static void show(Activity activity, FacebookCallback<Sharer.Result> callback, ShareContent content) {
        ShareDialog shareDialog = new ShareDialog(activity);
        // Without a callback, nothing is registered and the share result is not reported.
        // shareFaceBook shares this way.
        if (callback != null) {
            if (callbackManager == null) {
                callbackManager = CallbackManager.Factory.create();
            }
            shareDialog.registerCallback(callbackManager, callback, REQUEST_CODE);
        }
        shareDialog.show(content);
    }

    @Override
    public void shareFaceBook(Activity activity, String url) {
        share(activity, null, url);
    }

    @Override
    public void sharLine(Activity activity, String url, String content) {
        SingletonUtils.getInstance().shareLine(activity, url, content);
    }
}
