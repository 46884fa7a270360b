package com.norsanex.mokavideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.norsanex.mokavideo.R;
import com.norsanex.mokavideo.StandIns;
import com.norsanex.mokavideo.dialog.VersionUpdateDialog;
import com.norsanex.mokavideo.helper.UpdateHelper;
import com.norsanex.mokavideo.sevice.CustomGTIntentService;
import com.norsanex.mokavideo.sevice.DownloadServiceSe;
import com.norsanex.mokavideo.sevice.GeTuiPushService;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import stubserver.BackendServer;
import stubserver.State;

/** App update and push notifications. */
@RunWith(RobolectricTestRunner.class)
public class AppJobsTest {

    /**
     * Built by StandIns and applied around every test in this class.
     */
    @Rule
    public final TestRule background = StandIns.endsItsBackgroundWork();

    @BeforeClass
    public static void backend() {
        StandIns.server();
    }

    /** Seed rows (the seed's versions are older than this build, so no update is offered unless a test says so). */
    @Before
    public void seedState() {
        BackendServer server = StandIns.server();
        // The table swap is done while holding the state object's monitor, the same lock any other
        // code that synchronizes on it uses.
        synchronized (server.state) {
            // clear then putAll keeps the same tables map the server holds and replaces only its
            // contents, so every test starts from the seed rows.
            server.state.tables.clear();
            server.state.tables.putAll(State.fromSeed().tables);
        }
        Context app = RuntimeEnvironment.getApplication();
        // A check date this old makes the once-a-day gate due, so the update check runs whenever
        // MainActivity starts.
        com.norsanex.mutils.SPUtil.getInstance(app).setString("check_update_date", "1970-01-01 00:00:01");
    }

    /** Lets a click's posted work finish (ButterKnife re-enables clicks by a posted task shared by all tests). */
    @After
    public void idle() {
        ShadowLooper.idleMainLooper();
    }


