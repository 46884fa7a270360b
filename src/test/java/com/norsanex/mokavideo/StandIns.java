package com.norsanex.mokavideo;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norsanex.mokavideo.bean.LoginResultBean;
import com.norsanex.mokavideo.config.AppConfig;
import com.norsanex.mokavideo.http.RetrofitFactory;
import com.norsanex.mutils.Utils;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.BackendServer;
import stubserver.State;

/** Test support: the stand-in backend for this test JVM, and waiting for the app's asynchronous work. */
public final class StandIns {

    /**
     * One backend serves the whole test JVM and all its test classes. It is only assigned inside
     * the synchronized server().
     */
    private static BackendServer server;

    private StandIns() {
    }

    /** Starts the stand-in backend once and points the app at it (the setting moka.server). */
    public static synchronized BackendServer server() {
        // Under the class lock, so concurrent callers start at most one backend; every later call
        // returns the same instance.
        if (server == null) {
            try {
                server = new BackendServer();
                // The app reads its server address from this property, so it must be set before
                // the app makes any request.
                System.setProperty("moka.server", server.start());
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Puts the backend's tables back to seed.json, for test classes whose tests change them. */
    public static void resetBackend() {
        State seed = State.fromSeed();
        State state = server().state;
        // Clear and refill happen under the state's own monitor, so code that locks the same
        // object never sees an empty or half-restored table.
        synchronized (state) {
            state.tables.clear();
            state.tables.putAll(seed.tables);
        }
    }

    /**
     * Signs a seed user in the way LoginPhoneActivity does: the backend's loginByPhone with the MD5 password,
     * then AppConfig.loginSucceed. Returns the user id.
     */
    public static int signIn(String phone, String password) {
        server();
        // blockingFirst waits on the test thread for the reply. The password goes out as MD5, as
        // the login screen sends it, and only the error code "00000:ok" counts as success.
        LoginResultBean reply = RetrofitFactory.getInstance().loginByPhone(phone, Utils.stringToMD5(password)).blockingFirst();
        if (!"00000:ok".equals(reply.getErrorcode())) {
            throw new AssertionError("login refused: " + reply.getErrorcode());
        }
        LoginResultBean.ResultBean user = reply.getResult().get(0);
        AppConfig.loginSucceed(RuntimeEnvironment.getApplication(), user.getUserid(), user.getMokaToken(),
                user.getRefreshToken(), user.getAccid(), user.getImtoken(), user.isHasLiveAuth());
        // Runs the work loginSucceed posted to the main looper before the caller checks the
        // signed-in state.
        ShadowLooper.idleMainLooper();
        return user.getUserid();
    }

    /** Runs the main looper until the condition holds (the app's Rx calls finish on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 10 s. The condition is checked only after the looper has been emptied, so
        // results posted by other threads count, with 20 ms between tries.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            pause();
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * The rule of every Robolectric test class: the app's background work ends inside each test. Its network calls
     * (RxJava's IO threads) and room-server requests finish, so their answers are posted to this test's main looper,
     * which Robolectric empties at the test's end, and not to the next test's, where they would run with this
     * test's app. The looper is not run here: the test's screens are closed by then.
     */
    public static TestRule endsItsBackgroundWork() {
        return new ExternalResource() {
            @Override
            protected void after() {
                // A worker must be idle on 3 checks in a row, about 60 ms at 20 ms per pause. Any
                // busy sighting restarts the count. After 10 s the rule gives up without failing.
                long end = System.currentTimeMillis() + 10000;
                for (int quiet = 0; quiet < 3 && System.currentTimeMillis() < end; ) {
                    quiet = workersBusy() ? 0 : quiet + 1;
                    pause();
                }
            }
        };
    }

    private static boolean workersBusy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            // Only RUNNABLE threads count. An idle pooled thread that is waiting or parked does
            // not hold up the test's end.
            if ((name.startsWith("RxCachedThreadScheduler") || name.startsWith("RoomSock")) && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    /** Lets pending network replies and posted work run for a while. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            pause();
        }
        // The loop body never runs for 0 ms, so this last pass makes settle(0) still run the work
        // already posted.
        ShadowLooper.idleMainLooper();
    }

    private static void pause() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            // Restores the interrupt flag instead of swallowing it; the caller's loop keeps going
            // on its clock.
            Thread.currentThread().interrupt();
        }
    }

    /** Clicks a view the user can see (it and all its parents are shown). */
    public static void tap(View view) {
        // isShown is false if the view or any ancestor is not VISIBLE, or if the view is not
        // attached to a window.
        if (!view.isShown()) {
            throw new AssertionError("not on screen: " + view);
        }
        view.performClick();
    }

    /** The first view of the type in the tree, depth first; null when none. */
    public static <T extends View> T firstOf(View view, Class<T> type) {
        // The root itself is checked first, so a root of the asked type is returned without
        // searching its children.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = firstOf(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the visible views of a screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // getGlobalVisibleRect is false when no part of the view lies inside the window. A skipped
        // group also skips all its children.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return; // hidden, or outside the window (the pager's other pages)
        }
        // Empty texts are left out, so only text the user can read is listed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
