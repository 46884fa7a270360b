package com.zhihu.matisse;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * Entry point of the typed Glide API: every with(...) hands back a GlideRequests, so chains keep
 * GlideRequest and its option methods.
 * <p>
 * There is no AppGlideModule in the app, so Glide's own retriever builds plain RequestManagers.
 * This class keeps a retriever of its own whose factory builds GlideRequests, and always asks it
 * for the application-wide manager: a manager bound to an Activity or Fragment would share Glide's
 * lifecycle fragment tag with Glide.with(...) on the same screen. Requests made here therefore
 * follow the application lifecycle, not the screen's.
 */
public final class GlideApp {

    /**
     * Created once for the class; every manager its factory builds is a GlideRequests, which is
     * what lets with(Context) cast its result without a check.
     */
    private static final RequestManagerRetriever RETRIEVER = new RequestManagerRetriever(
            new RequestManagerRetriever.RequestManagerFactory() {
                @NonNull
                @Override
                public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                            @NonNull RequestManagerTreeNode requestManagerTreeNode, @NonNull Context context) {
                    return new GlideRequests(glide, lifecycle, requestManagerTreeNode, context);
                }
            });

    private GlideApp() {
    }

    @NonNull
    public static GlideRequests with(@NonNull Context context) {
        // The retriever hands out the application manager only for the Application itself; any
        // other context would be walked up to its Activity.
        return (GlideRequests) RETRIEVER.get(context.getApplicationContext());
    }

    @NonNull
    public static GlideRequests with(@NonNull Activity activity) {
        // The cast selects the Context overload; without it this call would resolve to itself and
        // recurse.
        return with((Context) activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull FragmentActivity activity) {
        // Same cast as above: a plain with(activity) would pick this FragmentActivity overload
        // again.
        return with((Context) activity);
    }

    @NonNull
    public static GlideRequests with(@NonNull Fragment fragment) {
        // Throws when the fragment is not attached, as Glide.with(fragment) does.
        return with(fragment.requireContext());
    }

    @NonNull
    public static GlideRequests with(@NonNull View view) {
        // The view's context may be an Activity or a wrapper; with(Context) takes its application
        // context either way.
        return with(view.getContext());
    }
}