    @Test
    public void anOlderAppIsOfferedTheUpdateAndTheStoreOpensOnIt() {
        // Latest 1.6.0 with minimum 1.0.0 makes the update optional: both cancel and OK show, and
        // forced-update is hidden.
        release("1.6.0", "1.0.0", "market://details?id=com.norsanex.mokavideo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VersionUpdateDialog dialog = waitForUpdateDialog();

        // The title is "V" followed by the latest version.
        assertEquals("V1.6.0", text(dialog, R.id.dialog_title));
        assertEquals("Faster uploads and new gifts", text(dialog, R.id.dialog_msg));
        assertTrue(dialog.findViewById(R.id.dialog_cancel).isShown());
        assertFalse(dialog.findViewById(R.id.dialog_forced_update).isShown());

        dialog.findViewById(R.id.dialog_ok).performClick();
        // Takes the first started intent with ACTION_VIEW and skips any others.
        Intent store = nextStarted(main, Intent.ACTION_VIEW);
        assertEquals("market://details?id=com.norsanex.mokavideo", store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        // Choosing OK on an optional update also closes the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aForcedUpdateCannotBeClosedWhileLaterPutsAnOptionalOneOffForADay() {
        // below the lowest supported version: only "update now", and it stays up
        release("1.6.0", "1.6.0", "market://details?id=com.norsanex.mokavideo");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        VersionUpdateDialog forced = waitForUpdateDialog();
        assertTrue(forced.findViewById(R.id.dialog_forced_update).isShown());
        assertFalse(forced.findViewById(R.id.dialog_cancel).isShown());
        // Back leaves the dialog showing.
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        // The forced button opens the store but keeps the dialog up.
        forced.findViewById(R.id.dialog_forced_update).performClick();
        assertNotNull(nextStarted(main, Intent.ACTION_VIEW));
        assertTrue(forced.isShowing());
        // Closed by hand so the next check can show a new dialog.
        forced.dismiss();

        // an optional update put off with "later" is not offered again the same day
        release("1.6.0", "1.0.0", "market://details?id=com.norsanex.mokavideo");
        // checkUpdate is called directly on the same activity; no new screen is built.
        new UpdateHelper().checkUpdate(main);
        VersionUpdateDialog optional = waitForUpdateDialog();
        optional.findViewById(R.id.dialog_cancel).performClick();
        assertFalse(optional.isShowing());
        new UpdateHelper().checkUpdate(main);
        // Gives the second check time to finish. The latest dialog is still the cancelled one, so
        // nothing new was shown.
        StandIns.settle(1500);
        assertSame(optional, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anUpdateLinkedToAnApkIsDownloadedAndHandedToTheInstaller() {
        BackendServer server = StandIns.server();
        // putFile's return value follows the moka.server property to make the URL the app
        // downloads from.
        String apkUrl = System.getProperty("moka.server") + server.state.putFile("moka-1.6.0.apk", new byte[]{'P', 'K', 3, 4});
        release("1.6.0", "1.0.0", apkUrl);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForUpdateDialog().findViewById(R.id.dialog_ok).performClick();

        Intent start;
        // Looks through started services until DownloadServiceSe; a null start means it was never
        // started and fails the next check.
        do {
            start = shadowOf(main).getNextStartedService();
        } while (start != null && !DownloadServiceSe.class.getName().equals(start.getComponent().getClassName()));
        assertNotNull(start);
        assertEquals(apkUrl, start.getStringExtra("url"));
        assertEquals(main.getString(R.string.dialog_content_text), ShadowToast.getTextOfLatestToast());

        // the service hands the file to the system downloader ...
        ServiceController<DownloadServiceSe> service = Robolectric.buildService(DownloadServiceSe.class, start).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // Exactly one download is queued, for the server URL, into a file whose path ends with
        // /mokavideo40.apk.
        assertEquals(1, queued.getCount());
        assertEquals(apkUrl, queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertTrue(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI)).endsWith("/mokavideo40.apk"));
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));

        // ... and when that reports the download done to the receiver the service registered (with the service as
        // its context, as Android passes it; Robolectric would pass the base context), the installer opens on it
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        // The only receiver for the completion broadcast is the one the service registered.
        List<BroadcastReceiver> receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done);
        assertEquals(1, receivers.size());
        receivers.get(0).onReceive(service.get(), done);
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer gets a content URI from the app's fileprovider authority, not a file path.
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.norsanex.mokavideo.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("/mokavideo40.apk"));
        // The service stops itself once the download has been handed on.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aFailedUpdateDownloadIsNotHandedToTheInstaller() {
        // The URL is only queued with DownloadManager; the shadow never fetches it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), DownloadServiceSe.class).putExtra("url", "http://127.0.0.1/moka.apk");
        ServiceController<DownloadServiceSe> service = Robolectric.buildService(DownloadServiceSe.class, start).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) service.get().getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor queued = downloads.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        // Marks the queued request failed through the shadow before completion is reported.
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(DownloadManager.STATUS_FAILED);

        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(done).get(0).onReceive(service.get(), done);
        // With a failed status nothing is started, and the service still stops itself.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }


    @Test
    public void tappingAPushOpensTheVideoOrPageItIsAbout() {
        // NoticeType 5, 11 and 12 all open VideoActivity with the push's vid. Type 6 opens
        // WebviewActivity with link_url passed as "url".
        for (int type : new int[]{5, 11, 12}) {
            Intent push = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                    .putExtra("NoticeType", type).putExtra("vid", 4);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, push).setup().get();
            Intent video = nextStarted(main, VideoActivity.class);
            assertEquals(4, video.getIntExtra("vid", 0));
        }
        Intent web = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("NoticeType", 6).putExtra("link_url", "https://moka.example/event.html");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, web).setup().get();
        assertEquals("https://moka.example/event.html", nextStarted(main, WebviewActivity.class).getStringExtra("url"));
    }

    @Test
    public void aPageThatNeedsAnAccountIsNotOpenedSignedOut() {
        // Signed out: user id 0. is_login 1 marks the pushed page as one that needs an account.
        com.norsanex.mutils.SPUtil.getInstance(RuntimeEnvironment.getApplication()).setInt("user_id", 0);
        Intent web = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("NoticeType", 6).putExtra("is_login", 1).putExtra("link_url", "https://moka.example/mine.html");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, web).setup().get();
        Intent started;
        // Drains every started intent and fails if any of them is the web view.
        while ((started = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(WebviewActivity.class.getName().equals(started.getComponent() == null ? null : started.getComponent().getClassName()));
        }
    }

    @Test
    public void theScreenRegistersForPushAndAPushedLikeRaisesTheBadge() throws Exception {
        StandIns.signIn("66811110001", "nok111");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView badge = main.findViewById(R.id.iv_main_msg_num);
        // The badge first shows the count the server holds for user 10001, 10.
        StandIns.waitFor(() -> "10".equals(badge.getText().toString()));

        // Reads PushManager's private fields to see which service classes MainActivity registered.
        assertEquals(GeTuiPushService.class, registered("mPushService"));
        assertEquals(CustomGTIntentService.class, registered("mIntentService"));
        // a pass-through message as the push service hands it to the registered intent service
        Intent pushed = new Intent(main, CustomGTIntentService.class).putExtra("payload", "{\"NoticeType\":1,\"stype\":1}");
        Robolectric.buildIntentService(CustomGTIntentService.class, pushed).create().handleIntent();
        StandIns.waitFor(() -> "11".equals(badge.getText().toString()));
    }

    // ---- helpers

    /** The server's Android release: latest version, lowest version still allowed, where to get it. */
    private static void release(String latest, String min, String link) {
        // Every versions row is overwritten, so any row the app reads gives the same answer.
        for (Map<String, Object> v : StandIns.server().state.table("versions")) {
            v.put("latest_version", latest);
            v.put("min_version", min);
            v.put("link_url", link);
        }
    }

    private static VersionUpdateDialog waitForUpdateDialog() {
        Dialog[] found = new Dialog[1];
        // Polls the latest dialog until it is a showing VersionUpdateDialog; the array carries it
        // out of the lambda.
        StandIns.waitFor(() -> {
            found[0] = ShadowDialog.getLatestDialog();
            return found[0] instanceof VersionUpdateDialog && found[0].isShowing();
        });
        return (VersionUpdateDialog) found[0];
    }

    private static Class<?> registered(String field) throws Exception {
        // The fields are private, so setAccessible is needed before they can be read from the
        // singleton.
        Field f = PushManager.class.getDeclaredField(field);
        f.setAccessible(true);
        return (Class<?>) f.get(PushManager.getInstance());
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Unlike nextStarted in AccountJobsTest, this throws instead of returning null when no such
     * screen was started.
     */
    private static Intent nextStarted(Activity from, Class<?> target) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && target.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("did not open " + target.getSimpleName());
    }

    private static Intent nextStarted(Activity from, String action) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            // Intents are matched by action only; each one it passes over is used up.
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        throw new AssertionError("started nothing for " + action);
    }
}
